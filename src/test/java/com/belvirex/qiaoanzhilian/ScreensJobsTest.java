package com.belvirex.qiaoanzhilian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz_dm.StandInSession;
import com.belvirex.common.AccountManager;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.IntelligentDetailsH5Activity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.IntelligentFeedbackActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.MineIntelligentActivity;
import com.belvirex.qiaoanzhilian.ui.activity.personal.FeedBackActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Screens a signed-in user reaches from the launcher (AppStartRun's start), against the stand-in server: each opens
 * with its views and carries its job.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ScreensJobsTest {
    private static int accounts;
    private StandInSession s;
    private String uid;

    @BeforeClass
    public static void startServers() throws Exception {
        AppStartRun.startServers();
    }

    @AfterClass
    public static void stopServers() {
        AppStartRun.stopServers();
    }

    @Before
    public void signedIn() throws Exception {
        new AppStartRun().freshInstall();
        SharedPrefsManager.putBoolean("is_read_agree_protocal", true);
        SharedPrefsManager.putBoolean("is_agree_user_agreement_privacy_policy", true);
        s = new StandInSession(AppStartRun.server);
        s.signIn("1390024" + String.format("%04d", ++accounts));
        uid = "CAM24" + accounts;
        s.post("v3/am/device_bind_unbind", "{\"header\":{\"user_id\":\"" + AccountManager.getUserId() + "\",\"token\":\""
                + AccountManager.getToken() + "\",\"device_list\":\"" + uid + "\"},\"operation\":\"0\",\"device_sk\":\"sk\",\"device_name\":\"Porch\"}");
    }

    /** The launcher's way to the main screen, its device list shown. */
    private NewMainDeviceListActivity home() throws Exception {
        List<Activity> screens = AppStartRun.startTheApp();
        NewMainDeviceListActivity main = (NewMainDeviceListActivity) screens.get(screens.size() - 1);
        await(() -> AppStartRun.visibleTexts(main.getWindow().getDecorView()).contains("Porch"));
        return main;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            AppStartRun.settle(2);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The screen the tap opened, launched as Android would and printed. */
    private static Activity opened(Activity from) throws Exception {
        Intent next = AppStartRun.nextScreen(from);
        assertNotNull("nothing opened from " + from.getClass().getSimpleName(), next);
        return AppStartRun.follow(next, 1).get(0);
    }

    private static List<String> texts(Activity a) {
        return AppStartRun.visibleTexts(a.getWindow().getDecorView());
    }

    private static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String lastToast() {
        return ShadowToast.getTextOfLatestToast() != null ? ShadowToast.getTextOfLatestToast()
                : String.valueOf(AppStartRun.visibleTexts(ShadowToast.getLatestToast().getView()));
    }

    /** Job 14: renaming a group from its details refuses an empty or blank name (save disabled, nothing sent) and saves a new one. */
    @Test
    public void theGroupRenameRefusesAnEmptyName() throws Exception {
        s.post("v3/am/addGrouping", "{\"header\":{\"user_id\":\"" + AccountManager.getUserId() + "\",\"token\":\""
                + AccountManager.getToken() + "\"},\"groupingName\":\"Garden\"}");
        NewMainDeviceListActivity main = home();
        await(() -> texts(main).contains("Garden"));
        main.homeFragment.img_more_groups.performClick();
        Activity groups = opened(main);
        await(() -> texts(groups).contains("Garden"));
        groups.findViewById(R.id.lin_item).performClick();
        Activity details = opened(groups);
        details.findViewById(R.id.rl_groups_name).performClick();
        Activity editor = opened(details);
        TextView name = editor.findViewById(R.id.et_grouping_name);
        View save = editor.findViewById(R.id.tv_save);
        assertEquals("Garden", name.getText().toString());
        assertTrue(save.isEnabled());
        for (String empty : new String[]{"", "   "}) {
            name.setText(empty);
            AppStartRun.settle(2);
            assertFalse("save enabled for '" + empty + "'", save.isEnabled());
            save.performClick();
            AppStartRun.settle(5);
            assertFalse(editor.isFinishing());
        }
        assertTrue(groupNames().contains("\"Garden\""));
        name.setText("Lounge");
        AppStartRun.settle(2);
        assertTrue(save.isEnabled());
        save.performClick();
        await(editor::isFinishing);
        assertTrue(groupNames().contains("\"Lounge\""));
    }

    private String groupNames() throws Exception {
        return s.post("v3/am/queryGroupingList", "{\"header\":{\"user_id\":\"" + AccountManager.getUserId() + "\",\"token\":\""
                + AccountManager.getToken() + "\"}}").get("groupingList").toString();
    }

    /** Job 46: Mine, messages, the camera's row: its alarm list shows the server's alarms, not the empty note. */
    @Test
    public void theAlarmListShowsTheServersAlarms() throws Exception {
        AppStartRun.server.addDeviceEvent(uid, 1, "motion");
        AppStartRun.server.addDeviceEvent(uid, 3, "person");
        NewMainDeviceListActivity main = home();
        main.findViewById(R.id.tab_mine).performClick();
        AppStartRun.settle(5);
        main.findViewById(R.id.rl_message_list).performClick();
        Activity messages = opened(main);
        await(() -> withText(messages.getWindow().getDecorView(), "Porch") != null);
        View row = withText(messages.getWindow().getDecorView(), "Porch");
        while (!row.hasOnClickListeners() && row.getParent() instanceof View) {
            row = (View) row.getParent();
        }
        row.performClick();
        com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageListActivity list =
                (com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageListActivity) opened(messages);
        await(() -> list.mMsgRecycleView.getAdapter() != null && list.mMsgRecycleView.getAdapter().getItemCount() == 2);
        AppStartRun.settle(5);
        assertTrue(list.mMsgRecycleView.isShown());
        assertTrue(list.mMsgRecycleView.getHeight() > 0);
        assertFalse(list.findViewById(R.id.tv_data_please).isShown());
        System.out.println("  texts: " + texts(list));
    }
}
