/*
 * Renders one reservation card from a RestReservationAppListDTO and forwards its buttons to a
 * BookOrderCallBack, together with the model and its list position. init fills the text fields,
 * then switches on the state code to decide which blocks are visible: the accept/refuse bar, the
 * shop remark, the arrival choice and the timeout confirm button. For accepted reservations,
 * setLayoutEat marks the current arrival choice. The click handlers call the callback without a
 * null check, so init must have received a non-null callback before any tap.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.callback.BookOrderCallBack;
import com.welbelix.shopass.model.RestReservationAppListDTO;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.reserve_item)
public class BookItemView extends LinearLayout {

    @ViewById  TextView tvCreatTime,tvBookTime,tvName,tvPeople,tvTableInfo,tvMark,tvShopMark,tvState,tvOk,tvPhone,tvShopBeizhu;
    @ViewById  ImageView imgEat,imgUnEat,imgShopLine,imgIsEatLine,norLine;
    @ViewById  LinearLayout layoutEat,layoutRefrue;
    @ViewById
    RelativeLayout layoutShopMark;
    /**
     * Kept so init can read string and color resources.
     */
    private Context context;

    /**
     * Passed back with every callback so the host can find this row's item.
     */
    private int pos;
    private RestReservationAppListDTO model;
    private BookOrderCallBack callBack;
    /**
     * Resolved on each init. book_make is the default remark caption, and book_cancellResult
     * replaces it for cancelled reservations.
     */
    String book_make,book_cancellResult;

    public BookItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public BookItemView(Context context) {
        super(context);
        this.context = context;
    }

    public  void init(RestReservationAppListDTO model, int pos, BookOrderCallBack callBack){
        this.model = model;
        this.pos = pos;
        this.callBack = callBack;
        book_make = context.getResources().getString(R.string.book_make);
        book_cancellResult = context.getResources().getString(R.string.book_cancellResult);
        tvCreatTime.setText(model.getCreateTime());
        tvBookTime.setText(model.getReservateTime());
        tvName.setText(model.getRestPerson());
        tvPhone.setText(model.getPhoneNum());
        tvPeople.setText(model.getPeopleCount() + "人");
        tvTableInfo.setText(model.getTableInfo());
        tvMark.setText(model.getUserRemark());
        // Set before the switch so every state except 3 shows the default caption, even on a
        // reused card that last showed a cancelled reservation.
        tvShopBeizhu.setText(book_make);
        tvShopMark.setText(model.getRestRemark());
        // Each case sets every toggled view, so a reused card never keeps visibility from its
        // previous state. A state outside 0 to 4 matches no case and leaves color and visibility
        // as they were.
        switch (model.getState()){
            // Pending: only the accept/refuse bar shows, with no shop remark.
            case 0:
                tvState.setText("等待确认");
                tvState.setTextColor(context.getResources().getColor(R.color.darkOrange));
                layoutShopMark.setVisibility(GONE);
                imgShopLine.setVisibility(GONE);
                layoutEat.setVisibility(GONE);
                imgIsEatLine.setVisibility(GONE);
                layoutRefrue.setVisibility(VISIBLE);
                tvOk.setVisibility(GONE);
                norLine.setVisibility(VISIBLE);
                break;
            // Accepted: the shop remark and the arrival choice are shown, and the choice is marked
            // from the model.
            case 1:
                tvState.setText("接受预订");
                tvState.setTextColor(context.getResources().getColor(R.color.SetGry));
                layoutShopMark.setVisibility(VISIBLE);
                imgShopLine.setVisibility(VISIBLE);
                layoutEat.setVisibility(VISIBLE);
                imgIsEatLine.setVisibility(GONE);
                layoutRefrue.setVisibility(GONE);
                tvOk.setVisibility(GONE);
                norLine.setVisibility(VISIBLE);
                setLayoutEat(model.getIsCommin());
                break;
            case 2:
                tvState.setText("拒绝预订");
                tvState.setTextColor(context.getResources().getColor(R.color.SetGry));
                layoutShopMark.setVisibility(VISIBLE);
                imgShopLine.setVisibility(VISIBLE);
                layoutEat.setVisibility(GONE);
                imgIsEatLine.setVisibility(GONE);
                layoutRefrue.setVisibility(GONE);
                tvOk.setVisibility(GONE);
                norLine.setVisibility(VISIBLE);
                break;
            // Cancelled: the shop remark shows under the cancel-reason caption.
            case 3:
                tvState.setText("取消预订");
                tvState.setTextColor(context.getResources().getColor(R.color.SetGry));
                layoutShopMark.setVisibility(VISIBLE);
                imgShopLine.setVisibility(VISIBLE);
                layoutEat.setVisibility(GONE);
                imgIsEatLine.setVisibility(GONE);
                layoutRefrue.setVisibility(GONE);
                tvOk.setVisibility(GONE);
                norLine.setVisibility(VISIBLE);
                tvShopBeizhu.setText(book_cancellResult);
                break;
            // Timed out: only the confirm button shows.
            case 4:
                tvState.setText("订单超时");
                tvState.setTextColor(context.getResources().getColor(R.color.SetGry));
                layoutShopMark.setVisibility(GONE);
                imgShopLine.setVisibility(GONE);
                layoutEat.setVisibility(GONE);
                imgIsEatLine.setVisibility(GONE);
                layoutRefrue.setVisibility(GONE);
                tvOk.setVisibility(VISIBLE);
                norLine.setVisibility(VISIBLE);
                break;
        };

    }

    /**
     * Writes the value back to the model, then marks one image. 1 marks imgEat, 2 marks imgUnEat,
     * and 0 marks neither; any other value leaves both images unchanged.
     */
    private void setLayoutEat(int IsCommin){
        model.setIsCommin(IsCommin);
        switch (IsCommin){
            case 0:
                imgUnEat.setBackgroundResource(R.drawable.bookunchoose);
                imgEat.setBackgroundResource(R.drawable.bookunchoose);
                break;
            case 1:
                imgUnEat.setBackgroundResource(R.drawable.bookunchoose);
                imgEat.setBackgroundResource(R.drawable.bookchoose);
                break;
            case 2:
                imgUnEat.setBackgroundResource(R.drawable.bookchoose);
                imgEat.setBackgroundResource(R.drawable.bookunchoose);
                break;
        }
    }

    @Click
    void tvRefund(){
        callBack.Refuse(model, pos);
    }

    @Click
    void tvAccept(){
        callBack.Accept(model,pos);
    }

    @Click
    void tvOk(){
        callBack.TimeOut(model,pos);
    }

    /**
     * Reports false here and true in layoutEatAlread below. Neither handler redraws the images,
     * which change only when init runs again.
     */
    @Click
    void layoutEatYet(){
        callBack.IsEat(model,pos,false);
    }

    @Click
    void layoutEatAlread(){
        callBack.IsEat(model,pos,true);
    }

    @Click
    void tvEdit(){
        callBack.EditMarkFromShop(model,pos);
    }
}
