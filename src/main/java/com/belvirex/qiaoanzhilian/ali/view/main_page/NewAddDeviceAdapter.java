/*
 * Shows the nearby devices found during network setup as a grid of cards, each with an icon and a
 * two-part name label. Devices come in through addDevice, which skips duplicates and collects
 * their appearance ids. For Bluetooth devices it then asks QueryDeviceShellImgPresenterImpl for
 * the shell images of all ids collected so far. The answer comes back through
 * queryDeviceShellImgSuccess, which writes each matching image URL onto the device object and
 * redraws the list. onBindViewHolder then loads that URL over the local drawable. A click hands
 * the device and its shown label to the registered OnItemClickListener.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.UrlChecker;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BLEDevice;
import com.raldatro.lib_common_data.bean.v3.QueryDeviceShellImgResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 用于展示配网设备列表
 */
public class NewAddDeviceAdapter extends RecyclerView.Adapter<NewAddDeviceAdapter.ViewHolder> implements QueryDeviceShellImgPresenter {
    /**
     * Rows in the order they were added. getBleDeviceList returns this same list rather than a
     * copy, so changes made by callers show up in the adapter without a notify call.
     */
    private List<BLEDevice> newAddDeviceBeans;
    private Context context;
    private OnItemClickListener mOnItemClickListener;
    private String TAG = "NewAddDeviceAdapter";
    /**
     * Appearance ids gathered from every added device. The whole list is sent in each image query.
     * Only clear() empties it; removeDevice leaves the ids in place.
     */
    private List<String> appearanceId;

    /**
     * Created with this adapter as its callback target, so request results come back to the
     * queryDeviceShellImg* methods below.
     */
    public QueryDeviceShellImgPresenterImpl queryDeviceShellImgPresenter;

