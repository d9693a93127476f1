/*
 * Binds the views of the R.layout.fragment_mine layout to typed fields and exposes two @Bindable
 * boolean variables, mIsDeli and mIsTCL. Each view field is final and set once by the constructor,
 * so callers read them right after inflate or bind returns. The two setters are abstract; a
 * subclass decides how a change reaches the views, while the getters only read the backing fields.
 * Every inflate overload ends in ViewDataBinding.inflateInternal with the fixed fragment_mine
 * layout id, and the bind overloads end in ViewDataBinding.bind. The non-deprecated overloads fill
 * in DataBindingUtil.getDefaultComponent() as the binding component.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.anythink.banner.api.ATBannerView;
import com.belvirex.lib_common_ui.OnlineCustomView;
import com.belvirex.qiaoanzhilian.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;

public abstract class FragmentMineBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView aboutUsDot;

  /**
   * bannerAd and bannerAd2 share a type, so only the position of the constructor argument decides
   * which layout view each one holds.
   */
  @NonNull
  public final ATBannerView bannerAd;

  @NonNull
  public final ATBannerView bannerAd2;

  @NonNull
  public final FrameLayout bannerAdContainer;

  @NonNull
  public final ConstraintLayout clMsgList;

  @NonNull
  public final AppCompatTextView ivAboutUsTv;

  @NonNull
  public final AppCompatImageView ivMessage;

  @NonNull
  public final LinearLayout linDeliUi;

  @NonNull
  public final LinearLayout linHaowangUi;

  @NonNull
  public final QMUILinearLayout linMineMenu;

  @NonNull
  public final QMUILinearLayout linMineMenu1;

  @NonNull
  public final LinearLayout linQiaoanUi;

  @NonNull
  public final QMUIRelativeLayout linTclUi;

  @NonNull
  public final LinearLayout llOnlineServer;

  @NonNull
  public final LinearLayout llPersonalInformationNew;

  @NonNull
  public final LinearLayoutCompat llRoot;

  @NonNull
  public final OnlineCustomView ocOnlineCustomer;

  @NonNull
  public final LinearLayout rlAboutUs;

  @NonNull
  public final LinearLayout rlCloudStorage;

  @NonNull
  public final LinearLayout rlCloudStorageFavorites;

  @NonNull
  public final LinearLayout rlCloudStorageFavoritesDeli;

  @NonNull
  public final RelativeLayout rlCloudStorageFavoritesHaowang;

  @NonNull
  public final RelativeLayout rlCloudStorageFavoritesTcl;

  @NonNull
  public final LinearLayout rlComputerClient;

  @NonNull
  public final LinearLayout rlHelpFeedback;

  @NonNull
  public final LinearLayout rlLocalDocument;

  @NonNull
  public final LinearLayout rlLocalDocumentDeli;

  @NonNull
  public final RelativeLayout rlLocalDocumentHaowang;

  @NonNull
  public final RelativeLayout rlLocalDocumentTcl;

  @NonNull
  public final LinearLayout rlMessageList;

  @NonNull
  public final RelativeLayout rlMessageListHaowang;

  @NonNull
  public final RelativeLayout rlMessageListTcl;

  @NonNull
  public final QMUIRelativeLayout rlMineMenu;

  @NonNull
  public final QMUIRelativeLayout rlMineMenu1;

  @NonNull
  public final LinearLayout rlPersonalInformation;

  @NonNull
  public final LinearLayout rlRepairService;

  @NonNull
  public final AppCompatTextView tvAccountName;

  @NonNull
  public final TextView tvMessageListTip;

  @NonNull
  public final TextView tvMessageListTitle;

  @NonNull
  public final AppCompatTextView tvMessageListTitleTcl;

  @NonNull
  public final AppCompatTextView tvMsgTip;

  @NonNull
  public final TextView tvOnlineServerUnread;

  @NonNull
  public final AppCompatTextView tvServiceCenter;

  @NonNull
  public final AppCompatTextView tvTest;

  @NonNull
  public final AppCompatTextView tvTipDeli;

  @NonNull
  public final AppCompatImageView viewBg;

  @NonNull
  public final View viewComputerClient;

  @NonNull
  public final View viewOnlineCustomer;

  @NonNull
  public final View viewOnlineServer;

  @NonNull
  public final View viewRepairService;

  /**
   * Public and writable, but writing it directly skips the dirty bit, the property notice and the
   * rebind that the subclass setter performs, so the views keep their old state; use setIsDeli
   * instead.
   */
  @Bindable
  public boolean mIsDeli;

  /**
   * Same rule as mIsDeli: change it through setIsTCL, because a direct write leaves the views
   * unchanged until some other rebind happens.
   */
  @Bindable
  public boolean mIsTCL;

  /**
   * Arguments are assigned strictly by position, and the caller passes views in exactly this
   * order. Swapping two parameters of the same type, such as the two ATBannerView or the several
   * LinearLayout parameters, still compiles but puts the wrong view in a field. _localFieldCount
   * is handed to ViewDataBinding unchanged.
   */
  public FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView aboutUsDot, ATBannerView bannerAd, ATBannerView bannerAd2,
      FrameLayout bannerAdContainer, ConstraintLayout clMsgList, AppCompatTextView ivAboutUsTv,
      AppCompatImageView ivMessage, LinearLayout linDeliUi, LinearLayout linHaowangUi,
      QMUILinearLayout linMineMenu, QMUILinearLayout linMineMenu1, LinearLayout linQiaoanUi,
      QMUIRelativeLayout linTclUi, LinearLayout llOnlineServer,
      LinearLayout llPersonalInformationNew, LinearLayoutCompat llRoot,
      OnlineCustomView ocOnlineCustomer, LinearLayout rlAboutUs, LinearLayout rlCloudStorage,
      LinearLayout rlCloudStorageFavorites, LinearLayout rlCloudStorageFavoritesDeli,
      RelativeLayout rlCloudStorageFavoritesHaowang, RelativeLayout rlCloudStorageFavoritesTcl,
      LinearLayout rlComputerClient, LinearLayout rlHelpFeedback, LinearLayout rlLocalDocument,
      LinearLayout rlLocalDocumentDeli, RelativeLayout rlLocalDocumentHaowang,
      RelativeLayout rlLocalDocumentTcl, LinearLayout rlMessageList,
      RelativeLayout rlMessageListHaowang, RelativeLayout rlMessageListTcl,
      QMUIRelativeLayout rlMineMenu, QMUIRelativeLayout rlMineMenu1,
      LinearLayout rlPersonalInformation, LinearLayout rlRepairService,
      AppCompatTextView tvAccountName, TextView tvMessageListTip, TextView tvMessageListTitle,
      AppCompatTextView tvMessageListTitleTcl, AppCompatTextView tvMsgTip,
      TextView tvOnlineServerUnread, AppCompatTextView tvServiceCenter, AppCompatTextView tvTest,
      AppCompatTextView tvTipDeli, AppCompatImageView viewBg, View viewComputerClient,
      View viewOnlineCustomer, View viewOnlineServer, View viewRepairService) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutUsDot = aboutUsDot;
    this.bannerAd = bannerAd;
    this.bannerAd2 = bannerAd2;
    this.bannerAdContainer = bannerAdContainer;
    this.clMsgList = clMsgList;
    this.ivAboutUsTv = ivAboutUsTv;
    this.ivMessage = ivMessage;
    this.linDeliUi = linDeliUi;
    this.linHaowangUi = linHaowangUi;
    this.linMineMenu = linMineMenu;
    this.linMineMenu1 = linMineMenu1;
    this.linQiaoanUi = linQiaoanUi;
    this.linTclUi = linTclUi;
    this.llOnlineServer = llOnlineServer;
    this.llPersonalInformationNew = llPersonalInformationNew;
    this.llRoot = llRoot;
    this.ocOnlineCustomer = ocOnlineCustomer;
    this.rlAboutUs = rlAboutUs;
    this.rlCloudStorage = rlCloudStorage;
    this.rlCloudStorageFavorites = rlCloudStorageFavorites;
    this.rlCloudStorageFavoritesDeli = rlCloudStorageFavoritesDeli;
    this.rlCloudStorageFavoritesHaowang = rlCloudStorageFavoritesHaowang;
    this.rlCloudStorageFavoritesTcl = rlCloudStorageFavoritesTcl;
    this.rlComputerClient = rlComputerClient;
    this.rlHelpFeedback = rlHelpFeedback;
    this.rlLocalDocument = rlLocalDocument;
    this.rlLocalDocumentDeli = rlLocalDocumentDeli;
    this.rlLocalDocumentHaowang = rlLocalDocumentHaowang;
    this.rlLocalDocumentTcl = rlLocalDocumentTcl;
    this.rlMessageList = rlMessageList;
    this.rlMessageListHaowang = rlMessageListHaowang;
    this.rlMessageListTcl = rlMessageListTcl;
    this.rlMineMenu = rlMineMenu;
    this.rlMineMenu1 = rlMineMenu1;
    this.rlPersonalInformation = rlPersonalInformation;
    this.rlRepairService = rlRepairService;
    this.tvAccountName = tvAccountName;
    this.tvMessageListTip = tvMessageListTip;
    this.tvMessageListTitle = tvMessageListTitle;
    this.tvMessageListTitleTcl = tvMessageListTitleTcl;
    this.tvMsgTip = tvMsgTip;
    this.tvOnlineServerUnread = tvOnlineServerUnread;
    this.tvServiceCenter = tvServiceCenter;
    this.tvTest = tvTest;
    this.tvTipDeli = tvTipDeli;
    this.viewBg = viewBg;
    this.viewComputerClient = viewComputerClient;
    this.viewOnlineCustomer = viewOnlineCustomer;
    this.viewOnlineServer = viewOnlineServer;
    this.viewRepairService = viewRepairService;
  }

  /**
   * An implementation must store the value in mIsDeli, because getIsDeli reads only that field.
   */
  public abstract void setIsDeli(boolean isDeli);

  /**
   * Returns false until a value is set, since an unassigned boolean field defaults to false.
   */
  public boolean getIsDeli() {
    return mIsDeli;
  }

  /**
   * An implementation must store the value in mIsTCL so that getIsTCL sees it.
   */
  public abstract void setIsTCL(boolean isTCL);

  public boolean getIsTCL() {
    return mIsTCL;
  }

  /**
   * root may be null; attachToRoot then has no parent to attach to. This overload only adds the
   * default binding component.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The result comes from the generic ViewDataBinding.inflateInternal, which infers
   * FragmentMineBinding as its return type, and the layout id is always fragment_mine. A non-null
   * component is passed through for the binding to use.
   */
  @Deprecated
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, component);
  }

  /**
   * With no parent, the inflated root is created without a parent's layout params and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false fixes the same parentless, unattached inflation that the one-argument
    // overload promises.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_mine, null, false, component);
  }

  /**
   * The view must be the root of an already inflated fragment_mine layout; the work is done by the
   * two-argument overload with the default component.
   */
  public static FragmentMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMineBinding bind(@NonNull View view, @Nullable Object component) {
    // The explicit cast throws ClassCastException if the binding returned for this view is some
    // other class.
    return (FragmentMineBinding)bind(component, view, R.layout.fragment_mine);
  }
}
