/*
 * Draws a bottom tab bar with home, algo and mine tabs. Tapping a tab that is not already current
 * restyles all three and notifies the listener once. setCurrentPosition selects tabs through the
 * same click handlers, so both paths behave alike. The algo tab starts hidden at alpha 0, and taps
 * on it are ignored until updateTabLayout fades it in. At the same time, updateTabLayout slides
 * ll_bottom sideways by the algo tab's width.
 */
package com.belvirex.qiaoanzhilian.ali.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belvirex.qiaoanzhilian.R;
import com.warkiz.widget.SizeUtils;

public class HomeTabLayout  extends RelativeLayout {
    public static final int POSITION_HOME = 0;
    public static final int POSITION_ALGO = 1;
    public static final int POSITION_MINE = 2;

    /**
     * Stays -1 until init's simulated home click; after that it is always one of the three
     * POSITION constants.
     */
    private int currentPosition = -1;
    private View ll_bottom;
    private View tab_home;
    private View tab_algo;
    private View tab_mine;
    private View indicator_home;
    private View indicator_algo;
    private View indicator_mine;
    private TextView tv_home;
    private TextView tv_algo;
    private TextView tv_mine;

    private final Context context;
    private OnTabSelectedChangeListener onTabSelectedChangeListener;

    public HomeTabLayout(Context context) {
        this(context, null);
    }

    public HomeTabLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors chain to this one, so init runs exactly once per view.
     */
    public HomeTabLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        // Inflates with this view as root, so the layout's children become children of this
        // RelativeLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.home_tab_layout_view, this);
        ll_bottom = view.findViewById(R.id.ll_bottom);
        tab_home = view.findViewById(R.id.tab_home);
        tab_algo = view.findViewById(R.id.tab_algo);
        tab_mine = view.findViewById(R.id.tab_mine);
        indicator_home = view.findViewById(R.id.indicator_home);
        indicator_algo = view.findViewById(R.id.indicator_algo);
        indicator_mine = view.findViewById(R.id.indicator_mine);
        tv_home = view.findViewById(R.id.tv_home);
        tv_algo = view.findViewById(R.id.tv_algo);
        tv_mine = view.findViewById(R.id.tv_mine);

        // Only when the app's package name equals this one value, all three indicators get a 10 dp
        // bottom margin.
        if("com.belvirex.leanfu".equals(context.getPackageName())) {
            ((RelativeLayout.LayoutParams)indicator_home.getLayoutParams()).bottomMargin = SizeUtils.dp2px(context, 10);
            ((RelativeLayout.LayoutParams)indicator_algo.getLayoutParams()).bottomMargin = SizeUtils.dp2px(context, 10);
            ((RelativeLayout.LayoutParams)indicator_mine.getLayoutParams()).bottomMargin = SizeUtils.dp2px(context, 10);
        }

        // Alpha 0 hides the algo tab but keeps it in the layout, so it still has a width for
        // updateTabLayout to use.
        tab_algo.setAlpha(0);

        tab_home.setOnClickListener(v -> {
            // The guard stops re-tapping the current tab from restyling it or notifying the
            // listener again.
            if(currentPosition != POSITION_HOME) {
                currentPosition = POSITION_HOME;
                updateHomeTab(true);
                updateAlgoTab(false);
                updateMineTab(false);
                if(onTabSelectedChangeListener != null) {
                    onTabSelectedChangeListener.onTabSelectedChange(POSITION_HOME);
                }
            }
        });

        tab_algo.setOnClickListener(v -> {
            // Taps are ignored only while alpha is exactly 0. During the fade-in, any alpha above
            // 0 already lets the tab be selected.
            if(tab_algo.getAlpha() == 0) return;
            if(currentPosition != POSITION_ALGO) {
                currentPosition = POSITION_ALGO;
                updateHomeTab(false);
                updateAlgoTab(true);
                updateMineTab(false);
                if(onTabSelectedChangeListener != null) {
                    onTabSelectedChangeListener.onTabSelectedChange(POSITION_ALGO);
                }
            }
        });

