/*
 * Abstract binding for the four-picture screen, holding twelve final view references plus three
 * bindable booleans. The views include the root ConstraintLayout, a RecyclerView and the back,
 * left and right image views. The booleans are set through abstract setters that
 * ActivityFourPictureBindingImpl implements, and each getter only returns its field.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.qiaoanzhilian.R;

/** Base binding for R.layout.activity_four_picture; variables hasPrePage, hasNextPage, showSelDevBg. */
public abstract class ActivityFourPictureBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final TextView guideGotIt;

  @NonNull
  public final ImageView guideIv;

  @NonNull
  public final LinearLayout guideLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivChooseDev;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final RecyclerView rvFourPicture;

  @NonNull
  public final TextView tvChooseDev;

  @NonNull
  public final TextView tvPic;

  /**
   * All three booleans start false. The concrete binding reads them at rebind time, so a new value
   * appears on screen only after executeBindings runs.
   */
  @Bindable
  protected boolean mHasPrePage;

  @Bindable
  protected boolean mHasNextPage;

  @Bindable
  protected boolean mShowSelDevBg;

  protected ActivityFourPictureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRoot, TextView guideGotIt, ImageView guideIv, LinearLayout guideLayout,
      ImageView ivBack, ImageView ivChooseDev, ImageView ivLeft, ImageView ivPic, ImageView ivRight,
      RecyclerView rvFourPicture, TextView tvChooseDev, TextView tvPic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.guideGotIt = guideGotIt;
    this.guideIv = guideIv;
    this.guideLayout = guideLayout;
    this.ivBack = ivBack;
    this.ivChooseDev = ivChooseDev;
    this.ivLeft = ivLeft;
    this.ivPic = ivPic;
    this.ivRight = ivRight;
    this.rvFourPicture = rvFourPicture;
    this.tvChooseDev = tvChooseDev;
    this.tvPic = tvPic;
  }

  /**
   * Overridden in the concrete binding, which stores the value, sets its own dirty bit and
   * requests a rebind.
   */
  public abstract void setHasPrePage(boolean hasPrePage);

  public boolean getHasPrePage() {
    return mHasPrePage;
  }

  public abstract void setHasNextPage(boolean hasNextPage);

  public boolean getHasNextPage() {
    return mHasNextPage;
  }

  public abstract void setShowSelDevBg(boolean showSelDevBg);

  public boolean getShowSelDevBg() {
    return mShowSelDevBg;
  }

  @NonNull
  public static ActivityFourPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The explicit type argument lets inflateInternal return this type without the cast used in
    // the bind method.
    return ViewDataBinding.<ActivityFourPictureBinding>inflateInternal(inflater, R.layout.activity_four_picture, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFourPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // Repeats the call above with a null root and attachToRoot false, so the result has no parent.
    return ViewDataBinding.<ActivityFourPictureBinding>inflateInternal(inflater, R.layout.activity_four_picture, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityFourPictureBinding bind(@NonNull View view) {
    // The view must be inflated from activity_four_picture; the cast is to this abstract type,
    // while the object itself is the concrete binding.
    return (ActivityFourPictureBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_four_picture);
  }
}
