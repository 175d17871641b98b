/*
 * A dish row used for uploading the dish's picture. init shows the EXDish's name, its price with
 * unit ("份" when the unit is null) and its current image, and stores the dish, the callback and
 * the list position. A tap on the picture hands the ImageView, the dish and the position to
 * upLoadFoodPictureCallBack.
 */
package com.welbelix.shopass.itemview;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.callback.UpLoadFoodPictureCallBack;
import com.welbelix.shopass.model.EXDish;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.uploadpicfood_item)
public class UpLoadFoodItemView extends RelativeLayout {
    @ViewById
    ImageView imgPic;
    @ViewById
    TextView tvName, tvPrice;
    private UpLoadFoodPictureCallBack callBack;
    private EXDish food;
    private int position;

    public UpLoadFoodItemView(Context context) {
        super(context);
    }

    public void init(EXDish food, DisplayImageOptions options, UpLoadFoodPictureCallBack callBack, int position) {
        this.position = position;
        this.callBack = callBack;
        this.food = food;
        tvName.setText(food.getDishName());
        tvPrice.setText("￥" + food.getPrice() + "/" + (food.getUnit() == null ? "份" : food.getUnit()));
        ImageLoader.getInstance().displayImage(food.getImageUrl(), imgPic, options);
    }

    @Click
    void imgPic() {
        // Before init, or with a null callback, the tap is ignored; a view reused for another row
        // reports the position from its latest init.
        if (callBack != null) {
            callBack.upLoadFoodPictureCallBack(imgPic, food, position);
        }
    }
}
