package com.belvirex.androidmysdk.setting.bean.gbt;

/**
 * The device's GB/T 28181 (national video platform) registration settings.
 */
public class GbtDataBean implements java.io.Serializable {
    public int enable;
    /** The SIP transport: "TCP" or "UDP". */
    public String sipagreement;
    public int serversipport;
    public int localsipport;
    public int registerperiodvalidity;
    public int heartbeatcycle;
    public int maximumheartbeattimeout;
    public int numbervideochannels;
    /** "online" once registered with the platform. */
    public String registerstate;
    public String serversipid;
    public String serversipdomain;
    public String serversipip;
    public String sipuserid;
    public String userpassword;
    public String passwordconfirmation;
    public String videochannelencodingid;
}
