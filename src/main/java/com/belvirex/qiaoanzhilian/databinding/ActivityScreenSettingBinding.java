/*
 * Declares the typed binding for the screen settings layout. Its final fields hold the included
 * title, six switch items, an entry item for rest time, the upload row and its text, a rounded
 * photo view, the custom-images container, a RecyclerView and a save button. Two bindable booleans
 * change only through abstract setters, so the subclass can flag them dirty and request a rebind,
 * while the getters read the fields directly. Static inflate and bind factories fill in the
 * default component and delegate to deprecated overloads that pass activity_screen_setting.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding;
import com.belvirex.lib_common_ui.view.EnterItemView;
import com.belvirex.lib_common_ui.view.SwitchItemView;
import com.belvirex.qiaoanzhilian.R;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ActivityScreenSettingBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView ivPhoto;

  @NonNull
  public final TitleIncludeWhiteBinding layoutHead;

  @NonNull
  public final SwitchItemView linCustomImages;

  @NonNull
  public final SwitchItemView linFestivalSolarTerms;

  @NonNull
  public final SwitchItemView linScreenDate;

  @NonNull
  public final SwitchItemView linScreenNongli;

  @NonNull
  public final SwitchItemView linScreenTime;

  @NonNull
  public final LinearLayout linUpload;

  @NonNull
  public final SwitchItemView linUseDefaultScreen;

  @NonNull
  public final RelativeLayout rlCustomImages;

  @NonNull
  public final EnterItemView rlScreenRestTime;

  @NonNull
  public final RecyclerView rlUseDefaultScreen;

  @NonNull
  public final AppCompatTextView tvSave;

  @NonNull
  public final TextView tvUpload;

  /**
   * Public so the subclass can read it. Writing it directly skips the dirty bit and the rebind
   * that setIsCustomImages performs.
   */
  @Bindable
  public boolean mIsCustomImages;

  /**
   * Same rule as mIsCustomImages: change it only through setIsUseDefaultScreen.
   */
  @Bindable
  public boolean mIsUseDefaultScreen;

  /**
   * The view parameters are positional. The subclass passes its mapped slots in exactly this
   * order, so any reordering here must be matched there.
   */
  public ActivityScreenSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundedImageView ivPhoto, TitleIncludeWhiteBinding layoutHead,
      SwitchItemView linCustomImages, SwitchItemView linFestivalSolarTerms,
      SwitchItemView linScreenDate, SwitchItemView linScreenNongli, SwitchItemView linScreenTime,
      LinearLayout linUpload, SwitchItemView linUseDefaultScreen, RelativeLayout rlCustomImages,
      EnterItemView rlScreenRestTime, RecyclerView rlUseDefaultScreen,
      AppCompatTextView tvSave, TextView tvUpload) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPhoto = ivPhoto;
    this.layoutHead = layoutHead;
    this.linCustomImages = linCustomImages;
    this.linFestivalSolarTerms = linFestivalSolarTerms;
    this.linScreenDate = linScreenDate;
    this.linScreenNongli = linScreenNongli;
    this.linScreenTime = linScreenTime;
    this.linUpload = linUpload;
    this.linUseDefaultScreen = linUseDefaultScreen;
    this.rlCustomImages = rlCustomImages;
    this.rlScreenRestTime = rlScreenRestTime;
    this.rlUseDefaultScreen = rlUseDefaultScreen;
    this.tvSave = tvSave;
    this.tvUpload = tvUpload;
  }

  /**
   * The subclass stores the value, marks it dirty and schedules a rebind.
   */
  public abstract void setIsCustomImages(boolean isCustomImages);

  /**
   * Returns the last stored value, which is false until a setter runs.
   */
  public boolean getIsCustomImages() {
    return mIsCustomImages;
  }

  public abstract void setIsUseDefaultScreen(boolean isUseDefaultScreen);

  public boolean getIsUseDefaultScreen() {
    return mIsUseDefaultScreen;
  }

  @NonNull
  public static ActivityScreenSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and keeps the caller's parent and attach
    // choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityScreenSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityScreenSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Following LayoutInflater, root supplies layout params and becomes the parent only when
    // attachToRoot is true.
    return ViewDataBinding.<ActivityScreenSettingBinding>inflateInternal(inflater, R.layout.activity_screen_setting, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityScreenSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view is detached.
    return ViewDataBinding.<ActivityScreenSettingBinding>inflateInternal(inflater, R.layout.activity_screen_setting, null, false, component);
  }

  public static ActivityScreenSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityScreenSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the binding created for activity_screen_setting being an instance of this
    // type.
    return (ActivityScreenSettingBinding)bind(component, view, R.layout.activity_screen_setting);
  }
}
