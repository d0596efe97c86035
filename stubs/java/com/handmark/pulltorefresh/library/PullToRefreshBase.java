package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the PullToRefresh library's base view: a vertical layout that holds one
 * refreshable view (list, grid or scroll view) between a header and a footer line. Dragging
 * the content down past its top, or up past its end, fires the refresh listener; the
 * public {@link #performPullDown()} and {@link #performPullUp()} do the same as such a pull.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** Which edges may be pulled. */
    public enum Mode {
        PULL_FROM_START, BOTH
    }

    /** Separate callbacks for a pull from the top and a pull from the end. */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T mRefreshableView;
    private final TextView mHeader;
    private final TextView mFooter;
    private final int mTouchSlop;
    private final int mTriggerDistance;
    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> mListener;
    private boolean mRefreshing;
    private boolean mInitialized;
    private float mDownY;
    private float mPull;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = (int) (60 * getResources().getDisplayMetrics().density);
        mHeader = createIndicator(context, "正在刷新...");
        mFooter = createIndicator(context, "正在加载...");
        mRefreshableView = createRefreshableView(context, attrs);
        // The layout's attributes were handed on; the id and visibility stay with this view.
        mRefreshableView.setId(android.R.id.list);
        mRefreshableView.setVisibility(VISIBLE);
        addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(mFooter, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mInitialized = true;
    }

    private TextView createIndicator(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        tv.setPadding(0, pad, 0, pad);
        tv.setVisibility(GONE);
        return tv;
    }

    /** Creates the wrapped view; the layout's attributes are handed on to it. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True once the constructor has added the header, the wrapped view and the footer. */
    protected boolean isInitialized() {
        return mInitialized;
    }

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mListener = listener;
    }

    /** Ends a refresh or load: hides the header and footer lines so a new pull can start. */
    public void onRefreshComplete() {
        mRefreshing = false;
        mHeader.setVisibility(GONE);
        mFooter.setVisibility(GONE);
    }

    /** Acts as a pull from the top: shows the header line and calls onPullDownToRefresh. */
    public boolean performPullDown() {
        if (mRefreshing) {
            return false;
        }
        mRefreshing = true;
        mHeader.setVisibility(VISIBLE);
        if (mListener != null) {
            mListener.onPullDownToRefresh(this);
        }
        return true;
    }

    /** Acts as a pull from the end (mode BOTH only): shows the footer and calls onPullUpToRefresh. */
    public boolean performPullUp() {
        if (mRefreshing || mMode != Mode.BOTH) {
            return false;
        }
        mRefreshing = true;
        mFooter.setVisibility(VISIBLE);
        if (mListener != null) {
            mListener.onPullUpToRefresh(this);
        }
        return true;
    }

    /** Whether a drag of dy pixels (beyond slop) pulls an edge that may be pulled. */
    private boolean canPull(float dy, int slop) {
        if (mRefreshing) {
            return false;
        }
        if (dy > slop) {
            return !mRefreshableView.canScrollVertically(-1);
        }
        return dy < -slop && mMode == Mode.BOTH && !mRefreshableView.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                return canPull(ev.getY() - mDownY, mTouchSlop);
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                mPull = canPull(ev.getY() - mDownY, 0) ? ev.getY() - mDownY : 0;
                mRefreshableView.setTranslationY(mPull / 2);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mRefreshableView.setTranslationY(0);
                if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (mPull > mTriggerDistance) {
                        performPullDown();
                    } else if (mPull < -mTriggerDistance) {
                        performPullUp();
                    }
                }
                mPull = 0;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
