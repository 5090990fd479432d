/*
 * Part of the API stand-in (see ApiServer): stands in for the API host's HTTPS side
 * (https://api.edu-platform.example, Constant.HOST) as the app reaches it through its HTTPS
 * proxy (JVM properties https.proxyHost/https.proxyPort). A listener on 127.0.0.1 answers the
 * app's CONNECT host:443 with 200 and joins the tunnel to an HttpsServer that serves the same
 * routes as the HTTP side, with a certificate for api.edu-platform.example and
 * *.edu-platform.example.
 *
 * The certificate and its key are made once per JVM by the JDK's keytool, in a temporary PKCS12
 * key store; the app's JVM trusts them by taking that file as its trust store
 * (javax.net.ssl.trustStore and trustStorePassword, set before its first TLS connection).
 */
package standin.api;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Arrays;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

final class Tunnel {
    static final String PASSWORD = "standin";
    /** The system property that names this JVM's key store, one for every copy of this class that a test runner loads. */
    private static final String KEY_STORE = "standin.api.keyStore";

    private final HttpsServer https;
    private final ServerSocket connect;

    Tunnel(HttpHandler handler) throws IOException {
        https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(context()));
        https.createContext("/", handler);
        https.start();
        connect = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        daemon(this::accept);
    }

    int port() {
        return connect.getLocalPort();
    }

    void stop() {
        https.stop(0);
        try {
            connect.close();
        } catch (IOException ignored) {
        }
    }

    /** The key store with the API host's key and certificate, made by keytool on first use. */
    static synchronized String keyStore() throws IOException {
        String path = System.getProperty(KEY_STORE);
        if (path == null) {
            File dir = Files.createTempDirectory("api-stand-in").toFile();
            dir.deleteOnExit();
            File file = new File(dir, "api.p12");
            file.deleteOnExit();
            String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
            Process process = new ProcessBuilder(Arrays.asList(keytool, "-genkeypair", "-keystore", file.getPath(),
                    "-storetype", "PKCS12", "-storepass", PASSWORD, "-alias", "api", "-keyalg", "RSA", "-keysize", "2048",
                    "-validity", "30", "-dname", "CN=api.edu-platform.example",
                    "-ext", "SAN=dns:api.edu-platform.example,dns:*.edu-platform.example"))
                    .redirectErrorStream(true).start();
            try {
                if (process.waitFor() != 0) {
                    throw new IOException("keytool failed: " + new String(ApiServer.readAll(process.getInputStream()), StandardCharsets.UTF_8));
                }
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            path = file.getPath();
            System.setProperty(KEY_STORE, path);
        }
        return path;
    }

    private static SSLContext context() throws IOException {
        try (InputStream in = new FileInputStream(keyStore())) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, PASSWORD.toCharArray());
            KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(keys, PASSWORD.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(factory.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    private void accept() {
        while (true) {
            Socket app;
            try {
                app = connect.accept();
            } catch (IOException e) {
                return; // stopped
            }
            daemon(() -> open(app));
        }
    }

    /** Reads the CONNECT request up to its empty line (any host: all are the API's), then joins the tunnel. */
    private void open(Socket app) {
        try {
            InputStream in = app.getInputStream();
            for (int ends = 0; ends < 4; ) {
                int b = in.read();
                if (b < 0) {
                    app.close();
                    return;
                }
                ends = b == '\r' || b == '\n' ? ends + 1 : 0;
            }
            // Answers 200 before it has connected anywhere and never sends a proxy error, whereas
            // a real HTTPS proxy replies only once it has reached the named host, and with an
            // error status when it cannot.
            app.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            Socket server = new Socket(InetAddress.getLoopbackAddress(), https.getAddress().getPort());
            daemon(() -> pipe(app, server));
            pipe(server, app);
        } catch (IOException e) {
            close(app);
        }
    }

    private static void pipe(Socket from, Socket to) {
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                out.flush();
            }
        } catch (IOException ignored) {
        } finally {
            close(from);
            close(to);
        }
    }

    private static void close(Socket socket) {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }

    private static void daemon(Runnable work) {
        Thread thread = new Thread(work, "api-stand-in-tunnel");
        thread.setDaemon(true);
        thread.start();
    }
}
