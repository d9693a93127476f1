/*
 * Runs the app from its launcher against AppStartRun's server and walks a signed-in user through
 * screens by clicks, checking views, toasts and what the server then holds. Before each test a
 * fresh install is made and both agreement flags are set. A new account is then signed in and
 * given a camera named Porch; a static counter gives each test its own number and camera id.
 * Helpers find views by their exact shown text, climb to the clickable row and find the dialog
 * with a link or a rename field. They also poll with AppStartRun.settle until a condition holds.
 * The servers start once for the class and stop after it.
 */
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
    /**
     * Counts the accounts made across this class; each test adds one, so its number and camera id
     * differ from those of earlier tests.
     */
    private static int accounts;
    private StandInSession s;
    private String uid;

    @BeforeClass
    public static void startServers() throws Exception {
        // Every test in the class shares the servers, so they are started only once here.
        AppStartRun.startServers();
    }

    @AfterClass
    public static void stopServers() {
        AppStartRun.stopServers();
    }

    @Before
    public void signedIn() throws Exception {
        // The agreement flags are written after freshInstall, so they are set in the new install's
        // state.
        new AppStartRun().freshInstall();
        SharedPrefsManager.putBoolean("is_read_agree_protocal", true);
        SharedPrefsManager.putBoolean("is_agree_user_agreement_privacy_policy", true);
        s = new StandInSession(AppStartRun.server);
        // The number is 1390024 plus the counter padded to four digits; for example, the third
        // test signs in 13900240003 and binds CAM243.
        s.signIn("1390024" + String.format("%04d", ++accounts));
        uid = "CAM24" + accounts;
        // Binding with operation 0 attaches the camera named Porch to the account, and home waits
        // for that name on the device list.
        s.post("v3/am/device_bind_unbind", "{\"header\":{\"user_id\":\"" + AccountManager.getUserId() + "\",\"token\":\""
                + AccountManager.getToken() + "\",\"device_list\":\"" + uid + "\"},\"operation\":\"0\",\"device_sk\":\"sk\",\"device_name\":\"Porch\"}");
    }

    /** The launcher's way to the main screen, its device list shown. */
    private NewMainDeviceListActivity home() throws Exception {
        // The last screen that startTheApp returns is the main device list.
        List<Activity> screens = AppStartRun.startTheApp();
        NewMainDeviceListActivity main = (NewMainDeviceListActivity) screens.get(screens.size() - 1);
        // The list loads asynchronously; waiting for Porch's card makes sure the binding was
        // fetched.
        await(() -> AppStartRun.visibleTexts(main.getWindow().getDecorView()).contains("Porch"));
        return main;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 100 rounds of settle(2) and stops as soon as the condition holds, then
        // asserts it so that a timeout fails the test.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            AppStartRun.settle(2);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The screen the tap opened, launched as Android would and printed. */
    private static Activity opened(Activity from) throws Exception {
        // nextScreen reads the intent the tap started, and follow launches it as one screen and
        // returns that screen.
        Intent next = AppStartRun.nextScreen(from);
        assertNotNull("nothing opened from " + from.getClass().getSimpleName(), next);
        return AppStartRun.follow(next, 1).get(0);
    }

    private static List<String> texts(Activity a) {
        return AppStartRun.visibleTexts(a.getWindow().getDecorView());
    }

    private static View withText(View root, String text) {
        // Matches the whole text exactly, and only on a view currently shown, so hidden copies of
        // a label are skipped; the search is depth-first and the first match wins.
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
        // A toast with plain text is read directly; a toast built from a custom view has no text,
        // so its visible texts are joined with spaces.
        return ShadowToast.getTextOfLatestToast() != null ? ShadowToast.getTextOfLatestToast()
                : String.join(" ", AppStartRun.visibleTexts(ShadowToast.getLatestToast().getView()));
    }

    /** The intelligent tab's store opens my algorithms, an algorithm's page and the algorithm wish form, which refuses a bad contact. */
    @Test
    public void theIntelligentTabsScreensOpen() throws Exception {
        NewMainDeviceListActivity main = home();
        View tab = main.findViewById(R.id.tab_algo);
        // The tab is clicked only once it is fully opaque.
        await(() -> tab.getAlpha() == 1);
        tab.performClick();
        await(() -> texts(main).contains("Face recognition"));

        main.findViewById(R.id.more_tv).performClick();
        Activity mine = opened(main);
        assertEquals(MineIntelligentActivity.class, mine.getClass());
        assertTrue(mine.findViewById(R.id.mine_intelligent_error_layout).isShown());   // nothing bought: the empty note

        // tap climbs from the label to whichever ancestor listens for clicks.
        tap(withText(main.getWindow().getDecorView(), "Face recognition"));
        Activity page = opened(main);
        assertEquals(IntelligentDetailsH5Activity.class, page.getClass());

        String[] contacts = {"not a contact", "13912345678", "me@example.com"};   // the first is refused, the form stays
        // Two wishes are sent: for the first, c runs over contacts 0 and 1; for the second, c is
        // only 2, so each round ends on an accepted contact.
        for (int sent = 0; sent < 2; sent++) {
            main.findViewById(R.id.go_feedback_tv).performClick();
            Activity wish = opened(main);
            assertEquals(IntelligentFeedbackActivity.class, wish.getClass());
            ((TextView) wish.findViewById(R.id.et_description)).setText("Tell cats from dogs " + sent);
            for (int c = sent == 0 ? 0 : 2; c <= sent + 1; c++) {
                ((TextView) wish.findViewById(R.id.et_contact)).setText(contacts[c]);
                wish.findViewById(R.id.tv_submit).performClick();
                // Only contact 0 is refused, with the toast that asks for a correct number or
                // email, and the form stays open.
                if (c == 0) assertEquals(wish.getString(R.string.input_correct_mobile_number_or_email), lastToast());
                if (c == 0) assertFalse(wish.isFinishing());
            }
            await(wish::isFinishing);
            AppStartRun.settle(2);
            System.out.println("  wish sent, toast: " + lastToast());
            // The server keeps each user's feedback in order, so entry sent holds the contact
            // accepted that round: contacts[1] first, then contacts[2].
            assertEquals(contacts[sent + 1], AppStartRun.server.feedback(AccountManager.getUserId()).get(sent).get("contact_information").getAsString());
        }
    }

    /** An offline camera's help links to the feedback form, which refuses an empty description and sends a described problem about the camera picked. */
    @Test
    public void offlineHelpLeadsToFeedbackWhichSendsTheProblem() throws Exception {
        // The camera is set offline so that its card offers the offline help, and one problem type
        // with value 3 is seeded for the form's picker.
        AppStartRun.server.setDeviceOnline(uid, false);
        AppStartRun.server.appSettings.put("dict.problem_type", "[{\"dictLabel\":\"Cannot connect\",\"dictValue\":\"3\"}]");
        NewMainDeviceListActivity main = home();
        String help = main.getString(R.string.offline_help);
        await(() -> withText(main.getWindow().getDecorView(), help) != null);
        withText(main.getWindow().getDecorView(), help).performClick();
        await(() -> linkOver(main) != null);   // the offline help, with its link to the feedback form
        TextView content = linkOver(main);
        Spanned text = (Spanned) content.getText();
        // Calling onClick on the first ClickableSpan follows the feedback link without having to
        // find its place on screen.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(content);
        FeedBackActivity form = (FeedBackActivity) opened(main);
        assertTrue(texts(form).contains(form.getString(R.string.feedback)));

        form.findViewById(R.id.btnCommit).performClick();   // nothing chosen or written
        // Each missing field is reported by its own toast, the problem type first and then the
        // description.
        assertEquals(form.getString(R.string.please_select_problem_type), lastToast());
        form.findViewById(R.id.rl_type_select).performClick();
        pick(form, "Cannot connect");
        form.findViewById(R.id.btnCommit).performClick();
        assertEquals(form.getString(R.string.please_input_describe), lastToast());
        // Neither refused commit reached the server.
        assertTrue(AppStartRun.server.feedback(AccountManager.getUserId()).isEmpty());

        ((TextView) form.findViewById(R.id.describeET)).setText("The camera drops off every night");
        form.findViewById(R.id.rl_type_advice_select).performClick();
        pick(form, "Porch");   // the account's camera, listed by the server above the "none" row
        form.findViewById(R.id.btnCommit).performClick();
        await(form::isFinishing);
        System.out.println("  toast: " + lastToast());
        com.google.gson.JsonObject sent = AppStartRun.server.feedback(AccountManager.getUserId()).get(0);
        assertEquals("3", sent.get("suggestType").getAsString());
        assertEquals("The camera drops off every night", sent.get("suggestDesc").getAsString());
        // The picked camera's id travels in the request header, not in a field of its own.
        assertTrue(sent.get("header").toString().contains("\"" + uid + "\""));
    }

    /** Renaming a group from its details refuses an empty or blank name (save disabled, nothing sent) and saves a new one. */
    @Test
    public void theGroupRenameRefusesAnEmptyName() throws Exception {
        // The group Garden is created at the server before the app starts, so the home screen
        // lists it.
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
        // Both an empty name and a blank name must disable save; clicking save then must neither
        // close the editor nor send a rename.
        for (String empty : new String[]{"", "   "}) {
            name.setText(empty);
            AppStartRun.settle(2);
            assertFalse("save enabled for '" + empty + "'", save.isEnabled());
            save.performClick();
            AppStartRun.settle(5);
            assertFalse(editor.isFinishing());
        }
        // The server still lists Garden after both refusals.
        assertTrue(groupNames().contains("\"Garden\""));
        name.setText("Lounge");
        AppStartRun.settle(2);
        assertTrue(save.isEnabled());
        save.performClick();
        await(editor::isFinishing);
        assertTrue(groupNames().contains("\"Lounge\""));
    }

    /**
     * Reads the group list from the server, not from the screen, as JSON text, so the names appear
     * with their quotes.
     */
    private String groupNames() throws Exception {
        return s.post("v3/am/queryGroupingList", "{\"header\":{\"user_id\":\"" + AccountManager.getUserId() + "\",\"token\":\""
                + AccountManager.getToken() + "\"}}").get("groupingList").toString();
    }

    /** Mine, messages, the camera's row: its alarm list shows the server's alarms, not the empty note. */
    @Test
    public void theAlarmListShowsTheServersAlarms() throws Exception {
        // Two events are recorded for the camera, so the alarm list must hold exactly two items.
        AppStartRun.server.addDeviceEvent(uid, 1, "motion");
        AppStartRun.server.addDeviceEvent(uid, 3, "person");
        NewMainDeviceListActivity main = home();
        main.findViewById(R.id.tab_mine).performClick();
        AppStartRun.settle(5);
        main.findViewById(R.id.rl_message_list).performClick();
        Activity messages = opened(main);
        await(() -> withText(messages.getWindow().getDecorView(), "Porch") != null);
        tap(withText(messages.getWindow().getDecorView(), "Porch"));
        com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageListActivity list =
                (com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageListActivity) opened(messages);
        // The adapter is only set once loading is done; the wait ends when it holds the two
        // events.
        await(() -> list.mMsgRecycleView.getAdapter() != null && list.mMsgRecycleView.getAdapter().getItemCount() == 2);
        AppStartRun.settle(5);
        assertTrue(list.mMsgRecycleView.isShown());
        // A positive height proves the list was laid out and not merely set visible, and the empty
        // note must be hidden.
        assertTrue(list.mMsgRecycleView.getHeight() > 0);
        assertFalse(list.findViewById(R.id.tv_data_please).isShown());
        System.out.println("  texts: " + texts(list));
    }

    /** A card's name opens the rename dialog, which refuses an empty name and renames the camera at the server, twice. */
    @Test
    public void theCardsNameRenamesTheCamera() throws Exception {
        NewMainDeviceListActivity main = home();
        String was = "Porch";
        for (String yard : new String[]{"Yard", "Front door"}) {
            // Each round taps the card's current name: Porch first, then Yard.
            withText(main.getWindow().getDecorView(), was).performClick();
            await(() -> renameDialog(main) != null);
            Dialog rename = renameDialog(main);
            TextView name = rename.findViewById(R.id.input_up_camera_name_et);
            assertEquals(was, name.getText().toString());
            // A name of only spaces must be refused with a toast while the dialog stays open.
            name.setText("  ");
            rename.findViewById(R.id.sure_tv).performClick();
            assertEquals(main.getString(R.string.input_name), lastToast());
            assertTrue(rename.isShowing());
            name.setText(yard);
            rename.findViewById(R.id.sure_tv).performClick();
            await(() -> texts(main).contains(yard));
            // listedNames gives the account's camera names from the server, so a single entry
            // proves the old name was replaced.
            assertEquals(List.of(yard), s.listedNames());
            System.out.println("  home: " + texts(main));
            was = yard;
        }
    }

    /**
     * Returns the dialog over the screen that holds the camera name field, or null while no such
     * dialog is shown.
     */
    private static Dialog renameDialog(Activity screen) {
        for (Dialog d : AppStartRun.dialogsOver(screen)) {
            if (d.findViewById(R.id.input_up_camera_name_et) != null) {
                return d;
            }
        }
        return null;
    }

    /** The call screens ring with android.resource://<package>/2131820559: that id is the call ring's. */
    @Test
    public void theCallRingKeepsTheIdTheCallScreensPlay() throws Exception {
        android.content.res.Resources res = org.robolectric.RuntimeEnvironment.getApplication().getResources();
        assertEquals("com.belvirex.qiaoanzhilian:raw/one_click_call_4", res.getResourceName(2131820559));
        try (java.io.InputStream ring = res.openRawResource(2131820559)) {
            // Reading one byte proves that the raw resource opens and is not empty.
            assertTrue(ring.read() >= 0);
        }
    }

    /**
     * Returns the first text view carrying a ClickableSpan in any dialog over the screen, or null.
     */
    private static TextView linkOver(Activity screen) {
        for (Dialog d : AppStartRun.dialogsOver(screen)) {
            TextView link = linkIn(d.getWindow().getDecorView());
            if (link != null) {
                return link;
            }
        }
        return null;
    }

    /** Taps the view's row: the nearest view up from it that listens for clicks. */
    private static void tap(View view) {
        // Stops at the first ancestor with a listener; if there is none it stops at the root,
        // which then gets a click that may do nothing.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static TextView linkIn(View v) {
        if (v instanceof TextView && ((TextView) v).getText() instanceof Spanned
                && ((Spanned) ((TextView) v).getText()).getSpans(0, ((TextView) v).length(), ClickableSpan.class).length > 0) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = linkIn(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the row of the bottom list the screen shows. */
    private static void pick(Activity screen, String row) throws InterruptedException {
        // Waits for a dialog to appear, then takes the last dialog in the list that dialogsOver
        // returns.
        await(() -> !AppStartRun.dialogsOver(screen).isEmpty());
        Dialog list = AppStartRun.dialogsOver(screen).get(AppStartRun.dialogsOver(screen).size() - 1);
        View item = withText(list.getWindow().getDecorView(), row);
        // If the row is missing, the failure message lists the dialog's visible texts.
        assertNotNull(row + " not in " + AppStartRun.visibleTexts(list.getWindow().getDecorView()), item);
        tap(item);
        AppStartRun.settle(2);
    }

    /** The live player's location button (a camera that tracks its location) opens the device's map, which shows its views. */
    @Test
    public void theLocationButtonOpensTheDevicesMap() throws Exception {
        // The device is recorded with location tracking on and a reported address, which the map
        // screen is expected to show.
        AppStartRun.server.recordDevice("CAMMAP2401", "JA-B15", "V2.1.0", 0).password("pw123456").feature("location_tracking", "Y")
                .location("31.2304", "121.4737", 1, "Century Avenue 88");
        Activity main = AppStartRun.home("13900249901", "CAMMAP2401", "Rover");
        Thread.sleep(1100);   // no second tap within a second
        AppStartRun.settle(2);
        // Tapping the cover opens the live player.
        AppStartRun.card(main, "Rover").findViewById(R.id.fl_device_list_cover).performClick();
        Activity player = opened(main);
        player.findViewById(R.id.tv_location_map).performClick();
        Activity map = opened(player);
        assertEquals(com.belvirex.qiaoanzhilian.ui.activity.map.DeviceMapActivity.class, map.getClass());
        assertFalse(map.isFinishing());
        // The address loads asynchronously, so up to 50 settle rounds wait for the text to fill.
        for (int i = 0; i < 50 && ((TextView) map.findViewById(R.id.tv_location_detail)).getText().length() == 0; i++) {
            AppStartRun.settle(1);
        }
        assertEquals("CenturyAvenue88", ((TextView) map.findViewById(R.id.tv_location_detail)).getText().toString());   // the address the camera reported
    }
}
