/*
 * Shows a device's permanently backed-up cloud videos in a three-column grid, groups them under
 * day and time-slot titles, and opens the matching player when a video is tapped. The list comes
 * either from the intent or from GetBackupCsVideoListPresenterImpl, which fetches pages of 50;
 * each page is appended to total_list and setDataSort rebuilds mItems (title rows followed by
 * their videos) and mNextVideoList (the videos alone, in display order). Tapping a video asks
 * CloudVideoURLModelImpl for play URLs, and the response decides which player activity starts.
 * Edit mode marks selection flags on the items in total_list; confirming deletion sends the
 * selection to the delete presenter, whose success callback removes the deleted items and rebuilds
 * the rows.
 */
package com.belvirex.qiaoanzhilian.ui.activity.cloud.backup;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.adapter.NewBackupCloudVideoListAdapter;
import com.belvirex.biz_vas.bean.EventGunVideoIndexInfo;
import com.belvirex.biz_vas.bean.EventVideoIndexInfo;
import com.belvirex.biz_vas.bean.EventVideoRsp;
import com.belvirex.biz_vas.callback.DeleteCloudVideoStorageView;
import com.belvirex.biz_vas.callback.GetBackupCloudVideoListView;
import com.belvirex.biz_vas.cloud_storage.CloudVideoURLModel;
import com.belvirex.biz_vas.cloud_storage.DeleteCloudVideoStoragePresenter;
import com.belvirex.calendar.dialog.DatePickerBottomPopup;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.CommonGuarder;
import com.belvirex.qiaoanzhilian.ali.data.repo.cloud.CloudVideoURLModelImpl;
import com.belvirex.qiaoanzhilian.ali.presenter.cloud.DeleteCloudVideoStoragePresenterImpl;
import com.belvirex.qiaoanzhilian.ali.presenter.cloud.GetBackupCsVideoListPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.router.MixStacksManager;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.download_helper.ExtUtilsKt;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.GunBallCloudPlayerActivity;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.GunBallCloudPlayerThreeActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockDoorCloudPlayerActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.CloudBackupListWrapper;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.SimpleCloudPlayerActivity;
import com.raldatro.lib_common_data.bean.DeleteCloudVideoCollectEvent;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.CloudBackupResponse;
import com.raldatro.lib_common_data.bean.v3.DeleteCloudVideoStorageResponse;
import com.raldatro.lib_common_data.bean.v3.GetBackupVideoListResponse;
import com.raldatro.lib_common_data.bean.v3.GetBackupVideoListResponse.EventImageInfo;
import com.raldatro.lib_common_data.bean.v3.GetBackupVideoListResponse.EventImageTitle;
import com.raldatro.lib_common_data.callback.CheckVasOpenDetailCallBack;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the list, delete and VAS-detail callbacks itself, so presenters report straight back
 * into this activity and every refresh of the UI happens in those callback methods.
 */
public class BackupCloudVideoListActivity extends BelvirexBaseActivity implements GetBackupCloudVideoListView, DeleteCloudVideoStorageView, CheckVasOpenDetailCallBack {
    public TextView title_tv;
    public ImageView iv_edit;
    public RelativeLayout rl_empty;
    public NewBackupCloudVideoListAdapter adapter;
    public RecyclerView rv_backup_list;
    private GetBackupCsVideoListPresenterImpl presenter;
    public DeleteCloudVideoStoragePresenter deleteCloudVideoPresenter;
    public SmartRefreshLayout mRefreshLayout;
    /**
     * Master list of every loaded backup video; it also holds each item's selection flag, which
     * the select-all, delete and edit-mode logic all read.
     */
    public List<EventImageInfo> total_list = new ArrayList<>();
    /**
     * Videos in the order they appear on screen, without title rows; it is handed to the player
     * through CloudBackupListWrapper so the player can step through neighbouring videos.
     */
    public List<EventImageInfo> mNextVideoList = new ArrayList<>();
    public TextView tx_cancel, tx_delete_new, tx_empty, all_true, all_false;
    public ImageView tx_delete, return_back, img_cancel;
    /**
     * True when every item in total_list is selected; it decides whether the all_true or the
     * all_false button is visible.
     */
    public boolean isSelectAll = false;
    private NewDeviceInfo deviceBean;
    public LinearLayout tx_mask, ll_top;
    private DatePickerBottomPopup datePickerBottomPopup;
    public TextView tvShowMessageDate;

    /**
     * Set from the intent's from_flutter extra; onDestroy reads it to ask the Flutter side to
     * refresh its video view.
     */
    private boolean mFromFlutter = false;
    private CloudVideoURLModelImpl cloudVideoURLModel;

