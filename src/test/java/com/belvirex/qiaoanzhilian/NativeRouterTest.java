/*
 * Drives the native-to-Flutter bridge under Robolectric in four tests, each building its own host
 * screens. The first opens a route through NativeRouter and follows the recorded start-for-result
 * intent into a FlutterBoostActivity. The other three clear MixStacksManager's engine, call
 * LazyFlutterBoost.lazyInit and build a BelvirexFlutterBoostActivity on the ai_cloud url from a
 * CachedEngineIntentBuilder intent. Flutter's calls are played by invoking methods on the engine's
 * binary messenger over the com.belvirex.belvirex_flutter/native channel. Results are read from
 * the shown dialog, the server, the requested orientation or the content resolver's observers.
 */
package com.belvirex.qiaoanzhilian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvirex.biz_dm.StandInSession;
import com.belvirex.common.AccountManager;
import com.belvirex.flutterboost.NativeRouter;
import com.belvirex.qiaoanzhilian.ali.router.BelvirexFlutterBoostActivity;
import com.belvirex.qiaoanzhilian.ali.router.LazyFlutterBoost;
import com.belvirex.qiaoanzhilian.ali.router.MixStacksManager;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import android.app.Dialog;
import android.os.Looper;

/** The Flutter bridge: a native screen opens a Flutter route for a result, and closes it by name. */
@RunWith(RobolectricTestRunner.class)
public class NativeRouterTest {

