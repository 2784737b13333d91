/*
 * Configures log4j from a properties file under the application root, rechecking it for changes
 * every 6 seconds.
 */
package com.huawei.nce.analyzer.inv.util;

import com.huawei.bsp.deploy.util.DefaultEnvUtil;

import org.apache.log4j.LogManager;
import org.apache.log4j.PropertyConfigurator;

/**
 * log4j配置初始化类
 */
public class Log4jInitializer {
    public void initializeLog4j() {

        StringBuilder rootPath = new StringBuilder(DefaultEnvUtil.getAppRoot());
        StringBuilder propertiesFile = rootPath.append("/etc/log4j/log4j-app.properties");

        // 以监控配置文件的方式初始化配置文件，监控频率是6秒
        PropertyConfigurator.configureAndWatch(propertiesFile.toString(), 6000L);

        // On JVM exit, LogManager.shutdown closes the log4j appenders so buffered output is
        // written.
        Runtime.getRuntime().addShutdownHook(new Thread(LogManager::shutdown));
    }
}
