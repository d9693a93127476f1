/*
 * Abstract binding of the web guard start page. It holds the three text views, the included title
 * binding and the two bindable variables that the subclass watches. Variables must be set through
 * setToolBar or setViewModel, which the subclass implements to register the object and schedule a
 * rebind; the getters only return what was last set.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.web_guard.main.WebGuardViewModel;
import com.belvirex.qiaoanzhilian.ui.activity.web_guard.tool_bar.ToolbarViewModel;

/**
 * Exposes the views of web_guarder (the web guard start page: the address tips, the next-step button,
 * the "page cannot open" link) and the binding of the included title layout. The subclass implements
 * the two variable setters.
 */
public abstract class WebGuarderBinding extends ViewDataBinding {
  /**
   * Written by setToolBar. Writing the field directly skips the rebind, so the included title
   * would keep the old tool bar.
   */
  @Bindable
  public ToolbarViewModel mToolBar;
  @Bindable
  public WebGuardViewModel mViewModel;
  /**
   * This is the binding of the included title layout, not a view; its variables are pushed to it
   * from this binding.
   */
  @NonNull
  public final TitleIncludeNewBinding include2;
  @NonNull
  public final TextView webGuardTipsTv;
  @NonNull
  public final TextView nextStopBtn;
  @NonNull
  public final TextView webPageCantOpenTv;

  public WebGuarderBinding(Object bindingComponent, View root, int localFieldCount,
      TitleIncludeNewBinding include2, TextView webGuardTipsTv, TextView nextStopBtn,
      TextView webPageCantOpenTv) {
    super(bindingComponent, root, localFieldCount);
    this.include2 = include2;
    this.webGuardTipsTv = webGuardTipsTv;
    this.nextStopBtn = nextStopBtn;
    this.webPageCantOpenTv = webPageCantOpenTv;
  }

  public abstract void setToolBar(@Nullable ToolbarViewModel toolBar);

  @Nullable
  public ToolbarViewModel getToolBar() {
    return mToolBar;
  }

  public abstract void setViewModel(@Nullable WebGuardViewModel viewModel);

  @Nullable
  public WebGuardViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static WebGuarderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates through the default binding component; with attachToRoot true the root is added to
    // the given parent.
    return ViewDataBinding.<WebGuarderBinding>inflateInternal(inflater, R.layout.web_guarder, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static WebGuarderBinding bind(@NonNull View view) {
    return (WebGuarderBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.web_guarder);
  }
}
