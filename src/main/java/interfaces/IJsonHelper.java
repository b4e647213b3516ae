/*
 * Contract for turning JSON text or a servlet request into typed objects, and objects back into
 * JSON.
 */
package interfaces;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

public interface IJsonHelper {
    <T> T getObject(String json, Class<T> tClass) throws IOException;
    <T> T getObjectFromRequest(HttpServletRequest request, Class<T> tClass) throws IOException;
    String toJson(Object json);
}
