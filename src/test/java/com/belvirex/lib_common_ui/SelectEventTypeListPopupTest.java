/*
 * Builds a SelectEventTypeListPopup over three BottomListBean rows on an activity and picks a type
 * code with showAndSelect. The popup inflates one row per bean into ll_items and marks the row
 * whose code matches as selected. It clears the select flag of the other beans, including one
 * created already selected. Tapping a row hands the listener the bean object itself.
 */
package com.belvirex.lib_common_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvirex.lib_common_ui.bean.BottomListBean;
import com.belvirex.lib_common_ui.dialog.SelectEventTypeListPopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The event-type popup builds one item_event_type_popup_list binding a row and marks the current type. */
@RunWith(RobolectricTestRunner.class)
public class SelectEventTypeListPopupTest {

    @Test
    public void rowsShowTheBoundNamesAndTheSelectedTypeAndReportTheTappedBean() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<BottomListBean> types = Arrays.asList(new BottomListBean(-1, "All", false, 0),
                new BottomListBean(102, "Person", false, 0), new BottomListBean(105, "Pet", true, 0));
        SelectEventTypeListPopup<BottomListBean> popup = new SelectEventTypeListPopup<>(activity, types);
        final BottomListBean[] picked = new BottomListBean[1];
        popup.setOnItemClickListener((view, position, bean) -> picked[0] = bean);

        // Selection is by the bean's code, 102, not by list index, and it lands on the second row.
        popup.showAndSelect(102);

        ViewGroup rows = popup.findViewById(R.id.ll_items);
        assertEquals(3, rows.getChildCount());
        TextView person = rows.getChildAt(1).findViewById(R.id.tv_name);
        assertEquals("Person", person.getText().toString());
        assertTrue(person.isSelected());
        assertFalse(((TextView) rows.getChildAt(2).findViewById(R.id.tv_name)).isSelected());
        // The third bean was built with select true, and showAndSelect clears it, so the bean's
        // flag follows the requested code.
        assertFalse(types.get(2).isSelect());

        rows.getChildAt(0).performClick();
        assertSame(types.get(0), picked[0]);
    }
}
