/*
 * Shows the shared delivery-method list as a single-choice list and returns the chosen method's id
 * to the caller. init copies the global list through a Gson round trip, so the choose flags
 * toggled here never reach the shared list. Each row tap clears every flag, marks the tapped row
 * and redraws. tvOk returns the id under "DeliverId" with RESULT_OK only after some row was
 * tapped, while tvCancell closes without setting a result.
 */
package com.welbelix.shopass.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welbelix.shopass.R;
import com.welbelix.shopass.adapter.ThridNotifyDerAdapter;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.model.DeliverMethod;
import com.welbelix.shopass.until.BinGoToast;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 选择配送方方式
 * 
 */
@EActivity(R.layout.thridchoosedis)
public class ThridChoosDer extends Activity implements AdapterView.OnItemClickListener
{
	@ViewById
	ListView listView;
	@Bean
	ThridNotifyDerAdapter adapter; //配送方列表适配器
	private List<DeliverMethod> list; //配送方列表
	/**
	 * Stays null until the first row tap; tvOk relies on that null to tell that nothing has been
	 * chosen yet.
	 */
	private DeliverMethod chooseDeliver; //选中的配送方

	@AfterViews
	void init()
	{
		// 通过序列化复制一份配送方列表，避免修改全局数据中的选中状态
		String str = new Gson().toJson(AppContext.getInstance().getSaJurDTO().getDeliveryMethodList());
		list = new Gson().fromJson(str, new TypeToken<List<DeliverMethod>>()
		{
		}.getType());
		listView.setAdapter(adapter);
		listView.setDividerHeight(0);
		adapter.upData(list);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Clearing every flag before marking one keeps a single row chosen; tapping row 0 and then
		// row 2 leaves only row 2 flagged.
		for (int i = 0; i < list.size(); i++)
		{
			list.get(i).setChoose(false);
		}
		chooseDeliver = list.get(position);
		chooseDeliver.setChoose(true);
		adapter.upData(list);
	}

	@Click
	void tvOk() //确定按钮，返回数据
	{
		if (chooseDeliver == null)
		{
			BinGoToast.showToast(this, "请选择配送方式", 0);
		} else
		{
			Intent intent = new Intent();
			intent.putExtra("DeliverId", chooseDeliver.getId());
			setResult(Activity.RESULT_OK, intent);
			finish();
		}
	}

	@Click
	void tvCancell() //取消
	{
		finish();
	}
}
