package com.belvirex.qiaoanzhilian.ali.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudToH5Activity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.NewMessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A banner or push payload goes through Router.routePath; belvirex_goto:// links open native screens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.belvirex.biz_dm.BizTestApplication.class)
public class DeepLinkJobsTest {

    @Test
    public void payloadsOpenTheScreenTheyName() {
        // A bare Activity built by Robolectric is enough as the caller; each link's start is read
        // off its shadow in order.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Router.routePath(home, "belvirex_goto://system_message_list");
        assertEquals(NewMessageActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        Router.routePath(home, "https://help.invalid/faq.html");
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(CloudToH5Activity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://help.invalid/faq.html", web.getStringExtra("page_url"));

        // unknown paths and other schemes open nothing
        Router.routePath(home, "belvirex_goto://no_such_page");
        Router.routePath(home, "http://plain.invalid/");
        // One null check covers both links, because getNextStartedActivity consumes the intents it
        // returns, so a start from either call would show here.
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
