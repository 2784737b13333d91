// Stand-in for the platform token helper's URL builder (com.huawei.cloudsop.common.tokenhelper):
// fills each "{}" of a path template, in order, with one encoded path segment.
package com.huawei.cloudsop.common.tokenhelper.util;

import com.huawei.bsp.remoteservice.exception.ServiceException;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public final class URIPathUtil {
    private static final String PLACEHOLDER = "{}";

    private URIPathUtil() {
    }

    /**
     * Refuses a missing, empty, "." or ".." value, and a value count that differs from the number
     * of placeholders.
     */
    public static String getUrl(String template, String... values) throws ServiceException {
        if (template == null) {
            throw new ServiceException("url template is null");
        }
        String[] params = values == null ? new String[0] : values;
        StringBuilder url = new StringBuilder();
        int from = 0;
        int index = 0;
        int at = template.indexOf(PLACEHOLDER);
        while (at >= 0) {
            if (index >= params.length) {
                throw new ServiceException("too few values for url " + template);
            }
            String value = params[index++];
            if (value == null || value.isEmpty() || ".".equals(value) || "..".equals(value)) {
                throw new ServiceException("invalid path value for url " + template);
            }
            url.append(template, from, at)
                .append(URLEncoder.encode(value, StandardCharsets.UTF_8).replace("+", "%20"));
            from = at + PLACEHOLDER.length();
            at = template.indexOf(PLACEHOLDER, from);
        }
        if (index != params.length) {
            throw new ServiceException("too many values for url " + template);
        }
        return url.append(template.substring(from)).toString();
    }
}
