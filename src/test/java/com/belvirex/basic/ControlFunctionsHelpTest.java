/*
 * Checks that ControlFunctionsHelp's static configuration decides URLs and feature support. init
 * sets it from an app tag, two build switches and a set of feature names. The tag picks the guide
 * video and face recognition protocol URLs, and the switches gate home ads and cloud functions.
 * supportMyAdx additionally needs an adx app id. The @After reset puts empty values back, because
 * the state is static and would otherwise carry into the next test.
 */
package com.belvirex.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belvirex.basic.util.BasicConstants;
import com.belvirex.basic.util.ControlFunctionsHelp;

import org.junit.After;
import org.junit.Test;

import java.util.Collections;

public class ControlFunctionsHelpTest {

    @After
    public void reset() {
        ControlFunctionsHelp.init("", false, false, Collections.emptySet());
        ControlFunctionsHelp.setAdxAppId("");
    }

    @Test
    public void productUrlsFollowTheFlavour() {
        ControlFunctionsHelp.init("duoduojiankong", true, true, Collections.emptySet());
        // With tag "duoduojiankong" and both switches on, the expected guide video is that
        // flavour's debug teaching video, and the face protocol is the plain constant.
        assertEquals(BasicConstants.DUO_DUO_TEACHING_VIDEO_DEBUG, ControlFunctionsHelp.INSTANCE.getGuideVideoUrl());
        assertEquals(BasicConstants.FACIAL_RECOGNITION_PROTOCOL, ControlFunctionsHelp.getFaceRecognizeProtocolUrl());
        assertEquals("duoduojiankong", ControlFunctionsHelp.getAppTag());

        // Calling init again with a second tag switches both URLs to that tag's constants, so init
        // replaces the earlier tag instead of adding to it.
        ControlFunctionsHelp.init("lenovo", true, true, Collections.emptySet());
        assertEquals(BasicConstants.MAOYAN_TEACHING_VIDEO_LENOVO_DEBUG, ControlFunctionsHelp.INSTANCE.getGuideVideoUrl());
        assertEquals(BasicConstants.FACIAL_RECOGNITION_PROTOCOL_LENOVO, ControlFunctionsHelp.getFaceRecognizeProtocolUrl());
    }

    @Test
    public void adsAndCloudFunctionsFollowTheBuildSwitches() {
        ControlFunctionsHelp.init("duoduojiankong", false, false, Collections.singleton("homeAd"));
        // With both switches off, "homeAd" in the feature set is not enough: home ads stay off,
        // cloud functions are hidden and buying cloud is off.
        assertFalse(ControlFunctionsHelp.INSTANCE.supportHomeAd());
        assertTrue(ControlFunctionsHelp.hideCloudFunction());
        assertFalse(ControlFunctionsHelp.INSTANCE.toBuyCloud());

        ControlFunctionsHelp.init("duoduojiankong", true, true, Collections.singleton("homeAd"));
        // Both switches on plus "homeAd" turn home ads on and stop hiding cloud functions.
        assertTrue(ControlFunctionsHelp.INSTANCE.supportHomeAd());
        assertFalse(ControlFunctionsHelp.hideCloudFunction());
        // the own ad exchange also needs its app id
        assertFalse(ControlFunctionsHelp.INSTANCE.supportMyAdx());
        ControlFunctionsHelp.setAdxAppId("adx-1");
        // Once an app id is set, the same configuration supports the ad exchange.
        assertTrue(ControlFunctionsHelp.INSTANCE.supportMyAdx());
    }
}
