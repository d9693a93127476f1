/*
 * Carries the reply to a storage-directory query: command and sender fields, a status code and a
 * list of directory entries. As a ResponseEvent it can be passed wherever that type is expected.
 * The nested DirectoryListBean holds one entry's name and node plus a selection flag that callers
 * can set.
 */
package com.raldatro.lib_mqtt.bean.nas;

import com.raldatro.lib_mqtt.event.ResponseEvent;

import java.util.List;

public class NasGetStorageDirectoryResponseEvent implements ResponseEvent {

    private int cmd;
    private String cmd_type;
    /**
     * Stays null until setDirectory_list is called; the getter returns the stored list itself, so
     * changes made through it change this event's list.
     */
    private List<DirectoryListBean> directory_list;
    private String from_id;
    private String from_type;
    private int status;

    public int getCmd() {
        return cmd;
    }

    public String getCmd_type() {
        return cmd_type;
    }

    public List<DirectoryListBean> getDirectory_list() {
        return directory_list;
    }

    public String getFrom_id() {
        return from_id;
    }

    public String getFrom_type() {
        return from_type;
    }

    public int getStatus() {
        return status;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public void setCmd_type(String cmd_type) {
        this.cmd_type = cmd_type;
    }

    public void setDirectory_list(List<DirectoryListBean> directory_list) {
        this.directory_list = directory_list;
    }

    public void setFrom_id(String from_id) {
        this.from_id = from_id;
    }

    public void setFrom_type(String from_type) {
        this.from_type = from_type;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class DirectoryListBean {
        private String directory_name;
        private String node;
        /**
         * Public and false by default; writing it directly has the same effect as setSelect, and
         * isSelect() reads the same value back.
         */
        public boolean isSelect;

        public String getDirectory_name() {
            return directory_name;
        }

        public String getNode() {
            return node;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setDirectory_name(String directory_name) {
            this.directory_name = directory_name;
        }

        public void setNode(String node) {
            this.node = node;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }
}
