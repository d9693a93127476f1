/*
 * Shows the pending video downloads in a list and keeps that list in step with
 * DownloadVideoMonitor. The fragment registers as the monitor's listener when its view is bound
 * and unregisters when the view is destroyed. Monitor callbacks add, remove or redraw entries in
 * mDownloadTaskList, which the adapter reads directly. The list is reloaded from the monitor on
 * the first bind and on each resume that follows a pause. Tapping an item either retries a failed
 * task or resumes downloading, and both paths first check the network and free space. A cancel-all
 * button on the host LocalVideoActivity removes the tasks after the user confirms.
 */
package com.belvirex.qiaoanzhilian.ali.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.basic.arch.BaseFragment;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.LocalVideoActivity;
import com.belvirex.qiaoanzhilian.ali.view.adapter.AdapterPositionLogger;
import com.belvirex.qiaoanzhilian.ali.view.adapter.VideoDownloadAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.download_helper.DownloadTask;
import com.belvirex.qiaoanzhilian.ui.activity.download_helper.DownloadVideoMonitor;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;

import java.util.ArrayList;
import java.util.List;

public class VideoDownloadFragment extends BaseFragment implements DownloadVideoMonitor.DownloadListener {
    private static final String TAG = "DownloadVideoMonitor";
    /**
     * The adapter holds this same list object, so every change to it must be followed by a notify
     * call or the RecyclerView will show stale rows.
     */
    private final List<DownloadTask> mDownloadTaskList = new ArrayList<>();
    public RecyclerView mListView;
    public Group emptyView;
    private VideoDownloadAdapter adapter;
    /**
     * Set in onPause and cleared in onResume, so only a resume that follows a pause forces a
     * reload.
     */
    private boolean isOnPause;

    /**
     * Stays true until the first load starts; only that first load may offer the resume-download
     * dialog.
     */
    private boolean firstLoad = true;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroyView() {
        // Unregistering before the view goes away stops monitor callbacks from touching the
        // adapter and list of a destroyed view.
        DownloadVideoMonitor.unRegisterDownLoadListener(this);
        super.onDestroyView();
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        mListView = rootView.findViewById(R.id.lv_record_view);
        emptyView = rootView.findViewById(R.id.group_no_data);
        adapter = new VideoDownloadAdapter(getContext(), mDownloadTaskList);
        mListView.setAdapter(adapter);

        // Registered after the adapter exists, because every callback calls an adapter notify
        // method.
        DownloadVideoMonitor.registerDownloadListener(this);
        adapter.setAdapterListener(new VideoDownloadAdapter.OnAdapterListener() {
            @Override
            public void imgDeleteClick(int position) {
                AdapterPositionLogger.logPosition(this, position);
                // The bounds check drops stale positions, for example a click that is handled
                // after the list has already shrunk.
                if (position >= 0 && position < mDownloadTaskList.size()) {
                    DownloadTask task = mDownloadTaskList.get(position);
                    if (task != null) {
                        DownloadVideoMonitor.removeTask(task);
                    }
                }
            }

            @Override
            public void onItemClickListener(int position) {
                if (position < mDownloadTaskList.size() && position >= 0) {
                    DownloadTask task = mDownloadTaskList.get(position);
                    if (task != null) {
                        // status 2: failed download, retry it
                        if (task.getStatus() == 2) {
                            // On a retry, the callback replaces the whole list with the tasks the
                            // monitor returns.
                            if (checkDownload()) {
                                DownloadVideoMonitor.retryDownload(task, downloadTasks -> {
                                    mDownloadTaskList.clear();
                                    mDownloadTaskList.addAll(downloadTasks);
                                    adapter.notifyDataSetChanged();
                                    return null;
                                });
                            }
                        } else {
                            if (checkDownload()) {
                                // Any status other than 2 only asks the monitor to carry on
                                // downloading; the tapped task is not passed.
                                DownloadVideoMonitor.postDownload();
                            }
                        }
                    }
                }
            }
        });
        // This call is not forced, so it loads only because firstLoad is still true on the first
        // bind.
        lazyLoad(false);
        setCancelClick();
    }

