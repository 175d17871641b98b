/*
 * A single-line, focusable TextView set to marquee ellipsizing, whose scrolling follows the
 * isMarquee flag because isFocused is overridden to return it. startMarquee, stopScroll and
 * setMarquee change the flag and then reassign the current text so the view redraws in its new
 * state. The first and third also set the width in ems through setWordCount.
 */
package com.welbelix.shopass.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import org.androidannotations.annotations.EView;

@EView
public class MarqueeText extends TextView {
    private boolean isMarquee = false;
    private boolean FOUCSABLE = true;
    private boolean TOUCHMODEL = true;
    private int REPEATCOUNT = -1;
    private int WORDCOUNT = 5;
    public MarqueeText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public MarqueeText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MarqueeText(Context context) {
        super(context);
        init();
    }

    private void init() {
        setEllipsize(TextUtils.TruncateAt.valueOf("MARQUEE"));//走馬燈效果
        setMarqueeRepeatLimit(REPEATCOUNT);//設置 -1表示走馬燈會一直滾動
        setFocusable(FOUCSABLE);//可以獲取焦點true
        setSingleLine(true);//true為單行
        setFocusableInTouchMode(TOUCHMODEL);//true可通過touch獲取焦點
    }

    /**
     * TextView asks isFocused to decide whether to run the marquee, so returning the flag instead
     * of real focus ties scrolling to isMarquee alone.
     */
    @Override
    public boolean isFocused() {
        return isMarquee;
    }
    public boolean isMarquee(){
      return isMarquee;
    }

    /**
     * Flips the flag, so a call on a scrolling view stops it and a call on a still view starts it.
     */
    public void setMarquee(Integer ems) {

        if (isMarquee) {//当前屏幕状态为滚动状态，则设置静止
            isMarquee=false;
        }else {
            isMarquee=true;
        }
        setWordCount(ems);
        setText(getText());//使用getText()方法进行内容再赋值，这样就会有一种重新刷新的效果
    }
    public void startMarquee(Integer ems) {//开启滚动
        isMarquee=true;
        setWordCount(ems);//必须设置字数，否则就会出现文字跳动的情况，因为文字前后缩略的原因
        setText(getText());//使用getText()方法进行内容再赋值，这样就会有一种重新刷新的效果
    }
    // Not named stopMarquee: TextView calls its own protected stopMarquee() while it lays out text.
    public void stopScroll(){//停止滚动
        isMarquee=false;
        setText(getText());//使用getText()方法进行内容再赋值，这样就会有一种重新刷新的效果
    }

    /**
     * A null, zero or negative ems falls back to WORDCOUNT (5). For example, ems 8 gives a width
     * of 8 ems, while ems -2 gives 5.
     */
    private void setWordCount(Integer ems) {
        int temp;
        if (ems==null||ems==0) {
            temp = WORDCOUNT;
        }else if(ems>0){
            temp=ems;
        }else{
            temp = WORDCOUNT;
        }
        setEms(temp);//宽度设为temp个字
    }
}
