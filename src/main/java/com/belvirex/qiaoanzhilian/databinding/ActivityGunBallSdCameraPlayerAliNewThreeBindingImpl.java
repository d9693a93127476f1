/*
 * Pushes about twenty boolean screen states onto the views of one layout, setting each view's
 * visibility, enabled state or selected state. Each flagged setter stores its value, ORs one bit
 * into mDirtyFlags under the object lock, notifies its property id and asks for a rebind.
 * executeBindings later takes and clears those bits, combines inputs into derived flags such as
 * the landscape-controller or date-picker state, and calls ViewAdapter.isVisible,
 * ViewAdapter.isSelectedCommand or CustomBindAdapter.viewSetEnable only for views whose inputs are
 * dirty. mDirtyFlags is the one piece of state the setters and the binding pass share. The
 * constructor ends with invalidateAll so that the first pass sets every view.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter;

/**
 * Bits 0x1 through 0x800000 of mDirtyFlags are set by setters, one bit each. Bit 0x1000000 marks a
 * full invalidate. All higher bits are branch markers that only executeBindings sets and reads.
 * Seven setters store their value without touching any bit, so seven of the low 24 bits are never
 * set.
 */
public class ActivityGunBallSdCameraPlayerAliNewThreeBindingImpl extends ActivityGunBallSdCameraPlayerAliNewThreeBinding  {