    private void lazyLoad(boolean isForce) {
        try {
            Log.i(TAG, "fragment lazyLoad1");
            if (isForce || firstLoad) {
                // The flag is captured before firstLoad is cleared, so the asynchronous callback
                // still knows this was the first load. Clearing it early also keeps the next
                // onResume from starting a second load unless a pause happened first.
                boolean isFirst = firstLoad;
                firstLoad = false;
                DownloadVideoMonitor.getDownloadTasks(downloadTasks -> {
                    mDownloadTaskList.clear();
                    mDownloadTaskList.addAll(downloadTasks);
                    adapter.notifyDataSetChanged();
                    showCancelBtn();
                    if (isFirst) {
                        showDownloadDialog();
                    }
                    return null;
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setCancelClick() {
        // The host must be a LocalVideoActivity or this cast throws; the null check only covers a
        // fragment that is not attached.
        LocalVideoActivity activity = (LocalVideoActivity) getActivity();
        if (activity != null) {
            activity.tvCancelAll.setOnClickListener(v -> {
                // When the user confirms, removeTasks receives the fragment's own list object
                // rather than a copy.
                DialogHelper.deleteBottomDialog(getActivity(),
                        getString(R.string.cancel_all_tips),
                        R.string.confirm_cancel,
                        R.string.this_time_not_cancel,
                        () -> DownloadVideoMonitor.removeTasks(mDownloadTaskList));
            });
        }
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_local_video;
    }

    @Override
    public void onStart(@NonNull DownloadTask task) {
        // Sets a starting progress of 5 before any progress callback arrives. The row is then
        // found with an equals-based lookup in the list.
        task.setProgress(5);
        int position = mDownloadTaskList.indexOf(task);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onProgress(@NonNull DownloadTask task) {
        int position = mDownloadTaskList.indexOf(task);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onSuccess(@NonNull DownloadTask task) {
        // A finished task leaves the pending list, and the host activity is asked to refresh its
        // local videos.
        mDownloadTaskList.remove(task);
        adapter.notifyDataSetChanged();
        showCancelBtn();
        if (getActivity() instanceof LocalVideoActivity) {
            ((LocalVideoActivity) getActivity()).updateLocalVideo();
        }
    }

    @Override
    public void onFailure(@NonNull DownloadTask task) {
        // Marks the task as failed (status 2), so a later tap on it goes to retryDownload.
        task.setStatus(2);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRemove(@NonNull List<DownloadTask> downloadTasks) {
        mDownloadTaskList.removeAll(downloadTasks);
        adapter.notifyDataSetChanged();
        showCancelBtn();
    }

    @Override
    public void onNewTask(@NonNull List<DownloadTask> downloadTasks) {
        mDownloadTaskList.addAll(downloadTasks);
        adapter.notifyDataSetChanged();
        showCancelBtn();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reload only after a real pause, or if the first load has not yet run.
        if (isOnPause || firstLoad) {
            lazyLoad(true);
        }
        isOnPause = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        isOnPause = true;
    }

    private void showDownloadDialog() {
        // The dialog appears only when the monitor's noAddTask flag is set and tasks exist. One
        // choice sets every task to status 2. The other, if the checks pass, resets the tasks to
        // 0, clears the flag and starts downloading.
        if (DownloadVideoMonitor.getNoAddTask().get()) {
            if (!mDownloadTaskList.isEmpty()) {
                DialogHelper.showHadDownloadTask(
                        getActivity(),
                        () -> changeTaskStatus(2),
                        () -> {
                            if (checkDownload()) {
                                changeTaskStatus(0);
                                DownloadVideoMonitor.getNoAddTask().set(false);
                                DownloadVideoMonitor.postDownload();
                            }
                        });
            }
        }
    }

    /**
     * Returns false and shows a toast when the device is offline. It returns false and shows a
     * warning dialog when PlayerUtil reports an available size below 300. Otherwise it returns
     * true.
     */
    private boolean checkDownload() {
        if (!NetworkUtil.isNetworkAvailable(getActivity())) {
            ToastUtil.showShort(R.string.pls_check_network);
            return false;
        }

        if (PlayerUtil.getAvailableSize() < 300L) {
            DialogHelper.showWarmingDialog(getActivity(), getString(R.string.no_space_for_download));
            return false;
        }
        return true;
    }

    /**
     * Overwrites the status of every task in the list, then redraws all rows.
     */
    private void changeTaskStatus(int status) {
        for (DownloadTask task : mDownloadTaskList) {
            task.setStatus(status);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The null checks let this run before the views are bound.
     */
    private void showEmpty(boolean hasEmpty) {
        if (emptyView != null) emptyView.setVisibility(hasEmpty ? View.VISIBLE : View.GONE);
        if (mListView != null) mListView.setVisibility(hasEmpty ? View.GONE : View.VISIBLE);
    }

    /**
     * Cancel-all is shown only when tasks exist and the host pager is not on page 0. The empty
     * state always follows whether the list is empty.
     */
    public void showCancelBtn() {
        LocalVideoActivity activity = (LocalVideoActivity) getActivity();
        if (activity != null) {
            if (!mDownloadTaskList.isEmpty() && activity.viewPager2.getCurrentItem() != 0) {
                activity.tvCancelAll.setVisibility(View.VISIBLE);
            } else {
                activity.tvCancelAll.setVisibility(View.GONE);
            }
        }
        showEmpty(mDownloadTaskList.isEmpty());
    }
}
