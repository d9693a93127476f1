/*
 * Keeps the views of one inflated layout in step with boolean values given through its setters.
 * Each tracked setter stores its value, sets one bit in mDirtyFlags under the object lock and asks
 * for a rebind. executeBindings later takes and clears those bits, derives combined conditions,
 * and passes results to CustomBindAdapter.viewSetEnable, ViewAdapter.isVisible and
 * ViewAdapter.isSelectedCommand, but only for view groups whose inputs changed. The constructor
 * must run first: it maps the layout's views into a 108-slot array, hands most of them to the
 * superclass, keeps the rest in mboundView fields, clears their binding tags and marks everything
 * dirty.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter;

/**
 * Accepts 28 variable ids through setVariable, but only 23 of them feed executeBindings. The 24
 * mboundView fields hold array slots that are not passed to the superclass constructor, so this
 * class can still update those views itself.
 */
public class ActivityGunBallSdPlaybackNewBindingImpl extends ActivityGunBallSdPlaybackNewBinding {

	/**
	 * No included sub-layouts are declared, so mapBindings is given null for them.
	 */
	@Nullable
	private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
	/**
	 * Maps view ids to fixed slots 51–107 of the bindings array, above slots 0–50, which
	 * mapBindings fills from the views that carry binding tags. The size 108 passed to mapBindings
	 * is one past the last slot.
	 */
	@Nullable
	private static final android.util.SparseIntArray sViewsWithIds;

	static {
		sIncludes = null;
		sViewsWithIds = new android.util.SparseIntArray();
		// For example, R.id.tv_title lands in slot 51, which the private constructor casts to
		// AppCompatTextView and hands to the superclass.
		sViewsWithIds.put(R.id.tv_title, 51);
		sViewsWithIds.put(R.id.capacity_layout, 52);
		sViewsWithIds.put(R.id.iv_capacity, 53);
		sViewsWithIds.put(R.id.tv_capacity, 54);
		sViewsWithIds.put(R.id.return_back, 55);
		sViewsWithIds.put(R.id.nest_scroll_view, 56);
		sViewsWithIds.put(R.id.nest_ll, 57);
		sViewsWithIds.put(R.id.camera_layout, 58);
		sViewsWithIds.put(R.id.lin_live_content, 59);
		sViewsWithIds.put(R.id.iv_player_thumb, 60);
		sViewsWithIds.put(R.id.soft_monitor, 61);
		sViewsWithIds.put(R.id.lin_live_unavailable, 62);
		sViewsWithIds.put(R.id.off_line_iv, 63);
		sViewsWithIds.put(R.id.off_line_hint_tv, 64);
		sViewsWithIds.put(R.id.steeringWheelView_land, 65);
		sViewsWithIds.put(R.id.play_btn_layout_ball, 66);
		sViewsWithIds.put(R.id.lin_live_content2, 67);
		sViewsWithIds.put(R.id.iv_player_thumb2, 68);
		sViewsWithIds.put(R.id.soft_monitor2, 69);
		sViewsWithIds.put(R.id.play_btn_layout_gun, 70);
		sViewsWithIds.put(R.id.play_btn_layout, 71);
		sViewsWithIds.put(R.id.tv_play_btn, 72);
		sViewsWithIds.put(R.id.tv_begin_time, 73);
		sViewsWithIds.put(R.id.sb_time, 74);
		sViewsWithIds.put(R.id.tv_end_time, 75);
		sViewsWithIds.put(R.id.wake_device_tv, 76);
		sViewsWithIds.put(R.id.wake_device_btn, 77);
		sViewsWithIds.put(R.id.wake_progressBar, 78);
		sViewsWithIds.put(R.id.linOffLine, 79);
		sViewsWithIds.put(R.id.offline_time_tv, 80);
		sViewsWithIds.put(R.id.offLine_help_tv, 81);
		sViewsWithIds.put(R.id.lin_no_card, 82);
		sViewsWithIds.put(R.id.tv_sd_status_name, 83);
		sViewsWithIds.put(R.id.tv_please_check, 84);
		sViewsWithIds.put(R.id.tv_sd_status, 85);
		sViewsWithIds.put(R.id.ll_cloud_guide_tips, 86);
		sViewsWithIds.put(R.id.tv_cloud_tips, 87);
		sViewsWithIds.put(R.id.btn_cloud, 88);
		sViewsWithIds.put(R.id.frame_power_on_prompt, 89);
		sViewsWithIds.put(R.id.tv_power_on_prompt, 90);
		sViewsWithIds.put(R.id.tv_camera_switch_title, 91);
		sViewsWithIds.put(R.id.tv_multiple_land, 92);
		sViewsWithIds.put(R.id.iv_close_full_screen, 93);
		sViewsWithIds.put(R.id.tv_title1, 94);
		sViewsWithIds.put(R.id.capacity_layout_land, 95);
		sViewsWithIds.put(R.id.iv_capacity_land, 96);
		sViewsWithIds.put(R.id.tv_capacity_land, 97);
		sViewsWithIds.put(R.id.lin_record_time, 98);
		sViewsWithIds.put(R.id.tv_record_time, 99);
		sViewsWithIds.put(R.id.lin_video_controller2, 100);
		sViewsWithIds.put(R.id.lin_screen, 101);
		sViewsWithIds.put(R.id.lin_date_pricker, 102);
		sViewsWithIds.put(R.id.next_day_iv, 103);
		sViewsWithIds.put(R.id.rv_event_list, 104);
		sViewsWithIds.put(R.id.timeRuleViewPort, 105);
		sViewsWithIds.put(R.id.tv_scan_time, 106);
		sViewsWithIds.put(R.id.tv_mode_switch, 107);
	}

	// views
	@NonNull
	private final android.widget.LinearLayout mboundView0;
	/**
	 * Like mboundView0 above, each mboundViewN field holds bindings[N] for a view that
	 * executeBindings updates; none of these slots appears among the superclass constructor's
	 * arguments.
	 */
	@NonNull
	private final android.widget.LinearLayout mboundView10;
	@NonNull
	private final android.widget.LinearLayout mboundView12;
	@NonNull
	private final android.widget.LinearLayout mboundView15;
	@NonNull
	private final android.widget.LinearLayout mboundView17;
	@NonNull
	private final android.widget.LinearLayout mboundView18;
	@NonNull
	private final android.widget.LinearLayout mboundView20;
	@NonNull
	private final androidx.appcompat.widget.AppCompatImageView mboundView21;
	@NonNull
	private final android.widget.LinearLayout mboundView22;
	@NonNull
	private final androidx.appcompat.widget.AppCompatImageView mboundView23;
	@NonNull
	private final androidx.appcompat.widget.AppCompatImageView mboundView24;
	@NonNull
	private final androidx.appcompat.widget.AppCompatImageView mboundView25;
	@NonNull
	private final androidx.constraintlayout.widget.ConstraintLayout mboundView26;
	@NonNull
	private final androidx.appcompat.widget.AppCompatImageView mboundView27;
	@NonNull
	private final android.widget.LinearLayout mboundView28;
	/**
	 * Typed as plain View because only the value passed to isVisible, taken from fullScreen, is
	 * applied to it.
	 */
	@NonNull
	private final View mboundView29;
	@NonNull
	private final android.widget.LinearLayout mboundView30;
	@NonNull
	private final androidx.appcompat.widget.AppCompatImageView mboundView34;
	@NonNull
	private final androidx.appcompat.widget.AppCompatImageView mboundView35;
	@NonNull
	private final androidx.appcompat.widget.AppCompatImageView mboundView36;
	@NonNull
	private final androidx.appcompat.widget.AppCompatImageView mboundView37;
	@NonNull
	private final androidx.appcompat.widget.AppCompatImageView mboundView4;
	@NonNull
	private final androidx.appcompat.widget.AppCompatTextView mboundView40;
	@NonNull
	private final androidx.appcompat.widget.AppCompatImageView mboundView43;

