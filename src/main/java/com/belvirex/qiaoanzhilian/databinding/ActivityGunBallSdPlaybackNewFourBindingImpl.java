/*
 * Pushes 26 boolean variables into the visibility, enabled and selected states of one screen's
 * views through the ViewAdapter and CustomBindAdapter helpers. The public constructor has
 * mapBindings fill a 106-slot view array. The private constructor gives the views that have
 * superclass fields to the superclass and keeps the rest in mboundView fields, then calls
 * invalidateAll. Twenty setters store their value, set one bit in mDirtyFlags, notify the property
 * id and request a rebind; the other six only store the value. executeBindings then snapshots and
 * clears the dirty words, derives combined conditions from the dirty variables, and writes only
 * the view groups whose input bits are set.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter;

/**
 * Concrete binding whose view fields (bottomLayout, ivRecord and so on) and m-prefixed variable
 * fields are inherited from the superclass; this class fills those view fields and reads the
 * variables.
 */
public class ActivityGunBallSdPlaybackNewFourBindingImpl extends ActivityGunBallSdPlaybackNewFourBinding  {

    /**
     * Null, so mapBindings is given no included layouts to expand.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lookup from view id to slot in the bindings array, filled once in the static block below.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Covers slots 52 to 105 only. The array size of 106 passed to mapBindings is one past the
        // highest slot, 105. Views that bindings write to sit in slots 0 to 51 and are not listed
        // here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.camera_scroll_layout, 52);
        sViewsWithIds.put(R.id.camera_layout, 53);
        sViewsWithIds.put(R.id.lin_live_content, 54);
        sViewsWithIds.put(R.id.soft_monitor, 55);
        sViewsWithIds.put(R.id.ball_name_tv, 56);
        sViewsWithIds.put(R.id.iv_player_thumb, 57);
        sViewsWithIds.put(R.id.tv_rate1, 58);
        sViewsWithIds.put(R.id.play_btn_layout_ball, 59);
        sViewsWithIds.put(R.id.lin_live_content2, 60);
        sViewsWithIds.put(R.id.lin_live_content2_gun1, 61);
        sViewsWithIds.put(R.id.soft_monitor2, 62);
        sViewsWithIds.put(R.id.gun1_name_tv, 63);
        sViewsWithIds.put(R.id.iv_player_thumb2, 64);
        sViewsWithIds.put(R.id.lin_overexposure_gun, 65);
        sViewsWithIds.put(R.id.overexposure_konw_gun_tv, 66);
        sViewsWithIds.put(R.id.tv_rate2, 67);
        sViewsWithIds.put(R.id.lin_live_content2_gun2, 68);
        sViewsWithIds.put(R.id.soft_monitor3, 69);
        sViewsWithIds.put(R.id.gun2_name_tv, 70);
        sViewsWithIds.put(R.id.iv_player_thumb3, 71);
        sViewsWithIds.put(R.id.tv_rate3, 72);
        sViewsWithIds.put(R.id.play_btn_layout_gun, 73);
        sViewsWithIds.put(R.id.iv_close_full_screen, 74);
        sViewsWithIds.put(R.id.tv_title1, 75);
        sViewsWithIds.put(R.id.capacity_layout_land, 76);
        sViewsWithIds.put(R.id.iv_capacity_land, 77);
        sViewsWithIds.put(R.id.tv_capacity_land, 78);
        sViewsWithIds.put(R.id.lin_record_time, 79);
        sViewsWithIds.put(R.id.tv_record_time, 80);
        sViewsWithIds.put(R.id.tv_multiple_land, 81);
        sViewsWithIds.put(R.id.tv_sd_status_name, 82);
        sViewsWithIds.put(R.id.tv_please_check, 83);
        sViewsWithIds.put(R.id.tv_sd_status, 84);
        sViewsWithIds.put(R.id.ll_cloud_guide_tips, 85);
        sViewsWithIds.put(R.id.tv_cloud_tips, 86);
        sViewsWithIds.put(R.id.btn_cloud, 87);
        sViewsWithIds.put(R.id.play_btn_layout, 88);
        sViewsWithIds.put(R.id.tv_play_btn, 89);
        sViewsWithIds.put(R.id.linOffLine, 90);
        sViewsWithIds.put(R.id.offline_time_tv, 91);
        sViewsWithIds.put(R.id.offLine_help_tv, 92);
        sViewsWithIds.put(R.id.capacity_layout, 93);
        sViewsWithIds.put(R.id.iv_capacity, 94);
        sViewsWithIds.put(R.id.tv_capacity, 95);
        sViewsWithIds.put(R.id.lin_screen, 96);
        sViewsWithIds.put(R.id.lin_date_pricker, 97);
        sViewsWithIds.put(R.id.next_day_iv, 98);
        sViewsWithIds.put(R.id.rv_event_list, 99);
        sViewsWithIds.put(R.id.timeRuleViewPort, 100);
        sViewsWithIds.put(R.id.tv_scan_time, 101);
        sViewsWithIds.put(R.id.tv_mode_switch, 102);
        sViewsWithIds.put(R.id.guide_layout1, 103);
        sViewsWithIds.put(R.id.guide_iv, 104);
        sViewsWithIds.put(R.id.guide_tv1, 105);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Each mboundView field holds a bound view that has no superclass field. The number in the
     * name is the view's slot, so mboundView42 is bindings[42]; keep the number and slot in step
     * when the layout changes.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView10;
    @NonNull
    private final android.widget.LinearLayout mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView12;
    @NonNull
    private final android.widget.LinearLayout mboundView14;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView15;
    @NonNull
    private final android.widget.LinearLayout mboundView16;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView17;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView18;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView21;
    @NonNull
    private final android.widget.LinearLayout mboundView23;
    @NonNull
    private final android.view.View mboundView32;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView33;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView34;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView35;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView36;
    @NonNull
    private final android.view.View mboundView37;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView38;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView42;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView45;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView5;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView8;
    @NonNull
    private final android.widget.LinearLayout mboundView9;

    /**
     * First dirty word. The low bits, up to 0x2000000, each mark one changed variable, and
     * 0x4000000 marks a full invalidation. Higher bits record which branch of a derived condition
     * was taken during executeBindings. It starts at -1L (every bit set) until the constructor's
     * invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;
    /**
     * Overflow word for branch bits that do not fit in mDirtyFlags. executeBindings sets bits 0x1,
     * 0x2, 0x4, 0x20 and 0x40 here, but tests only 0x1 and 0x4.
     */
    private long mDirtyFlags_1 = -1L;
    /**
     * mapBindings walks the inflated root and returns the 106-element array, indexed as in
     * sViewsWithIds, which the private constructor then unpacks.
     */
    public ActivityGunBallSdPlaybackNewFourBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 106, sIncludes, sViewsWithIds));
    }
    private ActivityGunBallSdPlaybackNewFourBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, which matches onFieldChange always
        // returning false. Each following argument casts one slot into a superclass view field in
        // declaration order. A cast type that does not match the inflated view fails construction
        // with ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[56]
            , (android.widget.LinearLayout) bindings[39]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[87]
            , (android.widget.RelativeLayout) bindings[53]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.FourSdScrollView) bindings[52]
            , (android.widget.LinearLayout) bindings[93]
            , (android.widget.LinearLayout) bindings[76]
            , (android.widget.LinearLayout) bindings[44]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[46]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[104]
            , (android.widget.RelativeLayout) bindings[103]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[105]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[63]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[70]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[94]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[77]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[74]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[31]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[57]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[64]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[71]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[48]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[47]
            , (com.qmuiteam.qmui.layout.QMUILinearLayout) bindings[97]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[54]
            , (android.widget.RelativeLayout) bindings[60]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[61]
            , (android.widget.RelativeLayout) bindings[68]
            , (android.widget.LinearLayout) bindings[22]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[90]
            , (android.widget.LinearLayout) bindings[65]
            , (android.widget.LinearLayout) bindings[79]
            , (android.widget.LinearLayout) bindings[96]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[30]
            , (android.widget.LinearLayout) bindings[85]
            , (android.widget.LinearLayout) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[98]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[92]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[91]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[66]
            , (android.widget.FrameLayout) bindings[88]
            , (android.widget.LinearLayout) bindings[59]
            , (android.widget.LinearLayout) bindings[73]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[43]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[50]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
            , (android.widget.RelativeLayout) bindings[51]
            , (androidx.recyclerview.widget.RecyclerView) bindings[99]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.belvirex.p2p.view.SoftMonitor) bindings[55]
            , (com.belvirex.p2p.view.SoftMonitor) bindings[62]
            , (com.belvirex.p2p.view.SoftMonitor) bindings[69]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView) bindings[20]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView) bindings[100]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[95]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[78]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[86]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[28]
            , (android.widget.TextView) bindings[102]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[41]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[81]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[89]
            , (android.widget.TextView) bindings[83]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[58]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[67]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[72]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[80]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[101]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[49]
            , (android.widget.TextView) bindings[84]
            , (android.widget.TextView) bindings[82]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[75]
            );
        // Clears the tag of every view that a binding writes to. The id-only views in slots 52 to
        // 105 are left as they are.
        this.bottomLayout.setTag(null);
        this.datePickerLayout.setTag(null);
        this.datePickerTv.setTag(null);
        this.ivDeviceSetting.setTag(null);
        this.ivPauseOrPlay.setTag(null);
        this.ivRecord.setTag(null);
        this.ivScreen.setTag(null);
        this.layoutMultiple.setTag(null);
        this.layoutScreen.setTag(null);
        this.linLiveContent2Configurable.setTag(null);
        this.linNoCard.setTag(null);
        this.linVideoController.setTag(null);
        this.llLivePause.setTag(null);
        // Views without a superclass field are cast from their slots here. The order among these
        // lines does not matter, because each one reads a different slot.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (androidx.appcompat.widget.AppCompatImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (androidx.appcompat.widget.AppCompatImageView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (androidx.appcompat.widget.AppCompatImageView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (androidx.appcompat.widget.AppCompatImageView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView21 = (androidx.appcompat.widget.AppCompatImageView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView23 = (android.widget.LinearLayout) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView32 = (android.view.View) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView33 = (androidx.appcompat.widget.AppCompatImageView) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView34 = (androidx.appcompat.widget.AppCompatImageView) bindings[34];
        this.mboundView34.setTag(null);
        this.mboundView35 = (androidx.appcompat.widget.AppCompatImageView) bindings[35];
        this.mboundView35.setTag(null);
        this.mboundView36 = (androidx.appcompat.widget.AppCompatImageView) bindings[36];
        this.mboundView36.setTag(null);
        this.mboundView37 = (android.view.View) bindings[37];
        this.mboundView37.setTag(null);
        this.mboundView38 = (androidx.appcompat.widget.AppCompatImageView) bindings[38];
        this.mboundView38.setTag(null);
        this.mboundView42 = (androidx.appcompat.widget.AppCompatTextView) bindings[42];
        this.mboundView42.setTag(null);
        this.mboundView45 = (androidx.appcompat.widget.AppCompatImageView) bindings[45];
        this.mboundView45.setTag(null);
        this.mboundView5 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.AppCompatImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.preDayIv.setTag(null);
        this.refreshLayout.setTag(null);
        this.returnBack.setTag(null);
        this.rlTimeAxis.setTag(null);
        this.smallWindowIv.setTag(null);
        this.timeRuleViewLand.setTag(null);
        this.titleInclude.setTag(null);
        this.tvDeviceShare.setTag(null);
        this.tvMultiple.setTag(null);
        this.tvNoVideoTime.setTag(null);
        this.tvScanTimeLand.setTag(null);
        this.tvScreen.setTag(null);
        this.tvTitle.setTag(null);
        // Associates this binding with the root view, so the binding can later be looked up from
        // that view.
        setRootTag(root);
        // Runs last, after every view field is assigned, because the pass it schedules writes to
        // all of those views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Setting only 0x4000000 is enough: every mask tested in executeBindings includes that
        // bit, so every write group runs. The overflow word is zeroed because its bits are always
        // rederived from the first word during the pass.
        synchronized(this) {
                mDirtyFlags = 0x4000000L;
                mDirtyFlags_1 = 0x0L;
        }
        requestRebind();
    }

    /**
     * True while either word has any bit set, meaning a dirty-tracking setter or invalidateAll has
     * run since the last executeBindings took its snapshot.
     */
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

    /**
     * Dispatches by numeric id to the typed setter; each id matches the one that setter passes to
     * notifyPropertyChanged. The (boolean) cast unboxes, so a null throws NullPointerException and
     * a non-Boolean throws ClassCastException. An id with no case returns false and changes
     * nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (55 == variableId) {
            setIsFast((boolean) variable);
        }
        else if (114 == variableId) {
            setNoVideoTime((boolean) variable);
        }
        else if (71 == variableId) {
            setIsPauseOrPlay((boolean) variable);
        }
        else if (142 == variableId) {
            setShowLinOffLine((boolean) variable);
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
        else if (124 == variableId) {
            setRecording((boolean) variable);
        }
        else if (96 == variableId) {
            setIsSleep((boolean) variable);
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
        else if (135 == variableId) {
            setShowCardError((boolean) variable);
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
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Dirty-tracking setter pattern: store the value, set the variable's bit under the lock so the
     * word update is atomic with executeBindings' snapshot, notify the property id, then request a
     * rebind. Bit 0x1 is tested only by the layoutMultiple visibility group.
     */
    @Override
    public void setIsFast(boolean IsFast) {
        this.mIsFast = IsFast;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }
    @Override
    public void setNoVideoTime(boolean NoVideoTime) {
        this.mNoVideoTime = NoVideoTime;
        synchronized(this) {
            // Bit 0x2 reaches the widest set of groups: tvNoVideoTime visibility, the date picker
            // enable state (liveEnable || noVideoTime), and, through hasVideoTime, the playback,
            // multiple and landscape-video groups.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(114);
        super.requestRebind();
    }
    @Override
    public void setIsPauseOrPlay(boolean IsPauseOrPlay) {
        this.mIsPauseOrPlay = IsPauseOrPlay;
        synchronized(this) {
            // Bit 0x4 feeds the two pause-or-play visibility results, the portrait one and the
            // landscape one.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
    @Override
    public void setShowLinOffLine(boolean showLinOffLine) {
        this.mShowLinOffLine = showLinOffLine;
        synchronized(this) {
            // Bit 0x8 matters only when videoControllerVisible is false, because
            // controllerOrOffLine short-circuits to true otherwise; it ends up in titleInclude
            // visibility.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }
    @Override
    public void setIsPlackPause(boolean IsPlackPause) {
        this.mIsPlackPause = IsPlackPause;
        synchronized(this) {
            // Bit 0x10 drives only the selected state of ivPauseOrPlay and mboundView21.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Override
    public void setIsSelfDevice(boolean IsSelfDevice) {
        this.mIsSelfDevice = IsSelfDevice;
        synchronized(this) {
            // Bit 0x20 feeds ivDeviceSetting, mboundView23 and, together with isLocal,
            // tvDeviceShare.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }
    @Override
    public void setSmallWindows(boolean smallWindows) {
        this.mSmallWindows = smallWindows;
        synchronized(this) {
            // Bit 0x40 feeds three selected states and the visibility of
            // linLiveContent2Configurable.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(169);
        super.requestRebind();
    }
    /**
     * Only stores the value. It sets no dirty bit and requests no rebind, and executeBindings
     * never reads mIsShareHasVoicePermissions, so this call updates no view.
     */
    @Override
    public void setIsShareHasVoicePermissions(boolean isShareHasVoicePermissions) {
        this.mIsShareHasVoicePermissions = isShareHasVoicePermissions;
    }
    @Override
    public void setIsOpenSound(boolean IsOpenSound) {
        this.mIsOpenSound = IsOpenSound;
        synchronized(this) {
            // Bit 0x100 feeds only the selected state of mboundView17 and mboundView33.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    /**
     * Like setIsShareHasVoicePermissions, this only stores the value and updates no view.
     */
    @Override
    public void setBallFullScreen(boolean ballFullScreen) {
        this.mBallFullScreen = ballFullScreen;
    }
    /**
     * Stores the value only; executeBindings does not read mPtzShow.
     */
    @Override
    public void setPtzShow(boolean ptzShow) {
        this.mPtzShow = ptzShow;
    }
    @Override
    public void setShowMediaController(boolean showMediaController) {
        this.mShowMediaController = showMediaController;
        synchronized(this) {
            // Uses bit 0x1000, while setIsEventListMode below uses 0x800. Any mask that combines
            // them in executeBindings must use these exact bits.
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(144);
        super.requestRebind();
    }
    @Override
    public void setIsEventListMode(boolean IsEventListMode) {
        this.mIsEventListMode = IsEventListMode;
        synchronized(this) {
            // Bit 0x800 drives refreshLayout, rlTimeAxis and, with the controller, the landscape
            // time ruler.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    @Override
    public void setIsCowelf(boolean IsCowelf) {
        this.mIsCowelf = IsCowelf;
        synchronized(this) {
            // Bit 0x2000 drives only mboundView1 and mboundView6 visibility.
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    @Override
    public void setFullScreen(boolean fullScreen) {
        this.mFullScreen = fullScreen;
        synchronized(this) {
            // Bit 0x4000 has the widest reach: almost every derived condition passes through
            // fullScreen or notFullScreen.
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    /**
     * Stores the value only; no view depends on mVolumeSelected.
     */
    @Override
    public void setVolumeSelected(boolean volumeSelected) {
        this.mVolumeSelected = volumeSelected;
    }
    @Override
    public void setIsPlayBackFast(boolean isPlayBackFast) {
        this.mIsPlayBackFast = isPlayBackFast;
        synchronized(this) {
            // Bit 0x10000 is read only by soundEnabled, as its negation.
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }
    @Override
    public void setRecording(boolean recording) {
        this.mRecording = recording;
        synchronized(this) {
            // Bit 0x20000 drives the selected states in the recording group and recordEnabled.
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }
    /**
     * Stores the value only; executeBindings does not read mIsSleep.
     */
    @Override
    public void setIsSleep(boolean isSleep) {
        this.mIsSleep = isSleep;
    }
    /**
     * Stores the value only; executeBindings does not read mPtzSelected.
     */
    @Override
    public void setPtzSelected(boolean ptzSelected) {
        this.mPtzSelected = ptzSelected;
    }
    @Override
    public void setLiveEnable(boolean liveEnable) {
        this.mLiveEnable = liveEnable;
        synchronized(this) {
            // Bit 0x100000 feeds the enable group, the date picker, sound, record, multiple and
            // landscape pause-or-play.
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(104);
        super.requestRebind();
    }
    @Override
    public void setInitShowToolbar(boolean initShowToolbar) {
        this.mInitShowToolbar = initShowToolbar;
        synchronized(this) {
            // Bit 0x200000 affects titleInclude only when offLineOrCardError is false.
            mDirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Override
    public void setShowCardError(boolean showCardError) {
        this.mShowCardError = showCardError;
        synchronized(this) {
            // Bit 0x400000 drives linNoCard and the offLineOrCardError chain.
            mDirtyFlags |= 0x400000L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }
    @Override
    public void setIsPlaybackState(boolean isPlaybackState) {
        this.mIsPlaybackState = isPlaybackState;
        synchronized(this) {
            // Bit 0x800000 gates every playback-dependent result: pause-or-play, playbackHasVideo
            // and the landscape chain.
            mDirtyFlags |= 0x800000L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }
    @Override
    public void setIsLivePause(boolean isLivePause) {
        this.mIsLivePause = isLivePause;
        synchronized(this) {
            // Bit 0x1000000 drives only llLivePause visibility.
            mDirtyFlags |= 0x1000000L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    @Override
    public void setIsLocal(boolean isLocal) {
        this.mIsLocal = isLocal;
        synchronized(this) {
            // Bit 0x2000000 matters only when isSelfDevice is true, via notLocal.
            mDirtyFlags |= 0x2000000L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    /**
     * Always false: this binding registers no observable fields, because every variable arrives
     * through its setter.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Derives the dependent view states from the dirty bits and pushes them to the views.
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        long dirtyFlags_1 = 0;
        // The words are copied and cleared under the lock before the fields are read. Each setter
        // writes its field before setting its bit, so a setter that runs during this pass either
        // lands in this snapshot or leaves its bit set for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlags_1 = mDirtyFlags_1;
            mDirtyFlags_1 = 0;
        }
        boolean isFast = mIsFast;
        boolean noVideoTime = mNoVideoTime;
        boolean isPauseOrPlay = mIsPauseOrPlay;
        boolean showLinOffLine = mShowLinOffLine;
        boolean isPlackPause = mIsPlackPause;
        boolean isSelfDevice = mIsSelfDevice;
        boolean smallWindows = mSmallWindows;
        boolean isOpenSound = mIsOpenSound;
        boolean isEventListMode = mIsEventListMode;
        boolean showMediaController = mShowMediaController;
        boolean isCowelf = mIsCowelf;
        boolean fullScreen = mFullScreen;
        boolean isPlayBackFast = mIsPlayBackFast;
        boolean recording = mRecording;
        boolean liveEnable = mLiveEnable;
        boolean initShowToolbar = mInitShowToolbar;
        boolean showCardError = mShowCardError;
        boolean isPlaybackState = mIsPlaybackState;
        boolean isLivePause = mIsLivePause;
        boolean isLocal = mIsLocal;

        // Derived values are "a ? b : false" or "a ? true : b" chains. Before b is needed, the
        // outcome of a is recorded as a high true or false bit, and later blocks test those bits
        // to decide whether b must be computed. Here isSelfDevice records 0x400000000 or
        // 0x200000000 for the device-setting mask, and 0x4 or 0x2 in the overflow word for the
        // device-share mask.
        if ((dirtyFlags & 0x6004020L) != 0L) {
            if ((dirtyFlags & 0x4004020L) != 0L) {
                dirtyFlags |= isSelfDevice ? 0x400000000L : 0x200000000L;
            }
            if ((dirtyFlags & 0x6004020L) != 0L) {
                dirtyFlags_1 |= isSelfDevice ? 0x4L : 0x2L;
            }
        }
        // These two default to false. They are computed only under masks matching the write groups
        // that read them, so an uncomputed false is not written to a view by those groups.
        boolean fullScreenHasVideo = false;
        boolean notEventListMode = false;
        if ((dirtyFlags & 0x4000800L) != 0L) {
            notEventListMode = !isEventListMode;
        }
        // showMediaController records its branch twice. For the title mask 0x4605008 it sets
        // 0x400000000000000 or 0x200000000000000. For the landscape mask 0x4905806 it sets
        // overflow bit 0x1 when true, or 0x8000000000000000 when false. The latter is the sign
        // bit, and it is harmless because the bit is only ever tested with &.
        if ((dirtyFlags & 0x4f0580eL) != 0L) {
            if ((dirtyFlags & 0x4605008L) != 0L) {
                dirtyFlags |= showMediaController ? 0x400000000000000L : 0x200000000000000L;
            }
            if ((dirtyFlags & 0x4905806L) != 0L) {
                if (showMediaController) {
                    dirtyFlags_1 |= 0x1L;
                } else {
                    dirtyFlags |= 0x8000000000000000L;
                }
            }
        }
        // notFullScreen is computed directly when fullScreen or invalidation is dirty. Later
        // blocks compute it again when another chain's true branch needs it, for example
        // isSelfDevice true (0x400000000) or initShowToolbar true (0x400000000000).
        boolean notFullScreen = false;
        if ((dirtyFlags & 0x4004042L) != 0L) {
            if ((dirtyFlags & 0x4004040L) != 0L) {
                // 0x4000000000 is read by configurableVisible. 0x4000000000000000 later triggers
                // hasVideoTime for the landscape-video group.
                dirtyFlags |= fullScreen ? 0x4000000000L : 0x2000000000L;
            }
            if ((dirtyFlags & 0x4004002L) != 0L) {
                dirtyFlags |= fullScreen ? 0x4000000000000000L : 0x2000000000000000L;
            }
            if ((dirtyFlags & 0x4004000L) != 0L) {
                notFullScreen = !fullScreen;
            }
        }
        // liveEnable records branches for three chains: sound (mask 0x4110000), date picker
        // (0x4100002) and record (0x4120000, whose bits go to the overflow word as 0x40 or 0x20).
        if ((dirtyFlags & 0x4130002L) != 0L) {
            if ((dirtyFlags & 0x4110000L) != 0L) {
                dirtyFlags |= liveEnable ? 0x100000000L : 0x80000000L;
            }
            if ((dirtyFlags & 0x4100002L) != 0L) {
                dirtyFlags |= liveEnable ? 0x40000000000L : 0x20000000000L;
            }
            if ((dirtyFlags & 0x4120000L) != 0L) {
                dirtyFlags_1 |= liveEnable ? 0x40L : 0x20L;
            }
        }
        // When isPlaybackState is true, 0x100000000000 later triggers hasVideoTime, and
        // 0x40000000000000 marks the pause-or-play branch.
        if ((dirtyFlags & 0x4900006L) != 0L) {
            if ((dirtyFlags & 0x4900002L) != 0L) {
                dirtyFlags |= isPlaybackState ? 0x100000000000L : 0x80000000000L;
            }
            if ((dirtyFlags & 0x4800004L) != 0L) {
                dirtyFlags |= isPlaybackState ? 0x40000000000000L : 0x20000000000000L;
            }
        }
        if ((dirtyFlags & 0x400000400000000L) != 0L || (dirtyFlags_1 & 0x1L) != 0L) {
            if ((dirtyFlags & 0x4004040L) != 0L) {
                dirtyFlags |= fullScreen ? 0x4000000000L : 0x2000000000L;
            }
            if ((dirtyFlags & 0x4004002L) != 0L) {
                dirtyFlags |= fullScreen ? 0x4000000000000000L : 0x2000000000000000L;
            }
            if ((dirtyFlags & 0x400000400000000L) != 0L) {
                notFullScreen = !fullScreen;
            }
        }
        boolean notLocal = false;
        // notLocal is computed only when isSelfDevice is true; otherwise selfDeviceNotLocal is
        // false without it.
        if ((dirtyFlags_1 & 0x4L) != 0L) {
            notLocal = !isLocal;
        }
        // Equals isSelfDevice && !fullScreen. Example: own device in portrait gives true; the same
        // device in full screen gives false.
        boolean deviceSettingVisible = ((dirtyFlags & 0x4004020L) != 0L && isSelfDevice) ? notFullScreen : false;
        boolean videoControllerVisible = false;
        // videoControllerVisible = showMediaController && !fullScreen. Its outcome bit, 0x10000000
        // or 0x8000000, is recorded for the controllerOrOffLine chain.
        if ((dirtyFlags & 0x4605008L) != 0L) {
            videoControllerVisible = showMediaController ? notFullScreen : false;
            dirtyFlags |= videoControllerVisible ? 0x10000000L : 0x8000000L;
        }
        boolean fullScreenController = false;
        // fullScreenController = showMediaController && fullScreen. It records bits for the
        // time-ruler mask (0x4005800) and the landscape pause-or-play mask (0x4905006) separately.
        if ((dirtyFlags & 0x4905806L) != 0L) {
            fullScreenController = showMediaController ? fullScreen : false;
            if ((dirtyFlags & 0x4005800L) != 0L) {
                dirtyFlags |= fullScreenController ? 0x10000000000L : 0x8000000000L;
            }
            if ((dirtyFlags & 0x4905006L) != 0L) {
                dirtyFlags |= fullScreenController ? 0x1000000000000L : 0x800000000000L;
            }
        }
        // selfDeviceNotLocal = isSelfDevice && !isLocal. A true result (0x10000000000000) means
        // deviceShareVisible still needs notFullScreen.
        boolean selfDeviceNotLocal = false;
        if ((dirtyFlags & 0x6004020L) != 0L) {
            selfDeviceNotLocal = isSelfDevice ? notLocal : false;
            dirtyFlags |= selfDeviceNotLocal ? 0x10000000000000L : 0x8000000000000L;
        }
        // The landscape time ruler needs notEventListMode only when fullScreenController is true,
        // even if isEventListMode itself is clean.
        if ((dirtyFlags & 0x10000000000L) != 0L) {
            notEventListMode = !isEventListMode;
        }
        // Makes sure notFullScreen is current for deviceShareVisible when only isLocal changed.
        if ((dirtyFlags & 0x10000000000000L) != 0L) {
            if ((dirtyFlags & 0x4004040L) != 0L) {
                dirtyFlags |= fullScreen ? 0x4000000000L : 0x2000000000L;
            }
            if ((dirtyFlags & 0x4004002L) != 0L) {
                dirtyFlags |= fullScreen ? 0x4000000000000000L : 0x2000000000000000L;
            }
            notFullScreen = !fullScreen;
        }
        // With fullScreenController true, the landscape chain goes on to isPlaybackState. Its
        // branch bits are set here so that hasVideoTime is computed below.
        if ((dirtyFlags & 0x1000000000000L) != 0L) {
            if ((dirtyFlags & 0x4900002L) != 0L) {
                dirtyFlags |= isPlaybackState ? 0x100000000000L : 0x80000000000L;
            }
            if ((dirtyFlags & 0x4800004L) != 0L) {
                dirtyFlags |= isPlaybackState ? 0x40000000000000L : 0x20000000000000L;
            }
        }
        // True if the portrait controller is visible; otherwise it falls back to showLinOffLine.
        boolean controllerOrOffLine = false;
        if ((dirtyFlags & 0x4605008L) != 0L) {
            controllerOrOffLine = videoControllerVisible ? true : showLinOffLine;
        }
        // Works out to showMediaController && fullScreen && !isEventListMode; the ruler and its
        // scan-time text share this result.
        boolean timeRuleLandVisible = ((dirtyFlags & 0x4005800L) != 0L && fullScreenController) ? notEventListMode : false;
        boolean fullScreenPlayback = false;
        if ((dirtyFlags & 0x4905006L) != 0L) {
            fullScreenPlayback = fullScreenController ? isPlaybackState : false;
            // Records the outcome so that liveEnable's branch bits are set below when the chain
            // continues.
            dirtyFlags |= fullScreenPlayback ? 0x1000000000L : 0x800000000L;
        }
        // Works out to isSelfDevice && !isLocal && !fullScreen. Example: own device, not local, in
        // portrait shows tvDeviceShare; switching to full screen hides it.
        boolean deviceShareVisible = ((dirtyFlags & 0x6004020L) != 0L && selfDeviceNotLocal) ? notFullScreen : false;
        boolean hasVideoTime = false;
        // hasVideoTime is !noVideoTime, computed here only when isPlaybackState is true for the
        // playback mask.
        if ((dirtyFlags & 0x100000000000L) != 0L) {
            hasVideoTime = !noVideoTime;
        }
        // When fullScreenPlayback is true, liveEnable is needed next, so its sound and date-picker
        // branch bits are set again.
        if ((dirtyFlags & 0x1000000000L) != 0L) {
            if ((dirtyFlags & 0x4110000L) != 0L) {
                dirtyFlags |= liveEnable ? 0x100000000L : 0x80000000L;
            }
            if ((dirtyFlags & 0x4100002L) != 0L) {
                dirtyFlags |= liveEnable ? 0x40000000000L : 0x20000000000L;
            }
        }
        // fullScreenPlaybackLive = fullScreenPlayback && liveEnable. Its true bit,
        // 0x1000000000000000, triggers hasVideoTime for the next step.
        boolean fullScreenPlaybackLive = false;
        if ((dirtyFlags & 0x4905006L) != 0L) {
            fullScreenPlaybackLive = fullScreenPlayback ? liveEnable : false;
            dirtyFlags |= fullScreenPlaybackLive ? 0x1000000000000000L : 0x800000000000000L;
        }
        // playbackHasVideo = isPlaybackState && !noVideoTime. Example: playback state true and
        // noVideoTime false give true, which enables ivPauseOrPlay, mboundView42 and tvMultiple
        // and shows mboundView11.
        boolean playbackHasVideo = false;
        if ((dirtyFlags & 0x4900002L) != 0L) {
            playbackHasVideo = isPlaybackState ? hasVideoTime : false;
            dirtyFlags |= playbackHasVideo ? 0x100000000000000L : 0x80000000000000L;
        }
        // Equals isPlaybackState && isPauseOrPlay. It is shared by ivPauseOrPlay and mboundView32.
        boolean pauseOrPlayVisible = ((dirtyFlags & 0x4800004L) != 0L && isPlaybackState) ? isPauseOrPlay : false;
        // offLineOrCardError = videoControllerVisible || showLinOffLine || showCardError. A false
        // result (0x20000000) means the toolbar check below is needed.
        boolean offLineOrCardError = false;
        if ((dirtyFlags & 0x4605008L) != 0L) {
            offLineOrCardError = controllerOrOffLine ? true : showCardError;
            dirtyFlags |= offLineOrCardError ? 0x40000000L : 0x20000000L;
        }
        // Computes hasVideoTime for the landscape chain when the playback mask did not already do
        // so.
        if ((dirtyFlags & 0x1000000000000000L) != 0L) {
            hasVideoTime = !noVideoTime;
        }
        // playbackHasVideo true means multipleEnabled still needs liveEnable, so liveEnable's bits
        // are set here.
        if ((dirtyFlags & 0x100000000000000L) != 0L) {
            if ((dirtyFlags & 0x4110000L) != 0L) {
                dirtyFlags |= liveEnable ? 0x100000000L : 0x80000000L;
            }
            if ((dirtyFlags & 0x4100002L) != 0L) {
                dirtyFlags |= liveEnable ? 0x40000000000L : 0x20000000000L;
            }
        }
        // initShowToolbar is consulted only when offLineOrCardError is false, because the title is
        // already visible otherwise.
        if ((dirtyFlags & 0x20000000L) != 0L) {
            dirtyFlags |= initShowToolbar ? 0x400000000000L : 0x200000000000L;
        }
        // multipleEnabled = isPlaybackState && !noVideoTime && liveEnable.
        boolean multipleEnabled = ((dirtyFlags & 0x4900002L) != 0L && playbackHasVideo) ? liveEnable : false;
        // Adds the hasVideoTime step to the landscape chain. The result is showMediaController &&
        // fullScreen && isPlaybackState && liveEnable && !noVideoTime.
        boolean fullScreenPlaybackHasVideo = false;
        if ((dirtyFlags & 0x4905006L) != 0L) {
            fullScreenPlaybackHasVideo = fullScreenPlaybackLive ? hasVideoTime : false;
            dirtyFlags |= fullScreenPlaybackHasVideo ? 0x4000000000000L : 0x2000000000000L;
        }
        // initShowToolbar true means toolbarVisible needs notFullScreen, so it is computed here if
        // no earlier block did.
        if ((dirtyFlags & 0x400000000000L) != 0L) {
            if ((dirtyFlags & 0x4004040L) != 0L) {
                dirtyFlags |= fullScreen ? 0x4000000000L : 0x2000000000L;
            }
            if ((dirtyFlags & 0x4004002L) != 0L) {
                dirtyFlags |= fullScreen ? 0x4000000000000000L : 0x2000000000000000L;
            }
            notFullScreen = !fullScreen;
        }
        // soundEnabled starts as !isPlayBackFast when liveEnable is true, and the next check
        // forces it to false otherwise. Net result: liveEnable && !isPlayBackFast. Example: live
        // enabled and not fast gives true; either fast or not enabled gives false.
        boolean soundEnabled = false;
        if ((dirtyFlags & 0x100000000L) != 0L) {
            soundEnabled = !isPlayBackFast;
        }
        long dirtySound = dirtyFlags & 0x4110000L;
        if (dirtySound == 0L || !liveEnable) {
            soundEnabled = false;
        }
        long dirtyDatePicker = dirtyFlags & 0x4100002L;
        // Equals liveEnable || noVideoTime. Example: liveEnable false with noVideoTime true still
        // enables all seven date picker views.
        boolean datePickerEnabled = dirtyDatePicker != 0L ? (liveEnable ? true : noVideoTime) : false;
        // Equals initShowToolbar && !fullScreen, and is evaluated only when offLineOrCardError is
        // false.
        boolean toolbarVisible = ((dirtyFlags & 0x20000000L) != 0L && initShowToolbar) ? notFullScreen : false;
        long dirtyLandPauseOrPlay = dirtyFlags & 0x4905006L;
        // The full landscape chain with isPauseOrPlay added; every one of the six inputs must be
        // true for mboundView21 to show.
        boolean landPauseOrPlayVisible = (dirtyLandPauseOrPlay != 0L && fullScreenPlaybackHasVideo) ? isPauseOrPlay : false;
        long dirtyRecord = dirtyFlags & 0x4120000L;
        // Equals liveEnable || recording, so the record controls stay enabled while recording even
        // if live is disabled.
        boolean recordEnabled = dirtyRecord != 0L ? (liveEnable ? true : recording) : false;
        long dirtyTitle = dirtyFlags & 0x4605008L;
        // Equals offLineOrCardError || toolbarVisible. Example: a card error keeps titleInclude
        // visible even in full screen.
        boolean titleIncludeVisible = dirtyTitle != 0L ? (offLineOrCardError ? true : toolbarVisible) : false;
        // hasVideoTime for the landscape-video group, needed only when fullScreen is true.
        if ((dirtyFlags & 0x4000000000000000L) != 0L) {
            hasVideoTime = !noVideoTime;
        }
        long dirtyConfigurable = dirtyFlags & 0x4004040L;
        // The 0x4000000000 test is set whenever fullScreen is true under this same mask, so the
        // result is !fullScreen || smallWindows. Full screen without a small window hides the
        // view; full screen with a small window, or portrait, shows it.
        boolean configurableVisible = dirtyConfigurable != 0L
                && !(fullScreen && (dirtyFlags & 0x4000000000L) != 0L && !smallWindows);
        long dirtyLandVideo = dirtyFlags & 0x4004002L;
        // Leaves fullScreenHasVideo false unless fullScreen is true, so it equals fullScreen &&
        // !noVideoTime.
        if (dirtyLandVideo != 0L && fullScreen) {
            fullScreenHasVideo = hasVideoTime;
        }

        // From here each group writes only when its mask, which is its inputs' bits plus
        // 0x4000000, is dirty. This fullScreen group shows portrait-only views with notFullScreen
        // and full-screen-only views with fullScreen.
        if ((dirtyFlags & 0x4004000L) != 0L) {
            ViewAdapter.isVisible(this.bottomLayout, notFullScreen);
            ViewAdapter.isSelectedCommand(this.mboundView18, fullScreen);
            ViewAdapter.isVisible(this.mboundView36, fullScreen);
            ViewAdapter.isVisible(this.mboundView37, fullScreen);
            ViewAdapter.isSelectedCommand(this.mboundView38, fullScreen);
            ViewAdapter.isVisible(this.returnBack, notFullScreen);
            ViewAdapter.isVisible(this.smallWindowIv, fullScreen);
            ViewAdapter.isVisible(this.tvTitle, notFullScreen);
        }
        // The seven date picker views are always enabled or disabled together.
        if (dirtyDatePicker != 0L) {
            CustomBindAdapter.viewSetEnable(this.datePickerLayout, datePickerEnabled);
            CustomBindAdapter.viewSetEnable(this.datePickerTv, datePickerEnabled);
            CustomBindAdapter.viewSetEnable(this.ivScreen, datePickerEnabled);
            CustomBindAdapter.viewSetEnable(this.layoutScreen, datePickerEnabled);
            CustomBindAdapter.viewSetEnable(this.mboundView45, datePickerEnabled);
            CustomBindAdapter.viewSetEnable(this.preDayIv, datePickerEnabled);
            CustomBindAdapter.viewSetEnable(this.tvScreen, datePickerEnabled);
        }
        // Mask 0x4004020 matches the two inputs of deviceSettingVisible.
        if ((dirtyFlags & 0x4004020L) != 0L) {
            ViewAdapter.isVisible(this.ivDeviceSetting, deviceSettingVisible);
        }
        // ivPauseOrPlay is written by three groups: enabled here, selected from isPlackPause and
        // visible from pauseOrPlayVisible. A change to any one input rewrites only that one
        // aspect.
        if ((dirtyFlags & 0x4800002L) != 0L) {
            CustomBindAdapter.viewSetEnable(this.ivPauseOrPlay, playbackHasVideo);
            ViewAdapter.isVisible(this.mboundView11, playbackHasVideo);
            CustomBindAdapter.viewSetEnable(this.mboundView42, playbackHasVideo);
            CustomBindAdapter.viewSetEnable(this.tvMultiple, playbackHasVideo);
        }
        // Selected state follows isPlackPause alone, independent of visibility or enablement.
        if ((dirtyFlags & 0x4000010L) != 0L) {
            ViewAdapter.isSelectedCommand(this.ivPauseOrPlay, isPlackPause);
            ViewAdapter.isSelectedCommand(this.mboundView21, isPlackPause);
        }
        // Visibility follows pauseOrPlayVisible; mboundView32 is kept in step with ivPauseOrPlay.
        if ((dirtyFlags & 0x4800004L) != 0L) {
            ViewAdapter.isVisible(this.ivPauseOrPlay, pauseOrPlayVisible);
            ViewAdapter.isVisible(this.mboundView32, pauseOrPlayVisible);
        }
        // liveEnable directly enables nine views. mboundView21, mboundView36 and mboundView38 also
        // take selected or visible states from other groups.
        if ((dirtyFlags & 0x4100000L) != 0L) {
            CustomBindAdapter.viewSetEnable(this.ivRecord, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView10, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView14, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView15, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView16, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView21, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView34, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView36, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView38, liveEnable);
        }
        // recording drives two selected states and the visibility of mboundView7.
        if ((dirtyFlags & 0x4020000L) != 0L) {
            ViewAdapter.isSelectedCommand(this.ivRecord, recording);
            ViewAdapter.isSelectedCommand(this.mboundView35, recording);
            ViewAdapter.isVisible(this.mboundView7, recording);
        }
        // layoutMultiple takes its enabled state from multipleEnabled here and its visibility from
        // isFast below.
        if ((dirtyFlags & 0x4900002L) != 0L) {
            CustomBindAdapter.viewSetEnable(this.layoutMultiple, multipleEnabled);
        }
        if ((dirtyFlags & 0x4000001L) != 0L) {
            ViewAdapter.isVisible(this.layoutMultiple, isFast);
        }
        // dirtyConfigurable is the same mask as the test that feeds configurableVisible, so the
        // value written here is always freshly computed.
        if (dirtyConfigurable != 0L) {
            ViewAdapter.isVisible(this.linLiveContent2Configurable, configurableVisible);
        }
        // showCardError shows linNoCard directly, besides feeding titleInclude.
        if ((dirtyFlags & 0x4400000L) != 0L) {
            ViewAdapter.isVisible(this.linNoCard, showCardError);
        }
        // Portrait controller and full-screen controller views use complementary conditions; both
        // are false when showMediaController is false.
        if ((dirtyFlags & 0x4005000L) != 0L) {
            ViewAdapter.isVisible(this.linVideoController, videoControllerVisible);
            ViewAdapter.isVisible(this.mboundView5, fullScreenController);
            ViewAdapter.isVisible(this.mboundView8, fullScreenController);
        }
        // 0x5000000 is isLivePause's bit plus the invalidation bit.
        if ((dirtyFlags & 0x5000000L) != 0L) {
            ViewAdapter.isVisible(this.llLivePause, isLivePause);
        }
        // isCowelf sets the visibility of two image views directly.
        if ((dirtyFlags & 0x4002000L) != 0L) {
            ViewAdapter.isVisible(this.mboundView1, isCowelf);
            ViewAdapter.isVisible(this.mboundView6, isCowelf);
        }
        // smallWindows sets the selected state of three views.
        if ((dirtyFlags & 0x4000040L) != 0L) {
            ViewAdapter.isSelectedCommand(this.mboundView10, smallWindows);
            ViewAdapter.isSelectedCommand(this.mboundView36, smallWindows);
            ViewAdapter.isSelectedCommand(this.smallWindowIv, smallWindows);
        }
        // recordEnabled covers mboundView12 and mboundView35, while ivRecord follows liveEnable
        // alone.
        if (dirtyRecord != 0L) {
            CustomBindAdapter.viewSetEnable(this.mboundView12, recordEnabled);
            CustomBindAdapter.viewSetEnable(this.mboundView35, recordEnabled);
        }
        // Both sound views share soundEnabled for enablement and isOpenSound for selected state.
        if (dirtySound != 0L) {
            CustomBindAdapter.viewSetEnable(this.mboundView17, soundEnabled);
            CustomBindAdapter.viewSetEnable(this.mboundView33, soundEnabled);
        }
        if ((dirtyFlags & 0x4000100L) != 0L) {
            ViewAdapter.isSelectedCommand(this.mboundView17, isOpenSound);
            ViewAdapter.isSelectedCommand(this.mboundView33, isOpenSound);
        }
        // mboundView21 is visible only at the end of the full landscape chain.
        if (dirtyLandPauseOrPlay != 0L) {
            ViewAdapter.isVisible(this.mboundView21, landPauseOrPlayVisible);
        }
        // mboundView23 follows isSelfDevice directly, unlike ivDeviceSetting, which also needs
        // portrait.
        if ((dirtyFlags & 0x4000020L) != 0L) {
            ViewAdapter.isVisible(this.mboundView23, isSelfDevice);
        }
        // mboundView9 shows only in full screen when there is video time.
        if (dirtyLandVideo != 0L) {
            ViewAdapter.isVisible(this.mboundView9, fullScreenHasVideo);
        }
        // Event list and time axis are mutually exclusive: exactly one of the two is made visible.
        if ((dirtyFlags & 0x4000800L) != 0L) {
            ViewAdapter.isVisible(this.refreshLayout, isEventListMode);
            ViewAdapter.isVisible(this.rlTimeAxis, notEventListMode);
        }
        // The landscape ruler and its scan-time text share one condition.
        if ((dirtyFlags & 0x4005800L) != 0L) {
            ViewAdapter.isVisible(this.timeRuleViewLand, timeRuleLandVisible);
            ViewAdapter.isVisible(this.tvScanTimeLand, timeRuleLandVisible);
        }
        // titleInclude visibility combines controller, offline, card error and toolbar state.
        if (dirtyTitle != 0L) {
            ViewAdapter.isVisible(this.titleInclude, titleIncludeVisible);
        }
        // Mask 0x6004020 is isLocal, fullScreen and isSelfDevice plus invalidation.
        if ((dirtyFlags & 0x6004020L) != 0L) {
            ViewAdapter.isVisible(this.tvDeviceShare, deviceShareVisible);
        }
        // tvNoVideoTime is shown exactly when noVideoTime is true, whatever the playback state.
        if ((dirtyFlags & 0x4000002L) != 0L) {
            ViewAdapter.isVisible(this.tvNoVideoTime, noVideoTime);
        }
    }

}
