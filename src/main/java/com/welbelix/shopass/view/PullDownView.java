/*
 * Wraps a ListView built in code, with a pull-to-refresh header and a load-more footer triggered
 * by a tap or by scrolling. dispatchTouchEvent watches drags before the list gets them, moving
 * state through PULL and RELEASE to REFRESHING and then calling onRefresh. The owner must call
 * RefreshComplete to get back to IDLE. onMore fires once until notifyDidMore clears loadingMore.
 * With no OnPullDownListener set, pulling and loading more do nothing.
 */
package com.welbelix.shopass.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * List with pull-to-refresh and a load-more footer. The refresh header is always the list's first
 * row, so item positions start at 1.
 */
public class PullDownView extends LinearLayout {
    /**
     * While state is REFRESHING, touches are not tracked at all, so a second pull cannot start.
     */
    private static final int IDLE = 0, PULL = 1, RELEASE = 2, REFRESHING = 3;
    private ListView listView;
    private TextView tvHeader;
    private TextView tvFooter;
    private OnPullDownListener onPullDownListener;
    private int state = IDLE;
    private boolean showHeader = true;
    private boolean showFooter = true;
    private boolean loadingMore;
    /**
     * Y of the point a drag is measured from; -1 means no drag is being tracked.
     */
    private float downY = -1;
    private int triggerHeight;

    public interface OnPullDownListener {
        void onRefresh();

        void onMore();
    }

    public PullDownView(Context context) {
        super(context);
        init(context);
    }

    public PullDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        // This is 60 dp in pixels: 60 at density 1, 180 at density 3. The footer's minimum height
        // is two thirds of it.
        triggerHeight = (int) (60 * getResources().getDisplayMetrics().density);
        listView = new ListView(context);
        // Each row sits in a wrapper so a zero-height or GONE row takes no space in the list.
        tvHeader = makeRow(context, "下拉刷新");
        LinearLayout header = new LinearLayout(context);
        // The header text starts at height 0, so it stays hidden until a pull grows it through
        // setHeaderHeight.
        header.addView(tvHeader, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        // Not selectable, so a tap on the header reports no item click.
        listView.addHeaderView(header, null, false);
        tvFooter = makeRow(context, "加载更多");
        tvFooter.setMinHeight(triggerHeight * 2 / 3);
        tvFooter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                fetchMore();
            }
        });
        LinearLayout footer = new LinearLayout(context);
        footer.addView(tvFooter, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        listView.addFooterView(footer, null, false);
        listView.setHeaderDividersEnabled(false);
        listView.setFooterDividersEnabled(false);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Scrolling to the end asks for more, as a click on the footer does.
                if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
                    // getCount includes the header and the footer, so this only fires once the
                    // footer row itself has scrolled into view.
                    fetchMore();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private TextView makeRow(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(0xff888888);
        tv.setText(text);
        return tv;
    }

    public ListView getListView() {
        return listView;
    }

    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    public void setOnPullDownListener(OnPullDownListener listener) {
        this.onPullDownListener = listener;
    }

    /**
     * Touches land on the inner list, so the listener goes there to see them.
     */
    @Override
    public void setOnTouchListener(OnTouchListener l) {
        // Until init has built listView, the listener stays on this view.
        if (listView == null) {
            super.setOnTouchListener(l);
        } else {
            listView.setOnTouchListener(l);
        }
    }

    /**
     * The owner calls this when its refresh is done, and it also cancels a short pull. It resets
     * the state and collapses the header whether or not a refresh was running.
     */
    public void RefreshComplete() {
        state = IDLE;
        setHeaderHeight(0);
        tvHeader.setText("下拉刷新");
    }

    /**
     * Must be called after every onMore, or fetchMore keeps refusing.
     */
    public void notifyDidMore() {
        loadingMore = false;
        tvFooter.setText("加载更多");
    }

    public void setShowFooter() {
        showFooter = true;
        tvFooter.setVisibility(View.VISIBLE);
    }

    public void setHideFooter() {
        showFooter = false;
        tvFooter.setVisibility(View.GONE);
    }

    /**
     * Turns pulling off; the empty header row stays, so positions still start at 1.
     */
    public void setHideHeader() {
        showHeader = false;
        RefreshComplete();
    }

    private void fetchMore() {
        // A click and a scroll to the end that come together still give just one onMore.
        if (showFooter && !loadingMore && onPullDownListener != null) {
            loadingMore = true;
            tvFooter.setText("正在加载...");
            onPullDownListener.onMore();
        }
    }

    private void setHeaderHeight(int height) {
        LayoutParams lp = (LayoutParams) tvHeader.getLayoutParams();
        if (lp.height != height) {
            lp.height = height;
            tvHeader.setLayoutParams(lp);
        }
    }

    private boolean atTop() {
        // True when the header row is first and has not scrolled above the top padding. An empty
        // list also counts as at the top.
        return listView.getFirstVisiblePosition() == 0
                && (listView.getChildCount() == 0 || listView.getChildAt(0).getTop() >= listView.getPaddingTop());
    }

    /**
     * Tracks a downward drag that starts with the list at its top: the header grows with half the
     * drag, and letting go past triggerHeight asks for a refresh.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (showHeader && state != REFRESHING && onPullDownListener != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downY = atTop() ? ev.getY() : -1;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A drag that began in the middle of the list starts counting from the move on
                    // which the list reaches its top.
                    if (downY < 0 && atTop()) {
                        downY = ev.getY();
                    }
                    if (downY >= 0) {
                        // The header grows by half the drag and never goes below 0. At density 1,
                        // a 150 px drag gives 75, which is RELEASE; a 40 px drag gives 20, which
                        // is PULL.
                        int h = (int) Math.max(0, (ev.getY() - downY) / 2);
                        setHeaderHeight(h);
                        state = h >= triggerHeight ? RELEASE : (h > 0 ? PULL : IDLE);
                        tvHeader.setText(state == RELEASE ? "松开刷新" : "下拉刷新");
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    downY = -1;
                    // The header stays at triggerHeight until RefreshComplete is called.
                    if (state == RELEASE) {
                        state = REFRESHING;
                        setHeaderHeight(triggerHeight);
                        tvHeader.setText("正在刷新...");
                        onPullDownListener.onRefresh();
                    } else if (state == PULL) {
                        // A short pull collapses without calling the listener.
                        RefreshComplete();
                    }
                    break;
                default:
                    break;
            }
        }
        // The event is always passed on, so the list keeps scrolling while the header grows.
        return super.dispatchTouchEvent(ev);
    }
}
