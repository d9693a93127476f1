// Stand-in for the business API server (not rebuilt): the account endpoints of AMApiV3 / DMApiV2
// (verification code, register, login with password or code, reset / change password, logout, log-off, queryIp ...).
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

import static standin.server.StandInServer.ApiError;

/**
 * Registers the account endpoints on the server as route handlers that read request fields through
 * Call and keep their state in the server's AccountStore and device registry. Sign-up, log-off and
 * password reset accept a request only with a verification code for the account, as issued by
 * get_verify_code; log-off also drops the user's devices before deleting the account. Login
 * decodes the sent password with the server's passwordDecoder, keyed on package name, account and
 * phone model. It returns a token only when no phone identifiers were sent, one is already on the
 * user, or a verification code was accepted. WeChat, Lenovo and carrier one-click sign-in always
 * fail with E_PARAM.
 */
final class AccountApi {
    static final String USER_INFO_PATH = "/v5/am/queryUserInfo";
    private AccountApi() {
    }

    static void register(StandInServer s) {
        AccountStore a = s.accounts;
        s.route(c -> {
            String account = c.str("phone_no", "email", "phoneNo", "account");
            if (account == null) {
                account = c.user().account;     // signed-in flows (log-off, bind phone) send only the header
            }
            a.issueCode(account);
            return Call.body(new JsonObject());
        }, "/v4/am/get_verify_code");

        s.route(c -> {
            String account = c.need("phoneNo", "phone_no", "email");
            if (a.find(account) != null) {
                // the app reads these two codes as "already registered"
                throw new ApiError("1".equals(c.str("registerMode")) ? "E_006_011" : StandInServer.E_ACCOUNT_IN_USE, "account registered");
            }
            return Call.body(new JsonObject());
        }, "/v3/am/checkAccountRegisterStatus");

        s.route(c -> {
            if ("2".equals(c.str("register_mode")) && c.str("phone_token") != null) {
                throw new ApiError(StandInServer.E_PARAM, "carrier one-click sign-in unavailable");
            }
            String account = c.need("phone_no", "email");
            if (a.find(account) != null) {
                throw new ApiError("1".equals(c.str("register_mode")) ? "E_006_011" : StandInServer.E_ACCOUNT_IN_USE, "account registered");
            }
            String password = c.need("password");
            if (!a.useCode(account, c.str("verify_code"))) {
                throw new ApiError(StandInServer.E_VERIFY_CODE, "verification code error");
            }
            AccountStore.User u = a.create(account, password);
            JsonObject b = new JsonObject();
            b.addProperty("user_id", u.id);
            return Call.body(b);
        }, "/v5/am/register");

        s.route(c -> login(s, c), "/v5/am/login");

        s.route(c -> {
            AccountStore.User u = c.user();
            a.signOut(u);
            return Call.body(new JsonObject());
        }, "/v3/am/logout");

        s.route(c -> {
            AccountStore.User u = c.user();
            if (!a.useCode(u.account, c.str("verify_code"))) {
                throw new ApiError(StandInServer.E_VERIFY_CODE, "verification code error");
            }
            s.devices.dropUser(u.id);
            a.delete(u);
            return Call.body(new JsonObject());
        }, "/v3/am/logoff");

        s.route(c -> {
            String account = c.need("phone_no", "email");
            String password = c.need("password");
            if (!a.checkCode(account, c.str("verify_code"))) {
                throw new ApiError(StandInServer.E_VERIFY_CODE, "verification code error");
            }
            AccountStore.User u = a.find(account);
            if (u == null && !"2".equals(c.str("register_mode"))) {
                throw new ApiError(StandInServer.E_NO_ACCOUNT, "account not registered");
            }
            a.useCode(account, c.str("verify_code"));
            if (u == null) {
                u = a.create(account, password);    // register_mode 2: the set-password step of a sign-up
            }
            u.password = password;
            a.signOut(u);
            return Call.body(new JsonObject());
        }, "/v3/am/reset_password");

        s.route(c -> {
            AccountStore.User u = c.user();
            if (!u.password.equals(c.str("old_password"))) {
                throw new ApiError(StandInServer.E_PASSWORD, "old password error");
            }
            u.password = c.need("password");
            return Call.body(new JsonObject());
        }, "/v3/am/modify_password");

        s.route(c -> {
            String account = c.str("phone_no", "email", "phoneNo", "account");
            if (account == null) {
                account = c.user().account;
            }
            if (!a.checkCode(account, c.str("verify_code"))) {
                throw new ApiError(StandInServer.E_VERIFY_CODE, "verification code error");
            }
            return Call.body(new JsonObject());
        }, "/v3/am/check_verify_code");

        s.route(c -> {
            AccountStore.User u = c.user();
            JsonObject b = new JsonObject();
            b.addProperty("ip", "127.0.0.1");
            b.addProperty("country", u.country);
            b.addProperty("region", u.region);
            return Call.body(b);
        }, "/v3/am/queryIp");

        s.route(c -> {
            c.user();
            JsonObject o = new JsonObject();
            o.addProperty("code", UUID.randomUUID().toString());
            return o;
        }, "/v3/oauth2/code");

        s.route(c -> {
            AccountStore.User u = c.user();
            JsonElement habits = c.body.get("habits");
            if (habits != null) {
                u.settings.put("habits", habits.toString());
            }
            return Call.body(new JsonObject());
        }, "/v3/am/report_user_habit");

        // the signed-in user (CloudApiV5.queryUserInfo is not in the tree: path of this server)
        s.route(c -> {
            AccountStore.User u = c.user();
            JsonObject d = new JsonObject();
            d.addProperty("user_id", u.id);
            d.addProperty("account", u.account);
            d.addProperty(u.account.contains("@") ? "email" : "phone_no", u.account);
            d.addProperty("region", u.region);
            d.addProperty("country", u.country);
            d.addProperty("device_count", s.devices.visibleTo(u.id, null).size());
            return Call.data(d);
        }, USER_INFO_PATH);

        // third-party sign-in (WeChat, Lenovo ID) is not available here
        s.route(c -> {
            throw new ApiError(StandInServer.E_PARAM, "third-party sign-in unavailable");
        }, "/v3/am/wx_authcode_login", "/v3/am/wx_authcode_bind", "/v3/am/wx_authcode_unbind", "/v3/am/lenovo_login");
    }

