/*
 * Checks the generated data bindings of lib_common_ui as EventScreenPopup and a title include use
 * them. The popup's binding holds a position value. setPosition and a row tap both write it,
 * executePendingBindings applies it, and each row's selected state follows it. The popup's second
 * constructor argument decides whether the person row is shown, and showing the popup as a
 * drop-down gives its scroll area a positive height. The title test inflates title_include_white
 * directly through DataBindingUtil and checks that its fields point at the expected views.
 */
package com.belvirex.lib_common_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.belvirex.lib_common_ui.databinding.PopupEventScreenBinding;
import com.belvirex.lib_common_ui.databinding.PopupEventScreenBindingImpl;
import com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding;
import com.belvirex.lib_common_ui.dialog.EventScreenPopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** lib_common_ui bindings inflated through DataBindingUtil and the library mapper, as the popup uses them. */
@RunWith(RobolectricTestRunner.class)
public class EventScreenPopupBindingTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void popupBindsItsPositionAndReportsTheTappedEventCode() {
        EventScreenPopup popup = new EventScreenPopup(context, true);
        PopupEventScreenBinding binding = popup.getBinding();
        // The Impl type is the generated binding class, so this confirms the popup got its binding
        // through the library's mapper.
        assertTrue(binding instanceof PopupEventScreenBindingImpl);

        popup.setPosition(109);
        // Binding changes are deferred until executePendingBindings runs, so the selection asserts
        // must come after it.
        binding.executePendingBindings();
        assertTrue(binding.linEventTypeFace.isSelected());
        assertFalse(binding.linEventType4.isSelected());

        // A one-element array lets the Java lambda write the reported code. MIN_VALUE marks that
        // nothing has been reported yet.
        final int[] reported = {Integer.MIN_VALUE};
        popup.setOnItemClickListener(code -> {
            reported[0] = code;
            // The listener is a Kotlin function type, so the Java lambda has to return Unit.
            return kotlin.Unit.INSTANCE;
        });
        binding.linEventType1.performClick();
        binding.executePendingBindings();
        // Tapping linEventType1 both reports 200 to the listener and stores 200 as the binding's
        // position. That moves the selection off the face row, which setPosition(109) had
        // selected.
        assertEquals(200, reported[0]);
        assertEquals(200, binding.getPosition());
        assertTrue(binding.linEventType1.isSelected());
        assertFalse(binding.linEventTypeFace.isSelected());
    }

    @Test
    public void singleCameraPopupHidesTheAiFilters() {
        EventScreenPopup popup = new EventScreenPopup(context, false);
        // With false, the person row is GONE while linEventType1 stays visible.
        assertEquals(View.GONE, popup.getBinding().linEventTypePerson.getVisibility());
        assertEquals(View.VISIBLE, popup.getBinding().linEventType1.getVisibility());
    }

    @Test
    public void dropDownGivesTheOptionsTheirHeight() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View anchor = new View(activity);
        activity.setContentView(anchor);
        EventScreenPopup popup = new EventScreenPopup(activity, true);
        // The anchor was set as the activity's content first, so it is attached to a window before
        // the popup drops down from it.
        popup.showAsDropDown(anchor);
        assertTrue(popup.getBinding().scrollContent.getLayoutParams().height > 0);
    }

    @Test
    public void titleBindingMapsItsViewsById() {
        TitleIncludeWhiteBinding title = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.title_include_white, null, false);
        // The text is set on the view through the binding field, so the last assert checks that
        // the field refers to the inflated TextView.
        title.titleTv.setText("Settings");
        assertEquals(R.id.return_back, title.returnBack.getId());
        // titleInclude is the root view itself, so it equals getRoot.
        assertEquals(title.titleInclude, title.getRoot());
        assertEquals("Settings", title.titleTv.getText().toString());
    }
}
