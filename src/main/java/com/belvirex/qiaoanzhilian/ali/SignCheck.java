package com.belvirex.qiaoanzhilian.ali;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.belvirex.sdk.logger.LogUtils;

import java.security.MessageDigest;

/**
 * Genuine-app check: the SHA1 fingerprint of the certificate this app is signed with
 * ("AA:BB:...", upper case) must equal the fingerprint the app was released with.
 */
public class SignCheck {
    private static final String TAG = "SignCheck";
    private final Context context;
    private final String realCer;

    public SignCheck(Context context, String realCer) {
        this.context = context;
        this.realCer = realCer;
    }

    /** The fingerprint of the first signing certificate, or null when none can be read. */
    public String getCertificateSHA1Fingerprint() {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return null;
            }
            byte[] digest = MessageDigest.getInstance("SHA1").digest(signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                if (sb.length() > 0) sb.append(':');
                sb.append(String.format("%02X", b & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            LogUtils.e(TAG, "read signature failed: " + e.getMessage());
            return null;
        }
    }

    /** True only when the app's fingerprint equals the released one. */
    public boolean check() {
        if (realCer == null) {
            return false;
        }
        String cer = getCertificateSHA1Fingerprint();
        return cer != null && realCer.trim().equalsIgnoreCase(cer);
    }
}
