/*
 * Wraps a banner query result: a timestamp string and a Data object holding up to three banners.
 * Data keeps one AlgUserBanner slot and two CloudUserBanner slots, the second of which is named
 * transUserBanner. Every class here declares Serializable and keeps private fields behind getters
 * and setters; the toString overrides build readable text but leave some fields out.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;

public class QueryUserBannerResponse extends NewBaseHeader implements Serializable {


    /**
     * Null until set, so callers must check it before reaching into the banners.
     */
    private Data data;

    /**
     * Kept as a string; nothing here parses it.
     */
    private String timestamp;

    public Data getData() {
        return data;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public static class Data implements Serializable {


        private AlgUserBanner algUserBanner;

        private CloudUserBanner cloudUserBanner;

        /**
         * Also uses the CloudUserBanner type, so it carries the same bannerStatus and expireTime
         * fields as cloudUserBanner.
         */
        private CloudUserBanner transUserBanner;

        public AlgUserBanner getAlgUserBanner() {
            return algUserBanner;
        }

        public CloudUserBanner getCloudUserBanner() {
            return cloudUserBanner;
        }

        public CloudUserBanner getTransUserBanner() {
            return transUserBanner;
        }

        public void setAlgUserBanner(AlgUserBanner algUserBanner) {
            this.algUserBanner = algUserBanner;
        }

        public void setCloudUserBanner(CloudUserBanner cloudUserBanner) {
            this.cloudUserBanner = cloudUserBanner;
        }

        public void setTransUserBanner(CloudUserBanner transUserBanner) {
            this.transUserBanner = transUserBanner;
        }

        /**
         * Prints only algUserBanner and cloudUserBanner, each through its own toString;
         * transUserBanner is not included. A missing banner prints as null, for example
         * Data{algUserBanner=null, cloudUserBanner=CloudUserBanner{...}}.
         */
        @Override
        public String toString() {
            return "Data{" +
                    "algUserBanner=" + algUserBanner +
                    ", cloudUserBanner=" + cloudUserBanner +
                    '}';
        }

        /**
         * Holds four plain text fields and has no status or expiry, unlike CloudUserBanner.
         */
        public static class AlgUserBanner implements Serializable {


            private String button;

            private String content;

            private String title;

            private String url;

            public String getButton() {
                return button;
            }

            public String getContent() {
                return content;
            }

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }

            public void setButton(String button) {
                this.button = button;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            /**
             * Wraps each string in single quotes, so a title of "Hi" prints as title='Hi' and an
             * unset title prints as title='null'.
             */
            @Override
            public String toString() {
                return "AlgUserBanner{" +
                        "button='" + button + '\'' +
                        ", content='" + content + '\'' +
                        ", title='" + title + '\'' +
                        ", url='" + url + '\'' +
                        '}';
            }
        }

        public static class CloudUserBanner implements Serializable {

            /**
             * bannerStatus and expireTime are the two fields beyond those of AlgUserBanner;
             * expireTime is a long that nothing here converts or compares.
             */
            private int bannerStatus;

            private String button;

            private String content;

            private long expireTime;

            private String title;

            private String url;

            public int getBannerStatus() {
                return bannerStatus;
            }

            public String getButton() {
                return button;
            }

            public String getContent() {
                return content;
            }

            public long getExpireTime() {
                return expireTime;
            }

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }

            public void setBannerStatus(int bannerStatus) {
                this.bannerStatus = bannerStatus;
            }

            public void setButton(String button) {
                this.button = button;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setExpireTime(long expireTime) {
                this.expireTime = expireTime;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            /**
             * Has the same shape as AlgUserBanner's toString: bannerStatus and expireTime are not
             * printed, so two banners that differ only in those fields print identically.
             */
            @Override
            public String toString() {
                return "CloudUserBanner{" +
                        "button='" + button + '\'' +
                        ", content='" + content + '\'' +
                        ", title='" + title + '\'' +
                        ", url='" + url + '\'' +
                        '}';
            }
        }
    }
}
