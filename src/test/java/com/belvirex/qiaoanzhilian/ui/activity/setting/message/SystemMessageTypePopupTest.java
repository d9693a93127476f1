/*
 * Drives SystemMessageTypePopup in a bare Robolectric activity and checks how the "all" entry and
 * the specific types clear each other. Each round shows the popup anchored to a view, takes its
 * window from the shadow application's latest popup, clicks children of ll_system_types by index
 * and reads the list passed to the confirm callback. Two rounds each use a fresh popup: picking
 * specific types drops "all", and picking "all" drops the specific types.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.belvirex.biz_dm.BizTestApplication;
import com.belvirex.qiaoanzhilian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The system-message type filter: "all" (type 0) and the specific types clear each other; confirm hands back the checked ones. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApplication.class)
public class SystemMessageTypePopupTest {

    /**
     * Builds a type entry with only supType and name set; supType 0 is the "all" entry whose
     * clicks clear the others.
     */
    private static SystemTypeBean type(int supType, String name) {
        SystemTypeBean b = new SystemTypeBean();
        b.supType = supType;
        b.name = name;
        return b;
    }

    @Test
    public void allAndSpecificTypesClearEachOther() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        View anchor = new View(a);
        a.setContentView(anchor);
        SystemMessageTypePopup popup = new SystemMessageTypePopup(a, anchor);
        // Holds the list given to the confirm callback so the assertions can read it after the
        // confirm click.
        AtomicReference<List<Integer>> confirmed = new AtomicReference<>();
        popup.setConfirmCallBack(confirmed::set);
        // Starts with only type 0 checked; the clicks below assume the children of ll_system_types
        // follow list order, so index 1 is Share and index 2 is Coupon.
        popup.show(List.of(type(0, "All"), type(1, "Share"), type(2, "Coupon")), new ArrayList<>(List.of(0)), 0);
        // getLatestPopupWindow returns the most recently shown window, so it is read right after
        // each show.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup boxes = window.getContentView().findViewById(R.id.ll_system_types);

        // Checking Share and then Coupon clears All, so confirm yields [1, 2] rather than [0, 1,
        // 2].
        boxes.getChildAt(1).performClick();
        boxes.getChildAt(2).performClick();
        window.getContentView().findViewById(R.id.tv_system_type_confirm).performClick();
        assertEquals(List.of(1, 2), confirmed.get());

        // A new popup rather than the first one; this round starts with Share and Coupon checked.
        popup = new SystemMessageTypePopup(a, anchor);
        popup.setConfirmCallBack(confirmed::set);
        popup.show(List.of(type(0, "All"), type(1, "Share"), type(2, "Coupon")), new ArrayList<>(List.of(1, 2)), 0);
        window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ViewGroup) window.getContentView().findViewById(R.id.ll_system_types)).getChildAt(0).performClick();
        window.getContentView().findViewById(R.id.tv_system_type_confirm).performClick();
        assertEquals(List.of(0), confirmed.get());
    }
}
