/*
 * Holds the values of a set-storage-path request: command number and type, the target node and an
 * integer delete_old_file value, with plain getters and setters.
 */
package com.raldatro.lib_mqtt.bean.nas;

public class NasSetStoragePathParam {

    public int cmd;
    private String cmd_type;
    /**
     * An int rather than a boolean, so it reads 0 until set; the class applies no range to it.
     */
    public int delete_old_file;
    public String node;

    public int getCmd() {
        return cmd;
    }

    public String getCmd_type() {
        return cmd_type;
    }

    public int getDelete_old_file() {
        return delete_old_file;
    }

    public String getNode() {
        return node;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public void setCmd_type(String cmd_type) {
        this.cmd_type = cmd_type;
    }

    public void setDelete_old_file(int delete_old_file) {
        this.delete_old_file = delete_old_file;
    }

    public void setNode(String node) {
        this.node = node;
    }
}
