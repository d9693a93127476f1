// Stand-in for the Aliyun OpenAccount SDK (not served): Base64 decoding (standard alphabet, as
// android.util.Base64.DEFAULT).
package com.alibaba.sdk.android.openaccount.util.safe;

public class Base64 {
    public static byte[] decode(String s) {
        return android.util.Base64.decode(s, android.util.Base64.DEFAULT);
    }
}
