/*
 * Keeps one process-wide object that holds three nullable Long inventory times and three int
 * counters for Onu, Uni and Eth, and offers a static helper that reads the active analyzer scenes
 * from the deployment's env.properties file. The first getInstanceVarInstance call creates the
 * object, and callers then read and change it through its getters and setters. getCurScene does
 * not touch that shared object.
 */
package com.misara.app.monitorinstance.pon.mgr.service;

import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.huawei.cloudsop.performancemonitorservice.impl.NeInvMgrResourceDelegateImpl;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Objects;
import java.util.Properties;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 自动创建单例子
 *
 */
public final class AutoCreateInstanceVar {
    private static final Logger LOGGER = LoggerFactory.getLogger(NeInvMgrResourceDelegateImpl.class);

    /**
     * Scene set used when Analyzer_Scene is "ALL"; getCurScene adds all four names in that case.
     */
    private static final String[] ALL_SCENE = new String[]{"IP", "T", "SUPER", "FAN"};

    private Long tmpOnuInvTime;
    private Long tmpUniInvTime;
    private Long tmpEthInvTime;

    /**
     * The constructor does not set the counters, so each starts at 0 until a setter is called.
     */
    private int onuCount;
    private int uniCount;
    private int ethCount;

    private AutoCreateInstanceVar(Long tmpOnuInvTime, Long tmpUniInvTime, Long tmpEthInvTime) {
        this.tmpOnuInvTime = tmpOnuInvTime;
        this.tmpUniInvTime = tmpUniInvTime;
        this.tmpEthInvTime = tmpEthInvTime;
    }

    /**
     * Volatile so that other threads see the published reference; creation itself is guarded by
     * the synchronized factory.
     */
    private static volatile AutoCreateInstanceVar updateTime;

    /**
     * Only the first call's arguments take effect; later calls get the existing object and ignore
     * their arguments, so a caller must use the setters to change the times.
     */
    public static synchronized AutoCreateInstanceVar getInstanceVarInstance(
            Long tmpOnuInvTime, Long tmpUniInvTime, Long tmpEthInvTime) {
        if (updateTime == null) {
            updateTime = new AutoCreateInstanceVar(tmpOnuInvTime, tmpUniInvTime, tmpEthInvTime);
        }
        return updateTime;
    }

    /**
     * Returns an empty set, never null, when the file cannot be read or has no Analyzer_Scene key;
     * read failures are only logged.
     */
    public static Set<String> getCurScene() {
        Set<String> currentSceneSet = new HashSet<>();
        // The file is resolved as appRoot/envs/env.properties with the platform separator, so the
        // application root must be set before this call.
        String envPath = DefaultEnvUtil.getAppRoot()
                + File.separator
                + "envs"
                + File.separator
                + "env.properties";
        try (InputStream fileInputStream = Files.newInputStream(Paths.get(envPath))) {
            Properties properties = new Properties();
            properties.load(fileInputStream);
            // Objects.toString with a null default turns a missing key into null rather than the
            // string "null", so the branch below is skipped.
            String analyzerSceneString = Objects.toString(properties.get("Analyzer_Scene"), null);
            if (null != analyzerSceneString) {
                if ("ALL".equalsIgnoreCase(analyzerSceneString)) {
                    currentSceneSet.addAll(Arrays.asList(ALL_SCENE));
                } else {
                    // 将传来的字符串置为大写，并按下划线拆分
                    String[] sceneArray = analyzerSceneString.toUpperCase(Locale.ENGLISH).split("_");

                    currentSceneSet.addAll(Arrays.asList(sceneArray));
                }
            }
        } catch (FileNotFoundException e) {
            LOGGER.error("FileNotFoundException in getCurrentScene");
        } catch (IOException e) {
            LOGGER.error("IOException in getCurrentScene.");
        }
        return currentSceneSet;
    }

    @Override
    public String toString() {
        return "tmpTime{"
                + "Onu=" + tmpOnuInvTime
                + ", Uni=" + tmpUniInvTime
                + ", Eth=" + tmpEthInvTime
                + '}';
    }

    public Long getTmpOnuInvTime() {
        return tmpOnuInvTime;
    }

    public Long getTmpUniInvTime() {
        return tmpUniInvTime;
    }

    public Long getTmpEthInvTime() {
        return tmpEthInvTime;
    }

    public int getOnuCount() {
        return onuCount;
    }

    public int getUniCount() {
        return uniCount;
    }

    public int getEthCount() {
        return ethCount;
    }

    public void setTmpOnuInvTime(Long tmpOnuInvTime) {
        this.tmpOnuInvTime = tmpOnuInvTime;
    }

    public void setTmpUniInvTime(Long tmpUniInvTime) {
        this.tmpUniInvTime = tmpUniInvTime;
    }

    public void setTmpEthInvTime(Long tmpEthInvTime) {
        this.tmpEthInvTime = tmpEthInvTime;
    }

    public void setOnuCount(int onuCount) {
        this.onuCount = onuCount;
    }

    public void setUniCount(int uniCount) {
        this.uniCount = uniCount;
    }

    public void setEthCount(int ethCount) {
        this.ethCount = ethCount;
    }

}
