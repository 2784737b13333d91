/*
 * Extracts a zip archive into a directory and returns the path of the last entry reported by the
 * extraction, or an empty string when none is reported.
 */
package com.huawei.nce.collector.sftp.util;

import com.huawei.baize.base.io.ZipUtils;

import java.io.IOException;
import java.nio.file.Path;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public final class ZipUtil {
    private ZipUtil() {
    }

    public static String unzip(String zipFileName, String dstPath) throws IOException {
        List<Path> result = ZipUtils.unzip(zipFileName, dstPath, false);
        if (CollectionUtils.isEmpty(result)) {
            return "";
        }

        return result.get(result.size() - 1).toString();
    }
}
