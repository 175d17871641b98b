/*
 * Lets the user pick a table and hands it back to the calling screen. init asks the server for the
 * desk list, passing this activity as the listener, so the loaded areas come back through getData.
 * getData stores them, creates the search helper, marks the table named by the tableId extra and
 * fills the adapter. Each edit of the search box filters those areas through the helper. Tapping a
 * table returns its id, name, order id and people count as a RESULT_OK result; touching the list
 * hides the soft keyboard.
 */
package com.welbelix.shopass.activity;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.DiancaiSearchTableListviewAdapter;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.buiniss.DianCaiSearchBuiniss;
import com.welbelix.shopass.callback.DiancaiSearchTableClickCallBack;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.modeldiancai.SATableArea;
import com.welbelix.shopass.modeldiancai.SATableDto;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.until.SoftKey;
import com.welbelix.shopass.view.PullDownView;

import java.util.List;

import org.androidannotations.annotations.AfterTextChange;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 桌位搜索
 */
@SuppressWarnings("unchecked")
@EActivity(R.layout.diancaichoosetable)
public class DianCaiSerchActivity extends ModelActivity implements
		DiancaiSearchTableClickCallBack, BaseFinal.GetDataListener,
		PullDownView.OnPullDownListener, View.OnTouchListener {
	// 桌位列表
	@ViewById
	ListView listView;

	/**
	 * Container of the table list; getData makes it visible once a list has loaded.
	 */
	@ViewById
	LinearLayout layout;
	// 桌位搜索输入框
	@ViewById
	EditText edtSerch;
	// listview的适配器注解方式
	@Bean
	DiancaiSearchTableListviewAdapter adapter;
	// 桌位搜索的DTO
	private List<SATableArea> areas;
	// 桌位搜索的业务类
	private DianCaiSearchBuiniss buiniss;
	// 桌位的每个桌位的DTO，用来记录当前get到的以前选中的桌位
	private SATableDto oldTableDto;
	// tableID:用来获取桌位DTO的识别码
	@Extra
	String tableId;

	@AfterViews
	void init() {
		// The request goes out before the adapter is attached, and rows appear only when getData
		// hands the areas to the adapter.
		onRefresh();
		setTitle(getResources().getString(R.string.page_DianCaiSerchActivity));
		// 设置桌位列表显示适配器
		listView.setAdapter(adapter);

		// 桌位列表touch监听，用来关闭软键盘
		listView.setOnTouchListener(this);
	}

	// 获取当前选中的桌位
	public void getAlreadChooseTable() {
		// A null or empty tableId skips the lookup, so oldTableDto stays null and no table starts
		// out chosen.
		if (tableId != null && !tableId.equals("")) {
			// 从桌位搜索区域的桌位列表中获取当前选中的桌位的SATableDto
			oldTableDto = buiniss.getTable(tableId, areas);
		}
		// Shows the full, unfiltered area list.
		adapter.updata(areas, this);
	}

	// 桌位搜索EdiitText内容改变监听，进行搜索筛选并显示
	@AfterTextChange
	void edtSerch() {
		// Filtering runs only once areas has loaded; before getData, typing changes nothing
		// through this branch.
		if (areas != null && areas.size() != 0) {
			List<SATableArea> temp = buiniss.search(edtSerch.getText()
					.toString(), areas);
			adapter.updata(temp, this);
		}
		// An empty box restores the full list and overrides the filtered result set just above.
		if (edtSerch.getText().toString().equals("")) {
			adapter.updata(areas, this);
		}
	}

	// 桌位每个个体item点击回调（保存已经点中的item并传给上一个页面保存）
	@Override
	public void callBack(String tableAirName, SATableDto saTableDto) {
		// Clears the previous choice so that only one table carries the chosen flag.
		if (oldTableDto != null) {
			oldTableDto.setChoosed(false);
		}
		saTableDto.setChoosed(true);
		oldTableDto = saTableDto;// 保存选中item的备份

		Intent intent = new Intent();
		// The caller reads these extras by their keys "id", "name", "orderId" and "num".
		intent.putExtra("id", saTableDto.getDeskID());
		intent.putExtra("name", saTableDto.getName());
		intent.putExtra("orderId", saTableDto.getOrderId());

		intent.putExtra("num", saTableDto.getPeopleNum());
		setResult(RESULT_OK, intent);
		finish();
	}

	// 以List<SATableArea>形式返回桌位列表数据，并显示桌位列表布局
	@Override
	public void getData(Object data, String type) {
		// instanceof is false for null, so only a List result is accepted; its elements are cast
		// to SATableArea unchecked.
		if (data != null && data instanceof List) {
			layout.setVisibility(View.VISIBLE);
			areas = (List<SATableArea>) data;
			// The helper is created here, so getAlreadChooseTable and the search box depend on a
			// successful load.
			buiniss = new DianCaiSearchBuiniss();
			getAlreadChooseTable();
		}
	}

	/**
	 * Errors are ignored, and the list layout stays hidden.
	 */
	@Override
	public void getDataError(Throwable t, String strMsg) {
	}

	// 拉桌位列表刷新（查询桌位列表信息）
	@Override
	public void onRefresh() {
		// Queries the desks for the logged-in member's RID, with an empty string as the last
		// argument.
		new ServerFactory().getServer().GetSADeskList(this,
				getAppContext().getMemberUser().getRID(), this, "");
	}

	// 拉刷新列表加载
	@Override
	public void onMore() {

	}

	// 点击桌位列表空白处是呼叫的方法，关闭搜索EditText状态下的软键盘
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		SoftKey.closeSoft(edtSerch, this);
		// Returning false lets the list go on handling the touch, so scrolling and item taps still
		// work.
		return false;
	}
}
