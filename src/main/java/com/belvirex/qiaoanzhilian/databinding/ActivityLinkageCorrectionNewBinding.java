/*
 * Declares typed fields for the views of the linkage-correction layout and a bindable liveEnable
 * flag. It also provides static helpers that inflate or bind that layout through ViewDataBinding.
 * A subclass finds the views and passes them through the constructor, and it implements
 * setLiveEnable. The fields are final, so the same view instances serve for the whole life of the
 * binding.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belvirex.jp2p.camera.JaVideoMonitor;
import com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding;
import com.belvirex.p2p.view.SoftMonitor;
import com.belvirex.qiaoanzhilian.R;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ActivityLinkageCorrectionNewBinding extends ViewDataBinding {

    /**
     * The arguments arrive in the order the fields are declared. A subclass must keep that order,
     * because several arguments share a type and a swap would compile without error.
     */
    public ActivityLinkageCorrectionNewBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView ballSquareIv, AppCompatTextView confirmTv, LinearLayout contentLayout, AppCompatTextView gun1Tv, AppCompatTextView gun2Tv, AppCompatImageView gunSquareIv, AppCompatImageView gunSquareIv2, RoundedImageView ivPlayerThumb, RoundedImageView ivPlayerThumb2, JaVideoMonitor jaSoftMonitor, JaVideoMonitor jaSoftMonitor2, JaVideoMonitor jaSoftMonitor3, TitleIncludeWhiteBinding layoutHead, FrameLayout linLiveContent, FrameLayout linLiveContent2, AppCompatImageView linkageCorrectionLoadingIv, LinearLayout loadingLayout, AppCompatTextView progressBarTv, SoftMonitor softMonitor, SoftMonitor softMonitor2, SoftMonitor softMonitor3, AppCompatTextView viewLinkageGuidanceTv) {
        super(bindingComponent, root, localFieldCount);
        this.ballSquareIv = ballSquareIv;
        this.confirmTv = confirmTv;
        this.contentLayout = contentLayout;
        this.gun1Tv = gun1Tv;
        this.gun2Tv = gun2Tv;
        this.gunSquareIv = gunSquareIv;
        this.gunSquareIv2 = gunSquareIv2;
        this.ivPlayerThumb = ivPlayerThumb;
        this.ivPlayerThumb2 = ivPlayerThumb2;
        this.jaSoftMonitor = jaSoftMonitor;
        this.jaSoftMonitor2 = jaSoftMonitor2;
        this.jaSoftMonitor3 = jaSoftMonitor3;
        this.layoutHead = layoutHead;
        this.linLiveContent = linLiveContent;
        this.linLiveContent2 = linLiveContent2;
        this.linkageCorrectionLoadingIv = linkageCorrectionLoadingIv;
        this.loadingLayout = loadingLayout;
        this.progressBarTv = progressBarTv;
        this.softMonitor = softMonitor;
        this.softMonitor2 = softMonitor2;
        this.softMonitor3 = softMonitor3;
        this.viewLinkageGuidanceTv = viewLinkageGuidanceTv;
    }

    /**
     * Implementations must store mLiveEnable and schedule a rebind, and getLiveEnable only returns
     * that field.
     */
    public abstract void setLiveEnable(boolean liveEnable);

    public boolean getLiveEnable() {
        return mLiveEnable;
    }

    /**
     * Public and bindable, so assigning it directly skips whatever rebind setLiveEnable triggers.
     */
    @Bindable
    public boolean mLiveEnable;

    public final AppCompatImageView ballSquareIv;

    public final AppCompatTextView confirmTv;

    public final LinearLayout contentLayout;

    public final AppCompatTextView gun1Tv;

    public final AppCompatTextView gun2Tv;

    /**
     * The 2 suffix marks a second view of the same type. Fields with and without it are filled
     * from separate constructor arguments.
     */
    public final AppCompatImageView gunSquareIv;

    public final AppCompatImageView gunSquareIv2;

    public final RoundedImageView ivPlayerThumb;

    public final RoundedImageView ivPlayerThumb2;

    /**
     * Three separate JaVideoMonitor views, each filled from its own argument.
     */
    public final JaVideoMonitor jaSoftMonitor;

    public final JaVideoMonitor jaSoftMonitor2;

    public final JaVideoMonitor jaSoftMonitor3;

    /**
     * Binding of the included white title header, not a plain view.
     */
    public final TitleIncludeWhiteBinding layoutHead;

    public final FrameLayout linLiveContent;

    public final FrameLayout linLiveContent2;

    public final AppCompatImageView linkageCorrectionLoadingIv;

    public final LinearLayout loadingLayout;

    public final AppCompatTextView progressBarTv;

    /**
     * Three separate SoftMonitor views, filled from the arguments that follow linLiveContent and
     * loadingLayout.
     */
    public final SoftMonitor softMonitor;

    public final SoftMonitor softMonitor2;

    public final SoftMonitor softMonitor3;

    public final AppCompatTextView viewLinkageGuidanceTv;


    /**
     * Uses the default binding component, or null if none has been set through DataBindingUtil.
     */
    @NonNull
    public static ActivityLinkageCorrectionNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLinkageCorrectionNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }


    /**
     * All inflate overloads end here. inflateInternal inflates activity_linkage_correction_new and
     * casts the result, so the layout must yield this binding type.
     */
    @Deprecated
    @NonNull
    public static ActivityLinkageCorrectionNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityLinkageCorrectionNewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_linkage_correction_new, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityLinkageCorrectionNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Never attaches to a parent, so the caller places the returned root view itself.
        return (ActivityLinkageCorrectionNewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_linkage_correction_new, null, false, component);
    }

    /**
     * Binds a view that was already inflated from activity_linkage_correction_new, using the
     * default component.
     */
    public static ActivityLinkageCorrectionNewBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLinkageCorrectionNewBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding that is looked up or created for the view, so the view must come from
        // this layout.
        return (ActivityLinkageCorrectionNewBinding)bind(component, view, R.layout.activity_linkage_correction_new);
    }
}
