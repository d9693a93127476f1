// Stand-in for the business API server (not rebuilt): the accounts it keeps in memory -- sign-up, password,
// sign-in tokens, the verification codes it issues, the phones an account has signed in from, per-user settings.
package standin.server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

class AccountStore {

    static class User {
        final String id;
        final String account;   // phone number or email, as registered
        String password;
        String token;
        String region = "CN";
        String country = "CN";
        final Set<String> phones = new HashSet<>();          // phone_identifier_1/2 seen at a finished sign-in
        final Map<String, String> settings = new LinkedHashMap<>();
        final List<com.google.gson.JsonObject> feedback = new ArrayList<>();

        User(String id, String account, String password) {
            this.id = id;
            this.account = account;
            this.password = password;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> byAccount = new HashMap<>();
    private final Map<String, User> byId = new HashMap<>();
    private final Map<String, User> byToken = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private int nextId = 10001;

    synchronized String issueCode(String account) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(account, code);
        return code;
    }

    synchronized String codeFor(String account) {
        return codes.get(account);
    }

    /** A code is good once: the right one for the account is used up. */
    synchronized boolean useCode(String account, String code) {
        if (code != null && code.equals(codes.get(account))) {
            codes.remove(account);
            return true;
        }
        return false;
    }

    synchronized boolean checkCode(String account, String code) {
        return code != null && code.equals(codes.get(account));
    }

    synchronized User find(String account) {
        return account == null ? null : byAccount.get(account);
    }

    synchronized User byId(String id) {
        return id == null ? null : byId.get(id);
    }

    synchronized User byToken(String token) {
        return token == null ? null : byToken.get(token);
    }

    synchronized User create(String account, String password) {
        User u = new User(String.valueOf(nextId++), account, password);
        byAccount.put(account, u);
        byId.put(u.id, u);
        return u;
    }

    synchronized String signIn(User u) {
        signOut(u);
        u.token = UUID.randomUUID().toString().replace("-", "");
        byToken.put(u.token, u);
        return u.token;
    }

    synchronized void signOut(User u) {
        if (u.token != null) {
            byToken.remove(u.token);
            u.token = null;
        }
    }

    synchronized void delete(User u) {
        signOut(u);
        byAccount.remove(u.account);
        byId.remove(u.id);
        codes.remove(u.account);
    }
}
