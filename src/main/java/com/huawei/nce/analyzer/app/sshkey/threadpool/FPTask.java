package com.huawei.nce.analyzer.app.sshkey.threadpool;

import com.huawei.nce.analyzer.app.sshkey.cache.FPCache;
import com.puer.col.cbb.protocol.sshkey.RestSSHKey;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * describe the finger print task, which will get the ssh key finger print
 * and save the result to the cache.
 */
public class FPTask implements Runnable {
    private static final Logger LOGGER = LoggerFactory.getLogger(FPTask.class);

    private String snmpId;

    private String user;

    private int port;

    private String ip;

    private String uuid;

    private static final FPCache INSTANCE = FPCache.getInstance();

    /**
     * 构造方法，初始化任务
     * @param uuid uuid
     * @param snmpId snmpId
     * @param user user
     * @param ip ip
     * @param port port
     */
    public FPTask(String uuid, String snmpId, String user, String ip, int port) {
        this.snmpId = snmpId;
        this.user = user;
        this.ip = ip;
        this.port = port;
        this.uuid = uuid;
    }

    /**
     * 执行任务
     */
    @Override
    public void run() {
        LOGGER.error("Start get FingerPrint, ip:{}", ip);
        // Blocking remote call. It runs on a pool thread, or on the caller's thread if the pool
        // rejects the task or is shut down.
        String nesshkey = RestSSHKey.getSSHkeyFingerPrint(user, ip, port);
        LOGGER.error("End get FingerPrint, ip:{}", ip);
        // Keyed by uuid, then snmpId, so a repeat run for the same pair overwrites the earlier
        // fingerprint.
        INSTANCE.addFPData(uuid, snmpId, nesshkey);
    }
}
