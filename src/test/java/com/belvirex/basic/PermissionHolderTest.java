/*
 * Checks that PermissionHolder sends permission results to the callback of the request with the
 * same request code. A result with another code is ignored, and a denial reports the denied
 * permissions. A callback answers once and is then dropped. A request whose permissions are
 * already granted answers granted right away. Each callback() appends to the shared calls list,
 * whose size and entries show how many answers arrived.
 */
package com.belvirex.basic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import com.belvirex.basic.permission.PermissionConstant;
import com.belvirex.basic.permission.PermissionHolder;
import com.belvirex.basic.permission.PermissionUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionHolderTest {

    /**
     * One list per test instance, recording each callback answer in arrival order.
     */
    private final List<String> calls = new ArrayList<>();

    private PermissionHolder.PermissionCallback callback() {
        return new PermissionHolder.PermissionCallback() {
            @Override
            public void onPermissionDenied(String[] perms) {
                // Denied permissions are joined with commas, so a single permission gives
                // "denied:" followed by its name.
                calls.add("denied:" + String.join(",", perms));
            }

            @Override
            public void onPermissionGranted() {
                calls.add("granted");
            }
        };
    }

    @Test
    public void answersGoToTheCallbackOfTheirRequest() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[] perms = PermissionConstant.RECORD_AUDIO_PERMISSIONS;

        PermissionHolder.requestPermissions(activity, 7, perms, callback());
        // Code 8 matches no pending request, so nothing is recorded even though the result is a
        // grant.
        PermissionHolder.onRequestPermissionsResult(activity, 8, perms, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(0, calls.size());
        PermissionHolder.onRequestPermissionsResult(activity, 7, perms, new int[]{PackageManager.PERMISSION_DENIED});
        // Code 7 matches. The denial reports exactly RECORD_AUDIO, so RECORD_AUDIO_PERMISSIONS
        // holds that single permission.
        assertEquals("denied:" + Manifest.permission.RECORD_AUDIO, calls.get(0));
        // the callback is used once
        PermissionHolder.onRequestPermissionsResult(activity, 7, perms, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(1, calls.size());

        // The grant is made on the shadow application so checkPermissions sees the permissions as
        // held.
        Shadows.shadowOf(activity.getApplication()).grantPermissions(perms);
        // The boolean is wrapped in one-element arrays for assertArrayEquals; checkPermissions
        // must return true.
        assertArrayEquals(new boolean[]{true}, new boolean[]{PermissionUtil.checkPermissions(activity, perms)});
        PermissionHolder.requestPermissions(activity, 9, perms, callback());
        // A request for permissions already held answers granted inside requestPermissions itself,
        // with no onRequestPermissionsResult call.
        assertEquals("granted", calls.get(1));
    }
}
