/*
 * Connects the hotspot-connection screen's view tree to a binding object. The public constructor
 * collects the views into a six-slot array, the private one hands those slots to the superclass
 * fields, and the included title binding is registered as a child. The layout declares no
 * variables, so every pass only forwards to the included title binding. mDirtyFlags records
 * whether that forwarding is still pending.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.belvirex.qiaoanzhilian.R;

public class ActivityScanConnectDeviceHotspotBindingImpl extends ActivityScanConnectDeviceHotspotBinding {

	/**
	 * Root slot 0 includes title_include_white, and that include's binding is placed in slot 1 of
	 * the mapped array.
	 */
	@Nullable
	private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final android.util.SparseIntArray sViewsWithIds;

	static {
		sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
		sIncludes.setIncludes(0,
				new String[] { "title_include_white" },
				new int[] { 1 },
				new int[] { R.layout.title_include_white });
		// Maps these view ids to array slots 2 to 5 so mapBindings knows where to put each view.
		sViewsWithIds = new android.util.SparseIntArray();
		sViewsWithIds.put(R.id.wifi_hint_tv1, 2);
		sViewsWithIds.put(R.id.wifi_desc, 3);
		sViewsWithIds.put(R.id.iv_manually_connect, 4);
		sViewsWithIds.put(R.id.tx_join, 5);
	}

	@NonNull
	private final android.widget.LinearLayout mboundView0;

	/**
	 * Starts with every bit set, so bindings count as pending even before invalidateAll runs. Bit
	 * 0x1 marks a change reported by the title binding and 0x2 a full refresh.
	 */
	private long mDirtyFlags = -1;

	public ActivityScanConnectDeviceHotspotBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		// Six slots: the root, the include and the four id-mapped views.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
	}

	private ActivityScanConnectDeviceHotspotBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// One local field: includeTitle is observed as local field 0, which is the id
		// onFieldChange switches on.
		super(bindingComponent, root, 1
				, (com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding) bindings[1]
				, (androidx.appcompat.widget.AppCompatImageView) bindings[4]
				, (androidx.appcompat.widget.AppCompatTextView) bindings[5]
				, (androidx.appcompat.widget.AppCompatTextView) bindings[3]
				, (androidx.appcompat.widget.AppCompatTextView) bindings[2]
		);
		setContainedBinding(includeTitle);
		this.mboundView0 = (android.widget.LinearLayout) bindings[0];
		this.mboundView0.setTag(null);
		// Stores this binding on the root view so it can be looked up from that view later.
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assigns rather than ORs, so a pending 0x1 is folded into the full refresh.
			mDirtyFlags = 0x2L;
		}
		includeTitle.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		if (includeTitle.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		return true;
	}

	@Override
	public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		includeTitle.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onChangeIncludeTitle((com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding) object, fieldId);
		}
		return false;
	}
	private boolean onChangeIncludeTitle(com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding IncludeTitle, int fieldId) {
		// Only field id 0 marks the title dirty; any other id returns false and leaves the flags
		// unchanged.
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
		synchronized(this) {
			// There are no expressions of its own to apply, so the flags are cleared without being
			// read before the title binding executes.
			mDirtyFlags = 0;
		}
		androidx.databinding.ViewDataBinding.executeBindingsOn(includeTitle);
	}
	/* flag mapping
		flag 0 (0x1L): includeTitle
		flag 1 (0x2L): null
	flag mapping end*/
}
