/*
 * Loads the agent's task settings once per register call and publishes them through ShareCenter,
 * where getInstance fetches them by class. The constructor reads
 * <appRoot>/conf/agentconf/agentconf.properties for the register host, tick time and task host,
 * and takes the task and agent IDs from JVM system properties. When the file is missing, every
 * field keeps its default and the two IDs stay null. Setters let later code override any value on
 * the shared instance.
 */
package com.huawei.nce.collector;

import com.huawei.nce.collector.common.util.EnvsUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.share.ShareCenter;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 类功能：任务配置
 *
 */
public final class TaskConfig {
    /**
     * 默认tickTime值
     */
    private static final long TICK_TIME = 3;
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(TaskConfig.class);
    private static final String FILE_NAME = "agentconf" + File.separator + "agentconf.properties";
    private String taskId;
    private String agentId;
    private String agentIp = "localhost";
    private String agentTaskHost = "0.0.0.0";
    private long tickTime = TICK_TIME;
    /**
     * Counter kept on the shared instance, so code reaching it through getInstance updates one
     * value; setThreadCount swaps the counter object itself.
     */
    private AtomicInteger threadCount = new AtomicInteger(0);

    private TaskConfig() {
        InputStream inputStream = null;
        String agentConfPath = EnvsUtil.getInstance().getAppRoot() + File.separator + "conf";
        File agentConfFile = FileUtils.getFile(agentConfPath + File.separator + FILE_NAME);
        Properties properties = new Properties();
        try {
            // inputStream stays null when the file is absent, which skips all loading below.
            if (agentConfFile.exists()) {
                inputStream = FileUtils.openInputStream(agentConfFile);
            }
            if (null != inputStream) {
                properties.load(inputStream);
                // The IDs come from system properties such as -DtaskId, not from the file, yet
                // they are read only when the file exists.
                this.taskId = System.getProperty("taskId");
                this.agentId = System.getProperty("agentId");
                String regAgentIp = properties.getProperty("agent.register.host");
                if (!StringUtils.isEmpty(regAgentIp)) {
                    this.agentIp = regAgentIp;
                }
                // A host given with a port keeps only the part before the first colon, so
                // "collector:9000" becomes "collector".
                if (this.agentIp.contains(":")) {
                    this.agentIp = this.agentIp.split(":")[0];
                }
                // The file should hold a numeric agent.subsys.tickTime. Otherwise the default
                // tick time is kept.
                try {
                    // An absent key also lands in the catch, since Long.parseLong(null) throws
                    // NumberFormatException.
                    this.tickTime = Long.parseLong(properties.getProperty("agent.subsys.tickTime"));
                } catch (NumberFormatException e) {
                    LOGGER.error("agent.subsys.tickTime is not a number, default tick time kept");
                }
                this.agentTaskHost = properties.getProperty("agent.task.host");
            }
        } catch (IOException e) {
            LOGGER.error("load agentconf.properties failed");
        } finally{
            // Runs on success and failure alike so the file handle is released; colseStream also
            // copes with a null stream.
            colseStream(inputStream);
        }
    }

    private void colseStream(InputStream inputStream) {
        try {
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (IOException e) {
            LOGGER.error("close agentconf.properties inputSteam error");
        }
    }

    public static TaskConfig getInstance() {
        return (TaskConfig) ShareCenter.getContentFromCenter(TaskConfig.class);
    }

    /**
     * Each call builds a new instance from the file and hands it to ShareCenter under the
     * TaskConfig class key, the same key getInstance reads.
     */
    public static void register() {
        TaskConfig taskConfig = new TaskConfig();
        ShareCenter.addContentToCenter(TaskConfig.class, taskConfig);
    }

    public String getTaskId() {
        return taskId;
    }

    public String getAgentId() {
        return agentId;
    }

    public String getAgentIp() {
        return agentIp;
    }

    public String getAgentTaskHost() {
        return agentTaskHost;
    }

    public long getTickTime() {
        return tickTime;
    }

    public AtomicInteger getThreadCount() {
        return threadCount;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public void setAgentIp(String agentIp) {
        this.agentIp = agentIp;
    }

    public void setAgentTaskHost(String agentTaskHost) {
        this.agentTaskHost = agentTaskHost;
    }

    public void setTickTime(long tickTime) {
        this.tickTime = tickTime;
    }

    public void setThreadCount(AtomicInteger threadCount) {
        this.threadCount = threadCount;
    }
}
