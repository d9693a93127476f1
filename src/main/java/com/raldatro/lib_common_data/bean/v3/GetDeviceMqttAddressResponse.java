/*
 * Response listing MQTT addresses per device. Each DeviceMqttAddress holds a url, a device id and
 * two cluster ids. getMongoClusterId returns mongoClusterId, except that for one specific
 * application package, read through BasicApplication's context, an empty mongoClusterId falls back
 * to cluster_id.
 */
package com.raldatro.lib_common_data.bean.v3;

import android.text.TextUtils;

import com.belvirex.basic.app.BasicApplication;
import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;
import java.util.List;

public class GetDeviceMqttAddressResponse extends NewBaseHeader {

    /**
     * Null unless set or deserialized; public, so it can also be replaced directly.
     */
    public List<DeviceMqttAddress> device_mqtt_address;

    public List<DeviceMqttAddress> getDevice_mqtt_address() {
        return device_mqtt_address;
    }

    public void setDevice_mqtt_address(List<DeviceMqttAddress> device_mqtt_address) {
        this.device_mqtt_address = device_mqtt_address;
    }


    public static class DeviceMqttAddress implements Serializable {
        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getDevice_id() {
            return device_id;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        private String url;
        private String device_id;

        public String getCluster_id() {
            return cluster_id;
        }

        public void setCluster_id(String cluster_id) {
            this.cluster_id = cluster_id;
        }

        private String cluster_id;


        public String getMongoClusterId() {
            // The fallback applies only when the running package name matches this exact string.
            // In any other package, an empty or null mongoClusterId is returned unchanged.
            if ("com.belvirex.smarteye.lenovo".equals(BasicApplication.getAppContext().getPackageName())) {
                if (TextUtils.isEmpty(mongoClusterId)) {
                    return cluster_id;
                }
            }

            // Reached when the package differs or mongoClusterId has text; for example, a null
            // value in another package returns null rather than cluster_id.
            return mongoClusterId;
        }

        public void setMongoClusterId(String mongoClusterId) {
            this.mongoClusterId = mongoClusterId;
        }

        private String mongoClusterId;
    }


}
