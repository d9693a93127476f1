/*
 * Binds the mine-intelligent layout, which contains two included layouts. The dirty mask uses 0x1
 * for the title, 0x2 for the fail page and 0x4 as the full-refresh bit. onFieldChange turns a
 * whole-object change in either nested binding into its bit. executeBindings clears the mask and
 * runs both nested bindings, title first. invalidateAll, hasPendingBindings and setLifecycleOwner
 * each reach both nested bindings as well as this one.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvirex.lib_common_ui.databinding.LoadFailPageBinding;
import com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding;
import com.belvirex.qiaoanzhilian.R;

public class ActivityMineIntelligentBindingImpl extends ActivityMineIntelligentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Five slots: root 0, error view 1, title 2, fail page 3, recycler 4.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    // Both layouts are included directly under the root (index 0), in slots 2 and 3.
    sIncludes.setIncludes(0, 
        new String[] {"title_include_white", "load_fail_page"},
        new int[] {2, 3},
        new int[] {R.layout.title_include_white, R.layout.load_fail_page});
    // The error view and the RecyclerView are found by id.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.mine_intelligent_error_layout, 1);
    sViewsWithIds.put(R.id.recycle_view, 4);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout rootLayout;

  public ActivityMineIntelligentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivityMineIntelligentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 2 matches the local field ids 0 (title) and 1 (fail page) handled in onFieldChange.
    super(bindingComponent, root, 2
        , (android.view.View) bindings[1]
        , (LoadFailPageBinding) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (TitleIncludeWhiteBinding) bindings[2]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Registers both nested bindings, so that their rebind requests go through this binding.
    setContainedBinding(this.networkErrorLayout);
    setContainedBinding(this.titleInclude);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 is the full-refresh bit, set on its own here.
      mDirtyFlags = 0x4L;
    }
    // Both nested bindings are invalidated too, so the next pass rebinds them.
    titleInclude.invalidateAll();
    networkErrorLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Returns true if this binding or either nested binding has work pending.
    if (titleInclude.hasPendingBindings()) {
      return true;
    }
    if (networkErrorLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Both included layouts observe with the same owner as this screen.
    titleInclude.setLifecycleOwner(lifecycleOwner);
    networkErrorLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the title and 1 is the fail page; any other id returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeTitleInclude((TitleIncludeWhiteBinding) object, fieldId);
      case 1 :
        return onChangeNetworkErrorLayout((LoadFailPageBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTitleInclude(TitleIncludeWhiteBinding TitleInclude,
      int fieldId) {
    // Field id 0 means the whole nested binding changed; other ids are ignored and return false.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeNetworkErrorLayout(
      LoadFailPageBinding NetworkErrorLayout, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clears all three bits at once; only the forwarding below depends on this pass.
      mDirtyFlags = 0;
    }
    // Runs the nested bindings immediately within this pass, title first and then the fail page.
    executeBindingsOn(titleInclude);
    executeBindingsOn(networkErrorLayout);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): titleInclude
      flag 1 (0x2L): networkErrorLayout
      flag 2 (0x4L): null
    flag mapping end*/
}
