package com.huawei.cloudsop.anlyidn5gservice.pathinfer.utils;

import com.huawei.bsp.deploy.util.DefaultEnvUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The type Dynamic property reader.
 */
public class DynamicPropertyReader {
    private static final Logger LOGGER = LoggerFactory.getLogger(DynamicPropertyReader.class);
    /**
     * 固化隧道数据采集的标示默认间隔
     */
    private static final int DEFAULT_FIXTUNNEL_INTERVAL = 10;

    // 隧道表信息刷新等待时间
    private volatile String delayTimer = "60";
    // 隧道数据保存时间
    private volatile String tunnelDataSavedTime = "7";
    // 每秒可生成的UUID数量
    private volatile String uuidNumPerSecond = "10000";

    // 同步隧道数据时间间隔
    private volatile int intervalSyncTunnel = 1;

    private volatile int fixTunnelInterval = DEFAULT_FIXTUNNEL_INTERVAL;

    /**
     * Instantiates a new Dynamic property reader.
     */
    public DynamicPropertyReader() {
        // The file is read again on every construction. The field defaults survive only when the
        // file cannot be opened or read.
        loadNewResources();
    }

    private synchronized void loadNewResources() {
        LOGGER.warn("start load properties !");
        // Resolves to <appRoot>/etc/conf/pathinfer/times.properties.
        String uniterInvDir =
            DefaultEnvUtil.getAppRoot() + File.separator + "etc" + File.separator + "conf" + File.separator
                + "pathinfer" + File.separator;
        String timesFilePath = uniterInvDir + PathInferenceConstants.TIMES_FILENAME;
        Properties properties = new Properties();

        try (InputStream in = Files.newInputStream(Paths.get(timesFilePath))) {
            properties.load(in);
            // getProperty returns null for a missing key, so the string defaults are overwritten
            // with null rather than kept.
            delayTimer = properties.getProperty(PathInferenceConstants.DELAY_TIMER);
            tunnelDataSavedTime = properties.getProperty(PathInferenceConstants.TUNNELDATA_SAVED_TIME);
            uuidNumPerSecond = properties.getProperty(PathInferenceConstants.UUID_NUM_PRE_SECOND);
            // A missing or non-numeric value throws NumberFormatException. It is not caught here,
            // so construction fails after the string fields above were already replaced.
            intervalSyncTunnel =
                Integer.parseInt(properties.getProperty(PathInferenceConstants.INTERVAL_SYNC_TUNNEL));
            fixTunnelInterval =
                Integer.parseInt(properties.getProperty(PathInferenceConstants.INTERVAL_FIX_TUNNELID));
        } catch (IOException e) {
            // Only IOException is handled here. All defaults stay in place because nothing was
            // assigned yet.
            LOGGER.error("Get times.properties file failed");
        }
        LOGGER.warn("end load times.properties !");
    }

    /**
     * Gets delay timer.
     *
     * @return the delay timer
     */
    public synchronized String getDelayTimer() {
        return delayTimer;
    }

    /**
     * Gets tunnel data saved time.
     *
     * @return the tunnel data saved time
     */
    public synchronized String getTunnelDataSavedTime() {
        return tunnelDataSavedTime;
    }

    /**
     * Gets uuid num per second.
     *
     * @return the uuid num per second
     */
    public synchronized String getUuidNumPerSecond() {
        return uuidNumPerSecond;
    }

    /**
     * Gets interval sync tunnel.
     *
     * @return the interval sync tunnel
     */
    public synchronized int getIntervalSyncTunnel() {
        return intervalSyncTunnel;
    }

    /**
     * Gets interval fix tunnel id.
     *
     * @return the interval fix tunnel id
     */
    public synchronized int getIntervalFixTunnelId() {
        return fixTunnelInterval;
    }

}
