// Stand-in for the Curtain guide library (not served): dims the window except for the highlighted views and shows a
// top layout over it, in a full-screen dialog; its click listeners and show/dismiss callbacks are called.
package com.qw.curtain.lib;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class Curtain {

    public interface CallBack {
        void onShow(IGuide iGuide);

        void onDismiss(IGuide iGuide);
    }

    private final FragmentActivity mActivity;
    private final List<View> mHollows = new ArrayList<>();
    private final SparseArray<OnViewInTopClickListener> mTopViewListeners = new SparseArray<>();
    private int mTopLayoutRes;
    private CallBack mCallBack;
    private int mCurtainColor = 0xAA000000;

    public Curtain(FragmentActivity activity) {
        mActivity = activity;
    }

    /** Highlights (leaves undimmed) the given view. */
    public Curtain with(View which) {
        if (which != null) {
            mHollows.add(which);
        }
        return this;
    }

    public Curtain setTopView(int layoutId) {
        mTopLayoutRes = layoutId;
        return this;
    }

    public Curtain addOnTopViewClickListener(int viewId, OnViewInTopClickListener listener) {
        mTopViewListeners.put(viewId, listener);
        return this;
    }

    public Curtain setCallBack(CallBack callBack) {
        mCallBack = callBack;
        return this;
    }

    public void show() {
        if (mActivity.isFinishing()) {
            return;
        }
        new Guide().show();
    }

    /**
     * The Curtain library shows its guide through a DialogFragment; this stub uses a plain Dialog,
     * so the guide is not restored when the activity is recreated.
     */
    private class Guide extends Dialog implements IGuide {
        Guide() {
            super(mActivity, android.R.style.Theme_Translucent_NoTitleBar);
        }

        @Override
        public void show() {
            FrameLayout root = new FrameLayout(getContext());
            root.addView(new HollowView(getContext()), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (mTopLayoutRes != 0) {
                View top = LayoutInflater.from(getContext()).inflate(mTopLayoutRes, root, false);
                root.addView(top);
                for (int i = 0; i < mTopViewListeners.size(); i++) {
                    final OnViewInTopClickListener listener = mTopViewListeners.valueAt(i);
                    View target = top.findViewById(mTopViewListeners.keyAt(i));
                    if (target != null) {
                        target.setOnClickListener(v -> listener.onClick(v, this));
                    }
                }
            }
            setContentView(root);
            setCancelable(false);
            setOnDismissListener(d -> {
                if (mCallBack != null) mCallBack.onDismiss(this);
            });
            super.show();
            if (mCallBack != null) mCallBack.onShow(this);
        }

        @Override
        public void dismissGuide() {
            dismiss();
        }
    }

    /** Paints the curtain colour with a hole over each highlighted view. */
    private class HollowView extends View {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int[] mLoc = new int[2];
        private final int[] mSelf = new int[2];

        HollowView(Context context) {
            super(context);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(mCurtainColor);
            getLocationOnScreen(mSelf);
            for (View hollow : mHollows) {
                hollow.getLocationOnScreen(mLoc);
                float l = mLoc[0] - mSelf[0], t = mLoc[1] - mSelf[1];
                canvas.drawRect(new RectF(l, t, l + hollow.getWidth(), t + hollow.getHeight()), mPaint);
            }
        }
    }
}
