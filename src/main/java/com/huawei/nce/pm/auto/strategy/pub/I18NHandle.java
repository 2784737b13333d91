/*
 * Rebuilds the application's auto-monitor localization files from remote paths and registers them
 * with ResourceMgr. i18NHandle stores the base directory, deletes the whole local automonitor
 * directory, copies each remote file whose name matches the auto_monitor properties pattern into
 * its i18n subdirectory, then registers the directory. The same registration also runs once at
 * bean construction through @PostConstruct. remoteBasePath is shared state read while building the
 * copy list, so i18NHandle must assign it before copying.
 */
package com.huawei.nce.pm.auto.strategy.pub;

import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.huawei.cloudsop.sys.util.i18n.ResourceMgr;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.PostConstruct;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class I18NHandle {
    private static final Logger LOGGER = LoggerFactory.getLogger(I18NHandle.class);
    private static final String AUTO_MONITOR_PATH =
        DefaultEnvUtil.getAppRoot() + File.separator + "pub" + File.separator + "automonitor";
    private static final String I18N_PATH = AUTO_MONITOR_PATH + File.separator + "i18n";
    private static final int KILOBYTE = 1024;

    /**
     * find() accepts the name anywhere in a path, and the middle part allows only letters and
     * digits: auto_monitor_pm_en_US.properties matches, auto_monitor_pm_x_en_US.properties does
     * not.
     */
    private final Pattern i18NPattern = Pattern.compile("auto_monitor_([a-zA-Z0-9])+(_zh_CN|_en_US)\\.properties");
    private String remoteBasePath = "";

    public void i18NHandle(Map<String, String> remoteSign, String basePath) {
        remoteBasePath = basePath;
        // Deleting first removes files that no longer appear remotely; copyI18NFile then recreates
        // the i18n directory as needed.
        deleteAllI18NFiles();
        i18NCopy(remoteSign);
        validateI18N();
    }

    private void i18NCopy(Map<String, String> remoteSign) {
        Map<String, String> i18NRelateAbs = getI18NRelateAbs(remoteSign);
        i18NRelateAbs.forEach((fileName, absPath) -> copyI18NFile(absPath,
            I18N_PATH + File.separator + fileName));
    }

    private void deleteAllI18NFiles() {
        // deleteQuietly reports failure as false instead of throwing, so a failed delete only
        // shows in this log line.
        boolean result = FileUtils.deleteQuietly(new File(AUTO_MONITOR_PATH));
        LOGGER.warn("i18N file delete {}", result);
    }

    private void copyI18NFile(String remoteFullPath, String localFullPath) {
        File localFile = new File(localFullPath);
        File parentDir = localFile.getParentFile();
        if (!parentDir.exists()) {
            boolean isDirMk = parentDir.mkdirs();
            LOGGER.info("create I18N dir{}", isDirMk ? "success" : "failed");
        }
        if (!localFile.exists()) {
            try {
                boolean isFileCreated = localFile.createNewFile();
                LOGGER.info("create I18N file {}", isFileCreated ? "success" : "failed");
            } catch (IOException e) {
                LOGGER.error("Create I18N file failed");
            }
        }
        // Copies in 1 KB chunks until read returns -1 at end of stream; an I/O error is logged and
        // not rethrown, so a failed copy can leave an empty or partial file.
        try (InputStream remoteI18NFile = Files.newInputStream(Paths.get(remoteFullPath));
                OutputStream localI18NFile = Files.newOutputStream(Paths.get(localFullPath))) {
            byte[] buf = new byte[KILOBYTE];
            int bytesRead = remoteI18NFile.read(buf);
            while (bytesRead > 0) {
                localI18NFile.write(buf, 0, bytesRead);
                bytesRead = remoteI18NFile.read(buf);
            }
        } catch (IOException e) {
            LOGGER.error("I18N File Copy Failed");
        }
    }

    @PostConstruct
    private void validateI18N() {
        LOGGER.warn("validateI18N");
        // Registers the whole automonitor directory under the application name, so it only picks
        // up files already copied when it runs.
        ResourceMgr.addAppProperties(AUTO_MONITOR_PATH, DefaultEnvUtil.getAppName());
    }

    private Map<String, String> getI18NRelateAbs(Map<String, String> remoteSign) {
        LOGGER.info("getRemoteSetMap");
        Map<String, String> i18NRelateAbs = new HashMap<>();
        remoteSign.forEach((path, sign) -> {
            Matcher i18NMatch = i18NPattern.matcher(path);
            if (i18NMatch.find()) {
                // Key is the matched file name alone, value the full remote path:
                // conf/auto_monitor_pm_en_US.properties maps key auto_monitor_pm_en_US.properties
                // to basePath/conf/auto_monitor_pm_en_US.properties. Two paths with the same file
                // name collapse into one entry.
                i18NRelateAbs.put(i18NMatch.group(), remoteBasePath + File.separator + path);
            }
        });
        return i18NRelateAbs;
    }
}
