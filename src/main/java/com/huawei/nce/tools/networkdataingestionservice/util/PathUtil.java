/*
 * Turns a caller-supplied path into its canonical absolute form, after first passing it through
 * StringUtil.stringNormalize. Every unusable input comes back as an empty string rather than null
 * or an exception.
 */
package com.huawei.nce.tools.networkdataingestionservice.util;

import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;
import com.huawei.nce.tools.networkdataingestionservice.util.string.StringUtil;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

/**
 * 路径工具类
 */
public final class PathUtil {

    /**
     * 日志类
     */
    private static final Logger LOGGER = NICLogFactory.getLogger(PathUtil.class);

    private PathUtil() {
    }

    /**
     * 清洗路径参数
     *
     * @param path 参数
     * @return String 过滤之后的路径
     */
    public static String pathStringNormalize(String path) {
        // Null and empty input return an empty string before any file-system access.
        if (path == null || path.isEmpty()) {
            return "";
        }
        String pathTemp;
        try {
            String dir = StringUtil.stringNormalize(path);
            if (dir == null || dir.isEmpty()) {
                return "";
            }
            File file = FileUtils.getFile(dir);
            pathTemp = null;
            if (file != null) {
                // getCanonicalPath resolves the path against the working directory and removes '.'
                // and '..' segments, so 'a/../b' becomes an absolute path ending in 'b'.
                pathTemp = file.getCanonicalPath();
            }
        } catch (IOException e) {
            // 捕获IO异常
            LOGGER.error("pathStringNormalize() IOException", e);
            // I/O failures during canonicalisation are logged and mapped to an empty string, so
            // callers test for empty rather than catch an exception.
            return "";
        }
        // 是否为空判断
        return pathTemp == null ? "" : pathTemp;
    }
}
