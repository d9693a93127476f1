/*
 * Holds the server reply for the multi-screen device list: a header inherited from NewBaseHeader
 * plus one data payload. The payload carries a paging key, a multi-screen support flag and the
 * device rows. DataUtils reads each RowsDTO to work out its screen count and its SDK device type,
 * to diff old and new lists, and to filter rows by the four-screen selection flag. Rows compare
 * equal by deviceId alone, so list lookups, set membership and map keys treat two rows for the
 * same device as one, whatever their other fields hold.
 */
package com.belvirex.qiaoanzhilian.ui.activity.home_four_picture.beans;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.util.List;
import java.util.Objects;

/**
 * Top-level reply bean whose only added field is the payload, and that payload may be null.
 */
public class FourPicsResponse extends NewBaseHeader {

    /**
     * Stays null when the reply carries no payload, so callers must check before reading rows.
     */
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * One page of results: a key for fetching the next page, the support flag and the device rows.
     */
    public static class DataDTO {

        /**
         * Key to send for the following page; it is kept as an opaque string and never parsed
         * here.
         */
        private String nextStartRowKey;
        /**
         * Kept as a string rather than a boolean, so callers compare its text.
         */
        private String supportMultiScreen;
        /**
         * May be null; compareRowsDTOLists iterates both lists it is given without a null check.
         */
        private List<RowsDTO> rows;

        public String getNextStartRowKey() {
            return nextStartRowKey;
        }

        public void setNextStartRowKey(String nextStartRowKey) {
            this.nextStartRowKey = nextStartRowKey;
        }

        public String getSupportMultiScreen() {
            return supportMultiScreen;
        }

        public void setSupportMultiScreen(String supportMultiScreen) {
            this.supportMultiScreen = supportMultiScreen;
        }

        public List<RowsDTO> getRows() {
            return rows;
        }

        public void setRows(List<RowsDTO> rows) {
            this.rows = rows;
        }

        /**
         * One device entry; many flags are strings while others are real booleans, so each caller
         * must know which form a field uses.
         */
        public static class RowsDTO {

            private String allSelected;
            /**
             * The value 16 makes DataUtils treat the device as a double camera with two screens,
             * overriding deviceType.
             */
            private int binocularLensType;
            private String deviceId;
            private String deviceModel;
            private String deviceModelFilter;
            private String deviceName;
            /**
             * Copied into the SDK device info as the password, and left out of toString.
             */
            private String devicePwd;
            /**
             * DataUtils maps 3, 4, 5 and 8 to specific multi-lens types and screen counts, and any
             * other value to a single screen.
             */
            private int deviceType;
            private String fcPackageStatus;
            private String fcVasType;
            private boolean filterOpen;
            /**
             * selectDevs keeps only the rows whose flag matches the one it is asked for.
             */
            private boolean fourSelect;
            /**
             * isRebootDevice treats exactly "N" as offline; any other text, including null, counts
             * as not offline.
             */
            private String isOnline;
            private boolean lowPowerConsumption;
            private long mqttOfflineTime;
            /**
             * Only 1 selects the RTC program when converting; every other value selects TUTK.
             */
            private int p2pType;
            private String ptzHideMode;
            private String screenNo;
            private List<String> selectedScreenNos;
            private boolean sharing;
            private String solution;
            private String supportMultiMotor;
            private String videoOnOffEnable;
            /**
             * Passed to UtilsKt.isGlobalRtcDevice to set the global RTC flag on the converted
             * device.
             */
            private String xqVersion;

            public String getAllSelected() {
                return allSelected;
            }

            public void setAllSelected(String allSelected) {
                this.allSelected = allSelected;
            }

            public int getBinocularLensType() {
                return binocularLensType;
            }

            public void setBinocularLensType(int binocularLensType) {
                this.binocularLensType = binocularLensType;
            }

            public String getDeviceId() {
                return deviceId;
            }

            public void setDeviceId(String deviceId) {
                this.deviceId = deviceId;
            }

            public String getDeviceModel() {
                return deviceModel;
            }

            public void setDeviceModel(String deviceModel) {
                this.deviceModel = deviceModel;
            }

            public String getDeviceModelFilter() {
                return deviceModelFilter;
            }

            public void setDeviceModelFilter(String deviceModelFilter) {
                this.deviceModelFilter = deviceModelFilter;
            }

            public String getDeviceName() {
                return deviceName;
            }

            public void setDeviceName(String deviceName) {
                this.deviceName = deviceName;
            }

            public String getDevicePwd() {
                return devicePwd;
            }

