/*
 * Wraps the DBups run log in two static steps. checkExistenceOfRunLog writes a timestamped start
 * banner and reports whether the file named by Const.DBUPS_LOG_FILE exists. compressLogFiles
 * archives the "database" folder under AppEnv.LOG_DIR through ZipFileInfo and ZipFileMgr. A path
 * that cannot be made canonical is fatal during the check, as a PgException, but during
 * compression it is only logged as a warning.
 */
package com.huawei.nce.common.database.init.logzip;

import com.huawei.nce.common.database.init.common.AppEnv;
import com.huawei.nce.common.database.init.common.Const;
import com.huawei.nce.common.database.init.common.PgException;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Log file manager
 * <p>Checks and compresses the DBups run logs</p>
 *
 */
public final class LogFileMgr {
    private static final Logger LOGGER = LoggerFactory.getLogger(LogFileMgr.class);

    private LogFileMgr() {
    }

    /**
     * Log the start of the upgrade process and check that the DBups log file exists
     */
    public static void checkExistenceOfRunLog() {
        SimpleDateFormat df         = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);
        String           logTimeString = df.format(new Date());
        LOGGER.info("=======================================================");
        LOGGER.info("Begin the database upgrade process at {}", logTimeString);

        // A missing log is only reported as an error and the method returns normally; only a
        // failure to resolve the canonical path stops the run.
        if (null != FileUtils.getFile(Const.DBUPS_LOG_FILE) && FileUtils.getFile(Const.DBUPS_LOG_FILE).exists()) {
            try {
                LOGGER.info("{} generation normal.", FileUtils.getFile(Const.DBUPS_LOG_FILE).getCanonicalPath());
            } catch (IOException e) {
                LOGGER.error("the dbups log file path is not illegal");
                throw new PgException("Failed to check the running log for DBups", e);
            }
        } else {
            try {
                // The else branch also runs when getFile returns null, so this repeated null check
                // keeps that case silent instead of failing on getCanonicalPath.
                if (null != FileUtils.getFile(Const.DBUPS_LOG_FILE)) {
                    LOGGER.error("{} does not exist.", FileUtils.getFile(Const.DBUPS_LOG_FILE).getCanonicalPath());
                }
            } catch (IOException e) {
                LOGGER.error("the dbups log file path is not illegal");
                throw new PgException("Failed to check the running log for DBups", e);
            }
        }
    }

    /**
     * compress the DBups logs in the database log dir
     */
    public static void compressLogFiles() {
        try {
            File   logDir = FileUtils.getFile(AppEnv.LOG_DIR + File.separator + "database");
            // With ZipFileInfo's defaults, archives go to a "backup" subfolder of this dir and
            // DBups.log is kept. At most 100 archives are kept, or 10 when the disk's usable space
            // in whole GB is 3 or less.
            ZipFileInfo zipFileInfo    = new ZipFileInfo(logDir.getCanonicalPath());
            LOGGER.info("Begin to compress DBups logs.Details: {}", logDir.getCanonicalPath());
            ZipFileMgr zip = new ZipFileMgr();
            // A failed compression only logs ZipFileMgr's detail text as a warning; nothing is
            // thrown to the caller.
            if (!zip.begZipFile(zipFileInfo)) {
                LOGGER.warn("Failed to compress DBups logs.Details: {}", zip.getDetail());
            } else {
                LOGGER.info("Succeeded to compress DBups logs.Details: {}", zip.getDetail());
            }
        } catch (IOException e) {
            LOGGER.warn("Failed to compress DBups logs.");
        }
    }
}
