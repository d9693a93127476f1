/*
 * requestPermissions checks first and calls back at once when nothing is missing. Otherwise it
 * stores the callback under the request code and starts the system request. The activity must pass
 * its own onRequestPermissionsResult on to the static method here. That method finds the callback
 * by its code, removes it, and reports either granted or the denied list.
 */
package com.belvirex.basic.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.SparseArray;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for permissions and hands the answer to the callback given with the request.
 */
public class PermissionHolder {

    public interface PermissionCallback {
        void onPermissionDenied(String[] perms);

        void onPermissionGranted();
    }

    /**
     * Holds one callback per code: a second request with the same code, made before the first is
     * answered, replaces the first callback, which then never fires.
     */
    private static final SparseArray<PermissionCallback> CALLBACKS = new SparseArray<>();

    /** Calls back at once when all are granted already; else asks and keeps the callback. */
    public static void requestPermissions(Activity activity, int requestCode, String[] permissions, PermissionCallback callback) {
        if (PermissionUtil.checkPermissions(activity, permissions)) {
            callback.onPermissionGranted();
            return;
        }
        CALLBACKS.put(requestCode, callback);
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        PermissionCallback callback = CALLBACKS.get(requestCode);
        if (callback == null) {
            return;
        }
        CALLBACKS.remove(requestCode);
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A permission with no matching entry in grantResults counts as denied.
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        // An empty result array never counts as granted. For example, 2 asked and 0 results
        // reports both as denied; 0 asked and 0 results calls onPermissionDenied with an empty
        // array.
        if (grantResults.length > 0 && denied.isEmpty()) {
            callback.onPermissionGranted();
        } else {
            callback.onPermissionDenied(denied.toArray(new String[0]));
        }
    }
}
