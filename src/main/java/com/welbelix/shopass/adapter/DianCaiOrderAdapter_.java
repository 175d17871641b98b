package com.welbelix.shopass.adapter;

import android.content.Context;

public final class DianCaiOrderAdapter_
        extends DianCaiOrderAdapter {

    private Context context_;

    private DianCaiOrderAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static DianCaiOrderAdapter_ getInstance_(Context context) {
        return new DianCaiOrderAdapter_(context);
    }

    private void init_() {
        context = context_;
        init();
        initAdapter();
    }

    /**
     * Rebinding reruns init_, so changeString is replaced with a new instance.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
