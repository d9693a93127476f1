/*
 * Plain Serializable holder for the apply step's answer: error code, message and a list of
 * MYAdsApplyInfo, one per granted source. It holds no logic, and each field is null until set.
 */
package com.belvirex.myads.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the MYAds apply step (/ad/ssp/applyFor): the ad sources granted for this request, each with the ids the
 * later request and reports carry.
 */
public class MYAdsApplyResponse implements Serializable {

    /**
     * Kept as text, so a check against a code compares strings.
     */
    private String error_code;
    private String error_msg;
    /**
     * May be null as well as empty, so callers need to check both before iterating.
     */
    private List<MYAdsApplyInfo> data;

    public String getError_code() {
        return error_code;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public List<MYAdsApplyInfo> getData() {
        return data;
    }

    public void setData(List<MYAdsApplyInfo> data) {
        this.data = data;
    }
    /**
     * Static and Serializable, so it can be built without an outer response and serialized inside
     * the data list.
     */
    public static class MYAdsApplyInfo implements Serializable {
        private String sourceId;
        private String segmentId;
        private String sourceRequestId;
        private String segmentRequestId;

        public String getSourceId() {
            return sourceId;
        }

        public void setSourceId(String sourceId) {
            this.sourceId = sourceId;
        }

        public String getSegmentId() {
            return segmentId;
        }

        public void setSegmentId(String segmentId) {
            this.segmentId = segmentId;
        }

        public String getSourceRequestId() {
            return sourceRequestId;
        }

        public void setSourceRequestId(String sourceRequestId) {
            this.sourceRequestId = sourceRequestId;
        }

        public String getSegmentRequestId() {
            return segmentRequestId;
        }

        public void setSegmentRequestId(String segmentRequestId) {
            this.segmentRequestId = segmentRequestId;
        }
    }
}
