/*
 * Reads migration settings once from pub/DataStore.properties under the working directory into a
 * lazily created singleton: the iniTrans value, the pctfree value and a map from yang path to key
 * lists. The private constructor sets defaults first, then overrides them from the file. A missing
 * file leaves the defaults and an empty map, and a read failure restores the iniTrans and pctfree
 * defaults. Callers reach the values only through getInstance and the getters.
 */
package com.huawei.nce.common.datastorestarter.migrate;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 迁移用properties读取类
 *
 */
public final class DataStorePropertiesUtil {
    private static final Logger LOG = LoggerFactory.getLogger(DataStorePropertiesUtil.class);
    /**
     * Resolved from the user.dir system property when the class loads, so the file location
     * follows the process working directory.
     */
    private static final String PROPERTIES_PATH = System.getProperty("user.dir") + File.separator + "pub"
        + File.separator + "DataStore.properties";
    private static final String INITRANS_SIZE = "iniTrans";
    private static final String YANG_PATH_KEY = "yangPathKey";

    /**
     * InitTrans默认参数值，默认为64
     */
    private static final String DEFAULT_INITRANS_SIZE = "64";

    /**
     * InitTrans最大参数值，最大为255
     */
    private static final int MAX_INITRANS_SIZE = 255;

    /**
     * InitTrans最小参数值，最小为1
     */
    private static final int MIN_INITRANS_SIZE = 1;

    /**
     * yangPathKey每组配置拆分后的元素个数
     */
    private static final int YANG_PATH_KEY_PAIR = 2;
    private static final String PCT_FREEE = "pctfree";

    /**
     * 创建表时， zenith的pctfree 参数默认值
     */
    private static final int DEFAULT_PCT_FREE = 20;

    private String iniTrans;

    private int pctFree;

    /**
     * Filled only by pairsOperation; it stays empty when the file is missing or has no yangPathKey
     * entry.
     */
    private final Map<String, List<String>> yangPathKeyMap = new HashMap<>();

    /**
     * 私有构造函数，不允许构造实例
     */
    private DataStorePropertiesUtil() {
        // Defaults are set first, so an early return still leaves valid iniTrans and pctFree
        // values.
        setDefaultValue();
        File propFile = new File(PROPERTIES_PATH);
        if (!propFile.exists()) {
            setDefaultValue();
            LOG.warn("Properties file not found.");
            return;
        }
        try (
            InputStream in = Files.newInputStream(Paths.get(PROPERTIES_PATH));
        ) {
            Properties prop = new Properties();
            prop.load(in);
            // A missing iniTrans entry falls back to "64" before validation.
            iniTrans = checkIniTransSize(prop.getProperty(INITRANS_SIZE, DEFAULT_INITRANS_SIZE));
            try {
                // pctfree is parsed but not range-checked; a non-numeric value such as "abc" gives
                // 20.
                pctFree = Integer.parseInt(prop.getProperty(PCT_FREEE, "20"));
            } catch (NumberFormatException e) {
                LOG.warn("pctfree Configuration is not a number, use default value : {}!", DEFAULT_PCT_FREE);
                pctFree = DEFAULT_PCT_FREE;
            }
            String rawYangPathKeyContent = prop.getProperty(YANG_PATH_KEY);
            if (StringUtils.isNotEmpty(rawYangPathKeyContent)) {
                // Format example: "a|k1, k2;b|k3" gives a -> [k1, k2] and b -> [k3].
                String[] pairs = rawYangPathKeyContent.split(";");
                pairsOperation(pairs);
            }
        } catch (IOException e) {
            LOG.warn("failed to read properties!", e);
            setDefaultValue();
        }
    }

    private void pairsOperation(String[] pairs) {
        for (String pair : pairs) {
            // A pair must split on '|' into exactly two parts: "a", "a|" and "a|b|c" are logged
            // and skipped. Paths and keys are trimmed, and a repeated path replaces the earlier
            // list.
            String[] yangPathKey = pair.split("\\|");
            if (yangPathKey.length == YANG_PATH_KEY_PAIR) {
                String[] keys = yangPathKey[1].split(",");
                List<String> keyList = new ArrayList<>(keys.length);
                for (String key : keys) {
                    keyList.add(key.trim());
                }
                yangPathKeyMap.put(yangPathKey[0].trim(), keyList);
            } else {
                LOG.warn("read yangPathKey config failed.");
            }
        }
    }

    /**
     * 静态内部类，用于创建单例模式
     */
    private static final class ReadPropertiesUtilHolder {
        /**
         * PropertiesUtil实例
         */
        private static final DataStorePropertiesUtil INSTANCE = new DataStorePropertiesUtil();
    }

    /**
     * 获取DataStoreUtil方法
     *
     * @return DataStoreUtil实例
     */
    public static synchronized DataStorePropertiesUtil getInstance() {
        // The holder class is initialised on first access, so the file is read once, during the
        // first getInstance call.
        return ReadPropertiesUtilHolder.INSTANCE;
    }

    /**
     * 获取IniTrans大小
     *
     * @return IniTrans参数值
     */
    public String getIniTrans() {
        return iniTrans;
    }

    /**
     * 获取创建表时的zenith pctfree 参数值
     *
     * @return 创建表时的zenith pctfree 参数值
     */
    public int getpctFree() {
        return pctFree;
    }

    /**
     * 获取查询路径key对
     *
     * @return key对
     */
    public Map<String, List<String>> getYangPathKeyMap() {
        // Returns the internal map itself, so any change made by a caller is seen by every user of
        // the singleton.
        return yangPathKeyMap;
    }

    /**
     * 检验iniTrans参数正确性
     *
     * @param iniTransToCheck 传入的iniTrans
     * @return 正确性校验结果
     */
    private String checkIniTransSize(String iniTransToCheck) {
        // isNumeric accepts digits only, so "-5" and "" take the not-a-number branch; "300" is out
        // of range and falls back to "64", while "128" is returned unchanged.
        if (StringUtils.isNumeric(iniTransToCheck)) {
            int iniTransSize = Integer.parseInt(iniTransToCheck);
            if (iniTransSize < MIN_INITRANS_SIZE || iniTransSize > MAX_INITRANS_SIZE) {
                LOG.warn("IniTrans Configuration {} is out of size 1-255\uff0c use default value : {}!", iniTransToCheck,
                    DEFAULT_INITRANS_SIZE);
                return DEFAULT_INITRANS_SIZE;
            }
        } else {
            LOG.warn("IniTrans Configuration is not a number, use default value : {}!", DEFAULT_INITRANS_SIZE);
            return DEFAULT_INITRANS_SIZE;
        }
        return iniTransToCheck;
    }

    /**
     * 默认参数设置
     */
    private void setDefaultValue() {
        iniTrans = DEFAULT_INITRANS_SIZE;
        pctFree = DEFAULT_PCT_FREE;
    }
}
