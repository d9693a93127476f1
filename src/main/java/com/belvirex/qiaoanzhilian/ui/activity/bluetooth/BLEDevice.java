/*
 * Holds one device found in a scan. The Bluetooth path fills BluetoothDevice, signal strength and
 * CustomData, and the LAN path fills a SearchResult. BleDevicesAdapter reads bleOrLan to decide
 * which of the two carries the appearance id and the image URL. It writes a resolved image URL
 * back into that part, so a BLEDevice changes after it has been added to the list. Numeric fields
 * that start at -1 mark "not set" until a setter runs.
 */
package com.belvirex.qiaoanzhilian.ui.activity.bluetooth;

import android.bluetooth.BluetoothDevice;

import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;

import java.util.Objects;

public class BLEDevice {

    private BluetoothDevice bluetoothDevice;
    private String jlMac;
    private String deviceId;

    /**
     * Starts at -1. The adapter shows the alternate lock icon only when this is exactly 1.
     */
    private int deviceType = -1;

    private int showType;

    /**
     * Starts at -1. For names beginning "MQA-", the adapter adds the device when bind locks are
     * hidden only if this is 0.
     */
    private int deviceStatus = -1;

    /**
     * Starts at -1 and is only stored and returned here.
     */
    private int customizeType = -1;

    private String tempName;

    private int RSSI;

    private CustomData customData;

    /**
     * The adapter treats 0 as the Bluetooth path, using CustomData, and 1 as the LAN path, using
     * SearchResult. The default is 0, so a device counts as Bluetooth until this is set.
     */
    private int bleOrLan;

    /**
     * When non-empty, the adapter builds the shown name and icon from this in place of the
     * BluetoothDevice name.
     */
    private String jlBlueName;

    /**
     * Public as well as reachable through the getter and setter, so it can be changed without
     * either.
     */
    public SearchResult searchResult;

    public BLEDevice() {
    }

    public int getBleOrLan() {
        return bleOrLan;
    }

