/*
 * Builds the header and footer views for a SuperSwipeRefreshLayout and supplies the two listeners
 * that drive them. The pull listener swaps the header's text, arrow rotation and spinner, and the
 * push listener does the same for the footer and also hides or shows the footer layout. Both
 * listeners read the view fields set by createHeaderView and createFooterView, so each view must
 * be created before its listener fires. Refresh and load requests go to the RefreshListener given
 * to the constructor, with a one-second spacing check on repeated calls. The last-update line
 * shows a time string read from shared preferences.
 */
package com.belvirex.qiaoanzhilian.ali.weight;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.drawable.DrawableCompat;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.lib_common_ui.view.SuperSwipeRefreshLayout;
import com.belvirex.lib_common_ui.view.SwipeRefreshLayoutOnPullImpl;
import com.belvirex.qiaoanzhilian.R;

public class RefreshUtil {

    private Activity mActivity;
    private ProgressBar mHeaderProgressBar;
    private ImageView mHeaderImageView;
    private TextView mHeaderTextView;
    private TextView mHeaderTxTime;

    private ProgressBar mFooterProgressBar;
    private TextView mFooterTextView;
    private TextView mFooterTxTime;
    private ImageView mFooterImageView;

    /**
     * May be null; each callback checks it before forwarding.
     */
    private  RefreshListener mRefreshListener;
    /**
     * Root of the footer; only createFooterView assigns it, and onLoadMore shows or hides it
     * according to isLastPage.
     */
    private ConstraintLayout mFootLayout ;

    /**
     * Blocks construction without the activity, which every view-building method and listener
     * dereferences.
     */
    private RefreshUtil() {
    }

    public RefreshUtil(RefreshListener refreshListener, Activity activity) {
        this.mRefreshListener = refreshListener;
        this.mActivity = activity;
    }

    public View createFooterView() {
        // Uses two fixed colour resources from the activity for the text colour and the spinner
        // tint.
        return createFooterView(mActivity.getResources().getColor(R.color.color_7A7A7A), mActivity.getResources().getColor(R.color.color_7F8181));
    }

    public View createHeaderView() {
        return createHeaderView(mActivity.getResources().getColor(R.color.color_7A7A7A), mActivity.getResources().getColor(R.color.color_7F8181));
    }

    /**
     * 创建上拉加载的底部View
     */
    public View createFooterView(int textColor, int progressTintListColor) {
        // Inflated without a parent, so the caller must attach the returned view; the footer
        // fields always point at the latest inflated footer, and calling again replaces them.
        View footerView =  LayoutInflater.from(mActivity).inflate(R.layout.layout_footer,null);;
        mFootLayout = footerView.findViewById(R.id.foot_layout);
        mFooterProgressBar = footerView.findViewById(R.id.pb_view);
        mFooterTextView =  footerView.findViewById(R.id.text_view);
        mFooterTextView.setTextColor(textColor);
        mFooterTextView.setText(mActivity.getString(R.string.pull_down_refresh));
        mFooterTxTime =  footerView.findViewById(R.id.tx_time);
        mFooterTxTime.setTextColor(textColor);
        mFooterImageView =  footerView.findViewById(R.id.image_view);
        // Starts idle, with the arrow shown and the spinner hidden, until onLoadMore swaps them.
        mFooterImageView.setVisibility(View.VISIBLE);
        mFooterProgressBar.setVisibility(View.GONE);
        // The spinner drawable is wrapped so DrawableCompat can apply the tint list; if the bar
        // has no indeterminate drawable, tinting is skipped.
        Drawable indeterminateDrawable = mFooterProgressBar.getIndeterminateDrawable();
        if (indeterminateDrawable != null) {
            Drawable wrapDrawable = DrawableCompat.wrap(indeterminateDrawable);
            DrawableCompat.setTintList(wrapDrawable, ColorStateList.valueOf(progressTintListColor));
            mFooterProgressBar.setIndeterminateDrawable(wrapDrawable);
        }
        return footerView;
    }

    /**
     * 创建下拉刷新的头部View
     */
    public View createHeaderView(int textColor, int progressTintListColor) {
        View headerView =  LayoutInflater.from(mActivity).inflate(R.layout.layout_head,null);;
        mHeaderProgressBar = headerView.findViewById(R.id.pb_view);
        mHeaderTextView =  headerView.findViewById(R.id.text_view);
        mHeaderTextView.setTextColor(textColor);
        mHeaderTextView.setText(mActivity.getString(R.string.pull_down_refresh));
        mHeaderTxTime =  headerView.findViewById(R.id.tx_time);
        mHeaderTxTime.setTextColor(textColor);
        mHeaderImageView =  headerView.findViewById(R.id.image_view);
        mHeaderImageView.setVisibility(View.VISIBLE);
        // Idle state for the header: the arrow stays visible and the spinner gone until onRefresh
        // swaps them.
        mHeaderProgressBar.setVisibility(View.GONE);
        Drawable indeterminateDrawable = mHeaderProgressBar.getIndeterminateDrawable();
        if (indeterminateDrawable != null) {
            Drawable wrapDrawable = DrawableCompat.wrap(indeterminateDrawable);
            DrawableCompat.setTintList(wrapDrawable, ColorStateList.valueOf(progressTintListColor));
            mHeaderProgressBar.setIndeterminateDrawable(wrapDrawable);
        }
        return headerView;
    }


