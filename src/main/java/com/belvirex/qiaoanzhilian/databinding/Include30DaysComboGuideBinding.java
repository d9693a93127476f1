/*
 * Abstract binding of the 30-days-combo guide layout that exposes its one upgrade row. inflate and
 * bind both go through the default binding component, and the concrete subclass does the view
 * mapping.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

/** Binding for R.layout.include_30_days_combo_guide: the 30-days-combo upgrade entry. */
public abstract class Include30DaysComboGuideBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llUpdate30DaysCombo;

  /**
   * localFieldCount is the number of observable slots the subclass watches; it is passed straight
   * to the base class.
   */
  protected Include30DaysComboGuideBinding(Object bindingComponent, View root, int localFieldCount,
      LinearLayout llUpdate30DaysCombo) {
    super(bindingComponent, root, localFieldCount);
    this.llUpdate30DaysCombo = llUpdate30DaysCombo;
  }

  @NonNull
  public static Include30DaysComboGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<Include30DaysComboGuideBinding>inflateInternal(inflater, R.layout.include_30_days_combo_guide, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static Include30DaysComboGuideBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout instead of inflating a new one.
    return (Include30DaysComboGuideBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.include_30_days_combo_guide);
  }
}
