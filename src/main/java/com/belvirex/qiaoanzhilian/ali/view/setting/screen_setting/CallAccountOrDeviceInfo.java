/*
 * Serializable row model that holds either an account or a device identity, plus a check flag and
 * a delete flag. Equality and hashing use only device_id and account. Two entries that differ only
 * in name, user_id or flags are therefore equal, and they land in the same hash bucket.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.screen_setting;

import java.io.Serializable;
import java.util.Objects;

public class CallAccountOrDeviceInfo implements Serializable {
    private String device_id;
    private String account;
    /**
     * Read and written by AddAccountsAdapter to draw and toggle the check icon.
     */
    private boolean isCheck;
    private boolean isDelete;
    private String device_name;
    private String user_id;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        CallAccountOrDeviceInfo accountOrDeviceInfo = (CallAccountOrDeviceInfo) obj;
        // Objects.equals counts two nulls as equal. So two entries with null device_id and the
        // same account are equal, for example two account-only rows.
        return Objects.equals(device_id, accountOrDeviceInfo.device_id) &&
                Objects.equals(account, accountOrDeviceInfo.account);
    }

    public String getAccount() {
        return account;
    }

    public String getDevice_id() {
        return device_id;
    }

    public String getDevice_name() {
        return device_name;
    }

    public String getUser_id() {
        return user_id;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields as equals, so equal entries get equal hashes in sets and
        // maps.
        return Objects.hash(device_id, account);
    }

    public boolean isCheck() {
        return isCheck;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
