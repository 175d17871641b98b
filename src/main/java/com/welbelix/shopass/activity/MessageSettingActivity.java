/*
 * Loads the bell setting of each message type for the restaurant and lists it. Tapping a row
 * remembers that row in choose and opens SetRepeatRingActivity with its bell and message type
 * under request code 100. When that screen returns RESULT_OK, its bellType extra is written into
 * the remembered row and the list is redrawn. list and choose are shared between these steps, so a
 * row must have been tapped before a result is handled.
 */
package com.welbelix.shopass.activity;

import android.content.Intent;
import android.widget.ListView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.MessageSetingAdatper;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.model.MessageState;
import com.welbelix.shopass.modelactivity.ModelActivity;
import com.welbelix.shopass.until.BaseFinal;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

/**
 * Bell setting per message type; a row opens SetRepeatRingActivity and shows its choice on return.
 */
@EActivity(R.layout.messagesetting_layout)
public class MessageSettingActivity extends ModelActivity implements BaseFinal.GetDataListener {

	@ViewById
	ListView listView;
	@Bean
	MessageSetingAdatper adapter;
	private List<MessageState> list;
	private MessageState choose;

	@AfterViews
	void init() {
		setTitle("消息提醒设置");
		listView.setAdapter(adapter);
		new ServerFactory().getServer().GetBellMessage(this, getAppContext().getMemberUser().getRID(), this, "");
	}

	@ItemClick
	void listView(int position) {
		// list is filled by getData, and position indexes straight into it.
		choose = list.get(position);
		SetRepeatRingActivity_.intent(this).bellType(choose.getBellType())
				.MessageType(choose.getMessageType()).startForResult(100);
	}

	@OnActivityResult(100)
	void onRingSet(int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			// Falls back to the row's current bell type when the extra is absent, so the row keeps
			// its value.
			choose.setBellType(data.getIntExtra("bellType", choose.getBellType()));
			// The same list object is passed again only to redraw the changed row.
			adapter.upData(list);
		}
	}

	@Override
	public void getData(Object data, String type) {
		if (data instanceof List) {
			list = (List<MessageState>) data;
			adapter.upData(list);
		}
	}

	@Override
	public void getDataError(Throwable t, String strMsg) {
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
