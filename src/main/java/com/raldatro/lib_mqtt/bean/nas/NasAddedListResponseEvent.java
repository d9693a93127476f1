/*
 * Holds the device's list of added Samba shares, each with a name, path and ip kept as plain
 * strings.
 */
package com.raldatro.lib_mqtt.bean.nas;

import com.raldatro.lib_mqtt.event.ResponseEvent;
import java.io.Serializable;
import java.util.List;

public class NasAddedListResponseEvent implements Serializable, ResponseEvent {
    /**
     * This is the only field, with no cmd or status, so the bean alone does not say which command
     * it answers. The list is null when the key is missing.
     */
    private List<SambaBean> samba_list;

    public List<SambaBean> getSamba_list() {
        return samba_list;
    }

    public void setSamba_list(List<SambaBean> samba_list) {
        this.samba_list = samba_list;
    }

    /**
     * ip and path are separate strings, and building a full share address from them is left to the
     * reader.
     */
    public static class SambaBean implements Serializable {
        private String name;
        private String path;
        private String ip;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

    }

}