    /**
     * dayMap ends up as the date-sorted map built by setDataSort; timeMaps is reassigned for each
     * day, so after a rebuild it holds only the slots of the last day processed.
     */
    private Map<String, List<EventImageInfo>> dayMap = new HashMap<String, List<EventImageInfo>>();
    private Map<String, List<EventImageInfo>> timeMaps = new HashMap<String, List<EventImageInfo>>();
    /**
     * Adapter rows: EventImageTitle objects mixed with EventImageInfo videos, in the order
     * setDataSort emits them.
     */
    private List<Object> mItems = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_backup_cloud_video_list;
    }

    /**
     * initData must run first so deviceBean and total_list exist before initView sorts the data
     * and builds the adapter; bindViews sits between them because initView writes to the bound
     * views.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        bindViews();
        initView();
    }

    private void bindViews() {
        title_tv = findViewById(R.id.title_tv);
        rv_backup_list = findViewById(R.id.rv_backup_list);
        iv_edit = findViewById(R.id.iv_edit);
        tx_cancel = findViewById(R.id.tx_cancel);
        tx_delete = findViewById(R.id.tx_delete);
        tx_delete_new = findViewById(R.id.tx_delete_new);
        rl_empty = findViewById(R.id.rl_empty);
        tx_empty = findViewById(R.id.tv_data_retry);
        all_true = findViewById(R.id.all_true);
        all_false = findViewById(R.id.all_false);
        return_back = findViewById(R.id.return_back);
        img_cancel = findViewById(R.id.img_cancel);
        tx_mask = findViewById(R.id.tx_mask);
        tvShowMessageDate = findViewById(R.id.tv_show_message_date);
        ll_top = findViewById(R.id.ll_top);

        findViewById(R.id.delete_mask).setOnClickListener(this::onClick);
        findViewById(R.id.return_back).setOnClickListener(this::onClick);
        findViewById(R.id.tx_cancel).setOnClickListener(this::onClick);
        findViewById(R.id.iv_edit).setOnClickListener(this::onClick);
        findViewById(R.id.img_cancel).setOnClickListener(this::onClick);
        findViewById(R.id.all_true).setOnClickListener(this::onClick);
        findViewById(R.id.all_false).setOnClickListener(this::onClick);
    }

    /**
     * Takes the device and any list passed in by the caller; when no list was passed it starts
     * with an empty one and requests page 1 of 50 from the presenter.
     */
    private void initData() {
        presenter = new GetBackupCsVideoListPresenterImpl(this);
        deviceBean = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        mFromFlutter = getIntent().getBooleanExtra("from_flutter", false);
        // Unchecked cast of the serializable extra; the caller has to put a List of EventImageInfo
        // under BackupVideoList.
        total_list = (List<EventImageInfo>) getIntent().getSerializableExtra("BackupVideoList");
        if (total_list == null) {
            total_list = new ArrayList<>();
            presenter.getBackupCsVideoList(deviceBean, 50, 1);
        }
    }

    /**
     * Builds the rows from whatever total_list holds now, so a list passed in the intent shows
     * immediately, while a fetched list shows once getBackupListSuccess rebuilds the rows.
     */
    private void initView() {
        setDataSort();
        // Seeds the presenter's last page with the current list so the first load-more can decide
        // whether more pages exist; an intent list of 50 items lets it ask for the next page, a
        // shorter one does not.
        presenter.setLast_list(total_list);
        cloudVideoURLModel = new CloudVideoURLModelImpl();
        deleteCloudVideoPresenter = new DeleteCloudVideoStoragePresenterImpl(this);
        title_tv.setText(R.string.permanent_backup);
        tx_empty.setText(R.string.no_favorite_cloud_storage_video);

        ImageView now_iv = findViewById(R.id.iv_data_error);
        now_iv.setImageDrawable(getResources().getDrawable(R.drawable.not_device));
        adapter = new NewBackupCloudVideoListAdapter(this, mItems, deviceBean);
        // Lock-door devices get their own adapter mode, and they also pick a different player in
        // toSimpleCloudPlayerActivity.
        if (DeviceConfig.isLockDoor(deviceBean)) {
            adapter.setLockDevice();
        }
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 3);
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = adapter.getItemViewType(position);
                // Title rows span the full width, video rows take one cell
                switch (type) {
                    case 0:
                        return 3;
                    case 1:
                        return 1;
                }
                return -1;
            }
        });
        rv_backup_list.setLayoutManager(mGridLayoutManager);
        rv_backup_list.setAdapter(adapter);

        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // A last page shorter than the page size of 50 means the server has nothing
                // further; for example, 37 items shows the "no more data" toast, while exactly 50
                // requests page flag_page_index + 1.
                if (presenter.getLast_list().size() < 50) {
                    ToastUtil.showShort(getResources().getString(R.string.not_more_data));
                    refreshLayout.finishLoadMore();
                } else {
                    // Keeps the footer for at most 4000 ms; the success and failure callbacks
                    // close it earlier through finishLoadMore.
                    refreshLayout.finishLoadMore(4000);
                    presenter.getBackupCsVideoList(deviceBean, 50, GetBackupCsVideoListPresenterImpl.flag_page_index + 1);
                }
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh fetches page 1 again only while the list is empty; with items
                // already loaded it just closes the header.
                if (total_list.size() <= 0) {
                    presenter.getBackupCsVideoList(deviceBean, 50, 1);
                    refreshLayout.finishRefresh(4000);
                } else {
                    refreshLayout.finishRefresh();
                }
            }
        });

        adapter.setOnItemClickListener(new NewBackupCloudVideoListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, int subPosition) {
                // CommonUiHelper.interruptOverClick gates repeated taps; when it returns false the
                // tap is ignored and no URL request is made.
                if (!CommonUiHelper.interruptOverClick(false)) {
                    return;
                }
                boolean isEven = false;
                for (int i = 0; i < position; i++) {
                    if (adapter.items.get(i) instanceof EventImageTitle) {
                        isEven = !isEven;
                    }
                }
                // The tapped row is cast to EventImageInfo, which holds because only video rows
                // are clickable; subPosition travels on to become the player's position extra.
                getCloudVideoUrl((EventImageInfo) adapter.items.get(position), position,subPosition);

            }

            @Override
            public void onIsSelect() {
                // Counts selected items over the whole of total_list, not just the visible rows;
                // with an empty list 0 equals 0, so select-all reads as true.
                int select_count = 0;
                for (int i = 0; i < total_list.size(); i++) {
                    if (total_list.get(i).isSelect())
                        select_count++;
                }
                BackupCloudVideoListActivity.this.isSelectAll = total_list.size() == select_count;
                updateSelectAllUI();
                update();
            }
        });

        // Runs after bindViews, so the empty-state check sees bound views and shows the empty
        // placeholder right away when no list was passed in.
        updateEmptyListUi();
        // Swaps the cancel icon only when the platform constant equals this exact package string.
        if ("com.belvirex.taisiwei".equals(PlatformConstant.PKG_NAME_ARMYSEECLOUD)) {
            img_cancel.setImageDrawable(getResources().getDrawable(R.drawable.chacha_white));
        }
    }

    /**
     * Resolves play URLs for a single event using the device UId; success opens a player, and both
     * failure paths go to onGetDataFailedShow, which returns to the UI thread.
     */
    private void getCloudVideoUrl(EventImageInfo imageInfo, int position, int subPosition) {
        cloudVideoURLModel.getVideoURLByEventId(imageInfo, deviceBean.getUId(), new CloudVideoURLModel.URLCallback() {
            @Override
            public void onGetURLSuccess(EventVideoRsp rsp) {
                toSimpleCloudPlayerActivity(rsp, imageInfo, position, subPosition);
            }

            @Override
            public void onGetURLFailedResult(String result) {
                onGetDataFailedShow(result);
            }

            @Override
            public void onGetURLFailed() {
                onGetDataFailedShow(null);
            }
        });
    }

    /**
     * Rebuilds mItems and mNextVideoList from total_list. Items are grouped by date (newest day
     * first), then by time slot (highest hour first), and sorted inside each slot by time (latest
     * first). Example for one day with videos at 08:05:00 and 08:40:00 in slot "08…" and 14:10:00
     * in slot "14…": the rows become title 14, 14:10, title 08, 08:40, 08:05.
     */
    private void setDataSort() {
        mItems.clear();
        dayMap.clear();
        timeMaps.clear();
        mNextVideoList.clear();
        Map<String, List<EventImageInfo>> hmMap = new HashMap<String, List<EventImageInfo>>();
        // Every date key must parse as yyyy-MM-dd: a failed parse makes DayComparator return 0,
        // and a TreeMap treats keys that compare as 0 as the same key.
        Map<String, List<EventImageInfo>> map = new TreeMap<String, List<EventImageInfo>>(new DayComparator());

        for (int i = 0; i < total_list.size(); i++) {
            EventImageInfo message = total_list.get(i);
            String date = message.getDate();
            if (hmMap.containsKey(date)) {
                hmMap.get(date).add(message);
            } else {
                List<EventImageInfo> list_1 = new ArrayList<>();
                list_1.add(message);
                hmMap.put(date, list_1);
            }
        }

        // Grouping happens in a HashMap first, then putAll copies the groups into the sorted
        // TreeMap, so each date's list is complete before ordering.
        map.putAll(hmMap);

        dayMap = map;

        // The same date-to-time-slot grouping is repeated for each day, in the newest-first order
        // the TreeMap gives.
        for (String key : map.keySet()) {
            Map<String, List<EventImageInfo>> TimeMap = new HashMap<String, List<EventImageInfo>>();
            List<EventImageInfo> list = dayMap.get(key);

            for (int i = 0; i < list.size(); i++) {
                EventImageInfo message = list.get(i);
                String time = message.getTime_slot();

                if (TimeMap.containsKey(time)) {
                    TimeMap.get(time).add(message);

                } else {

                    List<EventImageInfo> list_1 = new ArrayList<>();
                    list_1.add(message);
                    TimeMap.put(time, list_1);
                }
            }
            // Slots are ordered only by the number in the first two characters of their key, so
            // inside this TreeMap two slots that begin with the same two digits count as one key.
            Map<String, List<EventImageInfo>> timeMap_sort = new TreeMap<String, List<EventImageInfo>>(new MapKeyComparator());
            List<EventImageTitle> TitleList = new ArrayList<>();
            boolean isShow = false;
            timeMap_sort.putAll(TimeMap);
            // timeMaps is replaced here for every day, and the lookup below reads the current
            // day's sorted map.
            timeMaps = timeMap_sort;
            for (String key1 : timeMap_sort.keySet()) {
                List<EventImageInfo> list1 = timeMaps.get(key1);

                // Sorts the slot's list in place; the title row and mNextVideoList then share the
                // same list object.
                Collections.sort(list1, new Comparator<EventImageInfo>() {
                    @Override
                    public int compare(EventImageInfo o1, EventImageInfo o2) {
                        return compareTime(o1.getTime(), o2.getTime());
                    }
                });

                EventImageTitle list_title = new EventImageTitle();
                // setShow(true) is called only on the first slot title of each day.
                if (!isShow) {
                    list_title.setShow(true);
                    isShow = true;
                }
                list_title.setDayTitle(key);
                list_title.setTimeTitle(key1);
                list_title.setList(list1);
                TitleList.add(list_title);
            }
            // Each title is followed by its videos, so the adapter sees title, video, video,
            // title, and so on; mNextVideoList receives the same videos in the same order without
            // the titles.
            for (int i1 = 0; i1 < TitleList.size(); i1++) {
                mItems.add(TitleList.get(i1));
                mItems.addAll(TitleList.get(i1).getList());
                mNextVideoList.addAll(TitleList.get(i1).getList());
            }

        }
    }


    /**
     * Compares HH:mm:ss strings so that the later time sorts first: for 08:05:00 against 08:40:00
     * the second is later, so this returns 1 and 08:40:00 comes earlier in the list. If either
     * string fails to parse, the result is 0.
     */
    private int compareTime(String time1, String time2) {
        int flag = 0;//默认相等
        try {
            DateFormat df = new SimpleDateFormat("HH:mm:ss");
            Date dt1 = df.parse(time1);
            long millis1 = dt1.getTime();
            Date dt2 = df.parse(time2);
            long millis2 = dt2.getTime();

            if (millis2 > millis1) { //更晚，值大
                flag = 1;
            } else if (millis2 < millis1) { //更早，值小
                flag = -1;
            } else {
                flag = 0;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return flag;
    }


    /**
     * Chooses the player from the URL response. A missing index_info stops with a toast. A
     * non-null video_info goes to a multi-stream player chosen by how many streams it has;
     * otherwise the single-stream SimpleCloudPlayerActivity opens. paramSize is not read.
     */
    private void toSimpleCloudPlayerActivity(EventVideoRsp rsp, EventImageInfo mCsInfoData, int paramSize, int subPosition) {

        EventVideoIndexInfo index_info = rsp.getIndex_info();//录制信息

        if (index_info == null) {
            ToastUtil.showLong(getResources().getString(R.string.vas_upload_failed));
            return;
        }
        // A non-null but empty video_info is treated like a missing recording and stops here.
        if (rsp.getVideo_info() != null) {//枪球视频播放
            List<EventGunVideoIndexInfo> video_info = rsp.getVideo_info();
            if (video_info.isEmpty()) {
                ToastUtil.showLong(getResources().getString(R.string.vas_upload_failed));
                return;
            }
            Intent intent;
            // One stream opens the lock-door player for lock devices and the gun-ball player
            // otherwise; two streams open the three-view player with two URLs; three or more pass
            // the first three URLs and ignore the rest.
            if (video_info.size() == 1) {
                if (DeviceConfig.isLockDoor(deviceBean)) {
                    intent = new Intent(BackupCloudVideoListActivity.this, LockDoorCloudPlayerActivity.class);
                } else {
                    intent = new Intent(BackupCloudVideoListActivity.this, GunBallCloudPlayerActivity.class);
                }
                // Concatenating with an empty string turns each URL into a String, so a null URL
                // is passed as the text null.
                intent.putExtra("gun_url", video_info.get(0).getPlay_url() + "");
            } else if (video_info.size() == 2) {
                intent = new Intent(BackupCloudVideoListActivity.this, GunBallCloudPlayerThreeActivity.class);
                intent.putExtra("gun_url", video_info.get(0).getPlay_url() + "");
                intent.putExtra("gun_url2", video_info.get(1).getPlay_url() + "");
            } else {
                intent = new Intent(BackupCloudVideoListActivity.this, GunBallCloudPlayerThreeActivity.class);
                intent.putExtra("gun_url", video_info.get(0).getPlay_url() + "");
                intent.putExtra("gun_url2", video_info.get(1).getPlay_url() + "");
                intent.putExtra("FOUR_CAM_GUN_CLOUD_URL", video_info.get(2).getPlay_url() + "");
            }
            intent.putExtra("cloud_play_type", 2);
            intent.putExtra("url", index_info.getPlay_url() + "");
            intent.putExtra("activity", "BackupCloudVideo");
            intent.putExtra("dev_version", deviceBean.getDeviceVersion());
            intent.putExtra("DEVICE_INFO", deviceBean);
            intent.putExtra("support_backup", "N");
            // The static wrapper receives the same list object, not a copy, so a later setDataSort
            // that clears and refills mNextVideoList also changes what the player sees.
            CloudBackupListWrapper.mCloudBackupList = mNextVideoList;
            intent.putExtra("position", subPosition);
            intent.putExtra("BackupCsData", ExtUtilsKt.convert2BackupCsData(mCsInfoData, ""));
            // Items whose image type is 001 also carry the isTimeAlum flag and the item itself, so
            // the player receives the full EventImageInfo.
            if ("001".equals(mCsInfoData.getImageType())) {
                intent.putExtra("isTimeAlum", true);
                intent.putExtra("EventImageInfoBackUp", mCsInfoData);
            }
            startActivity(intent);
        } else {
            // The single-stream player also receives the recording's play duration, which the
            // multi-stream branch does not pass.
            Intent intent = new Intent(BackupCloudVideoListActivity.this, SimpleCloudPlayerActivity.class);
            intent.putExtra("cloud_play_type", 2);
            intent.putExtra("url", index_info.getPlay_url() + "");
            intent.putExtra("cloudVideoTime", index_info.getPlay_duration());
            intent.putExtra("activity", "BackupCloudVideo");
            intent.putExtra("dev_version", deviceBean.getDeviceVersion());
            intent.putExtra("DEVICE_INFO", deviceBean);
            intent.putExtra("support_backup", "N");
            CloudBackupListWrapper.mCloudBackupList = mNextVideoList;
            intent.putExtra("position", subPosition);
            intent.putExtra("BackupCsData", ExtUtilsKt.convert2BackupCsData(mCsInfoData, ""));
            if ("001".equals(mCsInfoData.getImageType())) {
                intent.putExtra("isTimeAlum", true);
                intent.putExtra("EventImageInfoBackUp", mCsInfoData);
            }
            startActivity(intent);
        }
    }

    /**
     * Orders yyyy-MM-dd strings newest first; for keys that fail to parse it prints the stack
     * trace and returns 0.
     */
    public static class DayComparator implements Comparator<String> {
        @Override
        public int compare(String o1, String o2) {
            int flag = 0;//默认相等
            try {
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                Date dt1 = df.parse(o1);
                long millis1 = dt1.getTime();
                Date dt2 = df.parse(o2);
                long millis2 = dt2.getTime();

                if (millis2 > millis1) { //更晚，值大
                    flag = 1;
                } else if (millis2 < millis1) { //更早，值小
                    flag = -1;
                } else {
                    flag = 0;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return flag;
        }
    }

    /**
     * Orders time-slot keys by the integer in their first two characters, highest first; "14…"
     * sorts before "08…". A key shorter than two characters or not numeric there returns 0.
     */
    public static class MapKeyComparator implements Comparator<String> {
        @Override
        public int compare(String o1, String o2) {
            int h1;
            int h2;
            try {
                h1 = Integer.parseInt(o1.substring(0, 2));
                h2 = Integer.parseInt(o2.substring(0, 2));
            } catch (Exception ex) {
                ex.printStackTrace();
                return 0;
            }
            if (h2 > h1) {
                return 1;
            }
            if (h2 < h1) {
                return -1;
            }
            return 0;
        }
    }


    /*
     *全选反选的方法
     */
    private void setAllSelect(boolean is_select) {
        // Sets the same flag on every loaded item, including items that belong to pages loaded
        // later than the visible ones.
        for (int i = 0; i < total_list.size(); i++) {

            total_list.get(i).setSelect(is_select);

        }
    }


    /**
     * Collects selected items in total_list order; a null total_list yields an empty list rather
     * than an error.
     */
    private List<EventImageInfo> getSelectMsgList() {
        List<EventImageInfo> messages = new ArrayList<>();
        if (total_list != null) {
            for (int i = 0; i < total_list.size(); i++) {
                if (total_list.get(i).isSelect()) {
                    messages.add(total_list.get(i));
                }
            }
        }
        return messages;
    }

    /**
     * True when nothing is selected, which is when the delete control is drawn greyed out.
     */
    private Boolean isGreyShow() {
        Boolean curr_isShow = false;
        List<EventImageInfo> select_messages = getSelectMsgList();
        if (select_messages.size() > 0) {
            curr_isShow = false;
        } else {
            curr_isShow = true;
        }
        return curr_isShow;
    }

    /**
     * Recolours the delete text and icon only while iv_edit is GONE, which is the case only in
     * edit mode; outside edit mode it changes nothing.
     */
    public void update() {
        if (isGreyShow() && iv_edit.getVisibility() == View.GONE) {
            tx_delete_new.setTextColor(getResources().getColor(R.color.black_title2));
            tx_delete.setImageDrawable(getResources().getDrawable(R.drawable.tv_delete_gray));
        }

        if (!isGreyShow() && iv_edit.getVisibility() == View.GONE) {
            tx_delete_new.setTextColor(getResources().getColor(R.color.black_title1));
            tx_delete.setImageDrawable(getResources().getDrawable(R.drawable.tv_delete));
        }
    }

    /**
     * Single click handler for the toolbar and edit bar; the visibility changes in each case have
     * to match updateEmptyListUi and updateSelectAllUI, which set the same views.
     */
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            // Delete asks for confirmation only when something is selected; otherwise it shows a
            // toast.
            case R.id.delete_mask: {
                List<EventImageInfo> select_messages = getSelectMsgList();
                if (select_messages.size() > 0) {
                    setDialog();
                } else {
                    ToastUtil.showShort(R.string.please_select_cloud_storage_video);
                }
                break;
            }
            // Leaves edit mode without clearing selection flags, unlike img_cancel, which also
            // deselects everything.
            case R.id.tx_cancel: {
                adapter.setEdit(false);
                iv_edit.setVisibility(View.VISIBLE);
                tx_delete.setVisibility(View.GONE);
                tx_mask.setVisibility(View.GONE);
                tx_cancel.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
                break;
            }
            // Edit mode cannot be entered while the list is empty; entering it hides the back
            // button, shows the select-all control and calls update to tint the delete button for
            // the current selection.
            case R.id.iv_edit: {
                if (total_list.size() <= 0) {
                    ToastUtil.showShort(R.string.no_favorite_cloud_storage_video);
                    return;
                }
                adapter.setEdit(true);
                iv_edit.setVisibility(View.GONE);
                tx_delete.setVisibility(View.VISIBLE);
                tx_mask.setVisibility(View.VISIBLE);
                tx_cancel.setVisibility(View.GONE);
                img_cancel.setVisibility(View.VISIBLE);
                all_true.setVisibility(View.VISIBLE);
                all_false.setVisibility(View.GONE);
                return_back.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
                update();
                break;
            }
            // Leaves edit mode and clears every selection; deleteCloudVideoStorageSuccess triggers
            // this through performClick once the list becomes empty.
            case R.id.img_cancel: {
                adapter.setEdit(false);
                isSelectAll = false;
                setAllSelect(isSelectAll);
                updateSelectAllUI();
                adapter.notifyDataSetChanged();
                tx_cancel.setVisibility(View.GONE);
                return_back.setVisibility(View.VISIBLE);
                img_cancel.setVisibility(View.GONE);
                all_true.setVisibility(View.GONE);
                all_false.setVisibility(View.GONE);
                iv_edit.setVisibility(View.VISIBLE);
                tx_mask.setVisibility(View.GONE);
                break;
            }
            // all_true and all_false both flip isSelectAll, apply it to every item and redraw;
            // updateSelectAllUI then sets the two buttons from the new flag.
            case R.id.all_true: {
                all_true.setVisibility(View.GONE);
                all_false.setVisibility(View.VISIBLE);
                isSelectAll = !isSelectAll;
                setAllSelect(isSelectAll);
                updateSelectAllUI();
                update();
                adapter.notifyDataSetChanged();
                break;
            }
            case R.id.all_false: {
                all_false.setVisibility(View.GONE);
                all_true.setVisibility(View.VISIBLE);
                isSelectAll = !isSelectAll;
                setAllSelect(isSelectAll);
                updateSelectAllUI();
                update();
                adapter.notifyDataSetChanged();
                break;
            }
            case R.id.return_back: {
                finish();
            }
            default:
        }
    }

    /**
     * The two buttons act as one toggle: exactly one of them is visible, chosen by isSelectAll.
     */
    private void updateSelectAllUI() {
        if (isSelectAll) {
            all_true.setVisibility(View.GONE);
            all_false.setVisibility(View.VISIBLE);
        } else {
            all_true.setVisibility(View.VISIBLE);
            all_false.setVisibility(View.GONE);
        }
    }

    /**
     * Bottom sheet that confirms deletion, showing the number of selected videos in its title.
     */
    private void setDialog() {
        View view = getLayoutInflater().inflate(R.layout.sure_delete_dialog, null);
        final Dialog dialog = new Dialog(BackupCloudVideoListActivity.this, R.style.Bottom_Dialog);
        dialog.setContentView(view);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        // The selection is captured when the dialog opens, so confirming deletes exactly the items
        // counted in the title.
        List<EventImageInfo> msgList = getSelectMsgList();
        int size = msgList.size();
        tv_title.setText(getString(R.string.video_delete_sure) + size + getString(R.string.backups_delete_end));
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });

        // Shows a loading indicator before the delete request; the success, error and fail
        // callbacks each dismiss it.
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                showLoading(getResources().getString(R.string.deleting));
                deleteCloudVideoPresenter.deleteBackupCloudVideoStorage(msgList, deviceBean.getUId());
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        // Pins the dialog to the bottom edge at full screen width.
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = getResources().getDisplayMetrics().widthPixels;
        // Measuring with 0 specs means UNSPECIFIED, so the dialog's height is the content's
        // natural height.
        view.measure(0, 0);
        lp.height = view.getMeasuredHeight();
        lp.alpha = 9f;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * Left empty: this screen does not act on single-backup results.
     */
    @Override
    public void getCloudBackupSuccess(CloudBackupResponse.DataBean cloudBackupBean) {

    }

    @Override
    public void getCloudBackupFail(String errCode) {
    }

    /**
     * Closes both the refresh header and the load-more footer before handling the code. Three
     * service codes end the screen after a toast; E_000_003 goes to login; any other code is shown
     * with the code appended.
     */
    @Override
    public void getBackupListError(@NonNull String errCode) {
        dismissLoading();
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        if ("E_008_034".equals(errCode)) {
            ToastUtil.showShort(getString(R.string.E_008_034));
            finish();
        } else if ("E_008_031".equals(errCode)) {
            ToastUtil.showShort(getString(R.string.cloud_storage_expired_renew_try_again));
            finish();
        } else if ("E_008_032".equals(errCode)) {
            ToastUtil.showShort(getString(R.string.E_008_032));
            finish();
        } else if ("E_000_003".equals(errCode)) {
            tokenErrorToLogin();
        } else {
            ToastUtil.showShort(getString(R.string.data_get_fail) + errCode);
        }
    }

    /**
     * Failure without a code: dismisses loading, shows a generic toast and closes both indicators.
     */
    @Override
    public void getBackupListFail() {
        dismissLoading();
        ToastUtil.showShort(getString(R.string.data_get_fail));
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
    }

    /**
     * Handles each fetched page: the rows are appended, then the whole grouped row list is
     * rebuilt, so a new page can insert rows into days already shown.
     */
    @Override
    public void getBackupListSuccess(List<EventImageInfo> resultList, NewDeviceInfo deviceInfoBean) {
        dismissLoading();
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        total_list.addAll(resultList);
        // Clears the select-all state when new rows arrive, since setAllSelect marked only the
        // rows that existed at that time.
        if (isSelectAll && !resultList.isEmpty()) {
            isSelectAll = false;
            updateSelectAllUI();
        }
        setDataSort();
        adapter.setItems(mItems);
        adapter.notifyDataSetChanged();
        updateEmptyListUi();
    }

    /**
     * Shows the placeholder and hides every edit control when the list is empty; with items, the
     * edit icon returns only when edit mode is not showing the delete icon.
     */
    private void updateEmptyListUi() {
        // Returns early when the views are not bound yet, so this can be called before bindViews
        // without a NullPointerException.
        if (rl_empty == null) return;
        if (total_list == null || total_list.size() <= 0) {
            rl_empty.setVisibility(View.VISIBLE);
            iv_edit.setVisibility(View.GONE);
            return_back.setVisibility(View.VISIBLE);
            tx_delete.setVisibility(View.GONE);
            tx_mask.setVisibility(View.GONE);
            tx_cancel.setVisibility(View.GONE);
            all_false.setVisibility(View.GONE);
            all_true.setVisibility(View.GONE);
            img_cancel.setVisibility(View.GONE);
        } else {
            rl_empty.setVisibility(View.GONE);
            if (tx_delete.getVisibility() != View.VISIBLE) {
                iv_edit.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void getBAckupListSizeSuccess(GetBackupVideoListResponse.CsBackupSumInfo sumInfo) {

    }

    /**
     * Only results reporting success, or the literal text null, count as deleted. Their event ids
     * are matched against total_list and joined with semicolons, so deleting ids a and b posts
     * "a;b;".
     */
    @Override
    public void deleteCloudVideoStorageSuccess(List<DeleteCloudVideoStorageResponse.EventResult> delResultVideoList) {
        dismissLoading();
        List<EventImageInfo> select_del_msgs = new ArrayList<>();
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < delResultVideoList.size(); i++) {
            if ("success".equals(delResultVideoList.get(i).getResult())
                    || "null".equals(delResultVideoList.get(i).getResult())) {
                for (int j = 0; j < total_list.size(); j++) {
                    if (delResultVideoList.get(i).getEvent_id().equals(total_list.get(j).getEvent_id())) {
                        //删除除本地的list
                        select_del_msgs.add(total_list.get(j));
                        stringBuilder.append(delResultVideoList.get(i).getEvent_id());
                        stringBuilder.append(";");
                    }
                }
            }
        }
        // Posts the device UId and the deleted ids on the default EventBus so other screens can
        // drop the same videos; an empty string is posted when nothing matched.
        EventBus.getDefault().post(new DeleteCloudVideoCollectEvent(deviceBean.getUId(), stringBuilder.toString()));
        total_list.removeAll(select_del_msgs);
        setDataSort();
        adapter.setItems(mItems);
        // When the last video is gone, clicking img_cancel leaves edit mode and resets selection;
        // otherwise update re-tints the delete button for what is still selected.
        if (total_list.isEmpty()) {
            img_cancel.performClick();
        } else {
            update();
        }
        adapter.notifyDataSetChanged();
        updateEmptyListUi();
        ToastUtil.showToast(getResources().getString(R.string.vsaas_txtDeleteVideoSuccessful));
    }

    /**
     * E_000_003 sends the user to login; other codes appear in the failure toast.
     */
    @Override
    public void deleteCloudVideoStorageError(String errCode) {
        dismissLoading();
        if ("E_000_003".equals(errCode)) {
            tokenErrorToLogin();
        } else {
            ToastUtil.showShort(getString(R.string.vsaas_txtDeleteVideoFail) + errCode);
        }
    }

    /**
     * Failure without a code only dismisses loading and shows the toast.
     */
    @Override
    public void deleteCloudVideoStorageFail() {
        dismissLoading();
        ToastUtil.showShort(R.string.vsaas_txtDeleteVideoFail);
    }

    /**
     * Delegates to CommonGuarder, which gets this activity to present the firmware upgrade prompt
     * for the given device.
     */
    @Override
    public void guideFirmwareUpgrade(NewDeviceInfo paramNewDeviceInfo) {
        CommonGuarder.guardFirmwareUpgrade(BackupCloudVideoListActivity.this, paramNewDeviceInfo);
    }

    /**
     * When the screen was opened from Flutter, the Flutter video view is refreshed once this
     * activity is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mFromFlutter) {
            MixStacksManager.refreshFlutterVideo();
        }
    }

    /**
     * Handles URL lookup failures. An empty or null result shows a generic toast; E_008_031
     * (case-insensitive) opens the VAS detail flow with this activity as the callback; E_008_041
     * shows a no-flow toast; E_000_003 (exact match) goes to login; any other code is only logged.
     */
    private void onGetDataFailedShow(String result) {
        // Runs on the UI thread, so the toasts and the VAS detail flow happen there whatever
        // thread the URL callback arrives on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(result)) {
                    ToastUtil.showShort(getResources().getString(R.string.toast_get_data_failed));
                } else {
                    Log.e("BackupCloud", "result:" + result);
                    if ("E_008_031".equalsIgnoreCase(result)) {
                        VasProvisionModelImpl.getInstance().vasOpenDetail(BackupCloudVideoListActivity.this, deviceBean, false, BackupCloudVideoListActivity.this, true);
                    } else if ("E_008_041".equalsIgnoreCase(result)) {
                        ToastUtil.showShort(R.string.no_flow_cloud_storage_stop);
                    } else if ("E_000_003".equals(result)) {
                        tokenErrorToLogin();
                    }
                }
            }
        });
    }
}
