/*
 * Sends GET and POST requests over HTTPS and returns the response body as bytes. Timeouts, refused
 * connections, other I/O failures and any status other than 200 all become ServiceError carrying
 * only the request path. Every call builds a fresh HttpClient that accepts self-signed server
 * certificates and skips hostname checks. That client applies the RequestConfig built once in the
 * constructor and is closed when the call ends.
 */
package helpers;

import exceptions.envExceptions.ServiceError;

import interfaces.ISecureMessageHelper;

import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.Objects;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.conn.ssl.NoopHostnameVerifier;
import org.apache.http.conn.ssl.SSLConnectionSocketFactory;
import org.apache.http.conn.ssl.TrustSelfSignedStrategy;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.ssl.SSLContextBuilder;
import org.apache.log4j.Logger;

/**
 * Simple https helper
 */
public class HttpsHelper implements ISecureMessageHelper {
    private static final Logger log = Logger.getLogger(HttpsHelper.class);
    
    /**
     * Timeout in milliseconds. The same value is used for leasing a pooled connection, for
     * connecting and for socket reads.
     */
    private int CONNECTION_TIMEOUT_MS;
    /**
     * Built once per instance and shared by every request, so a different timeout needs a new
     * HttpsHelper.
     */
    private RequestConfig requestConfig;

    /**
     * Using 20 seconds connection timeout
     */
    public HttpsHelper() {
        // 20000 ms, which is 20 seconds for each of the three timeouts.
        CONNECTION_TIMEOUT_MS = 20000;
        requestConfig = RequestConfig.custom()
                .setConnectionRequestTimeout(CONNECTION_TIMEOUT_MS)
                .setConnectTimeout(CONNECTION_TIMEOUT_MS)
                .setSocketTimeout(CONNECTION_TIMEOUT_MS).build();
    }

    /**
     * Set specific timeout for connection
     *
     * @param timeout  specific timeout in seconds
     */
    public HttpsHelper(int timeout) {
        // Converts seconds to milliseconds, so 30 becomes 30000. The product must fit in an int,
        // which means timeout can be at most 2147483. In Apache HttpClient a value of 0 means no
        // timeout at all.
        CONNECTION_TIMEOUT_MS = timeout * 1000;
        requestConfig = RequestConfig.custom()
                .setConnectionRequestTimeout(CONNECTION_TIMEOUT_MS)
                .setConnectTimeout(CONNECTION_TIMEOUT_MS)
                .setSocketTimeout(CONNECTION_TIMEOUT_MS).build();
    }

    private void disableSslVerification() {
        try {
            // Create a trust manager that does not validate certificate chains
            TrustManager[] trustAllCerts = new TrustManager[] {new X509TrustManager() {
                @Override
                public java.security.cert.X509Certificate[] getAcceptedIssuers() {
                    return null;
                }
                @Override
                public void checkClientTrusted(X509Certificate[] certs, String authType) {
                }
                @Override
                public void checkServerTrusted(X509Certificate[] certs, String authType) {
                }
            }
            };

            // Install the all-trusting trust manager
            SSLContext sc = SSLContext.getInstance("SSL");
            sc.init(null, trustAllCerts, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());

            // Create all-trusting host name verifier
            HostnameVerifier allHostsValid = (hostname, session) -> true;
            // Install the all-trusting host verifier
            HttpsURLConnection.setDefaultHostnameVerifier(allHostsValid);
        } catch (NoSuchAlgorithmException | KeyManagementException ex) {
            log.error(ExceptionUtils.getStackTrace(ex));
        }
    }

    /**
     * The SSL context uses TrustSelfSignedStrategy, which accepts any chain of length one and
     * otherwise defers to the default trust store. NoopHostnameVerifier accepts every host name.
     * If building the context fails, the stack trace goes to standard error and the method returns
     * null.
     */
    private CloseableHttpClient createAcceptSelfSignedCertificateClient() {
        try {
            SSLContext sslContext = SSLContextBuilder
                    .create()
                    .loadTrustMaterial(new TrustSelfSignedStrategy())
                    .build();

            // hostname verification is disabled
            HostnameVerifier allowAllHosts = new NoopHostnameVerifier();

            // create an SSL Socket Factory to use the SSLContext with the trust self signed certificate strategy
            // and allow all hosts verifier.
            SSLConnectionSocketFactory connectionFactory = new SSLConnectionSocketFactory(sslContext, allowAllHosts);

            // finally create the HttpClient using HttpClient factory methods and assign the ssl socket factory
            return HttpClients
                    .custom()
                    .setSSLSocketFactory(connectionFactory)
                    .build();
        } catch (NoSuchAlgorithmException | KeyManagementException | KeyStoreException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public byte[] sendGet(URI url) throws ServiceError {
        // Try-with-resources closes this per-call client and its connection manager on every exit,
        // including the ServiceError throws below.
        try (CloseableHttpClient httpclient = createAcceptSelfSignedCertificateClient()) {
            HttpGet request = new HttpGet(url);
            request.setConfig(requestConfig);

            // execute the Request
            CloseableHttpResponse clientResponse;
            try {
                // Only these three connection-level exceptions are mapped here. Any other
                // IOException falls through to the outer catch, which also produces ServiceError.
                clientResponse = Objects.requireNonNull(httpclient).execute(request);
            } catch (SocketTimeoutException | ConnectTimeoutException | HttpHostConnectException e) {
                throw new ServiceError(url.getPath());
            }

            // Requires exactly 200, so 201 or 204 also raise ServiceError, and no error body is
            // read.
            if (clientResponse.getStatusLine().getStatusCode() != 200) {
                throw new ServiceError(url.getPath());
            }

            // Loads the entire entity into memory; the content stream is closed by the inner
            // try-with-resources.
            try (InputStream is = clientResponse.getEntity().getContent()) {
                return IOUtils.toByteArray(is);
            }
        } catch (IOException e) {
            // Only the path goes into the error, so the host and query string are not reported.
            throw new ServiceError(url.getPath());
        }
    }

    @Override
    public byte[] sendPost(URI uri, String body) throws ServiceError {
        // Same flow and error mapping as sendGet; the only difference is the JSON entity attached
        // to the request.
        try (CloseableHttpClient httpclient = createAcceptSelfSignedCertificateClient()) {
            HttpPost request = new HttpPost(uri);
            request.setConfig(requestConfig);
            // Encodes the body as UTF-8 to match the charset declared in the content-type header
            // added next.
            StringEntity params = new StringEntity(body, StandardCharsets.UTF_8);
            request.addHeader("content-type", "application/json; charset=utf-8");
            request.setEntity(params);

            // execute the Request
            CloseableHttpResponse clientResponse;
            try {
                clientResponse = Objects.requireNonNull(httpclient).execute(request);
            } catch (SocketTimeoutException | ConnectTimeoutException | HttpHostConnectException e) {
                throw new ServiceError(uri.getPath());
            }

            if (clientResponse.getStatusLine().getStatusCode() != 200) {
                throw new ServiceError(uri.getPath());
            }

            try (InputStream is = clientResponse.getEntity().getContent()) {
                return IOUtils.toByteArray(is);
            }
        } catch (IOException e) {
            throw new ServiceError(uri.getPath());
        }
    }
}
