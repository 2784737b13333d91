/*
 * Loads Chinese and English message properties from language directories under the application
 * root into two static Properties sets, and returns a message for the locale of the current
 * request. The static initializer fills both sets once, and getMessage reloads them if either
 * reference is null. getRequestLocale chooses between the two sets: it uses a per-thread locale
 * when one is set, otherwise the default locale read at class load. getFile builds every directory
 * path the loader scans.
 */
package com.huawei.nce.tools.networkdataingestionservice.util.i18n;

import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.EnvsUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.Normalizer;
import java.util.Locale;
import java.util.Properties;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * <p>Description: get resource string</p>
 *
 */
public final class ResourceUtil {
    /**
     * LOGGER
     */
    private static final Logger LOGGER = NICLogFactory.getLogger(ResourceUtil.class);

    /**
     * LOCALE_FROM_REQUEST
     */
    private static final ThreadLocal<Locale> LOCALE_FROM_REQUEST = new ThreadLocal<>();

    /**
     * zh_CN properties
     */
    private static Properties propsZh;

    /**
     * en_US properties
     */
    private static Properties propsEn;

    /**
     * default local
     */
    private static Locale defaultLocale = DefaultEnvUtil.getOssLocale();

    static {
        // Runs once when the class is first used, so messages are in memory before any getMessage
        // call.
        loadProps();
    }

    private ResourceUtil() {

    }

    /**
     * Synchronized so a reload started from getMessage cannot interleave with another reload. Both
     * fields are set to new empty sets before any file is read.
     */
    private static synchronized void loadProps() {
        LOGGER.debug("Start loading properties.");
        propsZh = new Properties();
        propsEn = new Properties();
        String appPath = EnvsUtil.getInstance().getAppRoot();
        // The scriptupload files load before the pub files, so a key defined in both ends up with
        // the pub value in that language.
        loadResources(appPath, "/i18n/zh_CN", "scriptupload.properties");
        loadResources(appPath, "/i18n/en_US", "scriptupload.properties");
        loadResources(appPath, "/pub/i18n/zh_CN", "zh_CN.properties");
        loadResources(appPath, "/pub/i18n/en_US", "en_US.properties");
    }

    /**
     * Loads every file in the directory whose name ends with fileName, so several matching files
     * are merged into one set.
     */
    private static void loadResources(String appPath, String filePath, String fileName) {
        InputStream in = null;
        try {
            // A missing directory is skipped silently, and that language simply has fewer keys.
            File fileZh = ResourceUtil.getFile(appPath + filePath);
            if (fileZh.exists()) {
                File[] files = fileZh.listFiles();
                if (files == null) {
                    return;
                }
                for (File propertiesFile : files) {
                    // Listing order is not defined, so if two matching files share a key, which
                    // value wins is not fixed.
                    if (null != propertiesFile && propertiesFile.getName().endsWith(fileName)) {
                        in = FileUtils.openInputStream(propertiesFile);
                        // The target set comes from the directory path: any path containing zh_CN
                        // fills propsZh, and every other path fills propsEn.
                        if (StringUtils.contains(filePath, "zh_CN")) {
                            propsZh.load(in);
                        } else {
                            propsEn.load(in);
                        }
                        in.close();
                        LOGGER.debug("loading properties  {}  is complete", propertiesFile.getName());
                    }
                }
            }
        } catch (IOException e) {
            // An IOException ends the loop, so files later in the listing for this directory are
            // not loaded.
            LOGGER.error("IOException occur when loadResources");
        } finally {
            try {
                if (null != in) {
                    in.close();
                }
            } catch (IOException e) {
                LOGGER.error("IOException occur when close inputStream");
            }
        }
    }

    /**
     * get the message of the key in the request locale
     *
     * @param key message key
     * @return message, or "" if the locale is neither zh_CN nor en_US
     */
    public static String getMessage(String key) {
        String value = "";
        // if the properties are missing, warn and then load again
        if (null == propsZh || null == propsEn) {
            LOGGER.warn("The file is empty. Load again.");
            loadProps();
        }
        // current is zh
        if ("zh_CN".equals(getRequestLocale().toString())) {
            // Properties.getProperty returns null when the key is absent, so the result can be
            // null as well as "".
            value = propsZh.getProperty(key);
        }
        // current is en
        if ("en_US".equals(getRequestLocale().toString())) {
            // A locale such as plain "zh" or "fr_FR" matches neither branch, and the method
            // returns "".
            value = propsEn.getProperty(key);
        }
        return value;
    }

    /**
     * @return locale of the request, or the default locale if none is set
     */
    public static Locale getRequestLocale() {
        // When this thread has no locale set, the locale from DefaultEnvUtil is used.
        if (LOCALE_FROM_REQUEST.get() != null) {
            return LOCALE_FROM_REQUEST.get();
        } else {
            return defaultLocale;
        }
    }

    public static File getFile(String path) {
        // StringUtils.isEmpty is true for both null and "", so either one throws
        // IllegalArgumentException.
        if (StringUtils.isEmpty(path)) {
            throw new IllegalArgumentException("path can not be empty");
        }
        // NFKC maps compatibility characters, such as full-width letters, to their standard forms
        // before the File is built.
        path = Normalizer.normalize(path, Normalizer.Form.NFKC);
        return FileUtils.getFile(path);
    }
}
