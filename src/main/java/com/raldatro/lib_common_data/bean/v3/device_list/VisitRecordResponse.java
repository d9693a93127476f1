/*
 * Models a paged response of visit records grouped by day. Each Content holds a date string and
 * its Record list, and each Record stores device, owner, operator and user ids and accounts, plus
 * operation time and type, all as text. The response adds a hasNext flag and a nextStartRowKey to
 * the NewBaseHeader fields. getData, Content.getDate and Content.getRecords replace null with an
 * empty value and store it, so the tree can be walked down to the Record level without null
 * checks; Record getters give no defaults.
 */
package com.raldatro.lib_common_data.bean.v3.device_list;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable together with Content and Record, so a parsed response can go where Serializable is
 * required; lists passed to setData or setRecords must themselves be serializable for that to
 * succeed.
 */
public class VisitRecordResponse extends NewBaseHeader implements Serializable {

    /**
     * data : [{"date":"2023-01-11","records":[{"date":"2023-01-11","dateHour":"11","dateWeek":"星期日","deviceAliasName":"别墅","deviceId":"554ed8179bf45f11584eb734473b4de2","id":"64af0d27664b805db9cfcdd414a0892a","operationTime":"1673414215189","operationType":"3","operatorAccount":"operator@mail.example","operatorId":"de2be7e8d4df55f062803dbbf363fdc7","ownerAccount":"owner1@mail.example","ownerId":"de108d850194a722584eb734473b4de2","userId":"de2be7e8d4df55f062803dbbf363fdc7"},{"date":"2023-01-11","dateHour":"11","dateWeek":"星期日","deviceAliasName":"别墅","deviceId":"554ed8179bf45f11584eb734473b4de2","id":"f38e8c3b99403eb287f9d1c8c6dd094c","operationTime":"1673414176954","operationType":"3","operatorAccount":"user@mail.example","operatorId":"573473875f3b51aed8179bf45f11584e","ownerAccount":"owner2@mail.example","ownerId":"de108d850194a722584eb734473b4de2","userId":"573473875f3b51aed8179bf45f11584e"},{"date":"2023-01-11","dateHour":"11","dateWeek":"星期日","deviceAliasName":"别墅","deviceId":"554ed8179bf45f11584eb734473b4de2","id":"509b064548ed37adb4b84c9022fb12db","operationTime":"1673414173120","operationType":"1","operatorAccount":"user@mail.example","operatorId":"573473875f3b51aed8179bf45f11584e","ownerAccount":"owner2@mail.example","ownerId":"de108d850194a722584eb734473b4de2","userId":"573473875f3b51aed8179bf45f11584e"},{"date":"2023-01-11","dateHour":"11","dateWeek":"星期日","deviceAliasName":"别墅","deviceId":"554ed8179bf45f11584eb734473b4de2","id":"fbf798f5c577399eaf6c6a8183a6c139","operationTime":"1673414143605","operationType":"2","operatorAccount":"user@mail.example","operatorId":"573473875f3b51aed8179bf45f11584e","ownerAccount":"owner2@mail.example","ownerId":"de108d850194a722584eb734473b4de2","userId":"573473875f3b51aed8179bf45f11584e"}]}]
     * hasNext : false
     * nextStartRowKey :
     */

    private boolean hasNext;
    /**
     * hasNext is a primitive and reads false when absent; nextStartRowKey has no default and may
     * be null, and the sample shows an empty value alongside hasNext false.
     */
    private String nextStartRowKey;
    private List<Content> data;

    /**
     * Creates and stores an empty ArrayList when data is null, so an absent list and an empty one
     * look the same, and items added to the returned list stay on the response.
     */
    public List<Content> getData() {
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }

