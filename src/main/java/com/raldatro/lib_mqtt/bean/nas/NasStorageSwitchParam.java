/*
 * Holds a storage-switch request: command number, command type and an integer store_switch value,
 * which, like cmd_type, is private and reached only through its accessors; unset ints read as 0.
 */
package com.raldatro.lib_mqtt.bean.nas;

public class NasStorageSwitchParam {

    public int cmd;
    private String cmd_type;
    private int store_switch;

    public int getCmd() {
        return cmd;
    }

    public String getCmd_type() {
        return cmd_type;
    }

    public int getStore_switch() {
        return store_switch;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public void setCmd_type(String cmd_type) {
        this.cmd_type = cmd_type;
    }

    public void setStore_switch(int store_switch) {
        this.store_switch = store_switch;
    }
}
