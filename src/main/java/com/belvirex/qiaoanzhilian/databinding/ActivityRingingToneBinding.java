/*
 * Abstract data-binding base for activity_ringing_tone with four view references, one of them the
 * included title binding, plus one bindable int that layout expressions can read. The implementing
 * subclass provides the setter body, and getVoiceNum returns the stored field; instances come from
 * inflate or bind.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding;
import com.belvirex.lib_common_ui.view.EnterItemView;
import com.belvirex.qiaoanzhilian.R;
import com.warkiz.widget.IndicatorSeekBar;

/** Base binding for R.layout.activity_ringing_tone: the views plus the voiceNum variable (volume level 0-2). */
public abstract class ActivityRingingToneBinding extends ViewDataBinding {
  @NonNull
  public final EnterItemView linRingtype;

  @NonNull
  public final IndicatorSeekBar sbVolume;

  @NonNull
  public final View vVolumeMax;

  @NonNull
  public final TitleIncludeWhiteBinding viewTitle;

  @Bindable
  protected int mVoiceNum;

  protected ActivityRingingToneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EnterItemView linRingtype, IndicatorSeekBar sbVolume, View vVolumeMax, TitleIncludeWhiteBinding viewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linRingtype = linRingtype;
    this.sbVolume = sbVolume;
    this.vVolumeMax = vVolumeMax;
    this.viewTitle = viewTitle;
  }

  public abstract void setVoiceNum(int voiceNum);

  public int getVoiceNum() {
    return mVoiceNum;
  }

  @NonNull
  public static ActivityRingingToneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This class has only the three-argument inflate, so callers with no parent pass null and
    // false themselves.
    return (ActivityRingingToneBinding)ViewDataBinding.<ActivityRingingToneBinding>inflateInternal(inflater, R.layout.activity_ringing_tone, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view is expected to be the root of an already inflated activity_ringing_tone tree.
   */
  public static ActivityRingingToneBinding bind(@NonNull View view) {
    return (ActivityRingingToneBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_ringing_tone);
  }
}