    public BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }

    public CustomData getCustomData() {
        return customData;
    }

    public int getCustomizeType() {
        return customizeType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getDeviceStatus() {
        return deviceStatus;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public String getJlBlueName() {
        return jlBlueName;
    }

    public String getJlMac() {
        return jlMac;
    }

    public int getRSSI() {
        return RSSI;
    }

    public SearchResult getSearchResult() {
        return searchResult;
    }

    public int getShowType() {
        return showType;
    }

    public String getTempName() {
        return tempName;
    }

    /**
     * Combines jlMac, deviceId and the hash of customData, which covers only its two MAC strings.
     * Writing a device URL into customData therefore leaves this hash unchanged.
     */
    @Override
    public int hashCode() {
        return Objects.hash(jlMac, deviceId, customData);
    }

    public void setBleOrLan(int bleOrLan) {
        this.bleOrLan = bleOrLan;
    }

    public void setBluetoothDevice(BluetoothDevice bluetoothDevice) {
        this.bluetoothDevice = bluetoothDevice;
    }

    public void setCustomData(CustomData customData) {
        this.customData = customData;
    }

    public void setCustomizeType(int customizeType) {
        this.customizeType = customizeType;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceStatus(int deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setJlBlueName(String jlBlueName) {
        this.jlBlueName = jlBlueName;
    }

    public void setJlMac(String jlMac) {
        this.jlMac = jlMac;
    }

    public void setRSSI(int RSSI) {
        this.RSSI = RSSI;
    }

    public void setSearchResult(SearchResult searchResult) {
        this.searchResult = searchResult;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setTempName(String tempName) {
        this.tempName = tempName;
    }

    /**
     * Used for a raw scan hit: only the Bluetooth device and signal strength are set. customData
     * and searchResult stay null, and the -1 defaults stay in place.
     */
    public BLEDevice(BluetoothDevice bluetoothDevice, int RSSI) {
        this.bluetoothDevice = bluetoothDevice;
        this.RSSI = RSSI;
    }

    /**
     * LAN search details for one device: address and port, platform, ownership, MAC, product and
     * model names, appearance id and image URL. Most fields are public and also have getters and
     * setters.
     */
    public static class SearchResult{
        public int platform;

        public com.aliyun.alink.business.devicecenter.api.add.DeviceInfo mInfo;

        public String UID;
        public String IP;
        public int Port;

        /**
         * isOwner defaults to 0 and owner to a non-null string, so their getters return these
         * until a setter or direct assignment changes them.
         */
        public int isOwner = 0;

        public String owner = "";
        public String szMacAddr;
        public String product_name;
        public String system_model;
        /**
         * The adapter uses this as the lookup key in the shell-image response when bleOrLan is 1.
         */
        private String appearance_id;//外观id

        /**
         * Stays null until the adapter stores an image URL that has passed its URL checks. getView
         * then loads it over the local icon.
         */
        private String deviceUrl;//设备图片

        /**
         * The short constructor leaves the MAC, product, model and appearance id null. A result
         * built this way adds no appearance id to the adapter's query list.
         */
        public SearchResult(String UID, String IP, int port,int platform) {
            this.UID = UID;
            this.IP = IP;
            Port = port;
            this.platform = platform;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof com.belvirex.common.bean.base.SearchResult)) return false;
            com.belvirex.common.bean.base.SearchResult that = (com.belvirex.common.bean.base.SearchResult) o;
            return Objects.equals(UID, that.UID);
        }

        public String getAppearance_id() {
            return appearance_id;
        }

        public String getDeviceUrl() {
            return deviceUrl;
        }

        public String getIP() {
            return IP;
        }

        public int getIsOwner() {
            return isOwner;
        }

        public String getOwner() {
            return owner;
        }

        public int getPlatform() {
            return platform;
        }

        public int getPort() {
            return Port;
        }

        public String getProduct_name() {
            return product_name;
        }

        public String getSystem_model() {
            return system_model;
        }

        public String getSzMacAddr() {
            return szMacAddr;
        }

        public String getUID() {
            return UID;
        }

        public DeviceInfo getmInfo() {
            return mInfo;
        }

        public void setAppearance_id(String appearance_id) {
            this.appearance_id = appearance_id;
        }

        /**
         * Assigns the same field as setmInfo, so the two setters are interchangeable.
         */
        public void setDeviceInfo(DeviceInfo mInfo) {
            this.mInfo = mInfo;
        }

        public void setDeviceUrl(String deviceUrl) {
            this.deviceUrl = deviceUrl;
        }

        public void setIP(String IP) {
            this.IP = IP;
        }

        public void setIsOwner(int isOwner) {
            this.isOwner = isOwner;
        }

        public void setOwner(String owner) {
            this.owner = owner;
        }

        public void setPlatform(int platform) {
            this.platform = platform;
        }

        public void setPort(int port) {
            Port = port;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public void setSystem_model(String system_model) {
            this.system_model = system_model;
        }

        public void setSzMacAddr(String szMacAddr) {
            this.szMacAddr = szMacAddr;
        }

        public void setUID(String UID) {
            this.UID = UID;
        }

        public void setmInfo(DeviceInfo mInfo) {
            this.mInfo = mInfo;
        }

        /**
         * Includes every field, mInfo among them, so the output is only as readable as that
         * object's own toString.
         */
        @Override
        public String toString() {
            return "SearchResult{" +
                    "platform=" + platform +
                    ", mInfo=" + mInfo +
                    ", UID='" + UID + '\'' +
                    ", IP='" + IP + '\'' +
                    ", Port=" + Port +
                    ", isOwner=" + isOwner +
                    ", owner='" + owner + '\'' +
                    ", szMacAddr='" + szMacAddr + '\'' +
                    ", product_name='" + product_name + '\'' +
                    ", system_model='" + system_model + '\'' +
                    ", appearance_id='" + appearance_id + '\'' +
                    ", deviceUrl='" + deviceUrl + '\'' +
                    '}';
        }

        /**
         * Sets everything except ownership, mInfo and deviceUrl. deviceUrl is filled later by the
         * adapter.
         */
        public SearchResult(String UID, String IP, int port, int platform, String szMacAddr, String product_name, String system_model, String appearance_id) {
            this.UID = UID;
            this.IP = IP;
            Port = port;
            this.platform = platform;
            this.szMacAddr = szMacAddr;
            this.product_name = product_name;
            this.system_model = system_model;
            this.appearance_id = appearance_id;
        }
    }

    /**
     * Bluetooth-side details: an offline flag, the BLE MAC and device MAC, the appearance id used
     * for the image lookup, and the resolved image URL.
     */
    public static class CustomData{
        private int bleOffline;
        private String bleMac;
        private String deviceMac;
        private String appearance_id;//外观id
        /**
         * Set by the adapter when bleOrLan is 0 and the lookup returns an image URL. getView
         * prefers this over the SearchResult URL.
         */
        private String deviceUrl;//设备图片

        public CustomData(int bleOffline, String bleMac, String deviceMac, String appearance_id) {
            this.bleOffline = bleOffline;
            this.bleMac = bleMac;
            this.deviceMac = deviceMac;
            this.appearance_id = appearance_id;
        }

        /**
         * Leaves appearance_id null, so addDevice queues no id for this device and the shell-image
         * lookup falls back to the key "".
         */
        public CustomData(int bleOffline, String bleMac, String deviceMac) {
            this.bleOffline = bleOffline;
            this.bleMac = bleMac;
            this.deviceMac = deviceMac;
        }

        public String getAppearance_id() {
            return appearance_id;
        }

        public String getBleMac() {
            return bleMac;
        }

        public int getBleOffline() {
            return bleOffline;
        }

        public String getDeviceMac() {
            return deviceMac;
        }

        public String getDeviceUrl() {
            return deviceUrl;
        }

        /**
         * Hashes only the two MAC strings. The offline flag, appearance id and URL can change
         * without changing the hash.
         */
        @Override
        public int hashCode() {
            return Objects.hash(bleMac, deviceMac);
        }

        public void setAppearance_id(String appearance_id) {
            this.appearance_id = appearance_id;
        }

        public void setBleMac(String bleMac) {
            this.bleMac = bleMac;
        }

        public void setBleOffline(int bleOffline) {
            this.bleOffline = bleOffline;
        }

        public void setDeviceMac(String deviceMac) {
            this.deviceMac = deviceMac;
        }

        public void setDeviceUrl(String deviceUrl) {
            this.deviceUrl = deviceUrl;
        }
    }


}
