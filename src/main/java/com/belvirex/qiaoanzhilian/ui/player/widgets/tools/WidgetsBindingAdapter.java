/*
 * Lets layout XML set player widget state through custom boolean or float attributes, and each
 * adapter only forwards the bound value to one setter on the widget. Several attributes, such as
 * isShow, isLandscape and isOnePlusTwoMode, are declared more than once for different widget
 * classes. Data binding picks the overload whose first parameter matches the view the attribute
 * sits on, so supporting a new widget for an attribute means adding one more overload here.
 */
package com.belvirex.qiaoanzhilian.ui.player.widgets.tools;

import androidx.databinding.BindingAdapter;

import com.belvirex.qiaoanzhilian.ui.activity.jartc.BottomPanel;
import com.belvirex.qiaoanzhilian.ui.activity.play.CloudBannerView;
import com.belvirex.qiaoanzhilian.ui.player.widgets.NavigationBar;
import com.belvirex.qiaoanzhilian.ui.player.widgets.PlayerControlPanel;
import com.belvirex.qiaoanzhilian.ui.player.widgets.SolidPlayerControlPanel;
import com.belvirex.qiaoanzhilian.ui.player.widgets.monitor.MultiMonitorView;

/**
 * Widget的属性设置绑定适配器
 */
public class WidgetsBindingAdapter {

    /**
     * isShow is accepted here only on NavigationBar and PlayerControlPanel; on any other view type
     * this class offers no matching adapter.
     */
    @BindingAdapter("isShow")
    public static void bindShow(NavigationBar navigationBar, boolean show) {
        navigationBar.setShow(show);
    }

    @BindingAdapter("isShow")
    public static void bindShow(PlayerControlPanel panel, boolean show) {
        panel.setShow(show);
    }

    /**
     * isPlayBackState has overloads for both PlayerControlPanel and SolidPlayerControlPanel, so
     * either panel takes the same attribute in layouts.
     */
    @BindingAdapter("isPlayBackState")
    public static void bindPlayBackState(PlayerControlPanel panel, boolean playBackState) {
        panel.setPlayBackState(playBackState);
    }

    @BindingAdapter("isPlayBackState")
    public static void bindPlayBackState(SolidPlayerControlPanel panel, boolean playBackState) {
        panel.setPlayBackState(playBackState);
    }

    @BindingAdapter("isLiveEnable")
    public static void bindLiveEnable(PlayerControlPanel panel, boolean liveEnable) {
        panel.setLiveEnable(liveEnable);
    }

    @BindingAdapter("isLiveEnable")
    public static void bindLiveEnable(SolidPlayerControlPanel panel, boolean liveEnable) {
        panel.setLiveEnable(liveEnable);
    }

    /**
     * The isLandscape adapters all share the name bindFullScreen, but each one calls setLandscape
     * on its own widget type.
     */
    @BindingAdapter("isLandscape")
    public static void bindFullScreen(PlayerControlPanel panel, boolean landscape) {
        panel.setLandscape(landscape);
    }

    @BindingAdapter("isLandscape")
    public static void bindFullScreen(NavigationBar navigationBar, boolean landscape) {
        navigationBar.setLandscape(landscape);
    }

    @BindingAdapter("isLandscape")
    public static void bindFullScreen(MultiMonitorView multiMonitorView, boolean landscape) {
        multiMonitorView.setLandscape(landscape);
    }

    /**
     * Maps the singular attribute onto the widget's plural showMonitorNames call.
     */
    @BindingAdapter("showMonitorName")
    public static void bindShowMonitorName(MultiMonitorView multiMonitorView, boolean showMonitorName) {
        multiMonitorView.showMonitorNames(showMonitorName);
    }

    /**
     * The two layout-mode attributes are independent booleans, with one adapter each for
     * PlayerControlPanel, MultiMonitorView and BottomPanel.
     */
    @BindingAdapter("isOnePlusTwoMode")
    public static void bindOnePlusTwoMode(PlayerControlPanel panel, boolean onePlusTwoMode) {
        panel.setOnePlusTwoMode(onePlusTwoMode);
    }

    @BindingAdapter("isTwoPlusTwoMode")
    public static void bindTwoPlusTwoMode(PlayerControlPanel panel, boolean twoPlusTwoMode) {
        panel.setTwoPlusTwoMode(twoPlusTwoMode);
    }

    @BindingAdapter("isOnePlusTwoMode")
    public static void bindOnePlusTwoMode(MultiMonitorView multiMonitorView, boolean onePlusTwoMode) {
        multiMonitorView.setOnePlusTwoMode(onePlusTwoMode);
    }

    @BindingAdapter("isOnePlusTwoMode")
    public static void bindOnePlusTwoMode(BottomPanel bottomPanel, boolean onePlusTwoMode) {
        bottomPanel.setOnePlusTwoMode(onePlusTwoMode);
    }

    @BindingAdapter("isTwoPlusTwoMode")
    public static void bindTwoPlusTwoMode(MultiMonitorView multiMonitorView, boolean twoPlusTwoMode) {
        multiMonitorView.setTwoPlusTwoMode(twoPlusTwoMode);
    }

    @BindingAdapter("isTwoPlusTwoMode")
    public static void bindTwoPlusTwoMode(BottomPanel bottomPanel, boolean twoPlusTwoMode) {
        bottomPanel.setTwoPlusTwoMode(twoPlusTwoMode);
    }

    /**
     * BottomPanel names its setter setEnableLive, unlike the setLiveEnable used by the two control
     * panels.
     */
    @BindingAdapter("isLiveEnable")
    public static void bindLiveEnable(BottomPanel bottomPanel, boolean liveEnable) {
        bottomPanel.setEnableLive(liveEnable);
    }

    /**
     * isPlayBackPause goes to setPausePlay on both the plain and the solid control panel.
     */
    @BindingAdapter("isPlayBackPause")
    public static void bindingPlayBackPause(PlayerControlPanel panel, boolean isPause) {
        panel.setPausePlay(isPause);
    }

    @BindingAdapter("isPlayBackPause")
    public static void bindingPlayBackPause(SolidPlayerControlPanel panel, boolean isPause) {
        panel.setPausePlay(isPause);
    }

    /**
     * The only non-boolean attribute in this class; the float is passed to updateTopPadding
     * unchanged.
     */
    @BindingAdapter("bannerTopPadding")
    public static void bindingBannerTopPadding(CloudBannerView bannerView, float topPadding) {
        bannerView.updateTopPadding(topPadding);
    }
}
