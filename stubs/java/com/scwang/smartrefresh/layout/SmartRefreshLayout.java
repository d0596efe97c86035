package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stand-in for the SmartRefresh library's layout view: a FrameLayout around the content (the
 * list written inside this tag). Dragging the content down at its top starts a refresh,
 * dragging it up at its end starts a load-more; {@link #autoRefresh()} and
 * {@link #autoLoadmore()} do the same from code. A header or footer line shows while one runs.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final TextView mHeader;
    private final TextView mFooter;
    private final int mTouchSlop;
    private final int mTriggerDistance;
    /**
     * Starts false, so the content stays put while the header is pulled; the real layout moves the
     * content with the header by default.
     */
    private boolean mTranslateContent;
    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;
    private boolean mRefreshing;
    private boolean mLoading;
    private float mDownY;
    private float mPull;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = (int) (60 * getResources().getDisplayMetrics().density);
        mHeader = createIndicator(context, "正在刷新...", Gravity.TOP);
        mFooter = createIndicator(context, "正在加载...", Gravity.BOTTOM);
    }

    private TextView createIndicator(Context context, String text, int gravity) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        tv.setPadding(0, pad, 0, pad);
        tv.setBackgroundColor(0xFFF0F0F0);
        tv.setVisibility(GONE);
        tv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        return tv;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(mHeader);
        addView(mFooter);
    }

    /** The content: the first child that is not the header or footer line. */
    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader && child != mFooter) {
                return child;
            }
        }
        return null;
    }

    @Override
    public RefreshLayout setEnableHeaderTranslationContent(boolean enable) {
        mTranslateContent = enable;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshing = false;
                mHeader.setVisibility(GONE);
            }
        }, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                mLoading = false;
                mFooter.setVisibility(GONE);
            }
        }, delayed);
        return this;
    }

    /** Starts a refresh as a pull down would; false while a refresh or load is running. */
    public boolean autoRefresh() {
        if (mRefreshing || mLoading) {
            return false;
        }
        mRefreshing = true;
        mHeader.setVisibility(VISIBLE);
        mHeader.bringToFront();
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
        return true;
    }

    /** Starts a load-more as a pull up would; false while a refresh or load is running. */
    public boolean autoLoadmore() {
        if (mRefreshing || mLoading) {
            return false;
        }
        mLoading = true;
        mFooter.setVisibility(VISIBLE);
        mFooter.bringToFront();
        if (mLoadmoreListener != null) {
            mLoadmoreListener.onLoadmore(this);
        }
        return true;
    }

    /** Whether a drag of dy pixels (beyond slop) pulls an edge of the content. */
    private boolean canPull(float dy, int slop) {
        View content = getContent();
        if (content == null || mRefreshing || mLoading) {
            return false;
        }
        if (dy > slop) {
            return !content.canScrollVertically(-1);
        }
        return dy < -slop && !content.canScrollVertically(1);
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
        View content = getContent();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                mPull = canPull(ev.getY() - mDownY, 0) ? ev.getY() - mDownY : 0;
                if (content != null && (mTranslateContent || mPull < 0)) {
                    content.setTranslationY(mPull / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (content != null) {
                    content.setTranslationY(0);
                }
                if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (mPull > mTriggerDistance) {
                        autoRefresh();
                    } else if (mPull < -mTriggerDistance) {
                        autoLoadmore();
                    }
                }
                mPull = 0;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
