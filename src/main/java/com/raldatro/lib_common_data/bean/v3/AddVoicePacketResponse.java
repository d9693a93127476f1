/*
 * Response that carries one voice packet record on top of the NewBaseHeader fields.
 * WarnVoicePacketInfo bundles the packet's identifiers, download address and an enabled flag. Its
 * equality and hash depend on voice_packet_id alone, so collections treat two records with the
 * same id as one, even when the other fields differ.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;
import java.util.Objects;

public class AddVoicePacketResponse extends NewBaseHeader {
    public WarnVoicePacketInfo getVoice_packet_info() {
        return voice_packet_info;
    }

    public void setVoice_packet_info(WarnVoicePacketInfo voice_packet_info) {
        this.voice_packet_info = voice_packet_info;
    }

    /**
     * Public as well as exposed through the getter and setter, so it can be read or replaced
     * directly; it stays null until something assigns it.
     */
    public WarnVoicePacketInfo voice_packet_info;

    /**
     * Static nested class, so it can be created without an enclosing response, and Serializable so
     * it can be passed whole between components.
     */
    public static class WarnVoicePacketInfo implements Serializable {
        public String voice_packet_id;//音包编号
        public String device_id;//序列号
        public String trigger;//触发组，
        public String name;//音包名称
        public String alias;//别名
        public String desc;//描述
        public String download_url;//下载临时地址
        public String create_time;//创建时间
        public boolean isSelect;  //是否启用

        /**
         * Fills only five of the nine fields; trigger, name, desc and create_time stay null until
         * their setters are called.
         */
        public WarnVoicePacketInfo(String voicePacketId, String deviceId, String alias, String downloadUrl, boolean isSelect) {
            voice_packet_id = voicePacketId;
            device_id = deviceId;
            this.alias = alias;
            download_url = downloadUrl;
            this.isSelect = isSelect;
        }

        public String getVoice_packet_id() {
            return voice_packet_id;
        }

        public void setVoice_packet_id(String voice_packet_id) {
            this.voice_packet_id = voice_packet_id;
        }

        public String getDevice_id() {
            return device_id;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public String getTrigger() {
            return trigger;
        }

        public void setTrigger(String trigger) {
            this.trigger = trigger;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getDownload_url() {
            return download_url;
        }

        public void setDownload_url(String download_url) {
            this.download_url = download_url;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        /**
         * Prints every field except isSelect, so two log lines can look alike while the enabled
         * state differs.
         */
        @Override
        public String toString() {
            return "WarnVoicePacketInfo{" +
                    "voice_packet_id='" + voice_packet_id + '\'' +
                    ", device_id='" + device_id + '\'' +
                    ", trigger='" + trigger + '\'' +
                    ", name='" + name + '\'' +
                    ", alias='" + alias + '\'' +
                    ", desc='" + desc + '\'' +
                    ", download_url='" + download_url + '\'' +
                    ", create_time='" + create_time + '\'' +
                    '}';
        }

        @Override
        public boolean equals(Object o) {
            // The getClass comparison makes an instance of a subclass unequal to a
            // WarnVoicePacketInfo even when the ids match.
            if (o == null || getClass() != o.getClass()) return false;
            WarnVoicePacketInfo info = (WarnVoicePacketInfo) o;
            // Objects.equals treats two null ids as equal, so any two records without an id count
            // as duplicates.
            return Objects.equals(voice_packet_id, info.voice_packet_id);
        }

        @Override
        public int hashCode() {
            // Hashes the same single field that equals compares, which keeps HashSet and HashMap
            // lookups consistent with equals.
            return Objects.hashCode(voice_packet_id);
        }
    }
}
