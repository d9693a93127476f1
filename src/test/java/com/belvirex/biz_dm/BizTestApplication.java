package com.belvirex.biz_dm;

import com.belvirex.basic.app.BasicApplication;

/** The app's base Application, so that BasicApplication.getAppContext() (server-message texts) is set as on a phone. */
public class BizTestApplication extends BasicApplication {
}
