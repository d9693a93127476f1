package com.belvirex.qiaoanzhilian.ali.presenter.cloud;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;
import java.util.List;

/**
 * The value-added services (cloud storage, video VIP, video call ...) the user's devices support,
 * as the mine tab lists them.
 */
public class DeviceSupportVas extends NewBaseHeader {
    private List<Vas> data;

    public List<Vas> getData() {
        return data;
    }

    public static class Vas implements Serializable {
        /** Service kind, e.g. "cloud_storage", "video_vip", "wechat_video_call". */
        private String type;
        /** Numeric service code, e.g. "24" for audio transcription. */
        private String vasType;
        private String des;
        private String iconUrl;
        private boolean isSupport;

        public String getType() {
            return type;
        }

        public String getVasType() {
            return vasType;
        }

        public String getDes() {
            return des;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public boolean isSupport() {
            return isSupport;
        }
    }
}