            public void setDevicePwd(String devicePwd) {
                this.devicePwd = devicePwd;
            }

            public int getDeviceType() {
                return deviceType;
            }

            public void setDeviceType(int deviceType) {
                this.deviceType = deviceType;
            }

            public String getFcPackageStatus() {
                return fcPackageStatus;
            }

            public void setFcPackageStatus(String fcPackageStatus) {
                this.fcPackageStatus = fcPackageStatus;
            }

            public String getFcVasType() {
                return fcVasType;
            }

            public void setFcVasType(String fcVasType) {
                this.fcVasType = fcVasType;
            }

            public boolean isFilterOpen() {
                return filterOpen;
            }

            public void setFilterOpen(boolean filterOpen) {
                this.filterOpen = filterOpen;
            }

            public boolean isFourSelect() {
                return fourSelect;
            }

            public void setFourSelect(boolean fourSelect) {
                this.fourSelect = fourSelect;
            }

            public String getIsOnline() {
                return isOnline;
            }

            public void setIsOnline(String isOnline) {
                this.isOnline = isOnline;
            }

            public boolean isLowPowerConsumption() {
                return lowPowerConsumption;
            }

            public void setLowPowerConsumption(boolean lowPowerConsumption) {
                this.lowPowerConsumption = lowPowerConsumption;
            }

            public long getMqttOfflineTime() {
                return mqttOfflineTime;
            }

            public void setMqttOfflineTime(long mqttOfflineTime) {
                this.mqttOfflineTime = mqttOfflineTime;
            }

            public int getP2pType() {
                return p2pType;
            }

            public void setP2pType(int p2pType) {
                this.p2pType = p2pType;
            }

            public String getPtzHideMode() {
                return ptzHideMode;
            }

            public void setPtzHideMode(String ptzHideMode) {
                this.ptzHideMode = ptzHideMode;
            }

            public Object getScreenNo() {
                return screenNo;
            }

            public void setScreenNo(String screenNo) {
                this.screenNo = screenNo;
            }

            public List<String> getSelectedScreenNos() {
                return selectedScreenNos;
            }

            public void setSelectedScreenNos(List<String> selectedScreenNos) {
                this.selectedScreenNos = selectedScreenNos;
            }

            public boolean isSharing() {
                return sharing;
            }

            public void setSharing(boolean sharing) {
                this.sharing = sharing;
            }

            public String getSolution() {
                return solution;
            }

            public void setSolution(String solution) {
                this.solution = solution;
            }

            public String getSupportMultiMotor() {
                return supportMultiMotor;
            }

            public void setSupportMultiMotor(String supportMultiMotor) {
                this.supportMultiMotor = supportMultiMotor;
            }

            public String getVideoOnOffEnable() {
                return videoOnOffEnable;
            }

            public void setVideoOnOffEnable(String videoOnOffEnable) {
                this.videoOnOffEnable = videoOnOffEnable;
            }

            public String getXqVersion() {
                return xqVersion;
            }

            public void setXqVersion(String xqVersion) {
                this.xqVersion = xqVersion;
            }

            /**
             * Compares deviceId only, so rows differing in name, online state or screen numbers
             * are still equal; two rows with null ids are equal.
             */
            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (o == null || getClass() != o.getClass()) return false;
                RowsDTO rowsDTO = (RowsDTO) o;
                return Objects.equals(deviceId, rowsDTO.deviceId);
            }

            /**
             * Hashes deviceId alone, to stay consistent with equals.
             */
            @Override
            public int hashCode() {
                return Objects.hash(deviceId);
            }

            /**
             * Logs a subset of fields for debugging; the password, model, type and online fields
             * are not printed.
             */
            @Override
            public String toString() {
                return "RowsDTO{" +
                        "deviceId='" + deviceId + '\'' +
                        ", deviceName='" + deviceName + '\'' +
                        ", supportMultiMotor='" + supportMultiMotor + '\'' +
                        ", screenNo='" + screenNo + '\'' +
                        ", selectedScreenNos=" + selectedScreenNos +
                        ", ptzHideMode=" + ptzHideMode +
                        ", fcPackageStatus=" + fcPackageStatus +
                        ", fcVasType=" + fcVasType +
                        ", filterOpen=" + filterOpen +
                        ", mqttOfflineTime=" + mqttOfflineTime +
                        ", videoOnOffEnable=" + videoOnOffEnable +
                        ", allSelected=" + allSelected +
                        ", fourSelect=" + fourSelect +
                        '}';
            }
        }
    }
}
