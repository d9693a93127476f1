package com.belvirex.qiaoanzhilian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.biz_dm.StandInSession;
import com.belvirex.calendar.datepicker.view.DatePickerView;
import com.belvirex.calendar.dialog.DatePickerBottomPopup;
import com.belvirex.common.AccountManager;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudToH5Activity;
import com.belvirex.qiaoanzhilian.ui.activity.SystemMessageDetailActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/** From the start: Mine, messages; a device's alarms by day, and the system messages (shares, coupons). */
public class MessagesJobsTest extends AppStartRun {
    private final StandInSession session = new StandInSession(server);

    /** Opens the screen the last tap started, and prints it. */
    static Activity open(Activity from) throws Exception {
        return follow(nextScreen(from), 1).get(0);
    }

    /** Taps the row showing the text in one of the screen's lists. */
    static void tapRow(Activity screen, String text) throws InterruptedException {
        tapRow(screen, text, R.id.rl_msg_view);
    }

    /** Taps the view [id] (0 or none there: the row itself) of the row showing the text in one of the screen's lists. */
    static void tapRow(Activity screen, String text, int id) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            for (RecyclerView list : lists(screen.getWindow().getDecorView(), new java.util.ArrayList<>())) {
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 1920);
                for (int r = 0; r < list.getChildCount(); r++) {
                    View row = list.getChildAt(r);
                    if (visibleTexts(row).contains(text)) {
                        View target = id == 0 ? null : row.findViewById(id);
                        (target != null ? target : row).performClick();
                        return;
                    }
                }
            }
            settle(1);
        }
        throw new AssertionError(text + " not listed");
    }

    private static List<RecyclerView> lists(View v, List<RecyclerView> out) {
        if (v instanceof RecyclerView && v.isShown()) {
            out.add((RecyclerView) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                lists(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }

    private Activity main;

    private Activity mineMessages(String phone, String... devices) throws Exception {
        main = home(phone, devices);
        main.findViewById(R.id.tab_mine).performClick();
        settle(5);
        main.findViewById(R.id.rl_message_list).performClick();
        return open(main);
    }

    /** The calendar's cell of [day] (yyyy-MM-dd), its month shown. */
    private static TextView cell(DatePickerView picker, String day) {
        picker.setSelectDay(day);
        DatePickerView.Slot at = picker.monthRect.getSlot(day);
        return (TextView) ((ViewGroup) ((ViewGroup) picker.getChildAt(2)).getChildAt(at.row)).getChildAt(at.column);
    }

    /**
     * A device's alarm list shows the day's alarms and its calendar marks the days holding them (one day's alarms on
     * two devices); a day without alarms picked by mistake lists none, and today picked again lists them again.
     */
    @Test
    public void theAlarmListsCalendarMarksTheDaysWithAlarms() throws Exception {
        server.addDeviceEvent("CAM4601", 1, "motion");
        server.addDeviceEvent("CAM4601", 2, "person");
        server.addDeviceEvent("CAM4602", 1, "motion");
        Activity messages = mineMessages("13800004601", "CAM4601", "Porch", "CAM4602", "Garage", "CAM4603", "Attic");
        assertFalse("a device without alarms is not listed", visibleTexts(messages.getWindow().getDecorView()).contains("Attic"));
        tapRow(messages, "Porch");
        MessageListActivity list = (MessageListActivity) open(messages);
        settle(10);
        System.out.println("  Porch's alarms: " + visibleTexts(list.mMsgRecycleView));
        assertEquals(2, list.mMsgRecycleView.getAdapter().getItemCount());   // today's two, held by the server
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        list.findViewById(R.id.iv_message_list_calendar).performClick();
        DatePickerView picker = ((DatePickerBottomPopup) ShadowDialog.getLatestDialog()).getDatePicker();
        cell(picker, day.format(new Date(System.currentTimeMillis() - 24 * 3600 * 1000L))).performClick();   // yesterday, by mistake
        settle(10);
        System.out.println("  yesterday: " + visibleTexts(list.getWindow().getDecorView()));
        assertEquals(0, list.mMsgRecycleView.getAdapter().getItemCount());
        list.findViewById(R.id.iv_message_list_calendar).performClick();
        TextView today = cell(picker, day.format(new Date()));
        System.out.println("  calendar today: " + today.getText());
        assertTrue(today.getText().toString().endsWith("\u2022"));
        today.performClick();
        settle(10);
        assertEquals(2, list.mMsgRecycleView.getAdapter().getItemCount());
        list.finish();
        tapRow(messages, "Garage");
        list = (MessageListActivity) open(messages);
        settle(10);
        assertEquals(1, list.mMsgRecycleView.getAdapter().getItemCount());
    }

    /** The snapshot a camera takes, as it uploads it with an alarm: a grey [width] x [height] JPEG. */
    private static byte[] snapshot(int width, int height) {
        android.graphics.Bitmap shot = android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888);
        shot.eraseColor(android.graphics.Color.GRAY);
        java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
        shot.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, jpeg);
        return jpeg.toByteArray();
    }

    /** Taps the alarm row [n] of the device's alarm list; the screen it opens, or null. */
    private static Activity openAlarm(MessageListActivity list, int n) throws Exception {
        for (int i = 0; i < 100 && list.mMsgRecycleView.getChildCount() <= n; i++) {
            settle(1);
            list.mMsgRecycleView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.mMsgRecycleView.layout(0, 0, 1080, 1920);
        }
        View row = list.mMsgRecycleView.getChildAt(n).findViewById(R.id.tv_item_move_check_time);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent next = nextScreen(list);
        return next == null ? null : follow(next, 1).get(0);
    }

    /** An alarm opens on the snapshot its camera uploaded (two alarms, each its own picture); one that came without a picture says so. */
    @Test
    public void anAlarmOpensOnTheSnapshotItsCameraUploaded() throws Exception {
        server.addDeviceEvent("CAM4604", 2, "person");   // its upload failed: no picture
        server.addDeviceEvent("CAM4604", 1, "motion", snapshot(32, 18));
        server.addDeviceEvent("CAM4604", 3, "person", snapshot(24, 24));
        Activity messages = mineMessages("13800004604", "CAM4604", "Porch");
        tapRow(messages, "Porch");
        MessageListActivity list = (MessageListActivity) open(messages);
        int[][] sizes = {{24, 24}, {32, 18}};   // newest first
        for (int n = 0; n < 2; n++) {
            Activity alarm = openAlarm(list, n);
            android.widget.ImageView picture = alarm.findViewById(R.id.iv_thumbnail);
            for (int i = 0; i < 100 && !(picture.getDrawable() instanceof android.graphics.drawable.BitmapDrawable); i++) {
                settle(1);
            }
            android.graphics.Bitmap shown = ((android.graphics.drawable.BitmapDrawable) picture.getDrawable()).getBitmap();
            System.out.println("  alarm " + n + ": " + visibleTexts(alarm.getWindow().getDecorView()) + ", picture " + shown.getWidth() + "x" + shown.getHeight());
            assertEquals(shown.getWidth() * sizes[n][1], shown.getHeight() * sizes[n][0]);   // the camera's own picture, scaled
            alarm.finish();
        }
        assertEquals(null, openAlarm(list, 2));
        assertEquals(list.getString(R.string.cloud_storage_upload_failed), visibleTexts(org.robolectric.shadows.ShadowToast.getLatestToast().getView()).get(0));
    }

    /** Two share invitations, one accepted (the device is the invitee's), one refused; one whose device went is refused by the server; a coupon opens its page. */
    @Test
    public void shareInvitationsAreAcceptedOrRefusedAndACouponOpensItsPage() throws Exception {
        session.signIn("13800004701");   // the owner binds the two devices he shares
        session.post("v3/am/device_bind_unbind", "{\"header\":{\"user_id\":\"" + AccountManager.getUserId() + "\",\"token\":\"" + AccountManager.getToken()
                + "\",\"device_list\":\"CAM4701\"},\"operation\":\"0\",\"device_sk\":\"sk\",\"device_name\":\"Shed\"}");
        session.post("v3/am/device_bind_unbind", "{\"header\":{\"user_id\":\"" + AccountManager.getUserId() + "\",\"token\":\"" + AccountManager.getToken()
                + "\",\"device_list\":\"CAM4702\"},\"operation\":\"0\",\"device_sk\":\"sk\",\"device_name\":\"Barn\"}");
        session.register("13800004702", "pw123456");
        server.addShareMessage("13800004702", "CAM4701", "Shed", "0");
        server.addShareMessage("13800004702", "CAM4702", "Barn", "0");
        server.addShareMessage("13800004702", "CAM4709", "Gone", "0");   // its owner unbound it meanwhile
        server.addCouponMessage("13800004702", "A cloud coupon for you", "1", "CP-1");
        Activity messages = mineMessages("13800004702");
        assertTrue("home's message icon tells of unread system messages", main.findViewById(R.id.img_message).isSelected());
        messages.findViewById(R.id.tv_tab_system).performClick();

        tapRow(messages, "Shed shared with you");
        Activity shed = open(messages);
        shed.findViewById(R.id.button_1).performClick();   // accept
        settle(10);
        assertTrue(shed.isFinishing());
        tapRow(messages, "Barn shared with you");
        Activity barn = open(messages);
        barn.findViewById(R.id.button_2).performClick();   // refuse
        settle(10);
        assertTrue(barn.isFinishing());
        assertEquals(List.of("CAM4701"), session.listedDevices());

        tapRow(messages, "Gone shared with you");
        Activity gone = open(messages);
        gone.findViewById(R.id.button_1).performClick();
        settle(10);
        System.out.println("  toast: " + visibleTexts(org.robolectric.shadows.ShadowToast.getLatestToast().getView()));
        assertFalse(gone.isFinishing());
        assertEquals(SystemMessageDetailActivity.class, gone.getClass());

        tapRow(messages, "A cloud coupon for you");
        Intent page = nextScreen(messages);
        assertEquals(CloudToH5Activity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("page_url").contains("h5/vas?vas_type=1&"));   // the user's id follows
    }

    /** The operator's announcement shows over home, and the service assistant is offered with its welcome. */
    @Test
    public void theOperatorsAnnouncementAndServiceAssistantShowOnHome() throws Exception {
        server.appSettings.put("notice.title", "Service window tonight");
        server.appSettings.put("notice.content", "The cloud pauses 02:00-03:00.");
        server.appSettings.put("aiAssistant.welcomeText", "Hello, how can I help?");
        try {
            Activity main = home("13800001701", "CAM1701", "Porch");
            settle(10);
            List<String> shown = new java.util.ArrayList<>();
            dialogsOver(main).forEach(d -> shown.addAll(visibleTexts(d.getWindow().getDecorView())));
            assertTrue(shown.toString(), shown.contains("Service window tonight") && shown.contains("The cloud pauses 02:00-03:00."));
            assertEquals("Hello, how can I help?", com.belvirex.biz.main_page.MainPageHelper.getAiConfig().getWelcomeConfig().getWelcomeText());
        } finally {
            server.appSettings.keySet().removeIf(k -> k.startsWith("notice.") || k.startsWith("aiAssistant."));
        }
    }

    /** An alarm's page, its feedback: an empty description is refused; a described one marks the event inaccurate at the server. */
    @Test
    public void anAlarmsFeedbackReachesTheServer() throws Exception {
        String eventId = server.addDeviceEvent("CAM11901", 116, "low battery");   // an alarm the list opens without a snapshot
        Activity messages = mineMessages("13800011901", "CAM11901", "Porch");
        tapRow(messages, "Porch");
        MessageListActivity list = (MessageListActivity) open(messages);
        View row = null;
        for (int i = 0; i < 100 && row == null; i++) {
            settle(1);
            list.mMsgRecycleView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.mMsgRecycleView.layout(0, 0, 1080, 1920);
            row = list.mMsgRecycleView.findViewById(R.id.tv_item_move_check_time);
        }
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Activity alarm = open(list);
        alarm.findViewById(R.id.tv_feedback).performClick();
        Activity feedback = open(alarm);
        feedback.findViewById(R.id.tv_submit).performClick();   // the harmless mistake: nothing described
        settle(5);
        assertFalse(feedback.isFinishing());
        ((android.widget.EditText) feedback.findViewById(R.id.et_description)).setText("It was a cat");
        feedback.findViewById(R.id.tv_submit).performClick();
        for (int i = 0; i < 100 && !feedback.isFinishing(); i++) {
            settle(1);
        }
        assertTrue(feedback.isFinishing());
        assertEquals("0", server.deviceEvent("CAM11901", eventId).get("event_accurate").getAsString());
        assertEquals("It was a cat", server.deviceEvent("CAM11901", eventId).get("feedback").getAsString());
    }

    /** A face alarm's "not this person" sheet open as the phone turns (Android builds the alarm anew): the alarm is back, and the sheet opens again. */
    @Test
    public void aFaceAlarmTurnedWithItsNotThisPersonSheetOpen() throws Exception {
        server.recordDevice("CAM11902", "JA-B15", "V1.0.0", 0);
        server.setNewCloud("CAM11902");
        server.addDeviceEvent("CAM11902", 108, "face", snapshot(24, 24));
        Activity messages = mineMessages("13800011902", "CAM11902", "Porch");
        tapRow(messages, "Porch");
        Activity alarm = openAlarm((MessageListActivity) open(messages), 0);
        assertTrue(alarm.findViewById(R.id.cl_face).isShown());
        alarm.findViewById(R.id.tv_not_face).performClick();
        settle(5);
        assertTrue(dialogsOver(alarm).get(0).findViewById(R.id.tv_ok) != null);
        alarm.recreate();
        settle(5);
        Activity turned = com.belvirex.basic.component.ActivityManager.getInstance().getTopActivity();
        assertTrue(turned.getClass() == alarm.getClass() && turned != alarm);
        assertTrue(dialogsOver(turned).isEmpty());
        turned.findViewById(R.id.tv_not_face).performClick();
        settle(5);
        assertTrue(dialogsOver(turned).get(0).findViewById(R.id.tv_ok) != null);
    }

    /** The push service hands the app's receiver a tapped notification of device [dev]'s alarm; what the app opens. */
    private static Intent pushTapped(Activity main, String dev) throws InterruptedException {
        new com.belvirex.push.ali.AliPushMessageReceiver().onReceive(main.getApplication(), new Intent()
                .putExtra(com.alibaba.sdk.android.push.MessageReceiver.EXTRA_TYPE, com.alibaba.sdk.android.push.MessageReceiver.TYPE_OPENED)
                .putExtra(com.alibaba.sdk.android.push.MessageReceiver.EXTRA_EXT, "{\"device_id\":\"" + dev + "\",\"push_type\":\""
                        + com.belvirex.push.biz.PushType.MOVE + "\"}"));
        return nextScreen(main);
    }

    /** A tapped alarm push opens its device's alarm list (two devices); one of a device not on the account is refused. */
    @Test
    public void aTappedAlarmPushOpensItsDevicesAlarms() throws Exception {
        server.addDeviceEvent("CAM4801", 1, "motion");
        server.addDeviceEvent("CAM4802", 1, "motion");
        server.addDeviceEvent("CAM4802", 3, "person");
        Activity main = home("13800004801", "CAM4801", "Porch", "CAM4802", "Garage");
        for (String dev : new String[]{"CAM4801", "CAM4802"}) {
            Activity again = follow(pushTapped(main, dev), 1).get(0);
            MessageListActivity list = (MessageListActivity) open(again);
            settle(10);
            assertEquals(dev.equals("CAM4801") ? 1 : 2, list.mMsgRecycleView.getAdapter().getItemCount());
        }
        Activity again = follow(pushTapped(main, "CAM4899"), 1).get(0);
        assertEquals(null, nextScreen(again));
        assertEquals(List.of("device not bound to this account"), visibleTexts(org.robolectric.shadows.ShadowToast.getLatestToast().getView()));
    }
}
