/*
 * Holds a reply's list of face images, each with an event id, an image URL and a selected flag.
 * The list is null until set. Both classes are Serializable and the nested one is static, so each
 * serializes without the other. Neither declares a serialVersionUID, so changing their fields
 * makes earlier serialized copies unreadable. The boolean getter is named getSelected, not
 * isSelected.
 */
package com.belvirex.lib_common_ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 云存储人脸图片列表的应答：每张人脸图的事件 id、图片地址；selected 是界面上的筛选选中状态。
 */
public class CloudFaceImgRsp implements Serializable {
    private List<ImageInfoBean> image_info;

    public List<ImageInfoBean> getImage_info() {
        return image_info;
    }

    public void setImage_info(List<ImageInfoBean> image_info) {
        this.image_info = image_info;
    }

    public static class ImageInfoBean implements Serializable {
        private String event_id;
        private String image_url;
        private boolean selected;

        public String getEvent_id() {
            return event_id;
        }

        public void setEvent_id(String event_id) {
            this.event_id = event_id;
        }

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public boolean getSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
