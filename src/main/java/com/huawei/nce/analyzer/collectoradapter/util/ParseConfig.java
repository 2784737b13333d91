/*
 * Loads and reads per-application configuration from resource files. initConfigMapper reads an
 * application's CSV mapping once into a static map shared by every application, and getClassName
 * turns a mapped value into a Config class name. The other helpers read a JSON file from the
 * config folder or parse "key=value" lists.
 */
package com.huawei.nce.analyzer.collectoradapter.util;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.util.PathUtils;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.io.FileUtils;

public final class ParseConfig {

    /**
     * The minimum number of CSV columns a row needs in order to be stored.
     */
    public static final int INT = 2;

    /**
     * Holds config entries for every application together with one marker entry per loaded
     * application name.
     */
    private static Map<String, String> configMap = new HashMap<String, String>();

    private static final String TYPE_TEMPLATE_PATH = "meta_data/TypeTemplate/";

    private static final String FILENAME = "/config_mapping_node.csv";

    private static final OssLog LOGGER = OssLogFactory.getLogger(ParseConfig.class);

    private ParseConfig() {
    }

    public static void initConfigMapper(String appName) {
        String input;
        String path = null;
        try {
            // Entries are keyed by the application name; the entry with value "1" marks it as
            // loaded. On IOException no marker is stored, so a later call retries the read.
            if (!configMap.containsKey(appName)) {
                input = null;
                path = PathUtils.getFilePathInResource(ParseConfig.class,
                        TYPE_TEMPLATE_PATH + appName + FILENAME);
                input = FileUtils.readFileToString(new File(path), "UTF-8");
                // Lines are split on CRLF only, the header row starting with AnalyzerConfigID is
                // skipped, and rows sharing a key overwrite earlier ones.
                String[] configs = input.split("\\r\\n");
                Arrays.stream(configs).filter(v -> !v.startsWith("AnalyzerConfigID")).forEach(v -> {
                    String[] value = v.split(",");
                    if (value.length >= INT) {
                        configMap.put(value[0], value[1]);
                    }
                });
                configMap.put(appName, "1");
            }
        } catch (IOException e) {
            LOGGER.error("Cannot find file");
        }
    }

    /**
     * Returns null for an unknown key.
     */
    public static String getClassName(String key) {
        String className = null;
        if (configMap.containsKey(key)) {
            String value = configMap.get(key);
            className = editClassName(value);
        }
        return className;
    }

    /**
     * Capitalises the first letter of each hyphen-separated part, drops the hyphens and appends
     * Config, e.g. "net-device" becomes "NetDeviceConfig" and "" becomes "Config".
     */
    public static String editClassName(String value) {
        StringBuilder sb = new StringBuilder();
        int count = 0;
        for (char i : value.toCharArray()) {
            if (i == '-') {
                count = 0;
            } else if (count == 0) {
                count++;
                sb.append(String.valueOf(i).toUpperCase(Locale.ENGLISH));
            } else {
                sb.append(String.valueOf(i));
            }
        }
        sb.append("Config");
        return sb.toString();
    }

    /**
     * Returns null when the file under the resource config folder cannot be read.
     */
    public static String readJsonStr(String jsnName) {
        String input = null;
        String path = PathUtils.getFilePathInResource(ParseConfig.class, "config");
        try {
            input = FileUtils.readFileToString(new File(path + "/" + jsnName), "UTF-8");
        } catch (IOException e) {
            LOGGER.error("parse file: {}/{}not fount ", path, jsnName);
        }
        return input;
    }

    public static void initParamMap(String param, Map<String, Object> paramMap) {
        // Each comma-separated item must contain '=', or an ArrayIndexOutOfBoundsException is
        // thrown. "a=1,b=2" gives a→"1" and b→"2", and "k=x=y" keeps only "x".
        Arrays.stream(param.split(",")).forEach(v -> paramMap.put(v.split("=")[0], v.split("=")[1]));
    }
}
