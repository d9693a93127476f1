/*
 * Decides whether a server certificate chain is accepted. The platform's default X509 trust
 * manager is asked first. Only when it rejects the chain is the leaf certificate accepted on its
 * own, and only if it is within its validity period, names itself as issuer and verifies with its
 * own public key. Client checks and the accepted-issuer list go straight to the platform manager.
 */
package security;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 设备 CGI 连接的证书校验：先按系统信任库校验；不通过时只接受有效期内的自签名证书（设备自带证书）。
 */
public class CustomTrustManager implements X509TrustManager {

    private final X509TrustManager systemTrustManager;

    public CustomTrustManager() {
        try {
            // Initialising the factory with a null KeyStore loads the platform's default trust
            // store. The first X509TrustManager it yields is kept, and any exception here makes
            // construction throw IllegalStateException.
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            X509TrustManager found = null;
            for (TrustManager tm : factory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    found = (X509TrustManager) tm;
                    break;
                }
            }
            systemTrustManager = found;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        if (systemTrustManager == null) throw new CertificateException("no system trust manager");
        systemTrustManager.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        if (chain == null || chain.length == 0) {
            throw new CertificateException("empty certificate chain");
        }
        try {
            if (systemTrustManager == null) throw new CertificateException("no system trust manager");
            systemTrustManager.checkServerTrusted(chain, authType);
        } catch (CertificateException e) {
            // Only chain[0] is examined in the fallback. checkValidity throws for an expired or
            // not-yet-valid certificate, and a certificate whose issuer differs from its subject
            // rethrows the platform's original exception.
            X509Certificate cert = chain[0];
            cert.checkValidity();
            if (!cert.getIssuerX500Principal().equals(cert.getSubjectX500Principal())) {
                throw e;
            }
            try {
                cert.verify(cert.getPublicKey());
            } catch (Exception verifyError) {
                throw new CertificateException(verifyError);
            }
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return systemTrustManager == null ? new X509Certificate[0] : systemTrustManager.getAcceptedIssuers();
    }
}
