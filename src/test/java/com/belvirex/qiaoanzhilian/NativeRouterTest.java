package com.belvirex.qiaoanzhilian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvirex.flutterboost.NativeRouter;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The Flutter bridge: a native screen opens a Flutter route for a result, and closes it by name. */
@RunWith(RobolectricTestRunner.class)
public class NativeRouterTest {

    @Test
    public void aFlutterRouteOpensAsItsScreenWithItsArgumentsAndClosesByName() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Map<String, Object> args = new HashMap<>();
        args.put("deviceId", "dev-1");
        NativeRouter.openFlutterPageForResult(host, NativeRouter.FLUTTER_DEVICE_SETTING, args, 7);

        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(7, started.requestCode);
        Intent intent = started.intent;
        assertEquals(FlutterBoostActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<FlutterBoostActivity> page = Robolectric.buildActivity(FlutterBoostActivity.class, intent).setup();
        assertEquals("device_setting", page.get().getUrl());
        assertEquals("dev-1", page.get().getUrlParams().get("deviceId"));
        TextView shown = (TextView) ((ViewGroup) page.get().findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(shown.getText().toString().contains("device_setting"));

        NativeRouter.closeFlutterPage(NativeRouter.FLUTTER_DEVICE_SETTING);
        assertTrue(page.get().isFinishing());
    }
}
