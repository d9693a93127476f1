/*
 * A bottom sheet that lists several face entries, each with an image, a name and a check mark;
 * tapping one dismisses the sheet and passes that entry to ClickListener.onSure. The adapter is a
 * field initializer, so it exists before the constructor body runs. It only binds rows after init
 * attaches it, and by then mDeviceInfo, which every row needs to load its image, has been set. The
 * back icon closes the sheet, and taps outside do not.
 */
package com.belvirex.qiaoanzhilian.ui.activity.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.belvirex.biz.utils.MessageImageLoader;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.lib_common_ui.adapter.CommonAdapter;
import com.belvirex.lib_common_ui.adapter.CommonViewHolder;
import com.belvirex.qiaoanzhilian.R;
import com.raldatro.lib_common_data.bean.MultiFaceInfo;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public class FaceMoreBottomDialog extends BottomSheetDialog {

    private Context context;
    private NewDeviceInfo mDeviceInfo;
    private ClickListener mClickListener;
    private List<MultiFaceInfo> mList;

    /**
     * The rows are bound only after setAdapter in init, so mDeviceInfo is already assigned when
     * bindData2ViewHolder first runs.
     */
    private CommonAdapter<MultiFaceInfo> mAdapter = new CommonAdapter<MultiFaceInfo>(R.layout.item_face_more) {
        @Override
        public void bindData2ViewHolder(MultiFaceInfo t, int position, @NonNull CommonViewHolder holder) {
            ImageView ivFace = holder.findViewById(R.id.iv_face);
            ImageView ivCheck = holder.findViewById(R.id.iv_check);
            TextView tvName = holder.findViewById(R.id.tv_name);

            // When unknown is 0, the known face's URL is used; any other value, such as 1, uses
            // the face file URL.
            String url = t.getUnknown() == 0 ? t.getKnown_face_url() : t.getFace_file_url();

            // The device id, the password and the lock-door flag go to the loader along with the
            // URL, so mDeviceInfo must be non-null.
            MessageImageLoader.getInstance().loadImage(
                    url,
                    ivFace,
                    mDeviceInfo.getDeviceid(),
                    mDeviceInfo.getDevicePasswd(),
                    DeviceConfig.isLockDoor(mDeviceInfo));

            tvName.setText(t.getFace_name());
            // The check mark only reflects the selected flag; this dialog never changes it.
            ivCheck.setSelected(t.isSelected());
        }
    };

    public FaceMoreBottomDialog(@NonNull Context context, NewDeviceInfo deviceInfo, List<MultiFaceInfo> multiFaceInfoList, ClickListener clickListener) {
        super(context, R.style.DialogTheme);
        this.mDeviceInfo = deviceInfo;
        this.context = context;
        this.mList = multiFaceInfoList;
        this.mClickListener = clickListener;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_face_bottom, null);

        setContentView(view);

        ImageView ivBack = view.findViewById(R.id.iv_backs);
        RecyclerView rvFace = view.findViewById(R.id.rv_face);

        ivBack.setOnClickListener(v -> dismiss());

        mAdapter.setDataList(mList);
        rvFace.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        rvFace.setAdapter(mAdapter);

        // The sheet is dismissed before the callback runs. The position and adapter arguments are
        // ignored. Null is returned in place of Unit.
        mAdapter.setOnItemClickListener(new Function3<Integer, MultiFaceInfo, CommonAdapter<MultiFaceInfo>, Unit>() {
            @Override
            public Unit invoke(Integer integer, MultiFaceInfo multiFaceInfo, CommonAdapter<MultiFaceInfo> multiFaceInfoCommonAdapter) {
                dismiss();
                if (mClickListener != null) {
                    mClickListener.onSure(multiFaceInfo);
                }
                return null;
            }
        });

        // Outside taps are ignored, so only the back icon, the back key or picking an item closes
        // the sheet.
        setCanceledOnTouchOutside(false);
    }

    public interface ClickListener {
        void onSure(MultiFaceInfo multiFaceInfo);
    }
}
