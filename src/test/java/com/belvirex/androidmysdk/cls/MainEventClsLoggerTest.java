/*
 * Checks the record numbering of CLS event logs. ClsEventLogManager is initialised with a user and
 * tags, and a Configs holding monitor and burned client configs is set as the main config. getId
 * on that Configs is read after events are reported. Each event report raises the number by one, a
 * monitor record does not, and a replacement Configs continues from the number the previous one
 * reached.
 */
package com.belvirex.androidmysdk.cls;

import static org.junit.Assert.assertEquals;

import com.belvirex.androidmysdk.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** CLS event logs: user events become numbered burned records of the main tag. */
@RunWith(RobolectricTestRunner.class)
public class MainEventClsLoggerTest {

    /**
     * Builds a client config for the given topic; the endpoint and keys are the same for every
     * config in these tests.
     */
    private static ClsEventLogManager.ClientLogConfig config(String topic) {
        return new ClsEventLogManager.ClientLogConfig(topic, "cls.standin.invalid", "ak", "sk");
    }

    @Before
    public void setUp() {
        BaseApplication.context = RuntimeEnvironment.getApplication();
        ClsEventLogManager.initialize("u1", "card", "qiaoanzhilian");
    }

    @Test
    public void eachEventIsNumberedAndMonitorRecordsAreNot() {
        Configs configs = new Configs(config("monitor-topic"), config("burned-topic"));
        ClsEventLogManager.setMainConfig(configs);

        MainEventClsLogger.reportEvent("2", "home_cloud_click", "home");
        MainEventClsLogger.reportEvent(false, "4", "face_check_fail", "face_check", "{}", "", "qiaoanzhilian");
        MainMonitorClsLogger.monitor("seq", "switch_domain", "mqtt").create();

        // Two reportEvent calls plus one monitor record yield 2, so only the event reports were
        // counted.
        assertEquals(2, configs.getId());
    }

    /** A new config for the tag keeps counting where the old one stopped. */
    @Test
    public void replacedConfigKeepsTheRecordNumber() {
        Configs first = new Configs(null, config("burned-topic"));
        ClsEventLogManager.setMainConfig(first);
        MainEventClsLogger.reportEvent("0", "card_replay_visit", "card_replay");

        Configs second = new Configs(null, config("burned-topic-2"));
        ClsEventLogManager.setMainConfig(second);
        MainEventClsLogger.reportEvent("0", "cloud_replay_visit", "cloud_replay");

        // first.getId() is read after the second config has replaced it, so the check is that the
        // new config starts from the old count and adds exactly one for its single event.
        assertEquals(first.getId() + 1, second.getId());
    }
}
