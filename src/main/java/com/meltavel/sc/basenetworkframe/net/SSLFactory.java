/*
 * Builds TLS objects that trust only the one X.509 certificate read from a named asset, and keeps
 * them in static fields for the client setup. init must run before the getters are used. Until
 * then the getters return null. If a caught checked exception stops init partway, the fields set
 * before the failure keep their new values and the rest stay null or hold values from an earlier
 * call. hostnameVerifier is set on every call and only delegates to the platform default hostname
 * check.
 */
package com.meltavel.sc.basenetworkframe.net;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.Arrays;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 通过提供的公钥本地获取证书，信任证书，验证证书合法性
 * TrustManagerFactory.getDefaultAlgorithm()获取默认算法，校验过程默认使用默认值
 */
public class SSLFactory {
    public static SSLSocketFactory sslSocketFactory;
    public static X509TrustManager trustManager;
    public static HostnameVerifier hostnameVerifier;
    public static SSLContext sslContext;
    public static SSLSocketFactory getSslSocketFactory() {
        return sslSocketFactory;
    }
    public static X509TrustManager getTrustManager() {
        return trustManager;
    }
    public static void init(Context context, String carkey) {
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            // carkey is an asset path. If the asset is missing, open throws an IOException, which
            // is caught below.
            InputStream assetsCrt = context.getAssets().open(carkey);
            //信任证书哪一家
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null creates an empty keystore, so the asset certificate is the only
            // trust anchor.
            keyStore.load(null);
            //加载证书到keyStore中
            Certificate ca = certificateFactory.generateCertificate(assetsCrt);
            // The alias only labels the entry inside this keystore.
            keyStore.setCertificateEntry("ceshi", ca);
            if(assetsCrt!=null){
                assetsCrt.close();
            }
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            // The code requires exactly one X509TrustManager. The IllegalStateException is
            // unchecked, so it is not caught below and reaches the caller.
            if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                throw new IllegalStateException("Unexpected default trust managers:"
                        + Arrays.toString(trustManagers));
            }
            trustManager = (X509TrustManager) trustManagers[0];
            sslContext = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered, and a null SecureRandom
            // uses the default source.
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            // Create an ssl socket factory with the trust manager for this certificate
            sslSocketFactory = sslContext.getSocketFactory();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (CertificateException e) {
            e.printStackTrace();
        }
        // Assigned even when the steps above failed.
        hostnameVerifier = new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                //使用系统默认的主机名校验
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        };
    }
}