    public String getNextStartRowKey() {
        return nextStartRowKey;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public void setData(List<Content> data) {
        this.data = data;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public void setNextStartRowKey(String nextStartRowKey) {
        this.nextStartRowKey = nextStartRowKey;
    }

    /**
     * One day's group: a date label and that day's records. Each Record keeps its own date field,
     * which the code never compares with this one.
     */
    public static class Content implements Serializable {
        /**
         * date : 2023-01-11
         * records : [{"date":"2023-01-11","dateHour":"11","dateWeek":"星期日","deviceAliasName":"别墅","deviceId":"554ed8179bf45f11584eb734473b4de2","id":"64af0d27664b805db9cfcdd414a0892a","operationTime":"1673414215189","operationType":"3","operatorAccount":"operator@mail.example","operatorId":"de2be7e8d4df55f062803dbbf363fdc7","ownerAccount":"owner1@mail.example","ownerId":"de108d850194a722584eb734473b4de2","userId":"de2be7e8d4df55f062803dbbf363fdc7"},{"date":"2023-01-11","dateHour":"11","dateWeek":"星期日","deviceAliasName":"别墅","deviceId":"554ed8179bf45f11584eb734473b4de2","id":"f38e8c3b99403eb287f9d1c8c6dd094c","operationTime":"1673414176954","operationType":"3","operatorAccount":"user@mail.example","operatorId":"573473875f3b51aed8179bf45f11584e","ownerAccount":"owner2@mail.example","ownerId":"de108d850194a722584eb734473b4de2","userId":"573473875f3b51aed8179bf45f11584e"},{"date":"2023-01-11","dateHour":"11","dateWeek":"星期日","deviceAliasName":"别墅","deviceId":"554ed8179bf45f11584eb734473b4de2","id":"509b064548ed37adb4b84c9022fb12db","operationTime":"1673414173120","operationType":"1","operatorAccount":"user@mail.example","operatorId":"573473875f3b51aed8179bf45f11584e","ownerAccount":"owner2@mail.example","ownerId":"de108d850194a722584eb734473b4de2","userId":"573473875f3b51aed8179bf45f11584e"},{"date":"2023-01-11","dateHour":"11","dateWeek":"星期日","deviceAliasName":"别墅","deviceId":"554ed8179bf45f11584eb734473b4de2","id":"fbf798f5c577399eaf6c6a8183a6c139","operationTime":"1673414143605","operationType":"2","operatorAccount":"user@mail.example","operatorId":"573473875f3b51aed8179bf45f11584e","ownerAccount":"owner2@mail.example","ownerId":"de108d850194a722584eb734473b4de2","userId":"573473875f3b51aed8179bf45f11584e"}]
         */

        private String date;
        private List<Record> records;

        /**
         * Stores an empty string on the first call when date is null; Record.getDate has no such
         * default.
         */
        public String getDate() {
            if(date == null){
                date = "";
            }
            return date;
        }

        /**
         * Same lazy default as getData: an empty ArrayList is created, kept and returned, so later
         * calls return that same list.
         */
        public List<Record> getRecords() {
            if (records == null) {
                records = new ArrayList<>();
            }
            return records;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setRecords(List<Record> records) {
            this.records = records;
        }

        /**
         * One visit entry. Every field is a String, including the hour and the operation time, so
         * arithmetic or sorting needs parsing first; the code keeps records in the order they were
         * set and sorts nothing.
         */
        public static class Record implements Serializable {
            /**
             * date : 2023-01-11
             * dateHour : 11
             * dateWeek : 星期日
             * deviceAliasName : 别墅
             * deviceId : 554ed8179bf45f11584eb734473b4de2
             * id : 64af0d27664b805db9cfcdd414a0892a
             * operationTime : 1673414215189
             * operationType : 3
             * operatorAccount : operator@mail.example
             * operatorId : de2be7e8d4df55f062803dbbf363fdc7
             * ownerAccount : owner1@mail.example
             * ownerId : de108d850194a722584eb734473b4de2
             * userId : de2be7e8d4df55f062803dbbf363fdc7
             */

            private String date;
            /**
             * Hour as text, such as "11" in the sample; Integer.parseInt gives 11 but throws
             * NumberFormatException on null.
             */
            private String dateHour;
            /**
             * Weekday label as received; nothing here derives it from date.
             */
            private String dateWeek;
            private String deviceAliasName;
            private String deviceId;
            private String id;
            /**
             * A long number held as text; Long.parseLong turns it into a long. Sorting the raw
             * strings matches numeric order only while all values have the same digit count; for
             * example, "1000" sorts before "999" as text.
             */
            private String operationTime;
            /**
             * Codes such as "1" to "3" appear in the sample; they are held as text, and this class
             * gives them no meaning.
             */
            private String operationType;
            /**
             * Operator and owner each have an id and an account; this class keeps them independent
             * and checks no relation between them or with userId.
             */
            private String operatorAccount;
            private String operatorId;
            private String ownerAccount;
            private String ownerId;
            private String userId;

            public String getDate() {
                return date;
            }

            public String getDateHour() {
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

            public String getOperationTime() {
                return operationTime;
            }

            public String getOperationType() {
                return operationType;
            }

            public String getOperatorAccount() {
                return operatorAccount;
            }

            public String getOperatorId() {
                return operatorId;
            }

            public String getOwnerAccount() {
                return ownerAccount;
            }

            public String getOwnerId() {
                return ownerId;
            }

            /**
             * No default; null when the field is absent, as for every Record getter.
             */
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
        }
    }
}
