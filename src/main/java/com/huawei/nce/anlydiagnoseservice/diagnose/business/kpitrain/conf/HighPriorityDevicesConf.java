/*
 * Loads the high-priority device rules once, at class initialisation. It reads
 * kpitrain/high_priority_devices.json from the classpath, parses it with JsonUtils, and serves the
 * name and IP regular-expression lists through static getters. If the resource is missing or
 * reading it throws IOException, a default HighPriorityDevicesConfJson is used, and its lists are
 * null.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.business.kpitrain.conf;

import com.huawei.nce.analyzer.util.JsonUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.List;

import org.apache.commons.io.FileUtils;

/**
 * 获取高优先级设备配置
 *
 */
public final class HighPriorityDevicesConf {
    private static final Logger LOGGER = LoggerFactory.getLogger(HighPriorityDevicesConf.class);
    private static HighPriorityDevicesConfJson highPriorityDevicesConfJson;

    static {
        try {
            // Looked up through KpiTrainGlobalConf's class loader, relative to the classpath root.
            URL url = KpiTrainGlobalConf.class.getClassLoader().getResource("kpitrain/high_priority_devices.json");
            if (url != null) {
                // The URL's path is opened as an ordinary file on disk.
                String filePath = url.getPath();
                String input = FileUtils.readFileToString(new File(filePath), "UTF-8");
                highPriorityDevicesConfJson = JsonUtils
                        .fromJson(input, HighPriorityDevicesConfJson.class);
            } else {
                LOGGER.error("failed to get kpitrain/high_priority_devices.json, use default conf");
                highPriorityDevicesConfJson = new HighPriorityDevicesConfJson();
            }
        } catch (IOException e) {
            LOGGER.error("error when load devtype-definition.json, use default empty config {}", e);
            highPriorityDevicesConfJson = new HighPriorityDevicesConfJson();
        }
    }

    private HighPriorityDevicesConf() {

    }

    /**
     * Returns the parsed list itself, which is null when the field was absent or the default
     * object is in use.
     */
    public static List<String> getIpAddressList() {
        return highPriorityDevicesConfJson.getIpAddressList();
    }

    public static List<String> getShowNameList() {
        return highPriorityDevicesConfJson.getShowNameList();
    }
}
