/*
 * Response holding a device's AI analysis settings in one Data object: three integer switches, a
 * set of detection, sensitivity, area and record settings kept as strings, a banner for the user,
 * and a list of event device classifications. The nested UserBanner and EventDeviceClassification
 * classes are plain holders, and every class in the tree is Serializable. Nothing here checks or
 * converts values. Each getter returns exactly what was stored, and callers decide what the
 * strings and codes mean.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;
import java.io.Serializable;
import java.util.List;

public class AiAnalysisResponse extends NewBaseHeader {
    /**
     * Null until set, so any read of the settings must first check getData.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        /**
         * These three switches are ints, so an unset value reads as 0 and cannot be told apart
         * from an explicit 0. All the other settings are strings and read as null when unset.
         */
        private int aiAnalysisSwitch;
        private int showAiAnalysisSwitch;
        private int algOpenStatus;
        /**
         * Every setting from here down to vehicle_detect is a String even where it looks numeric
         * or on/off, so callers parse or compare text and must allow for null.
         */
        private String csDisplay;
        private String csVasType;
        private String audiosensitive;
        private String cryDetect;
        private String crySensitive;
        private String detectType;
        /**
         * Field and accessor names keep their spelling, underscores included, as in
         * help_bution_push_switch and getHelp_bution_push_switch, so callers must use them exactly
         * as written.
         */
        private String help_bution_push_switch;
        /**
         * The area and sensitivity strings are separate fields with no link in code, and each
         * setter changes only its own field.
         */
        private String mdarea;
        private String mdsensitivity;
        private String pdarea;
        private String pdsensitivity;
        private String person_detect;
        private String person_track_enable;
        private String petArea;
        private String petDetect;
        private String petSensitive;
        private String record_type;
        private String vdsensitivity;
        private String vehicle_area;
        private String vehicle_detect;
        /**
         * Null when no banner was set. Its four parts are independent strings, so any of them may
         * be null on its own.
         */
        private UserBanner algUserBanner;
        /**
         * Holds whatever list was set, possibly null or empty. The setter keeps the caller's list
         * itself, so later changes to that list show through the getter.
         */
        private List<EventDeviceClassification> eventDeviceClassificationList;

        /**
         * Returns the stored int without range checks, so any value, not just 0 or 1, can come
         * back.
         */
        public int getAiAnalysisSwitch() {
            return aiAnalysisSwitch;
        }

        public void setAiAnalysisSwitch(int aiAnalysisSwitch) {
            this.aiAnalysisSwitch = aiAnalysisSwitch;
        }

        /**
         * Kept apart from aiAnalysisSwitch, so the show flag and the switch value can differ;
         * neither is derived from the other.
         */
        public int getShowAiAnalysisSwitch() {
            return showAiAnalysisSwitch;
        }

        public void setShowAiAnalysisSwitch(int showAiAnalysisSwitch) {
            this.showAiAnalysisSwitch = showAiAnalysisSwitch;
        }

        public int getAlgOpenStatus() {
            return algOpenStatus;
        }

        public void setAlgOpenStatus(int algOpenStatus) {
            this.algOpenStatus = algOpenStatus;
        }

        public String getCsDisplay() {
            return csDisplay;
        }

        public void setCsDisplay(String csDisplay) {
            this.csDisplay = csDisplay;
        }

        public String getCsVasType() {
            return csVasType;
        }

        public void setCsVasType(String csVasType) {
            this.csVasType = csVasType;
        }

        public String getAudiosensitive() {
            return audiosensitive;
        }

        public void setAudiosensitive(String audiosensitive) {
            this.audiosensitive = audiosensitive;
        }

        public String getCryDetect() {
            return cryDetect;
        }

        public void setCryDetect(String cryDetect) {
            this.cryDetect = cryDetect;
        }

        public String getCrySensitive() {
            return crySensitive;
        }

        public void setCrySensitive(String crySensitive) {
            this.crySensitive = crySensitive;
        }

        /**
         * detectType is a single string, and nothing here splits or validates it.
         */
        public String getDetectType() {
            return detectType;
        }

        public void setDetectType(String detectType) {
            this.detectType = detectType;
        }

        public String getHelp_bution_push_switch() {
            return help_bution_push_switch;
        }

        public void setHelp_bution_push_switch(String help_bution_push_switch) {
            this.help_bution_push_switch = help_bution_push_switch;
        }

        public String getMdarea() {
            return mdarea;
        }

        public void setMdarea(String mdarea) {
            this.mdarea = mdarea;
        }

        public String getMdsensitivity() {
            return mdsensitivity;
        }

        public void setMdsensitivity(String mdsensitivity) {
            this.mdsensitivity = mdsensitivity;
        }

        public String getPdarea() {
            return pdarea;
        }

        public void setPdarea(String pdarea) {
            this.pdarea = pdarea;
        }

        public String getPdsensitivity() {
            return pdsensitivity;
        }

        public void setPdsensitivity(String pdsensitivity) {
            this.pdsensitivity = pdsensitivity;
        }

        public String getPerson_detect() {
            return person_detect;
        }

        public void setPerson_detect(String person_detect) {
            this.person_detect = person_detect;
        }

        public String getPerson_track_enable() {
            return person_track_enable;
        }

        public void setPerson_track_enable(String person_track_enable) {
            this.person_track_enable = person_track_enable;
        }

        public String getPetArea() {
            return petArea;
        }

        public void setPetArea(String petArea) {
            this.petArea = petArea;
        }

        public String getPetDetect() {
            return petDetect;
        }

        public void setPetDetect(String petDetect) {
            this.petDetect = petDetect;
        }

        public String getPetSensitive() {
            return petSensitive;
        }

        public void setPetSensitive(String petSensitive) {
            this.petSensitive = petSensitive;
        }

        /**
         * record_type is returned as set, with no mapping to any fixed set of values.
         */
        public String getRecord_type() {
            return record_type;
        }

        public void setRecord_type(String record_type) {
            this.record_type = record_type;
        }

        public String getVdsensitivity() {
            return vdsensitivity;
        }

        public void setVdsensitivity(String vdsensitivity) {
            this.vdsensitivity = vdsensitivity;
        }

        public String getVehicle_area() {
            return vehicle_area;
        }

        public void setVehicle_area(String vehicle_area) {
            this.vehicle_area = vehicle_area;
        }

        public String getVehicle_detect() {
            return vehicle_detect;
        }

        public void setVehicle_detect(String vehicle_detect) {
            this.vehicle_detect = vehicle_detect;
        }

        /**
         * Returns the banner object itself, not a copy, so changes made through it alter this
         * response.
         */
        public UserBanner getAlgUserBanner() {
            return algUserBanner;
        }

        public void setAlgUserBanner(UserBanner algUserBanner) {
            this.algUserBanner = algUserBanner;
        }

        public List<EventDeviceClassification> getEventDeviceClassificationList() {
            return eventDeviceClassificationList;
        }

        public void setEventDeviceClassificationList(List<EventDeviceClassification> eventDeviceClassificationList) {
            this.eventDeviceClassificationList = eventDeviceClassificationList;
        }

        /**
         * Banner text and target: a title, a url, body content and a button string, each stored
         * and returned unchanged.
         */
        public static class UserBanner implements Serializable {
            private String title;
            private String url;
            private String content;
            private String button;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * The url is kept as a plain string, and nothing here parses or checks it.
             */
            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getButton() {
                return button;
            }

            public void setButton(String button) {
                this.button = button;
            }

        }

        /**
         * One classification entry: a numeric id, a name and a label, an integer type and an
         * integer status. The name and label match the pair in
         * AddAiAnalysisClassificationResponse's generated classifications.
         */
        public static class EventDeviceClassification implements Serializable {
            private int id;
            private String classificationName;
            private String classificationLabel;
            /**
             * classificationType and status are ints with no named constants here, so unset values
             * read as 0.
             */
            private int classificationType;
            private int status;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getClassificationName() {
                return classificationName;
            }

            public void setClassificationName(String classificationName) {
                this.classificationName = classificationName;
            }

            public String getClassificationLabel() {
                return classificationLabel;
            }

            public void setClassificationLabel(String classificationLabel) {
                this.classificationLabel = classificationLabel;
            }

            public int getClassificationType() {
                return classificationType;
            }

            public void setClassificationType(int classificationType) {
                this.classificationType = classificationType;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

        }

    }

}
