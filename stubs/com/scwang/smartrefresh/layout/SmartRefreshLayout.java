// Stand-in for the SmartRefreshLayout 1.1.x library (not served): a layout that wraps one content view,
// shows a header above it / a footer below it, and runs pull-to-refresh and pull-to-load-more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final int NONE = 0, REFRESHING = 1, LOADING = 2;
    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private View mContent;
    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    private boolean mLoadMoreSetExplicitly = false;
    private boolean mEnableLoadMoreWhenContentNotFull = true;
    private boolean mNoMoreData = false;
    private int[] mPrimaryColors;
    private int mState = NONE;
    /** Counts the refresh/load runs, so a delayed finish only ends the run it was asked for. */
    private int mRun = 0;
    /** Offset of the content: > 0 pulled down (header shown), < 0 pulled up (footer shown). */
    private int mSpinner = 0;
    private float mDownY;
    private int mDragging = 0; // 1 = pulling down, -1 = pulling up
    private final int mTouchSlop;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findContent();
    }

    private void findContent() {
        for (int i = 0; i < getChildCount() && mContent == null; i++) {
            View child = getChildAt(i);
            if (!(child instanceof RefreshInternal)) {
                mContent = child;
            } else if (child instanceof RefreshHeader && mHeader == null) {
                mHeader = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter && mFooter == null) {
                mFooter = (RefreshFooter) child;
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        findContent();
        // With no creator set, this stub leaves the layout without a header, and the same goes for
        // the footer below, whereas the library adds a built-in default header and footer.
        if (mHeader == null && sHeaderCreator != null) {
            mHeader = sHeaderCreator.createRefreshHeader(getContext(), this);
            addView(mHeader.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (mFooter == null && sFooterCreator != null) {
            mFooter = sFooterCreator.createRefreshFooter(getContext(), this);
            addView(mFooter.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            mFooter.setNoMoreData(mNoMoreData);
        }
        applyPrimaryColors();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int innerW = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int innerH = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int hSpec = child == mContent
                    ? MeasureSpec.makeMeasureSpec(innerH, MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? MeasureSpec.UNSPECIFIED : MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(MeasureSpec.makeMeasureSpec(innerW, MeasureSpec.EXACTLY), hSpec);
        }
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && mContent != null) {
            height = mContent.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft(), top = getPaddingTop();
        if (mContent != null) {
            mContent.layout(left, top + mSpinner, left + mContent.getMeasuredWidth(), top + mSpinner + mContent.getMeasuredHeight());
        }
        if (mHeader != null) {
            View h = mHeader.getView();
            h.layout(left, top + mSpinner - h.getMeasuredHeight(), left + h.getMeasuredWidth(), top + mSpinner);
        }
        if (mFooter != null) {
            View f = mFooter.getView();
            int bottom = b - t - getPaddingBottom() + mSpinner;
            f.layout(left, bottom, left + f.getMeasuredWidth(), bottom + f.getMeasuredHeight());
        }
    }

    private void setSpinner(int spinner) {
        if (mSpinner != spinner) {
            mSpinner = spinner;
            requestLayout();
        }
    }

    private boolean canPullDown() {
        return mEnableRefresh && mRefreshListener != null && mState == NONE
                && (mContent == null || !mContent.canScrollVertically(-1));
    }

    private boolean canPullUp() {
        if (!mEnableLoadMore || mNoMoreData || mLoadMoreListener == null || mState != NONE) return false;
        if (mContent == null) return true;
        boolean notFull = !mContent.canScrollVertically(-1) && !mContent.canScrollVertically(1);
        if (notFull) return mEnableLoadMoreWhenContentNotFull;
        return !mContent.canScrollVertically(1);
    }

    /**
     * This stub picks up pulls only from raw touch events; the library's layout also takes part in
     * nested scrolling with its content.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (dy > mTouchSlop && canPullDown()) {
                    mDragging = 1;
                } else if (dy < -mTouchSlop && canPullUp()) {
                    mDragging = -1;
                }
                break;
            default:
                break;
        }
        return mDragging != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mDragging == 0) {
            return ev.getActionMasked() == MotionEvent.ACTION_DOWN && (canPullDown() || canPullUp());
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int dy = (int) ((ev.getY() - mDownY) / 2);
                setSpinner(mDragging > 0 ? Math.max(0, dy) : Math.min(0, dy));
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragging > 0 && mSpinner >= Math.max(1, extent(mHeader))) {
                    startRefresh();
                } else if (mDragging < 0 && -mSpinner >= Math.max(1, extent(mFooter))) {
                    startLoadMore();
                } else {
                    setSpinner(0);
                }
                mDragging = 0;
                return true;
            case MotionEvent.ACTION_CANCEL:
                setSpinner(0);
                mDragging = 0;
                return true;
            default:
                return true;
        }
    }

    private static int extent(RefreshInternal internal) {
        return internal == null ? 0 : internal.getView().getMeasuredHeight();
    }

    private void startRefresh() {
        mState = REFRESHING;
        mRun++;
        setSpinner(extent(mHeader));
        if (mHeader != null) mHeader.onStateChanged(this, true);
        if (mRefreshListener != null) mRefreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        mState = LOADING;
        mRun++;
        setSpinner(-extent(mFooter));
        if (mFooter != null) mFooter.onStateChanged(this, true);
        if (mLoadMoreListener != null) mLoadMoreListener.onLoadMore(this);
    }

    private RefreshLayout finish(final int state, int delayed, final boolean success, final boolean noMoreData) {
        final int run = mRun;
        Runnable end = () -> {
            if (mState != state || mRun != run) {
                if (noMoreData) setNoMoreData(true);
                return;
            }
            RefreshInternal internal = state == REFRESHING ? mHeader : mFooter;
            int show = internal == null ? 0 : internal.onFinish(this, success);
            mState = NONE;
            if (noMoreData) setNoMoreData(true);
            postDelayed(() -> {
                if (mState == NONE) {
                    setSpinner(0);
                    if (internal != null) internal.onStateChanged(this, false);
                }
            }, Math.max(0, show));
        };
        if (delayed <= 0) {
            end.run();
        } else {
            postDelayed(end, delayed);
        }
        return this;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... colorIds) {
        int[] colors = new int[colorIds.length];
        for (int i = 0; i < colorIds.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), colorIds[i]);
        }
        mPrimaryColors = colors;
        applyPrimaryColors();
        return this;
    }

    private void applyPrimaryColors() {
        if (mPrimaryColors == null) return;
        if (mHeader != null) mHeader.setPrimaryColors(mPrimaryColors);
        if (mFooter != null) mFooter.setPrimaryColors(mPrimaryColors);
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mLoadMoreSetExplicitly = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        mEnableLoadMoreWhenContentNotFull = enabled;
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        if (mFooter != null) mFooter.setNoMoreData(noMoreData);
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        if (!mLoadMoreSetExplicitly) mEnableLoadMore = listener != null;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finish(REFRESHING, 0, true, false);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        return finish(REFRESHING, delayed, true, false);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        return finish(REFRESHING, 0, success, false);
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finish(LOADING, 0, true, false);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        return finish(LOADING, delayed, true, false);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        return finish(LOADING, 0, success, false);
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        return finish(LOADING, 0, true, true);
    }

    /** Starts a refresh as if the user had pulled: the refresh listener is called on the next frame. */
    @Override
    public boolean autoRefresh() {
        if (mState != NONE || !mEnableRefresh) return false;
        post(() -> {
            if (mState == NONE) startRefresh();
        });
        return true;
    }

    /**
     * As autoRefresh(), started after delayed ms; this stand-in shows no pull animation, so duration
     * and dragRate only shape nothing here.
     */
    @Override
    public boolean autoRefresh(int delayed, int duration, float dragRate) {
        if (mState != NONE || !mEnableRefresh) return false;
        postDelayed(() -> {
            if (mState == NONE) startRefresh();
        }, Math.max(0, delayed));
        return true;
    }
}
