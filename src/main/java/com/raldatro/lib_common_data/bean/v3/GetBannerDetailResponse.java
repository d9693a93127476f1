/*
 * Banner detail response holding a list of banner entries. Each DataBean stores two sets of link
 * fields, camelCase and snake_case. getH5Link and getImageLink choose between them through
 * ControlFunctionsHelp.INSTANCE.isFillCloudStatusGuide(). The snake_case fields have no setters
 * here, so only deserialization can fill them. Some getters turn a missing link into an empty
 * string, but the snake_case branch returns its value as it stands.
 */
package com.raldatro.lib_common_data.bean.v3;

import android.text.TextUtils;

import com.belvirex.basic.util.ControlFunctionsHelp;
import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;
import java.util.List;

/**
 * @Fuction banner详情
 *
 */
public class GetBannerDetailResponse extends NewBaseHeader implements Serializable {


    /**
     * msg : 注意返回的是空
     * data : [{"id":3,"priority":2,"closeTimeShow":7,"content":"内容","name":"标题","jumpLink":"路由地址","h5Link":"http://xxxx","imageLink":"http://xxx/jpg","countryList":["China"]}]
     */

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * id : 3
         * priority : 2
         * closeTimeShow : 7
         * content : 内容
         * name : 标题
         * jumpLink : 路由地址
         * h5Link : http://xxxx
         * imageLink : http://xxx/jpg
         * countryList : ["China"]
         */

        private int id;
        private int priority;
        private int closeTimeShow;
        private String content;
        private String name;
        private String jumpLink;
        private String h5Link;
        private String imageLink;
        /**
         * Read only when isFillCloudStatusGuide() is true; setH5Link and setImageLink change the
         * camelCase fields, not these.
         */
        private String h5_link;
        private String image_link;

        public int getCloseTimeShow() {
            return closeTimeShow;
        }

        public String getContent() {
            return content;
        }

        public String getH5Link() {
            // When the flag is on, h5_link is returned as stored, so the result may be null,
            // unlike the other branch.
            if (ControlFunctionsHelp.INSTANCE.isFillCloudStatusGuide()) {
                return h5_link;
            }
            // Null or empty h5Link becomes "", so callers on this branch never get null.
            if (TextUtils.isEmpty(h5Link))
                return "";
            return h5Link;
        }

        public int getId() {
            return id;
        }

        public String getImageLink() {
            // Neither branch turns null into "", so either result may be null.
            if (ControlFunctionsHelp.INSTANCE.isFillCloudStatusGuide()) {
                return image_link;
            }
            return imageLink;
        }

        public String getJumpLink() {
            // Null and empty both become "", so a caller can test for an empty string alone.
            if (TextUtils.isEmpty(jumpLink))
                return "";
            return jumpLink;
        }

        public String getName() {
            return name;
        }

        public int getPriority() {
            return priority;
        }

        public void setCloseTimeShow(int closeTimeShow) {
            this.closeTimeShow = closeTimeShow;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setH5Link(String h5Link) {
            this.h5Link = h5Link;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImageLink(String imageLink) {
            this.imageLink = imageLink;
        }

        public void setJumpLink(String jumpLink) {
            this.jumpLink = jumpLink;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }
    }
}
