/*
 * Models a nested message: the outer object holds one ItemData, which holds three entries of the
 * same value-and-time type for Wi-Fi detection, speaker pickup volume and alarm volume. Each entry
 * keeps its value and time as raw strings, so callers must parse them themselves.
 */
package com.belvirex.qiaoanzhilian.ali.data.bean;

public class IPCMessageData {

    private ItemData items;

    public ItemData getItems() {
        return items;
    }

    public void setItems(ItemData items) {
        this.items = items;
    }

    /**
     * All three fields share the WIFIDetectData type, though only one concerns Wi-Fi; any field
     * never set stays null, so callers must null-check each getter's result.
     */
    public static class ItemData {

        private WIFIDetectData WIFIDetect;
        private WIFIDetectData CameraSpeakerPickupVolume;
        private WIFIDetectData CameraAlarmVolume;

        public WIFIDetectData getCameraAlarmVolume() {
            return CameraAlarmVolume;
        }

        public WIFIDetectData getCameraSpeakerPickupVolume() {
            return CameraSpeakerPickupVolume;
        }

        public WIFIDetectData getWIFIDetect() {
            return WIFIDetect;
        }

        public void setCameraAlarmVolume(WIFIDetectData cameraAlarmVolume) {
            CameraAlarmVolume = cameraAlarmVolume;
        }

        public void setCameraSpeakerPickupVolume(WIFIDetectData cameraSpeakerPickupVolume) {
            CameraSpeakerPickupVolume = cameraSpeakerPickupVolume;
        }

        public void setWIFIDetect(WIFIDetectData WIFIDetect) {
            this.WIFIDetect = WIFIDetect;
        }

        /**
         * One reading: value and time are stored as given, with no parsing or checks, and either
         * may be null.
         */
        public static class WIFIDetectData {

            private String value;
            private String time;

            public String getTime() {
                return time;
            }

            public String getValue() {
                return value;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
