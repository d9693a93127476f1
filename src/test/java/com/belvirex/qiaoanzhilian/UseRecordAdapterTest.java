package com.belvirex.qiaoanzhilian;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.common.AccountManager;
import com.belvirex.qiaoanzhilian.ali.data.bean.QuickMultipleEntity;
import com.belvirex.qiaoanzhilian.ali.data.bean.VisitRecordContentItem;
import com.belvirex.qiaoanzhilian.ali.data.bean.VisitRecordTitleItem;
import com.belvirex.qiaoanzhilian.ui.activity.ui.adapter.UseRecordAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Visit records (account job): a day title, then records; the signed-in user's own visits read "me", others are marked shared. */
@RunWith(RobolectricTestRunner.class)
public class UseRecordAdapterTest {

    private static VisitRecordContentItem record(String operatorId, String account, String hour) {
        VisitRecordContentItem item = new VisitRecordContentItem();
        item.setOwnerId("owner-1");
        item.setOperatorId(operatorId);
        item.setOperatorAccount(account);
        item.setOperationType("1");
        item.setDeviceAliasName("Door");
        item.setDateHour(hour);
        return item;
    }

    @Test
    public void ownVisitsReadMeAndOthersAreMarkedShared() {
        AccountManager.saveAccountInfo("13800000000", "pw", "tok", "user-9", false, "CN", "0");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);

        VisitRecordTitleItem title = new VisitRecordTitleItem();
        title.setDate("2026-12-17");
        title.setWeekday("Thu");
        List<QuickMultipleEntity> data = new ArrayList<>();
        data.add(title);
        data.add(record("user-9", "13800000000", "14:05:33"));
        data.add(record("friend-2", "13900000000", "09:10"));
        list.setAdapter(new UseRecordAdapter(data));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        assertEquals("Thu", text(list.getChildAt(0), R.id.tv_week));
        View mine = list.getChildAt(1);
        assertEquals(activity.getString(R.string.me), text(mine, R.id.tv_operator));
        assertEquals(View.GONE, mine.findViewById(R.id.tv_share).getVisibility());
        assertEquals("14:05", text(mine, R.id.tv_time));
        View shared = list.getChildAt(2);
        assertEquals("13900000000", text(shared, R.id.tv_operator));
        assertEquals(View.VISIBLE, shared.findViewById(R.id.tv_share).getVisibility());
        assertEquals("09:10", text(shared, R.id.tv_time));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
