/*
 * Builds the fragment_mine binding by finding its views, feeding them to the superclass
 * constructor and keeping four extra bound views privately. Changes to the two flags are recorded
 * as bits in mDirtyFlags under synchronized(this). Each setter sets its bit, announces the
 * property id and requests a rebind. executeBindings takes and clears the mask, then recomputes
 * and reapplies only the visibility inputs whose flags changed, passing each value to
 * ViewAdapter.isVisible. The constructor marks everything dirty, so the first pass applies both
 * flags with their default value false.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter;

public class FragmentMineBindingImpl extends FragmentMineBinding {

  /**
   * Null because this layout has no included layouts to map.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps each view id to its slot in the bindings array. Slots 0 to 8 never appear here, and those
   * are exactly the views whose tags the constructor clears, so they are found through their
   * layout tags instead of by id.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each slot must equal the index the private constructor reads for that view; for example
    // R.id.about_us_dot goes to 45, and bindings[45] becomes aboutUsDot.
    sViewsWithIds.put(R.id.view_bg, 9);
    sViewsWithIds.put(R.id.ll_root, 10);
    sViewsWithIds.put(R.id.ll_personal_information_new, 11);
    sViewsWithIds.put(R.id.tv_account_name, 12);
    sViewsWithIds.put(R.id.banner_ad2, 13);
    sViewsWithIds.put(R.id.lin_mine_menu, 14);
    sViewsWithIds.put(R.id.lin_qiaoan_ui, 15);
    sViewsWithIds.put(R.id.rl_local_document, 16);
    sViewsWithIds.put(R.id.rl_cloud_storage_favorites, 17);
    sViewsWithIds.put(R.id.rl_message_list, 18);
    sViewsWithIds.put(R.id.lin_deli_ui, 19);
    sViewsWithIds.put(R.id.cl_msg_list, 20);
    sViewsWithIds.put(R.id.tv_msg_tip, 21);
    sViewsWithIds.put(R.id.rl_cloud_storage_favorites_deli, 22);
    sViewsWithIds.put(R.id.rl_local_document_deli, 23);
    sViewsWithIds.put(R.id.lin_haowang_ui, 24);
    sViewsWithIds.put(R.id.rl_local_document_haowang, 25);
    sViewsWithIds.put(R.id.rl_cloud_storage_favorites_haowang, 26);
    sViewsWithIds.put(R.id.rl_message_list_haowang, 27);
    sViewsWithIds.put(R.id.lin_tcl_ui, 28);
    sViewsWithIds.put(R.id.tv_service_center, 29);
    sViewsWithIds.put(R.id.rl_message_list_tcl, 30);
    sViewsWithIds.put(R.id.tv_message_list_title_tcl, 31);
    sViewsWithIds.put(R.id.iv_message, 32);
    sViewsWithIds.put(R.id.rl_cloud_storage_favorites_tcl, 33);
    sViewsWithIds.put(R.id.rl_local_document_tcl, 34);
    sViewsWithIds.put(R.id.lin_mine_menu1, 35);
    sViewsWithIds.put(R.id.rl_personal_information, 36);
    sViewsWithIds.put(R.id.rl_cloud_storage, 37);
    sViewsWithIds.put(R.id.rl_repair_service, 38);
    sViewsWithIds.put(R.id.rl_computer_client, 39);
    sViewsWithIds.put(R.id.ll_online_server, 40);
    sViewsWithIds.put(R.id.tv_online_server_unread, 41);
    sViewsWithIds.put(R.id.rl_help_feedback, 42);
    sViewsWithIds.put(R.id.rl_about_us, 43);
    sViewsWithIds.put(R.id.iv_about_us_tv, 44);
    sViewsWithIds.put(R.id.about_us_dot, 45);
    sViewsWithIds.put(R.id.tv_test, 46);
    sViewsWithIds.put(R.id.banner_ad, 47);
    sViewsWithIds.put(R.id.banner_ad_container, 48);
    sViewsWithIds.put(R.id.oc_online_customer, 49);
    sViewsWithIds.put(R.id.tv_message_list_title, 50);
    sViewsWithIds.put(R.id.tv_message_list_tip, 51);
    sViewsWithIds.put(R.id.rl_mine_menu, 52);
    sViewsWithIds.put(R.id.rl_mine_menu1, 53);
  }

  /**
   * Root view from slot 0. It and the three views below have no public field in the base class and
   * are reached only here.
   */
  @NonNull
  private final FrameLayout mboundView0;

  @NonNull
  private final AppCompatTextView mboundView2;

  @NonNull
  private final View mboundView3;

  @NonNull
  private final View mboundView4;

  /**
   * Bit 0x1 means isDeli changed, 0x2 means isTCL changed and 0x4 means everything must be
   * rebound. The starting value -1 sets every bit, so the state counts as pending before the first
   * pass.
   */
  private long mDirtyFlags = -1L;

  /**
   * 54 is the size of the bindings array, holding slots 0 to 53; the highest slot, rl_mine_menu1,
   * is 53.
   */
  public FragmentMineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 54, sIncludes, sViewsWithIds));
  }

  /**
   * 0 local fields because this binding observes no observable objects. Each cast reads its slot
   * in the base constructor's parameter order.
   */
  private FragmentMineBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatImageView) bindings[45]
        , (com.anythink.banner.api.ATBannerView) bindings[47]
        , (com.anythink.banner.api.ATBannerView) bindings[13]
        , (android.widget.FrameLayout) bindings[48]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[44]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[32]
        , (android.widget.LinearLayout) bindings[19]
        , (android.widget.LinearLayout) bindings[24]
        , (com.qmuiteam.qmui.layout.QMUILinearLayout) bindings[14]
        , (com.qmuiteam.qmui.layout.QMUILinearLayout) bindings[35]
        , (android.widget.LinearLayout) bindings[15]
        , (com.qmuiteam.qmui.layout.QMUIRelativeLayout) bindings[28]
        , (android.widget.LinearLayout) bindings[40]
        , (android.widget.LinearLayout) bindings[11]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[10]
        , (com.belvirex.lib_common_ui.OnlineCustomView) bindings[49]
        , (android.widget.LinearLayout) bindings[43]
        , (android.widget.LinearLayout) bindings[37]
        , (android.widget.LinearLayout) bindings[17]
        , (android.widget.LinearLayout) bindings[22]
        , (android.widget.RelativeLayout) bindings[26]
        , (android.widget.RelativeLayout) bindings[33]
        , (android.widget.LinearLayout) bindings[39]
        , (android.widget.LinearLayout) bindings[42]
        , (android.widget.LinearLayout) bindings[16]
        , (android.widget.LinearLayout) bindings[23]
        , (android.widget.RelativeLayout) bindings[25]
        , (android.widget.RelativeLayout) bindings[34]
        , (android.widget.LinearLayout) bindings[18]
        , (android.widget.RelativeLayout) bindings[27]
        , (android.widget.RelativeLayout) bindings[30]
        , (com.qmuiteam.qmui.layout.QMUIRelativeLayout) bindings[52]
        , (com.qmuiteam.qmui.layout.QMUIRelativeLayout) bindings[53]
        , (android.widget.LinearLayout) bindings[36]
        , (android.widget.LinearLayout) bindings[38]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
        , (android.widget.TextView) bindings[51]
        , (android.widget.TextView) bindings[50]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
        , (android.widget.TextView) bindings[41]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[46]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
        , (android.view.View) bindings[6]
        , (android.view.View) bindings[8]
        , (android.view.View) bindings[7]
        , (android.view.View) bindings[5]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // The tags of slots 0 to 8 were only needed to find those views, so each is cleared once it is
    // mapped.
    this.mboundView0.setTag(null);
    this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.view.View) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.view.View) bindings[4];
    this.mboundView4.setTag(null);
    this.tvTipDeli.setTag(null);
    this.viewComputerClient.setTag(null);
    this.viewOnlineCustomer.setTag(null);
    this.viewOnlineServer.setTag(null);
    this.viewRepairService.setTag(null);
    // Stores this binding on the root view, so a later bind on the same root can find it.
    setRootTag(root);
    // Queues the first pass, which shows the default false values of both flags.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, which is safe because 0x4 is part of every mask that
        // executeBindings tests (0x7, 0x6 and 0x5), so a full pass covers any bits it replaces.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any bit still set means a setter or invalidateAll ran after the last executeBindings.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 48 and 97 are the same ids the setters pass to notifyPropertyChanged. The (boolean) cast
    // unboxes the value, so a null value throws NullPointerException and a non-Boolean throws
    // ClassCastException. Any other id returns false and changes nothing.
    if (48 == variableId) {
      setIsDeli((boolean) variable);
    }
    else if (97 == variableId) {
      setIsTCL((boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setIsDeli(boolean IsDeli) {
    // The field is written before the dirty bit is set, so the pass started by requestRebind reads
    // the new value.
    this.mIsDeli = IsDeli;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(48);
    super.requestRebind();
  }

  @Override
  public void setIsTCL(boolean IsTCL) {
    // Same steps as setIsDeli, with bit 0x2 and property id 97.
    this.mIsTCL = IsTCL;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(97);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, since the constructor passed 0, so no change ever
    // reaches this switch and it always returns false.
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing the mask inside the lock means a setter that runs after this point sets
    // a fresh bit and causes another pass rather than being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean isDeli = mIsDeli;
    boolean isTCL = mIsTCL;
    // !isDeli ? !isTCL : false
    boolean modelMIsDeliViewVisibleModelMIsTCLViewGone = false;
    boolean modelMIsDeli;
    boolean modelMIsTCL;

    // Despite its name, modelMIsDeli holds !isDeli. The 0x10 and 0x8 bits are set only on the
    // local copy and record which branch of the ternary applies.
    if ((dirtyFlags & 0x7L) != 0) {
        modelMIsDeli = !isDeli;
        if (modelMIsDeli) {
                dirtyFlags |= 0x10L;
        }
        else {
                dirtyFlags |= 0x8L;
        }
    }
    else {
        modelMIsDeli = false;
    }
    // 0x6 means isTCL changed or a full pass; modelMIsTCL then holds !isTCL.
    if ((dirtyFlags & 0x6L) != 0) {
        modelMIsTCL = !isTCL;
    }
    else {
        modelMIsTCL = false;
    }
    // When isDeli is false (0x10), !isTCL is needed for the combined value even if only isDeli
    // changed.
    if ((dirtyFlags & 0x10L) != 0) {
        modelMIsTCL = !isTCL;
    }
    // Example: isDeli false and isTCL false make both locals true, so the combined value is true.
    // isDeli true keeps it false whatever isTCL is, and isDeli false with isTCL true gives false.
    if ((dirtyFlags & 0x7L) != 0 && modelMIsDeli) {
        modelMIsDeliViewVisibleModelMIsTCLViewGone = modelMIsTCL;
    }

    if ((dirtyFlags & 0x6L) != 0) {
        // mboundView2 receives isTCL while viewOnlineServer receives !isTCL, so the two always get
        // opposite values. This block is skipped when only isDeli changed.
        ViewAdapter.isVisible(mboundView2, isTCL);
        ViewAdapter.isVisible(viewOnlineServer, modelMIsTCL);
    }
    if ((dirtyFlags & 0x7L) != 0) {
        // These five views share one input and are updated together whenever either flag changes.
        ViewAdapter.isVisible(mboundView3, modelMIsDeliViewVisibleModelMIsTCLViewGone);
        ViewAdapter.isVisible(mboundView4, modelMIsDeliViewVisibleModelMIsTCLViewGone);
        ViewAdapter.isVisible(viewComputerClient, modelMIsDeliViewVisibleModelMIsTCLViewGone);
        ViewAdapter.isVisible(viewOnlineCustomer, modelMIsDeliViewVisibleModelMIsTCLViewGone);
        ViewAdapter.isVisible(viewRepairService, modelMIsDeliViewVisibleModelMIsTCLViewGone);
    }
    // 0x5 covers a change of isDeli or a full pass; tvTipDeli takes isDeli directly, without the
    // ternary.
    if ((dirtyFlags & 0x5L) != 0) {
        ViewAdapter.isVisible(tvTipDeli, isDeli);
    }
  }
}
