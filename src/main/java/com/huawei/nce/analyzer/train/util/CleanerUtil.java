package com.huawei.nce.analyzer.train.util;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;

import java.io.File;
import java.nio.file.Paths;

import org.apache.commons.io.FileUtils;

/**
 * local work folder cleaner
 */
public final class CleanerUtil {
    private static final OssLog LOGGER = OssLogFactory.getLogger(CleanerUtil.class);

    private CleanerUtil() {
    }

    /**
     * delete one stage folder of a network element with its content, e.g. (/tmp, ne1, csv_zip)
     * deletes /tmp/ne1/csv_zip
     *
     * @param workDir work dir
     * @param neId ne id
     * @param folder stage folder name
     */
    public static void cleanFile(String workDir, String neId, String folder) {
        File dir = Paths.get(workDir, neId, folder).toFile();
        if (!FileUtils.deleteQuietly(dir)) {
            LOGGER.warn("clean folder {} of {} failed", folder, neId);
        }
    }
}
