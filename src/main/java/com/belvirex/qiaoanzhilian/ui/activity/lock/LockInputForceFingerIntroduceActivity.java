package com.belvirex.qiaoanzhilian.ui.activity.lock;

/**
 * How to record a duress fingerprint (unlocking with it raises a hostage alarm); then as for an everyday fingerprint.
 */
public class LockInputForceFingerIntroduceActivity extends LockInputFingerPrintIntroduceActivity {

    @Override
    protected boolean isForceFinger() {
        return true;
    }
}