        tab_mine.setOnClickListener(v -> {
            if(currentPosition != POSITION_MINE) {
                currentPosition = POSITION_MINE;
                updateHomeTab(false);
                updateAlgoTab(false);
                updateMineTab(true);
                if(onTabSelectedChangeListener != null) {
                    onTabSelectedChangeListener.onTabSelectedChange(POSITION_MINE);
                }
            }
        });

        // Selects home at construction. No listener can be set yet, so this first selection is
        // never reported.
        tab_home.callOnClick();
    }

    /**
     * A selected tab gets 22 sp bold text, the selected color and a visible indicator. An
     * unselected tab gets 18 sp regular text and an INVISIBLE indicator, which keeps its space in
     * the layout.
     */
    private void updateAlgoTab(boolean isSelected) {
        if(isSelected) {
            tv_algo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            tv_algo.setTextColor(getResources().getColor(R.color.home_tab_selected_color));
            tv_algo.setTypeface(Typeface.DEFAULT_BOLD);
            indicator_algo.setVisibility(View.VISIBLE);
        } else {
            tv_algo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_algo.setTextColor(getResources().getColor(R.color.home_tab_unselected_color));
            tv_algo.setTypeface(Typeface.DEFAULT);
            indicator_algo.setVisibility(View.INVISIBLE);
        }
    }

    private void updateHomeTab(boolean isSelected) {
        if(isSelected) {
            tv_home.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            tv_home.setTextColor(getResources().getColor(R.color.home_tab_selected_color));
            tv_home.setTypeface(Typeface.DEFAULT_BOLD);
            indicator_home.setVisibility(View.VISIBLE);
        } else {
            tv_home.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_home.setTextColor(getResources().getColor(R.color.home_tab_unselected_color));
            tv_home.setTypeface(Typeface.DEFAULT);
            indicator_home.setVisibility(View.INVISIBLE);
        }
    }

    private void updateMineTab(boolean isSelected) {
        if(isSelected) {
            tv_mine.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            tv_mine.setTextColor(getResources().getColor(R.color.home_tab_selected_color));
            tv_mine.setTypeface(Typeface.DEFAULT_BOLD);
            indicator_mine.setVisibility(View.VISIBLE);
        } else {
            tv_mine.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_mine.setTextColor(getResources().getColor(R.color.home_tab_unselected_color));
            tv_mine.setTypeface(Typeface.DEFAULT);
            indicator_mine.setVisibility(View.INVISIBLE);
        }
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Values other than the three constants do nothing. Asking for POSITION_ALGO while the tab is
     * at alpha 0 is also ignored by its click guard, so currentPosition stays unchanged.
     */
    public void setCurrentPosition(int position) {
        if(currentPosition != position) {
            switch (position) {
                case POSITION_HOME:
                    tab_home.callOnClick();
                    break;
                case POSITION_ALGO:
                    tab_algo.callOnClick();
                    break;
                case POSITION_MINE:
                    tab_mine.callOnClick();
                    break;
            }
        }
    }

    public void setOnTabSelectedChangeListener(OnTabSelectedChangeListener onTabSelectedChangeListener) {
        this.onTabSelectedChangeListener = onTabSelectedChangeListener;
    }

    public interface OnTabSelectedChangeListener {
        void onTabSelectedChange(int position);
    }


    /**
     * show slides ll_bottom from 0 to the algo tab's width and fades the tab from 0 to 1; hide
     * runs both in reverse. They play together over 500 ms. The width is read when the method is
     * called, so before layout it is 0 and nothing slides. Hiding does not change the selection,
     * so an algo tab that was selected remains currentPosition.
     */
    public void updateTabLayout(boolean show){
        ObjectAnimator animator1;
        ObjectAnimator animator2;
        if (show) {
            animator1 = ObjectAnimator.ofFloat(ll_bottom, "translationX", 0, tab_algo.getWidth());
            animator2 = ObjectAnimator.ofFloat(tab_algo, "alpha", 0, 1);
        } else {
            animator1 = ObjectAnimator.ofFloat(ll_bottom, "translationX", tab_algo.getWidth(), 0);
            animator2 = ObjectAnimator.ofFloat(tab_algo, "alpha", 1, 0);
        }

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(500);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.playTogether(animator1, animator2);
        animatorSet.start();

    }

}
