/*
 * Lists the restaurant's desks and refreshes them every 30 seconds while the screen is in the
 * foreground. A background thread sleeps 30000 ms and then posts to MyHandler, which calls
 * onRefresh on the thread that created it; onRefresh requests the desk list, and the reply updates
 * the adapter in getData. The volatile isrun flag, shared by the thread and the handler, starts
 * and stops polling, and onDestroy interrupts the thread. Tapping a desk opens TableOrderActivity
 * when the scene mode is 3, and TabThisTableActivity otherwise.
 */
package com.welbelix.shopass.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.MainAdapter;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.model.MainModel;
import com.welbelix.shopass.model.TableModel;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.view.PullDownView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.tablemanger_layou)
public class MainTableManergerActivity extends ModelActivity implements BaseFinal.GetDataListener,PullDownView.OnPullDownListener,AdapterView.OnItemClickListener {
    @ViewById
    PullDownView listView;
    @Bean
    MainAdapter adapter;
    private List<TableModel>list;
    private String rid;
    @ViewById
    Button btnModelBack;
    @Extra
    String tableId;
    @Extra
    String tableName;
    @AfterViews
    void init(){
        // A non-empty tableId extra jumps straight to that desk's detail screen, and this list
        // stays underneath.
        if(tableId!=null&&!tableId.equals("")){
            TabThisTableActivity_.intent(this).DeskID(tableId).RID(AppContext.getInstance().getMemberUser().getRID()).title(tableName).start();
        }
        if(AppContext.getInstance().getSaJurDTO().getAccountJurConfig().getSceneMode()==3){
            setTitle(AppContext.getInstance().getMemberUser().getRName());
        }else{
            setTitle("扫码订单");
        }
        rid=AppContext.getInstance().getMemberUser().getRID();
        listView.setHideFooter();
        listView.setAdapter(adapter);
        listView.setOnPullDownListener(this);
        listView.setOnItemClickListener(this);
        // The handler is created here, before onResume starts the polling thread that posts to it.
        myHandler=new MyHandler();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked position is reduced by one, so the row at position 1 maps to the first desk
        // in the list.
        TableModel tableModel=list.get(position-1);
        if(AppContext.getInstance().getSaJurDTO().getAccountJurConfig().getSceneMode()==3){
            TableOrderActivity_.intent(this).tableId(tableModel.getDeskID()).tableName(tableModel.getDeskName()).start();
        }else{
            TabThisTableActivity_.intent(this).DeskID(tableModel.getDeskID()).RID(rid).title(tableModel.getDeskName()).start();
        }
    }

    @Override
    public void onRefresh() {
        new ServerFactory().getServer().GetDeskList(this,rid,this,"");
    }

    @Override
    public void onMore() {
    }

    @Override
    public void getData(Object data, String type) {
        // Both pull-down indicators are reset on success and on error, so a failed request does
        // not leave the spinner running.
        listView.RefreshComplete();
        listView.notifyDidMore();
        if(data!=null&&data instanceof MainModel){
            MainModel mainModel=(MainModel)data;
            list=mainModel.getDeskList();
            adapter.updata(list);
        }
    }

    @Override
    public void getDataError(Throwable t, String strMsg) {

        listView.RefreshComplete();
        listView.notifyDidMore();
    }



    class MyHandler extends Handler{
        @Override
        public void handleMessage(Message msg) {
            // A tick that arrives after onPause has cleared isrun is ignored.
            if(isrun){
                onRefresh();
            }
        }
    }



    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        openThread();
    }

    private Thread thread;
    private MyHandler myHandler;
    private void openThread(){
        // The list is refreshed right away on resume. Timed refreshes follow every 30 seconds.
        onRefresh();
        isrun=true;
        // If the earlier thread is still sleeping after a quick pause and resume, it is reused
        // because isrun is true again, so no second poller starts.
        if(thread==null||!thread.isAlive()){
            thread = new Thread(new Time());
            thread.start();
        }
    }
    private volatile boolean isrun=true;
    public class Time implements Runnable{
        @Override
        public void run() {
            while (isrun){
                try {
                    Thread.sleep(30000);
                    myHandler.sendEmptyMessage(0);
                }	 catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Stops polling. The thread leaves its loop only after its current sleep of up to 30 s
        // ends.
        isrun=false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(thread!=null&&thread.isAlive()) {
            isrun = false;
            // The interrupt wakes the sleeping thread. Because isrun is already false, the loop
            // then ends instead of sleeping again.
            thread.interrupt();
            thread=null;
        }
    }
}
