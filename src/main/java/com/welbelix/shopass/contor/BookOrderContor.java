package com.welbelix.shopass.contor;

import android.content.Context;

import com.welbelix.shopass.adapter.BookAdapter;
import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.callback.BookOrderCallBack;
import com.welbelix.shopass.callback.BookOrderUpdata;
import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.model.DataResult;
import com.welbelix.shopass.model.RestReservationAppListDTO;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.until.BinGoToast;
import com.welbelix.shopass.view.BaseDialogBookOrder;

/**
 * Turns reservation row actions into server calls. Every reply lands in getData, which refreshes
 * the list only on flag 1.
 */
public class BookOrderContor implements BaseFinal.GetDataListener, BookOrderCallBack, BaseDialogBookOrder.BaseListener {

	public BookOrderCallBack callBack;
	private BaseDialogBookOrder dilog;
	private Context context;

	private boolean isEdit;

	private BookAdapter adapter;
	private BookOrderUpdata bookOrderUpdata;

	public BookOrderContor(Context context, BookAdapter adapter,BookOrderUpdata bookOrderUpdata) {
		this.context = context;
		dilog = new BaseDialogBookOrder(context,this,"");
		this.adapter=adapter;
		this.bookOrderUpdata = bookOrderUpdata;
		// Exposes itself as the callback, so adapters can route row actions here.
		this.callBack=this;
	}

	@Override
	public void getData(Object object, String requestCode) {
		// Replies that are not DataResult, and flags other than 1, are dropped without any
		// message.
		if (object != null) {
			if (object instanceof DataResult) {
				DataResult ef = (DataResult) object;
				if (ef.getFlag() == 1) {
					BinGoToast.showRightToast(context,ef.getMsg(),1);
					bookOrderUpdata.bookOrderUpdata();
				}
			}
		}
	}

	@Override
	public void getDataError(Throwable arg0, String arg1) {

	}

	@Override
	public void Refuse(RestReservationAppListDTO model, int pos) {
		new ServerFactory().getServer().FailRestReservation(
				context, AppContext.getInstance().getMemberUser().getRID(
						), model.getID(), this, "refuse");
	}

	/**
	 * Shared by all actions; onOkClick uses whichever reservation Accept or EditMarkFromShop
	 * stored last.
	 */
	private RestReservationAppListDTO model;
	@Override
	public void Accept(RestReservationAppListDTO model, final int pos) {
		isEdit=false;
		this.model=model;
		dilog.show();
		// Clears text left from a previous dialog so it is not sent again.
		dilog.tvContent.setText("");
	}

	@Override
	public void IsEat(RestReservationAppListDTO model, final int pos,
			boolean iseat) {	
		this.model=model;
		new ServerFactory().getServer().SetEatInfo(
					context, AppContext.getInstance().getMemberUser().getRID(
							), this.model.getID(), iseat, this, "iseat");
	}

	@Override
	public void TimeOut(RestReservationAppListDTO model, final int pos) {	
		this.model=model;
		new ServerFactory().getServer().RestKnowOutTime(
					context, AppContext.getInstance().getMemberUser().getRID(
							), this.model.getID(), this, "iseat");
	}

	@Override
	public void EditMarkFromShop(RestReservationAppListDTO model, int pos) {
		isEdit=true;
		this.model=model;
		dilog.show();
		dilog.tvContent.setText("");
	}

	@Override
	public void onOkClick(int actionTag) {
		// isEdit picks edit-mark or accept; the dialog text is sent as the note either way.
		if(isEdit){
			new ServerFactory().getServer().EditRestMark(
					context, AppContext.getInstance().getMemberUser().getRID(
							), this.model.getID(),dilog.tvContent.getText().toString(), this, "edit");
		}else{
			new ServerFactory().getServer().AcceptRestReservation(
					context, AppContext.getInstance().getMemberUser().getRID(
							), this.model.getID(),dilog.tvContent.getText().toString(), this, "accept");
		}
	}

	@Override
	public void onCancelClick(int actionTag) {

	}
}
