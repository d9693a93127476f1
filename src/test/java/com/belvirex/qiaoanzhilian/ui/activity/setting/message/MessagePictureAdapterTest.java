/*
 * Builds a MessagePictureAdapter at position 0 over a static message list and logs every callback
 * it makes as a string, to check which messages next and previous land on.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.message;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.raldatro.lib_common_data.bean.MessageData;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Paging through a device's alarm pictures skips messages without a picture that are flagged hidden. */
@RunWith(RobolectricTestRunner.class)
public class MessagePictureAdapterTest {
    private final List<String> events = new ArrayList<>();

    /**
     * Each callback logs its direction and the picture URL, so the log shows which message was
     * reached.
     */
    private final MessagePictureCallback callback = new MessagePictureCallback() {
        @Override public void nextMessage(Object message) { events.add("next " + ((MessageData) message).getImageUrl()); }
        @Override public void previousMessage(Object message) { events.add("previous " + ((MessageData) message).getImageUrl()); }
        @Override public void noNext() { events.add("noNext"); }
        @Override public void noPrevious() { events.add("noPrevious"); }
    };

    private static MessageData message(String imageUrl, String flag) {
        MessageData data = new MessageData();
        data.setImageUrl(imageUrl);
        data.setFlag(flag);
        return data;
    }

    @After
    public void tearDown() {
        // The message list is a static field shared across tests, so it is cleared after each one.
        MessagePictureBelvirexWrapper.mMsgList = null;
    }

    @Test
    public void hiddenMessagesAreSkippedBothWays() {
        // Index 0 has a picture and flag 0, indexes 1 and 3 have no picture and flag -1, and index
        // 2 has flag -1 but a picture, so only indexes 1 and 3 should be skipped.
        MessagePictureBelvirexWrapper.mMsgList = Arrays.asList(
                message("a.jpg", "0"), message("", "-1"), message("c.jpg", "-1"), message("", "-1"));
        DeviceInfo info = new DeviceInfo();
        info.setUId("JA-MSG0001");
        info.setSolution(NewDeviceInfo.SOLUTION_BELVIREX);
        Intent intent = new Intent().putExtra("DEVICE_INFO", new NewDeviceInfo(info)).putExtra("position", 0);

        MessagePictureAdapter adapter = new MessagePictureAdapter(RuntimeEnvironment.getApplication(), intent, callback);
        // Next from index 0 skips index 1 and stops on index 2.
        adapter.nextMessage();
        assertEquals(2, adapter.getPosition());
        // Next from index 2 finds only the hidden index 3, so noNext is reported; previous then
        // skips index 1 and returns to index 0.
        adapter.nextMessage();
        adapter.previousMessage();
        assertEquals(Arrays.asList("next c.jpg", "noNext", "previous a.jpg"), events);
        assertEquals(0, adapter.getPosition());
    }
}
