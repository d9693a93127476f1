package com.belvirex.androidmysdk.setting.globalListener.bean;

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttRespBean;

/**
 * A device's share state changed: the sharing user's id and the permissions granted.
 */
public class GetDeviceShareInfoResp extends PublicMqttRespBean {
    public String share_user_id;
    public String share_permission;

    public String getShare_user_id() {
        return share_user_id;
    }

    public String getShare_permission() {
        return share_permission;
    }

    /** "1": an owner invites this user; otherwise a user applies to this user's device. */
    public String type;
    /** The share was withdrawn: its dialog is dropped. */
    public boolean remove;
    public Data data;

    public String getType() {
        return type;
    }

    public boolean isRemove() {
        return remove;
    }

    public Data getData() {
        return data;
    }

    /** The share message the dialog is about. */
    public static class Data {
        public String msgId;
        public String requestParams;
        public String device_id;
        public String device_name;
        public String initiator_user_account;
        public String target_user_account;

        public String getMsgId() {
            return msgId;
        }

        public String getRequestParams() {
            return requestParams;
        }

        public String getDevice_id() {
            return device_id;
        }

        public String getDevice_name() {
            return device_name;
        }

        public String getInitiator_user_account() {
            return initiator_user_account;
        }

        public String getTarget_user_account() {
            return target_user_account;
        }
    }
}
