/*
 * Loads kpitrain/global_conf.json from the classpath once, at class initialisation, into a
 * GlobalConfJson, and exposes its settings with day values turned into milliseconds. If the
 * resource is missing or reading it throws IOException, a default GlobalConfJson is used, so every
 * getter returns 0.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.business.kpitrain.conf;

import com.huawei.nce.analyzer.util.JsonUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.FileUtils;

public final class KpiTrainGlobalConf {
    private static final Logger LOGGER = LoggerFactory.getLogger(KpiTrainGlobalConf.class);

    private static GlobalConfJson globalConfJson;

    static {
        try {
            // Same loading steps as HighPriorityDevicesConf: the URL's path is opened as a file on
            // disk.
            URL url = KpiTrainGlobalConf.class.getClassLoader().getResource("kpitrain/global_conf.json");
            if (url != null) {
                String filePath = url.getPath();
                String input = FileUtils.readFileToString(new File(filePath), "UTF-8");
                globalConfJson = JsonUtils.fromJson(input, GlobalConfJson.class);
            } else {
                LOGGER.error("failed to get kpitrain/global_conf.json, use default conf");
                globalConfJson = new GlobalConfJson();
            }
        } catch (IOException e) {
            LOGGER.error("error when load global_conf.json, use default empty config {}", e);
            globalConfJson = new GlobalConfJson();
        }
    }

    private KpiTrainGlobalConf() {

    }

    public static long getCollectFrequencyMillis() {
        // Multiplies days by 86,400,000; 0.5 days gives 43,200,000 ms, and the cast drops any
        // fraction of a millisecond.
        return (long)(globalConfJson.getCollectFrequencyDays() * TimeUnit.DAYS.toMillis(1));
    }

    public static long getCollectTotalMillis() {
        // Example: 7 days gives 604,800,000 ms.
        return (long)(globalConfJson.getCollectTotalDays() * TimeUnit.DAYS.toMillis(1));
    }

    public static long getCalculateFrequencyMillis() {
        return (long)(globalConfJson.getCalculateFrequencyDays() * TimeUnit.DAYS.toMillis(1));
    }

    public static int getBestConcurrentCollectDevNum() {
        // Returned as stored, with no unit conversion; 0 when the default config is in use.
        return globalConfJson.getBestConcurrentCollectDevNum();
    }
}
