// Stand-in for the 7moor customer-service SDK (not served): which server group it would use.
package com.moor.imkf.requesturl;

public class RequestUrl {
    private static int requestBasic;

    public static void setRequestBasic(int basic) {
        requestBasic = basic;
    }

    public static int getRequestBasic() {
        return requestBasic;
    }
}