    /**
     * Null, so no included layout is mapped into the bindings array by slot.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to the bindings-array slot that mapBindings fills for that view. The slot
     * numbers must stay in step with the casts in the private constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots start at 42 because slots 0 to 41 hold the views that mapBindings finds through
        // binding tags. Views listed here are found only by id, and no expression is bound to
        // them.
        sViewsWithIds.put(R.id.nest_ll, 42);
        sViewsWithIds.put(R.id.live_monitor_layout, 43);
        sViewsWithIds.put(R.id.config_live, 44);
        sViewsWithIds.put(R.id.rl_live_gun1, 45);
        sViewsWithIds.put(R.id.ali_live_textureview, 46);
        sViewsWithIds.put(R.id.card_player_texture_view, 47);
        sViewsWithIds.put(R.id.img_ball_bg, 48);
        sViewsWithIds.put(R.id.rl_ball_ptz_control, 49);
        sViewsWithIds.put(R.id.img_ptz_top, 50);
        sViewsWithIds.put(R.id.img_ptz_bottom, 51);
        sViewsWithIds.put(R.id.img_ptz_left, 52);
        sViewsWithIds.put(R.id.img_ptz_right, 53);
        sViewsWithIds.put(R.id.tv_rate1, 54);
        sViewsWithIds.put(R.id.img_fenestrule_hide, 55);
        sViewsWithIds.put(R.id.play_btn_layout_1, 56);
        sViewsWithIds.put(R.id.tv_play_btn_1, 57);
        sViewsWithIds.put(R.id.config_live_gun2, 58);
        sViewsWithIds.put(R.id.rl_live_gun2, 59);
        sViewsWithIds.put(R.id.rl_live_gun2_1, 60);
        sViewsWithIds.put(R.id.rl_live_gun_1_left, 61);
        sViewsWithIds.put(R.id.img_gun_bg, 62);
        sViewsWithIds.put(R.id.ali_live_gun1_textureview, 63);
        sViewsWithIds.put(R.id.card_gun1_player_texture_view, 64);
        sViewsWithIds.put(R.id.tv_rate2, 65);
        sViewsWithIds.put(R.id.rl_live_gun_2_right, 66);
        sViewsWithIds.put(R.id.img_gun2_bg, 67);
        sViewsWithIds.put(R.id.ali_live_gun2_textureview, 68);
        sViewsWithIds.put(R.id.card_gun2_player_texture_view, 69);
        sViewsWithIds.put(R.id.tv_gun2_time, 70);
        sViewsWithIds.put(R.id.tv_rate3, 71);
        sViewsWithIds.put(R.id.play_btn_layout_2, 72);
        sViewsWithIds.put(R.id.tv_play_btn_2, 73);
        sViewsWithIds.put(R.id.img_fenestrule_hide1, 74);
        sViewsWithIds.put(R.id.layout_container, 75);
        sViewsWithIds.put(R.id.tx_bit_rate, 76);
        sViewsWithIds.put(R.id.tx_packageName, 77);
        sViewsWithIds.put(R.id.tx_playback_multiple, 78);
        sViewsWithIds.put(R.id.lin_record_time, 79);
        sViewsWithIds.put(R.id.tv_record_time, 80);
        sViewsWithIds.put(R.id.iv_close_full_screen, 81);
        sViewsWithIds.put(R.id.tv_title1, 82);
        sViewsWithIds.put(R.id.steeringWheelView_land, 83);
        sViewsWithIds.put(R.id.tv_multiple_land, 84);
        sViewsWithIds.put(R.id.play_btn_layout, 85);
        sViewsWithIds.put(R.id.tv_play_btn, 86);
        sViewsWithIds.put(R.id.lin_no_card, 87);
        sViewsWithIds.put(R.id.tv_sd_status_name, 88);
        sViewsWithIds.put(R.id.tv_please_check, 89);
        sViewsWithIds.put(R.id.tv_sd_status, 90);
        sViewsWithIds.put(R.id.linOffLine, 91);
        sViewsWithIds.put(R.id.offline_time_tv, 92);
        sViewsWithIds.put(R.id.offLine_help_tv, 93);
        sViewsWithIds.put(R.id.tv_title, 94);
        sViewsWithIds.put(R.id.return_back, 95);
        sViewsWithIds.put(R.id.lin_screen, 96);
        sViewsWithIds.put(R.id.lin_date_pricker, 97);
        sViewsWithIds.put(R.id.next_day_iv, 98);
        sViewsWithIds.put(R.id.guide_layout1, 99);
        sViewsWithIds.put(R.id.guide_iv, 100);
        sViewsWithIds.put(R.id.guide_tv1, 101);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView11;
    /**
     * Each mboundView field holds a view that carries a binding expression but has no id, so the
     * inherited fields do not expose it. The number is the view's slot in the bindings array; for
     * example, mboundView11 comes from bindings[11].
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView12;
    @NonNull
    private final android.widget.LinearLayout mboundView13;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView14;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView15;
    @NonNull
    private final android.widget.LinearLayout mboundView16;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView18;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView19;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView20;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView21;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView22;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView32;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView35;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    @NonNull
    private final android.widget.LinearLayout mboundView9;

    /**
     * mapBindings walks the view tree under root and fills an array of 102 slots, indexes 0 to
     * 101. It locates tagged views by their tags and the remaining views through sViewsWithIds.
     * The count must be one more than the highest slot used.
     */
    public ActivityGunBallSdCameraPlayerAliNewThreeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 102, sIncludes, sViewsWithIds));
    }

    @SuppressWarnings({"unchecked", "RestrictTo"})
    private ActivityGunBallSdCameraPlayerAliNewThreeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells ViewDataBinding that no observable fields are watched, which is why
        // onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView) bindings[63]
            , (com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView) bindings[68]
            , (com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView) bindings[46]
            , (com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView) bindings[64]
            , (com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView) bindings[69]
            , (com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView) bindings[47]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout) bindings[44]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout) bindings[58]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[34]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[36]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[100]
            , (android.widget.RelativeLayout) bindings[99]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[101]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[48]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[55]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[74]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[67]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[62]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[51]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[52]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[53]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[50]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[81]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[28]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[38]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[29]
            , (android.widget.RelativeLayout) bindings[75]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[37]
            , (com.qmuiteam.qmui.layout.QMUILinearLayout) bindings[97]
            , (android.widget.LinearLayout) bindings[87]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[91]
            , (android.widget.LinearLayout) bindings[79]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[96]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (android.widget.RelativeLayout) bindings[43]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[42]
            , (com.belvirex.lib_common_ui.view.CustomScrollView) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[98]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[93]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[92]
            , (android.widget.FrameLayout) bindings[85]
            , (android.widget.FrameLayout) bindings[56]
            , (android.widget.FrameLayout) bindings[72]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[33]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[95]
            , (android.widget.RelativeLayout) bindings[49]
            , (android.widget.RelativeLayout) bindings[45]
            , (android.widget.RelativeLayout) bindings[61]
            , (android.widget.RelativeLayout) bindings[59]
            , (android.widget.RelativeLayout) bindings[60]
            , (android.widget.RelativeLayout) bindings[66]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelViewLand) bindings[83]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView) bindings[24]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView) bindings[40]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
            , (com.belvirex.lib_common_ui.view.StrokeTextView) bindings[70]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[84]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[86]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[57]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[73]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[89]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[54]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[65]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[71]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[80]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[41]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[39]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[90]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[88]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[94]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[82]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[76]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[77]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[78]
            );
        // Clears the tag that mapBindings read to locate each bound view, so the view no longer
        // carries it.
        this.constraintTitleLan.setTag(null);
        this.datePickerLayout.setTag(null);
        this.datePickerTv.setTag(null);
        this.ivDeviceSetting.setTag(null);
        this.ivPauseOrPlay.setTag(null);
        this.ivRecord.setTag(null);
        this.ivScreen.setTag(null);
        this.layoutBottom.setTag(null);
        this.layoutMultiple.setTag(null);
        this.layoutScreen.setTag(null);
        this.linRecordtime.setTag(null);
        this.linVideoController.setTag(null);
        // Private views come from the same array as the inherited ones, by the same slot number,
        // and each has its tag cleared as well.
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (androidx.appcompat.widget.AppCompatImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (androidx.appcompat.widget.AppCompatImageView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (androidx.appcompat.widget.AppCompatImageView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView18 = (androidx.appcompat.widget.AppCompatImageView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (androidx.appcompat.widget.AppCompatImageView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (androidx.appcompat.widget.AppCompatImageView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (androidx.appcompat.widget.AppCompatImageView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView32 = (androidx.appcompat.widget.AppCompatTextView) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView35 = (androidx.appcompat.widget.AppCompatImageView) bindings[35];
        this.mboundView35.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.nestScrollView.setTag(null);
        this.preDayIv.setTag(null);
        this.smallWindowIcon.setTag(null);
        this.timeRuleViewLand.setTag(null);
        this.timeRuleViewPort.setTag(null);
        this.titleInclude.setTag(null);
        this.tvDeviceShare.setTag(null);
        this.tvMultiple.setTag(null);
        this.tvNoVideoTime.setTag(null);
        this.tvScanTime.setTag(null);
        this.tvScanTimeLand.setTag(null);
        this.tvScreen.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // mDirtyFlags starts as all ones, and this call replaces it with only the invalidate bit.
        // Every mask tested in executeBindings contains 0x1000000, so the first pass computes and
        // applies every value.
        invalidateAll();
    }

    /**
     * Plain assignment instead of OR: any setter bits pending at that moment are discarded, but
     * that loses nothing because the invalidate bit alone makes every block run.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000000L;
        }
        // The rebind request is made outside the lock. Only the flag update has to be atomic with
        // respect to executeBindings.
        requestRebind();
    }

    /**
     * True while any bit is set, meaning a setter or invalidateAll has run since the last
     * executeBindings cleared the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a numeric variable id to its setter and returns false for any id not listed, such as
     * 0 or 2. The (boolean) cast unboxes the Object, so a null value throws NullPointerException
     * and a value that is not a Boolean throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (55 == variableId) {
            setIsFast((boolean) variable);
        }
        else if (38 == variableId) {
            setIntercom((boolean) variable);
        }
        else if (114 == variableId) {
            setNoVideoTime((boolean) variable);
        }
        else if (84 == variableId) {
            setIsSdNormal((boolean) variable);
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
        else if (87 == variableId) {
            setIsShareHasVoicePermissions((boolean) variable);
        }
        else if (69 == variableId) {
            setIsOpenSound((boolean) variable);
        }
        else if (171 == variableId) {
            setSmallWindowsbtn((boolean) variable);
        }
        else if (1 == variableId) {
            setBallFullScreen((boolean) variable);
        }
        else if (122 == variableId) {
            setPtzShow((boolean) variable);
        }
        else if (144 == variableId) {
            setShowMediaController((boolean) variable);
        }
        else if (46 == variableId) {
            setIsCowelf((boolean) variable);
        }
        else if (170 == variableId) {
            setSmallWindowsStatus((boolean) variable);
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
        else if (121 == variableId) {
            setPtzSelected((boolean) variable);
        }
        else if (104 == variableId) {
            setLiveEnable((boolean) variable);
        }
        else if (134 == variableId) {
            setShowBitRate((boolean) variable);
        }
        else if (75 == variableId) {
            setIsPlaybackState((boolean) variable);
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
     * This is the pattern every flagged setter follows: write the field, OR its bit (here 0x1)
     * under the lock, notify with the same id that setVariable matches (55), then request a
     * rebind. Bit 0x1 drives only the layoutMultiple visibility block.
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
    /**
     * Only stores the value. No dirty bit is set, no notification is sent and no rebind is
     * requested, and executeBindings reads no local copy of mIntercom.
     */
    @Override
    public void setIntercom(boolean Intercom) {
        this.mIntercom = Intercom;
    }
    /**
     * Bit 0x4 feeds the tvNoVideoTime visibility directly. It also feeds dateEnable,
     * playbackEnable and the small-window layout through hasVideoTime.
     */
    @Override
    public void setNoVideoTime(boolean NoVideoTime) {
        this.mNoVideoTime = NoVideoTime;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(114);
        super.requestRebind();
    }
    /**
     * Bit 0x8 only affects dateEnable, which also requires that liveEnable or noVideoTime be true.
     */
    @Override
    public void setIsSdNormal(boolean IsSdNormal) {
        this.mIsSdNormal = IsSdNormal;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }
    /**
     * Bit 0x10 sets the ivPauseOrPlay visibility. It also sets the mboundView2 visibility, but
     * only while the landscape controller is shown.
     */
    @Override
    public void setIsPauseOrPlay(boolean IsPauseOrPlay) {
        this.mIsPauseOrPlay = IsPauseOrPlay;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
    /**
     * Bit 0x20 sets the selected state of both ivPauseOrPlay and mboundView2.
     */
    @Override
    public void setIsPlackPause(boolean IsPlackPause) {
        this.mIsPlackPause = IsPlackPause;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    /**
     * Bit 0x40 sets the ivDeviceSetting visibility and, together with isLocal, the tvDeviceShare
     * visibility.
     */
    @Override
    public void setIsSelfDevice(boolean IsSelfDevice) {
        this.mIsSelfDevice = IsSelfDevice;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }
    /**
     * Only stores the value, like setIntercom: no bit is set and no rebind is requested.
     */
    @Override
    public void setIsShareHasVoicePermissions(boolean IsShareHasVoicePermissions) {
        this.mIsShareHasVoicePermissions = IsShareHasVoicePermissions;
    }
    /**
     * Bit 0x100 sets the selected state of mboundView14 and mboundView18. Their enabled state
     * comes separately from soundEnable.
     */
    @Override
    public void setIsOpenSound(boolean IsOpenSound) {
        this.mIsOpenSound = IsOpenSound;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    /**
     * Bit 0x200 only matters in full screen, because executeBindings forces its local copy to
     * false whenever fullScreen is false.
     */
    @Override
    public void setSmallWindowsbtn(boolean SmallWindowsbtn) {
        this.mSmallWindowsbtn = SmallWindowsbtn;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(171);
        super.requestRebind();
    }
    /**
     * Stores only. setPtzShow just below behaves the same way.
     */
    @Override
    public void setBallFullScreen(boolean BallFullScreen) {
        this.mBallFullScreen = BallFullScreen;
    }
    @Override
    public void setPtzShow(boolean PtzShow) {
        this.mPtzShow = PtzShow;
    }
    /**
     * Bit 0x1000 selects between the portrait and landscape controller groups. It also affects the
     * title include and the mboundView2 visibility.
     */
    @Override
    public void setShowMediaController(boolean ShowMediaController) {
        this.mShowMediaController = ShowMediaController;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(144);
        super.requestRebind();
    }
    /**
     * Bit 0x2000 only drives the mboundView4 visibility.
     */
    @Override
    public void setIsCowelf(boolean IsCowelf) {
        this.mIsCowelf = IsCowelf;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    /**
     * Bit 0x4000 only drives the selected state of smallWindowIcon.
     */
    @Override
    public void setSmallWindowsStatus(boolean SmallWindowsStatus) {
        this.mSmallWindowsStatus = SmallWindowsStatus;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(170);
        super.requestRebind();
    }
    /**
     * Bit 0x8000 appears in five masks: the controller groups, the portrait bottom group, the
     * title include, the small-window layout and mboundView2.
     */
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
    /**
     * Bit 0x20000 only matters while liveEnable is true: soundEnable is liveEnable &&
     * !isPlayBackFast.
     */
    @Override
    public void setIsPlayBackFast(boolean IsPlayBackFast) {
        this.mIsPlayBackFast = IsPlayBackFast;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }
    /**
     * Bit 0x40000 sets the selected state of ivRecord and mboundView21 and the visibility of
     * linRecordtime. It also sets recordEnable while liveEnable is false.
     */
    @Override
    public void setRecording(boolean Recording) {
        this.mRecording = Recording;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }
    @Override
    public void setPtzSelected(boolean PtzSelected) {
        this.mPtzSelected = PtzSelected;
    }
    /**
     * Bit 0x100000 enables or disables nine views directly. It also feeds soundEnable,
     * recordEnable, dateEnable and the title include.
     */
    @Override
    public void setLiveEnable(boolean LiveEnable) {
        this.mLiveEnable = LiveEnable;
        synchronized(this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(104);
        super.requestRebind();
    }
    @Override
    public void setShowBitRate(boolean ShowBitRate) {
        this.mShowBitRate = ShowBitRate;
    }
    /**
     * Bit 0x400000 gates playbackEnable and the pause visibility: whenever it is false, both come
     * out false.
     */
    @Override
    public void setIsPlaybackState(boolean IsPlaybackState) {
        this.mIsPlaybackState = IsPlaybackState;
        synchronized(this) {
            mDirtyFlags |= 0x400000L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }
    /**
     * Bit 0x800000 only affects tvDeviceShare, which is shown when isSelfDevice is true and
     * isLocal is false.
     */
    @Override
    public void setIsLocal(boolean IsLocal) {
        this.mIsLocal = IsLocal;
        synchronized(this) {
            mDirtyFlags |= 0x800000L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

        /**
         * No observable fields are registered, so this returns false for every localFieldId and no
         * field change starts a rebind.
         */
        @Override
        public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            switch (localFieldId) {
                default:
                    return false;
            }
        }

    /**
     * Runs in three stages: it snapshots and clears the flags, derives branch bits and combined
     * booleans, and then applies them to views block by block. Each block runs only when its mask
     * shares a bit with the snapshot, so an unrelated setter leaves those views untouched.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The snapshot and the reset happen under the same lock the setters use. A setter that
        // runs during this pass therefore leaves its bit in mDirtyFlags for the next pass instead
        // of having it wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isFast = mIsFast;
        boolean noVideoTime = mNoVideoTime;
        boolean isSdNormal = mIsSdNormal;
        boolean isPauseOrPlay = mIsPauseOrPlay;
        boolean isPlackPause = mIsPlackPause;
        boolean isSelfDevice = mIsSelfDevice;
        boolean isOpenSound = mIsOpenSound;
        boolean smallWindowsbtn = mSmallWindowsbtn;
        boolean showMediaController = mShowMediaController;
        boolean isCowelf = mIsCowelf;
        boolean smallWindowsStatus = mSmallWindowsStatus;
        boolean fullScreen = mFullScreen;
        boolean isPlayBackFast = mIsPlayBackFast;
        boolean recording = mRecording;
        boolean liveEnable = mLiveEnable;
        boolean isPlaybackState = mIsPlaybackState;
        boolean isLocal = mIsLocal;

        // derived flags decide which dependent expressions are evaluated below
        if ((dirtyFlags & 0x1800040L) != 0) {
            // Marker bit 0x400000000000 lets deviceShareVisible be computed further down. The
            // marker is only set when isSelfDevice is true.
            if(isSelfDevice) {
                    dirtyFlags |= 0x400000000000L;
            }
            else {
                    dirtyFlags |= 0x200000000000L;
            }
        }
        if ((dirtyFlags & 0x1509014L) != 0) {
            if ((dirtyFlags & 0x1009000L) != 0) {
                if(showMediaController) {
                        // Marker bit 0x1000000000 is read further down to compute notFullScreen
                        // for the portrait controller when only showMediaController changed.
                        dirtyFlags |= 0x1000000000L;
                }
                else {
                        dirtyFlags |= 0x800000000L;
                }
            }
            if ((dirtyFlags & 0x1409014L) != 0) {
                if(showMediaController) {
                        // Marker bit 0x4000000000 is part of the 0x5000000000 test further down,
                        // which recomputes the fullScreen branch.
                        dirtyFlags |= 0x4000000000L;
                }
                else {
                        dirtyFlags |= 0x2000000000L;
                }
            }
            if ((dirtyFlags & 0x1109000L) != 0) {
                if(showMediaController) {
                        dirtyFlags |= 0x10000000000000L;
                }
                else {
                        // Marker bit 0x8000000000000 is set when showMediaController is false.
                        // Only in that case is notLiveEnable needed to decide titleVisible.
                        dirtyFlags |= 0x8000000000000L;
                }
            }
        }
        // Stays false unless the landscape controller is shown and pauseCandidate holds.
        boolean pauseButtonVisible = false;
        boolean notFullScreen;
        // notFullScreen is computed here only when fullScreen or the invalidate bit is dirty. For
        // example, after setFullScreen(false) the value is true. After a change to smallWindowsbtn
        // alone the mask matches but 0x1008000 does not, so the value stays false.
        if ((dirtyFlags & 0x1008204L) != 0) {
            if(fullScreen) {
                    dirtyFlags |= 0x1000000000000L;
            }
            else {
                    dirtyFlags |= 0x800000000000L;
            }
            if ((dirtyFlags & 0x1008000L) != 0) {
                notFullScreen = !fullScreen;
            } else {
                notFullScreen = false;
            }
        } else {
            notFullScreen = false;
        }
        if ((dirtyFlags & 0x116000cL) != 0) {
            if ((dirtyFlags & 0x1120000L) != 0) {
                if(liveEnable) {
                        // Marker bit 0x4000000 is the one read at soundEnable. The other
                        // liveEnable markers in this block are not tested anywhere below.
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }
            if ((dirtyFlags & 0x110000cL) != 0) {
                if(liveEnable) {
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x8000000L;
                }
            }
            if ((dirtyFlags & 0x1140000L) != 0) {
                if(liveEnable) {
                        dirtyFlags |= 0x40000000000000L;
                }
                else {
                        dirtyFlags |= 0x20000000000000L;
                }
            }
        }
        if ((dirtyFlags & 0x1400014L) != 0) {
            if ((dirtyFlags & 0x1400004L) != 0) {
                if(isPlaybackState) {
                        // Marker bit 0x40000000 lets hasVideoTime be computed when the playback
                        // state is true.
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x20000000L;
                }
            }
            if ((dirtyFlags & 0x100001400010L) != 0) {
                if(isPlaybackState) {
                        dirtyFlags |= 0x400000000L;
                }
                else {
                        dirtyFlags |= 0x200000000L;
                }
            }
        }
        // Covers the case where showMediaController changed but fullScreen did not. For example,
        // if only bit 0x1000 is dirty and the controller is shown, the earlier step left
        // notFullScreen false, and this step sets it to !fullScreen.
        if ((dirtyFlags & 0x5000000000L) != 0) {
            if ((dirtyFlags & 0x1008204L) != 0) {
                if(fullScreen) {
                        dirtyFlags |= 0x1000000000000L;
                }
                else {
                        dirtyFlags |= 0x800000000000L;
                }
            }
            if ((dirtyFlags & 0x1000000000L) != 0) {
                notFullScreen = !fullScreen;
            }
        }
        boolean notLiveEnable;
        // notLiveEnable is only needed when the media controller is hidden. The liveEnable markers
        // are set again here so that blocks reached through this path still see them.
        if ((dirtyFlags & 0x8000000000000L) != 0) {
            if ((dirtyFlags & 0x1120000L) != 0) {
                if(liveEnable) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }
            if ((dirtyFlags & 0x110000cL) != 0) {
                if(liveEnable) {
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x8000000L;
                }
            }
            if ((dirtyFlags & 0x1140000L) != 0) {
                if(liveEnable) {
                        dirtyFlags |= 0x40000000000000L;
                }
                else {
                        dirtyFlags |= 0x20000000000000L;
                }
            }
            notLiveEnable = !liveEnable;
        } else {
            notLiveEnable = false;
        }
        boolean deviceShareVisible;
        // For now this holds !isLocal. The check a few lines down forces it to false unless the
        // device is the user's own.
        if ((dirtyFlags & 0x400000000000L) != 0) {
            deviceShareVisible = !isLocal;
        } else {
            deviceShareVisible = false;
        }
        boolean controllerPortVisible;
        // This evaluates to showMediaController && !fullScreen. For example, with the controller
        // shown and fullScreen false, mboundView16 and mboundView19 get true and the landscape
        // views get false.
        if ((dirtyFlags & 0x1009000L) != 0 && showMediaController) {
            controllerPortVisible = notFullScreen;
        } else {
            controllerPortVisible = false;
        }
        boolean controllerLandVisible;
        // This evaluates to showMediaController && fullScreen. When it is true, marker bit
        // 0x100000000000 enables the pause-button computations below.
        if ((dirtyFlags & 0x1409014L) != 0) {
            controllerLandVisible = showMediaController ? fullScreen : false;
            if(controllerLandVisible) {
                    dirtyFlags |= 0x100000000000L;
            }
            else {
                    dirtyFlags |= 0x80000000000L;
            }
        } else {
            controllerLandVisible = false;
        }
        // The final value is isSelfDevice && !isLocal. For example, if isSelfDevice is true and
        // isLocal is true, tvDeviceShare gets false.
        if ((dirtyFlags & 0x1800040L) == 0 || !isSelfDevice) {
            deviceShareVisible = false;
        }
        boolean titleVisible;
        // True whenever the media controller is shown, and otherwise true only while live is
        // disabled. For example, with showMediaController false and liveEnable true, the result is
        // false.
        if ((dirtyFlags & 0x1109000L) != 0) {
            titleVisible = showMediaController ? true : notLiveEnable;
            if(titleVisible) {
                    dirtyFlags |= 0x10000000000L;
            }
            else {
                    dirtyFlags |= 0x8000000000L;
            }
        } else {
            titleVisible = false;
        }
        // Recomputes notFullScreen when titleVisible is true, so the title include sees the real
        // full-screen state even when fullScreen itself was not dirty.
        if ((dirtyFlags & 0x10000000000L) != 0) {
            if ((dirtyFlags & 0x1008204L) != 0) {
                if(fullScreen) {
                        dirtyFlags |= 0x1000000000000L;
                }
                else {
                        dirtyFlags |= 0x800000000000L;
                }
            }
            notFullScreen = !fullScreen;
        }
        boolean soundEnable;
        // soundEnable holds !isPlayBackFast only when live is enabled. The check just below forces
        // it to false otherwise, so mboundView14 and mboundView18 are enabled only for live
        // playback that is not fast.
        if ((dirtyFlags & 0x4000000L) != 0) {
            soundEnable = !isPlayBackFast;
        } else {
            soundEnable = false;
        }
        // When the landscape controller is shown, this makes sure the playback-state markers
        // exist, so that hasVideoTime and the pause state are computed even if only
        // showMediaController or fullScreen changed.
        if ((dirtyFlags & 0x100000000000L) != 0) {
            if ((dirtyFlags & 0x1400004L) != 0) {
                if(isPlaybackState) {
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x20000000L;
                }
            }
            if ((dirtyFlags & 0x100001400010L) != 0) {
                if(isPlaybackState) {
                        dirtyFlags |= 0x400000000L;
                }
                else {
                        dirtyFlags |= 0x200000000L;
                }
            }
        }
        if ((dirtyFlags & 0x1120000L) == 0 || !liveEnable) {
            soundEnable = false;
        }
        boolean liveOrNoVideo;
        // liveEnable || noVideoTime. It is the first half of dateEnable.
        if ((dirtyFlags & 0x110000cL) != 0) {
            liveOrNoVideo = liveEnable ? true : noVideoTime;
            if(liveOrNoVideo) {
                    dirtyFlags |= 0x4000000000000L;
            }
            else {
                    dirtyFlags |= 0x2000000000000L;
            }
        } else {
            liveOrNoVideo = false;
        }
        boolean titleIncludeVisible;
        // This evaluates to (showMediaController || !liveEnable) && !fullScreen. For example, with
        // the controller hidden, live disabled and portrait mode, titleInclude gets true.
        if ((dirtyFlags & 0x1109000L) != 0 && titleVisible) {
            titleIncludeVisible = notFullScreen;
        } else {
            titleIncludeVisible = false;
        }
        boolean recordEnable;
        if ((dirtyFlags & 0x1140000L) != 0) {
            // While live is enabled the record control is always enabled. Otherwise it is enabled
            // only while recording is true.
            recordEnable = !liveEnable ? recording : true;
        } else {
            recordEnable = false;
        }
        boolean hasVideoTime;
        if ((dirtyFlags & 0x40000000L) != 0) {
            hasVideoTime = !noVideoTime;
        } else {
            hasVideoTime = false;
        }
        boolean playbackEnable;
        if ((dirtyFlags & 0x1400004L) != 0) {
            // This evaluates to isPlaybackState && !noVideoTime. For example, in the playback
            // state with noVideoTime true, the five playback controls get false and mboundView8
            // gets false.
            playbackEnable = isPlaybackState ? hasVideoTime : false;
        } else {
            playbackEnable = false;
        }
        // This overwrites only the local copy, leaving it as isPlaybackState && isPauseOrPlay. The
        // field mIsPauseOrPlay keeps what the setter stored.
        if ((dirtyFlags & 0x100001400010L) != 0) {
            if (!isPlaybackState) {
                isPauseOrPlay = false;
            }
            if ((dirtyFlags & 0x100000000000L) != 0) {
                if(isPauseOrPlay) {
                        dirtyFlags |= 0x100000000L;
                }
                else {
                        dirtyFlags |= 0x80000000L;
                }
            }
        } else {
            isPauseOrPlay = false;
        }
        // The local copy becomes fullScreen && smallWindowsbtn. Marker bit 0x40000000000 records
        // that result for the hasVideoTime recomputation below.
        if ((dirtyFlags & 0x1008204L) != 0) {
            if (!fullScreen) {
                smallWindowsbtn = false;
            }
            if(smallWindowsbtn) {
                    dirtyFlags |= 0x40000000000L;
            }
            else {
                    dirtyFlags |= 0x20000000000L;
            }
        } else {
            smallWindowsbtn = false;
        }
        boolean dateEnable;
        // This evaluates to (liveEnable || noVideoTime) && isSdNormal. For example, with live
        // disabled, noVideoTime true and the SD state normal, the seven date and screen controls
        // are enabled.
        if ((dirtyFlags & 0x110000cL) != 0) {
            dateEnable = !liveOrNoVideo ? false : isSdNormal;
        } else {
            dateEnable = false;
        }
        // hasVideoTime may not have been computed yet when this point is reached through the pause
        // branch or the small-window branch. This recomputes it for those two branches.
        if ((dirtyFlags & 0x40100000000L) != 0) {
            hasVideoTime = !noVideoTime;
        }
        // The condition parses as (marker && isPauseOrPlay) ? hasVideoTime : false. Combined with
        // the steps above, it yields isPlaybackState && isPauseOrPlay && !noVideoTime, under the
        // landscape controller.
        boolean pauseCandidate = (dirtyFlags & 0x100000000000L) != 0 && isPauseOrPlay ? hasVideoTime : false;
        // This evaluates to fullScreen && smallWindowsbtn && !noVideoTime, and it drives the
        // mboundView6 visibility.
        boolean smallWindowLayoutVisible = (dirtyFlags & 0x1008204L) != 0 && smallWindowsbtn ? hasVideoTime : false;
        // The result is that mboundView2 is shown only when the landscape controller is shown and
        // pauseCandidate holds.
        if ((dirtyFlags & 0x1409014L) != 0 && controllerLandVisible) {
            pauseButtonVisible = pauseCandidate;
        }

        // The landscape group and the portrait group get opposite results. For example, with the
        // controller shown and fullScreen true, the four landscape views get true and mboundView16
        // and mboundView19 get false.
        if ((dirtyFlags & 0x1009000L) != 0) {
            ViewAdapter.isVisible(this.constraintTitleLan, controllerLandVisible);
            ViewAdapter.isVisible(this.linVideoController, controllerLandVisible);
            ViewAdapter.isVisible(this.mboundView16, controllerPortVisible);
            ViewAdapter.isVisible(this.mboundView19, controllerPortVisible);
            ViewAdapter.isVisible(this.timeRuleViewLand, controllerLandVisible);
            ViewAdapter.isVisible(this.tvScanTimeLand, controllerLandVisible);
        }
        // This mask includes liveEnable, isSdNormal and noVideoTime, which are the three inputs of
        // dateEnable.
        if ((dirtyFlags & 0x110000cL) != 0) {
            CustomBindAdapter.viewSetEnable(this.datePickerLayout, dateEnable);
            CustomBindAdapter.viewSetEnable(this.datePickerTv, dateEnable);
            CustomBindAdapter.viewSetEnable(this.ivScreen, dateEnable);
            CustomBindAdapter.viewSetEnable(this.layoutScreen, dateEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView35, dateEnable);
            CustomBindAdapter.viewSetEnable(this.preDayIv, dateEnable);
            CustomBindAdapter.viewSetEnable(this.tvScreen, dateEnable);
        }
        if ((dirtyFlags & 0x1000040L) != 0) {
            ViewAdapter.isVisible(this.ivDeviceSetting, isSelfDevice);
        }
        // playbackEnable sets the enabled state of ivPauseOrPlay. The visibility of ivPauseOrPlay
        // is set separately, in the block for bits 0x1400010.
        if ((dirtyFlags & 0x1400004L) != 0) {
            CustomBindAdapter.viewSetEnable(this.ivPauseOrPlay, playbackEnable);
            CustomBindAdapter.viewSetEnable(this.layoutMultiple, playbackEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView32, playbackEnable);
            ViewAdapter.isVisible(this.mboundView8, playbackEnable);
            CustomBindAdapter.viewSetEnable(this.tvMultiple, playbackEnable);
        }
        // isPlackPause sets the selected state of both views, independent of their visibility and
        // enabled state.
        if ((dirtyFlags & 0x1000020L) != 0) {
            ViewAdapter.isSelectedCommand(this.ivPauseOrPlay, isPlackPause);
            ViewAdapter.isSelectedCommand(this.mboundView2, isPlackPause);
        }
        if ((dirtyFlags & 0x1400010L) != 0) {
            ViewAdapter.isVisible(this.ivPauseOrPlay, isPauseOrPlay);
        }
        // The raw liveEnable value is used here. Other views, such as mboundView14, mboundView18
        // and mboundView21, get combined values instead.
        if ((dirtyFlags & 0x1100000L) != 0) {
            CustomBindAdapter.viewSetEnable(this.ivRecord, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView11, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView12, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView13, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView2, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView20, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView22, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView9, liveEnable);
            CustomBindAdapter.viewSetEnable(this.smallWindowIcon, liveEnable);
        }
        // A single flag drives the selected state of the record buttons and the visibility of the
        // record-time row.
        if ((dirtyFlags & 0x1040000L) != 0) {
            ViewAdapter.isSelectedCommand(this.ivRecord, recording);
            ViewAdapter.isVisible(this.linRecordtime, recording);
            ViewAdapter.isSelectedCommand(this.mboundView21, recording);
        }
        // The portrait views follow notFullScreen, while mboundView15 and mboundView22 are
        // selected according to fullScreen. mboundView22 also has its enabled state set from
        // liveEnable in the earlier block.
        if ((dirtyFlags & 0x1008000L) != 0) {
            ViewAdapter.isVisible(this.layoutBottom, notFullScreen);
            ViewAdapter.isSelectedCommand(this.mboundView15, fullScreen);
            ViewAdapter.isSelectedCommand(this.mboundView22, fullScreen);
            ViewAdapter.isVisible(this.timeRuleViewPort, notFullScreen);
            ViewAdapter.isVisible(this.tvScanTime, notFullScreen);
        }
        if ((dirtyFlags & 0x1000001L) != 0) {
            ViewAdapter.isVisible(this.layoutMultiple, isFast);
        }
        // The enabled state comes from soundEnable. The selected state of the same two views comes
        // from isOpenSound in the next block.
        if ((dirtyFlags & 0x1120000L) != 0) {
            CustomBindAdapter.viewSetEnable(this.mboundView14, soundEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView18, soundEnable);
        }
        if ((dirtyFlags & 0x1000100L) != 0) {
            ViewAdapter.isSelectedCommand(this.mboundView14, isOpenSound);
            ViewAdapter.isSelectedCommand(this.mboundView18, isOpenSound);
        }
        // This mask has the same inputs as controllerLandVisible plus isPlaybackState and
        // noVideoTime, so the pause button is refreshed whenever any input of pauseButtonVisible
        // changes.
        if ((dirtyFlags & 0x1409014L) != 0) {
            ViewAdapter.isVisible(this.mboundView2, pauseButtonVisible);
        }
        if ((dirtyFlags & 0x1140000L) != 0) {
            CustomBindAdapter.viewSetEnable(this.mboundView21, recordEnable);
        }
        if ((dirtyFlags & 0x1002000L) != 0) {
            ViewAdapter.isVisible(this.mboundView4, isCowelf);
        }
        // This mask contains fullScreen, smallWindowsbtn and noVideoTime, which are the inputs of
        // smallWindowLayoutVisible.
        if ((dirtyFlags & 0x1008204L) != 0) {
            ViewAdapter.isVisible(this.mboundView6, smallWindowLayoutVisible);
        }
        if ((dirtyFlags & 0x1004000L) != 0) {
            ViewAdapter.isSelectedCommand(this.smallWindowIcon, smallWindowsStatus);
        }
        // The titleInclude visibility is set here, and its mask holds every input of
        // titleIncludeVisible.
        if ((dirtyFlags & 0x1109000L) != 0) {
            ViewAdapter.isVisible(this.titleInclude, titleIncludeVisible);
        }
        // Refreshed when isSelfDevice or isLocal changes, because the derived value depends on
        // both.
        if ((dirtyFlags & 0x1800040L) != 0) {
            ViewAdapter.isVisible(this.tvDeviceShare, deviceShareVisible);
        }
        // tvNoVideoTime follows noVideoTime directly, and it is the only view that uses the raw
        // value.
        if ((dirtyFlags & 0x1000004L) != 0) {
            ViewAdapter.isVisible(this.tvNoVideoTime, noVideoTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
