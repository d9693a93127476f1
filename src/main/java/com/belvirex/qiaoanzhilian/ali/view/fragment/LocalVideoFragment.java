/*
 * Lists the non-empty .mp4 recordings in the record directory, newest first, and lets the user
 * play, select and delete them, along with matching thumbnails. Loading starts in
 * onActivityCreated. lazyLoad scans the directory on a single background thread and builds a
 * RecordBean per file with its size, timestamp and duration. It then posts the sorted list to the
 * UI thread, where setAdapterData stores it in the static recordBeans list and gives it to the
 * adapter. The adapter calls back through LocalVideoCallback for play, per-item selection and
 * single-item delete, and the host activity switches edit mode through EditModeChangeListener.
 * Selection flags live on the RecordBean objects in recordBeans, which update, the delete dialogs
 * and the select-all logic all read.
 */
package com.belvirex.qiaoanzhilian.ali.view.fragment;

import static com.belvirex.common.config.PathConfig.PATH_RECORD;
import static com.belvirex.common.config.PathConfig.PATH_ROOT;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.biz.local_file.LocalVideoCallback;
import com.belvirex.common.AccountManager;
import com.belvirex.common.bean.base.RecordBean;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.MyBitmapUtil;
import com.belvirex.common.util.MyFileUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.DefaultLoadingView;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.ActivityUpdateListener;
import com.belvirex.qiaoanzhilian.ali.view.EditModeChangeListener;
import com.belvirex.qiaoanzhilian.ali.view.LocalVideoActivity;
import com.belvirex.qiaoanzhilian.ali.view.LocalVideoPlayActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class LocalVideoFragment extends Fragment implements LocalVideoCallback, EditModeChangeListener {
    private static final String TAG = LocalVideoFragment.class.getSimpleName();

    public RecyclerView mListVeiw;
    public View emptyView;
    public LinearLayout tx_background;
    public DefaultLoadingView mLoading;
    public ImageView delete_videos_tv;
    public TextView delete_videos_tv_new;
    private ExecutorService executorService;
    /**
     * Static, so the list is shared by every instance of this fragment and outlives any one of
     * them. setAdapterData replaces it after each scan, and the delete dialogs remove entries from
     * it.
     */
    public static List<RecordBean> recordBeans = new ArrayList<>();
    /**
     * Used only inside getAdapterData, which runs on the single executor thread, so this formatter
     * is touched from one thread at a time.
     */
    private final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

    private LocalVideoActivity activity;
    private LocalVideoAdapter mAdapter;
    private ActivityUpdateListener mListener;
    /**
     * Shared by the multi-delete and single-delete dialogs; each new dialog first dismisses the
     * one still showing.
     */
    private Dialog mDeleteDialog;
    /**
     * True between onResume and onPause; setAdapterData re-enables the activity's edit control
     * only while the fragment is resumed.
     */
    private boolean isOnResume = false;

    private void bindViews(View view) {
        delete_videos_tv = view.findViewById(R.id.delete_videos_tv);
        delete_videos_tv_new = view.findViewById(R.id.delete_videos_tv_new);
        emptyView = view.findViewById(R.id.group_no_data);
        mListVeiw = view.findViewById(R.id.lv_record_view);
        tx_background = view.findViewById(R.id.tx_background);
        mLoading = view.findViewById(R.id.loading_view);
        // Tapping the delete bar takes the same path as deleteVideos(): a toast if nothing is
        // selected or the list is empty, otherwise the confirmation dialog.
        tx_background.setOnClickListener(v -> ShowGone());
    }

    public void ShowGone() {
        deleteVideos();
    }



    /**
     * Reloads the list off the main thread. isShow only controls the loading indicator, and the
     * scan runs either way. executorService is created in onCreateView, so this must not be called
     * before the view exists.
     */
    public void lazyLoad(boolean isShow) {
        if (isShow && isAdded()) {
            showLoading(true);
        }
        // The single-thread executor queues scans, so repeated calls run one after another rather
        // than in parallel.
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    ArrayList<RecordBean> list = getAdapterData();

                    // If activity is still null, the scan result is dropped. Views and the adapter
                    // must be touched on the main thread, hence runOnUiThread. isAdded is checked
                    // again because the fragment may have been detached while the scan ran.
                    if (activity != null) {
                        activity.runOnUiThread(() -> {
                            setAdapterData(list);
                            if (isAdded()) showLoading(false);
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }

    /**
     * 从录像目录中读取视频文件数据，按时间倒序排列
     *
     * @return 耗时操作，需在子线程中调用
     */
    private ArrayList<RecordBean> getAdapterData() {
        ArrayList<RecordBean> adapterData = new ArrayList<>();
        // The directory is created if missing, so a first run yields an empty list and the empty
        // view.
        File file = new File(PATH_RECORD);
        if (!file.exists()) {
            file.mkdirs();
        }

        // Only non-empty .mp4 files are kept. listFiles returns null if the path is not a readable
        // directory, and the next check treats that like an empty folder.
        File[] files = file.listFiles(f -> f.getName().endsWith(".mp4") && f.length() != 0);
        if (files != null && files.length != 0) {
            for (File f : files) {
                String filePath = f.getPath();
                // Integer division gives whole kilobytes; for example, 2047 bytes becomes 1.
                long fileSize = f.length() / 1024;
                long downLoadTime = getDownloadTime(f);
                String downloadTime = sdf.format(downLoadTime);

                RecordBean recordBean = new RecordBean(filePath, downloadTime, null, null, fileSize, 0, f.getName());

                // Each file is opened to read its duration, so the scan cost grows with the number
                // of recordings, which is why it stays on the background thread.
                recordBean.setDuration(getVideoDuration(recordBean));
                recordBean.timeStamp = downLoadTime;
                adapterData.add(recordBean);
            }

            // Sorts by timeStamp in descending order; for stamps 300, 100 and 200 the order
            // becomes 300, 200, 100.
            Collections.sort(adapterData, (o1, o2) -> Long.compare(o2.timeStamp, o1.timeStamp));
        }
        return adapterData;
    }

    /**
     * Returns the file's last-modified time unless the name holds a "_" and no "-". In that case
     * the text after the last "_", minus the final four characters, is parsed as a long:
     * "cam_12345.mp4" gives 12345. If parsing fails, the last-modified time is kept.
     */
    private long getDownloadTime(File file) {
        long downloadTime = file.lastModified();
        if (file.getName().contains("_") && !file.getName().contains("-")) {
            try {
                String fileName = file.getName();
                // Subtracting 4 from the length drops the ".mp4" suffix that every scanned file
                // carries.
                fileName = fileName.substring(fileName.lastIndexOf("_") + 1, fileName.length() - 4);
                downloadTime = Long.parseLong(fileName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return downloadTime;
    }

    /**
     * Returns the duration in milliseconds as reported by MediaMetadataRetriever. It returns 0
     * when the file cannot be opened, has no duration entry, or the value does not parse as an
     * int.
     */
    private int getVideoDuration(RecordBean recordBean) {
        String videoTotalDuration = 0 + "";
        // The path is rebuilt from PATH_RECORD and the file name rather than taken from the bean's
        // file path; for beans built by getAdapterData both name the same file.
        String path = PathConfig.PATH_RECORD + File.separator + recordBean.getFileName();
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(path);
            videoTotalDuration = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (videoTotalDuration == null) {
                return 0;
            }

            return Integer.parseInt(videoTotalDuration);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        } finally {
            try {
                // The retriever is released in every case, including the early returns above, and
                // a failure while releasing is only logged.
                media.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_local_video, container, false);
        bindViews(view);
        // A fresh executor is made per view. onDestroy shuts it down with shutdownNow, which also
        // interrupts a scan in progress.
        executorService = Executors.newSingleThreadExecutor();
        return view;
    }

    /**
     * Returns true when no entry in recordBeans is selected, including when the list is empty;
     * update uses this to grey out the delete button.
     */
    private Boolean isGreyShow() {
        Boolean isGrey = true;
        int i = 0;
        for (RecordBean recordBean : recordBeans) {
            if (recordBean.isSelect()) {
                i += 1;
            }
        }
        if (i > 0) {
            isGrey = false;
        } else {
            isGrey = true;
        }
        return isGrey;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast requires the host to be LocalVideoActivity; activity is used later for
        // runOnUiThread and enableEdit.
        activity = (LocalVideoActivity) getActivity();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListVeiw.setLayoutManager(layoutManager);
        mAdapter = new LocalVideoAdapter(getContext());
        mAdapter.setLocalVideoCallback(this);
        mListVeiw.setAdapter(mAdapter);
        // The adapter reports a single-item delete request with its position, which opens the
        // one-item confirmation dialog.
        mAdapter.setOnButtonOkListener(new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer integer) {
                oneDialog(integer);
                return null;
            }
        });
        // The first load runs here, after the adapter is attached, so the posted result always has
        // an adapter to fill.
        lazyLoad(true);


    }


    /**
     * Runs on the main thread, posted from lazyLoad.
     */
    private void setAdapterData(ArrayList<RecordBean> adapterData) {
        // The shared list is emptied before the isAdded check, so a result arriving after detach
        // still leaves recordBeans empty.
        if (!recordBeans.isEmpty()) recordBeans.clear();

        if (!isAdded()) return;
        if (CommonUtil.isNonNullOrEmpty(adapterData)) {
            // The scanned list itself becomes recordBeans and is also passed to the adapter.
            recordBeans = adapterData;
            showEmpty(false);
            mAdapter.setDataList(adapterData);
            mAdapter.notifyDataSetChanged();

            if (isOnResume) {
                activity.enableEdit(true);
            }
        } else {
            // With no videos, the edit control is disabled, the delete bar is hidden and the
            // cached thumbnail directory is emptied.
            showEmpty(true);
            activity.enableEdit(false);
            setHintEdit();
            // 清空缩略图
            MyFileUtil.cleanDirectory(new File(PATH_ROOT + File.separator + PathConfig.ACCOUNT_NAME +
                    getString(R.string.record_img)));
        }
    }

    @Override
    public boolean isAllSelected() {
        if (recordBeans != null && !recordBeans.isEmpty()) {
            for (RecordBean bean : recordBeans) {
                if (!bean.isSelect()) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public void onSelectedAll(boolean isSelected) {
        if (recordBeans != null && !recordBeans.isEmpty()) {
            for (RecordBean bean : recordBeans) {
                bean.setSelect(isSelected);
            }
            tx_background.setVisibility(View.VISIBLE);

            mAdapter.setInEditPage(true);
            mAdapter.setShowSelect(true);
            mAdapter.notifyDataSetChanged();
            update();
        }

    }

    /**
     * Clears every selection flag without refreshing views; onEditChange refreshes the adapter
     * right after calling this.
     */
    private void onCancelSelected() {
        if (recordBeans != null && !recordBeans.isEmpty()) {
            for (RecordBean bean : recordBeans) {
                bean.setSelect(false);
            }
        }
    }


    public boolean isDataEmpty() {
        return CommonUtil.isNullOrEmpty(recordBeans);
    }

    @Override
    public void onIsSelectVideo() {
        update();

    }

    @Override
    public void videoPlay(String path) {
        Intent intent = new Intent(getActivity(), LocalVideoPlayActivity.class);
        intent.putExtra("videoPath", path);
        startActivity(intent);
    }

    @Override
    public void selectDeleteVideo(RecordBean recordBean, ImageView cbSelect, int position) {
        if (recordBean.isSelect()) {
            cbSelect.setImageResource(R.drawable.ic_unselect_small);
            recordBeans.get(position).setSelect(false);
        } else {
            cbSelect.setImageResource(R.drawable.ic_select_small);
            recordBeans.get(position).setSelect(true);
        }
        if (mListener != null)
            mListener.updateState();
    }

    /**
     * Deletes the video file, then the thumbnail whose path is derived from the video path. A
     * missing thumbnail is ignored, and any exception, such as one from a path too short for the
     * offsets used, is only logged.
     */
    private void deleteVideos(RecordBean recordBean) {

        String picturePath = recordBean.getFilePath();
        try {
            File delVideoFile = new File(picturePath);
            delVideoFile.delete();

            // 由视频路径推出对应缩略图的路径，一并删除
            StringBuffer stringBuffer = new StringBuffer();

            stringBuffer.append(picturePath);
            // The last three characters, the "mp4" extension, are replaced with the png string
            // resource.
            stringBuffer.replace(picturePath.length() - 3, picturePath.length(), getString(R.string.png));
            String filePath = stringBuffer.toString();

            StringBuffer stringBuffer1 = new StringBuffer();
            stringBuffer1.append(filePath);
            // The img string resource is inserted 24 characters before the end of that path to
            // form the thumbnail's location.
            stringBuffer1.insert(filePath.length() - 24, getString(R.string.img));
            String filePnegPath = stringBuffer1.toString();
            if (!TextUtils.isEmpty(filePnegPath)) {
                File delPngFile = new File(filePnegPath);
                if (delPngFile.exists()) {
                    delPngFile.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With isShow true the fragment enters edit mode: check marks and the delete bar appear, and
     * the button colour is refreshed. With false, all selections are cleared first, so none carry
     * into the next edit session. With no data it only shows the empty view and hides the bar.
     */
    @Override
    public void onEditChange(boolean isShow) {

        if (recordBeans != null && !recordBeans.isEmpty()) {
            if (!isShow) {
                onCancelSelected();
            }
            // The adapter or views may still be null if this arrives before onCreateView or
            // onActivityCreated, and the refresh is skipped then.
            if (mAdapter != null && tx_background != null) {
                mAdapter.setInEditPage(isShow);
                mAdapter.setShowSelect(isShow);
                mAdapter.notifyDataSetChanged();
                tx_background.setVisibility(isShow ? View.VISIBLE : View.GONE);
                if (isShow) {
                    update();
                }
            }
        } else {
            showEmpty(true);
            tx_background.setVisibility(View.GONE);
        }

    }

    public void setActivityUpdateListener(ActivityUpdateListener listener) {
        mListener = listener;
    }

    @Override
    public void onDestroy() {
        // Dropping the listener keeps later selection callbacks from reaching the activity after
        // destruction.
        mListener = null;
        if (executorService != null) {
            executorService.shutdownNow();
        }
        super.onDestroy();
    }

    @SuppressLint("NewApi")
    private String getVideoThumbnail(String filePath) {
        try {
            int start = filePath.lastIndexOf(File.separator);
            int end = filePath.lastIndexOf(".");
            // 获取缩略图的名字
            String bitName = filePath.substring(start + 1, end);
            // 获取缩略图的路径
            String picturePath = PathConfig.PATH_ROOT + AccountManager.getPhone() + getString(R.string.record_img);
            String imgfile = picturePath + File.separator + bitName + ".png";
            File bmpFile = new File(imgfile);
            if (!bmpFile.exists() || !bmpFile.isFile() || bmpFile.length() <= 0) {
                Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(filePath, 1);

                Bitmap thumbnail = ThumbnailUtils.extractThumbnail(bitmap, ComponentManager.mDensity * 100,
                        ComponentManager.mDensity * 70, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);

                Log.i("lx", "bitmap2" + ":" + thumbnail);

                if (thumbnail == null) {
                    thumbnail = BitmapFactory.decodeResource(getResources(),
                            R.drawable.file_name_empty_default_icon);
                }

                MyBitmapUtil.savePhoto(thumbnail, picturePath,
                        bitName);
            }

            return imgfile;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Switches between the empty view and the list, so one of them is visible and the other gone.
     */
    private void showEmpty(boolean isEmpty) {
        if (emptyView != null) {
            emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        }
        if (mListVeiw != null) {
            mListVeiw.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        }
    }

    private void showLoading(boolean isShow) {
        if (mLoading != null) {
            mLoading.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    private void setHintEdit() {
        tx_background.setVisibility(View.GONE);
    }


    /**
     * Counts the selected entries. An empty list shows a no-videos toast, and no selection shows a
     * select-first toast. Otherwise the confirmation dialog opens.
     */
    public void deleteVideos() {
        if (recordBeans.size() > 0) {
            int count = 0;
            for (RecordBean recordBean : recordBeans) {
                if (recordBean.isSelect()) {
                    count += 1;
                }
            }
            if (count > 0) {
                setDialog();
            } else {
                ToastUtil.showToast(getString(R.string.please_select_delete_files), 0);
            }
        } else {
            ToastUtil.showToast(getString(R.string.local_has_no_video_files), 0);
        }

    }

    /**
     * Builds a bottom-aligned, full-width confirmation dialog whose title includes the number of
     * selected videos. For example, three selected gives the video_delete_sure text, then 3, then
     * the file_delete_end text.
     */
    private void setDialog() {
        if (mDeleteDialog != null && mDeleteDialog.isShowing()) {
            mDeleteDialog.dismiss();
        }
        final View dialogCameraView = getLayoutInflater().inflate(R.layout.sure_delete_dialog, null);
        mDeleteDialog = new Dialog(getContext(), R.style.Bottom_Dialog);
        mDeleteDialog.setContentView(dialogCameraView);
        final TextView tv_cancel = dialogCameraView.findViewById(R.id.tv_cancel);
        final TextView tv_confirm = dialogCameraView.findViewById(R.id.tv_confirm);
        final TextView tv_title = dialogCameraView.findViewById(R.id.tv_title);
        int count = 0;
        for (RecordBean recordBean : recordBeans) {
            if (recordBean.isSelect()) {
                count += 1;
            }
        }
        tv_title.setText(getString(R.string.video_delete_sure) + count + getString(R.string.file_delete_end));
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDeleteDialog.dismiss();


            }
        });
        // 取消dialog 并删除文件
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removing through the iterator lets entries be dropped inside the loop without a
                // ConcurrentModificationException.
                Iterator<RecordBean> it = recordBeans.iterator();
                while (it.hasNext()) {
                    RecordBean recordBean = it.next();
                    if (recordBean.isSelect()) {
                        try {
                            deleteVideos(recordBean);
                            // An entry whose file still exists after the delete attempt stays in
                            // the list and keeps its selection.
                            if (new File(recordBean.getFilePath()).exists()) {
                                continue;
                            }
                            it.remove();
                            // A success toast is shown for each file removed.
                            ToastUtil.showShort(getString(R.string.vsaas_txtDeleteVideoSuccessful));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
                update();
                // When everything is deleted, the edit control is disabled and the cached
                // thumbnail directory is emptied.
                if (recordBeans.isEmpty()) {
                    activity.enableEdit(false);
                    //删除了所有的数据，清空本地缓存的截图
                    MyFileUtil.cleanDirectory(new File(PATH_ROOT + File.separator + PathConfig.ACCOUNT_NAME
                            + getString(R.string.record_img)));
                }

                update();
                mAdapter.notifyDataSetChanged();
                mDeleteDialog.dismiss();

            }
        });
        mDeleteDialog.setContentView(dialogCameraView);
        Window dialogWindow = mDeleteDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        lp.width = screenWidth;// 宽度
        // measure(0, 0) measures with an unspecified size, so the dialog height matches the
        // layout's natural content height.
        dialogCameraView.measure(0, 0);
        lp.height = dialogCameraView.getMeasuredHeight();
        // 透明度
        lp.alpha = 9f;
        dialogWindow.setAttributes(lp);
        mDeleteDialog.show();
    }

    /**
     * Single-item counterpart of setDialog, acting on the position reported by the adapter.
     */
    private void oneDialog(int position) {
        if (mDeleteDialog != null && mDeleteDialog.isShowing()) {
            mDeleteDialog.dismiss();
        }
        final View dialogCameraView = getLayoutInflater().inflate(R.layout.sure_delete_dialog, null);
        mDeleteDialog = new Dialog(getContext(), R.style.Bottom_Dialog);
        mDeleteDialog.setContentView(dialogCameraView);
        final TextView tv_cancel = dialogCameraView.findViewById(R.id.tv_cancel);
        final TextView tv_confirm = dialogCameraView.findViewById(R.id.tv_confirm);
        final TextView tv_title = dialogCameraView.findViewById(R.id.tv_title);
        tv_title.setText(getString(R.string.file_delete_one));
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDeleteDialog.dismiss();


            }
        });
        // 取消dialog 并删除文件
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bounds check ignores a position that no longer exists, for example position
                // 5 when only 5 entries remain; the dialog then stays open.
                if (recordBeans != null && position < recordBeans.size()) {
                    RecordBean recordBean = recordBeans.get(position);
                    deleteVideos(recordBean);
                    // Unlike the multi-delete path, the entry is removed whether or not the file
                    // was actually deleted.
                    recordBeans.remove(recordBeans.get(position));
                    if (CommonUtil.isNullOrEmpty(recordBeans)) {
                        activity.enableEdit(false);
                        setHintEdit();
                        //删除了所有的数据，清空本地缓存的截图
                        MyFileUtil.cleanDirectory(new File(PATH_ROOT + File.separator + PathConfig.ACCOUNT_NAME
                                + getString(R.string.record_img)));
                    }
                    mAdapter.notifyDataSetChanged();
                    mDeleteDialog.dismiss();
                }
            }
        });
        mDeleteDialog.setContentView(dialogCameraView);
        Window dialogWindow = mDeleteDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        lp.width = screenWidth;// 宽度
        dialogCameraView.measure(0, 0);
        lp.height = dialogCameraView.getMeasuredHeight();
        // 透明度
        lp.alpha = 9f;
        dialogWindow.setAttributes(lp);
        mDeleteDialog.show();
    }
    /**
     * Uses the grey icon and the black_title2 colour when nothing is selected, otherwise the
     * active icon and black_title1.
     */
    public void update() {

        if (isGreyShow()) {
            delete_videos_tv_new.setTextColor(getResources().getColor(R.color.black_title2));
            delete_videos_tv.setImageResource(R.drawable.tv_delete_gray);
        } else {
            delete_videos_tv_new.setTextColor(getResources().getColor(R.color.black_title1));
            delete_videos_tv.setImageResource(R.drawable.tv_delete);
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        // Cleared here so that a reload finishing while paused does not re-enable the activity's
        // edit control.
        isOnResume = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isOnResume = true;
    }
}
