/*
 * Lets the user find verification codes by the last four digits of a phone number and shows them
 * in a pull-down list. Text typed into searchView reaches edtChangeCallBack or edtCompleCallBack,
 * which store it in search. Once it is exactly four characters long, onRefresh asks the server,
 * passing the current member's RID. The reply comes back through getData or getDataError, which
 * both end the list's refresh and load-more states. getData fills the adapter and switches between
 * the list and the tvNoData label.
 */
package com.welbelix.shopass.activity;

import android.view.View;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.VerificationAdapter;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.model.VerificationCodeModel;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.until.BinGoToast;
import com.welbelix.shopass.view.MiKeSearchView;
import com.welbelix.shopass.view.PullDownView;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 搜索验证码界面
 */
@EActivity(R.layout.searcherificationcold_layout)
public class SearchVerificationActivity extends ModelActivity implements BaseFinal.GetDataListener, MiKeSearchView.MiKeSearchViewCallBack, PullDownView.OnPullDownListener {

    @ViewById
    PullDownView listView;
    @ViewById
    MiKeSearchView searchView;
    @Bean
    VerificationAdapter adapter;
    @ViewById
    TextView tvNoData;

    String search;
    /**
     * Last list received from the server; it is replaced on each successful search.
     */
    List<VerificationCodeModel> list;

    @AfterViews
    void init() {
        searchView.init(this, "请输入手机后四位");
        setTitle("搜索");
        listView.setOnPullDownListener(this);
        listView.setAdapter(adapter);
        // Load-more is hidden because onMore does nothing; pulling down only repeats the current
        // search.
        listView.setHideFooter();
    }

    @Override
    public void getData(Object dataResult, String resultString) {
        // Stops the refresh indicators before checking the result, so they end even when the reply
        // is not a list.
        listView.RefreshComplete();
        listView.notifyDidMore();
        // A reply that is not a List leaves the previous results and visibility as they were.
        if (dataResult != null && dataResult instanceof List) {
            list = (List<VerificationCodeModel>) dataResult;
            adapter.upData(list);
            // An empty result hides the list and shows tvNoData, so "no results" differs from an
            // untouched screen.
            if (list.size() == 0) {
                tvNoData.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            } else {
                tvNoData.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void getDataError(Throwable t, String strMsg) {
        listView.RefreshComplete();
        listView.notifyDidMore();
    }

    @Override
    public void edtChangeCallBack(String edt) {
        this.search = edt;
        // Searches as soon as the fourth character is typed and closes the keyboard first; any
        // other length does nothing here.
        if (search != null && search.length() == 4) {
            searchView.closeSofe();
            onRefresh();
        }
    }

    @Override
    public void edtCompleCallBack(String edt) {
        this.search = edt;
        // On submit, fewer than four characters gives a toast. Null or longer input goes to
        // edtChangeCallBack, which only searches at exactly four, so it is silently ignored.
        if (edt != null && edt.length() < 4) {
            BinGoToast.showToast(this, "请输入手机后四位", 0);
        } else {
            edtChangeCallBack(search);
        }
    }

    @Override
    public void onRefresh() {
        // The length check is repeated because a pull gesture calls onRefresh directly, whatever
        // the text is.
        if (search != null && search.length() == 4) {
            // This activity is both the context and the listener, so the result arrives in getData
            // or getDataError.
            new ServerFactory().getServer().SearchVerificationCode(this, AppContext.getInstance().getMemberUser().getRID(), search, this, "");
        } else {
            BinGoToast.showToast(this, "请输入手机后四位", 0);
            // Ends the refresh started by the pull, since no request will arrive to end it.
            listView.RefreshComplete();
        }
    }

    @Override
    public void onMore() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (searchView != null) {
            searchView.closeSofe();
        }
    }
}
