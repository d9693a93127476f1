/*
 * Holds a pushed server message in two layers. The outer bean keeps the envelope (cmd, cmd_type,
 * from_id, from_type) and push_mes as raw text. The nested PushMes gives the fields that text
 * holds once it has been parsed: user id, message id, key_no and type.
 */
package com.raldatro.lib_mqtt.bean.server_push;

import com.raldatro.lib_mqtt.event.ResponseEvent;
import java.io.Serializable;

/** A message the server pushes over MQTT (video call state, call answered elsewhere ...); push_mes is JSON text of PushMes. */
public class ServerPushEvent implements Serializable, ResponseEvent {
    private int cmd;
    private String cmd_type;
    private String from_id;
    private String from_type;
    /**
     * This is a String, not a PushMes. After this bean is built, push_mes must be parsed again
     * into PushMes. That second step has to cope with a null value or text that is not JSON,
     * because nothing here does.
     */
    private String push_mes;

    public int getCmd() {
        return cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public String getCmd_type() {
        return cmd_type;
    }

    public void setCmd_type(String cmd_type) {
        this.cmd_type = cmd_type;
    }

    public String getFrom_id() {
        return from_id;
    }

    public void setFrom_id(String from_id) {
        this.from_id = from_id;
    }

    public String getFrom_type() {
        return from_type;
    }

    public void setFrom_type(String from_type) {
        this.from_type = from_type;
    }

    public String getPush_mes() {
        return push_mes;
    }

    public void setPush_mes(String push_mes) {
        this.push_mes = push_mes;
    }

    /**
     * Only the second parse fills this bean. When their keys are missing, key_no and type read 0
     * and the two strings read null.
     */
    public static class PushMes implements Serializable {
        private String user_id;
        /**
         * message_id is kept as text, so ids are compared as strings rather than as numbers.
         */
        private String message_id;
        private int key_no;
        private int type;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getMessage_id() {
            return message_id;
        }

        public void setMessage_id(String message_id) {
            this.message_id = message_id;
        }

        public int getKey_no() {
            return key_no;
        }

        public void setKey_no(int key_no) {
            this.key_no = key_no;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

    }

}
