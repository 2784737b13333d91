/*
 * Loads settings once, at class initialization, from pub/config under the application root into
 * one shared Properties object, then parses chosen values as ";"-separated "key~value" entries. A
 * load failure is only logged, so the getters then read missing keys as empty strings.
 */
package com.misara.cbb.util;

import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.huawei.bsp.log.Logger;
import com.misara.srv.monitorinstance.logsetting.MisaraLogFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.apache.commons.collections4.MapUtils;

/**
 * 性能监控业务流程配置管理器
 *
 */
public final class ConfigMgr {
    public static final Logger LOGGER = MisaraLogFactory.getRunLogger(ConfigMgr.class);

    // 服务端配置文件路径，同时兼容单个配置文件或者多个配置文件的情况
    private static final String CONFIG_PATH =
        DefaultEnvUtil.getAppRoot() + File.separator + "pub" + File.separator + "config";

    // properties对象
    private static final Properties PROPERTIES = new Properties();

    // 工具类私有化
    private ConfigMgr() {

    }

    /**
     * 初始化properties对象
     */
    static {
        // For a directory, every entry is loaded into the same Properties, so a key set in two
        // files keeps the value of whichever loads last, and listFiles gives no fixed order.
        File file = new File(CONFIG_PATH);

        // 判断文件是否是文件夹
        if (file.isDirectory()) {
            // listFiles gives null when the directory cannot be read, and nothing is loaded then;
            // subdirectories are not descended into.
            File[] files = file.listFiles();
            if (null != files) {
                for (File f : files) {
                    loadConfig(f);
                }
            }
        } else {
            loadConfig(file);
        }
    }

    /**
     * 加载配置文件
     *
     * @param file 配置文件
     */
    private static void loadConfig(final File file) {

        // 文件不存在
        if (file == null) {
            LOGGER.error("file does not exist.");
            return;
        }

        try (
                InputStream is = Files.newInputStream(file.toPath());
                InputStreamReader isr = new InputStreamReader(is, StandardCharsets.UTF_8)
        ) {
            PROPERTIES.load(isr);
        } catch (IOException e) {
            // A missing or unreadable file ends here; keys from files loaded before it are kept.
            LOGGER.error("load properties failed.");
        }
    }

    /**
     * 获取配置信息
     *
     * @param key 键
     * @return 值
     */
    private static String getConfig(String key) {
        return PROPERTIES.getProperty(key, "");
    }

    /**
     * 获取配置信息并组装成键值对的形式。
     *
     * @param config : 配置项
     * @return map:获取到的key-value
     */
    public static Map<String, Set<String>> getKeysByResType(String config) {
        Map<String, Set<String>> keysMap = new HashMap<>(2);
        String emunResNameMapping = getConfig(config);
        // A missing key gives "", which splits into one empty entry and so an empty map.
        String[] nameMappings = emunResNameMapping.split(";");

        for (String nameMapping : nameMappings) {
            // Only entries split into exactly two parts are kept, so "a~" is dropped.
            // "PON~x,y;ONT~z" gives {PON=[x, y], ONT=[z]}; a repeated key keeps its last entry,
            // and no part is trimmed.
            String[] mapping = nameMapping.split("~");

            if (2 == mapping.length) {
                String keys = mapping[1];
                Set<String> keyStrSet = new HashSet<>(1);
                keyStrSet.addAll(Arrays.asList(keys.split(",")));
                keysMap.put(mapping[0], keyStrSet);
            }
        }

        return keysMap;
    }

    /**
     * 获取配置信息，并组装成键值形式
     *
     * @param config 配置项，配置值以";"分隔各项，每项以"~"分隔键和值
     * @return Map<String ,String> map:匹配规则中获取到的key-value
     */
    public static Map<String, String> getConfigMap(String config) {

        Map<String, String> configMap = new HashMap<>(2);
        String emunMapping = getConfig(config);
        String[] nameMappings = emunMapping.split(";");

        for (String nameMapping : nameMappings) {
            // Same format as getKeysByResType, but the value stays one string, commas included.
            String[] mapping = nameMapping.split("~");
            if (mapping.length == 2) {
                configMap.put(mapping[0], mapping[1]);
            }
        }

        return configMap;
    }

    /**
     * 获取不同资源类型的查询视图创建周期,匹配不到资源类型时按空字符串处理
     *
     * @param resTypeId PON/10PON1ONT
     * @return 周期列表
     */
    public static List<List<String>> getMultiplePeriod(String resTypeId) {
        Map<String, String> map = getConfigMap("multiplePeriod");
        // With multiplePeriod set to "PON~300_900,3600", PON gives [[300, 900], [3600]]. An
        // unknown type gives [[""]], never an empty list.
        String result = MapUtils.getString(map, resTypeId, "");

        String[] periods = result.split(",");
        List<List<String>> periodsList = new ArrayList<>(periods.length);

        for (String period : periods) {
            String[] periodss = period.split("_");
            periodsList.add(Arrays.asList(periodss));
        }

        return periodsList;
    }
}
