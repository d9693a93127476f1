/*
 * Drives the visibility, enabled and selected states of the views in a playback screen layout from
 * about thirty boolean and int variables, using Android data binding. The constructor collects the
 * views from the inflated hierarchy into a 123-slot array, passes most of them to the superclass
 * and keeps the rest in mboundView fields, then schedules a full bind. Most setters store their
 * value, set one bit in mDirtyFlags under the object lock and request a rebind. executeBindings
 * later takes and clears both dirty words, derives combined conditions such as controller or title
 * visibility, and pushes only the results whose inputs changed through ViewAdapter and
 * CustomBindAdapter. The two dirty words are the state shared between the setter side and the
 * binding pass.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.lib_common_ui.view.CustomScrollView2;
import com.belvirex.lib_common_ui.view.StrokeTextView;
import com.belvirex.p2p.view.SoftMonitor;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityGunBallSdPlaybackNewThreeBindingImpl extends ActivityGunBallSdPlaybackNewThreeBinding  {

    /**
     * Null because this binding handles no included layouts; it is passed to mapBindings alongside
     * the id table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to fixed slots 55 to 122 of the bindings array, so mapBindings can place views
     * it finds by id. Slots 0 to 54 hold views located through their binding tags, which the
     * constructor clears afterwards.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.nest_scroll_view, 55);
        sViewsWithIds.put(R.id.camera_layout, 56);
        sViewsWithIds.put(R.id.lin_live_content, 57);
        sViewsWithIds.put(R.id.soft_monitor, 58);
        sViewsWithIds.put(R.id.tv_rate1, 59);
        sViewsWithIds.put(R.id.ball_name_tv, 60);
        sViewsWithIds.put(R.id.iv_player_thumb, 61);
        sViewsWithIds.put(R.id.play_btn_layout_ball, 62);
        sViewsWithIds.put(R.id.lin_live_content2, 63);
        sViewsWithIds.put(R.id.lin_live_content2_gun1, 64);
        sViewsWithIds.put(R.id.soft_monitor2, 65);
        sViewsWithIds.put(R.id.gun1_name_tv, 66);
        sViewsWithIds.put(R.id.tv_gun_time, 67);
        sViewsWithIds.put(R.id.iv_player_thumb2, 68);
        sViewsWithIds.put(R.id.tv_rate2, 69);
        sViewsWithIds.put(R.id.lin_overexposure_gun, 70);
        sViewsWithIds.put(R.id.overexposure_konw_gun_tv, 71);
        sViewsWithIds.put(R.id.lin_live_content2_gun2, 72);
        sViewsWithIds.put(R.id.soft_monitor3, 73);
        sViewsWithIds.put(R.id.gun2_name_tv, 74);
        sViewsWithIds.put(R.id.iv_player_thumb3, 75);
        sViewsWithIds.put(R.id.tv_rate3, 76);
        sViewsWithIds.put(R.id.play_btn_layout_gun, 77);
        sViewsWithIds.put(R.id.iv_close_full_screen, 78);
        sViewsWithIds.put(R.id.tv_title1, 79);
        sViewsWithIds.put(R.id.capacity_layout_land, 80);
        sViewsWithIds.put(R.id.iv_capacity_land, 81);
        sViewsWithIds.put(R.id.tv_capacity_land, 82);
        sViewsWithIds.put(R.id.lin_record_time, 83);
        sViewsWithIds.put(R.id.tv_record_time, 84);
        sViewsWithIds.put(R.id.tv_multiple_land, 85);
        sViewsWithIds.put(R.id.lin_no_card, 86);
        sViewsWithIds.put(R.id.tv_sd_status_name, 87);
        sViewsWithIds.put(R.id.tv_please_check, 88);
        sViewsWithIds.put(R.id.tv_sd_status, 89);
        sViewsWithIds.put(R.id.ll_cloud_guide_tips, 90);
        sViewsWithIds.put(R.id.tv_cloud_tips, 91);
        sViewsWithIds.put(R.id.btn_cloud, 92);
        sViewsWithIds.put(R.id.play_btn_layout, 93);
        sViewsWithIds.put(R.id.tv_play_btn, 94);
        sViewsWithIds.put(R.id.wake_device_tv, 95);
        sViewsWithIds.put(R.id.wake_device_btn, 96);
        sViewsWithIds.put(R.id.wake_progressBar, 97);
        sViewsWithIds.put(R.id.linOffLine, 98);
        sViewsWithIds.put(R.id.offline_time_tv, 99);
        sViewsWithIds.put(R.id.offLine_help_tv, 100);
        sViewsWithIds.put(R.id.frame_power_on_prompt, 101);
        sViewsWithIds.put(R.id.tv_power_on_prompt, 102);
        sViewsWithIds.put(R.id.tv_camera_switch_title, 103);
        sViewsWithIds.put(R.id.tv_begin_time, 104);
        sViewsWithIds.put(R.id.sb_time, 105);
        sViewsWithIds.put(R.id.tv_end_time, 106);
        sViewsWithIds.put(R.id.lin_screen, 107);
        sViewsWithIds.put(R.id.lin_date_pricker, 108);
        sViewsWithIds.put(R.id.next_day_iv, 109);
        sViewsWithIds.put(R.id.rl, 110);
        sViewsWithIds.put(R.id.rv_event_list, 111);
        sViewsWithIds.put(R.id.timeRuleViewPort, 112);
        sViewsWithIds.put(R.id.tv_scan_time, 113);
        sViewsWithIds.put(R.id.tv_mode_switch, 114);
        sViewsWithIds.put(R.id.tv_title, 115);
        sViewsWithIds.put(R.id.capacity_layout, 116);
        sViewsWithIds.put(R.id.iv_capacity, 117);
        sViewsWithIds.put(R.id.tv_capacity, 118);
        sViewsWithIds.put(R.id.return_back, 119);
        sViewsWithIds.put(R.id.guide_layout1, 120);
        sViewsWithIds.put(R.id.guide_iv, 121);
        // The highest slot here, 122, is why the public constructor asks mapBindings for an array
        // of 123 entries; adding a view id means raising both together.
        sViewsWithIds.put(R.id.guide_tv1, 122);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Like mboundView0 above, each of these fields holds a view that receives a binding expression
     * but is not handed to the superclass constructor; the number in the name is its slot in the
     * bindings array.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @NonNull
    private final android.widget.LinearLayout mboundView12;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView13;
    @NonNull
    private final android.widget.LinearLayout mboundView14;
    @NonNull
    private final android.widget.LinearLayout mboundView15;
    @NonNull
    private final android.widget.LinearLayout mboundView17;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView18;
    @NonNull
    private final android.widget.LinearLayout mboundView19;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView20;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView21;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView24;
    @NonNull
    private final android.widget.LinearLayout mboundView25;
    @NonNull
    private final android.widget.FrameLayout mboundView29;
    @NonNull
    private final android.widget.LinearLayout mboundView30;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView32;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView35;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView36;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView37;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView41;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView44;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView8;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView9;

    /**
     * The setters set the low bits from 0x1 (showEventListSeekbar) up to 0x80000000 (isShutdown),
     * one bit per variable in declaration order. Bit 32 (0x100000000) forces every binding to run.
     * Higher bits appear only in the local copy inside executeBindings, where they record which
     * side of a derived condition was taken. The -1 start value is overwritten by invalidateAll at
     * the end of the constructor.
     */
    private long mDirtyFlags = -1L;
    /**
     * Second word of branch bits for executeBindings. The setters never touch it and invalidateAll
     * zeroes it, so bits are set only in the local copy used during a binding pass.
     */
    private long mDirtyFlags_1 = -1L;

    /**
     * Entry point used when the layout is inflated. mapBindings walks root and fills 123 slots,
     * putting tagged views at their binding index and id-matched views at the slots listed in
     * sViewsWithIds.
     */
    public ActivityGunBallSdPlaybackNewThreeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 123, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled slot array. Every cast below assumes the layout put a view of exactly
     * that type in that slot, so a layout edit without matching slot types fails with
     * ClassCastException during construction.
     */
    private ActivityGunBallSdPlaybackNewThreeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding tracks, which fits onFieldChange
        // ignoring every change. The remaining arguments are the named views, cast from their
        // slots in the order of the superclass constructor's parameters.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[60], (LinearLayout) bindings[38], (AppCompatTextView) bindings[92],
                (RelativeLayout) bindings[56], (LinearLayout) bindings[116], (LinearLayout) bindings[80], (LinearLayout) bindings[43],
                (AppCompatTextView) bindings[45], (FrameLayout) bindings[101], (AppCompatImageView) bindings[121],
                (RelativeLayout) bindings[120], (AppCompatTextView) bindings[122], (AppCompatTextView) bindings[66],
                (AppCompatTextView) bindings[74], (AppCompatImageView) bindings[117], (AppCompatImageView) bindings[81],
                (AppCompatImageView) bindings[78], (AppCompatImageView) bindings[54], (AppCompatImageView) bindings[31],
                (AppCompatImageView) bindings[61], (AppCompatImageView) bindings[68], (AppCompatImageView) bindings[75],
                (AppCompatImageView) bindings[16], (AppCompatImageView) bindings[26], (AppCompatImageView) bindings[47],
                (LinearLayout) bindings[39], (LinearLayout) bindings[46], (LinearLayoutCompat) bindings[33], (QMUILinearLayout) bindings[108],
                (LinearLayout) bindings[51], (ConstraintLayout) bindings[57], (RelativeLayout) bindings[63],
                (ConfigurableFrameLayout) bindings[3], (RelativeLayout) bindings[64], (RelativeLayout) bindings[72],
                (LinearLayout) bindings[86], (LinearLayoutCompat) bindings[98], (LinearLayout) bindings[70], (LinearLayout) bindings[83],
                (LinearLayout) bindings[107], (LinearLayoutCompat) bindings[34], (LinearLayoutCompat) bindings[11], (LinearLayout) bindings[90],
                (LinearLayout) bindings[28], (LinearLayout) bindings[27], (CustomScrollView2) bindings[55], (AppCompatImageView) bindings[109],
                (AppCompatTextView) bindings[100], (AppCompatTextView) bindings[99], (AppCompatTextView) bindings[71],
                (FrameLayout) bindings[93], (LinearLayout) bindings[62], (LinearLayout) bindings[77], (AppCompatImageView) bindings[42],
                (SmartRefreshLayout) bindings[49], (AppCompatImageView) bindings[119], (RelativeLayout) bindings[110],
                (RelativeLayout) bindings[50], (RecyclerView) bindings[111], (SeekBar) bindings[105], (AppCompatImageView) bindings[6],
                (SoftMonitor) bindings[58], (SoftMonitor) bindings[65], (SoftMonitor) bindings[73], (NewTimeRuleView) bindings[23],
                (NewTimeRuleView) bindings[112], (ConstraintLayout) bindings[52], (StrokeTextView) bindings[1],
                (AppCompatTextView) bindings[104], (AppCompatTextView) bindings[103], (AppCompatTextView) bindings[118],
                (AppCompatTextView) bindings[82], (AppCompatTextView) bindings[91], (AppCompatImageView) bindings[53],
                (AppCompatTextView) bindings[106], (StrokeTextView) bindings[4], (StrokeTextView) bindings[5], (AppCompatTextView) bindings[67],
                (TextView) bindings[114], (AppCompatTextView) bindings[40], (AppCompatTextView) bindings[85], (TextView) bindings[7],
                (AppCompatTextView) bindings[94], (TextView) bindings[88], (AppCompatTextView) bindings[102], (AppCompatTextView) bindings[59],
                (AppCompatTextView) bindings[69], (AppCompatTextView) bindings[76], (AppCompatTextView) bindings[84],
                (AppCompatTextView) bindings[113], (AppCompatTextView) bindings[22], (AppCompatTextView) bindings[48], (TextView) bindings[89],
                (TextView) bindings[87], (AppCompatTextView) bindings[115], (AppCompatTextView) bindings[79], (AppCompatTextView) bindings[96],
                (AppCompatTextView) bindings[95], (ProgressBar) bindings[97]);
        // Clears the binding tags that mapBindings used to find these views, so the tags do not
        // stay on the views after construction.
        this.bottomLayout.setTag(null);
        this.datePickerLayout.setTag(null);
        this.datePickerTv.setTag(null);
        this.ivDeviceSetting.setTag(null);
        this.ivPauseOrPlay.setTag(null);
        this.ivRecord.setTag(null);
        this.ivReplay.setTag(null);
        this.ivScreen.setTag(null);
        this.layoutMultiple.setTag(null);
        this.layoutScreen.setTag(null);
        this.linController.setTag(null);
        this.linEmptyEvent.setTag(null);
        this.linLiveContent2Configurable.setTag(null);
        this.linVideoController.setTag(null);
        this.linVideoControllerLand.setTag(null);
        this.llLivePause.setTag(null);
        this.llSleepMask.setTag(null);
        // Slot 0 is the layout root. Its tag is cleared like the others before setRootTag stores
        // this binding on it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (androidx.appcompat.widget.AppCompatImageView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView17 = (android.widget.LinearLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (androidx.appcompat.widget.AppCompatImageView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.LinearLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (androidx.appcompat.widget.AppCompatImageView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (androidx.appcompat.widget.AppCompatImageView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView24 = (androidx.appcompat.widget.AppCompatImageView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (android.widget.LinearLayout) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView29 = (android.widget.FrameLayout) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView30 = (android.widget.LinearLayout) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView32 = (androidx.appcompat.widget.AppCompatImageView) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView35 = (androidx.appcompat.widget.AppCompatImageView) bindings[35];
        this.mboundView35.setTag(null);
        this.mboundView36 = (androidx.appcompat.widget.AppCompatImageView) bindings[36];
        this.mboundView36.setTag(null);
        this.mboundView37 = (androidx.appcompat.widget.AppCompatImageView) bindings[37];
        this.mboundView37.setTag(null);
        this.mboundView41 = (androidx.appcompat.widget.AppCompatTextView) bindings[41];
        this.mboundView41.setTag(null);
        this.mboundView44 = (androidx.appcompat.widget.AppCompatImageView) bindings[44];
        this.mboundView44.setTag(null);
        this.mboundView8 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (androidx.appcompat.widget.AppCompatImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.preDayIv.setTag(null);
        this.refreshLayout.setTag(null);
        this.rlTimeAxis.setTag(null);
        this.smallWindowIv.setTag(null);
        this.timeRuleViewLand.setTag(null);
        this.titleInclude.setTag(null);
        this.tvBallTime.setTag(null);
        this.tvDeviceShare.setTag(null);
        this.tvGun1Time.setTag(null);
        this.tvGun2Time.setTag(null);
        this.tvMultiple.setTag(null);
        this.tvNoVideoTime.setTag(null);
        this.tvScanTimeLand.setTag(null);
        this.tvScreen.setTag(null);
        // Associates this binding with the root view, so the binding can later be looked up from
        // the view.
        setRootTag(root);
        // Schedules the first full pass, so every view gets its state from the default field
        // values before any setter runs.
        invalidateAll();
    }

    /**
     * Replaces the pending bits, rather than OR-ing into them, with bit 32 alone. Every
     * view-update mask in executeBindings includes 0x100000000, so the next pass recomputes and
     * applies each binding. Any pending setter bits are dropped, since all bindings run anyway.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100000000L;
                mDirtyFlags_1 = 0x0L;
        }
        // Called outside the lock; the base class decides when executeBindings actually runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags_1 != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Each id is the constant the binding library assigned to a variable name. The casts
            // unbox, so a null or a boxed value of another type throws instead of returning false.
            if (139 == variableId) {
                setShowEventListSeekbar((boolean) variable);
            }
            else if (55 == variableId) {
                setIsFast((boolean) variable);
            }
            else if (114 == variableId) {
                setNoVideoTime((boolean) variable);
            }
            else if (27 == variableId) {
                // This is the only int variable. It selects which of the three time labels is
                // visible.
                setGun2Pos((int) variable);
            }
            else if (71 == variableId) {
                setIsPauseOrPlay((boolean) variable);
            }
            else if (72 == variableId) {
                setIsPlackPause((boolean) variable);
            }
            else if (86 == variableId) {
                setIsSelfDevice((boolean) variable);
            }
            else if (169 == variableId) {
                setSmallWindows((boolean) variable);
            }
            else if (87 == variableId) {
                setIsShareHasVoicePermissions((boolean) variable);
            }
            else if (69 == variableId) {
                setIsOpenSound((boolean) variable);
            }
            else if (1 == variableId) {
                setBallFullScreen((boolean) variable);
            }
            else if (122 == variableId) {
                setPtzShow((boolean) variable);
            }
            else if (54 == variableId) {
                setIsEventListMode((boolean) variable);
            }
            else if (144 == variableId) {
                setShowMediaController((boolean) variable);
            }
            else if (46 == variableId) {
                setIsCowelf((boolean) variable);
            }
            else if (24 == variableId) {
                setFullScreen((boolean) variable);
            }
            else if (199 == variableId) {
                setVolumeSelected((boolean) variable);
            }
            else if (74 == variableId) {
                setIsPlayBackFast((boolean) variable);
            }
            else if (125 == variableId) {
                setReplayIsShow((boolean) variable);
            }
            else if (29 == variableId) {
                setHasData((boolean) variable);
            }
            else if (18 == variableId) {
                setErrorShowTitle((boolean) variable);
            }
            else if (124 == variableId) {
                setRecording((boolean) variable);
            }
            else if (96 == variableId) {
                setIsSleep((boolean) variable);
            }
            else if (20 == variableId) {
                setEventListItemClick((boolean) variable);
            }
            else if (83 == variableId) {
                setIsScrollToTop((boolean) variable);
            }
            else if (121 == variableId) {
                setPtzSelected((boolean) variable);
            }
            else if (104 == variableId) {
                setLiveEnable((boolean) variable);
            }
            else if (36 == variableId) {
                setInitShowToolbar((boolean) variable);
            }
            else if (75 == variableId) {
                setIsPlaybackState((boolean) variable);
            }
            else if (63 == variableId) {
                setIsLivePause((boolean) variable);
            }
            else if (64 == variableId) {
                setIsLocal((boolean) variable);
            }
            else if (95 == variableId) {
                setIsShutdown((boolean) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setShowEventListSeekbar(boolean ShowEventListSeekbar) {
        this.mShowEventListSeekbar = ShowEventListSeekbar;
        // The lock guards only the dirty word. The field write above happens outside it, and
        // executeBindings reads the fields after releasing its own lock.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(139);
        super.requestRebind();
    }
    @Override
    public void setIsFast(boolean IsFast) {
        this.mIsFast = IsFast;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }
    @Override
    public void setNoVideoTime(boolean NoVideoTime) {
        this.mNoVideoTime = NoVideoTime;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(114);
        super.requestRebind();
    }
    @Override
    public void setGun2Pos(int Gun2Pos) {
        this.mGun2Pos = Gun2Pos;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setIsPauseOrPlay(boolean IsPauseOrPlay) {
        this.mIsPauseOrPlay = IsPauseOrPlay;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
    @Override
    public void setIsPlackPause(boolean IsPlackPause) {
        this.mIsPlackPause = IsPlackPause;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Override
    public void setIsSelfDevice(boolean IsSelfDevice) {
        this.mIsSelfDevice = IsSelfDevice;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }
    @Override
    public void setSmallWindows(boolean SmallWindows) {
        this.mSmallWindows = SmallWindows;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(169);
        super.requestRebind();
    }
    @Override
    public void setIsShareHasVoicePermissions(boolean IsShareHasVoicePermissions) {
        this.mIsShareHasVoicePermissions = IsShareHasVoicePermissions;
    }
    @Override
    public void setIsOpenSound(boolean IsOpenSound) {
        this.mIsOpenSound = IsOpenSound;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    @Override
    public void setBallFullScreen(boolean BallFullScreen) {
        this.mBallFullScreen = BallFullScreen;
    }
    @Override
    public void setPtzShow(boolean PtzShow) {
        this.mPtzShow = PtzShow;
    }
    @Override
    public void setIsEventListMode(boolean IsEventListMode) {
        this.mIsEventListMode = IsEventListMode;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    @Override
    public void setShowMediaController(boolean ShowMediaController) {
        this.mShowMediaController = ShowMediaController;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(144);
        super.requestRebind();
    }
    @Override
    public void setIsCowelf(boolean IsCowelf) {
        this.mIsCowelf = IsCowelf;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    @Override
    public void setFullScreen(boolean FullScreen) {
        this.mFullScreen = FullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setVolumeSelected(boolean VolumeSelected) {
        this.mVolumeSelected = VolumeSelected;
    }
    @Override
    public void setIsPlayBackFast(boolean IsPlayBackFast) {
        this.mIsPlayBackFast = IsPlayBackFast;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }
    @Override
    public void setReplayIsShow(boolean ReplayIsShow) {
        this.mReplayIsShow = ReplayIsShow;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }
    @Override
    public void setHasData(boolean HasData) {
        this.mHasData = HasData;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setErrorShowTitle(boolean ErrorShowTitle) {
        this.mErrorShowTitle = ErrorShowTitle;
        synchronized(this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setRecording(boolean Recording) {
        this.mRecording = Recording;
        synchronized(this) {
            mDirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }
    @Override
    public void setIsSleep(boolean IsSleep) {
        this.mIsSleep = IsSleep;
        synchronized(this) {
            mDirtyFlags |= 0x400000L;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }
    @Override
    public void setEventListItemClick(boolean EventListItemClick) {
        this.mEventListItemClick = EventListItemClick;
        synchronized(this) {
            mDirtyFlags |= 0x800000L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setIsScrollToTop(boolean IsScrollToTop) {
        this.mIsScrollToTop = IsScrollToTop;
        synchronized(this) {
            mDirtyFlags |= 0x1000000L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }
    @Override
    public void setPtzSelected(boolean PtzSelected) {
        this.mPtzSelected = PtzSelected;
    }
    @Override
    public void setLiveEnable(boolean LiveEnable) {
        this.mLiveEnable = LiveEnable;
        synchronized(this) {
            mDirtyFlags |= 0x4000000L;
        }
        notifyPropertyChanged(104);
        super.requestRebind();
    }
    @Override
    public void setInitShowToolbar(boolean InitShowToolbar) {
        this.mInitShowToolbar = InitShowToolbar;
        synchronized(this) {
            mDirtyFlags |= 0x8000000L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Override
    public void setIsPlaybackState(boolean IsPlaybackState) {
        this.mIsPlaybackState = IsPlaybackState;
        synchronized(this) {
            mDirtyFlags |= 0x10000000L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }
    @Override
    public void setIsLivePause(boolean IsLivePause) {
        this.mIsLivePause = IsLivePause;
        synchronized(this) {
            mDirtyFlags |= 0x20000000L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    @Override
    public void setIsLocal(boolean IsLocal) {
        this.mIsLocal = IsLocal;
        synchronized(this) {
            mDirtyFlags |= 0x40000000L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    @Override
    public void setIsShutdown(boolean IsShutdown) {
        this.mIsShutdown = IsShutdown;
        synchronized(this) {
            mDirtyFlags |= 0x80000000L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        long dirtyFlags_1 = 0;
        // Snapshot and clear happen together under the lock. A setter running during the pass sets
        // a fresh bit and schedules another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlags_1 = mDirtyFlags_1;
            mDirtyFlags_1 = 0;
        }
        // The fields are read after the lock is released. A value written concurrently may be
        // picked up now, and it is picked up again on the next pass that its dirty bit triggers.
        boolean showEventListSeekbar = mShowEventListSeekbar;
        boolean isFast = mIsFast;
        boolean noVideoTime = mNoVideoTime;
        int gun2Pos = mGun2Pos;
        boolean isPauseOrPlay = mIsPauseOrPlay;
        boolean isPlackPause = mIsPlackPause;
        boolean isSelfDevice = mIsSelfDevice;
        boolean smallWindows = mSmallWindows;
        boolean isOpenSound = mIsOpenSound;
        boolean isEventListMode = mIsEventListMode;
        boolean showMediaController = mShowMediaController;
        boolean isCowelf = mIsCowelf;
        boolean fullScreen = mFullScreen;
        boolean isPlayBackFast = mIsPlayBackFast;
        boolean replayIsShow = mReplayIsShow;
        boolean hasData = mHasData;
        boolean errorShowTitle = mErrorShowTitle;
        boolean recording = mRecording;
        boolean isSleep = mIsSleep;
        boolean eventListItemClick = mEventListItemClick;
        boolean isScrollToTop = mIsScrollToTop;
        boolean liveEnable = mLiveEnable;
        boolean initShowToolbar = mInitShowToolbar;
        boolean isPlaybackState = mIsPlaybackState;
        boolean isLivePause = mIsLivePause;
        boolean isLocal = mIsLocal;
        boolean isShutdown = mIsShutdown;
        // Constant false, used as the off side of soundButtonEnable.
        boolean fallback = false;
        boolean gun2PosIsOne;
        boolean gun2PosIsZero;
        boolean gun2PosIsTwo;
        // 0x100000008 is gun2Pos's bit plus the full-rebind bit. When neither is set, the three
        // flags stay false, but the label block below is skipped as well, so those false values
        // are never applied.
        if ((dirtyFlags & 0x100000008L) != 0) {
            gun2PosIsOne = gun2Pos == 1;
            gun2PosIsZero = gun2Pos == 0;
            if (gun2Pos == 2) {
                gun2PosIsTwo = true;
            } else {
                gun2PosIsTwo = false;
            }
        } else {
            gun2PosIsTwo = false;
            gun2PosIsOne = false;
            gun2PosIsZero = false;
        }
        // mark the dirty bits of the expressions that depend on each changed variable
        long selfDeviceDirty = dirtyFlags & 0x140000040L;
        // Records which side of isSelfDevice will be used. Bit 0x1000000 in the second word means
        // isLocal must be read for showDeviceShare; bit 0x800000 means it need not be.
        if (selfDeviceDirty != 0 && selfDeviceDirty != 0) {
            dirtyFlags_1 |= isSelfDevice ? 0x1000000L : 0x800000L;
        }
        boolean notEventListMode;
        // Marks the branches that depend on isEventListMode whenever one of their inputs is dirty.
        // For example, a change of hasData (0x80000) lies in the 0x100081000 mask, so the
        // event-mode branch is recorded and the empty-event view can be recomputed.
        if ((dirtyFlags & 0x1140c1004L) != 0) {
            if ((dirtyFlags & 0x100081000L) != 0) {
                // Bit 0x1000 in the second word records that event-list mode is on, which makes
                // hasData relevant to both the refresh list and the empty-event view.
                if (isEventListMode) {
                    dirtyFlags |= 0x400000000000000L;
                    dirtyFlags_1 |= 0x1000L;
                } else {
                    dirtyFlags |= 0x200000000000000L;
                    dirtyFlags_1 |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x114041004L) != 0) {
                // 0x10000 in the second word records that isEventListMode is true for the replay
                // chain; a later step then reads isPlaybackState's branches.
                dirtyFlags_1 |= isEventListMode ? 0x10000L : 0x8000L;
            }
            if ((dirtyFlags & 0x100001000L) != 0) {
                notEventListMode = !isEventListMode;
                // Bit 0x1000000000 is set only when the landscape controller is shown. On first
                // entry it is normally clear, and the same check is repeated after that bit may
                // have been set.
                if ((dirtyFlags & 0x1000000000L) != 0) {
                    dirtyFlags |= notEventListMode ? 0x1000000000000000L : 0x800000000000000L;
                }
            } else {
                notEventListMode = false;
            }
        } else {
            notEventListMode = false;
        }
        // Records the showMediaController branch for the three conditions that begin with it, each
        // only if one of its inputs is dirty. These are the portrait controller (0x40/0x20), the
        // landscape controller (0x400000/0x200000) and the event-list controller
        // (0x40000000/0x20000000) in the second word.
        if ((dirtyFlags & 0x11d94b005L) != 0) {
            if ((dirtyFlags & 0x10910a000L) != 0) {
                dirtyFlags_1 |= showMediaController ? 0x40L : 0x20L;
            }
            if ((dirtyFlags & 0x11084b004L) != 0) {
                dirtyFlags_1 |= showMediaController ? 0x400000L : 0x200000L;
            }
            if ((dirtyFlags & 0x104003001L) != 0) {
                dirtyFlags_1 |= showMediaController ? 0x40000000L : 0x20000000L;
            }
        }
        boolean notFullScreen;
        // fullScreen branches: 0x40000000000 notes fullScreen is true, so smallWindows is needed
        // for the gun content area. 0x40000 in the second word notes fullScreen is true for the
        // fullscreen-only video time label.
        if ((dirtyFlags & 0x100008084L) != 0) {
            if ((dirtyFlags & 0x100008080L) != 0) {
                if (fullScreen) {
                    dirtyFlags |= 0x40000000000L;
                } else {
                    dirtyFlags |= 0x20000000000L;
                }
            }
            if ((dirtyFlags & 0x100008004L) != 0) {
                if (fullScreen) {
                    dirtyFlags_1 |= 0x40000L;
                } else {
                    dirtyFlags_1 |= 0x20000L;
                }
            }
            if ((dirtyFlags & 0x100008000L) != 0) {
                // notFullScreen is computed here only when fullScreen or the full-rebind bit is
                // dirty. Otherwise the later blocks compute it on demand when a branch bit asks
                // for it.
                notFullScreen = !fullScreen;
            } else {
                notFullScreen = false;
            }
        } else {
            notFullScreen = false;
        }
        // liveEnable branches: 0x400000000 asks for isPlayBackFast (sound),
        // 0x100000000000/0x80000000000 pick the date-picker side, 0x1 in the second word asks for
        // isShutdown (live tools), and 0x100000000/0x80000000 pick the record-layout side.
        if ((dirtyFlags & 0x184220004L) != 0) {
            if ((dirtyFlags & 0x184020000L) != 0) {
                if (liveEnable) {
                    dirtyFlags |= 0x400000000L;
                } else {
                    dirtyFlags |= 0x200000000L;
                }
            }
            if ((dirtyFlags & 0x104000004L) != 0) {
                if (liveEnable) {
                    dirtyFlags |= 0x100000000000L;
                } else {
                    dirtyFlags |= 0x80000000000L;
                }
            }
            if ((dirtyFlags & 0x184000000L) != 0) {
                if (liveEnable) {
                    dirtyFlags_1 |= 0x1L;
                } else {
                    dirtyFlags |= 0x8000000000000000L;
                }
            }
            if ((dirtyFlags & 0x104200000L) != 0) {
                dirtyFlags_1 |= liveEnable ? 0x100000000L : 0x80000000L;
            }
        }
        // isPlaybackState branches: 0x400000000000 means noVideoTime is needed for
        // playbackWithVideo, and 0x4 in the second word means isPauseOrPlay is needed for the
        // pause/play button's visibility.
        if ((dirtyFlags & 0x114000014L) != 0) {
            if ((dirtyFlags & 0x114000004L) != 0) {
                dirtyFlags |= isPlaybackState ? 0x400000000000L : 0x200000000000L;
            }
            if ((dirtyFlags & 0x110000010L) != 0) {
                dirtyFlags_1 |= isPlaybackState ? 0x4L : 0x2L;
            }
        }
        // Second chance for the event-list branches. Bit 0x40000000 of the second word means
        // showMediaController is true and the event-list controller needs isEventListMode, so its
        // branches are recorded even when only showMediaController changed.
        if ((dirtyFlags_1 & 0x40000000L) != 0) {
            if ((dirtyFlags & 0x100081000L) != 0) {
                if (isEventListMode) {
                    dirtyFlags |= 0x400000000000000L;
                    dirtyFlags_1 |= 0x1000L;
                } else {
                    dirtyFlags |= 0x200000000000000L;
                    dirtyFlags_1 |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x114041004L) != 0) {
                dirtyFlags_1 |= isEventListMode ? 0x10000L : 0x8000L;
            }
        }
        // Same idea for fullScreen. 0x400000 (landscape controller) or 0x40 (portrait controller)
        // in the second word means showMediaController is true and fullScreen must be read; for
        // the portrait case notFullScreen is computed here.
        if ((dirtyFlags_1 & 0x400040L) != 0) {
            if ((dirtyFlags & 0x100008080L) != 0) {
                if (fullScreen) {
                    dirtyFlags |= 0x40000000000L;
                } else {
                    dirtyFlags |= 0x20000000000L;
                }
            }
            if ((dirtyFlags & 0x100008004L) != 0) {
                if (fullScreen) {
                    dirtyFlags_1 |= 0x40000L;
                } else {
                    dirtyFlags_1 |= 0x20000L;
                }
            }
            if ((dirtyFlags_1 & 0x40L) != 0) {
                notFullScreen = !fullScreen;
            }
        }
        boolean showDeviceShare;
        // Provisional value; it is cleared below unless isSelfDevice holds.
        if ((dirtyFlags_1 & 0x1000000L) != 0) {
            showDeviceShare = !isLocal;
        } else {
            showDeviceShare = false;
        }
        // showControllerPortrait is showMediaController && !fullScreen. With showMediaController
        // true and fullScreen false it is true, and bit 0x4000000000000000 then skips the
        // scroll-to-top alternative for the title.
        long portraitControllerDirty = dirtyFlags & 0x10910a000L;
        boolean showControllerPortrait;
        if (portraitControllerDirty != 0) {
            if (showMediaController) {
                showControllerPortrait = notFullScreen;
            } else {
                showControllerPortrait = false;
            }
            if (portraitControllerDirty != 0) {
                dirtyFlags |= showControllerPortrait ? 0x4000000000000000L : 0x2000000000000000L;
            }
        } else {
            showControllerPortrait = false;
        }
        boolean showControllerLand;
        // showControllerLand is showMediaController && fullScreen, the landscape counterpart. Its
        // branch bits decide whether the landscape time rule (0x1000000000) and the landscape
        // playback chain (0x40000000000000) need further inputs.
        if ((dirtyFlags & 0x11084b004L) != 0) {
            if (showMediaController) {
                showControllerLand = fullScreen;
            } else {
                showControllerLand = false;
            }
            if ((dirtyFlags & 0x10080b000L) != 0) {
                if (showControllerLand) {
                    dirtyFlags |= 0x1000000000L;
                } else {
                    dirtyFlags |= 0x800000000L;
                }
            }
            if ((dirtyFlags & 0x11004a004L) != 0) {
                dirtyFlags |= showControllerLand ? 0x40000000000000L : 0x20000000000000L;
            }
        } else {
            showControllerLand = false;
        }
        // The final showDeviceShare is isSelfDevice && !isLocal. For isSelfDevice true and isLocal
        // false the share label is shown; any other pair hides it.
        if ((dirtyFlags & 0x140000040L) == 0 || !isSelfDevice) {
            showDeviceShare = false;
        }
        // controllerInEventList is showMediaController && isEventListMode; its second-word bit
        // 0x10000000 or 0x8000000 records which side was taken for the seekbar chain.
        long eventListControllerDirty = dirtyFlags & 0x104003001L;
        boolean controllerInEventList;
        if (eventListControllerDirty != 0) {
            if (showMediaController) {
                controllerInEventList = isEventListMode;
            } else {
                controllerInEventList = false;
            }
            if (eventListControllerDirty != 0) {
                dirtyFlags_1 |= controllerInEventList ? 0x10000000L : 0x8000000L;
            }
        } else {
            controllerInEventList = false;
        }
        // When the landscape controller is shown, isEventListMode is needed for the landscape time
        // rule. Its branches and notEventListMode are therefore evaluated here, even if only
        // fullScreen or showMediaController changed.
        if ((dirtyFlags & 0x1000000000L) != 0) {
            if ((dirtyFlags & 0x100081000L) != 0) {
                if (isEventListMode) {
                    dirtyFlags |= 0x400000000000000L;
                    dirtyFlags_1 |= 0x1000L;
                } else {
                    dirtyFlags |= 0x200000000000000L;
                    dirtyFlags_1 |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x114041004L) != 0) {
                dirtyFlags_1 |= isEventListMode ? 0x10000L : 0x8000L;
            }
            notEventListMode = !isEventListMode;
            if ((dirtyFlags & 0x1000000000L) != 0) {
                dirtyFlags |= notEventListMode ? 0x1000000000000000L : 0x800000000000000L;
            }
        }
        long scrollToTopDirty = dirtyFlags & 0x2000000000000000L;
        // Reached when the portrait controller is hidden. The title then depends on isScrollToTop,
        // and 0x4000000000 marks that notFullScreen is needed for it.
        if (scrollToTopDirty != 0 && scrollToTopDirty != 0) {
            dirtyFlags |= isScrollToTop ? 0x4000000000L : 0x2000000000L;
        }
        // The landscape controller is shown, so isPlaybackState's branches are needed for the
        // landscape playback chain.
        if ((dirtyFlags & 0x40000000000000L) != 0) {
            if ((dirtyFlags & 0x114000004L) != 0) {
                dirtyFlags |= isPlaybackState ? 0x400000000000L : 0x200000000000L;
            }
            if ((dirtyFlags & 0x110000010L) != 0) {
                dirtyFlags_1 |= isPlaybackState ? 0x4L : 0x2L;
            }
        }
        // landPlayback is showControllerLand && isPlaybackState. When it is true, bit
        // 0x10000000000 asks for !replayIsShow.
        long landPlaybackDirty = dirtyFlags & 0x11004a004L;
        boolean landPlayback;
        if (landPlaybackDirty != 0) {
            if (showControllerLand) {
                landPlayback = isPlaybackState;
            } else {
                landPlayback = false;
            }
            if (landPlaybackDirty != 0) {
                dirtyFlags |= landPlayback ? 0x10000000000L : 0x8000000000L;
            }
        } else {
            landPlayback = false;
        }
        // showEventListSeekbar is narrowed in place to controllerInEventList &&
        // showEventListSeekbar. Its branch bit 0x4000000000000 then asks for liveEnable.
        long seekbarDirty = dirtyFlags & 0x104003001L;
        if (seekbarDirty != 0) {
            if (!controllerInEventList) {
                showEventListSeekbar = false;
            }
            if (seekbarDirty != 0) {
                dirtyFlags |= showEventListSeekbar ? 0x4000000000000L : 0x2000000000000L;
            }
        } else {
            showEventListSeekbar = false;
        }
        // isScrollToTop is true while the portrait controller is hidden, so fullScreen is read
        // here for the title condition.
        if ((dirtyFlags & 0x4000000000L) != 0) {
            if ((dirtyFlags & 0x100008080L) != 0) {
                if (fullScreen) {
                    dirtyFlags |= 0x40000000000L;
                } else {
                    dirtyFlags |= 0x20000000000L;
                }
            }
            if ((dirtyFlags & 0x100008004L) != 0) {
                if (fullScreen) {
                    dirtyFlags_1 |= 0x40000L;
                } else {
                    dirtyFlags_1 |= 0x20000L;
                }
            }
            notFullScreen = !fullScreen;
        }
        boolean notReplayIsShow;
        // Provisional value; it is narrowed by landPlayback below.
        if ((dirtyFlags & 0x10000000000L) != 0) {
            notReplayIsShow = !replayIsShow;
        } else {
            notReplayIsShow = false;
        }
        // This parses as ((A && B) || C) ? false : !hasData, which reduces to !hasData exactly
        // when bit 0x1000 of the second word is set, that is, when isEventListMode was seen true;
        // otherwise the result is false.
        boolean showEmptyEvent = (dirtyFlags & 0x400000000000000L) == 0 && (dirtyFlags_1 & 0x1000L) == 0
                || (dirtyFlags_1 & 0x1000L) == 0 ? false : !hasData;
        boolean showTimeRuleLand;
        // Provisional landscape time-rule value, read only when the landscape controller is shown
        // in event-list mode: a clicked event item hides the rule.
        if ((dirtyFlags & 0x800000000000000L) != 0) {
            showTimeRuleLand = !eventListItemClick;
        } else {
            showTimeRuleLand = false;
        }
        // The event-list seekbar condition holds, so liveEnable is needed; its branches are
        // recorded the same way as in the earlier liveEnable block.
        if ((dirtyFlags & 0x4000000000000L) != 0) {
            if ((dirtyFlags & 0x184020000L) != 0) {
                if (liveEnable) {
                    dirtyFlags |= 0x400000000L;
                } else {
                    dirtyFlags |= 0x200000000L;
                }
            }
            if ((dirtyFlags & 0x104000004L) != 0) {
                if (liveEnable) {
                    dirtyFlags |= 0x100000000000L;
                } else {
                    dirtyFlags |= 0x80000000000L;
                }
            }
            if ((dirtyFlags & 0x184000000L) != 0) {
                if (liveEnable) {
                    dirtyFlags_1 |= 0x1L;
                } else {
                    dirtyFlags |= 0x8000000000000000L;
                }
            }
            if ((dirtyFlags & 0x104200000L) != 0) {
                dirtyFlags_1 |= liveEnable ? 0x100000000L : 0x80000000L;
            }
        }
        // isEventListMode was true for the replay chain, so isPlaybackState's branches are
        // recorded.
        if ((dirtyFlags_1 & 0x10000L) != 0) {
            if ((dirtyFlags & 0x114000004L) != 0) {
                dirtyFlags |= isPlaybackState ? 0x400000000000L : 0x200000000000L;
            }
            if ((dirtyFlags & 0x110000010L) != 0) {
                dirtyFlags_1 |= isPlaybackState ? 0x4L : 0x2L;
            }
        }
        boolean showTitleByScroll;
        // Partial title condition, isScrollToTop && !fullScreen, evaluated only when the portrait
        // controller is hidden.
        if ((dirtyFlags & 0x2000000000000000L) != 0 && isScrollToTop) {
            showTitleByScroll = notFullScreen;
        } else {
            showTitleByScroll = false;
        }
        long replayLandDirty = dirtyFlags & 0x11004a004L;
        if (replayLandDirty != 0) {
            // notReplayIsShow becomes landPlayback && !replayIsShow, which gates the landscape
            // replay button together with hasVideoTime.
            if (!landPlayback) {
                notReplayIsShow = false;
            }
            if (replayLandDirty != 0) {
                dirtyFlags |= notReplayIsShow ? 0x100000000000000L : 0x80000000000000L;
            }
        } else {
            notReplayIsShow = false;
        }
        // linController visibility is showMediaController && isEventListMode &&
        // showEventListSeekbar && liveEnable. For example, it is hidden as soon as liveEnable is
        // false, whatever the other three are.
        boolean showController = (dirtyFlags & 0x104003001L) != 0 && showEventListSeekbar ? liveEnable : false;
        // Outside event-list mode both the list and the empty view are hidden. In event-list mode,
        // hasData true shows refreshLayout and false shows linEmptyEvent.
        if ((dirtyFlags & 0x100081000L) != 0) {
            if (!isEventListMode) {
                hasData = false;
            }
            if (!isEventListMode) {
                showEmptyEvent = false;
            }
        } else {
            hasData = false;
            showEmptyEvent = false;
        }
        // The final landscape time-rule condition is showControllerLand && (!isEventListMode ||
        // !eventListItemClick). With the landscape controller shown and event-list mode off, it is
        // true regardless of eventListItemClick.
        if ((dirtyFlags & 0x1000000000L) != 0) {
            if (notEventListMode) {
                showTimeRuleLand = true;
            }
        } else {
            showTimeRuleLand = false;
        }
        long eventListPlaybackDirty = dirtyFlags & 0x114041004L;
        boolean eventListPlayback;
        // eventListPlayback is isEventListMode && isPlaybackState; it narrows replayIsShow for the
        // portrait replay button.
        if (eventListPlaybackDirty != 0) {
            if (isEventListMode) {
                eventListPlayback = isPlaybackState;
            } else {
                eventListPlayback = false;
            }
            if (eventListPlaybackDirty != 0) {
                dirtyFlags_1 |= eventListPlayback ? 0x4000000L : 0x2000000L;
            }
        } else {
            eventListPlayback = false;
        }
        if ((dirtyFlags & 0x10080b000L) == 0 || !showControllerLand) {
            showTimeRuleLand = false;
        }
        long titleDirty = dirtyFlags & 0x10910a000L;
        if (titleDirty != 0) {
            // The title-by-scroll condition becomes showControllerPortrait || (isScrollToTop &&
            // !fullScreen). Bit 0x80000 in the second word is set when it is false.
            if (showControllerPortrait) {
                showTitleByScroll = true;
            }
            if (titleDirty != 0) {
                dirtyFlags_1 |= showTitleByScroll ? 0x100000L : 0x80000L;
            }
        } else {
            showTitleByScroll = false;
        }
        boolean hasVideoTime;
        // hasVideoTime is !noVideoTime, read when either isPlaybackState was seen true
        // (0x400000000000) or the landscape replay chain needs it (0x100000000000000).
        if ((dirtyFlags & 0x100400000000000L) != 0) {
            hasVideoTime = !noVideoTime;
        } else {
            hasVideoTime = false;
        }
        long playbackStateDirty = dirtyFlags & 0x114000004L;
        boolean playbackWithVideo;
        // playbackWithVideo is isPlaybackState && !noVideoTime. It enables the pause/play button,
        // mboundView41 and tvMultiple, and shows mboundView14.
        if (playbackStateDirty != 0) {
            if (isPlaybackState) {
                playbackWithVideo = hasVideoTime;
            } else {
                playbackWithVideo = false;
            }
            if (playbackStateDirty != 0) {
                dirtyFlags_1 |= playbackWithVideo ? 0x10L : 0x8L;
            }
        } else {
            playbackWithVideo = false;
        }
        // showReplayLand is landPlayback && !replayIsShow && !noVideoTime. Example: fullScreen,
        // controller shown, playback on, replay not shown and video present makes mboundView24
        // visible.
        boolean showReplayLand = (dirtyFlags & 0x11004a004L) != 0 && notReplayIsShow ? hasVideoTime : false;
        // isPauseOrPlay is narrowed to isPlaybackState && isPauseOrPlay, so the pause/play button
        // is hidden outside playback.
        if ((dirtyFlags & 0x110000010L) == 0 || !isPlaybackState) {
            isPauseOrPlay = false;
        }
        // errorShowTitle is widened to showTitleByScroll || errorShowTitle. When the result is
        // false, 0x200 in the second word hands the decision to initShowToolbar.
        if (titleDirty != 0) {
            if (showTitleByScroll) {
                errorShowTitle = true;
            }
            if (titleDirty != 0) {
                dirtyFlags_1 |= errorShowTitle ? 0x400L : 0x200L;
            }
        } else {
            errorShowTitle = false;
        }
        // replayIsShow is narrowed to eventListPlayback && replayIsShow. When it is true, 0x4000
        // in the second word asks for noVideoTime.
        if (eventListPlaybackDirty != 0) {
            if (!eventListPlayback) {
                replayIsShow = false;
            }
            if (eventListPlaybackDirty != 0) {
                dirtyFlags_1 |= replayIsShow ? 0x4000L : 0x2000L;
            }
        } else {
            replayIsShow = false;
        }
        if ((dirtyFlags_1 & 0x4000L) != 0) {
            hasVideoTime = !noVideoTime;
        }
        // playbackWithVideo is true, so liveEnable is needed for multipleEnable and its branches
        // are recorded.
        if ((dirtyFlags_1 & 0x10L) != 0) {
            if ((dirtyFlags & 0x184020000L) != 0) {
                if (liveEnable) {
                    dirtyFlags |= 0x400000000L;
                } else {
                    dirtyFlags |= 0x200000000L;
                }
            }
            if ((dirtyFlags & 0x104000004L) != 0) {
                if (liveEnable) {
                    dirtyFlags |= 0x100000000000L;
                } else {
                    dirtyFlags |= 0x80000000000L;
                }
            }
            if ((dirtyFlags & 0x184000000L) != 0) {
                if (liveEnable) {
                    dirtyFlags_1 |= 0x1L;
                } else {
                    dirtyFlags |= 0x8000000000000000L;
                }
            }
            if ((dirtyFlags & 0x104200000L) != 0) {
                dirtyFlags_1 |= liveEnable ? 0x100000000L : 0x80000000L;
            }
        }
        // The combined title condition is false, so initShowToolbar decides. 0x10000000000000
        // marks that fullScreen must then be read.
        long initToolbarDirty = dirtyFlags_1 & 0x200L;
        if (initToolbarDirty != 0 && initToolbarDirty != 0) {
            dirtyFlags |= initShowToolbar ? 0x10000000000000L : 0x8000000000000L;
        }
        // multipleEnable is playbackWithVideo && liveEnable and enables layoutMultiple; isFast
        // separately decides whether layoutMultiple is visible.
        boolean multipleEnable = (dirtyFlags & 0x114000004L) != 0 && playbackWithVideo ? liveEnable : false;
        long replayDirty = dirtyFlags & 0x114041004L;
        boolean replayWithVideo;
        // replayWithVideo is replayIsShow (already narrowed) && !noVideoTime. When it is true,
        // 0x1000000000000 asks for liveEnable.
        if (replayDirty != 0) {
            if (replayIsShow) {
                replayWithVideo = hasVideoTime;
            } else {
                replayWithVideo = false;
            }
            if (replayDirty != 0) {
                dirtyFlags |= replayWithVideo ? 0x1000000000000L : 0x800000000000L;
            }
        } else {
            replayWithVideo = false;
        }
        // The toolbar is initially shown, so fullScreen is read for the title and notFullScreen is
        // computed here.
        if ((dirtyFlags & 0x10000000000000L) != 0) {
            if ((dirtyFlags & 0x100008080L) != 0) {
                if (fullScreen) {
                    dirtyFlags |= 0x40000000000L;
                } else {
                    dirtyFlags |= 0x20000000000L;
                }
            }
            if ((dirtyFlags & 0x100008004L) != 0) {
                if (fullScreen) {
                    dirtyFlags_1 |= 0x40000L;
                } else {
                    dirtyFlags_1 |= 0x20000L;
                }
            }
            notFullScreen = !fullScreen;
        }
        // replayWithVideo is true, so liveEnable is needed for the portrait replay button.
        if ((dirtyFlags & 0x1000000000000L) != 0) {
            if ((dirtyFlags & 0x184020000L) != 0) {
                if (liveEnable) {
                    dirtyFlags |= 0x400000000L;
                } else {
                    dirtyFlags |= 0x200000000L;
                }
            }
            if ((dirtyFlags & 0x104000004L) != 0) {
                if (liveEnable) {
                    dirtyFlags |= 0x100000000000L;
                } else {
                    dirtyFlags |= 0x80000000000L;
                }
            }
            if ((dirtyFlags & 0x184000000L) != 0) {
                if (liveEnable) {
                    dirtyFlags_1 |= 0x1L;
                } else {
                    dirtyFlags |= 0x8000000000000000L;
                }
            }
            if ((dirtyFlags & 0x104200000L) != 0) {
                dirtyFlags_1 |= liveEnable ? 0x100000000L : 0x80000000L;
            }
        }
        long replayVisibleDirty = dirtyFlags & 0x114041004L;
        // showReplay for ivReplay is isEventListMode && isPlaybackState && replayIsShow &&
        // !noVideoTime && liveEnable; clearing any one of the five hides the button.
        boolean showReplay = replayVisibleDirty != 0 && replayWithVideo ? liveEnable : false;
        // titleInclude visibility is the combined title condition, or else initShowToolbar &&
        // !fullScreen. For example, with only initShowToolbar true and fullScreen false, the title
        // is still shown.
        boolean showTitle = (dirtyFlags_1 & 0x200L) != 0 && initShowToolbar ? notFullScreen : false;
        long titleIncludeDirty = dirtyFlags & 0x10910a000L;
        if (titleIncludeDirty != 0) {
            if (errorShowTitle) {
                showTitle = true;
            }
        } else {
            showTitle = false;
        }
        // Reads noVideoTime for the fullscreen-only time label when fullScreen was seen true
        // (0x40000 in the second word).
        if (((dirtyFlags & 0x80000000000L) != 0 || (dirtyFlags_1 & 0x40000L) != 0)
                && (dirtyFlags_1 & 0x40000L) != 0) {
            hasVideoTime = !noVideoTime;
        }
        // !smallWindows is read only when fullScreen is true, since that is the only case where
        // the gun content area depends on it.
        boolean notSmallWindows = (dirtyFlags & 0x40000000000L) != 0 ? !smallWindows : false;
        boolean soundEnable;
        if ((dirtyFlags & 0x400000000L) != 0) {
            soundEnable = !isPlayBackFast;
        } else {
            soundEnable = false;
        }
        boolean notShutdown;
        // Read when liveEnable is true, for the live tools; the same value is read again below
        // when the sound condition needs it.
        if ((dirtyFlags_1 & 0x1L) != 0) {
            notShutdown = !isShutdown;
        } else {
            notShutdown = false;
        }
        long soundDirty = dirtyFlags & 0x184020000L;
        // soundEnable is liveEnable && !isPlayBackFast, which enables mboundView20. When it is
        // true, 0x100 in the second word asks for isShutdown.
        if (soundDirty != 0) {
            if (!liveEnable) {
                soundEnable = false;
            }
            if (soundDirty != 0) {
                dirtyFlags_1 |= soundEnable ? 0x100L : 0x80L;
            }
        } else {
            soundEnable = false;
        }
        long gunContentDirty = dirtyFlags & 0x100008080L;
        // showGunContent is !(fullScreen && !smallWindows). With fullScreen false it is visible;
        // with fullScreen true it is hidden when smallWindows is false and visible when
        // smallWindows is true.
        boolean showGunContent = gunContentDirty != 0 ? !(!fullScreen ? false : notSmallWindows) : false;
        long datePickerDirty = dirtyFlags & 0x104000004L;
        boolean datePickerEnable;
        if (datePickerDirty != 0) {
            // datePickerEnable is liveEnable || noVideoTime. For example, liveEnable false with
            // noVideoTime true leaves the date controls enabled, and both false disables them.
            datePickerEnable = liveEnable ? true : noVideoTime;
        } else {
            datePickerEnable = false;
        }
        long liveToolDirty = dirtyFlags & 0x184000000L;
        boolean liveToolEnable;
        if (liveToolDirty != 0) {
            // liveToolEnable is liveEnable && !isShutdown and enables mboundView35, mboundView36
            // and mboundView37.
            liveToolEnable = liveEnable ? notShutdown : false;
        } else {
            liveToolEnable = false;
        }
        long videoTimeDirty = dirtyFlags & 0x100008004L;
        // mboundView12 is visible only when fullScreen && !noVideoTime.
        if (videoTimeDirty == 0 || !fullScreen) {
            hasVideoTime = false;
        }
        long recordLayoutDirty = dirtyFlags & 0x104200000L;
        boolean recordLayoutEnable;
        if (recordLayoutDirty != 0) {
            // recordLayoutEnable is liveEnable || recording, so mboundView15 stays enabled during
            // a recording even when liveEnable is false.
            recordLayoutEnable = liveEnable ? true : recording;
        } else {
            recordLayoutEnable = false;
        }
        if ((dirtyFlags_1 & 0x100L) != 0) {
            notShutdown = !isShutdown;
        }
        boolean soundButtonEnable;
        if (soundDirty != 0) {
            // soundButtonEnable for mboundView32 is liveEnable && !isPlayBackFast && !isShutdown.
            soundButtonEnable = soundEnable ? notShutdown : fallback;
        } else {
            soundButtonEnable = false;
        }
        // Apply phase. Each block writes views only when its mask meets the dirty word, and each
        // mask matches the inputs of the value it writes, so a view keeps its previous state when
        // none of its inputs changed.
        if ((dirtyFlags & 0x100008000L) != 0) {
            ViewAdapter.isVisible(this.bottomLayout, notFullScreen);
            // The selected state of mboundView21 and mboundView37 follows fullScreen directly,
            // while bottomLayout uses its negation.
            ViewAdapter.isSelectedCommand(this.mboundView21, fullScreen);
            ViewAdapter.isSelectedCommand(this.mboundView37, fullScreen);
            ViewAdapter.isVisible(this.smallWindowIv, fullScreen);
        }
        if (datePickerDirty != 0) {
            CustomBindAdapter.viewSetEnable(this.datePickerLayout, datePickerEnable);
            CustomBindAdapter.viewSetEnable(this.datePickerTv, datePickerEnable);
            CustomBindAdapter.viewSetEnable(this.ivScreen, datePickerEnable);
            CustomBindAdapter.viewSetEnable(this.layoutScreen, datePickerEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView44, datePickerEnable);
            CustomBindAdapter.viewSetEnable(this.preDayIv, datePickerEnable);
            CustomBindAdapter.viewSetEnable(this.tvScreen, datePickerEnable);
        }
        if ((dirtyFlags & 0x100000040L) != 0) {
            // The settings button and mboundView25 are shown only for the user's own device, with
            // no further condition.
            ViewAdapter.isVisible(this.ivDeviceSetting, isSelfDevice);
            ViewAdapter.isVisible(this.mboundView25, isSelfDevice);
        }
        if ((dirtyFlags & 0x110000004L) != 0) {
            // ivPauseOrPlay is written by three blocks: enabled from playbackWithVideo, selected
            // from isPlackPause, and visible from isPauseOrPlay narrowed by isPlaybackState.
            CustomBindAdapter.viewSetEnable(this.ivPauseOrPlay, playbackWithVideo);
            ViewAdapter.isVisible(this.mboundView14, playbackWithVideo);
            CustomBindAdapter.viewSetEnable(this.mboundView41, playbackWithVideo);
            CustomBindAdapter.viewSetEnable(this.tvMultiple, playbackWithVideo);
        }
        if ((dirtyFlags & 0x100000020L) != 0) {
            ViewAdapter.isSelectedCommand(this.ivPauseOrPlay, isPlackPause);
            ViewAdapter.isSelectedCommand(this.mboundView24, isPlackPause);
        }
        if ((dirtyFlags & 0x110000010L) != 0) {
            ViewAdapter.isVisible(this.ivPauseOrPlay, isPauseOrPlay);
        }
        if ((dirtyFlags & 0x104000000L) != 0) {
            // These views are enabled directly from liveEnable. mboundView24 also gets its
            // selected state from isPlackPause and its visibility from showReplayLand.
            CustomBindAdapter.viewSetEnable(this.ivRecord, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView13, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView17, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView18, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView19, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView24, liveEnable);
        }
        if ((dirtyFlags & 0x100200000L) != 0) {
            // recording drives the selected state of ivRecord and mboundView36 and the visibility
            // of mboundView10.
            ViewAdapter.isSelectedCommand(this.ivRecord, recording);
            ViewAdapter.isVisible(this.mboundView10, recording);
            ViewAdapter.isSelectedCommand(this.mboundView36, recording);
        }
        if (replayVisibleDirty != 0) {
            ViewAdapter.isVisible(this.ivReplay, showReplay);
        }
        if ((dirtyFlags & 0x114000004L) != 0) {
            // Enabled from multipleEnable here and shown from isFast below; the two inputs are
            // independent.
            CustomBindAdapter.viewSetEnable(this.layoutMultiple, multipleEnable);
        }
        if ((dirtyFlags & 0x100000002L) != 0) {
            ViewAdapter.isVisible(this.layoutMultiple, isFast);
        }
        if ((dirtyFlags & 0x104003001L) != 0) {
            // Mask 0x104003001 covers showEventListSeekbar, isEventListMode, showMediaController
            // and liveEnable, the four inputs of showController.
            ViewAdapter.isVisible(this.linController, showController);
        }
        if ((dirtyFlags & 0x100081000L) != 0) {
            ViewAdapter.isVisible(this.linEmptyEvent, showEmptyEvent);
            ViewAdapter.isVisible(this.refreshLayout, hasData);
        }
        if (gunContentDirty != 0) {
            ViewAdapter.isVisible(this.linLiveContent2Configurable, showGunContent);
        }
        if ((dirtyFlags & 0x10000a000L) != 0) {
            // Mask 0x10000a000 covers only fullScreen and showMediaController, the two inputs
            // shared by the portrait and landscape controller values.
            ViewAdapter.isVisible(this.linVideoController, showControllerPortrait);
            ViewAdapter.isVisible(this.linVideoControllerLand, showControllerLand);
            ViewAdapter.isVisible(this.mboundView29, showControllerPortrait);
            ViewAdapter.isVisible(this.mboundView30, showControllerPortrait);
            ViewAdapter.isVisible(this.mboundView8, showControllerLand);
        }
        if ((dirtyFlags & 0x120000000L) != 0) {
            // The pause and sleep masks follow their single variables directly, with no derived
            // condition.
            ViewAdapter.isVisible(this.llLivePause, isLivePause);
        }
        if ((dirtyFlags & 0x100400000L) != 0) {
            ViewAdapter.isVisible(this.llSleepMask, isSleep);
        }
        if (videoTimeDirty != 0) {
            ViewAdapter.isVisible(this.mboundView12, hasVideoTime);
        }
        if ((dirtyFlags & 0x100000080L) != 0) {
            // smallWindows marks mboundView13 and smallWindowIv as selected; smallWindowIv's
            // visibility comes from fullScreen in the first block.
            ViewAdapter.isSelectedCommand(this.mboundView13, smallWindows);
            ViewAdapter.isSelectedCommand(this.smallWindowIv, smallWindows);
        }
        if (recordLayoutDirty != 0) {
            CustomBindAdapter.viewSetEnable(this.mboundView15, recordLayoutEnable);
        }
        if ((dirtyFlags & 0x100004000L) != 0) {
            // isCowelf shows or hides mboundView2 and mboundView9 together.
            ViewAdapter.isVisible(this.mboundView2, isCowelf);
            ViewAdapter.isVisible(this.mboundView9, isCowelf);
        }
        if ((dirtyFlags & 0x104020000L) != 0) {
            CustomBindAdapter.viewSetEnable(this.mboundView20, soundEnable);
        }
        if ((dirtyFlags & 0x100000200L) != 0) {
            // isOpenSound marks both sound buttons as selected; their enabled states come from
            // soundEnable and soundButtonEnable.
            ViewAdapter.isSelectedCommand(this.mboundView20, isOpenSound);
            ViewAdapter.isSelectedCommand(this.mboundView32, isOpenSound);
        }
        if ((dirtyFlags & 0x11004a004L) != 0) {
            ViewAdapter.isVisible(this.mboundView24, showReplayLand);
        }
        if (soundDirty != 0) {
            CustomBindAdapter.viewSetEnable(this.mboundView32, soundButtonEnable);
        }
        if (liveToolDirty != 0) {
            CustomBindAdapter.viewSetEnable(this.mboundView35, liveToolEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView36, liveToolEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView37, liveToolEnable);
        }
        if ((dirtyFlags & 0x100001000L) != 0) {
            ViewAdapter.isVisible(this.rlTimeAxis, notEventListMode);
        }
        if ((dirtyFlags & 0x10080b000L) != 0) {
            // The landscape time rule and its scan-time label share one condition, so they are
            // always shown or hidden together.
            ViewAdapter.isVisible(this.timeRuleViewLand, showTimeRuleLand);
            ViewAdapter.isVisible(this.tvScanTimeLand, showTimeRuleLand);
        }
        if (titleIncludeDirty != 0) {
            ViewAdapter.isVisible(this.titleInclude, showTitle);
        }
        if ((dirtyFlags & 0x100000008L) != 0) {
            // At most one of the three labels is visible at a time, since each compares gun2Pos
            // with a different value.
            ViewAdapter.isVisible(this.tvBallTime, gun2PosIsZero);
            ViewAdapter.isVisible(this.tvGun1Time, gun2PosIsOne);
            ViewAdapter.isVisible(this.tvGun2Time, gun2PosIsTwo);
        }
        if ((dirtyFlags & 0x140000040L) != 0) {
            ViewAdapter.isVisible(this.tvDeviceShare, showDeviceShare);
        }
        if ((dirtyFlags & 0x100000004L) != 0) {
            // tvNoVideoTime follows noVideoTime directly, the opposite of the hasVideoTime checks
            // above.
            ViewAdapter.isVisible(this.tvNoVideoTime, noVideoTime);
        }
    }
}
