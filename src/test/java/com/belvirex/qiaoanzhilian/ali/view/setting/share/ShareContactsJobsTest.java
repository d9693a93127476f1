package com.belvirex.qiaoanzhilian.ali.view.setting.share;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Sharing from the phone's contacts: numbers are matched to the device's shares as plain mainland digits. */
public class ShareContactsJobsTest {
    @Test
    public void contactNumbersLoseFormattingAndTheCountryCode() {
        assertEquals("13800138000", ShareMailListActivity.normalize("+86 138-0013-8000"));
        assertEquals("13800138000", ShareMailListActivity.normalize("8613800138000"));
        assertEquals("86138001380", ShareMailListActivity.normalize("861-3800-1380"));   // 11 digits: no country code to drop
        assertEquals("", ShareMailListActivity.normalize(null));
    }
}
