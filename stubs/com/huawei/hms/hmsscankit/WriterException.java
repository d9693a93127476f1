// Stand-in for the Huawei HMS scan kit (com.huawei.hms:scanplus, not served): a code that cannot be generated.
package com.huawei.hms.hmsscankit;

public class WriterException extends Exception {
    public WriterException(String message, Throwable cause) {
        super(message, cause);
    }
}
