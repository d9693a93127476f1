/*
 * Concrete binding for the main device-list layout. mapBindings fills a 17-slot array, and the
 * constructor hands those slots to the parent's view fields. A dirty bitmask decides which views
 * executeBindings updates. Only setIsZhilian (bit 0x1) and setIsShowBottomTab (bit 0x10) set a bit
 * and request a rebind. The other three setters only store their value, and executeBindings does
 * not read those values. Bit 0x20 is the full-refresh bit set by invalidateAll; it lies in both
 * masks that executeBindings checks.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter;

public class ActivityMainDeviceListLayoutBindingImpl extends ActivityMainDeviceListLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // This layout has no included layouts.
    sIncludes = null;
    // Only the views found by id are listed. The views in slots 1 to 7 are located through their
    // binding tags, which is why the constructor clears those tags afterwards.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.img_search, 8);
    sViewsWithIds.put(R.id.img_message, 9);
    sViewsWithIds.put(R.id.img_four_pic, 10);
    sViewsWithIds.put(R.id.img_more, 11);
    sViewsWithIds.put(R.id.view_pager, 12);
    sViewsWithIds.put(R.id.radio_group_main, 13);
    sViewsWithIds.put(R.id.radio_button_home, 14);
    sViewsWithIds.put(R.id.radio_button_discover, 15);
    sViewsWithIds.put(R.id.radio_button_mine, 16);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public ActivityMainDeviceListLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 17 is the slot count: the root is slot 0 and the others are slots 1 to 16.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private ActivityMainDeviceListLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each slot is cast to the type of the matching parent parameter, so the order here must
    // follow the parent constructor, not slot order.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (androidx.cardview.widget.CardView) bindings[6]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.RadioButton) bindings[15]
        , (android.widget.RadioButton) bindings[14]
        , (com.belvirex.lib_common_ui.view.CustomRadioButton) bindings[16]
        , (com.belvirex.lib_common_ui.view.CustomRadioButton) bindings[7]
        , (android.widget.RadioGroup) bindings[13]
        , (com.belvirex.qiaoanzhilian.ali.view.HomeTabLayout) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (android.view.View) bindings[1]
        , (androidx.viewpager2.widget.ViewPager2) bindings[12]
        );
    // Clears the binding tags that mapBindings used to locate the bound views.
    this.conTitle.setTag(null);
    this.flBottom.setTag(null);
    this.linTitle.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.radioButtonMsg.setTag(null);
    this.tabLayout.setTag(null);
    this.tvHome.setTag(null);
    this.viewBg.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets only bit 0x20. Because both 0x21 and 0x30 contain it, the next executeBindings
      // updates all seven bound views.
      mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Each id is routed to its setter with an unboxing cast, so a null or mismatched value throws
    // instead of being ignored.
    if (101 == variableId) {
      setIsZhilian((boolean) variable);
    }
    else if (51 == variableId) {
      setIsDuyan((boolean) variable);
    }
    else if (12 == variableId) {
      setCurrentIndex((int) variable);
    }
    else if (67 == variableId) {
      setIsMiaoyan((boolean) variable);
    }
    else if (88 == variableId) {
      setIsShowBottomTab((boolean) variable);
    }
    else {
      // Returns false for any other id, so the caller can tell that this binding has no such
      // variable.
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Stores the value, sets bit 0x1, notifies observers of property 101 and schedules a rebind.
   */
  public void setIsZhilian(boolean IsZhilian) {
    this.mIsZhilian = IsZhilian;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(101);
    super.requestRebind();
  }

  /**
   * Only stores the value: no dirty bit is set and no rebind is requested.
   */
  public void setIsDuyan(boolean IsDuyan) {
    this.mIsDuyan = IsDuyan;
  }

  public void setCurrentIndex(int CurrentIndex) {
    this.mCurrentIndex = CurrentIndex;
  }

  public void setIsMiaoyan(boolean IsMiaoyan) {
    this.mIsMiaoyan = IsMiaoyan;
  }

  /**
   * Same pattern as setIsZhilian, but it uses bit 0x10 and property 88.
   */
  public void setIsShowBottomTab(boolean IsShowBottomTab) {
    this.mIsShowBottomTab = IsShowBottomTab;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(88);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so no observable field can report a change.
    switch (localFieldId) {
      default:
        return false;
      }
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copies and clears the mask under the lock, so a setter that runs during this pass sets
      // fresh bits for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean isZhilian = mIsZhilian;
    boolean isShowBottomTab = mIsShowBottomTab;
    boolean isShowBottomTabInverse = false;
    boolean isZhilianInverse = false;

    // 0x21 is the isZhilian bit or the full-refresh bit. For example, after only
    // setIsShowBottomTab the mask is 0x10: 0x10 & 0x21 is 0, so the title group is skipped, while
    // 0x10 & 0x30 is nonzero, so the bottom group runs.
    if ((dirtyFlags & 0x21L) != 0) {
      // read !isZhilian
      isZhilianInverse = !isZhilian;
    }
    if ((dirtyFlags & 0x30L) != 0) {
      // read !isShowBottomTab
      isShowBottomTabInverse = !isShowBottomTab;
    }
    // conTitle, linTitle and viewBg get !isZhilian while radioButtonMsg gets isZhilian, so the two
    // sides always receive opposite flags.
    if ((dirtyFlags & 0x21L) != 0) {
      ViewAdapter.isVisible(this.conTitle, isZhilianInverse);
      ViewAdapter.isVisible(this.linTitle, isZhilianInverse);
      ViewAdapter.isVisible(this.radioButtonMsg, isZhilian);
      ViewAdapter.isVisible(this.viewBg, isZhilianInverse);
    }
    // flBottom and tvHome follow isShowBottomTab, while tabLayout gets its inverse.
    if ((dirtyFlags & 0x30L) != 0) {
      ViewAdapter.isVisible(this.flBottom, isShowBottomTab);
      ViewAdapter.isVisible(this.tabLayout, isShowBottomTabInverse);
      ViewAdapter.isVisible(this.tvHome, isShowBottomTab);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
