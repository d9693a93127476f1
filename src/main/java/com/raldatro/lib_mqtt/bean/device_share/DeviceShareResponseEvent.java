/*
 * Holds a device-share answer in two layers. The outer bean keeps the envelope (cmd, cmd_type,
 * from_id, from_type) and requestParams as raw text. The nested RequestParamsBean gives the shape
 * of that text once it has been parsed: who the device is shared with, which device, and the
 * granted permission codes.
 */
package com.raldatro.lib_mqtt.bean.device_share;

import com.raldatro.lib_mqtt.event.ResponseEvent;
import java.io.Serializable;
import java.util.List;

public class DeviceShareResponseEvent implements Serializable, ResponseEvent {
    private int cmd;
    private String cmd_type;
    private String from_id;
    private String from_type;
    /**
     * This is stored as a String, not as a RequestParamsBean, so a reader has to parse it in a
     * second step of its own. A null value or text that is not JSON has to be dealt with in that
     * step.
     */
    private String requestParams;

    public int getCmd() {
        return cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public String getCmd_type() {
        return cmd_type;
    }

    public void setCmd_type(String cmd_type) {
        this.cmd_type = cmd_type;
    }

    public String getFrom_id() {
        return from_id;
    }

    public void setFrom_id(String from_id) {
        this.from_id = from_id;
    }

    public String getFrom_type() {
        return from_type;
    }

    public void setFrom_type(String from_type) {
        this.from_type = from_type;
    }

    public String getRequestParams() {
        return requestParams;
    }

    public void setRequestParams(String requestParams) {
        this.requestParams = requestParams;
    }

    /**
     * Only the parse of requestParams fills this bean; the outer bean never refers to it.
     */
    public static class RequestParamsBean implements Serializable {
        private String share_user;
        private String device_id;
        /**
         * This list of int codes may be null or empty when the key is missing or empty, and
         * nothing here guards against that.
         */
        private List<Integer> share_permissions;

        public String getShare_user() {
            return share_user;
        }

        public void setShare_user(String share_user) {
            this.share_user = share_user;
        }

        public String getDevice_id() {
            return device_id;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public List<Integer> getShare_permissions() {
            return share_permissions;
        }

        public void setShare_permissions(List<Integer> share_permissions) {
            this.share_permissions = share_permissions;
        }

    }

}
