/*
 * Turns a path string into its canonical absolute form after passing it through
 * StringUtil.stringNormalize. The result is an empty string, never null, for null or empty input,
 * an empty normalised string or an I/O failure, so callers need only an isEmpty check.
 */
package com.huawei.nce.collector.common.util;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

/**
 * 路径处理类
 */
@SuppressWarnings("javadoc")
public final class PathUtil {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(PathUtil.class);

    private PathUtil() {
    }

    /**
     * <格式化路径字符串>
     *
     * @param path 路径
     * @return 格式化路径字符串
     */
    public static String pathStringNormalize(String path) {
        if (null == path || path.isEmpty()) {
            return "";
        }

        String pathTemp = "";
        try {
            String dir = StringUtil.stringNormalize(path);
            if (null == dir || dir.isEmpty()) {
                return "";
            }
            File f = FileUtils.getFile(new String[]{dir});
            pathTemp = null;
            if (f != null) {
                // getCanonicalPath resolves relative parts, "." and ".." segments and symbolic
                // links, and may throw IOException from file system queries.
                pathTemp = f.getCanonicalPath();
            }
        } catch (IOException e) {
            LOGGER.error("pathStringNormalize() IOException" , e);
            pathTemp = "";
        }
        pathTemp = pathTemp == null ? "" : pathTemp;

        return pathTemp;
    }
}
