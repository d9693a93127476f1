package com.belvirex.p2p.bean;

import java.io.Serializable;

/**
 * A device found by a LAN search: its UID, address and port, and what it tells of itself.
 */
public class LanSearchInfo implements Serializable {
    public String UID;
    public String IP;
    public int port;
    public String szMacAddr;
    public String product_name;
    public String system_model;
    public String product_id;
}
