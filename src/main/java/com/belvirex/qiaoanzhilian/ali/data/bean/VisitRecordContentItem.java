/*
 * Holds one visit record: who acted on which device, when, and what kind of operation it was. Some
 * getters turn a null field into an empty string, and getOperationTypeStr maps the operation type
 * code to a fixed Chinese label. The other getters return the raw field, which may be null.
 * getItemType reports 1 for every instance.
 */
package com.belvirex.qiaoanzhilian.ali.data.bean;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class VisitRecordContentItem extends QuickMultipleEntity implements Serializable {

    private String id;
    private String date;
    private String dateHour;
    private String dateWeek;
    private String operatorAccount;
    private String operationTime;
    private String deviceAliasName;
    private String operationType;//1观看直播 2观看录像回放 3观看云存储 4使用语音对讲 5使用云台控制 6查看报警消息
    private String ownerAccount;
    private String ownerId;
    private String deviceId;
    private String userId;
    private String operatorId;

    public String getDate() {
        return date;
    }

    @NonNull
    public String getDateHour() {
        // Writes the empty string back into the field, so after the first call the field itself is
        // no longer null and later calls skip this branch.
        if (dateHour == null) {
            dateHour = "";
        }
        return dateHour;
    }

    public String getDateWeek() {
        return dateWeek;
    }

    public String getDeviceAliasName() {
        return deviceAliasName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getId() {
        return id;
    }

    @NonNull
    public String getOperationTime() {
        if (operationTime == null) {
            operationTime = "";
        }
        return operationTime;
    }

    @NonNull
    public String getOperationType() {
        if (operationType == null) {
            operationType = "";
        }
        return operationType;
    }

    /**
     * Compares the code with "1" to "6" in turn and returns the matching label. Because
     * getOperationType never returns null, a missing code gives the empty label, not an exception.
     * For example, "3" returns the cloud storage video label, while "7" or an unset type returns
     * "". Label 3 here adds the word for video compared with the field's own comment.
     */
    public String getOperationTypeStr() {
        if (getOperationType().equals("1")) {
            return "观看直播";
        } else if (getOperationType().equals("2")) {
            return "观看录像回放";
        } else if (getOperationType().equals("3")) {
            return "观看云存储视频";
        } else if (getOperationType().equals("4")) {
            return "使用语音对讲";
        } else if (getOperationType().equals("5")) {
            return "使用云台控制";
        } else if (getOperationType().equals("6")) {
            return "查看报警消息";
        } else {
            return "";
        }
    }

    public String getOperatorAccount() {
        return operatorAccount;
    }

    @NonNull
    public String getOperatorId() {
        // Unlike getDateHour, this returns "" without storing it, so the field stays null.
        return operatorId == null ? "" : operatorId;
    }

    public String getOwnerAccount() {
        return ownerAccount;
    }

    @NonNull
    public String getOwnerId() {
        return ownerId == null ? "" : ownerId;
    }

    public String getUserId() {
        return userId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDateHour(String dateHour) {
        this.dateHour = dateHour;
    }

    public void setDateWeek(String dateWeek) {
        this.dateWeek = dateWeek;
    }

    public void setDeviceAliasName(String deviceAliasName) {
        this.deviceAliasName = deviceAliasName;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOperationTime(String operationTime) {
        this.operationTime = operationTime;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public void setOperatorAccount(String operatorAccount) {
        this.operatorAccount = operatorAccount;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public void setOwnerAccount(String ownerAccount) {
        this.ownerAccount = ownerAccount;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public int getItemType() {
        // Returns the constant 1 for every instance, so all records share one item type value.
        return 1;
    }
}
