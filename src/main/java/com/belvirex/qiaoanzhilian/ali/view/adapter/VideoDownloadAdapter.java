package com.belvirex.qiaoanzhilian.ali.view.adapter;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belvirex.biz_vas.utils.CloudImageLoader;
import com.belvirex.lib_common_ui.adapter.BaseViewHolder;
import com.belvirex.lib_common_ui.adapter.CommonBaseAdapter;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.download_helper.DownloadTask;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * Binds download tasks to rows showing a thumbnail, the task time, a status label and a progress
 * bar. The thumbnail is fetched through CloudImageLoader using the task's device id and password.
 * Click handlers are attached once per view holder in onCreateViewHolder. They report the holder's
 * current adapter position to an optional OnAdapterListener, separately for the delete icon and
 * for the whole row.
 */
public class VideoDownloadAdapter extends CommonBaseAdapter<DownloadTask> {

	/**
	 * Locale.ENGLISH keeps the formatted digits and separators independent of the device language.
	 */
	public final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
	private OnAdapterListener adapterListener;

	public VideoDownloadAdapter(Context ctx, List<DownloadTask> downLoadRecords) {
		super(ctx, downLoadRecords);
	}

	public void setAdapterListener(OnAdapterListener adapterListener) {
		this.adapterListener = adapterListener;
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_local_video_download;
	}

	@Override
	public void dataBinding(final BaseViewHolder holder, final int position, DownloadTask downLoadRecord) {

		ImageView imageView = ((ImageView) holder.getView(R.id.iv_record_picture));
		CloudImageLoader.getInstance().loadImage(downLoadRecord.getImageUrl(), imageView, downLoadRecord.getDeviceID(), downLoadRecord.getDevicePwd(), false);
		TextView tvName = (TextView) holder.getView(R.id.tv_reord_name);
		// The task time is passed as a Long, which the formatter treats as epoch milliseconds.
		tvName.setText(sdf.format(Long.valueOf(downLoadRecord.getTime())));
		TextView status = (TextView) holder.getView(R.id.tv_reord_long);
		// The grey colour is reset on every bind because the failed state turns the text red and
		// holders are recycled.
		status.setTextColor(status.getResources().getColor(R.color.C_7A_7A_7A));

		// 0 waiting, 1 downloading, 2 failed, 3 complete
		switch (downLoadRecord.getStatus()) {
			case 0:
				status.setText(R.string.wait_download);
				break;
			case 1:
				status.setText(R.string.downloading);
				break;
			case 2:
				status.setText(R.string.video_download_failure_click_try);
				status.setTextColor(status.getResources().getColor(R.color.color_fd0100));
				break;
			case 3:
				status.setText(R.string.download_success);
				break;
			default:
				break;
		}

		ProgressBar pb = (ProgressBar) holder.getView(R.id.progress_bar);

		Log.i("DownloadVideoMonitor", "downloadProcess:" + downLoadRecord.getProgress());
		// The animated setProgress(int, boolean) exists only from API 24 (N), so older versions
		// use the plain call.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			pb.setProgress(downLoadRecord.getProgress(), true);
		} else {
			pb.setProgress(downLoadRecord.getProgress());
		}
	}

	@Override
	public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The listeners are set here rather than in dataBinding so that each holder gets them once
		// and not on every rebind.
		final BaseViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);
		((ImageView)viewHolder.getView(R.id.img_delete)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The listener is optional, so clicks are ignored until setAdapterListener has
				// been called.
				if (adapterListener != null) {
					// The position is read at click time, so it follows the row after items are
					// inserted or removed.
					adapterListener.imgDeleteClick(viewHolder.getAdapterPosition());
				}
			}
		});

		viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (adapterListener != null) {
					adapterListener.onItemClickListener(viewHolder.getAdapterPosition());
				}
			}
		});
		return viewHolder;
	}



	/**
	 * Both callbacks receive the clicked row's adapter position.
	 */
	public interface OnAdapterListener {

		void imgDeleteClick(int pos);

		void onItemClickListener(int pos);
	}

}