    public NewAddDeviceAdapter(Context context) {
        this.context = context;
        newAddDeviceBeans = new ArrayList<>();
        appearanceId = new ArrayList<>();
        queryDeviceShellImgPresenter = new QueryDeviceShellImgPresenterImpl(this);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_new_add_devices_item, null);
        return new ViewHolder(view);
    }

    /**
     * Strips the first matching model prefix and splits off a parenthesised part onto a second
     * line. Example: "MQA-X1(abc)" becomes "X1(abc)", splits into ["X1", "abc)"], and shows
     * deviceName + "X1\n(abc)". Plain "X1" shows deviceName + "\n(X1)".
     */
    private void setDeviceNameUI(ViewHolder holder, String deviceName, String dname) {
        if (dname.contains("BQA-")) {
            dname = dname.replace("BQA-", "");
        } else if (dname.contains("MQA-")) {
            dname = dname.replace("MQA-", "");
        } else if (dname.contains("BQAA-")) {
            dname = dname.replace("BQAA-", "");
        } else if (dname.contains("DQAA-")) {
            dname = dname.replace("DQAA-", "");
        }

        // split uses a regex, so the parenthesis is escaped. Trailing empty pieces are dropped,
        // which leaves a single element when nothing follows "(".
        if (dname.contains("(")) {
            String[] dnameSplit = dname.split("\\(");
            if (dnameSplit.length > 1) {
                holder.tv_ble_name.setText(deviceName + dnameSplit[0] + "\n(" + dnameSplit[1]);
            } else {
                holder.tv_ble_name.setText(deviceName + "\n(" + dname + ")");
            }
        } else {
            // A name still holding a dash after stripping stays on one line right after the
            // generic label.
            if (dname.contains("-")) {
                holder.tv_ble_name.setText(deviceName + dname);
            } else {
                holder.tv_ble_name.setText(deviceName + "\n(" + dname + ")");
            }
        }
    }

    @SuppressLint({"SetTextI18n", "MissingPermission"})
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        View rl_top = holder.itemView.findViewById(R.id.rl_top);
        ViewGroup.LayoutParams layoutParams = rl_top.getLayoutParams();
        // Fewer than four devices get wider 100dp cards; four or more shrink to 80dp so more cards
        // fit.
        if (newAddDeviceBeans != null && newAddDeviceBeans.size() < 4) {
            layoutParams.width = CommonUtil.dp2px(100);
        } else {
            layoutParams.width = CommonUtil.dp2px(80);
        }
        // A recycled holder may still have a Glide load pending from another device. Clearing it
        // stops that image from landing on this row after the local drawable is set below.
        Glide.with(context).clear(holder.img_1);
        BLEDevice newAddDeviceBean = newAddDeviceBeans.get(position);
        String jlBlueName = newAddDeviceBean.getJlBlueName();
        // A non-empty jlBlueName wins over the Bluetooth and LAN names. In this branch no remote
        // shell image is loaded, so only the local drawable shows.
        if (!TextUtils.isEmpty(jlBlueName)) {
            String deviceName;
            if (jlBlueName.startsWith("MQA")) {
                // Device type 1 picks a different lock icon; any other type gets the default lock
                // drawable.
                if (newAddDeviceBean.getDeviceType() == 1) {
                    holder.img_1.setImageResource(R.drawable.ic_ble_lock_mbq_1);
                } else {
                    holder.img_1.setImageResource(R.drawable.ic_ble_lock_ma2_1);
                }
                deviceName = context.getString(R.string.lock_intelligent);
            } else {
                holder.img_1.setImageResource(R.drawable.ic_ble_1);
                deviceName = context.getString(R.string.ble_camera);
            }
            setDeviceNameUI(holder, deviceName, jlBlueName);
        } else {
            // Otherwise the advertised Bluetooth name is used, then the LAN search result, and
            // finally a blank label.
            if (newAddDeviceBean.getBluetoothDevice() != null && !TextUtils.isEmpty(newAddDeviceBean.getBluetoothDevice().getName())) {
                String dname = newAddDeviceBean.getBluetoothDevice().getName();
                String deviceName;
                if (dname.startsWith("MQA")) {
                    if (newAddDeviceBean.getDeviceType() == 1) {
                        holder.img_1.setImageResource(R.drawable.ic_ble_lock_mbq_1);
                    } else {
                        holder.img_1.setImageResource(R.drawable.ic_ble_lock_ma2_1);
                    }
                    deviceName = context.getString(R.string.lock_intelligent);
                } else if (dname.startsWith("DQA") || dname.startsWith("DQAA")) {
                    holder.img_1.setImageResource(R.drawable.ic_ble_doorbell);
                    deviceName = context.getString(R.string.txtDoorphone);
                } else {
                    holder.img_1.setImageResource(R.drawable.ic_ble_1);
                    deviceName = context.getString(R.string.ble_camera);
                }
                setDeviceNameUI(holder, deviceName, dname);
            } else if (newAddDeviceBean.getSearchResult() != null) {
                Log.d(TAG, "局域网数据：" + newAddDeviceBean.getSearchResult().toString());
                holder.img_1.setImageResource(R.drawable.ic_ble_1);
                String deviceName = context.getString(R.string.ble_camera);
                String dname = newAddDeviceBean.getSearchResult().getProduct_name();
                // An empty product name shows only the generic label.
                if (!TextUtils.isEmpty(dname)) {
                    setDeviceNameUI(holder, deviceName, dname);
                } else {
                    holder.tv_ble_name.setText(deviceName);
                }
            } else {
                holder.img_1.setImageResource(R.drawable.ic_ble_1);
                holder.tv_ble_name.setText("");
            }

            // A shell image URL written by queryDeviceShellImgSuccess replaces the local drawable.
            // The Bluetooth custom data is checked before the LAN result.
            if (newAddDeviceBean.getCustomData() != null && newAddDeviceBean.getCustomData().getDeviceUrl() != null) {
                Glide.with(context).load(newAddDeviceBean.getCustomData().getDeviceUrl()).into(holder.img_1);
            } else if (newAddDeviceBean.getSearchResult() != null && newAddDeviceBean.getSearchResult().getDeviceUrl() != null) {
                Glide.with(context).load(newAddDeviceBean.getSearchResult().getDeviceUrl()).into(holder.img_1);
            }
        }

        // The click handler captures this position's device and reads the label text at click
        // time, so the listener gets exactly what the card shows.
        holder.itemView.setTag(newAddDeviceBean);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(newAddDeviceBean, holder.tv_ble_name.getText().toString());
                }
            }
        });

    }

    /**
     * Ignores devices already present (by equals). Also ignores a Bluetooth result lacking a
     * device with a non-null name; LAN results (bleOrLan 1) are listed.
     */
    public void addDevice(BLEDevice newAddDeviceBean) {
        if (newAddDeviceBeans == null) {
            newAddDeviceBeans = new ArrayList<>();
        }

        if (appearanceId == null) {
            appearanceId = new ArrayList<>();
        }


        // Duplicates are found with List.contains, so this depends on how BLEDevice defines
        // equals.
        if (!newAddDeviceBeans.contains(newAddDeviceBean)) {
            // && binds tighter than ||, so a LAN entry (bleOrLan 1) is accepted without any
            // Bluetooth device. Any other entry needs a device with a non-null name.
            if (newAddDeviceBean.getBleOrLan() == 1 || newAddDeviceBean.getBluetoothDevice() != null && newAddDeviceBean.getBluetoothDevice().getName() != null) {
                newAddDeviceBeans.add(newAddDeviceBean);

                //获取了外观id就去查询图片
                if (newAddDeviceBean.getBleOrLan() == 0) {
                    if (newAddDeviceBean.getCustomData() != null && newAddDeviceBean.getCustomData().getAppearance_id() != null) {
                        appearanceId.add(newAddDeviceBean.getCustomData().getAppearance_id());
                    }
                    queryDeviceShellImg();
                } else if (newAddDeviceBean.getSearchResult() != null && newAddDeviceBean.getSearchResult().getAppearance_id() != null) {
                    appearanceId.add(newAddDeviceBean.getSearchResult().getAppearance_id());
                }


                Log.d(TAG, "addDevice设备");
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Clears both the rows and the collected appearance ids, so the next query starts from an
     * empty id list.
     */
    public void clear() {
        if (newAddDeviceBeans != null) {
            newAddDeviceBeans.clear();
        }

        if (appearanceId != null) {
            appearanceId.clear();
        }
        notifyDataSetChanged();
    }

    public List<BLEDevice> getBleDeviceList() {
        if (newAddDeviceBeans == null) {
            newAddDeviceBeans = new ArrayList<>();
        }
        return newAddDeviceBeans;
    }

    @Override
    public int getItemCount() {
        return newAddDeviceBeans.size();
    }

    /**
     * Sends the whole accumulated id list, not only the newest id, and does nothing while no ids
     * have been collected.
     */
    public void queryDeviceShellImg() {
        if (queryDeviceShellImgPresenter != null && appearanceId != null && appearanceId.size() > 0) {
            queryDeviceShellImgPresenter.queryDeviceShellImg(appearanceId);
        }
    }

    /**
     * Failures and business errors leave the devices unchanged, so cards keep their local
     * drawables.
     */
    @Override
    public void queryDeviceShellImgFailed() {

    }

    @Override
    public void queryDeviceShellImgError(String errorMsg) {

    }

    /**
     * Receives a map from appearance id to image URL. Each device looks up its id from custom data
     * (bleOrLan 0) or the LAN result (bleOrLan 1) and stores the URL on that same object. The
     * final notify makes onBindViewHolder load it.
     */
    @Override
    public void queryDeviceShellImgSuccess(QueryDeviceShellImgResponse response) {
        if (newAddDeviceBeans != null && newAddDeviceBeans.size() > 0) {
            if (response.getData() != null) {
                Map<String, String> data = response.getData();
                for (int i = 0; i < newAddDeviceBeans.size(); i++) {
                    String appearance_id = "";
                    if (newAddDeviceBeans.get(i).getCustomData() != null && newAddDeviceBeans.get(i).getBleOrLan() == 0) {
                        appearance_id = newAddDeviceBeans.get(i).getCustomData().getAppearance_id();
                    } else if (newAddDeviceBeans.get(i).getSearchResult() != null && newAddDeviceBeans.get(i).getBleOrLan() == 1) {
                        appearance_id = newAddDeviceBeans.get(i).getSearchResult().getAppearance_id();
                    }

                    if (data.containsKey(appearance_id)) {
                        String url = data.get(appearance_id);
                        Log.d(TAG, "找到匹配: Key=" + appearance_id + ", Value=" + url);
                        // A URL is stored only if it passes both checks. Otherwise the device
                        // keeps whatever URL it already had.
                        boolean url1 = UrlChecker.isUrl(url);
                        boolean imageUrl = UrlChecker.isImageUrl(url);
                        if (url1 && imageUrl) {
                            Log.d(TAG, "合法的URL");

                            if (newAddDeviceBeans.get(i).getCustomData() != null && newAddDeviceBeans.get(i).getBleOrLan() == 0) {
                                newAddDeviceBeans.get(i).getCustomData().setDeviceUrl(url);
                            } else if (newAddDeviceBeans.get(i).getSearchResult() != null && newAddDeviceBeans.get(i).getBleOrLan() == 1) {
                                newAddDeviceBeans.get(i).getSearchResult().setDeviceUrl(url);
                            }

                        } else {
                            Log.d(TAG, "外观id对应的url不是图片url");
                        }
                    } else {
                        Log.d(TAG, "未找到匹配的键: " + appearance_id);
                    }
                }
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Removal also goes by equals, and the device's appearance id stays in the collected list.
     */
    public void removeDevice(BLEDevice newAddDeviceBean) {
        if (newAddDeviceBeans != null && !newAddDeviceBeans.isEmpty()) {
            newAddDeviceBeans.remove(newAddDeviceBean);
            notifyDataSetChanged();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(BLEDevice bleDeviceBean, String ble);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Looks up the icon and label views once per inflated row so binding does not search the view
     * tree each time.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private AppCompatImageView img_1;
        private AppCompatTextView tv_ble_name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_ble_name = itemView.findViewById(R.id.tv_ble_name);
            img_1 = itemView.findViewById(R.id.img_1);
        }
    }
}
