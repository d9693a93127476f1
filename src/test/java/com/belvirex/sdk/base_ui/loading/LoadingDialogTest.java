/*
 * Checks that LoadingDialog keeps one dialog per page on a Robolectric ComponentActivity. A first
 * show creates the dialog, a second show for the same page reuses it with new text, and taking the
 * activity to destroyed closes it. After each step the main looper is idled, so any posted work
 * runs before ShadowDialog or isShowing is read.
 */
package com.belvirex.sdk.base_ui.loading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import com.belvirex.androidmysdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** One loading dialog per page: a second show only updates its text, and the page's destruction closes it. */
@RunWith(RobolectricTestRunner.class)
public class LoadingDialogTest {

    @Test
    public void oneDialogPerPageClosedWithThePage() {
        ActivityController<ComponentActivity> controller = Robolectric.buildActivity(ComponentActivity.class).setup();
        ComponentActivity page = controller.get();

        LoadingDialog.show(page, "Loading");
        // Idling lets a show that was posted to the main thread take effect before the latest
        // dialog is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(LoadingDialog.isShowing(page));

        LoadingDialog.show(page, "Saving");
        shadowOf(Looper.getMainLooper()).idle();
        // The same instance as before: the second call opened no new dialog and only changed
        // tv_dialog_notice.
        assertEquals(dialog, ShadowDialog.getLatestDialog());
        assertEquals("Saving", ((TextView) dialog.findViewById(R.id.tv_dialog_notice)).getText().toString());

        // The controller goes through pause, stop and destroy in that order, as a real activity
        // would; destruction is what must close the dialog.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(LoadingDialog.isShowing(page));
        assertFalse(dialog.isShowing());
    }
}
