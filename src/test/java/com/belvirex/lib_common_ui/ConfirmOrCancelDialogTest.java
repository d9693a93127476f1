/*
 * Drives ConfirmOrCancelDialog on a Robolectric activity and records which listener callbacks
 * fire. With a listener set, the left button and the back key only call back and leave the dialog
 * open, so the dialog closes only when the listener calls dismiss itself, as the right-button
 * handler does. Without a listener, the six-argument constructor with an empty title hides the
 * title view, and a left tap closes the dialog on its own.
 */
package com.belvirex.lib_common_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;

import com.belvirex.lib_common_ui.dialog.ConfirmOrCancelDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The two-button confirm dialog leaves closing to its listener, back key included. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmOrCancelDialogTest {

    @Test
    public void listenerDecidesAndBackKeyOnlyCallsBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConfirmOrCancelDialog dialog = new ConfirmOrCancelDialog(activity, "Tips", "Cloud storage expired", "Cancel", "OK");
        // Each callback appends one letter, so the final string records both which callbacks ran
        // and their order: "LBR" means left, back, right, each exactly once.
        StringBuilder calls = new StringBuilder();
        dialog.setOnClickListener(new ConfirmOrCancelDialog.onClickListener() {
            @Override
            public void onLeftBtnClick() {
                calls.append("L");
            }

            @Override
            public void onRightBtnClick() {
                calls.append("R");
                dialog.dismiss();
            }

            @Override
            public void onKeyBack() {
                calls.append("B");
            }
        });
        dialog.show();
        dialog.findViewById(R.id.tv_left).performClick();
        assertTrue(dialog.isShowing());
        // Only a key-down event is sent for back. The showing check after it and the B in the
        // final string together prove that onKeyBack ran and that the dialog stayed open.
        assertTrue(dialog.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_right).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("LBR", calls.toString());
    }

    @Test
    public void withoutListenerAButtonCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConfirmOrCancelDialog dialog = new ConfirmOrCancelDialog(activity, "", "Delete?", "Cancel", "OK", true);
        dialog.show();
        assertEquals(android.view.View.GONE, dialog.findViewById(R.id.tv_title).getVisibility());
        dialog.findViewById(R.id.tv_left).performClick();
        assertFalse(dialog.isShowing());
    }
}
