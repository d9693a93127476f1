/*
 * Creates and shows the two wiper dialogs and keeps the most recent of each in a public static
 * field so other code can reach it. A new call overwrites the field without dismissing the earlier
 * dialog.
 */
package com.belvirex.lib_common_ui.util;

import android.app.Activity;
import android.content.Context;

import com.belvirex.lib_common_ui.dialog.WipersDialog;
import com.belvirex.lib_common_ui.dialog.WipersTipsDialog;

public class DialogHelper {
    public static WipersTipsDialog wipersTipsDialog;

    public static WipersTipsDialog showWiperTipsDialog(Context context, WipersTipsDialog.OnTipsActionListener listener) {
        wipersTipsDialog = new WipersTipsDialog(context, listener);
        wipersTipsDialog.show();
        return wipersTipsDialog;
    }

    public static WipersDialog wipersDialog;

    public static WipersDialog showWipersDialog(Activity context, WipersDialog.OnWipersActionListener listener) {
        wipersDialog = new WipersDialog(context, listener);
        wipersDialog.show();
        return wipersDialog;
    }
}
