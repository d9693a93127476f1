package com.belvirex.qiaoanzhilian.ui.activity.home_four_picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.belvirex.biz_dm.BizTestApplication;
import com.belvirex.biz_dm.StandInSession;
import com.belvirex.qiaoanzhilian.ui.activity.home_four_picture.beans.FourPicsResponse;
import com.belvirex.qiaoanzhilian.ui.activity.home_four_picture.beans.SaveUserMultiScreenRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Job 16 (home multi-screen view): the user's multi-screen layout is saved and read back through the page's presenter. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApplication.class)
public class FourPicsPresenterTest {
    private StandInSession session;
    private final FourPicsPresenterImpl presenter = new FourPicsPresenterImpl();

    @Before
    public void setUp() throws Exception {
        session = new StandInSession();
        session.signIn("13800001601");
        StandInSession.bind("CAMERA-1601");
        StandInSession.bind("CAMERA-1602");
    }

    @After
    public void tearDown() {
        session.stop();
    }

    private String save(List<SaveUserMultiScreenRequest> add, String allSelected) throws InterruptedException {
        AtomicReference<String> code = new AtomicReference<>();
        presenter.saveUserMultiScreenList(add, allSelected, Collections.emptyList(), (c, msg) -> code.set(String.valueOf(c)));
        return StandInSession.await(code);
    }

    @Test
    public void savedScreensAreListedAsTheMultiScreenLayout() throws Exception {
        assertEquals("0", save(Arrays.asList(new SaveUserMultiScreenRequest("CAMERA-1601", "0"),
                new SaveUserMultiScreenRequest("CAMERA-1601", "1")), null));

        AtomicReference<FourPicsResponse.DataDTO> shown = new AtomicReference<>();
        presenter.getUserMultiScreen(null, (next, data) -> shown.set(data));
        FourPicsResponse.DataDTO page = StandInSession.await(shown);
        assertEquals("0", page.getNextStartRowKey());
        assertEquals(1, page.getRows().size());
        assertEquals(Arrays.asList("0", "1"), page.getRows().get(0).getSelectedScreenNos());

        AtomicReference<FourPicsResponse.DataDTO> all = new AtomicReference<>();
        presenter.getUserAllMultiScreen(null, (next, data, onlyCheck) -> all.set(data), false);
        List<FourPicsResponse.DataDTO.RowsDTO> rows = StandInSession.await(all).getRows();
        assertEquals(2, rows.size());
        assertTrue(rows.get(0).isFourSelect());
        assertFalse(rows.get(1).isFourSelect());
    }

    /** Job 16: the multi-screen page opened from home shows a tile a saved screen, padded to a page of four. */
    @Test
    public void theMultiScreenPageShowsTheSavedScreens() throws Exception {
        assertEquals("0", save(Arrays.asList(new SaveUserMultiScreenRequest("CAMERA-1601", "0"),
                new SaveUserMultiScreenRequest("CAMERA-1601", "1"), new SaveUserMultiScreenRequest("CAMERA-1602", "0")), null));
        android.app.Activity a = org.robolectric.Robolectric.buildActivity(com.belvirex.qiaoanzhilian.ui.activity.home_four_picture.ui.FourPicturesActivity.class).setup().get();
        androidx.recyclerview.widget.RecyclerView tiles = a.findViewById(com.belvirex.qiaoanzhilian.R.id.rv_four_picture);
        AtomicReference<Integer> count = new AtomicReference<>();
        for (int i = 0; i < 300 && count.get() == null; i++) {
            Thread.sleep(10);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            if (tiles.getAdapter() != null && tiles.getAdapter().getItemCount() > 0) count.set(tiles.getAdapter().getItemCount());
        }
        assertEquals(Integer.valueOf(4), count.get());
        // one page: no page before or after it, the arrows keep their place unseen
        assertEquals(android.view.View.INVISIBLE, a.findViewById(com.belvirex.qiaoanzhilian.R.id.iv_left).getVisibility());
        assertEquals(android.view.View.INVISIBLE, a.findViewById(com.belvirex.qiaoanzhilian.R.id.iv_right).getVisibility());
    }

    @Test
    public void aRefusedSaveStillReachesThePageWithItsErrorCode() throws Exception {
        String code = save(Collections.singletonList(new SaveUserMultiScreenRequest("NOT-MINE", "0")), null);
        assertNotEquals("0", code);
    }
}
