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

    /**
     * The form AndroidAnnotations 4.8 calls from the screens it generates; a bean with no
     * fragment injection has no use for rootFragment.
     */
    public static DianCaiOrderAdapter_ getInstance_(Context context, Object rootFragment) {
        return getInstance_(context);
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
