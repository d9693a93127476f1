/*
 * Concrete binding for the host spot management screen. Its constructor maps the inflated tree
 * into five slots using the static include and id tables, passes the views to the parent and calls
 * invalidateAll. Changes are recorded as bits in mDirtyFlags: 0x1 when the title binding reports
 * field 0, 0x2 when setInSelect runs and 0x4 on invalidateAll. executeBindings takes and clears
 * the mask and pushes inSelect into tvAddToGroup only when bit 0x2 or 0x4 is set. It runs the
 * title binding afterwards on every pass.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.belvirex.qiaoanzhilian.R;

public class ActivityHostSpotManagementBindingImpl extends ActivityHostSpotManagementBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root LinearLayout, contains the title_include_white layout, and that
        // layout's binding is stored in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"title_include_white"},
            new int[] {2},
            new int[] {R.layout.title_include_white});
        // The EditTexts are found by id into slots 3 and 4. tvAddToGroup, in slot 1, is absent
        // from this table; its tag is cleared in the constructor instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.editText_name, 3);
        sViewsWithIds.put(R.id.editText_pass, 4);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivityHostSpotManagementBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityHostSpotManagementBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observed local field, id 0, which onFieldChange treats as the title
        // binding. The casts take slots 3, 4, 2 and 1 for the name, password, title and
        // add-to-group views.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers the title binding as contained in this one, matching the observed local field
        // 0.
        setContainedBinding(this.title);
        this.tvAddToGroup.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier bits are replaced by 0x4, and that bit
                // alone is enough for executeBindings to reapply inSelect.
                mDirtyFlags = 0x4L;
        }
        title.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (title.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 35 is the same id setInSelect notifies. A null variable fails the unboxing cast with
        // a NullPointerException, and any other id returns false with nothing changed.
        if (35 == variableId) {
            setInSelect((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setInSelect(boolean InSelect) {
        this.mInSelect = InSelect;
        // The field is written before the bit is set and before notifying, so the pending rebind
        // reads the new value.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding Title, int fieldId) {
        switch (fieldId) {
            // Only field id 0 of the title binding marks this binding dirty; other ids return
            // false.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and zeroed under the lock. A setter that runs during binding then
        // sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean inSelect = mInSelect;
        // 0x6 is the inSelect bit 0x2 plus the invalidate bit 0x4. For example, after only a title
        // change dirtyFlags is 0x1, and 0x1 & 0x6 is 0, so both adapters are skipped.
        if ((dirtyFlags & 0x6L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.tvAddToGroup, inSelect);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.tvAddToGroup, inSelect);
        }
        // The included title binding is executed on every pass, whatever the mask holds.
        executeBindingsOn(title);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the same owner to the included title binding after the parent takes it.
        title.setLifecycleOwner(lifecycleOwner);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): inSelect
        flag 2 (0x4L): null
    flag mapping end*/
}
