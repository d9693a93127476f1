/*
 * Base for the command objects: a Builder collects cmd, cmd_type, session_id and transport
 * settings, and the constructor copies them into public fields. Subclasses add their own fields
 * and implement execute and getSendCmdData.
 */
package com.raldatro.lib_mqtt.command;

public abstract class Executor {
    public String topic;
    public int cmd;
    public int qos;
    public boolean retained;
    public String cmd_type;
    public int session_id;

    /**
     * The builder's values are copied when the object is built, so later builder changes do not
     * reach it. topic has no setter and stays null unless the public field is assigned directly.
     */
    public Executor(Builder builder) {
        cmd = builder.cmd;
        cmd_type = builder.cmd_type;
        session_id = builder.session_id;
        topic = builder.topic;
        qos = builder.qos;
        retained = builder.retained;
    }

    public abstract void execute();

    public abstract String getSendCmdData();

    public static class Builder {
        public int cmd;
        public String cmd_type;
        public String topic;
        public int qos;
        public boolean retained;
        public int session_id;

        public Builder cmd(int val) {
            cmd = val;
            return this;
        }

        public Builder sessionId(int val) {
            session_id = val;
            return this;
        }

        /**
         * Sets qos to 1 and retained to false on the builder itself, which is why each subclass
         * build() calls it first. The anonymous Executor it returns has an empty execute and a
         * null payload.
         */
        public Executor build() {
            qos = 1;
            retained = false;
            return new Executor(this) {
                @Override
                public void execute() {

                }

                @Override
                public String getSendCmdData() {
                    return null;
                }

            };
        }

        public Builder cmdType(String val) {
            cmd_type = val;
            return this;
        }
    }

}
