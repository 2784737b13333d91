/*
 * Holds per-agent settings: agentId and taskId from JVM system properties, flumeconf.properties
 * from the classpath copied into propertyMap, and task fields set later through setters. It also
 * owns three single-thread scheduled executors used as timers. The instance is built and stored in
 * ShareCenter by register(), which is when the properties file is read, once. Afterwards
 * getInstance returns the stored object.
 */
package com.huawei.nce.collector.utils;

import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.share.ShareCenter;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * flume配置类
 *
 */
public final class FlumeConfUtil {

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(FlumeConfUtil.class);

    /**
     * Resolved through this class's class loader, so the file must be on that loader's classpath.
     */
    private static final String FILE_NAME = "flumeconf.properties";

    private static final String WHITELIST_FILTER_SWITCH_KEY = "flume.whitelistfilter.switch";

    /**
     * Used when the switch key is absent, so whitelist filtering is on by default.
     */
    private static final String WHITELIST_FILTER_SWITCH_KEY_DEFAULT_VAL = "true";

    /**
     * Filled only in the constructor and read only through getProperties.
     */
    private final Map<String, String> propertyMap = new HashMap<>();

    /**
     * Each executor has one thread, so tasks scheduled on the same executor run one after another;
     * the name format labels the thread.
     */
    private final ScheduledExecutorService metricService =
                    Executors.newSingleThreadScheduledExecutor(new ThreadFactoryBuilder()
                .setNameFormat("Flume Metric Runner").build());
    private final ScheduledExecutorService resourceStatService =
                    Executors.newSingleThreadScheduledExecutor(new ThreadFactoryBuilder()
                .setNameFormat("Flume Resource Monitor").build());

    /**
     * Exposed through getWhitelistService.
     */
    private final ScheduledExecutorService whitelistService =
                    Executors.newSingleThreadScheduledExecutor(new ThreadFactoryBuilder()
                    .setNameFormat("Whitelist Monitor").build());

    private String taskId;

    private String agentId;

    private String taskType;

    private String agentGroupId;

    private String pluginId;

    private String monitorPeriod;

    /**
     * Defaults to 1 until setTaskPeriod is called.
     */
    private int taskPeriod = 1;

    private boolean agentIsDead;

    private boolean embbedSource;

    private FlumeConfUtil() {
        // System.getProperty gives null when the JVM flag is missing; setAgentId and setTaskId can
        // replace the values later.
        agentId = System.getProperty("agentId");
        taskId = System.getProperty("taskId");

        InputStream in = null;
        try {
            Properties properties = new Properties();
            ClassLoader classLoader = getClass().getClassLoader();
            // getClassLoader can be null for a bootstrap-loaded class; then no file is read.
            if (null != classLoader) {
                in = classLoader.getResourceAsStream(FILE_NAME);
            }
            // A missing file leaves propertyMap empty, so every lookup falls back to its default.
            if (null != in) {
                properties.load(in);
                Enumeration<Object> enumration = properties.keys();
                while (enumration.hasMoreElements()) {
                    // Properties keys are Strings here because load reads them from text.
                    String key = (String) enumration.nextElement();
                    String value = properties.getProperty(key);
                    propertyMap.put(key, value);
                }
            }
        } catch (IOException e) {
            // load fails before the copy loop starts, so propertyMap stays empty in this case.
            LOGGER.error("SystemProperties() Exception:{}", e);
        } finally {
            try {
                // The stream is closed in finally whether loading worked or not.
                if (in != null) {
                    in.close();
                }
            } catch (IOException ex) {
                LOGGER.error("io exception", ex);
            }
        }
    }

    /**
     * 获取Singleton实例
     *
     * @return Singleton实例
     */
    public static synchronized FlumeConfUtil getInstance() {
        return (FlumeConfUtil) ShareCenter.getContentFromCenter(FlumeConfUtil.class);
    }

    /**
     * 注册系统配置至ShareCenter
     */
    public static void register() {
        // Each call builds a new instance, re-reading system properties and the properties file.
        FlumeConfUtil instance = new FlumeConfUtil();
        ShareCenter.addContentToCenter(FlumeConfUtil.class, instance);
    }

    private String getProperties(String key, String defaultValue) {
        // Falls back to defaultValue only when the key is absent from the file.
        return propertyMap.getOrDefault(key, defaultValue);
    }

    /**
     * 关闭数据收集指标
     */
    public void close() {
        // shutdown() stops new task submission and does not wait for running tasks.
        metricService.shutdown();
        resourceStatService.shutdown();
    }

    /**
     * getWhiteListFilterSwitch
     *
     * @return 开关状态
     */
    public Boolean getWhiteListFilterSwitch() {
        // parseBoolean is case-insensitive: "TRUE" gives true; "yes", "1" or an empty value give
        // false; an absent key gives true.
        return Boolean.parseBoolean(getProperties(WHITELIST_FILTER_SWITCH_KEY, WHITELIST_FILTER_SWITCH_KEY_DEFAULT_VAL));
    }

    /**
     * 获取检测服务定时器
     *
     * @return 定时任务管理服务
     */
    public ScheduledExecutorService getWhitelistService() {
        // The same executor object is returned on every call.
        return whitelistService;
    }

    /**
     * set该agent的任务id
     *
     * @param taskId taskId
     */
    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    /**
     * 获取该agent的任务id
     *
     * @return 任务id
     */
    public String getTaskId() {
        return taskId;
    }

    /**
     * set agent的id
     *
     * @param agentId agentId
     */
    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    /**
     * 获取agent的id
     *
     * @return agentId
     */
    public String getAgentId() {
        return agentId;
    }

    /**
     * set该agent的任务类型
     *
     * @param taskType 任务类型字符串
     */
    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    /**
     * set该agent的所属Agent分组id
     *
     * @param agentGroupId agent组id
     */
    public void setAgentGroupId(String agentGroupId) {
        this.agentGroupId = agentGroupId;
    }

    /**
     * 获取该agent的所属Agent分组id
     *
     * @return 所属Agent分组id
     */
    public String getAgentGroupId() {
        return agentGroupId;
    }

    /**
     * set该agent的源插件id
     *
     * @param pluginId pluginId
     */
    public void setPluginId(String pluginId) {
        this.pluginId = pluginId;
    }

    /**
     * 获取该agent的源插件id
     *
     * @return 源插件的id
     */
    public String getPluginId() {
        return pluginId;
    }

    /**
     * 设置Agent管理指标打印的周期
     *
     * @param monitorPeriod Agent管理指标打印的周期
     */
    public void setMonitorPeriod(String monitorPeriod) {
        this.monitorPeriod = monitorPeriod;
    }

    public int getTaskPeriod() {
        return taskPeriod;
    }

    public void setTaskPeriod(int taskPeriod) {
        this.taskPeriod = taskPeriod;
    }

    public boolean isAgentIsDead() {
        return agentIsDead;
    }

    public void setAgentIsDead(boolean agentIsDead) {
        this.agentIsDead = agentIsDead;
    }

    public void setEmbbedSource(boolean embbedSource) {
        this.embbedSource = embbedSource;
    }
}
