/*
 * Decides whether the application runs in the telemetry scene. It reads the Analyzer_Scene entry
 * of envs/env.properties under the application root and compares it with TELEMETRY, ignoring case.
 */
package com.misara.cbb.util;

import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.huawei.bsp.log.Logger;
import com.misara.srv.monitorinstance.logsetting.MisaraLogFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Locale;
import java.util.Properties;

/**
 * 环境配置工具类
 *
 */
public final class AppEnvConfigUtil {

    public static final Logger LOGGER = MisaraLogFactory.getRunLogger(AppEnvConfigUtil.class);

    private static final String TLEMETRY_SCENE = "TELEMETRY";

    private AppEnvConfigUtil() {

    }

    /**
     * 是否是telemetry场景
     *
     * @return true/false
     */
    public static boolean checkIsTelemetry() {
        String path = DefaultEnvUtil.getAppRoot()
            + File.separator
            + "envs"
            + File.separator
            + "env.properties";
        // 使用try-with-resources,自动关流
        try (InputStream configInput = Files.newInputStream(Paths.get(path))) {
            Properties properties = new Properties();
            properties.load(configInput);
            // String.valueOf turns a missing key into the text null, so an absent entry compares
            // unequal and the method returns false instead of throwing.
            String scene = String.valueOf(properties.get("Analyzer_Scene"));
            LOGGER.warn("[scene] is {} ", scene);

            // Upper-casing with a fixed English locale lets telemetry or Telemetry match, whatever
            // the default locale is.
            return TLEMETRY_SCENE.equals(scene.toUpperCase(Locale.ENGLISH));
        } catch (FileNotFoundException e) {
            LOGGER.warn("config not found error!");
            return false;
        } catch (IOException e) {
            LOGGER.warn("read the config error!");
            return false;
        }
    }

}
