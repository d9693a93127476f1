/*
 * Assistant configuration response whose getters never return null. getData and getWelcomeConfig
 * create and store empty objects on first access, the text getters turn null into an empty string,
 * and getQuickBubbles stores a new empty list. Because these defaults are written back into the
 * fields, later calls return the same instance, and changes made to it persist. Callers can
 * therefore chain getData().getWelcomeConfig().getWelcomeText() without null checks.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @Fuction AI服务助理配置接口-返回实体
 */
public class AiAssistantConfigResponse extends NewBaseHeader implements Serializable {

    /**
     * data : {"isHit":true,"welcomeConfig":{"quickBubbles":["如何连接设备","设备离线怎么处理","概述设备功能"],"welcomeText":"你好，欢迎咨询服务助理!","guideText":"请问您有什么问题需要咨询呢？"}}
     */

    private Data data;

    /**
     * Creates and stores an empty Data on first access, so the value returned before and after a
     * missing payload is the same object.
     */
    public Data getData() {
        if(data==null){
            data=new Data();
        }
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        /**
         * isHit : true
         * welcomeConfig : {"quickBubbles":["如何连接设备","设备离线怎么处理","概述设备功能"],"welcomeText":"你好，欢迎咨询服务助理!","guideText":"请问您有什么问题需要咨询呢？"}
         */


        private boolean isHit;
        private WelcomeConfig welcomeConfig;

        /**
         * Same lazy default as getData: a missing welcomeConfig becomes an empty WelcomeConfig
         * whose getters in turn return "" or an empty list.
         */
        public WelcomeConfig getWelcomeConfig() {
            if(welcomeConfig==null){
                welcomeConfig=new WelcomeConfig();
            }
            return welcomeConfig;
        }

        public boolean isHit() {
            return isHit;
        }

        public void setHit(boolean hit) {
            isHit = hit;
        }

        public void setWelcomeConfig(WelcomeConfig welcomeConfig) {
            this.welcomeConfig = welcomeConfig;
        }

        public static class WelcomeConfig implements Serializable {
            /**
             * quickBubbles : ["如何连接设备","设备离线怎么处理","概述设备功能"]
             * welcomeText : 你好，欢迎咨询服务助理!
             * guideText : 请问您有什么问题需要咨询呢？
             */

            private List<String> quickBubbles;
            private String welcomeText;
            private String guideText;

            /**
             * Writes "" back into the field, so a null set through setGuideText is replaced on the
             * next read.
             */
            public String getGuideText() {
                if(guideText==null){
                    guideText="";
                }
                return guideText;
            }

            /**
             * The new list is stored in the field, so items that a caller adds to the returned
             * list remain visible on later calls.
             */
            public List<String> getQuickBubbles() {
                if(quickBubbles==null){
                    quickBubbles=new ArrayList<>();
                }
                return quickBubbles;
            }

            /**
             * Returns "" instead of null, so a UI text view can be given the value without a
             * check.
             */
            public String getWelcomeText() {
                if(welcomeText==null){
                    welcomeText="";
                }
                return welcomeText;
            }

            public void setGuideText(String guideText) {
                this.guideText = guideText;
            }

            public void setQuickBubbles(List<String> quickBubbles) {
                this.quickBubbles = quickBubbles;
            }

            public void setWelcomeText(String welcomeText) {
                this.welcomeText = welcomeText;
            }


        }
    }
}
