/*
 * Exercises the NormalDialog singleton, whose show methods return the Dialog they open on the
 * given activity. Listeners are set after showing and apply to that dialog only, since a fresh
 * showFunctionDialog starts without them. Either button closes the dialog. promptDialog hides the
 * cancel button. Opening another dialog dismisses the one still open, as dismissFunctionDialog
 * does.
 */
package com.belvirex.lib_common_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.belvirex.lib_common_ui.dialog.NormalDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/** The shared confirm dialog: shown on an activity, its buttons close it and call back once. */
@RunWith(RobolectricTestRunner.class)
public class NormalDialogTest {

    @Test
    public void okAndCancelCloseTheDialogAndCallTheirListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NormalDialog normalDialog = NormalDialog.getInstance();
        final int[] ok = {0};
        final int[] cancel = {0};

        Dialog dialog = normalDialog.showFunctionDialog(activity, "Tips", "Format the card?", "Format", "Cancel", true);
        // Listeners are set after showFunctionDialog because each show starts without the previous
        // ones, as the second dialog below shows.
        normalDialog.setOnButtonOkListener(() -> ok[0]++);
        normalDialog.setOnButtonCancelListener(() -> cancel[0]++);
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_ok).performClick();
        // Idling the main looper runs any work the click posted before isShowing and the counters
        // are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(1, ok[0]);
        assertEquals(0, cancel[0]);

        // a new dialog does not inherit the last one's listeners
        Dialog second = normalDialog.showFunctionDialog(activity, "Tips", "Close detection?", "OK", "Cancel", true);
        second.findViewById(R.id.tv_ok).performClick();
        // No OK listener was set for the second dialog, so the counter stays at 1.
        assertEquals(1, ok[0]);
        Dialog third = normalDialog.showFunctionDialog(activity, "Tips", "Close detection?", "OK", "Cancel", true);
        // Setting the cancel listener again after the third show is what makes the cancel tap
        // count, raising it from 0 to exactly 1.
        normalDialog.setOnButtonCancelListener(() -> cancel[0]++);
        third.findViewById(R.id.tv_cancel).performClick();
        assertEquals(1, cancel[0]);
        assertFalse(third.isShowing());
    }

    @Test
    public void promptHasNoCancelButtonAndShowingAgainReplacesTheOpenDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Dialog first = NormalDialog.getInstance().promptDialog(activity, "Formatted", "Got it");
        assertEquals(View.GONE, first.findViewById(R.id.tv_cancel).getVisibility());
        Dialog next = NormalDialog.getInstance().promptDialog(activity, "Formatted again", "Got it");
        // Only one dialog is open at a time: the second promptDialog closes the first.
        assertFalse(first.isShowing());
        assertTrue(next.isShowing());
        NormalDialog.getInstance().dismissFunctionDialog();
        assertFalse(next.isShowing());
    }
}
