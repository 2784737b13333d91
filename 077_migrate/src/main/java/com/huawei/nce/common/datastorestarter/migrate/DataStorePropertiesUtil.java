/*
 * Loads the migration settings once from pub/DataStore.properties under the working directory and
 * serves them through a lazily created singleton. The private constructor reads the file,
 * validates iniTrans and splits customYangPath on semicolons. getInstance returns the holder's
 * instance, so the file is read only on the first call. When the file is absent or cannot be read,
 * only iniTrans gets its default of 64, while both database names stay null and the yang path list
 * stays empty.
 */
package com.huawei.nce.common.datastorestarter.migrate;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 从DataStore.properties文件读取相关的配置
 */
public final class DataStorePropertiesUtil {
    // 日志记录
    private static final Logger LOG = LoggerFactory.getLogger(DataStorePropertiesUtil.class);

    /**
     * Resolved once when the class loads, so changing user.dir later has no effect on which file
     * is read.
     */
    private static final String PROPERTIES_PATH = System.getProperty("user.dir") + File.separator + "pub"
            + File.separator + "DataStore.properties";

    private static final String INITRANS_SIZE = "iniTrans";

    private static final String ORIGINAL_DATABASE = "originalDatabase";

    private static final String TARGET_DATABASE = "targetDatabase";

    private static final String CUSTOM_YANG_PATH = "customYangPath";

    private static final String DEFAULT_INITRANS_SIZE = "64";

    private static final int MAX_INITRANS_SIZE = 255;

    private static final int MIN_INITRANS_SIZE = 1;

    private String originalDatabase;

    private String targetDatabase;

    private String iniTrans;

    /**
     * Stays empty unless customYangPath is set; getCustomYangPathList hands out this same mutable
     * list rather than a copy.
     */
    private final List<String> customYangPathList = new ArrayList<>();

    /**
     * The nested holder class is initialized only when getInstance first reads INSTANCE, and JVM
     * class initialization runs the private constructor just once.
     */
    private static final class ReadPropertiesUtilHolder {
        private static final DataStorePropertiesUtil INSTANCE = new DataStorePropertiesUtil();
    }

    private DataStorePropertiesUtil() {
        File propFile = new File(PROPERTIES_PATH);
        if (!propFile.exists()) {
            setDefaultValue();
            LOG.warn("datastore migrate: Properties file not found.");
            return;
        }
        try (InputStream inputStream = Files.newInputStream(Paths.get(PROPERTIES_PATH));) {
            Properties prop = new Properties();
            prop.load(inputStream);
            // 获取属性
            iniTrans = checkIniTransSize(prop.getProperty(INITRANS_SIZE, DEFAULT_INITRANS_SIZE));
            originalDatabase = prop.getProperty(ORIGINAL_DATABASE);
            targetDatabase = prop.getProperty(TARGET_DATABASE);
            String rawCustomYangPath = prop.getProperty(CUSTOM_YANG_PATH);

            if (StringUtils.isNotEmpty(rawCustomYangPath)) {
                // String.split drops trailing empty strings, so "a;b;" gives [a, b], but "a;;b"
                // keeps an empty entry in the middle.
                String[] pairs = rawCustomYangPath.split(";");
                customYangPathList.addAll(Arrays.asList(pairs));
            }
        } catch (FileNotFoundException ex) {
            LOG.warn("failed to read properties, catch FileNotFoundException.");
            setDefaultValue();
        } catch (IOException ex) {
            LOG.warn("datastore migrate: failed to read properties!", ex);
            setDefaultValue();
        }
    }

    /**
     * 获取唯一实例
     *
     * @return DataStorePropertiesUtil实例
     */
    public static synchronized DataStorePropertiesUtil getInstance() {
        return ReadPropertiesUtilHolder.INSTANCE;
    }

    /**
     * 获取IniTrans配置
     *
     * @return iniTrans配置
     */
    public String getIniTrans() {
        return iniTrans;
    }

    /**
     * 源数据库所在的数据库连接名称
     *
     * @return 数据库连接名称
     */
    public String getOriginalDatabases() {
        return originalDatabase;
    }

    /**
     * 目标数据库所在的数据库连接名称
     *
     * @return 数据库连接名称
     */
    public String getTargetDatabase() {
        return targetDatabase;
    }

    /**
     * 用户配置的yang路径列表
     *
     * @return yang路径列表
     */
    public List<String> getCustomYangPathList() {
        return customYangPathList;
    }

    /**
     * Accepts only plain digit strings from 1 to 255. isNumeric rejects null, signs and decimals,
     * so "-5" or "abc" fall back to "64". "300" passes the digit check but fails the range check
     * and also gives "64". A missing key arrives here already as "64".
     */
    private String checkIniTransSize(String iniTransToCheck) {
        if (StringUtils.isNumeric(iniTransToCheck)) {
            int iniTransSize = Integer.parseInt(iniTransToCheck);
            if (iniTransSize >= MIN_INITRANS_SIZE && iniTransSize <= MAX_INITRANS_SIZE) {
                return iniTransToCheck;
            }
            LOG.warn("datastore migrate: IniTrans Configuration {} is out of size 1-255, use default value : {}!",
                    iniTransToCheck, DEFAULT_INITRANS_SIZE);
            return DEFAULT_INITRANS_SIZE;
        }
        LOG.warn("datastore migrate: IniTrans Configuration is not a number, use default value : {}!",
                DEFAULT_INITRANS_SIZE);
        return DEFAULT_INITRANS_SIZE;
    }

    /**
     * Only iniTrans has a default, so callers must cope with null database names.
     */
    private void setDefaultValue() {
        iniTrans = DEFAULT_INITRANS_SIZE;
    }
}
