/*
 * Builds an SSLSocketFactory in three steps. First a trust manager comes from the given X.509
 * certificates, or from the system store when none are given. Then key managers come from a BKS
 * store when both the file and the password are given. Last, a TLS context joins the two. The
 * trust manager is also kept in a static field because OkHttp needs it next to the factory; each
 * call overwrites that field, so read it right after the call that built the factory in use.
 */
package com.meltavel.smart_sdk.networkframe.net;

import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * TLS set-up of SmartSdk's clients: trust the given certificates (else the system's), and present
 * the client key of a BKS key store when one is given.
 */
public class HttpsUtil {

    /** The trust manager behind the last factory built, for OkHttp's sslSocketFactory(factory, trustManager). */
    public static X509TrustManager trustManager;

    public static SSLSocketFactory getSslSocketFactory(InputStream[] certificates, InputStream bksFile, String password) {
        try {
            trustManager = trustManager(certificates);
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers or a null SecureRandom make the context fall back to the
            // provider's defaults.
            sslContext.init(keyManagers(bksFile, password), new TrustManager[]{trustManager}, null);
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            // Any failure, from a bad certificate to a wrong password, surfaces as an unchecked
            // IllegalStateException.
            throw new IllegalStateException(e);
        }
    }

    private static X509TrustManager trustManager(InputStream[] certificates) throws Exception {
        KeyStore keyStore = null;
        if (certificates != null && certificates.length > 0) {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null creates an empty store, ready for the certificates to be added.
            keyStore.load(null);
            int index = 0;
            for (InputStream certificate : certificates) {
                Certificate cert = certificateFactory.generateCertificate(certificate);
                // The aliases are just the positions 0, 1, 2 and so on. Each stream is closed once
                // read, so the caller must not reuse it.
                keyStore.setCertificateEntry(Integer.toString(index++), cert);
                certificate.close();
            }
        }
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null key store makes the factory use the system's trusted roots instead.
        factory.init(keyStore);
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                return (X509TrustManager) manager;
            }
        }
        throw new GeneralSecurityException("no X509TrustManager");
    }

    private static KeyManager[] keyManagers(InputStream bksFile, String password) throws Exception {
        // Unless both the file and the password are given, no client key is presented.
        if (bksFile == null || password == null) {
            return null;
        }
        KeyStore clientKeyStore = KeyStore.getInstance("BKS");
        clientKeyStore.load(bksFile, password.toCharArray());
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        // The same password both opens the store and unlocks its keys.
        factory.init(clientKeyStore, password.toCharArray());
        return factory.getKeyManagers();
    }
}
