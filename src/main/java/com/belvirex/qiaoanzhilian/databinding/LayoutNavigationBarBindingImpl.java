/*
 * Tracks which of the six boolean inputs changed in a bit mask, then recomputes only the icon
 * visibilities that depend on them. Each setter stores its value, sets its own dirty bit under the
 * object lock, notifies listeners with the variable's id and requests a rebind. executeBindings
 * later takes and clears the mask and derives four booleans, one each for the arrow, notification,
 * setting and share icons. The other five views are mapped at construction but never updated here.
 * mDirtyFlags is the state shared between the setters and the binding pass, and each access to it
 * after construction is synchronized.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter;

public class LayoutNavigationBarBindingImpl extends LayoutNavigationBarBinding  {

    /**
     * Both tables stay null because the layout has no included layouts and no views looked up by
     * id alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

public LayoutNavigationBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 9, sIncludes, sViewsWithIds));
}
private LayoutNavigationBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
    // The slot order differs from field order. Slot 0 is ivBack, 1 tvTitle, 2 ivArrow, 3
    // ivCapacity, 4 tvCapacity, 5 groupCapacity, 6 ivSetting, 7 ivShare and 8 ivNotification, so
    // changing a cast index ties a field to the wrong view. The 0 means no observable fields are
    // tracked, which matches onFieldChange.
    super(bindingComponent, roots[0]
            , 0
            , (androidx.constraintlayout.widget.Group) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
    this.groupCapacity.setTag(null);
    this.ivArrow.setTag(null);
    this.ivBack.setTag(null);
    this.ivCapacity.setTag(null);
    this.ivNotification.setTag(null);
    this.ivSetting.setTag(null);
    this.ivShare.setTag(null);
    this.tvCapacity.setTag(null);
    this.tvTitle.setTag(null);
    setRootTag(roots);
    // Starts with a full invalidation so the first pass sets all four icon visibilities.
    invalidateAll();
}

@Override
public void invalidateAll() {
    synchronized(this) {
            // Assigns rather than ORs. Bit 0x40 is in every test mask (0x7a, 0x6d, 0x49, 0x4b), so
            // it alone forces every visibility to be recomputed, and it replaces the all-ones
            // initial value.
            mDirtyFlags = 0x40L;
    }
    requestRebind();
}

@Override
public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
}

@Override
public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Dispatches by numeric variable id. The argument is unboxed by a cast, so for a known id it
    // must be a non-null Boolean; an unknown id returns false and changes nothing.
    boolean variableSet = true;
    if (128 == variableId) {
        setSelfDevice((boolean) variable);
    }
    else if (105 == variableId) {
        setLocalMode((boolean) variable);
    }
    else if (146 == variableId) {
        setShowNotification((boolean) variable);
    }
    else if (103 == variableId) {
        setLandscape((boolean) variable);
    }
    else if (158 == variableId) {
        setShowSwitch((boolean) variable);
    }
    else if (118 == variableId) {
        setPlayback((boolean) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
}

@Override
public void setSelfDevice(boolean SelfDevice) {
    // The field is written before the lock. The bit set inside the lock is what tells
    // executeBindings that the notification, setting and share views need recomputing.
    this.mSelfDevice = SelfDevice;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(128);
    super.requestRebind();
}
@Override
public void setLocalMode(boolean LocalMode) {
    this.mLocalMode = LocalMode;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(105);
    super.requestRebind();
}
@Override
public void setShowNotification(boolean ShowNotification) {
    this.mShowNotification = ShowNotification;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(146);
    super.requestRebind();
}
@Override
public void setLandscape(boolean Landscape) {
    this.mLandscape = Landscape;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(103);
    super.requestRebind();
}
@Override
public void setShowSwitch(boolean ShowSwitch) {
    this.mShowSwitch = ShowSwitch;
    synchronized(this) {
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(158);
    super.requestRebind();
}
@Override
public void setPlayback(boolean Playback) {
    this.mPlayback = Playback;
    synchronized(this) {
        mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(118);
    super.requestRebind();
}

@Override
public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable objects are bound, so there is never a field change to handle.
    switch (localFieldId) {
        default:
            return false;
    }
}

@Override
public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Takes and clears the mask under the lock, so a setter running at the same time marks a
        // fresh bit for the next pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    boolean selfDevice = mSelfDevice;
    boolean localMode = mLocalMode;
    boolean showNotification = mShowNotification;
    boolean landscape = mLandscape;
    boolean showSwitch = mShowSwitch;
    boolean playback = mPlayback;
    boolean notSelfDevice = false;
    boolean notLocalMode = false;
    boolean notLandscape = false;
    boolean selfDeviceNotLandscape = false;
    boolean otherDeviceNotLandscape = false;
    boolean shareVisible = false;
    boolean notificationAllowed = false;
    boolean notPlayback = false;
    boolean notificationVisible = false;
    boolean notLocalModeNotLandscape = false;
    boolean arrowAllowed = false;
    boolean notShowSwitch = false;
    boolean arrowVisible = false;

    // Bits above 0x40 are set only inside this method. They record which branch each ternary took
    // (0x100 selfDevice true, 0x80 false, 0x4000 !selfDevice true, and so on), and later blocks
    // test them so an input is read only when the chosen branch needs it.
    if((dirtyFlags & 0x6fL) != 0) {
                if((dirtyFlags & 0x4bL) != 0) {
                    if(selfDevice) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x6dL) != 0) {

                    // read !selfDevice
                    notSelfDevice = !selfDevice;
                    if(notSelfDevice) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
    }
    if((dirtyFlags & 0x7aL) != 0) {

                    // read !localMode
                    notLocalMode = !localMode;
                    if(notLocalMode) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
    }
    // !landscape is needed only when selfDevice is true (0x100) or !selfDevice is true (0x4000);
    // otherwise every ternary using it takes its false branch.
    if((dirtyFlags & 0x4100L) != 0) {

                    // read !landscape
                    notLandscape = !landscape;
    }
    if((dirtyFlags & 0x4bL) != 0) {

                    // read selfDevice ? !landscape : false
                    selfDeviceNotLandscape = ((selfDevice) ? (notLandscape) : (false));
                    if(selfDeviceNotLandscape) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
    }
    if((dirtyFlags & 0x6dL) != 0) {

                    // read !selfDevice ? !landscape : false
                    otherDeviceNotLandscape = ((notSelfDevice) ? (notLandscape) : (false));
                    if(otherDeviceNotLandscape) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
    }
    // Supplies !localMode for the share test when only selfDevice changed, since mask 0x4b holds
    // bit 0x1 but 0x7a does not and the block at !localMode is skipped. Example: with dirty 0x1,
    // selfDevice true and landscape false, the pass sets 0x100 and then 0x100000, so this block
    // runs.
    if((dirtyFlags & 0x100000L) != 0) {

                    // read !localMode
                    notLocalMode = !localMode;
                if((dirtyFlags & 0x7aL) != 0) {
                    if(notLocalMode) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
    }
    if((dirtyFlags & 0x4bL) != 0) {

                    // read (selfDevice ? !landscape : false) ? !localMode : false
                    shareVisible = ((selfDeviceNotLandscape) ? (notLocalMode) : (false));
    }
    if((dirtyFlags & 0x6dL) != 0) {

                    // read (!selfDevice ? !landscape : false) ? showNotification : false
                    notificationAllowed = ((otherDeviceNotLandscape) ? (showNotification) : (false));
                    if(notificationAllowed) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
    }
    // !landscape is also read when !localMode is true (0x10000), for the arrow chain.
    if((dirtyFlags & 0x10000L) != 0) {

                    // read !landscape
                    notLandscape = !landscape;
    }
    // !playback is read only when a ternary will use it: here when notificationAllowed is true
    // (0x1000), and below when !localMode && !landscape is true (0x400).
    if((dirtyFlags & 0x1000L) != 0) {

                    // read !playback
                    notPlayback = !playback;
    }
    if((dirtyFlags & 0x6dL) != 0) {

                    // read notificationAllowed ? !playback : false
                    notificationVisible = ((notificationAllowed) ? (notPlayback) : (false));
    }
    if((dirtyFlags & 0x7aL) != 0) {

                    // read !localMode ? !landscape : false
                    notLocalModeNotLandscape = ((notLocalMode) ? (notLandscape) : (false));
                    if(notLocalModeNotLandscape) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
    }
    if((dirtyFlags & 0x400L) != 0) {

                    // read !playback
                    notPlayback = !playback;
    }
    if((dirtyFlags & 0x7aL) != 0) {

                    // read (!localMode ? !landscape : false) ? !playback : false
                    arrowAllowed = ((notLocalModeNotLandscape) ? (notPlayback) : (false));
                    if(arrowAllowed) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
    }
    if((dirtyFlags & 0x40000L) != 0) {

                    // read !showSwitch
                    notShowSwitch = !showSwitch;
    }
    // Example: localMode false, landscape false, playback false and showSwitch true give
    // arrowAllowed true. That sets 0x40000, so notShowSwitch is read as false and arrowVisible
    // ends false.
    if((dirtyFlags & 0x7aL) != 0) {

                    // read arrowAllowed ? !showSwitch : false
                    arrowVisible = ((arrowAllowed) ? (notShowSwitch) : (false));
    }
            // Each view is updated only when one of its inputs or 0x40 is dirty. The arrow depends
            // on localMode, landscape, showSwitch and playback. The notification depends on
            // selfDevice, showNotification, landscape and playback. The setting depends on
            // selfDevice and landscape, and the share on selfDevice, localMode and landscape.
            if ((dirtyFlags & 0x7aL) != 0) {
                ViewAdapter.isVisible(this.ivArrow, arrowVisible);
            }
            if ((dirtyFlags & 0x6dL) != 0) {
                ViewAdapter.isVisible(this.ivNotification, notificationVisible);
            }
            if ((dirtyFlags & 0x49L) != 0) {
                ViewAdapter.isVisible(this.ivSetting, selfDeviceNotLandscape);
            }
            if ((dirtyFlags & 0x4bL) != 0) {
                ViewAdapter.isVisible(this.ivShare, shareVisible);
            }
}
// dirty flags: 0x1-0x20 one per variable, 0x40 invalidateAll, higher bits mark which derived expressions must be evaluated
private  long mDirtyFlags = 0xffffffffffffffffL;
}
