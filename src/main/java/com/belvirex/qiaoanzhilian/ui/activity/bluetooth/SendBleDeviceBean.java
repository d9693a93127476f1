package com.belvirex.qiaoanzhilian.ui.activity.bluetooth;

/**
 * A device's BLE answer as the app reads it: the SDK bean (response, status_code, the ids and
 * pwderr of the Wi-Fi handover) plus the lock and status fields: query_usr_num, mac, id/uid, the
 * paged data (id, end, add_cnt, enc, data), firmware, model, volume, battery and reset state, and the
 * OTA fields (mtu, the packets to send again, install) and battery levels (ele_quantity, battery_percentage).
 */
public class SendBleDeviceBean extends com.belvirex.MYDeviceLinkCore.ble.bean.SendBleDeviceBean {
    private String query_usr_num;
    private String mac;
    private String id;
    private String uid;
    private String data;
    private String cmd;
    private String firmware_ver;
    private String model;
    private String binocular_lens_type;
    private String volume;
    private String pick_proof;
    private String battry;
    private String dev_reset;
    private String bind_state;
    private String end;
    private String add_cnt;
    private String enc;
    private String mtu;
    private String retry_index;
    private String install;
    private String ele_quantity;
    private String battery_percentage;

    public String getQuery_usr_num() { return query_usr_num; }
    public String getMac() { return mac; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getUid() { return uid; }
    public String getData() { return data; }
    public void setData(String data) { this.data = data; }
    public String getCmd() { return cmd; }
    public String getFirmware_ver() { return firmware_ver; }
    public String getModel() { return model; }
    public String getBinocular_lens_type() { return binocular_lens_type; }
    public String getVolume() { return volume; }
    public String getPick_proof() { return pick_proof; }
    public String getBattry() { return battry; }
    public String getDev_reset() { return dev_reset; }
    public void setEnd(String end) { this.end = end; }
    public void setAdd_cnt(String add_cnt) { this.add_cnt = add_cnt; }
    public void setEnc(String enc) { this.enc = enc; }
    public String getBind_state() { return bind_state; }
    public String getMtu() { return mtu; }
    /**
     * The packet numbers the lock asks for again ("retry_index=3,7,12", brackets and spaces allowed);
     * empty when it asked for none.
     */
    public java.util.List<Integer> getRetry_index() {
        java.util.List<Integer> list = new java.util.ArrayList<>();
        if (retry_index == null) return list;
        for (String part : retry_index.split("[^0-9]+")) {
            if (!part.isEmpty()) list.add(Integer.parseInt(part));
        }
        return list;
    }
    public String getInstall() { return install; }
    public String getEle_quantity() { return ele_quantity; }
    public String getBattery_percentage() { return battery_percentage; }
}
