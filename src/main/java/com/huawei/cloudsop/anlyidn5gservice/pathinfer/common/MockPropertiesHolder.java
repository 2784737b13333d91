/*
 * Loads the switches for sending REST calls to a mock server from an optional properties file,
 * once, when the class loads. It exposes them through static getters; the singleton instance holds
 * no state of its own.
 */
package com.huawei.cloudsop.anlyidn5gservice.pathinfer.common;

import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.utils.CommonUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;

public final class MockPropertiesHolder {
    private static boolean restMockEnable;

    private static String restMockServerIp = "http://localhost";

    private static int restMockServerPort = 0;

    private static final String CONFIG_PATH = DefaultEnvUtil.getAppRoot()
            + CommonUtil.buildPath(true, false, "etc", "conf", "pathinfer", "mock", "mock.properties");

    private static final Logger LOGGER = OssLogFactory.getLogger(MockPropertiesHolder.class);

    private static final MockPropertiesHolder INSTANCE = new MockPropertiesHolder();

    static {
        File configFile = new File(CONFIG_PATH);
        Properties prop = new Properties();
        if (configFile.exists()) {
            try (InputStream is = Files.newInputStream(Paths.get(CONFIG_PATH))) {
                prop.load(is);
                // parseBoolean gives true only for "true" in any letter case, so any other value
                // or a missing key leaves mocking off.
                restMockEnable = Boolean.parseBoolean(prop.getProperty("rest.mock.enable"));
                restMockServerIp = prop.getProperty("rest.mock.server.ip");
                restMockServerPort = Integer.parseInt(prop.getProperty("rest.mock.server.port"));
            } catch (IOException e) {
                // An IOException can only come from opening or loading the file, before any field
                // is assigned, so all defaults stay.
                LOGGER.error("==>Error Load Mock Properties");
            }
        }
    }

    public static MockPropertiesHolder getInstance() {
        return INSTANCE;
    }

    public static boolean isRestMockEnable() {
        return restMockEnable;
    }

    public static String getRestMockServerIp() {
        return restMockServerIp;
    }

    public static int getRestMockServerPort() {
        return restMockServerPort;
    }

    private MockPropertiesHolder() {
    }
}
