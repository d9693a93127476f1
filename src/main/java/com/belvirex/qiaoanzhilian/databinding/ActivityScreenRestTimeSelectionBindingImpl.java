/*
 * Wires the rest-time selection screen's view tree into its binding. The public constructor maps
 * the root into three slots: the root, the included title and the list view. The private
 * constructor passes the title binding and the list to the superclass and registers the title as a
 * child binding. With no variables of its own, each pass clears mDirtyFlags and only runs the
 * title binding, and invalidation, lifecycle owner and pending checks are forwarded to it as well.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.belvirex.qiaoanzhilian.R;

public class ActivityScreenRestTimeSelectionBindingImpl extends ActivityScreenRestTimeSelectionBinding {

	@Nullable
	private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final android.util.SparseIntArray sViewsWithIds;

	static {
		// Slot 0's include of title_include_white stores its binding at index 2's neighbour, slot
		// 1.
		sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
		sIncludes.setIncludes(0,
				new String[] { "title_include_white" },
				new int[] { 1 },
				new int[] { R.layout.title_include_white });
		sViewsWithIds = new android.util.SparseIntArray();
		sViewsWithIds.put(R.id.listview, 2);
	}

	@NonNull
	private final android.widget.LinearLayout mboundView0;

	/**
	 * All bits are set at start. Bit 0x1 records a change reported by layoutHead and 0x2 a full
	 * refresh requested by invalidateAll.
	 */
	private long mDirtyFlags = -1;

	public ActivityScreenRestTimeSelectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}

	private ActivityScreenRestTimeSelectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// One local field: layoutHead is observed as local field 0.
		super(bindingComponent, root, 1
				, (com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding) bindings[1]
				, (android.widget.ListView) bindings[2]
		);
		setContainedBinding(layoutHead);
		this.mboundView0 = (android.widget.LinearLayout) bindings[0];
		this.mboundView0.setTag(null);
		setRootTag(root);
		// Runs last, once every field is assigned, and schedules the first pass that executes the
		// title binding.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 0x2L;
		}
		layoutHead.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		// Pending if this binding has any dirty bit or the title binding has pending work of its
		// own.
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
		// Accepts any id without storing anything, since the layout declares no variables.
		return true;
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
		// Only field id 0 marks the title dirty; other ids return false.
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
			mDirtyFlags = 0;
		}
		androidx.databinding.ViewDataBinding.executeBindingsOn(layoutHead);
	}
	/* flag mapping
		flag 0 (0x1L): layoutHead
		flag 1 (0x2L): null
	flag mapping end*/
}
