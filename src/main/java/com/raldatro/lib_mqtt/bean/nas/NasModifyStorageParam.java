/*
 * Holds the values of a storage-modify request: command number and type, a samba share name, and
 * the user name and password for it, all set and read through accessors that store exactly what
 * they are given.
 */
package com.raldatro.lib_mqtt.bean.nas;

public class NasModifyStorageParam {

    public int cmd;
    /**
     * Only cmd_type is private; the other fields can also be read or assigned directly without the
     * accessors.
     */
    private String cmd_type;
    public String samba_name;
    public String samba_user_name;
    public String samba_user_passwd;

    public int getCmd() {
        return cmd;
    }

    public String getCmd_type() {
        return cmd_type;
    }

    public String getSamba_name() {
        return samba_name;
    }

    public String getSamba_user_name() {
        return samba_user_name;
    }

    public String getSamba_user_passwd() {
        return samba_user_passwd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public void setCmd_type(String cmd_type) {
        this.cmd_type = cmd_type;
    }

    public void setSamba_name(String samba_name) {
        this.samba_name = samba_name;
    }

    public void setSamba_user_name(String samba_user_name) {
        this.samba_user_name = samba_user_name;
    }

    public void setSamba_user_passwd(String samba_user_passwd) {
        this.samba_user_passwd = samba_user_passwd;
    }
}
