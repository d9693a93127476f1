/*
 * Holds the BaseResponse fields plus a data part with the MQTT cluster id and broker URL. data and
 * its two strings stay null until set, so callers check them before use.
 */
package com.belvirex.biz_dm.bean;

import com.belvirex.sdk.http.bean.BaseResponse;

/** Answer of the phone MQTT parameters query: the broker cluster this user's phone talks to. */
public class UserMqttInfoResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String clusterId;
        private String mqttUrl;

        public String getClusterId() {
            return clusterId;
        }

        public void setClusterId(String clusterId) {
            this.clusterId = clusterId;
        }

        public String getMqttUrl() {
            return mqttUrl;
        }

        public void setMqttUrl(String mqttUrl) {
            this.mqttUrl = mqttUrl;
        }
    }
}
