/*
 * Result of a device location query. The position is nested in data: latitude and longitude kept
 * as strings, a coordinate-system code and an address text. error_code and error_msg have no
 * accessors in this class.
 */
package com.belvirex.common.bean.device;

import java.io.Serializable;

/**
 * 设备位置查询结果
 */
public class DeviceLocation implements Serializable {
    private QueryDeviceLocationResponse data;
    private String error_code;
    private String error_msg;

    public QueryDeviceLocationResponse getData() { return data; }
    public void setData(QueryDeviceLocationResponse data) { this.data = data; }

    /**
     * 经纬度（字符串），coordType 为坐标系：0 为 WGS-84，其他为已可直接显示的坐标
     */
    public static class QueryDeviceLocationResponse implements Serializable {
        private String latitude;
        private String longitude;
        private int coordType;
        /** The address of the position, as text. */
        private String location;

        /**
         * location has a getter but no setter, unlike the other fields of this type.
         */
        public String getLocation() { return location; }

        public String getLatitude() { return latitude; }
        public void setLatitude(String latitude) { this.latitude = latitude; }
        public String getLongitude() { return longitude; }
        public void setLongitude(String longitude) { this.longitude = longitude; }
        public int getCoordType() { return coordType; }
        public void setCoordType(int coordType) { this.coordType = coordType; }
    }
}
