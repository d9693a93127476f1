package com.belvirex.MYDeviceLinkCore.ble.bean;

/**
 * The device's answer to the Wi-Fi settings over BLE: response 1 with status_code 0 (ready to bind,
 * with its TUTK id and id2 id) or -1 (already bound); pwderr tells of a wrong Wi-Fi password.
 */
public class SendBleDeviceBean {
    private String response;
    private String status_code;
    private String ble_keep_on;
    private String tutkid;
    private String id2_id;
    private String firmware_solution;
    private String pwderr;

    public String getResponse() { return response; }
    public void setResponse(String response) { this.response = response; }
    public String getStatus_code() { return status_code; }
    public void setStatus_code(String status_code) { this.status_code = status_code; }
    public String getBle_keep_on() { return ble_keep_on; }
    public void setBle_keep_on(String ble_keep_on) { this.ble_keep_on = ble_keep_on; }
    public String getTutkid() { return tutkid; }
    public void setTutkid(String tutkid) { this.tutkid = tutkid; }
    public String getId2_id() { return id2_id; }
    public void setId2_id(String id2_id) { this.id2_id = id2_id; }
    public String getFirmware_solution() { return firmware_solution; }
    public void setFirmware_solution(String firmware_solution) { this.firmware_solution = firmware_solution; }
    public String getPwderr() { return pwderr; }
    public void setPwderr(String pwderr) { this.pwderr = pwderr; }
}
