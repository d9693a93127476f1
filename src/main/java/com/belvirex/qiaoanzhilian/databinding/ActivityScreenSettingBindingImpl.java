/*
 * Binds the screen settings layout. The public constructor maps the view tree into fifteen slots,
 * and the private one passes them to the superclass fields and registers the included title
 * binding. Two boolean variables drive the visibility of the custom-images container and the
 * default-screen list. Each setter records a dirty bit and requests a rebind. executeBindings
 * snapshots and clears mDirtyFlags under the lock, applies only the visibility calls whose bits
 * were set, then runs the title binding.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.belvirex.qiaoanzhilian.R;

public class ActivityScreenSettingBindingImpl extends ActivityScreenSettingBinding {

	@Nullable
	private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final android.util.SparseIntArray sViewsWithIds;

	static {
		// Slot 0 includes title_include_white, with its binding in slot 3. Slots 1 and 2 hold
		// views with visibility bindings, so they are not listed in sViewsWithIds.
		sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
		sIncludes.setIncludes(0,
				new String[] { "title_include_white" },
				new int[] { 3 },
				new int[] { R.layout.title_include_white });
		sViewsWithIds = new android.util.SparseIntArray();
		sViewsWithIds.put(R.id.lin_screen_time, 4);
		sViewsWithIds.put(R.id.lin_screen_date, 5);
		sViewsWithIds.put(R.id.lin_screen_nongli, 6);
		sViewsWithIds.put(R.id.lin_festival_solar_terms, 7);
		sViewsWithIds.put(R.id.rl_screen_rest_time, 8);
		sViewsWithIds.put(R.id.lin_use_default_screen, 9);
		sViewsWithIds.put(R.id.lin_custom_images, 10);
		sViewsWithIds.put(R.id.lin_upload, 11);
		sViewsWithIds.put(R.id.tv_upload, 12);
		sViewsWithIds.put(R.id.iv_photo, 13);
		sViewsWithIds.put(R.id.tv_save, 14);
	}

	@NonNull
	private final android.widget.LinearLayout mboundView0;

	/**
	 * Guarded by this object's monitor: setters OR bits in, and executeBindings copies the value
	 * and resets it to zero.
	 */
	private long mDirtyFlags = -1;

	public ActivityScreenSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
	}

	private ActivityScreenSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 1
				, (com.makeramen.roundedimageview.RoundedImageView) bindings[13]
				, (com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding) bindings[3]
				, (com.belvirex.lib_common_ui.view.SwitchItemView) bindings[10]
				, (com.belvirex.lib_common_ui.view.SwitchItemView) bindings[7]
				, (com.belvirex.lib_common_ui.view.SwitchItemView) bindings[5]
				, (com.belvirex.lib_common_ui.view.SwitchItemView) bindings[6]
				, (com.belvirex.lib_common_ui.view.SwitchItemView) bindings[4]
				, (android.widget.LinearLayout) bindings[11]
				, (com.belvirex.lib_common_ui.view.SwitchItemView) bindings[9]
				, (android.widget.RelativeLayout) bindings[2]
				, (com.belvirex.lib_common_ui.view.EnterItemView) bindings[8]
				, (androidx.recyclerview.widget.RecyclerView) bindings[1]
				, (androidx.appcompat.widget.AppCompatTextView) bindings[14]
				, (android.widget.TextView) bindings[12]
		);
		setContainedBinding(layoutHead);
		this.mboundView0 = (android.widget.LinearLayout) bindings[0];
		this.mboundView0.setTag(null);
		// These two views carry visibility bindings, so their tags are cleared just like the
		// root's.
		this.rlCustomImages.setTag(null);
		this.rlUseDefaultScreen.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 0x8 alone satisfies both masks in executeBindings, so a full refresh reapplies both
			// visibilities.
			mDirtyFlags = 0x8L;
		}
		layoutHead.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		if (layoutHead.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		// 47 and 99 are the ids this binding routes to its two setters, and any other id returns
		// false. The cast unboxes, so a null value throws NullPointerException.
		if (47 == variableId) {
			setIsCustomImages((boolean) variable);
		}
		else if (99 == variableId) {
			setIsUseDefaultScreen((boolean) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setIsCustomImages(boolean IsCustomImages) {
		// Stores the value, sets bit 0x2, notifies observers of property id 47 and schedules a
		// pass that reapplies rlCustomImages' visibility.
		this.mIsCustomImages = IsCustomImages;
		synchronized(this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(47);
		super.requestRebind();
	}
	@Override
	public void setIsUseDefaultScreen(boolean IsUseDefaultScreen) {
		// Same sequence as setIsCustomImages, with bit 0x4 and property id 99 for
		// rlUseDefaultScreen.
		this.mIsUseDefaultScreen = IsUseDefaultScreen;
		synchronized(this) {
			mDirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(99);
		super.requestRebind();
	}

	@Override
	public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		layoutHead.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onChangeLayoutHead((com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding) object, fieldId);
		}
		return false;
	}
	private boolean onChangeLayoutHead(com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding LayoutHead, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	@Override
	public void executeBindings() {
		// Copies and zeroes the flags in one locked step, so changes made during this pass set
		// fresh bits for the next one.
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		boolean isCustomImages = mIsCustomImages;
		boolean isUseDefaultScreen = mIsUseDefaultScreen;
		// 0xa is 0x2 or 0x8, so this runs when isCustomImages changed or on a full refresh. For
		// example, after setIsCustomImages(true) the flags hold 0x2: 0x2 & 0xa is nonzero but 0x2
		// & 0xc is zero, so only rlCustomImages is updated.
		if ((dirtyFlags & 0xaL) != 0) {
			com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.rlCustomImages, isCustomImages);
		}
		// 0xc is 0x4 or 0x8, so this runs when isUseDefaultScreen changed or on a full refresh.
		if ((dirtyFlags & 0xcL) != 0) {
			com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.rlUseDefaultScreen, isUseDefaultScreen);
		}
		// The title binding runs on every pass, whatever bits were set.
		androidx.databinding.ViewDataBinding.executeBindingsOn(layoutHead);
	}
	/* flag mapping
		flag 0 (0x1L): layoutHead
		flag 1 (0x2L): isCustomImages
		flag 2 (0x4L): isUseDefaultScreen
		flag 3 (0x8L): null
	flag mapping end*/
}
