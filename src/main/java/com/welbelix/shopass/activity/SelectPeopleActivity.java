/*
 * Lets the user pick a number of diners. init decodes a background bitmap for each of twelve
 * numbered tiles plus tvBack, sets this activity as the tiles' click listener and tags each tile
 * with its number. Tapping a tile starts a scale-up on it while the other tiles and tvBack fade.
 * When the scale ends, the tile's tag is returned as "num" with RESULT_OK. tvBack opens a
 * PeoNumDialog instead, whose onOkClick returns a free number under the same key. The bitmaps are
 * owned here and recycled in onDestroy.
 */
package com.welbelix.shopass.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.welbelix.shopass.R;
import com.welbelix.shopass.until.ImageLoader;
import com.welbelix.shopass.view.PeoNumDialog;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.AnimationRes;

/**
 * 选择就餐人数界面
 * 
 *
 */
@EActivity(R.layout.selectpeople_layout)
public class SelectPeopleActivity extends Activity implements View.OnClickListener, PeoNumDialog.BaseListener {

    @ViewById
    TextView tvBack;
    @ViewById
    TextView tvTwo;
    @ViewById
    TextView tvOne;
    @ViewById
    TextView tvThree;
    @ViewById
    TextView tvFour;
    @ViewById
    TextView tvFive;
    @ViewById
    TextView tvsix;
    @ViewById
    TextView tvSeven;
    @ViewById
    TextView tvEight;
    @ViewById
    TextView tvTen;
    @ViewById
    TextView tvNine;
    @ViewById
    TextView tvEle;
    @ViewById
    TextView tvTw;
    @ViewById
    TextView tvNum;
    /**
     * One animation instance, injected from R.anim.alphadown, shared by every view that fades when
     * a tile is picked.
     */
    @AnimationRes(R.anim.alphadown)
    Animation alpAnimation;
    /**
     * The twelve number tiles, used to animate every tile except the tapped one; tvBack is handled
     * on its own.
     */
    private List<TextView> textViews = new ArrayList<>();
    /**
     * Decoded once in init and released in onDestroy, so each bitmap lives exactly as long as the
     * screen.
     */
    private Bitmap bitmap_One, bitmap_Two, bitmap_Three, bitmap_Four, bitmap_Five, bitmap_Seven, bitmap_six,
            bitmap_Eight, bitmap_Nine, bitmap_Ten, bitmap_Ele, bitmap_Tw, bitmap_Back;

    private ImageLoader imageLoader;
    private PeoNumDialog dialog;
    String isStore;

    @Click
    void tvBack() {
        // The dialog is created on the first tap and reused after that.
        if (null == dialog) {
            dialog = new PeoNumDialog(this, this);
        }
        dialog.show();
    }

