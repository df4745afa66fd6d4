/*
 * Wraps another SSLSocketFactory and limits every socket it creates to the protocols in
 * tlsProtocols. Cipher suites and socket creation come unchanged from the delegate. Every
 * createSocket overload passes its result through applyTlsProtocols, so any new overload has to do
 * the same.
 */
package com.meltavel.sc.basenetworkframe.net;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 *android接口所有请求都兼容使用TLSv1.2
 */
public class Tls12SocketFactory extends SSLSocketFactory {
    /**
     * setEnabledProtocols throws an IllegalArgumentException if the platform does not support one
     * of these entries.
     */
    public static final String[] tlsProtocols = {"TLSv1.1", "TLSv1.2"};
    public final SSLSocketFactory delegate;

    public Tls12SocketFactory(SSLSocketFactory base) {
        this.delegate = base;
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // Layers TLS over an already connected socket, for example one opened through a proxy.
        return applyTlsProtocols(this.delegate.createSocket(s, host, port, autoClose));
    }

    public String[] getDefaultCipherSuites() {
        return this.delegate.getDefaultCipherSuites();
    }

    public String[] getSupportedCipherSuites() {
        return this.delegate.getSupportedCipherSuites();
    }

    public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
        return applyTlsProtocols(this.delegate.createSocket(host, port));
    }

    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException, UnknownHostException {
        return applyTlsProtocols(this.delegate.createSocket(host, port, localHost, localPort));
    }

    public Socket createSocket(InetAddress host, int port) throws IOException {
        return applyTlsProtocols(this.delegate.createSocket(host, port));
    }

    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return applyTlsProtocols(this.delegate.createSocket(address, port, localAddress, localPort));
    }

    public final Socket applyTlsProtocols(Socket socket) {
        // A socket that is not an SSLSocket is returned unchanged.
        if (socket instanceof SSLSocket) {
            ((SSLSocket) socket).setEnabledProtocols(tlsProtocols);
        }
        return socket;
    }
}
