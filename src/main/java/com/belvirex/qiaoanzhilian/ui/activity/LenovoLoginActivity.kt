package com.belvirex.qiaoanzhilian.ui.activity

import com.belvirex.qiaoanzhilian.ui.activity.personal.LoginActivity

/**
 * Login screen of the partner-account builds (CommonManager.isLenovoApp). The partner account
 * sign-in is not available in this build, so the screen offers the app's own phone/email login.
 */
class LenovoLoginActivity : LoginActivity()
