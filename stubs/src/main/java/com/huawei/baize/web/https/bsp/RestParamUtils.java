// Stand-in for the Baize web library's REST path helper (outside platform code): fills a "{name}"
// template parameter of a REST path.
package com.huawei.baize.web.https.bsp;

import com.huawei.bsp.remoteservice.exception.ServiceException;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public final class RestParamUtils {
    private static final int BAD_REQUEST = 400;

    private RestParamUtils() {
    }

    /**
     * The path with every "{name}" replaced by the URL-encoded value.
     *
     * @throws ServiceException when an argument is null or the path holds no "{name}"
     */
    public static String addSingleParamToPath(String path, String name, String value) throws ServiceException {
        if (path == null || name == null || value == null) {
            throw new ServiceException("path, parameter name and value must not be null", BAD_REQUEST);
        }
        String token = "{" + name + "}";
        if (!path.contains(token)) {
            throw new ServiceException("path " + path + " has no parameter " + name, BAD_REQUEST);
        }
        String encoded = URLEncoder.encode(value, StandardCharsets.UTF_8).replace("+", "%20");
        return path.replace(token, encoded);
    }
}
