package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;
import java.io.Serializable;
import java.util.List;

public class AddAiAnalysisClassificationResponse extends NewBaseHeader {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        private List<CustomClassificationGenerated> customClassificationGeneratedList;

        public List<CustomClassificationGenerated> getCustomClassificationGeneratedList() {
            return customClassificationGeneratedList;
        }

        public void setCustomClassificationGeneratedList(List<CustomClassificationGenerated> customClassificationGeneratedList) {
            this.customClassificationGeneratedList = customClassificationGeneratedList;
        }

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
