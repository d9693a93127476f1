/*
 * Backs a list view of nearby devices found over Bluetooth or the LAN, showing one icon and
 * display name per BLEDevice. Devices arrive through addDevice or addAllDevice. addDevice also
 * collects appearance ids and, for Bluetooth entries, sends the whole collected id list to
 * QueryDeviceShellImgPresenterImpl. The adapter is that presenter's callback: on success it writes
 * the matching image URLs into each device's CustomData or SearchResult and redraws. getView then
 * loads those URLs with Glide over the local icon it picked from the name prefix.
 */
package com.belvirex.qiaoanzhilian.ui.activity.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvirex.common.util.UrlChecker;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.QueryDeviceShellImgPresenter;
import com.belvirex.qiaoanzhilian.ali.view.main_page.QueryDeviceShellImgPresenterImpl;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.v3.QueryDeviceShellImgResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BleDevicesAdapter extends BaseAdapter implements QueryDeviceShellImgPresenter{

    private String TAG="BleDevicesAdapter";

    private Context context;
    private List<BLEDevice> list;
    /**
     * When true, every device whose name begins with "MQA-" is added. When false, only those with
     * status 0 are added.
     */
    private boolean showBindLock = true;
    /**
     * Ids are appended and never removed, and clear() leaves this list untouched. Later queries
     * therefore resend every id seen since the adapter was created, duplicates included.
     */
    private List<String> appearanceId;//外观id
    /**
     * Created with this adapter as its callback, so its results arrive in the queryDeviceShell*
     * methods below.
     */
    public QueryDeviceShellImgPresenterImpl queryDeviceShellImgPresenter;

    public BleDevicesAdapter(Context context) {
        this.context = context;
        this.list = new ArrayList<>();
        this.appearanceId = new ArrayList<>();
        this.queryDeviceShellImgPresenter = new QueryDeviceShellImgPresenterImpl(this);
    }

    /**
     * bluetoothName must be non-null. Only the first matching prefix is handled, and replace
     * removes every occurrence of it. For example, "BQA-1234" becomes "1234" and shows as
     * typeName + "(1234)". A remaining name that contains "(" or "-" is appended without added
     * brackets.
     */
    private void setDeviceNameUI(DeviceViewHolder deviceViewHolder, String typeName, String bluetoothName) {
        // 去掉前缀
        if (bluetoothName.contains("BQA-")) {
            bluetoothName = bluetoothName.replace("BQA-", "");
        }else if (bluetoothName.contains("MQA-")){
            bluetoothName = bluetoothName.replace("MQA-", "");
        }else if (bluetoothName.contains("BQAA-")){
            bluetoothName = bluetoothName.replace("BQAA-", "");
        }else if (bluetoothName.contains("DQAA-")){
            bluetoothName = bluetoothName.replace("DQAA-", "");
        }

        if (bluetoothName.contains("(")) {
            deviceViewHolder.tvDeviceName
                    .setText(typeName + bluetoothName);
        } else if (bluetoothName.contains("-")) {
            deviceViewHolder.tvDeviceName.setText(typeName + bluetoothName);
        } else {
            deviceViewHolder.tvDeviceName.setText(typeName + "(" + bluetoothName + ")");

        }
    }


    /**
     * Replaces the whole list with the given devices. Unlike addDevice, it collects no appearance
     * ids and starts no image query.
     */
    public void addAllDevice(List<BLEDevice> ble) {
        if (list != null) {
            list.clear();
            list.addAll(ble);
            notifyDataSetChanged();
        }
    }


    @SuppressLint("MissingPermission")
    public void addDevice(BLEDevice device){
        if (list==null)return;
        BluetoothDevice bluetoothDevice = device.getBluetoothDevice();
        if (bluetoothDevice.getName() != null) {
            // Names starting "MQA-" skip the contains check, so the same object can be added more
            // than once. All other names are added only once and only if non-empty.
            if (bluetoothDevice.getName().startsWith("MQA-")) {
                if (showBindLock || device.getDeviceStatus() == 0) {
                    list.add(device);
                }
            } else {
                if (!list.contains(device)) {
                    if (bluetoothDevice.getName() != null && !TextUtils.isEmpty(bluetoothDevice.getName())) {
                        list.add(device);
                    }
                }
            }
            if (appearanceId == null){
                appearanceId = new ArrayList<>();
            }
            // Runs whether or not the device was added above. Only the Bluetooth path, bleOrLan 0,
            // triggers a query, and that query covers every id collected so far. LAN ids are only
            // queued and go out with the next Bluetooth query.
            if (device.getBleOrLan() == 0){
                if (device.getCustomData() != null && device.getCustomData().getAppearance_id() != null){
                    appearanceId.add(device.getCustomData().getAppearance_id());
                }
                queryDeviceShellImg();
            } else{
                if (device.getSearchResult() != null && device.getSearchResult().getAppearance_id() != null){
                    appearanceId.add(device.getSearchResult().getAppearance_id());
                }
            }
        }
        notifyDataSetChanged();
    }

    public void clear()
    {
        if (list != null) {
            list.clear();
        }
        notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        // A null list counts as zero rows. The constructor always creates a list, so it is never
        // null unless replaced.
        return list==null?0:list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for positions at or past the end instead of throwing.
        return list==null?null:list.size()<=position?null:list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public List<BLEDevice> getList(){
        return list;
    }

    @SuppressLint({"SetTextI18n","MissingPermission"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DeviceViewHolder deviceViewHolder;
        // Inflates a new row only when there is no recycled view. Otherwise it reuses the holder
        // stored in the view's tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_ble_devices_item, null);
            deviceViewHolder = new DeviceViewHolder();
            deviceViewHolder.tvDeviceName = convertView.findViewById(R.id.tv_ble_name);
            deviceViewHolder.deviceImage = convertView.findViewById(R.id.img_1);

            convertView.setTag(deviceViewHolder);
        } else {
            deviceViewHolder = (DeviceViewHolder) convertView.getTag();
        }

        // Cancels any Glide load still pending on a recycled row, so an earlier device's image
        // cannot land on this one after the local icon is set.
        Glide.with(context).clear(deviceViewHolder.deviceImage);
        BLEDevice bleDevice = list.get(position);
        String jlBlueName = bleDevice.getJlBlueName();
        LogUtils.d("getJlBlueName",jlBlueName);
        // jlBlueName takes priority. Its "MQA" branch shows a lock, and any other name counts as a
        // camera; it has no doorbell branch, unlike the BluetoothDevice name below.
        if (!TextUtils.isEmpty(jlBlueName)){

            String typeName;
            if (jlBlueName.startsWith("MQA")){
                deviceViewHolder.deviceImage.setImageResource(bleDevice.getDeviceType() == 1?R.mipmap.ic_ble_lock_mbq:R.mipmap.ic_ble_lock_ma2);
                typeName = context.getString(R.string.lock_intelligent);
            } else{
                deviceViewHolder.deviceImage.setImageResource(R.mipmap.ic_ble);
                typeName = context.getString(R.string.ble_camera);
            }
            setDeviceNameUI(deviceViewHolder, typeName, jlBlueName);

        } else{
            String bluetoothName = bleDevice.getBluetoothDevice().getName();
            LogUtils.d("getBluetoothDevice",bluetoothName);
            String typeName = "";
            if (!TextUtils.isEmpty(bluetoothName)){
                // Example: "MQA-01" with deviceType 1 gets the alternate lock icon and the lock
                // label, "DQA-7" gets the doorbell icon, and any other name gets the camera icon.
                if (bluetoothName.startsWith("MQA")){
                    deviceViewHolder.deviceImage.setImageResource(bleDevice.getDeviceType() == 1?R.mipmap.ic_ble_lock_mbq:R.mipmap.ic_ble_lock_ma2);
                    typeName = context.getString(R.string.lock_intelligent);
                } else if (bleDevice.getBluetoothDevice().getName().startsWith("DQA") || bleDevice.getBluetoothDevice().getName().startsWith("DQAA")){
                    deviceViewHolder.deviceImage.setImageResource(R.mipmap.ic_ble_doorbell);
                    typeName = context.getString(R.string.txtDoorphone);
                } else {
                    deviceViewHolder.deviceImage.setImageResource(R.mipmap.ic_ble);
                    typeName = context.getString(R.string.ble_camera);
                }

                setDeviceNameUI(deviceViewHolder, typeName, bluetoothName);
            } else{
                // With no usable name, the row shows the generic icon and the literal text "NULL".
                deviceViewHolder.deviceImage.setImageResource(R.mipmap.ic_ble);
                deviceViewHolder.tvDeviceName.setText("NULL");
            }

        }

        // A stored image URL replaces the prefix-based icon. The CustomData URL wins over the
        // SearchResult URL. The URL is not checked against bleOrLan here.
        if (bleDevice.getCustomData() != null && bleDevice.getCustomData().getDeviceUrl() != null){
            Glide.with(context).load(bleDevice.getCustomData().getDeviceUrl()).into(deviceViewHolder.deviceImage);
        }else if (bleDevice.getSearchResult() != null && bleDevice.getSearchResult().getDeviceUrl() != null){
            Glide.with(context).load(bleDevice.getSearchResult().getDeviceUrl()).into(deviceViewHolder.deviceImage);
        }

        return convertView;
    }

    public class DeviceViewHolder {
        public ImageView deviceImage;
        public TextView tvDeviceName;
    }

    /**
     * Does nothing while no appearance id has been collected.
     */
    public void queryDeviceShellImg(){
        if (queryDeviceShellImgPresenter != null && appearanceId != null && appearanceId.size() > 0){
            queryDeviceShellImgPresenter.queryDeviceShellImg(appearanceId);
        }
    }

    @Override
    public void queryDeviceShellImgSuccess(QueryDeviceShellImgResponse queryDeviceShellImgResponse) {
        if (list != null && list.size() > 0 ){
            if (queryDeviceShellImgResponse.getData() != null){
                String value;
                Map<String, String> dataMap = queryDeviceShellImgResponse.getData();
                for (int i = 0;i<list.size(); i++){
                    String appearance_id = "";
                    if (list.get(i).getCustomData() != null && list.get(i).getBleOrLan() == 0){
                        appearance_id = list.get(i).getCustomData().getAppearance_id();
                    } else if (list.get(i).getSearchResult() != null && list.get(i).getBleOrLan() == 1){
                        appearance_id = list.get(i).getSearchResult().getAppearance_id();
                    }
                    // 检查key是否存在
                    if (dataMap.containsKey(appearance_id)) {
                        // 获取value
                        value = dataMap.get(appearance_id);
                        Log.d(TAG, "找到匹配: Key=" + appearance_id + ", Value=" + value);
                        if (UrlChecker.isUrl(value) && UrlChecker.isImageUrl(value)) {
                            Log.d(TAG, "合法的URL");
                            // 在这里处理图片URL的逻辑
                            if (list.get(i).getCustomData() != null && list.get(i).getBleOrLan() == 0){
                                list.get(i).getCustomData().setDeviceUrl(value);
                            } else if (list.get(i).getSearchResult() != null && list.get(i).getBleOrLan() == 1){
                                list.get(i).getSearchResult().setDeviceUrl(value);
                            }
                        } else {
                            Log.d(TAG, "外观id对应的url不是图片url");
                        }
                    } else {
                        Log.d(TAG, "未找到匹配的键: " + appearance_id);
                    }
                }
                // Redraws once after the loop, so getView can load every newly stored URL. This
                // happens even when nothing matched.
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public void queryDeviceShellImgFailed() {

    }

    @Override
    public void queryDeviceShellImgError(String msg) {

    }

    /**
     * Removes one matching element using the list's equals, which BLEDevice does not override, so
     * only the same instance is removed.
     */
    public void removeDevice(BLEDevice device) {
        if (list!=null&&!list.isEmpty()){
            list.remove(device);
            notifyDataSetChanged();
        }

    }

    /**
     * Changes only later addDevice calls. Devices already in the list stay.
     */
    public void showBindLock(boolean show) {
        showBindLock=show;
    }
}
