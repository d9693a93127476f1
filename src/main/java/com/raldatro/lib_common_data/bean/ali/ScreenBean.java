/*
 * Groups call targets for a screen into four lists, split by left or right side and by whether
 * each entry is a device or an account. Lists are exposed both as public fields and through
 * getters and setters that return and store the same reference, and each list stays null when its
 * key is absent.
 */
package com.raldatro.lib_common_data.bean.ali;

import java.io.Serializable;
import java.util.List;

public class ScreenBean implements Serializable {

    /**
     * Public fields: assigning a list directly has the same effect as the matching setter.
     */
    public List<DeviceInfo> left_call_device;
    public List<DeviceInfo> right_call_device;
    public List<AccountInfo> left_call_account;
    public List<AccountInfo> right_call_account;

    public List<DeviceInfo> getLeft_call_device() {
        return left_call_device;
    }

    public void setLeft_call_device(List<DeviceInfo> left_call_device) {
        this.left_call_device = left_call_device;
    }

    public List<DeviceInfo> getRight_call_device() {
        return right_call_device;
    }

    public void setRight_call_device(List<DeviceInfo> right_call_device) {
        this.right_call_device = right_call_device;
    }

    public List<AccountInfo> getLeft_call_account() {
        return left_call_account;
    }

    public void setLeft_call_account(List<AccountInfo> left_call_account) {
        this.left_call_account = left_call_account;
    }

    public List<AccountInfo> getRight_call_account() {
        return right_call_account;
    }

    public void setRight_call_account(List<AccountInfo> right_call_account) {
        this.right_call_account = right_call_account;
    }

    /**
     * Static nested, so entries need no enclosing ScreenBean; Serializable so the lists can be
     * written with the outer bean.
     */
    public static class DeviceInfo implements Serializable{
        private String device_id;
        private String device_name;

        public String getDevice_id() {
            return device_id;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public String getDevice_name() {
            return device_name;
        }

        public void setDevice_name(String device_name) {
            this.device_name = device_name;
        }
    }

    /**
     * Holds one account string per entry; null if absent.
     */
    public static class AccountInfo implements Serializable{
        private String account;

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }
    }
}
