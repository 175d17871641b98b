/*
 * Header row for an order that shows an order number, a total amount with the suffix 份 and a
 * people value from a TableMsg. A click on the view with id layout posts a ProOrderChangePeople
 * event on the default EventBus for any subscriber to handle.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbelix.shopass.EvenBus.ProOrderChangePeople;
import com.welbelix.shopass.R;
import com.welbelix.shopass.model.TableMsg;
import com.welbelix.shopass.until.DoubleAdd;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.proordertop)
public class ProOrderTopItemView extends RelativeLayout {

	@ViewById
	TextView tvOrderId;
	@ViewById
	TextView tvTotalNum;
	@ViewById
	TextView tvPeople;
	
	public ProOrderTopItemView(Context context) {
		super(context);
	}

	public void init(TableMsg tableMsg) {
		tvOrderId.setText("单号:"+tableMsg.getDishID());
		tvTotalNum.setText(DoubleAdd.getmun(tableMsg.getAmount())+"份");
		// The people value comes from getState. If that returns an int, the empty-string prefix
		// makes setText take the CharSequence overload, so the number is shown as text rather than
		// looked up as a resource id.
		tvPeople.setText(""+tableMsg.getState());
	}
	@Click
	void layout(){
		EventBus.getDefault().post(new ProOrderChangePeople());
	}
}