    /**
     * Password login, or code login (verify_code + double_check). A phone (phone_identifier_1/2) the account has not
     * finished a sign-in from gets first_login_on_the_device=1 and no token: the app then asks for a code.
     */
    private static JsonObject login(StandInServer s, Call c) throws ApiError {
        AccountStore a = s.accounts;
        String account = c.need("phone_no", "email");
        AccountStore.User u = a.find(account);
        if (u == null) {
            throw new ApiError(StandInServer.E_PASSWORD, "account or password error");
        }
        String key = "QiaoAn" + c.str("package_name") + account + c.str("phone_model");
        String sent = c.need("password");
        String plain;
        try {
            plain = s.passwordDecoder.apply(key, sent);
        } catch (RuntimeException e) {
            plain = null;
        }
        if (!u.password.equals(plain)) {
            throw new ApiError(StandInServer.E_PASSWORD, "account or password error");
        }
        String code = c.str("verify_code");
        if (code != null && !a.useCode(account, code)) {
            throw new ApiError(StandInServer.E_VERIFY_CODE, "verification code error");
        }
        String phone1 = c.str("phone_identifier_1");
        String phone2 = c.str("phone_identifier_2");
        boolean knownPhone = (phone1 == null && phone2 == null)
                || (phone1 != null && u.phones.contains(phone1)) || (phone2 != null && u.phones.contains(phone2));
        JsonObject b = new JsonObject();
        b.addProperty("user_id", u.id);
        b.addProperty("region", u.region);
        b.addProperty("country", u.country);
        b.addProperty("code", UUID.randomUUID().toString());   // one-time auth code for the IoT account sign-in
        if (!knownPhone && code == null) {
            b.addProperty("first_login_on_the_device", 1);
            return Call.body(b);
        }
        if (phone1 != null) {
            u.phones.add(phone1);
        }
        if (phone2 != null) {
            u.phones.add(phone2);
        }
        String token = a.signIn(u);
        b.addProperty("first_login_on_the_device", 0);
        b.addProperty("user_token", token);
        b.addProperty("token", token);
        b.addProperty("account", u.account);
        return Call.body(b);
    }
}
