/*
 * Wraps a single notice record in an outer object whose only field is the nested NoticeInfo. A
 * notice's text is therefore reached by calling getNotice() and then a getter on the result.
 * NoticeInfo keeps every value, left_time included, as a String in a public field with plain
 * accessors, and its toString prints all six values.
 */
package com.belvirex.biz_dm.bean.notice;

public class Notice {

    /**
     * Stays null until it is set, so callers should check it before reading the nested fields.
     */
    public NoticeInfo notice;

    public NoticeInfo getNotice(){
        return notice;
    }
    public void setNotice(NoticeInfo notice){
        this.notice = notice;
    }

    /**
     * A static nested class, so its instances can be created and replaced without any outer
     * Notice.
     */
    public static class NoticeInfo {

        public String notice_id;
        public String notice_name;
        public String notice_type;
        public String notice_title;
        public String notice_content;
        /**
         * Stored as text, so it must be parsed before any arithmetic. A null or non-numeric value
         * has to be handled by the caller.
         */
        public String left_time;

        public String getLeft_time() {
            return left_time;
        }

        public String getNotice_content() {
            return notice_content;
        }

        public String getNotice_id() {
            return notice_id;
        }

        public String getNotice_name() {
            return notice_name;
        }

        public String getNotice_title() {
            return notice_title;
        }

        public String getNotice_type() {
            return notice_type;
        }

        public void setLeft_time(String left_time) {
            this.left_time = left_time;
        }

        public void setNotice_content(String notice_content) {
            this.notice_content = notice_content;
        }

        public void setNotice_id(String notice_id) {
            this.notice_id = notice_id;
        }

        public void setNotice_name(String notice_name) {
            this.notice_name = notice_name;
        }

        public void setNotice_title(String notice_title) {
            this.notice_title = notice_title;
        }

        public void setNotice_type(String notice_type) {
            this.notice_type = notice_type;
        }

        @Override
        public String toString() {
            // Lists all six fields in declaration order. A null field prints as the word null
            // inside the quotes.
            return "NoticeInfo{" +
                    "notice_id='" + notice_id + '\'' +
                    ", notice_name='" + notice_name + '\'' +
                    ", notice_type='" + notice_type + '\'' +
                    ", notice_title='" + notice_title + '\'' +
                    ", notice_content='" + notice_content + '\'' +
                    ", left_time='" + left_time + '\'' +
                    '}';
        }
    }
}
