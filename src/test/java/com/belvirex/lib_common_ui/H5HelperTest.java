/*
 * Checks H5Helper.verify, a static allow-list of URL hosts built from a built-in list plus a list
 * set from the server. A listed domain and its subdomains pass over http or https, while lookalike
 * hosts, other schemes and the empty string fail. A registered app-scheme URL passes. The server
 * list is static state, so it is reset to empty after each test.
 */
package com.belvirex.lib_common_ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belvirex.lib_common_ui.util.H5Helper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

/** H5Helper's domain allow-list: local list, server list, schemes. */
@RunWith(RobolectricTestRunner.class)
public class H5HelperTest {
    @After
    public void clearServerList() {
        H5Helper.setNetDomainVerificationList(new ArrayList<>());
    }

    @Test
    public void onlyListedDomainsAndTheirSubdomainsPass() {
        assertTrue(H5Helper.verify("https://www.alipay.com/pay?x=1"));
        assertTrue(H5Helper.verify("http://qq.com"));
        // A host that only ends in a listed name without a dot boundary, or starts with one, is
        // rejected.
        assertFalse(H5Helper.verify("https://evilqq.com/"));
        assertFalse(H5Helper.verify("https://qq.com.evil.net/"));
        assertFalse(H5Helper.verify("ftp://qq.com/"));
        assertFalse(H5Helper.verify(""));
        assertTrue(H5Helper.verify("weixin://wap/pay?prepayid=1"));
    }

    @Test
    public void serverListAddsDomains() {
        assertFalse(H5Helper.verify("https://shop.example.org/"));
        H5Helper.setNetDomainVerificationList(Collections.singletonList("example.org"));
        assertTrue(H5Helper.verify("https://shop.example.org/"));
    }
}
