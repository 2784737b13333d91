/*
 * Reads agent settings from a properties file, held by one eagerly created instance.
 * getAgtPresProp loads the file into the shared Properties object on first use, while that object
 * is still empty, and answers later lookups from memory. getBusinessIp reads the agent.task.host
 * entry through it and checks the value against a dotted IPv4 pattern. The file sits in the
 * application share directory when one is set, otherwise under the application root's
 * conf/agentconf directory.
 */
package com.huawei.nce.collector.snmp.util;

import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.Normalizer;
import java.util.Properties;
import java.util.regex.Pattern;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 读取agent配置文件中对应的配置属性
 */
public final class AgentConfig {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(AgentConfig.class);

    private static final String AGENT_CONF_DIR =
            DefaultEnvUtil.getAppRoot() + File.separator + "conf" + File.separator + "agentconf";

    /**
     * Chosen once at class load; a null share directory falls back to AGENT_CONF_DIR.
     */
    private static final String PERSISTENCE_FILE_PATH = (null != DefaultEnvUtil.getAppShareDir())
            ? DefaultEnvUtil.getAppShareDir()
        : AGENT_CONF_DIR;

    private static final String AGTPERS_FILE = "agtPers.properties";

    private static AgentConfig instance = new AgentConfig();

    /**
     * Stays empty while the file is missing, so every lookup until then tries the load again.
     */
    private final Properties properties = new Properties();

    private AgentConfig() {
    }

    /**
     * getInstance
     *
     * @return AgentConfig的单例对象
     */
    public static AgentConfig getInstance() {
        return instance;
    }

    /**
     * getagent工作ip
     *
     * @return 配置项agent.task.host
     */
    public String getBusinessIp() {
        String ip = getAgtPresProp("agent.task.host");
        String ipPattern = "((2[0-4]\\d|25[0-5]|[01]?\\d\\d?)\\.){3}(2[0-4]\\d|25[0-5]|[01]?\\d\\d?)";
        if (StringUtils.isEmpty(ip) || !Pattern.matches(ipPattern, ip)) {
            LOGGER.error("agent business ip for task is invalid");
        }
        return ip;
    }

    /**
     * 从配置文件agtPers.properties中获取配置项
     *
     * @param key 配置项名称
     * @return 配置项值
     */
    public String getAgtPresProp(String key) {
        // Emptiness serves as the not-yet-loaded flag, so a file with no entries is read again on
        // every call.
        if (properties.isEmpty()) {
            String propFilePath = PERSISTENCE_FILE_PATH + File.separator + AGTPERS_FILE;
            propFilePath = Normalizer.normalize(propFilePath, Normalizer.Form.NFKC);
            File file = FileUtils.getFile(propFilePath);
            // A missing file yields null for every key and leaves properties untouched.
            if (null == file || !file.exists()) {
                LOGGER.error("Properties persistence file not exist! Agent have not persistence properties now");
                return null;
            }
            loadPropertyFile(file);
        }
        return properties.getProperty(key);
    }

    private void loadPropertyFile(File file) {
        try (FileInputStream in = FileUtils.openInputStream(file)) {
            properties.load(in);
        } catch (IOException e) {
            // The IO failure is logged and swallowed, and the lookup then returns whatever
            // properties holds, null for absent keys.
            LOGGER.error("Read properties from persistence file failed!");
        }
    }
}
