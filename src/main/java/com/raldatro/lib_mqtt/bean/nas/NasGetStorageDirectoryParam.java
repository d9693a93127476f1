/*
 * Holds the values of a get-storage-directory request: a numeric command, a command type, a node
 * and a samba name, each stored and returned through plain accessors with no checks.
 */
package com.raldatro.lib_mqtt.bean.nas;

public class NasGetStorageDirectoryParam {

    public int cmd;
    /**
     * Only cmd_type is private here; the other fields can also be read or assigned directly,
     * bypassing their setters.
     */
    private String cmd_type;
    public String node;
    public String samba_name;

    public int getCmd() {
        return cmd;
    }

    public String getCmd_type() {
        return cmd_type;
    }

    public String getNode() {
        return node;
    }

    public String getSamba_name() {
        return samba_name;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public void setCmd_type(String cmd_type) {
        this.cmd_type = cmd_type;
    }

    public void setNode(String node) {
        this.node = node;
    }

    public void setSamba_name(String samba_name) {
        this.samba_name = samba_name;
    }
}
