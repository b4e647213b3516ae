/*
 * Starts a local HTTPS server with the certificate in server.p12 before each test and drives
 * HttpsHelper against it. Its paths answer with fixed text, an echo of the request body, a 500
 * with no body, and a body cut short of its declared length. GET and POST must return the answered
 * bytes, a helper must leave default certificate checks in force, and error statuses and truncated
 * bodies must become ServiceError.
 */
package helpers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import exceptions.envExceptions.ServiceError;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class HttpsHelperTest {
    private static final char[] PASSWORD = "changeit".toCharArray();
    private HttpsServer server;
    private String base;

    @BeforeEach
    void startSelfSignedServer() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream("src/test/resources/server.p12")) {
            keyStore.load(in, PASSWORD);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, PASSWORD);
        SSLContext sslContext = SSLContext.getInstance("TLS");
        // The server side needs only key managers; null trust managers and random source take the
        // defaults.
        sslContext.init(keyManagers.getKeyManagers(), null, null);

        // Port 0 lets the system pick a free port, which is read back into base; backlog 0 takes
        // the system default.
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext));
        server.createContext("/status", exchange -> answer(exchange, 200, "Running".getBytes()));
        server.createContext("/echo", exchange -> answer(exchange, 200, exchange.getRequestBody().readAllBytes()));
        server.createContext("/broken", exchange -> answer(exchange, 500, new byte[0]));
        server.createContext("/cut", exchange -> {
            // Declares 10 bytes but writes 3 and closes, so the client sees a truncated body.
            exchange.sendResponseHeaders(200, 10);
            exchange.getResponseBody().write("Run".getBytes());
            exchange.close();
        });
        server.start();
        base = "https://127.0.0.1:" + server.getAddress().getPort();
    }

    private static void answer(HttpExchange exchange, int code, byte[] body) throws IOException {
        // Length -1 tells the server there is no body; 0 would mean a chunked body of any length.
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    @AfterEach
    void stopServer() {
        server.stop(0);
    }

    @Test
    void getAndPostReturnTheAnsweredBody() throws Exception {
        HttpsHelper helper = new HttpsHelper();

        assertEquals("Running", new String(helper.sendGet(URI.create(base + "/status"))));
        String body = "{\"patient\":\"\u0418\u0432\u0430\u043d\u043e\u0432\"}";
        // The body holds escaped non-ASCII characters and the reply is decoded as UTF-8, so
        // sendPost must send the text as UTF-8 for the echo to match.
        assertEquals(body, new String(helper.sendPost(URI.create(base + "/echo"), body), StandardCharsets.UTF_8));
    }

    @Test
    void helperLeavesCertificateChecksOfOtherConnectionsOn() throws Exception {
        new HttpsHelper();

        HttpsURLConnection connection = (HttpsURLConnection) URI.create(base + "/status").toURL().openConnection();
        // A plain connection must still fail the handshake with this server after an HttpsHelper
        // exists, so creating a helper must not make default connections accept this certificate.
        assertThrows(SSLException.class, connection::getInputStream);
    }

    @Test
    void failedAnswerGivesServiceError() {
        HttpsHelper helper = new HttpsHelper();

        ServiceError error = assertThrows(ServiceError.class, () -> helper.sendGet(URI.create(base + "/broken")));
        // The message names the URI path, /broken here.
        assertEquals("Service /broken is not responce", error.getErrorMessage());
        assertThrows(ServiceError.class, () -> helper.sendPost(URI.create(base + "/broken"), "{}"));
        assertThrows(ServiceError.class, () -> helper.sendGet(URI.create(base + "/cut")));
        assertThrows(ServiceError.class, () -> helper.sendPost(URI.create(base + "/cut"), "{}"));
    }
}
