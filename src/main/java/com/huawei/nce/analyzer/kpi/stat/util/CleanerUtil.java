package com.huawei.nce.analyzer.kpi.stat.util;

import java.io.File;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * local work file cleaner
 */
public final class CleanerUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger(CleanerUtil.class);

    private CleanerUtil() {
    }

    /**
     * delete the file or folder whose path is made of the given parts, e.g. [tmp, csv, a.csv]
     * deletes tmp/csv/a.csv
     *
     * @param pathParts path parts
     */
    public static void cleanFile(List<String> pathParts) {
        File file = FileUtils.getFile(pathParts.toArray(new String[0]));
        if (!FileUtils.deleteQuietly(file)) {
            LOGGER.warn("clean file {} failed", file.getName());
        }
    }
}
