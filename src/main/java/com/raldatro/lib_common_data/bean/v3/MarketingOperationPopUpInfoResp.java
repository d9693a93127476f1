/*
 * Describes one marketing pop-up next to the NewBaseHeader fields. MarketingOperationPopUpInfo
 * holds a type code and three payloads: a prompt message, a banner list and an unused-package
 * offer. Any payload may be null, and the reader picks the one to use from popUpType.
 * OneUnusedPkgInfo holds either a VasPkgInfo or an FcUserPkgInfo, chosen by pkg_type. Neither of
 * these two classes has setters, so code outside them cannot set their fields directly.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;
import java.io.Serializable;
import java.util.List;

public class MarketingOperationPopUpInfoResp extends NewBaseHeader {
    private MarketingOperationPopUpInfo data;

    public MarketingOperationPopUpInfo getData() {
        return data;
    }

    public void setData(MarketingOperationPopUpInfo data) {
        this.data = data;
    }

    /** popUpType: 1 an unused package to bind, 2 an expiry tip, 3 hot-resource banners. */
    public static class MarketingOperationPopUpInfo implements Serializable {
        /**
         * An int that reads 0 when absent, which matches none of the three listed codes.
         */
        private int popUpType;
        private CsPromptMessageInfo promptMessageInfo;
        /**
         * Null when never filled, whatever popUpType says, because nothing here ties the payloads
         * to the type code.
         */
        private List<BannerApiInfo> bannerList;
        private OneUnusedPkgInfo oneUnusedPkgInfo;

        public int getPopUpType() {
            return popUpType;
        }

        public CsPromptMessageInfo getPromptMessageInfo() {
            return promptMessageInfo;
        }

        public List<BannerApiInfo> getBannerList() {
            return bannerList;
        }

        public OneUnusedPkgInfo getOneUnusedPkgInfo() {
            return oneUnusedPkgInfo;
        }
    }

    /** The unused package offered: pkg_type ("fc" a flow card, otherwise a value-added service) and its details. */
    public static class OneUnusedPkgInfo implements Serializable {
        private String pkg_type;
        /**
         * Uses the nested type of GetOneUnusedPkgResponse, so both responses carry a value-added
         * package in the same shape.
         */
        private GetOneUnusedPkgResponse.VasPkgInfo vasPkgInfo;
        private FcUserPkgInfo fcPkgInfo;

        public String getPkg_type() {
            return pkg_type;
        }

        public GetOneUnusedPkgResponse.VasPkgInfo getVasPkgInfo() {
            return vasPkgInfo;
        }

        public FcUserPkgInfo getFcPkgInfo() {
            return fcPkgInfo;
        }
    }

    /**
     * Has the same two fields as CsPromptMessageResponse but is nested here so the prompt can
     * travel inside the pop-up payload.
     */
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

    /**
     * id and imageLink have no setters, while detailName and jumpLink can be changed after the
     * banner is read.
     */
    public static class BannerApiInfo implements Serializable {
        private int id;
        private String imageLink;
        private String detailName;
        private String jumpLink;

        public int getId() {
            return id;
        }

        public String getImageLink() {
            return imageLink;
        }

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
