/*
 * Binds the camera live-player screen's views to ten variables that set how it is shown: full
 * screen, live enabled, monitor count, the one-plus-two and two-plus-two layouts, PTZ, the media
 * controller and a small notice. The constructor looks up all 36 views once. Each setter stores
 * its value, sets one bit in mDirtyFlags, notifies listeners and asks for a rebind.
 * executeBindings then reads and clears those bits under the instance lock, works out the
 * visibility values, and pushes to the views only the results whose inputs changed, through
 * WidgetsBindingAdapter and ViewAdapter.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter;
import com.belvirex.qiaoanzhilian.ui.player.widgets.tools.WidgetsBindingAdapter;

public class ActivityCameraLivePlayerBindingImpl extends ActivityCameraLivePlayerBinding {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, slots 10 to 35. Slots 0 to 9 are
        // the views with binding expressions, which mapBindings finds by tag rather than through
        // this map.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sv_multi_monitor, 10);
        sViewsWithIds.put(R.id.inner_content, 11);
        sViewsWithIds.put(R.id.constraint, 12);
        sViewsWithIds.put(R.id.four_picture_view, 13);
        sViewsWithIds.put(R.id.tv_quality_fake, 14);
        sViewsWithIds.put(R.id.steeringWheelView_land, 15);
        sViewsWithIds.put(R.id.status_view, 16);
        sViewsWithIds.put(R.id.zoom_rule_view, 17);
        sViewsWithIds.put(R.id.intercom_ptz_panel, 18);
        sViewsWithIds.put(R.id.rl_volume, 19);
        sViewsWithIds.put(R.id.tv_radio, 20);
        sViewsWithIds.put(R.id.sb_radio, 21);
        sViewsWithIds.put(R.id.tv_radio_value, 22);
        sViewsWithIds.put(R.id.tv_speaker, 23);
        sViewsWithIds.put(R.id.sb_speaker, 24);
        sViewsWithIds.put(R.id.tv_speaker_value, 25);
        sViewsWithIds.put(R.id.img_close_volume, 26);
        sViewsWithIds.put(R.id.zoom_guide_layout, 27);
        sViewsWithIds.put(R.id.zoom_guide_icon, 28);
        sViewsWithIds.put(R.id.zoom_guide_icon_2, 29);
        sViewsWithIds.put(R.id.tv_guide_zoom_2, 30);
        sViewsWithIds.put(R.id.zoom_know_tv, 31);
        sViewsWithIds.put(R.id.guide_layout, 32);
        sViewsWithIds.put(R.id.guide_iv, 33);
        sViewsWithIds.put(R.id.guide_tv1, 34);
        sViewsWithIds.put(R.id.tv_know, 35);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * One bit per input plus 0x400 for "rebind everything". Bits from 0x800 upward are only set on
     * a local copy inside executeBindings, to record which branch each derived value took. Starts
     * at -1 so every bit is set before the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ActivityCameraLivePlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 36 is the size of the bindings array, one slot per view index 0 to 35 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private ActivityCameraLivePlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are watched, which is why onFieldChange always returns
        // false. The casts must follow the order of the base class's view parameters, so a slot
        // index moved in the layout has to be moved here too.
        super(bindingComponent, root, 0
            , (com.belvirex.qiaoanzhilian.ui.activity.play.CloudBannerView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (com.belvirex.qiaoanzhilian.ui.player.widgets.PlayerControlPanel) bindings[2]
            , (com.belvirex.qiaoanzhilian.ui.activity.four_picture.FourPictureView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[33]
            , (android.widget.RelativeLayout) bindings[32]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[26]
            , (android.widget.RelativeLayout) bindings[11]
            , (com.belvirex.qiaoanzhilian.ui.player.widgets.IntercomPtzControlPanel) bindings[18]
            , (com.belvirex.qiaoanzhilian.ui.player.widgets.monitor.MultiMonitorView) bindings[1]
            , (com.belvirex.qiaoanzhilian.ui.player.widgets.NavigationBar) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[21]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[24]
            , (com.belvirex.lib_common_ui.view.SmallNotifyView) bindings[8]
            , (com.belvirex.qiaoanzhilian.ui.player.widgets.SolidPlayerControlPanel) bindings[5]
            , (com.belvirex.qiaoanzhilian.ui.activity.jartc.CameraStatusView) bindings[16]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelView) bindings[7]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelViewLand) bindings[15]
            , (com.belvirex.lib_common_ui.view.CustomScrollView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[35]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (com.belvirex.qiaoanzhilian.ui.activity.jartc.BottomPanel) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[28]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
            , (android.widget.RelativeLayout) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.ZoomRuleView) bindings[17]
            );
        // The views found by tag have that tag reset to null once they are held in fields.
        this.bannerView.setTag(null);
        this.centerView.setTag(null);
        this.controlPanel.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.multiMonitor.setTag(null);
        this.navigationBar.setTag(null);
        this.smallNotifyView.setTag(null);
        this.solidControlPanel.setTag(null);
        this.steeringWheelView2.setTag(null);
        this.viewBottom.setTag(null);
        setRootTag(root);
        // Sets the all-dirty bit so the first executeBindings pass applies every value, including
        // the defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR. It is enough because 0x400 is part of every mask that
                // executeBindings tests.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True between a setter or invalidateAll and the next executeBindings, which clears
            // the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (193 == variableId) {
            setTwoPlusTwoMode((boolean) variable);
        }
        else if (104 == variableId) {
            setLiveEnable((boolean) variable);
        }
        else if (107 == variableId) {
            setMonitorSize((int) variable);
        }
        else if (8 == variableId) {
            setConfigShowFourPics((boolean) variable);
        }
        else if (157 == variableId) {
            setShowSmallNotify((boolean) variable);
        }
        else if (144 == variableId) {
            setShowMediaController((boolean) variable);
        }
        else if (123 == variableId) {
            setPtzShow2((boolean) variable);
        }
        else if (115 == variableId) {
            setOnePlusTwoMode((boolean) variable);
        }
        else if (24 == variableId) {
            setFullScreen((boolean) variable);
        }
        else if (130 == variableId) {
            setShowAi((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTwoPlusTwoMode(boolean TwoPlusTwoMode) {
        this.mTwoPlusTwoMode = TwoPlusTwoMode;
        synchronized(this) {
            // Bit 0x1 marks twoPlusTwoMode as dirty. The other setters use 0x2, 0x4, 0x10, 0x20,
            // 0x40, 0x80 and 0x100.
            mDirtyFlags |= 0x1L;
        }
        // Tells registered listeners that this variable changed. The view itself is updated only
        // when requestRebind's scheduled pass runs.
        notifyPropertyChanged(193);
        super.requestRebind();
    }
    @Override
    public void setLiveEnable(boolean LiveEnable) {
        this.mLiveEnable = LiveEnable;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(104);
        super.requestRebind();
    }
    @Override
    public void setMonitorSize(int MonitorSize) {
        this.mMonitorSize = MonitorSize;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }
    @Override
    public void setConfigShowFourPics(boolean ConfigShowFourPics) {
        this.mConfigShowFourPics = ConfigShowFourPics;
    }
    @Override
    public void setShowSmallNotify(boolean ShowSmallNotify) {
        this.mShowSmallNotify = ShowSmallNotify;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(157);
        super.requestRebind();
    }
    @Override
    public void setShowMediaController(boolean ShowMediaController) {
        this.mShowMediaController = ShowMediaController;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(144);
        super.requestRebind();
    }
    @Override
    public void setPtzShow2(boolean PtzShow2) {
        this.mPtzShow2 = PtzShow2;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(123);
        super.requestRebind();
    }
    @Override
    public void setOnePlusTwoMode(boolean OnePlusTwoMode) {
        this.mOnePlusTwoMode = OnePlusTwoMode;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }
    @Override
    public void setFullScreen(boolean FullScreen) {
        this.mFullScreen = FullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setShowAi(boolean showAi) {
        this.mShowAi = showAi;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared inside the lock, so a setter racing with this pass
            // marks its bit for the next pass rather than losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied into locals once, so the whole pass uses one consistent set of values.
        boolean twoPlusTwoMode = mTwoPlusTwoMode;
        boolean showSmallNotify = mShowSmallNotify;
        boolean fullScreen = mFullScreen;
        boolean showMediaController = mShowMediaController;
        int monitorSize = mMonitorSize;
        boolean liveEnable = mLiveEnable;
        boolean onePlusTwoMode = mOnePlusTwoMode;
        boolean ptzShow2 = mPtzShow2;

        // 0x422 covers showMediaController, liveEnable and invalidateAll. Bit 0x8000000 records
        // that showMediaController is false, the only case where !liveEnable must be computed.
        if ((dirtyFlags & 0x422L) != 0) {
            if (showMediaController) {
                dirtyFlags |= 0x10000000L;
            } else {
                dirtyFlags |= 0x8000000L;
            }
        }
        // 0x5c1 covers every input of the steering wheel value: twoPlusTwoMode, ptzShow2,
        // onePlusTwoMode, fullScreen and invalidateAll.
        if ((dirtyFlags & 0x5c1L) != 0) {
            if (ptzShow2) {
                dirtyFlags |= 0x1000000L;
            } else {
                dirtyFlags |= 0x800000L;
            }
        }
        if ((dirtyFlags & 0x485L) != 0) {
            if ((dirtyFlags & 0x40000485L) != 0) {
                if (onePlusTwoMode) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
        }

        boolean centerViewVisible = false;
        boolean notFullScreen;
        // notFullScreen is computed here only if fullScreen, showSmallNotify, monitorSize or a
        // mode bit is dirty. Otherwise it stays false until the steering-wheel path recomputes it
        // further down.
        if ((dirtyFlags & 0x595L) != 0) {
            notFullScreen = !fullScreen;
            if ((dirtyFlags & 0x510L) != 0) {
                if (notFullScreen) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
            if ((dirtyFlags & 0x585L) != 0) {
                if (notFullScreen) {
                    dirtyFlags |= 0x40000000L;
                } else {
                    dirtyFlags |= 0x20000000L;
                }
            }
        } else {
            notFullScreen = false;
        }

        // For example, showMediaController false and liveEnable false gives notLiveEnable true, so
        // the navigation bar is shown.
        boolean notLiveEnable = (dirtyFlags & 0x8000000L) != 0 ? !liveEnable : false;

        // ptzShow2 && !onePlusTwoMode
        boolean ptzWithoutOnePlusTwo;
        if ((dirtyFlags & 0x1000000L) != 0) {
            if ((dirtyFlags & 0x40000485L) != 0) {
                if (onePlusTwoMode) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
            ptzWithoutOnePlusTwo = !onePlusTwoMode;
        } else {
            ptzWithoutOnePlusTwo = false;
        }
        if ((dirtyFlags & 0x5c1L) != 0) {
            if (!ptzShow2) {
                ptzWithoutOnePlusTwo = false;
            }
            if (ptzWithoutOnePlusTwo) {
                dirtyFlags |= 0x4000000L;
            } else {
                dirtyFlags |= 0x2000000L;
            }
        } else {
            ptzWithoutOnePlusTwo = false;
        }

        // showMediaController || !liveEnable
        boolean navigationBarShow = (dirtyFlags & 0x422L) != 0 ? (showMediaController ? true : notLiveEnable) : false;

        // ptzShow2 && !onePlusTwoMode && !twoPlusTwoMode
        boolean steeringWheelAllowed;
        if ((dirtyFlags & 0x4000000L) != 0) {
            // Reached only when ptzShow2 && !onePlusTwoMode holds, which adds !twoPlusTwoMode to
            // the condition.
            steeringWheelAllowed = !twoPlusTwoMode;
        } else {
            steeringWheelAllowed = false;
        }
        if ((dirtyFlags & 0x5c1L) != 0) {
            if (!ptzWithoutOnePlusTwo) {
                steeringWheelAllowed = false;
            }
            if (steeringWheelAllowed) {
                dirtyFlags |= 0x400000L;
            } else {
                dirtyFlags |= 0x200000L;
            }
        } else {
            steeringWheelAllowed = false;
        }

        // Recomputes notFullScreen when only ptzShow2 changed. That bit is outside the 0x595 test
        // above, and without this the steering wheel would read false here.
        if ((dirtyFlags & 0x400000L) != 0) {
            notFullScreen = !fullScreen;
            if ((dirtyFlags & 0x510L) != 0) {
                if (notFullScreen) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
            if ((dirtyFlags & 0x585L) != 0) {
                if (notFullScreen) {
                    dirtyFlags |= 0x40000000L;
                } else {
                    dirtyFlags |= 0x20000000L;
                }
            }
        }

        // For example, ptzShow2 true, both layout modes off and fullScreen false shows the
        // steering wheel. Setting any of these the other way hides it.
        boolean steeringWheelVisible = (dirtyFlags & 0x5c1L) != 0 && steeringWheelAllowed ? notFullScreen : false;

        if ((dirtyFlags & 0x40000000L) != 0) {
            if ((dirtyFlags & 0x40000485L) != 0) {
                if (onePlusTwoMode) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
        }

        // the small notify view is only shown outside full screen
        if ((dirtyFlags & 0x510L) == 0 || !notFullScreen) {
            showSmallNotify = false;
        }

        // onePlusTwoMode || twoPlusTwoMode
        boolean anyMultiMode;
        // Bit 0x40000000 marks notFullScreen true and is included so anyMultiMode is also computed
        // for the centre-view path.
        if ((dirtyFlags & 0x40000485L) != 0) {
            if (onePlusTwoMode) {
                anyMultiMode = true;
            } else {
                anyMultiMode = twoPlusTwoMode;
            }
            if ((dirtyFlags & 0x485L) != 0) {
                if (anyMultiMode) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x40000000L) != 0) {
                if (anyMultiMode) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
        } else {
            anyMultiMode = false;
        }

        boolean fewMonitors;
        boolean solidPanelVisible;
        if ((dirtyFlags & 0x2800L) != 0) {
            fewMonitors = (dirtyFlags & 0x2000L) != 0 && monitorSize < 3;
            solidPanelVisible = (dirtyFlags & 0x800L) != 0 && monitorSize == 1;
        } else {
            solidPanelVisible = false;
            fewMonitors = false;
        }

        float noPadding = 0.0F;
        float bannerTopPadding;
        if ((dirtyFlags & 0x485L) != 0) {
            if (anyMultiMode) {
                solidPanelVisible = true;
            }
            boolean solidPanelHidden = !solidPanelVisible;
            dirtyFlags |= solidPanelHidden ? 0x100000L : 0x80000L;
            // The result is solidPanelVisible = anyMultiMode || monitorSize == 1. When the solid
            // panel is hidden, for example with two monitors and no layout mode, the banner gets
            // dp_12 of top padding. Otherwise it gets none.
            bannerTopPadding = solidPanelHidden ? bannerView.getResources().getDimension(R.dimen.dp_12) : noPadding;
        } else {
            solidPanelVisible = false;
            bannerTopPadding = 0.0F;
        }

        if ((dirtyFlags & 0x40000000L) != 0) {
            if (anyMultiMode) {
                fewMonitors = true;
            }
        } else {
            // Full screen leaves fewMonitors false, so the centre view is hidden however many
            // monitors there are.
            fewMonitors = false;
        }
        if ((dirtyFlags & 0x585L) != 0 && notFullScreen) {
            // centerViewVisible = !fullScreen && (anyMultiMode || monitorSize < 3). For example,
            // monitorSize 2 outside full screen shows it, and monitorSize 3 with no layout mode
            // hides it.
            centerViewVisible = fewMonitors;
        }

        // Views are written only when their input bits are dirty, so unchanged values cause no
        // adapter calls.
        if ((dirtyFlags & 0x485L) != 0) {
            WidgetsBindingAdapter.bindingBannerTopPadding(bannerView, bannerTopPadding);
            ViewAdapter.isVisible(solidControlPanel, solidPanelVisible);
        }
        if ((dirtyFlags & 0x585L) != 0) {
            ViewAdapter.isVisible(centerView, centerViewVisible);
        }
        if ((dirtyFlags & 0x500L) != 0) {
            WidgetsBindingAdapter.bindFullScreen(controlPanel, fullScreen);
            WidgetsBindingAdapter.bindFullScreen(multiMonitor, fullScreen);
            WidgetsBindingAdapter.bindFullScreen(navigationBar, fullScreen);
            // notFullScreen is reliable here because 0x500 lies inside the 0x595 test that
            // computed it.
            ViewAdapter.isVisible(viewBottom, notFullScreen);
        }
        if ((dirtyFlags & 0x402L) != 0) {
            WidgetsBindingAdapter.bindLiveEnable(controlPanel, liveEnable);
            WidgetsBindingAdapter.bindLiveEnable(solidControlPanel, liveEnable);
            WidgetsBindingAdapter.bindLiveEnable(viewBottom, liveEnable);
        }
        if ((dirtyFlags & 0x480L) != 0) {
            WidgetsBindingAdapter.bindOnePlusTwoMode(controlPanel, onePlusTwoMode);
            WidgetsBindingAdapter.bindOnePlusTwoMode(multiMonitor, onePlusTwoMode);
            WidgetsBindingAdapter.bindOnePlusTwoMode(viewBottom, onePlusTwoMode);
        }
        if ((dirtyFlags & 0x401L) != 0) {
            WidgetsBindingAdapter.bindTwoPlusTwoMode(controlPanel, twoPlusTwoMode);
            WidgetsBindingAdapter.bindTwoPlusTwoMode(multiMonitor, twoPlusTwoMode);
            WidgetsBindingAdapter.bindTwoPlusTwoMode(viewBottom, twoPlusTwoMode);
        }
        if ((dirtyFlags & 0x420L) != 0) {
            WidgetsBindingAdapter.bindShow(controlPanel, showMediaController);
            WidgetsBindingAdapter.bindShowMonitorName(multiMonitor, showMediaController);
        }
        if ((dirtyFlags & 0x422L) != 0) {
            // navigationBarShow is showMediaController || !liveEnable.
            WidgetsBindingAdapter.bindShow(navigationBar, navigationBarShow);
        }
        if ((dirtyFlags & 0x510L) != 0) {
            // showSmallNotify was cleared above when fullScreen is true, so the notice is never
            // shown in full screen.
            ViewAdapter.isVisible(smallNotifyView, showSmallNotify);
        }
        if ((dirtyFlags & 0x5c1L) != 0) {
            ViewAdapter.isVisible(steeringWheelView2, steeringWheelVisible);
        }
    }
}
