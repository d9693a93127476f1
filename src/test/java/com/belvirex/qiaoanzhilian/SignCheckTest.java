package com.belvirex.qiaoanzhilian;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import org.robolectric.RuntimeEnvironment;

import com.belvirex.qiaoanzhilian.ali.SignCheck;

import java.security.MessageDigest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The genuine-app check passes only for the certificate the fingerprint names. */
@RunWith(RobolectricTestRunner.class)
public class SignCheckTest {
    private static final String RELEASED = "94:58:90:E3:42:2E:66:67:8C:82:82:26:D9:B3:29:A8:28:56:70:81";

    @Test
    public void onlyTheNamedCertificatePasses() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        byte[] cert = "a test signing certificate".getBytes("UTF-8");
        PackageInfo info = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
        info.signatures = new Signature[]{new Signature(cert)};

        StringBuilder fp = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA1").digest(cert)) {
            fp.append(fp.length() > 0 ? ":" : "").append(String.format("%02x", b));
        }
        assertTrue(new SignCheck(context, fp.toString()).check());
        // This build is not signed with the released certificate: the check stays in force.
        assertFalse(new SignCheck(context, RELEASED).check());
    }
}
