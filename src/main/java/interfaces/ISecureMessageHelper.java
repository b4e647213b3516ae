/*
 * Contract for sending HTTP POST and GET requests to a URI and returning the response as raw
 * bytes.
 */
package interfaces;

import exceptions.envExceptions.ServiceError;

import java.io.IOException;
import java.net.URI;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;

public interface ISecureMessageHelper {

    /**
     * Callers must handle key-store, key-management and algorithm errors as well as I/O failures
     * and ServiceError; POST parameters are passed as one string.
     */
    byte[] sendPost (URI url, String params) throws NoSuchAlgorithmException, KeyStoreException, KeyManagementException, IOException, ServiceError;
    byte[] sendGet (URI url) throws IOException, NoSuchAlgorithmException, KeyStoreException, KeyManagementException, ServiceError;
}
