/*
 * The constructor sets all five fields and there are no getters or setters. The values leave the
 * object only through reflection-based serialization such as Gson's.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.network.requestbean;

import java.io.Serializable;

/**
 * The lock's properties sent with LockApiV3.bindDevice (Gson writes the field names).
 */
public class ReqProperties implements Serializable {
    private int propertyId;
    private String propertyName;
    private int password;
    private int fingerPasswordSize;
    private int timePasswordSize;

    public ReqProperties(int propertyId, String propertyName, int password, int fingerPasswordSize, int timePasswordSize) {
        this.propertyId = propertyId;
        this.propertyName = propertyName;
        this.password = password;
        this.fingerPasswordSize = fingerPasswordSize;
        this.timePasswordSize = timePasswordSize;
    }
}