    @AfterViews
    void init() {
        // If decoding or any view setup throws, the stack trace is printed and the screen closes
        // without a result.
        try {
            imageLoader = new ImageLoader(this);
            bitmap_One = ImageLoader.readBitMap(this, R.drawable.one);
            bitmap_Two = ImageLoader.readBitMap(this, R.drawable.two);
            bitmap_Three = ImageLoader.readBitMap(this, R.drawable.three);
            bitmap_Four = ImageLoader.readBitMap(this, R.drawable.four);
            bitmap_Five = ImageLoader.readBitMap(this, R.drawable.five);
            bitmap_six = ImageLoader.readBitMap(this, R.drawable.six);
            bitmap_Seven = ImageLoader.readBitMap(this, R.drawable.seven);
            bitmap_Eight = ImageLoader.readBitMap(this, R.drawable.eight);
            bitmap_Nine = ImageLoader.readBitMap(this, R.drawable.nine);
            bitmap_Ten = ImageLoader.readBitMap(this, R.drawable.ten);
            bitmap_Ele = ImageLoader.readBitMap(this, R.drawable.ele);
            bitmap_Tw = ImageLoader.readBitMap(this, R.drawable.twe);
            bitmap_Back = ImageLoader.readBitMap(this, R.drawable.order_back);

            tvOne.setBackgroundDrawable(new BitmapDrawable(bitmap_One));
            tvTwo.setBackgroundDrawable(new BitmapDrawable(bitmap_Two));
            tvThree.setBackgroundDrawable(new BitmapDrawable(bitmap_Three));
            tvFour.setBackgroundDrawable(new BitmapDrawable(bitmap_Four));
            tvFive.setBackgroundDrawable(new BitmapDrawable(bitmap_Five));
            tvsix.setBackgroundDrawable(new BitmapDrawable(bitmap_six));
            tvSeven.setBackgroundDrawable(new BitmapDrawable(bitmap_Seven));
            tvEight.setBackgroundDrawable(new BitmapDrawable(bitmap_Eight));
            tvNine.setBackgroundDrawable(new BitmapDrawable(bitmap_Nine));
            tvTen.setBackgroundDrawable(new BitmapDrawable(bitmap_Ten));
            tvEle.setBackgroundDrawable(new BitmapDrawable(bitmap_Ele));
            tvTw.setBackgroundDrawable(new BitmapDrawable(bitmap_Tw));
            // tvBack gets a background but not this click listener; its tap goes to the @Click
            // tvBack method.
            tvBack.setBackgroundDrawable(new BitmapDrawable(bitmap_Back));
            tvOne.setOnClickListener(this);
            tvTwo.setOnClickListener(this);
            tvThree.setOnClickListener(this);
            tvFour.setOnClickListener(this);
            tvFive.setOnClickListener(this);
            tvsix.setOnClickListener(this);
            tvSeven.setOnClickListener(this);
            tvEight.setOnClickListener(this);
            tvNine.setOnClickListener(this);
            tvTen.setOnClickListener(this);
            tvEle.setOnClickListener(this);
            tvTw.setOnClickListener(this);

            // tvTen is added before tvNine; the order does not matter, because the loops only skip
            // the tapped tile.
            textViews.add(tvOne);
            textViews.add(tvTwo);
            textViews.add(tvThree);
            textViews.add(tvFour);
            textViews.add(tvFive);
            textViews.add(tvsix);
            textViews.add(tvSeven);
            textViews.add(tvEight);
            textViews.add(tvTen);
            textViews.add(tvNine);
            textViews.add(tvEle);
            textViews.add(tvTw);

            // The tags are the values returned as "num"; for example, tapping tvEle returns 11.
            tvOne.setTag(1);
            tvTwo.setTag(2);
            tvThree.setTag(3);
            tvFour.setTag(4);
            tvFive.setTag(5);
            tvsix.setTag(6);
            tvSeven.setTag(7);
            tvEight.setTag(8);
            tvNine.setTag(9);
            tvTen.setTag(10);
            tvEle.setTag(11);
            tvTw.setTag(12);
            isStore = getIntent().getStringExtra("isStore");

        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    private void StartAnimation(final TextView textView) {
        // Grows the tile from nothing to 1.4 times its size around its own centre, over 500 ms.
        ScaleAnimation myAnimation_Scale = new ScaleAnimation(0.0f, 1.4f, 0.0f, 1.4f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        myAnimation_Scale.setDuration(500);
        textView.startAnimation(myAnimation_Scale);
        myAnimation_Scale.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                // When the picked tile starts growing, tvBack and every other tile begin the
                // shared fade.
                tvBack.startAnimation(alpAnimation);
                for (int i = 0; i < textViews.size(); i++) {
                    TextView tV = textViews.get(i);
                    if (tV != textView) {
                        tV.startAnimation(alpAnimation);
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The finish step: the other views are made visible, then the tapped tile's tag is
                // returned.
                tvBack.setVisibility(View.VISIBLE);
                tvNum.setVisibility(View.VISIBLE);
                for (int i = 0; i < textViews.size(); i++) {
                    TextView tV = textViews.get(i);
                    if (tV != textView) {
                        tV.setVisibility(View.VISIBLE);
                    }
                }
                // The tag was set as an Integer in init, so the cast matches; any view without a
                // tag would fail here.
                int peo = (Integer) textView.getTag();
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putInt("num", peo);
                intent.putExtras(bundle);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Looks the clicked tile up again by its id; the clicked view itself is always one of the
        // tagged tiles.
        TextView textView = (TextView) findViewById(v.getId());
        StartAnimation(textView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child result with request code 1 and result code 800 is passed up unchanged, so this
        // screen's caller sees 800 and the same data.
        if (requestCode == 1 && resultCode == 800) {
            setResult(800, data);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycling frees the pixel memory; it happens in onDestroy because the tile drawables are
        // drawn until then.
        bitmap_One.recycle();
        bitmap_Two.recycle();
        bitmap_Three.recycle();
        bitmap_Four.recycle();
        bitmap_Five.recycle();
        bitmap_six.recycle();
        bitmap_Seven.recycle();
        bitmap_Eight.recycle();
        bitmap_Nine.recycle();
        bitmap_Ten.recycle();
        bitmap_Ele.recycle();
        bitmap_Tw.recycle();
        bitmap_Back.recycle();
        // The loader's memory cache is cleared and the reference dropped, so nothing cached
        // outlives the screen.
        if (imageLoader != null) {
            imageLoader.clearMemory();
            imageLoader = null;
        }
    }

    @Override
    public void onOkClick(int num) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("num", num);
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onCancelClick() {

    }
}