    // 上次下拉刷新和上拉加载的时间
    private long refreshFirstClickTime = 0L, loadMoreFirstClickTime = 0L;

    /**
     * 下拉刷新回调
     */
    public SuperSwipeRefreshLayout.OnPullRefreshListener mOnRefreshListener = new SwipeRefreshLayoutOnPullImpl() {

        /**
         * 下拉是否已到可释放刷新的位置
         */
        @Override
        public void onPullEnable(boolean enable) {
            // enable is true once the pull passes the release point, which shows the release
            // prompt and turns the arrow 180 degrees; false restores the pull prompt and 0
            // degrees.
            mHeaderTextView.setText(mActivity.getString(enable ? R.string.release_refresh : R.string.pull_down_refresh));
            mHeaderImageView.setVisibility(View.VISIBLE);
            mHeaderImageView.setRotation(enable ? 180 : 0);
            // An empty stored time, including a missing key given the empty default, blanks the
            // time line instead of showing a bare label.
            String lastGetDeviceListTime = SharedPrefsManager.getString("last_get_device_list_time", "");
            if(!TextUtils.isEmpty(lastGetDeviceListTime)){
                mHeaderTxTime.setText(mActivity.getString(R.string.latest_update)+":"+lastGetDeviceListTime);
            }else {
                mHeaderTxTime.setText("");
            }
        }

        /**
         * 下拉刷新
         */
        @Override
        public void onRefresh() {
            //不能频繁刷新
            long curTime = System.currentTimeMillis();
            // 控制刷新的频率
            if (curTime - refreshFirstClickTime > 1000L) {
                // The busy state is shown only when more than 1000 ms have passed since the
                // previous call.
                mHeaderTextView.setText(R.string.refreshing);
                mHeaderImageView.setVisibility(View.GONE);
                mHeaderProgressBar.setVisibility(View.VISIBLE);
            }
            // Stored on every call, so the gap is measured from the last call and not from the
            // last accepted one. The listener below is invoked even when the busy state was
            // skipped. Example: calls at 5000 and 5600 ms leave the second without a UI change,
            // but both reach mRefreshListener.
            refreshFirstClickTime = curTime;
            if (mRefreshListener != null) {
                mRefreshListener.onRefresh();
            }
        }
    };

    /**
     * 上拉加载回调
     */
    public SuperSwipeRefreshLayout.OnPushLoadMoreListener onPushLoadMoreListener = new SuperSwipeRefreshLayout.OnPushLoadMoreListener() {

        @Override
        public void onPushDistance(int distance) {
        }

        /**
         * 上拉是否已到可释放加载的位置
         */
        @Override
        public void onPushEnable(boolean enable) {
            // Unlike the header, the footer text is the loading string for either value of enable;
            // only the arrow rotation depends on it.
            mFooterTextView.setText(mActivity.getString(R.string.refresh_loading));
            mFooterImageView.setVisibility(View.VISIBLE);
            mFooterImageView.setRotation(enable ? 180 : 0);
            String lastGetDeviceListTime = SharedPrefsManager.getString("last_get_device_list_time", "");
            if(!TextUtils.isEmpty(lastGetDeviceListTime)){
                mFooterTxTime.setText(mActivity.getString(R.string.latest_update)+":"+lastGetDeviceListTime);
            }else {
                mFooterTxTime.setText("");
            }
        }

        /**
         * 上拉松开加载更多
         */
        @Override
        public void onLoadMore(boolean isLastPage) {
            //防止频繁加载
            long curTime = System.currentTimeMillis();
            // Here the throttle guards the listener too. A call within 1000 ms of the previous one
            // changes nothing and is not forwarded, yet it still resets the timestamp below, so a
            // steady stream of calls under a second apart keeps being dropped.
            if (curTime - loadMoreFirstClickTime > 1000L) {
                if(isLastPage){
                    // On the last page the whole footer layout is hidden; otherwise it is shown
                    // along with the spinner.
                    mFootLayout.setVisibility(View.GONE);
                }else {
                    mFootLayout.setVisibility(View.VISIBLE);
                }
                mFooterTextView.setText(R.string.refresh_loading);
                mFooterImageView.setVisibility(View.GONE);
                mFooterProgressBar.setVisibility(View.VISIBLE);
                if (mRefreshListener != null) {
                    mRefreshListener.onLoadMore(isLastPage);
                }
            }
            loadMoreFirstClickTime = curTime;
        }
    };


    /**
     * Receives the forwarded user actions. onLoadMore passes isLastPage through unchanged after
     * the footer has been updated.
     */
    public interface  RefreshListener{

        /**
         * 下拉刷新
         */
        void onRefresh();

        /**
         * 上拉加载
         */
        void onLoadMore(boolean isLastPage);
    }
}
