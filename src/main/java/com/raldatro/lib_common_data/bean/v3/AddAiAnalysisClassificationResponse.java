/*
 * Response to adding an AI analysis classification. A Data object holds a numeric id, a
 * verifyFlag, two parameter strings and a list of generated classifications, each a label and name
 * pair. Every nested class is Serializable, so the whole tree can be serialized together with the
 * response.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;
import java.io.Serializable;
import java.util.List;

public class AddAiAnalysisClassificationResponse extends NewBaseHeader {
    /**
     * Null until set, so callers must check it before reaching the nested fields.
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
         * The two ints default to 0 when never set, so 0 cannot be told apart from an absent
         * value.
         */
        private int id;
        private int verifyFlag;
        private String checkParams;
        private String trackParams;
        /**
         * The setter keeps the list it is given rather than a copy, so later edits to that list
         * show through the getter.
         */
        private List<CustomClassificationGenerated> customClassificationDTOList;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getVerifyFlag() {
            return verifyFlag;
        }

        public void setVerifyFlag(int verifyFlag) {
            this.verifyFlag = verifyFlag;
        }

        public String getCheckParams() {
            return checkParams;
        }

        public void setCheckParams(String checkParams) {
            this.checkParams = checkParams;
        }

        public String getTrackParams() {
            return trackParams;
        }

        public void setTrackParams(String trackParams) {
            this.trackParams = trackParams;
        }

        public List<CustomClassificationGenerated> getCustomClassificationDTOList() {
            return customClassificationDTOList;
        }

        public void setCustomClassificationDTOList(List<CustomClassificationGenerated> customClassificationDTOList) {
            this.customClassificationDTOList = customClassificationDTOList;
        }

        /**
         * Holds the same label and name pair as AiAnalysisResponse.Data.EventDeviceClassification,
         * without its id, type or status.
         */
        public static class CustomClassificationGenerated implements Serializable {
            private String generatedClassificationLabel;
            private String generatedClassificationName;

            public String getGeneratedClassificationLabel() {
                return generatedClassificationLabel;
            }

            public void setGeneratedClassificationLabel(String generatedClassificationLabel) {
                this.generatedClassificationLabel = generatedClassificationLabel;
            }

            public String getGeneratedClassificationName() {
                return generatedClassificationName;
            }

            public void setGeneratedClassificationName(String generatedClassificationName) {
                this.generatedClassificationName = generatedClassificationName;
            }

        }

    }

}
