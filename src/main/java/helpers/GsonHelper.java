/*
 * Converts JSON to objects and back with one shared Gson instance. getObjectFromRequest reads the
 * whole servlet request body and hands the text to getObject. At debug level the raw JSON is
 * therefore logged twice on that path.
 */
package helpers;

import com.google.gson.Gson;

import interfaces.IJsonHelper;

import java.io.IOException;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;

public class GsonHelper implements IJsonHelper {
    private static final Logger log = Logger.getLogger(GsonHelper.class);
    public final Gson gson;

    public GsonHelper() {
        gson = new Gson();
    }

    @Override
    public <T> T getObject(String json, Class<T> classOfT) throws IOException {
        if (log.isDebugEnabled())
            log.debug(json);

        return gson.fromJson(json, classOfT);
    }

    @Override
    public <T> T getObjectFromRequest(HttpServletRequest req, Class<T> classOfT) throws IOException {
        // Joins the body's lines with the platform separator, so original line endings are
        // normalised. A servlet request's reader can be consumed only once.
        String json = req.getReader().lines().collect(Collectors.joining(System.lineSeparator()));
        if (log.isDebugEnabled())
            log.debug(json);

        return getObject(json, classOfT);
    }

    @Override
    public String toJson(Object src) {
        return gson.toJson(src);
    }
}