    @Test
    public void aFlutterRouteOpensAsItsScreenWithItsArgumentsAndClosesByName() {
        // The host must be a started activity, because its shadow records the start-for-result
        // intent checked below.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Map<String, Object> args = new HashMap<>();
        args.put("deviceId", "dev-1");
        // Request code 7 is arbitrary; the assertion below checks that it reaches the recorded
        // start unchanged.
        NativeRouter.openFlutterPageForResult(host, NativeRouter.FLUTTER_DEVICE_SETTING, args, 7);

        // Robolectric does not launch the started activity, it only records the intent, so the
        // test builds the Flutter screen from that intent itself.
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(7, started.requestCode);
        Intent intent = started.intent;
        assertEquals(FlutterBoostActivity.class.getName(), intent.getComponent().getClassName());

        // Building from the recorded intent is what lets getUrl and getUrlParams see the route
        // name and the arguments that openFlutterPageForResult packed.
        ActivityController<FlutterBoostActivity> page = Robolectric.buildActivity(FlutterBoostActivity.class, intent).setup();
        // FLUTTER_DEVICE_SETTING arrives as the url device_setting, and the deviceId argument
        // arrives as a url parameter.
        assertEquals("device_setting", page.get().getUrl());
        assertEquals("dev-1", page.get().getUrlParams().get("deviceId"));
        // The content frame's first child is a TextView whose text names the route, so it shows
        // which page the screen displays.
        TextView shown = (TextView) ((ViewGroup) page.get().findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(shown.getText().toString().contains("device_setting"));

        // Closing by name needs no reference to the activity; the page opened under that route
        // must end up finishing.
        NativeRouter.closeFlutterPage(NativeRouter.FLUTTER_DEVICE_SETTING);
        assertTrue(page.get().isFinishing());
    }

    /** Flutter asks for the cloud page's banner (get_pms_banner); it shows as a dialog, and closing it closes position 6 at the server. */
    @Test
    public void aBannerFlutterAsksForShowsAndClosingItClosesItsPosition() throws Exception {
        // The session holds a server, and it is stopped in finally so it is released even if a
        // step or assertion fails.
        StandInSession s = new StandInSession();
        try {
            s.signIn("13800000178");
            // Position 6's banner list is seeded as a JSON setting before the page asks, with one
            // banner of id 9.
            s.server.appSettings.put("banners.6", "[{\"id\":9,\"name\":\"Cloud offer\",\"imageLink\":\"https://h5.invalid/c.png\"}]");
            // The held engine is cleared before lazyInit, so the engine used below comes from this
            // test's own initialisation.
            MixStacksManager.INSTANCE.setFlutterEngine(null);
            LazyFlutterBoost.getInstance().lazyInit();
            Intent page = new FlutterBoostActivity.CachedEngineIntentBuilder(BelvirexFlutterBoostActivity.class).url("ai_cloud").build(
                    Robolectric.buildActivity(Activity.class).setup().get());
            Robolectric.buildActivity(BelvirexFlutterBoostActivity.class, page).setup();
            Map<String, Object> args = new HashMap<>();
            args.put("deviceId", "CAM-178");
            // invokeFromDart plays Flutter calling get_pms_banner with the camera's deviceId; the
            // null result callback means any reply is ignored.
            FlutterBoost.instance().getEngine().getDartExecutor().getBinaryMessenger()
                    .invokeFromDart("com.belvirex.belvirex_flutter/native", "get_pms_banner", args, null);
            Dialog banner = null;
            // The banner arrives asynchronously, so this polls up to 500 times, 10 ms apart (about
            // five seconds), and idles the main looper each round until a dialog exists; if none
            // appears, banner stays null and the click below throws.
            for (int i = 0; i < 500 && (banner = ShadowDialog.getLatestDialog()) == null; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Tapping ic_Close is the step expected to close position 6 at the server.
            banner.findViewById(R.id.ic_Close).performClick();
            // The request body puts the signed-in user's id and token in its header and asks for
            // position 6, so the server's view can be checked directly.
            String ask = "{\"header\":{\"user_id\":\"" + AccountManager.getUserId() + "\",\"token\":\"" + AccountManager.getToken() + "\"},\"position\":6}";
            // The close also reaches the server asynchronously, so the list is queried again until
            // it is empty or 500 tries pass; the final assertion fails if it never empties.
            for (int i = 0; i < 500 && s.post("v3/am/getBannerDetails", ask).getAsJsonArray("data").size() > 0; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(0, s.post("v3/am/getBannerDetails", ask).getAsJsonArray("data").size());
        } finally {
            s.stop();
        }
    }

    /** Flutter lets its page turn (enable_screen_change); the phone turned to landscape then turns the page. */
    @Test
    public void aPageFlutterLetsTurnTurnsWithThePhone() throws Exception {
        // Auto-rotate is switched on before the page opens, because the page is expected to turn
        // with the phone only while this setting is 1.
        android.provider.Settings.System.putInt(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.System.ACCELEROMETER_ROTATION, 1);   // the phone's auto-rotate is on
        MixStacksManager.INSTANCE.setFlutterEngine(null);
        LazyFlutterBoost.getInstance().lazyInit();
        Intent page = new FlutterBoostActivity.CachedEngineIntentBuilder(BelvirexFlutterBoostActivity.class).url("ai_cloud").build(
                Robolectric.buildActivity(Activity.class).setup().get());
        BelvirexFlutterBoostActivity shown = Robolectric.buildActivity(BelvirexFlutterBoostActivity.class, page).setup().get();
        // Sends enable_screen_change with true, with a result callback that ignores every reply.
        MixStacksManager.INSTANCE.getFlutterEngine().getDartExecutor().getBinaryMessenger().invokeFromDart(
                "com.belvirex.belvirex_flutter/native", "enable_screen_change", true, new io.flutter.plugin.common.MethodChannel.Result() {   // the page lets itself turn
                    @Override public void success(Object result) { }
                    @Override public void error(String code, String message, Object details) { }
                    @Override public void notImplemented() { }
                });
        // screenChangeUtil is a Kotlin lazy property, so its backing field
        // screenChangeUtil$delegate holds a kotlin.Lazy whose getValue yields the helper; this
        // reflection breaks if those private names change.
        Object util = ((kotlin.Lazy<?>) org.robolectric.util.ReflectionHelpers.getField(shown, "screenChangeUtil$delegate")).getValue();
        // The helper's private OrientationEventListener is taken so the test can feed it a sensor
        // angle directly.
        android.view.OrientationEventListener sensor = org.robolectric.util.ReflectionHelpers.getField(util, "screenOrientationDetector");
        // An angle of 270 degrees stands for the phone held sideways, and the page must then
        // request landscape.
        sensor.onOrientationChanged(270);
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, shown.getRequestedOrientation());
    }

    /** A closed Flutter page no longer watches the phone's auto-rotate switch. */
    @Test
    public void aClosedFlutterPageStopsWatchingRotation() {
        MixStacksManager.INSTANCE.setFlutterEngine(null);
        LazyFlutterBoost.getInstance().lazyInit();
        Intent page = new FlutterBoostActivity.CachedEngineIntentBuilder(BelvirexFlutterBoostActivity.class).url("ai_cloud").build(
                Robolectric.buildActivity(Activity.class).setup().get());
        ActivityController<BelvirexFlutterBoostActivity> shown = Robolectric.buildActivity(BelvirexFlutterBoostActivity.class, page).setup();
        // The URI of the auto-rotate setting, the one the page is expected to observe.
        android.net.Uri rotate = android.provider.Settings.System.getUriFor(android.provider.Settings.System.ACCELEROMETER_ROTATION);
        org.robolectric.shadows.ShadowContentResolver resolver = shadowOf(shown.get().getContentResolver());
        // Exactly one observer after setup means the page watches the setting once; a second
        // registration would make this 2.
        assertEquals(1, resolver.getContentObservers(rotate).size());
        // Pause, stop and destroy run in the order Android uses when a screen closes; the observer
        // must be gone after destroy.
        shown.pause().stop().destroy();
        assertEquals(0, resolver.getContentObservers(rotate).size());
    }
}
