/*
 * Substitutes ${key} tokens in a path with values from a map, scanning left to right once over a
 * StringBuilder. Keys not in the map are logged and left in place. A null or empty map returns the
 * path unchanged, without logging.
 */
package com.huawei.nce.collector.common.hfs;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.io.File;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;

/**
 * 替换路径中的占位符
 */
public final class PlaceholderUtils {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(PlaceholderUtils.class);

    private static final String PLACEHOLDER_PREFIX = "${";

    private static final String PLACEHOLDER_SUFFIX = "}";

    private PlaceholderUtils() {
    }

    /**
     * 替换 将filePath中的指定占位符替换成对应值 ，如path = G:\workDir\${neIp}\${className}\${taskId}\,
     * 另有map<String, String> {key=neIp, value=xx.xx.xx.xx}, {key=className, value=VMStatisticsInfo},
     * {key=taskId, value=111111} return path = G:\workDir\xx.xx.xx.xx\VMStatisticsInfo\111111\
     *
     * @param path     路径
     * @param parameter 键值对
     * @return 替换后的路径
     */
    public static String resolvePlaceholders(String path, Map<String, String> parameter) {
        if (MapUtils.isEmpty(parameter)) {
            return path;
        }
        StringBuilder pathBuff = new StringBuilder(path);
        int startIndex = pathBuff.indexOf(PLACEHOLDER_PREFIX);
        while (startIndex != -1) {
            // The closer is searched only after the opener, so ${a}/${b} pairs each opener with
            // its own closer; an opener with no closer ends the scan and leaves the rest as it is.
            int endIndex = pathBuff.indexOf(PLACEHOLDER_SUFFIX, startIndex + PLACEHOLDER_PREFIX.length());
            if (endIndex != -1) {
                String placeholder = pathBuff.substring(startIndex + PLACEHOLDER_PREFIX.length(), endIndex);
                int nextIndex = endIndex + PLACEHOLDER_SUFFIX.length();
                String propVal = parameter.get(placeholder);
                if (propVal != null) {
                    pathBuff.replace(startIndex, endIndex + PLACEHOLDER_SUFFIX.length(), propVal);
                    // Scanning resumes after the inserted value, so a value that itself contains
                    // ${ is not expanded again; /w/${a}/x with a=v becomes /w/v/x.
                    nextIndex = startIndex + propVal.length();
                } else {
                    // Only the last name segment of the original path is logged.
                    LOGGER.error("Could not resolve placeholder : {} in {}", placeholder,
                            new File(path).getName());
                }
                // For an unknown key nextIndex stays just past its }, so the token is skipped and
                // not found again on the next search.
                startIndex = pathBuff.indexOf(PLACEHOLDER_PREFIX, nextIndex);
            } else {
                startIndex = -1;
            }
        }
        return pathBuff.toString();
    }
}
