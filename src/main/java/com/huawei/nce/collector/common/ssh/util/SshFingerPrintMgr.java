/*
 * Keeps an in-memory map from hostname to SSH host-key fingerprint, loaded once from a known_hosts
 * properties file, and persists it in the background. Adds and deletes only set IS_STORE_2_FILE. A
 * single scheduled thread, started by the constructor, checks that flag every 30 seconds after a
 * 5-second start delay and rewrites the whole file from the map when it is set.
 * clearAllFingerPrint instead empties the file at once and clears the pending flag. The only
 * instance is created eagerly at class load, so loading and the writer thread begin on first use
 * of the class.
 */
package com.huawei.nce.collector.common.ssh.util;

import com.google.common.collect.Maps;
import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.huawei.baize.resource.properties.PropertiesUtils;
import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.huawei.nce.collector.common.util.EnvsUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.sshd.common.SshException;

/**
 * SshFingerPrintMgr
 */
public final class SshFingerPrintMgr
{
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(SshFingerPrintMgr.class);

    /**
     * Cap on stored entries; addFingerPrint refuses once the map holds this many.
     */
    private static final int NE_NUM_MAX = 300000;

    /**
     * The shared application directory is used when it is non-blank; otherwise the file lives
     * under conf/connectorconf of the service root.
     */
    private static final String KNOWN_HOSTS_DIR =
                    StringUtils.isNotBlank(DefaultEnvUtil.getAppShareDir()) ? DefaultEnvUtil.getAppShareDir()
                                    : EnvsUtil.getInstance().getServiceAppRoot() + File.separator + "conf"
                                                    + File.separator + "connectorconf";

    private static final String KNOWN_HOSTS_PATH = KNOWN_HOSTS_DIR + File.separator + "known_hosts.properties";

    private static final int DEFAULT_SCHEDULE_PERIOD = 30;

    private static final int DEFAULT_SCHEDULE_DELAY = 5;

    /**
     * Dirty flag shared by every mutator and the store task; true means the map has changes not
     * yet written to the file.
     */
    private static final AtomicBoolean IS_STORE_2_FILE = new AtomicBoolean(false);

    private static final SshFingerPrintMgr INSTANCE = new SshFingerPrintMgr();

    private final ConcurrentMap<String, String> fingerPrintMap;

    private SshFingerPrintMgr()
    {
        this.fingerPrintMap = loadProperties2Map(KNOWN_HOSTS_PATH);
        // A failure inside the store task is logged by this handler rather than passing silently.
        ThreadFactory threadFactory = new ThreadFactoryBuilder()
                        .setUncaughtExceptionHandler((t, e) -> LOGGER.error("unexpected exceptions: ", e))
                        .setNameFormat("FingerPrint-Store-")
                        .build();
        ScheduledExecutorService executorService = Executors.newSingleThreadScheduledExecutor(threadFactory);
        executorService.scheduleWithFixedDelay(() ->
        {
            if (IS_STORE_2_FILE.get())
            {
                try
                {
                    PropertiesUtils.write(this.fingerPrintMap, Paths.get(KNOWN_HOSTS_PATH));
                    // Cleared only after a successful write; on IOException it stays true, so the
                    // next run 30 seconds later tries again.
                    IS_STORE_2_FILE.compareAndSet(true, false);
                }
                catch (IOException e)
                {
                    LOGGER.error("finger print store to file error.");
                }
            }
        }, DEFAULT_SCHEDULE_DELAY, DEFAULT_SCHEDULE_PERIOD, TimeUnit.SECONDS);
    }

    /**
     * getInstance
     */
    public static SshFingerPrintMgr getInstance()
    {
        return INSTANCE;
    }

    /**
     * addFingerPrint
     */
    public void addFingerPrint(String hostname, String fingerPrint)
        throws SshException
    {
        // The check counts existing entries only, so at 300000 entries even replacing a known
        // host's fingerprint is refused.
        if (this.fingerPrintMap.size() >= NE_NUM_MAX)
        {
            throw new SshException("finger print number exceed the limit.");
        }
        this.fingerPrintMap.put(hostname, fingerPrint);
        IS_STORE_2_FILE.compareAndSet(false, true);
    }

    /**
     * deleteFingerPrint
     */
    public void deleteFingerPrint(String hostname)
        throws IOException
    {
        if (StringUtils.isBlank(hostname))
        {
            throw new SshException("delete finger print param is empty.");
        }
        String fingerPrint = this.fingerPrintMap.remove(hostname);
        // Marks the map dirty only when a non-blank value was actually removed, so deleting an
        // unknown host schedules no write.
        if (StringUtils.isNotBlank(fingerPrint))
        {
            IS_STORE_2_FILE.compareAndSet(false, true);
        }
    }

    /**
     * getFingerPrint
     */
    public String getFingerPrint(String hostname)
    {
        return this.fingerPrintMap.get(hostname);
    }

    /**
     * clearAllFingerPrint
     */
    public void clearAllFingerPrint()
    {
        this.fingerPrintMap.clear();
        // Drops any pending scheduled write, since the file is truncated directly below instead.
        IS_STORE_2_FILE.compareAndSet(true, false);
        // Writing an empty string with append false leaves the file at zero bytes.
        appendContent2File("", KNOWN_HOSTS_PATH, false);
    }

    /**
     * isFingerPrintExist
     */
    public boolean isFingerPrintExist(String hostname)
    {
        return this.fingerPrintMap.containsKey(hostname);
    }

    /**
     * Failures are logged with the file name only and not rethrown.
     */
    private void appendContent2File(String content, String filePathName, boolean append)
    {
        File targetFile;
        try
        {
            targetFile = FileUtils.getFile(filePathName);
            FileUtils.writeStringToFile(targetFile, content, StandardCharsets.UTF_8, append);
        }
        catch (IOException e)
        {
            LOGGER.error("failed to save content to file {}", Paths.get(filePathName).getFileName(), e);
        }
    }

    /**
     * Starts from an empty concurrent map, so a missing or unreadable file yields no entries
     * rather than an exception.
     */
    private ConcurrentMap<String, String> loadProperties2Map(String filePathName)
    {
        ConcurrentMap<String, String> result = Maps.newConcurrentMap();
        Path filePath = Paths.get(filePathName);
        try
        {
            Map<String, String> dataMap = PropertiesUtils.loadToMap(filePath);
            result.putAll(dataMap);
        }
        catch (IOException e)
        {
            LOGGER.error("failed to load map from file {}", filePath.getFileName(), e);
        }
        return result;
    }
}
