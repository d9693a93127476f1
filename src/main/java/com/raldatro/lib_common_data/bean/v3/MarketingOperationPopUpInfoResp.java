package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;
import java.io.Serializable;

public class MarketingOperationPopUpInfoResp extends NewBaseHeader {
    private MarketingOperationPopUpInfo data;

    public MarketingOperationPopUpInfo getData() {
        return data;
    }

    public void setData(MarketingOperationPopUpInfo data) {
        this.data = data;
    }

    public static class MarketingOperationPopUpInfo implements Serializable {

    }

    public static class CsPromptMessageInfo implements Serializable {
        private String csPromptMessage;
        private int promptStatus;

        public String getCsPromptMessage() {
            return csPromptMessage;
        }

        public void setCsPromptMessage(String csPromptMessage) {
            this.csPromptMessage = csPromptMessage;
        }

        public int getPromptStatus() {
            return promptStatus;
        }

        public void setPromptStatus(int promptStatus) {
            this.promptStatus = promptStatus;
        }

    }

    public static class BannerApiInfo implements Serializable {
        private String detailName;
        private String jumpLink;

        public String getDetailName() {
            return detailName;
        }

        public void setDetailName(String detailName) {
            this.detailName = detailName;
        }

        public String getJumpLink() {
            return jumpLink;
        }

        public void setJumpLink(String jumpLink) {
            this.jumpLink = jumpLink;
        }

    }

}