	/**
	 * mapBindings walks the view tree under root and fills a 108-element array; the private
	 * constructor then unpacks it.
	 */
	public ActivityGunBallSdPlaybackNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 108, sIncludes, sViewsWithIds));
	}
	/**
	 * Casts each slot to the type this binding expects; if a view in the layout has a different
	 * type, the cast throws ClassCastException during construction.
	 */
	private ActivityGunBallSdPlaybackNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The third argument 0 tells the base binding that no observable fields are watched, which
		// matches onFieldChange always returning false.
		super(bindingComponent, root, 0
			, (androidx.appcompat.widget.AppCompatTextView) bindings[88]
			, (android.widget.RelativeLayout) bindings[58]
			, (android.widget.LinearLayout) bindings[52]
			, (android.widget.LinearLayout) bindings[95]
			, (android.widget.LinearLayout) bindings[42]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[44]
			, (android.widget.FrameLayout) bindings[89]
			, (androidx.appcompat.widget.AppCompatImageView) bindings[53]
			, (androidx.appcompat.widget.AppCompatImageView) bindings[96]
			, (androidx.appcompat.widget.AppCompatImageView) bindings[93]
			, (androidx.appcompat.widget.AppCompatImageView) bindings[3]
			, (androidx.appcompat.widget.AppCompatImageView) bindings[33]
			, (androidx.appcompat.widget.AppCompatImageView) bindings[60]
			, (androidx.appcompat.widget.AppCompatImageView) bindings[68]
			, (androidx.appcompat.widget.AppCompatImageView) bindings[19]
			, (androidx.appcompat.widget.AppCompatImageView) bindings[9]
			, (androidx.appcompat.widget.AppCompatImageView) bindings[46]
			, (android.widget.LinearLayout) bindings[38]
			, (android.widget.LinearLayout) bindings[45]
			, (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
			, (com.qmuiteam.qmui.layout.QMUILinearLayout) bindings[102]
			, (android.widget.LinearLayout) bindings[50]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[59]
			, (android.widget.RelativeLayout) bindings[67]
			, (com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout) bindings[6]
			, (android.widget.LinearLayout) bindings[62]
			, (android.widget.LinearLayout) bindings[82]
			, (androidx.appcompat.widget.LinearLayoutCompat) bindings[79]
			, (android.widget.LinearLayout) bindings[98]
			, (android.widget.LinearLayout) bindings[101]
			, (androidx.appcompat.widget.LinearLayoutCompat) bindings[14]
			, (androidx.appcompat.widget.LinearLayoutCompat) bindings[100]
			, (android.widget.LinearLayout) bindings[86]
			, (android.widget.LinearLayout) bindings[11]
			, (android.widget.LinearLayout) bindings[57]
			, (com.belvirex.lib_common_ui.view.CustomScrollView) bindings[56]
			, (androidx.appcompat.widget.AppCompatImageView) bindings[103]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[81]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[64]
			, (androidx.appcompat.widget.AppCompatImageView) bindings[63]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[80]
			, (android.widget.FrameLayout) bindings[71]
			, (android.widget.LinearLayout) bindings[66]
			, (android.widget.LinearLayout) bindings[70]
			, (androidx.appcompat.widget.AppCompatImageView) bindings[41]
			, (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[48]
			, (androidx.appcompat.widget.AppCompatImageView) bindings[55]
			, (android.widget.RelativeLayout) bindings[49]
			, (androidx.recyclerview.widget.RecyclerView) bindings[104]
			, (android.widget.SeekBar) bindings[74]
			, (androidx.appcompat.widget.AppCompatImageView) bindings[16]
			, (androidx.appcompat.widget.AppCompatImageView) bindings[7]
			, (com.belvirex.p2p.view.SoftMonitor) bindings[61]
			, (com.belvirex.p2p.view.SoftMonitor) bindings[69]
			, (com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelViewLand) bindings[65]
			, (com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView) bindings[32]
			, (com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView) bindings[105]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[73]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[91]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[54]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[97]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[87]
			, (androidx.appcompat.widget.AppCompatImageView) bindings[2]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[75]
			, (android.widget.TextView) bindings[107]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[39]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[92]
			, (android.widget.TextView) bindings[13]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[72]
			, (android.widget.TextView) bindings[84]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[90]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[99]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[106]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[31]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[47]
			, (android.widget.TextView) bindings[85]
			, (android.widget.TextView) bindings[83]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[51]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[94]
			, (android.view.View) bindings[5]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[77]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[76]
			, (android.widget.ProgressBar) bindings[78]
			);
		// Clearing the tag removes the binding marker that mapBindings used to locate this view,
		// leaving the tag free for other uses.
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
		this.llLivePause.setTag(null);
		// Slots that the superclass does not receive are kept here; each one is cast, stored, and
		// has its marker tag cleared in turn.
		this.mboundView0 = (android.widget.LinearLayout) bindings[0];
		this.mboundView0.setTag(null);
		this.mboundView10 = (android.widget.LinearLayout) bindings[10];
		this.mboundView10.setTag(null);
		this.mboundView12 = (android.widget.LinearLayout) bindings[12];
		this.mboundView12.setTag(null);
		this.mboundView15 = (android.widget.LinearLayout) bindings[15];
		this.mboundView15.setTag(null);
		this.mboundView17 = (android.widget.LinearLayout) bindings[17];
		this.mboundView17.setTag(null);
		this.mboundView18 = (android.widget.LinearLayout) bindings[18];
		this.mboundView18.setTag(null);
		this.mboundView20 = (android.widget.LinearLayout) bindings[20];
		this.mboundView20.setTag(null);
		this.mboundView21 = (androidx.appcompat.widget.AppCompatImageView) bindings[21];
		this.mboundView21.setTag(null);
		this.mboundView22 = (android.widget.LinearLayout) bindings[22];
		this.mboundView22.setTag(null);
		this.mboundView23 = (androidx.appcompat.widget.AppCompatImageView) bindings[23];
		this.mboundView23.setTag(null);
		this.mboundView24 = (androidx.appcompat.widget.AppCompatImageView) bindings[24];
		this.mboundView24.setTag(null);
		this.mboundView25 = (androidx.appcompat.widget.AppCompatImageView) bindings[25];
		this.mboundView25.setTag(null);
		this.mboundView26 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[26];
		this.mboundView26.setTag(null);
		this.mboundView27 = (androidx.appcompat.widget.AppCompatImageView) bindings[27];
		this.mboundView27.setTag(null);
		this.mboundView28 = (android.widget.LinearLayout) bindings[28];
		this.mboundView28.setTag(null);
		this.mboundView29 = (android.view.View) bindings[29];
		this.mboundView29.setTag(null);
		this.mboundView30 = (android.widget.LinearLayout) bindings[30];
		this.mboundView30.setTag(null);
		this.mboundView34 = (androidx.appcompat.widget.AppCompatImageView) bindings[34];
		this.mboundView34.setTag(null);
		this.mboundView35 = (androidx.appcompat.widget.AppCompatImageView) bindings[35];
		this.mboundView35.setTag(null);
		this.mboundView36 = (androidx.appcompat.widget.AppCompatImageView) bindings[36];
		this.mboundView36.setTag(null);
		this.mboundView37 = (androidx.appcompat.widget.AppCompatImageView) bindings[37];
		this.mboundView37.setTag(null);
		this.mboundView4 = (androidx.appcompat.widget.AppCompatImageView) bindings[4];
		this.mboundView4.setTag(null);
		this.mboundView40 = (androidx.appcompat.widget.AppCompatTextView) bindings[40];
		this.mboundView40.setTag(null);
		this.mboundView43 = (androidx.appcompat.widget.AppCompatImageView) bindings[43];
		this.mboundView43.setTag(null);
		this.preDayIv.setTag(null);
		this.refreshLayout.setTag(null);
		this.rlTimeAxis.setTag(null);
		this.smallWindowIcon.setTag(null);
		this.smallWindowIv.setTag(null);
		this.timeRuleViewLand.setTag(null);
		this.titleInclude.setTag(null);
		this.tvDeviceShare.setTag(null);
		this.tvMultiple.setTag(null);
		this.tvNoVideoTime.setTag(null);
		this.tvScanTimeLand.setTag(null);
		this.tvScreen.setTag(null);
		this.viewLine.setTag(null);
		// Stores this binding on the root view so the binding can be reached from the view.
		setRootTag(root);
		// Without this call, no view would receive its starting state until some setter ran.
		invalidateAll();
	}

	/**
	 * Sets only bit 0x10000000, which no setter uses but which every guard mask in executeBindings
	 * contains, so this single bit forces every derivation and every view group to run.
	 */
	@Override
	public void invalidateAll() {
		synchronized(this) {
				// For example, the date-picker guard 0x10800004 ANDed with 0x10000000 is non-zero,
				// so those seven views are updated even though neither liveEnable (0x800000) nor
				// noVideoTime (0x4) changed.
				mDirtyFlags = 0x10000000L;
				// The second word is reset to zero; no setter in this class ever sets a bit in it.
				mDirtyFlags_1 = 0x0L;
		}
		// Schedules a later pass of executeBindings instead of binding on the spot.
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		// Read under the same lock the setters use; any non-zero word means a rebind is still
		// owed.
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
	 * The cast unboxes to boolean, so a null value throws NullPointerException and a non-Boolean
	 * value throws ClassCastException.
	 */
	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		if (139 == variableId) {
			setShowEventListSeekbar((boolean) variable);
		}
		else if (55 == variableId) {
			setIsFast((boolean) variable);
		}
		else if (114 == variableId) {
			setNoVideoTime((boolean) variable);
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
		else if (124 == variableId) {
			setRecording((boolean) variable);
		}
		else if (96 == variableId) {
			setIsSleep((boolean) variable);
		}
		else if (20 == variableId) {
			setEventListItemClick((boolean) variable);
		}
		else if (121 == variableId) {
			setPtzSelected((boolean) variable);
		}
		else if (104 == variableId) {
			setLiveEnable((boolean) variable);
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
			// Unknown ids leave all state unchanged and return false, which lets callers tell that
			// the variable does not belong to this layout.
			variableSet = false;
		}
			return variableSet;
	}

	/**
	 * Every tracked setter follows the same order: store the field, set its bit under the lock,
	 * notify listeners, then ask for a rebind. Because the value is stored before the bit is set,
	 * a pass that sees the bit also reads the new value. Bit 0x1 belongs to this variable.
	 */
	@Override
	public void setShowEventListSeekbar(boolean ShowEventListSeekbar) {
		this.mShowEventListSeekbar = ShowEventListSeekbar;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		// Notifies property-change listeners on this binding under id 139, the same id that
		// setVariable routes to this setter.
		notifyPropertyChanged(139);
		// Bits accumulate until executeBindings clears them, so several setters called in a row
		// can be served by a single pass.
		super.requestRebind();
	}
	/**
	 * Bit 0x2; only the layoutMultiple visibility group reads it.
	 */
	@Override
	public void setIsFast(boolean IsFast) {
		this.mIsFast = IsFast;
		synchronized(this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(55);
		super.requestRebind();
	}
	/**
	 * Bit 0x4; noVideoTime feeds dateEnable, playbackEnable, showFullScreenBar, showPauseLand and
	 * showReplay, and also sets tvNoVideoTime's visibility directly.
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
	 * Bit 0x8; only the visibility of ivPauseOrPlay depends on it.
	 */
	@Override
	public void setIsPauseOrPlay(boolean IsPauseOrPlay) {
		this.mIsPauseOrPlay = IsPauseOrPlay;
		synchronized(this) {
			mDirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(71);
		super.requestRebind();
	}
	/**
	 * Bit 0x10; sets the selected state of ivPauseOrPlay and mboundView25, and reaches the record
	 * controls through recordEnable.
	 */
	@Override
	public void setIsPlackPause(boolean IsPlackPause) {
		this.mIsPlackPause = IsPlackPause;
		synchronized(this) {
			mDirtyFlags |= 0x10L;
		}
		notifyPropertyChanged(72);
		super.requestRebind();
	}
	/**
	 * Bit 0x20; sets the visibility of ivDeviceSetting and mboundView12 and also gates
	 * showDeviceShare.
	 */
	@Override
	public void setIsSelfDevice(boolean IsSelfDevice) {
		this.mIsSelfDevice = IsSelfDevice;
		synchronized(this) {
			mDirtyFlags |= 0x20L;
		}
		notifyPropertyChanged(86);
		super.requestRebind();
	}
	/**
	 * Bit 0x40; drives the selected state of smallWindowIcon and smallWindowIv, and through
	 * showLiveContent2 the second live content area.
	 */
	@Override
	public void setSmallWindows(boolean SmallWindows) {
		this.mSmallWindows = SmallWindows;
		synchronized(this) {
			mDirtyFlags |= 0x40L;
		}
		notifyPropertyChanged(169);
		super.requestRebind();
	}
	/**
	 * Stores the value only: no bit is set, no listener is told and no rebind is requested, and
	 * executeBindings never reads this field. setBallFullScreen, setPtzShow, setVolumeSelected and
	 * setPtzSelected behave the same way, and the bits 0x80, 0x200, 0x400, 0x8000 and 0x400000
	 * between the tracked ones are set by no setter.
	 */
	@Override
	public void setIsShareHasVoicePermissions(boolean isShareHasVoicePermissions) {
		this.mIsShareHasVoicePermissions = isShareHasVoicePermissions;
	}
	@Override
	public void setIsOpenSound(boolean IsOpenSound) {
		this.mIsOpenSound = IsOpenSound;
		synchronized(this) {
			mDirtyFlags |= 0x100L;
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
	/**
	 * Bit 0x800; isEventListMode switches the time axis, the event list, the seekbar controller
	 * and the replay button.
	 */
	@Override
	public void setIsEventListMode(boolean IsEventListMode) {
		this.mIsEventListMode = IsEventListMode;
		synchronized(this) {
			mDirtyFlags |= 0x800L;
		}
		notifyPropertyChanged(54);
		super.requestRebind();
	}
	/**
	 * Bit 0x1000; combined with fullScreen to decide showVideoController and fullScreenController.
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
	 * Bit 0x2000; the visibility of mboundView27 and mboundView4 follows it directly.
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
	 * Bit 0x4000; besides its direct views, fullScreen feeds showLiveContent2, showFullScreenBar,
	 * showVideoController and showController.
	 */
	@Override
	public void setFullScreen(boolean FullScreen) {
		this.mFullScreen = FullScreen;
		synchronized(this) {
			mDirtyFlags |= 0x4000L;
		}
		notifyPropertyChanged(24);
		super.requestRebind();
	}
	@Override
	public void setVolumeSelected(boolean VolumeSelected) {
		this.mVolumeSelected = VolumeSelected;
	}
	/**
	 * Bit 0x10000; reaches views only through soundEnable and openSoundEnable.
	 */
	@Override
	public void setIsPlayBackFast(boolean IsPlayBackFast) {
		this.mIsPlayBackFast = IsPlayBackFast;
		synchronized(this) {
			mDirtyFlags |= 0x10000L;
		}
		notifyPropertyChanged(74);
		super.requestRebind();
	}
	/**
	 * Bit 0x20000; read by showReplay and replayHidden.
	 */
	@Override
	public void setReplayIsShow(boolean ReplayIsShow) {
		this.mReplayIsShow = ReplayIsShow;
		synchronized(this) {
			mDirtyFlags |= 0x20000L;
		}
		notifyPropertyChanged(125);
		super.requestRebind();
	}
	/**
	 * Bit 0x40000; counts only in event-list mode, where it picks between refreshLayout and
	 * linEmptyEvent.
	 */
	@Override
	public void setHasData(boolean HasData) {
		this.mHasData = HasData;
		synchronized(this) {
			mDirtyFlags |= 0x40000L;
		}
		notifyPropertyChanged(29);
		super.requestRebind();
	}
	/**
	 * Bit 0x80000; passed without derivation to ivRecord, mboundView28 and mboundView36.
	 */
	@Override
	public void setRecording(boolean Recording) {
		this.mRecording = Recording;
		synchronized(this) {
			mDirtyFlags |= 0x80000L;
		}
		notifyPropertyChanged(124);
		super.requestRebind();
	}
	/**
	 * Bit 0x100000; only the visibility of mboundView10 follows it.
	 */
	@Override
	public void setIsSleep(boolean IsSleep) {
		this.mIsSleep = IsSleep;
		synchronized(this) {
			mDirtyFlags |= 0x100000L;
		}
		notifyPropertyChanged(96);
		super.requestRebind();
	}
	/**
	 * Bit 0x200000; consulted only when the time axis is not shown.
	 */
	@Override
	public void setEventListItemClick(boolean EventListItemClick) {
		this.mEventListItemClick = EventListItemClick;
		synchronized(this) {
			mDirtyFlags |= 0x200000L;
		}
		notifyPropertyChanged(20);
		super.requestRebind();
	}
	@Override
	public void setPtzSelected(boolean PtzSelected) {
		this.mPtzSelected = PtzSelected;
	}
	/**
	 * Bit 0x800000; liveEnable appears in the guards of most enable groups, directly or through
	 * soundEnable, dateEnable, recordEnable, liveNotShutdown and showReplay.
	 */
	@Override
	public void setLiveEnable(boolean LiveEnable) {
		this.mLiveEnable = LiveEnable;
		synchronized(this) {
			mDirtyFlags |= 0x800000L;
		}
		notifyPropertyChanged(104);
		super.requestRebind();
	}
	/**
	 * Bit 0x1000000; feeds playbackEnable, showReplay and replayHidden.
	 */
	@Override
	public void setIsPlaybackState(boolean IsPlaybackState) {
		this.mIsPlaybackState = IsPlaybackState;
		synchronized(this) {
			mDirtyFlags |= 0x1000000L;
		}
		notifyPropertyChanged(75);
		super.requestRebind();
	}
	/**
	 * Bit 0x2000000; passed directly to the visibility of llLivePause.
	 */
	@Override
	public void setIsLivePause(boolean IsLivePause) {
		this.mIsLivePause = IsLivePause;
		synchronized(this) {
			mDirtyFlags |= 0x2000000L;
		}
		notifyPropertyChanged(63);
		super.requestRebind();
	}
	/**
	 * Bit 0x4000000; read only through showDeviceShare, and only while isSelfDevice is true.
	 */
	@Override
	public void setIsLocal(boolean IsLocal) {
		this.mIsLocal = IsLocal;
		synchronized(this) {
			mDirtyFlags |= 0x4000000L;
		}
		notifyPropertyChanged(64);
		super.requestRebind();
	}
	/**
	 * Bit 0x8000000; affects views through liveNotShutdown and openSoundEnable.
	 */
	@Override
	public void setIsShutdown(boolean IsShutdown) {
		this.mIsShutdown = IsShutdown;
		synchronized(this) {
			mDirtyFlags |= 0x8000000L;
		}
		notifyPropertyChanged(95);
		super.requestRebind();
	}

	/**
	 * No observable fields are registered, so there is never a field change to react to.
	 */
	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	/**
	 * Works in two stages. First it derives combined booleans, recording which side of each
	 * condition was taken as a branch bit, so that later steps can skip work the inputs did not
	 * reach. Then it applies each view group whose guard mask meets the dirty bits. The order of
	 * the derivations matters, because later values read both the branch bits and locals computed
	 * earlier.
	 */
	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		long dirtyFlags_1 = 0;
		// Taking and zeroing both words in one locked step means a setter that runs during this
		// pass sets a fresh bit and earns another pass, instead of having its change lost.
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
			dirtyFlags_1 = mDirtyFlags_1;
			mDirtyFlags_1 = 0;
		}
		// Each field is copied once, so every derivation in this pass sees one consistent set of
		// values even if a setter writes in the meantime.
		boolean showEventListSeekbar = mShowEventListSeekbar;
		boolean isFast = mIsFast;
		boolean noVideoTime = mNoVideoTime;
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
		boolean recording = mRecording;
		boolean isSleep = mIsSleep;
		boolean eventListItemClick = mEventListItemClick;
		boolean liveEnable = mLiveEnable;
		boolean isPlaybackState = mIsPlaybackState;
		boolean isLivePause = mIsLivePause;
		boolean isLocal = mIsLocal;
		boolean isShutdown = mIsShutdown;

		// derived flags are recorded in the high bits of dirtyFlags / dirtyFlags_1
		if ((dirtyFlags & 0x14000020L) != 0) {
			dirtyFlags_1 |= (isSelfDevice) ? 0x400L : 0x200L;
		}
		// showTimeAxis becomes !isEventListMode. Its false-side bit 0x80000000000 later lets
		// showTimeRuleLand consult eventListItemClick.
		boolean showTimeAxis = false;
		if ((dirtyFlags & 0x11a65805L) != 0) {
			if ((dirtyFlags & 0x10040800L) != 0) {
				if (isEventListMode) {
					// Bit 0x100000000000000 records event-list mode, and the showEmptyEvent step
					// depends on it.
					dirtyFlags |= 0x10000000000L | 0x100000000000000L;
				} else {
					dirtyFlags |= 0x8000000000L | 0x80000000000000L;
				}
			}
			if ((dirtyFlags & 0x11820804L) != 0) {
				// In the second word, 0x4 records event-list mode for the block further down that
				// re-records the playback-state bits.
				dirtyFlags_1 |= (isEventListMode) ? 0x4L : 0x2L;
			}
			if ((dirtyFlags & 0x10805801L) != 0) {
				// 0x100 or 0x80 in the second word records the mode at the point where the seekbar
				// values are built.
				dirtyFlags_1 |= (isEventListMode) ? 0x100L : 0x80L;
			}
			if ((dirtyFlags & 0x10200800L) != 0) {
				showTimeAxis = !isEventListMode;
				dirtyFlags |= (showTimeAxis) ? 0x100000000000L : 0x80000000000L;
			}
		}
		if ((dirtyFlags & 0x11025004L) != 0) {
			// Records showMediaController's side, which is read again once fullScreen is known
			// under eventSeekbarLive.
			dirtyFlags_1 |= (showMediaController) ? 0x40L : 0x20L;
		}
		boolean notFullScreen = false;
		if ((dirtyFlags & 0x10004044L) != 0) {
			if ((dirtyFlags & 0x10004040L) != 0) {
				// 0x100000000L marks fullScreen as true; notSmallWindows is computed only in that
				// case.
				dirtyFlags |= (fullScreen) ? 0x100000000L : 0x80000000L;
			}
			if ((dirtyFlags_1 & 0x1000L) != 0) {
				dirtyFlags |= (fullScreen) ? 0x1000000000000000L : 0x800000000000000L;
			}
			if ((dirtyFlags & 0x10004004L) != 0) {
				// In the second word, 0x10 also marks fullScreen as true; it lets hasVideoTime be
				// taken from noVideoTime for showFullScreenBar.
				dirtyFlags_1 |= (fullScreen) ? 0x10L : 0x8L;
			}
			if ((dirtyFlags & 0x10004000L) != 0) {
				// notFullScreen feeds titleInclude, viewLine and showController.
				notFullScreen = !fullScreen;
			}
		}
		if ((dirtyFlags & 0x18810014L) != 0) {
			if ((dirtyFlags & 0x18810000L) != 0) {
				// liveEnable records several branch bits; their true sides later gate the
				// computation of soundEnable, notShutdown and notPlackPause.
				dirtyFlags |= (liveEnable) ? 0x40000000L : 0x20000000L;
			}
			if ((dirtyFlags & 0x10800004L) != 0) {
				dirtyFlags |= (liveEnable) ? 0x400000000L : 0x200000000L;
			}
			if ((dirtyFlags & 0x18800000L) != 0) {
				dirtyFlags |= (liveEnable) ? 0x400000000000L : 0x200000000000L;
			}
			if ((dirtyFlags & 0x10800010L) != 0) {
				dirtyFlags_1 |= (liveEnable) ? 0x4000L : 0x2000L;
			}
		}
		if ((dirtyFlags & 0x11000004L) != 0) {
			// The true side 0x1000000000 is what later lets hasVideoTime be taken from noVideoTime
			// for playbackEnable.
			dirtyFlags |= (isPlaybackState) ? 0x1000000000L : 0x800000000L;
			if ((dirtyFlags & 0x400000000000000L) != 0) {
				dirtyFlags |= (isPlaybackState) ? 0x4000000000000L : 0x2000000000000L;
			}
		}
		boolean showEmptyEvent = false;
		// showEmptyEvent becomes !hasData only when the event-list branch bit is set.
		if ((dirtyFlags & 0x100010000000000L) != 0 && (dirtyFlags & 0x100000000000000L) != 0) {
			showEmptyEvent = !hasData;
		}
		boolean showTimeRuleLand = false;
		if ((dirtyFlags & 0x80000000000L) != 0) {
			// Runs only on the false side of showTimeAxis, that is, in event-list mode.
			showTimeRuleLand = !eventListItemClick;
		}
		if ((dirtyFlags_1 & 0x4L) != 0) {
			if ((dirtyFlags & 0x11000004L) != 0) {
				dirtyFlags |= (isPlaybackState) ? 0x1000000000L : 0x800000000L;
			}
			if ((dirtyFlags & 0x400000000000000L) != 0) {
				dirtyFlags |= (isPlaybackState) ? 0x4000000000000L : 0x2000000000000L;
			}
		}
		boolean showDeviceShare = false;
		if ((dirtyFlags_1 & 0x400L) != 0) {
			// Starts as !isLocal; the check further down clears it unless isSelfDevice is true, so
			// it ends as isSelfDevice && !isLocal.
			showDeviceShare = !isLocal;
		}
		// hasData and showEmptyEvent keep their values only in event-list mode; otherwise both end
		// false. Example: isEventListMode=true and hasData=false give linEmptyEvent true and
		// refreshLayout false, while isEventListMode=false gives false to both.
		if ((dirtyFlags & 0x10040800L) != 0) {
			if (!isEventListMode) {
				hasData = false;
				showEmptyEvent = false;
			}
		} else {
			hasData = false;
			showEmptyEvent = false;
		}
		// showTimeRuleLand ends as showTimeAxis || !eventListItemClick. With isEventListMode=true
		// and eventListItemClick=true it is false; every other combination gives true whenever the
		// guard is hit.
		if ((dirtyFlags & 0x10200800L) != 0) {
			if (showTimeAxis) {
				showTimeRuleLand = true;
			}
		} else {
			showTimeRuleLand = false;
		}
		boolean eventListPlayback = false;
		if ((dirtyFlags & 0x11820804L) != 0) {
			// The true side 0x4000000000000000 opens the replayIsShow and hasVideoTime steps that
			// build showReplay.
			eventListPlayback = isEventListMode && isPlaybackState;
			dirtyFlags |= (eventListPlayback) ? 0x4000000000000000L : 0x2000000000000000L;
		}
		if ((dirtyFlags & 0x10805801L) != 0) {
			// The seekbar flag counts only in event-list mode; its true-side bit gates the
			// repeated liveEnable branch bits used by eventSeekbarLive.
			if (!isEventListMode) {
				showEventListSeekbar = false;
			}
			dirtyFlags |= (showEventListSeekbar) ? 0x10000000000000L : 0x8000000000000L;
		} else {
			showEventListSeekbar = false;
		}
		// Also covers passes where isSelfDevice did not change, forcing the flag false so the
		// tvDeviceShare group never gets a stale value.
		if ((dirtyFlags & 0x14000020L) == 0 || !isSelfDevice) {
			showDeviceShare = false;
		}
		if ((dirtyFlags & 0x4000000000000000L) != 0) {
			// Inside event-list playback, the true side 0x40000000000 later causes hasVideoTime to
			// be recomputed for showReplay.
			dirtyFlags |= (replayIsShow) ? 0x40000000000L : 0x20000000000L;
		}
		if ((dirtyFlags & 0x10000000000000L) != 0) {
			if ((dirtyFlags & 0x18810000L) != 0) {
				dirtyFlags |= (liveEnable) ? 0x40000000L : 0x20000000L;
			}
			if ((dirtyFlags & 0x10800004L) != 0) {
				dirtyFlags |= (liveEnable) ? 0x400000000L : 0x200000000L;
			}
			if ((dirtyFlags & 0x18800000L) != 0) {
				dirtyFlags |= (liveEnable) ? 0x400000000000L : 0x200000000000L;
			}
			if ((dirtyFlags & 0x10800010L) != 0) {
				dirtyFlags_1 |= (liveEnable) ? 0x4000L : 0x2000L;
			}
		}
		boolean eventSeekbarLive = false;
		if ((dirtyFlags & 0x10805801L) != 0) {
			// showEventListSeekbar has already been forced false outside event-list mode, so this
			// is effectively isEventListMode && showEventListSeekbar && liveEnable.
			eventSeekbarLive = showEventListSeekbar && liveEnable;
			dirtyFlags_1 |= (eventSeekbarLive) ? 0x1000L : 0x800L;
		}
		if ((dirtyFlags_1 & 0x1000L) != 0) {
			if ((dirtyFlags & 0x10004040L) != 0) {
				dirtyFlags |= (fullScreen) ? 0x100000000L : 0x80000000L;
			}
			// Under eventSeekbarLive, fullScreen picks 0x1000000000000000 (true) or
			// 0x800000000000000 (false); the true side re-records showMediaController's side just
			// below.
			dirtyFlags |= (fullScreen) ? 0x1000000000000000L : 0x800000000000000L;
			if ((dirtyFlags & 0x10004004L) != 0) {
				dirtyFlags_1 |= (fullScreen) ? 0x10L : 0x8L;
			}
		}
		boolean hasVideoTime = false;
		if ((dirtyFlags_1 & 0x10L) != 0) {
			// The fullScreen true side is the only case in which showFullScreenBar reads this
			// value.
			hasVideoTime = !noVideoTime;
		}
		boolean notSmallWindows = false;
		if ((dirtyFlags & 0x100000000L) != 0) {
			// Stays false when fullScreen is false, which showLiveContent2 relies on.
			notSmallWindows = !smallWindows;
		}
		if ((dirtyFlags & 0x1000000000000000L) != 0 && (dirtyFlags & 0x11025004L) != 0) {
			dirtyFlags_1 |= (showMediaController) ? 0x40L : 0x20L;
		}
		if ((dirtyFlags_1 & 0x40L) != 0) {
			if ((dirtyFlags & 0x10004040L) != 0) {
				dirtyFlags |= (fullScreen) ? 0x100000000L : 0x80000000L;
			}
			if ((dirtyFlags_1 & 0x1000L) != 0) {
				dirtyFlags |= (fullScreen) ? 0x1000000000000000L : 0x800000000000000L;
			}
			if ((dirtyFlags & 0x10004004L) != 0) {
				dirtyFlags_1 |= (fullScreen) ? 0x10L : 0x8L;
			}
		}
		boolean showLiveContent2 = false;
		if ((dirtyFlags & 0x10004040L) != 0) {
			// Equivalent to !(fullScreen && !smallWindows). With fullScreen=true and
			// smallWindows=false it is false; every other combination gives true, because
			// notSmallWindows stays false when fullScreen is false.
			showLiveContent2 = !(fullScreen && notSmallWindows);
		}
		boolean fullScreenController = false;
		if ((dirtyFlags_1 & 0x1000L) != 0) {
			// Only computed under eventSeekbarLive; its false side 0x20000000000000 refreshes
			// notFullScreen just below.
			fullScreenController = fullScreen && showMediaController;
			dirtyFlags |= (fullScreenController) ? 0x40000000000000L : 0x20000000000000L;
		}
		boolean showVideoController = false;
		if ((dirtyFlags & 0x11025004L) != 0) {
			// Its true side 0x400000000000000 opens the replayHidden and showPauseLand steps.
			showVideoController = showMediaController && fullScreen;
			dirtyFlags |= (showVideoController) ? 0x400000000000000L : 0x200000000000000L;
		}
		if ((dirtyFlags & 0x20000000000000L) != 0) {
			notFullScreen = !fullScreen;
		}
		if ((dirtyFlags & 0x400000000000000L) != 0) {
			if ((dirtyFlags & 0x11000004L) != 0) {
				dirtyFlags |= (isPlaybackState) ? 0x1000000000L : 0x800000000L;
			}
			dirtyFlags |= (isPlaybackState) ? 0x4000000000000L : 0x2000000000000L;
		}
		boolean showController = false;
		if ((dirtyFlags_1 & 0x1000L) != 0) {
			// Either the controller is forced on in full screen or the view is not in full screen.
			showController = fullScreenController || notFullScreen;
		}
		// Example: in event-list mode with the seekbar on, liveEnable on, fullScreen=true and
		// showMediaController=false, the result is false; the same inputs with fullScreen=false
		// give true.
		if ((dirtyFlags & 0x10805801L) == 0 || !eventSeekbarLive) {
			showController = false;
		}
		// Guarantees hasVideoTime holds !noVideoTime whenever isPlaybackState is true.
		if ((dirtyFlags & 0x1000000000L) != 0) {
			hasVideoTime = !noVideoTime;
		}
		boolean replayHidden = false;
		if ((dirtyFlags & 0x4000000000000L) != 0) {
			if ((dirtyFlags & 0x4000000000000000L) != 0) {
				dirtyFlags |= (replayIsShow) ? 0x40000000000L : 0x20000000000L;
			}
			// Reached only when showVideoController and isPlaybackState are both true.
			replayHidden = !replayIsShow;
		}
		boolean playbackEnable = false;
		// Because of the step above, this equals isPlaybackState && !noVideoTime.
		if ((dirtyFlags & 0x11000004L) != 0) {
			playbackEnable = isPlaybackState && hasVideoTime;
		}
		if ((dirtyFlags & 0x400000000000000L) != 0) {
			// replayHidden ends as showVideoController && isPlaybackState && !replayIsShow.
			if (!isPlaybackState) {
				replayHidden = false;
			}
			dirtyFlags |= (replayHidden) ? 0x4000000000L : 0x2000000000L;
		} else {
			replayHidden = false;
		}
		// Equal to fullScreen && !noVideoTime, since hasVideoTime holds !noVideoTime whenever
		// fullScreen is true.
		boolean showFullScreenBar = (dirtyFlags & 0x10004004L) != 0 && fullScreen && hasVideoTime;
		if ((dirtyFlags & 0x44000000000L) != 0) {
			// Refreshed when replayIsShow's true side or replayHidden's true side was taken, which
			// are the two cases where the next values read it.
			hasVideoTime = !noVideoTime;
		}
		// Equal to replayHidden && !noVideoTime; the check further down also requires
		// showVideoController.
		boolean showPauseLand = (dirtyFlags & 0x400000000000000L) != 0 && replayHidden && hasVideoTime;
		if ((dirtyFlags & 0x4000000000000000L) != 0) {
			// hasVideoTime is reused from here on: it means event-list playback with replayIsShow
			// and !noVideoTime. Its side is recorded as 0x1 in the second word or as the top bit
			// of the first.
			if (!replayIsShow) {
				hasVideoTime = false;
			}
			if (hasVideoTime) {
				dirtyFlags_1 |= 0x1L;
			} else {
				dirtyFlags |= 0x8000000000000000L;
			}
		} else {
			hasVideoTime = false;
		}
		if ((dirtyFlags & 0x11025004L) == 0 || !showVideoController) {
			showPauseLand = false;
		}
		if ((dirtyFlags_1 & 0x1L) != 0) {
			if ((dirtyFlags & 0x18810000L) != 0) {
				dirtyFlags |= (liveEnable) ? 0x40000000L : 0x20000000L;
			}
			if ((dirtyFlags & 0x10800004L) != 0) {
				dirtyFlags |= (liveEnable) ? 0x400000000L : 0x200000000L;
			}
			if ((dirtyFlags & 0x18800000L) != 0) {
				dirtyFlags |= (liveEnable) ? 0x400000000000L : 0x200000000000L;
			}
			if ((dirtyFlags & 0x10800010L) != 0) {
				dirtyFlags_1 |= (liveEnable) ? 0x4000L : 0x2000L;
			}
		}
		// Ends as isEventListMode && isPlaybackState && replayIsShow && !noVideoTime &&
		// liveEnable; if any one input is false, ivReplay gets false.
		boolean showReplay = (dirtyFlags & 0x4000000000000000L) != 0 && hasVideoTime && liveEnable;
		if ((dirtyFlags & 0x11820804L) == 0 || !eventListPlayback) {
			showReplay = false;
		}
		boolean notPlackPause = false;
		if ((dirtyFlags_1 & 0x4000L) != 0) {
			// Computed only on liveEnable's true side, so it is false whenever liveEnable is
			// false.
			notPlackPause = !isPlackPause;
		}
		boolean soundEnable = false;
		if ((dirtyFlags & 0x40000000L) != 0) {
			// Computed only on liveEnable's true side.
			soundEnable = !isPlayBackFast;
		}
		boolean notShutdown = false;
		if ((dirtyFlags & 0x400000000000L) != 0) {
			notShutdown = !isShutdown;
		}
		if ((dirtyFlags & 0x18810000L) != 0) {
			// soundEnable ends as liveEnable && !isPlayBackFast.
			if (!liveEnable) {
				soundEnable = false;
			}
			dirtyFlags |= (soundEnable) ? 0x1000000000000L : 0x800000000000L;
		} else {
			soundEnable = false;
		}
		boolean dateEnable = false;
		if ((dirtyFlags & 0x10800004L) != 0) {
			// With liveEnable=false and noVideoTime=false, the seven date-picker and screen views
			// get false; either input being true gives them true.
			dateEnable = liveEnable || noVideoTime;
		}
		boolean liveNotShutdown = false;
		if ((dirtyFlags & 0x18800000L) != 0) {
			// notShutdown is already false when liveEnable is false, so this is liveEnable &&
			// !isShutdown.
			liveNotShutdown = liveEnable && notShutdown;
		}
		boolean recordEnable = false;
		if ((dirtyFlags & 0x10800010L) != 0) {
			// Equal to liveEnable && !isPlackPause.
			recordEnable = liveEnable && notPlackPause;
		}
		if ((dirtyFlags & 0x1000000000000L) != 0) {
			// Recomputed on soundEnable's true side so openSoundEnable reads a current value.
			notShutdown = !isShutdown;
		}
		boolean openSoundEnable = false;
		if ((dirtyFlags & 0x18810000L) != 0) {
			// Equal to liveEnable && !isPlayBackFast && !isShutdown; it gates only mboundView34.
			openSoundEnable = soundEnable && notShutdown;
		}

		// Each guard ORs bit 28 with the setter bits its values depend on; here those are 0x800000
		// (liveEnable) and 0x4 (noVideoTime), the two inputs of dateEnable.
		if ((dirtyFlags & 0x10800004L) != 0) {
			CustomBindAdapter.viewSetEnable(datePickerLayout, dateEnable);
			CustomBindAdapter.viewSetEnable(datePickerTv, dateEnable);
			CustomBindAdapter.viewSetEnable(ivScreen, dateEnable);
			CustomBindAdapter.viewSetEnable(layoutScreen, dateEnable);
			CustomBindAdapter.viewSetEnable(mboundView43, dateEnable);
			CustomBindAdapter.viewSetEnable(preDayIv, dateEnable);
			CustomBindAdapter.viewSetEnable(tvScreen, dateEnable);
		}
		// isSelfDevice is passed unchanged to the visibility of both views.
		if ((dirtyFlags & 0x10000020L) != 0) {
			ViewAdapter.isVisible(ivDeviceSetting, isSelfDevice);
			ViewAdapter.isVisible(mboundView12, isSelfDevice);
		}
		// playbackEnable drives four enable states and the visibility of mboundView17.
		if ((dirtyFlags & 0x11000004L) != 0) {
			CustomBindAdapter.viewSetEnable(ivPauseOrPlay, playbackEnable);
			CustomBindAdapter.viewSetEnable(layoutMultiple, playbackEnable);
			ViewAdapter.isVisible(mboundView17, playbackEnable);
			CustomBindAdapter.viewSetEnable(mboundView40, playbackEnable);
			CustomBindAdapter.viewSetEnable(tvMultiple, playbackEnable);
		}
		if ((dirtyFlags & 0x10000010L) != 0) {
			// ivPauseOrPlay receives separate enable, selected and visible calls from three
			// groups, each guarded by its own inputs.
			ViewAdapter.isSelectedCommand(ivPauseOrPlay, isPlackPause);
			ViewAdapter.isSelectedCommand(mboundView25, isPlackPause);
		}
		// Visibility comes from isPauseOrPlay alone.
		if ((dirtyFlags & 0x10000008L) != 0) {
			ViewAdapter.isVisible(ivPauseOrPlay, isPauseOrPlay);
		}
		// The record control and mboundView18 share recordEnable.
		if ((dirtyFlags & 0x10800010L) != 0) {
			CustomBindAdapter.viewSetEnable(ivRecord, recordEnable);
			CustomBindAdapter.viewSetEnable(mboundView18, recordEnable);
		}
		// recording drives the selected state of two views and the visibility of mboundView28.
		if ((dirtyFlags & 0x10080000L) != 0) {
			ViewAdapter.isSelectedCommand(ivRecord, recording);
			ViewAdapter.isVisible(mboundView28, recording);
			ViewAdapter.isSelectedCommand(mboundView36, recording);
		}
		// The guard covers isEventListMode, isPlaybackState, replayIsShow, liveEnable and
		// noVideoTime, all inputs of showReplay.
		if ((dirtyFlags & 0x11820804L) != 0) {
			ViewAdapter.isVisible(ivReplay, showReplay);
		}
		// isFast alone decides layoutMultiple's visibility, while playbackEnable decides its
		// enable state.
		if ((dirtyFlags & 0x10000002L) != 0) {
			ViewAdapter.isVisible(layoutMultiple, isFast);
		}
		// The guard lists showEventListSeekbar, isEventListMode, showMediaController, fullScreen
		// and liveEnable, the inputs of showController.
		if ((dirtyFlags & 0x10805801L) != 0) {
			ViewAdapter.isVisible(linController, showController);
		}
		// The two views receive opposite values in event-list mode and false outside it.
		if ((dirtyFlags & 0x10040800L) != 0) {
			ViewAdapter.isVisible(linEmptyEvent, showEmptyEvent);
			ViewAdapter.isVisible(refreshLayout, hasData);
		}
		// The guard covers fullScreen and smallWindows, the inputs of showLiveContent2.
		if ((dirtyFlags & 0x10004040L) != 0) {
			ViewAdapter.isVisible(linLiveContent2Configurable, showLiveContent2);
		}
		if ((dirtyFlags & 0x10005000L) != 0) {
			// The guard names only fullScreen and showMediaController, the two inputs of
			// showVideoController.
			ViewAdapter.isVisible(linVideoController, showVideoController);
			ViewAdapter.isVisible(mboundView26, showVideoController);
			ViewAdapter.isVisible(mboundView30, showVideoController);
		}
		// isLivePause is passed unchanged.
		if ((dirtyFlags & 0x12000000L) != 0) {
			ViewAdapter.isVisible(llLivePause, isLivePause);
		}
		// isSleep is passed unchanged.
		if ((dirtyFlags & 0x10100000L) != 0) {
			ViewAdapter.isVisible(mboundView10, isSleep);
		}
		// The guard covers fullScreen and noVideoTime, the inputs of showFullScreenBar.
		if ((dirtyFlags & 0x10004004L) != 0) {
			ViewAdapter.isVisible(mboundView15, showFullScreenBar);
		}
		if ((dirtyFlags & 0x10800000L) != 0) {
			// liveEnable is passed unchanged to four views.
			CustomBindAdapter.viewSetEnable(mboundView20, liveEnable);
			CustomBindAdapter.viewSetEnable(mboundView21, liveEnable);
			CustomBindAdapter.viewSetEnable(mboundView24, liveEnable);
			CustomBindAdapter.viewSetEnable(mboundView25, liveEnable);
		}
		if ((dirtyFlags & 0x10810000L) != 0) {
			// soundEnable decides the enable state, while isOpenSound, in its own group, decides
			// the selected state of mboundView23.
			CustomBindAdapter.viewSetEnable(mboundView22, soundEnable);
			CustomBindAdapter.viewSetEnable(mboundView23, soundEnable);
		}
		// isOpenSound is passed unchanged as the selected state.
		if ((dirtyFlags & 0x10000100L) != 0) {
			ViewAdapter.isSelectedCommand(mboundView23, isOpenSound);
			ViewAdapter.isSelectedCommand(mboundView34, isOpenSound);
		}
		// One guard drives both sides: mboundView29 and smallWindowIv follow fullScreen, while
		// titleInclude and viewLine get notFullScreen.
		if ((dirtyFlags & 0x10004000L) != 0) {
			ViewAdapter.isSelectedCommand(mboundView24, fullScreen);
			ViewAdapter.isVisible(mboundView29, fullScreen);
			ViewAdapter.isVisible(smallWindowIv, fullScreen);
			ViewAdapter.isVisible(titleInclude, notFullScreen);
			ViewAdapter.isVisible(viewLine, notFullScreen);
		}
		if ((dirtyFlags & 0x11025004L) != 0) {
			// mboundView25's visibility uses showPauseLand, while its enable and selected states
			// come from liveEnable and isPlackPause.
			ViewAdapter.isVisible(mboundView25, showPauseLand);
		}
		if ((dirtyFlags & 0x10002000L) != 0) {
			// isCowelf is passed unchanged to two views.
			ViewAdapter.isVisible(mboundView27, isCowelf);
			ViewAdapter.isVisible(mboundView4, isCowelf);
		}
		if ((dirtyFlags & 0x18810000L) != 0) {
			// The guard includes isShutdown, isPlayBackFast and liveEnable, the inputs of
			// openSoundEnable.
			CustomBindAdapter.viewSetEnable(mboundView34, openSoundEnable);
		}
		if ((dirtyFlags & 0x18800000L) != 0) {
			// Three views share liveNotShutdown.
			CustomBindAdapter.viewSetEnable(mboundView35, liveNotShutdown);
			CustomBindAdapter.viewSetEnable(mboundView36, liveNotShutdown);
			CustomBindAdapter.viewSetEnable(mboundView37, liveNotShutdown);
		}
		if ((dirtyFlags & 0x10000800L) != 0) {
			// showTimeAxis depends only on isEventListMode, so its guard names only that bit.
			ViewAdapter.isVisible(rlTimeAxis, showTimeAxis);
		}
		if ((dirtyFlags & 0x10000040L) != 0) {
			// smallWindows is passed unchanged as the selected state.
			ViewAdapter.isSelectedCommand(smallWindowIcon, smallWindows);
			ViewAdapter.isSelectedCommand(smallWindowIv, smallWindows);
		}
		if ((dirtyFlags & 0x10200800L) != 0) {
			// The landscape time rule and its scan-time label always receive the same value.
			ViewAdapter.isVisible(timeRuleViewLand, showTimeRuleLand);
			ViewAdapter.isVisible(tvScanTimeLand, showTimeRuleLand);
		}
		if ((dirtyFlags & 0x14000020L) != 0) {
			// The guard covers isSelfDevice and isLocal, the inputs of showDeviceShare.
			ViewAdapter.isVisible(tvDeviceShare, showDeviceShare);
		}
		if ((dirtyFlags & 0x10000004L) != 0) {
			// noVideoTime is passed unchanged.
			ViewAdapter.isVisible(tvNoVideoTime, noVideoTime);
		}
	}
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
	/**
	 * Both words start with every bit set, but the constructor's invalidateAll replaces them. This
	 * second word is never set by a setter, so after construction it stays zero; branch bits live
	 * only in the local copy inside executeBindings.
	 */
	private  long mDirtyFlags_1 = 0xffffffffffffffffL;
}
