package com.belvirex.androidmysdk.setting.bean.gbt;

/**
 * The device's GB/T 28181 (national video platform) registration settings.
 */
public class GbtDataBean implements java.io.Serializable {
    public int enable;
    public int sipagreement;
    public int serversipport;
    public int localsipport;
    public int registerperiodvalidity;
    public int heartbeatcycle;
    public int maximumheartbeattimeout;
    public int numbervideochannels;
    public int registerstate;
    public String serversipid;
    public String serversipdomain;
    public String serversipip;
    public String sipuserid;
    public String userpassword;
    public String passwordconfirmation;
    public String videochannelencodingid;
}
