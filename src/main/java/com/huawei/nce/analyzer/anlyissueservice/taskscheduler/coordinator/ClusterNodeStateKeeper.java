/*
 * Keeps this node's presence in Redis alive on each run and reacts when the master disappears. A
 * master first renews the master key's expiry and reloads the cached worker nodes. Every node then
 * makes sure its host name is in the worker hash, renews its own worker key and reads the master
 * info; when that info is empty it starts an election, works out its new role and refreshes the
 * worker cache. The shared incrementCronScheduled flag lets the election branch schedule the
 * increment cron monitor at most once per instance, and not at all once masterKeepalive has run.
 */
package com.huawei.nce.analyzer.anlyissueservice.taskscheduler.coordinator;

import static com.huawei.nce.analyzer.anlyissueservice.taskscheduler.config.TaskSchedulerConstants.MASTER_KEY;
import static com.huawei.nce.analyzer.anlyissueservice.taskscheduler.config.TaskSchedulerConstants.MASTER_ROLE;
import static com.huawei.nce.analyzer.anlyissueservice.taskscheduler.config.TaskSchedulerConstants.WORKER_KEY;
import static com.huawei.nce.analyzer.anlyissueservice.taskscheduler.config.TaskSchedulerConstants.WORKER_ROLE;

import com.alibaba.fastjson.JSONObject;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.coordinator.cluster.ClusterInfoCache;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.coordinator.cluster.ClusterNode;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.coordinator.election.MasterElectionAction;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.monitor.IncrementCronTaskMonitor;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.thread.AnalysisThreadPool;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.utils.CommonUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import redis.clients.jedis.commands.JedisCommands;

/**
 * 节点状态保活线程，分主备，分别进行保活动用逻辑.
 *
 * master节点定时刷新自身key的过期时间，并刷新本地的worker节点信息。
 * 所有节点定时刷新自身worker key的过期时间，并检测master节点存活状态，不存活时触发选主操作。
 */
@Component
public class ClusterNodeStateKeeper implements Runnable {

    private static final Logger
            LOGGER = OssLogFactory.getLogger(ClusterNodeStateKeeper.class);

    /**
     * 对redis相关操作时，重试次数。
     */
    private static final int REDIS_RETRY_TIME = 10;

    /**
     * 增量cron任务监控的调度间隔（秒）。
     */
    private static final long INCREMENT_CRON_DELAY = 30;

    /**
     * 增量cron任务监控是否已调度。
     */
    private final AtomicBoolean incrementCronScheduled = new AtomicBoolean(false);
    /**
     * electActions.
     */
    @Autowired
    private MasterElectionAction masterElectionAction;

    /**
     * incrementCronTaskMonitor.
     */
    @Autowired
    private IncrementCronTaskMonitor incrementCronTaskMonitor;

    /**
     * jedisCommands.
     */
    @Autowired
    private JedisCommands jedis;

    /**
     * run .
     */
    @Override
    public void run() {
        LOGGER.debug("node heart beat keep thread toggled...");

        // Any exception from either step is caught and logged as a warning, so run never throws; a
        // failure in the master step also skips the follower step for that pass.
        try {
            // A master runs both the master and the follower step; a worker runs only the follower
            // step.
            if (CommonUtils.isMasterRole()) {
                // master
                masterKeepalive();
            }
            // all nodes
            followerKeepalive();
        } catch (Exception ignore) {
            LOGGER.warn("error while expire node key in redis...");
        }
    }

    private void followerKeepalive() {
        // worker和master都做动作
        LOGGER.debug("===>worker keep alive is toggled....{}",
                System.currentTimeMillis());

        // node执行时，需要把自己的key时间刷新掉，避免其他人当自己已经挂了。
        if (jedis.hkeys(WORKER_KEY) == null) {
            // When the worker hash lookup returns null, the pass ends here: the worker key is not
            // renewed and the master is not checked.
            LOGGER.error("jedis.hkeys(WORKER_KEY) is null");
            return;
        }
        String hostname = CommonUtils.getHostname();
        // Host names match ignoring case, and the first matching hash field is used. With no
        // match, the node registers again: it adds a hash field named after its host name that
        // points to a combined key name, and stores its server info under that key.
        String realKeyInRedis = jedis.hkeys(WORKER_KEY).stream()
                .filter(hostname::equalsIgnoreCase)
                .findFirst().orElseGet(() -> {
                    // 重新加入节点到redis中
                    LOGGER.warn(
                            "===>[redis exception][{}]:[{}] is loss, "
                                    + "register again..",
                            WORKER_KEY, hostname);
                    String workerKeyName = CommonUtils
                            .getCombineKeyName(WORKER_KEY, hostname);
                    jedis.hset(WORKER_KEY, hostname, workerKeyName);
                    String serverInfo = CommonUtils.getLocalServerInfo();
                    jedis.set(workerKeyName, serverInfo);

                    return workerKeyName;
                });

        updateWorkKey(realKeyInRedis);

        // 检测master是否存活，不存活时发起选主。
        String masterKeyName = CommonUtils
                .getCombineKeyName(MASTER_KEY, null);
        String nodeInfoJson = jedis.hget(masterKeyName,
                "info");

        // isEmpty treats both a missing field or key (null) and an empty string as a lost master.
        if (StringUtils.isEmpty(nodeInfoJson)) {
            // 说明master的key过期了。需要重新选主
            LOGGER.warn(
                    "[cluster state changed] master node has been down,,"
                            + "start new election...");
            // After the election returns, the master hash is read again, so the role decision
            // below relies on the election having written the new master's info.
            masterElectionAction.doElect(false);
            String masterKey = CommonUtils
                    .getCombineKeyName(MASTER_KEY, null);
            String newMasterNodeInfo = jedis.hget(masterKey,
                    "info");
            ClusterNode master =
                    JSONObject.parseObject(newMasterNodeInfo,
                            ClusterNode.class);
            // The role is chosen by an exact, case-sensitive comparison of host names, unlike the
            // case-insensitive match used for the worker entry.
            String myRole = CommonUtils.getHostname().equals(master.getHostName())
                    ? MASTER_ROLE : WORKER_ROLE;
            LOGGER.warn("[cluster state changed] new master has been"
                            + " chosen..It's {}, I am : {},ready to update "
                            + "workers",
                    newMasterNodeInfo, myRole);
            // Only a node that has just become master starts the increment cron monitor, once per
            // node. It first runs immediately and then every 30 seconds.
            if (MASTER_ROLE.equals(myRole)
                    && incrementCronScheduled.compareAndSet(false, true)) {
                // 新master启动增量cron任务监控。
                AnalysisThreadPool.getInstance().scheduleWithFixedDelay(
                        incrementCronTaskMonitor, 0, INCREMENT_CRON_DELAY,
                        TimeUnit.SECONDS);
            }
            // The worker list is reloaded and stored back in the cache, so a node that sees a
            // master change refreshes its view of the workers at once.
            List<ClusterNode> clusterNodeList =
                    ClusterInfoCache.retrieveWorkNodes();
            ClusterInfoCache.addWorkNodes(clusterNodeList);
        }
    }

    /**
     * Reads the value stored under the given field of the worker hash and uses it as the Redis key
     * whose expiry is reset to the node-loss timeout.
     */
    private void updateWorkKey(String realKeyInRedis) {
        // 刷新自己的key时间
        String keyName = jedis.hget(WORKER_KEY, realKeyInRedis);
        int timeout = CommonUtils.getNodeLossTimeout();
        // Tries up to REDIS_RETRY_TIME (10) times and stops at the first EXPIRE reply of 1. Redis
        // replies 0 when the key does not exist, so a missing key gives ten warnings and no
        // renewal.
        for (int times = 0; times < REDIS_RETRY_TIME; times++) {
            Long execResult = jedis.expire(keyName, timeout);
            if (execResult == 1) {
                break;
            }
            LOGGER.warn("===>reset master expired timeout failed...");
        }
    }

    /**
     * Runs only on the current master: it renews the master key's expiry and refreshes the locally
     * cached worker nodes.
     */
    private void masterKeepalive() {
        // 单对master做动作
        LOGGER.info("===>master keep alive is toggled....{}",
                System.currentTimeMillis());
        // A master's increment cron monitor is already scheduled, by the start or by an election.
        incrementCronScheduled.set(true);
        // The same node-loss timeout, in seconds as EXPIRE takes it, governs both the master key
        // and the worker keys. A master that stops renewing its key therefore loses it after that
        // time.
        int timeout = CommonUtils.getNodeLossTimeout();
        String masterKeyName = CommonUtils
                .getCombineKeyName(MASTER_KEY, null);
        // This is a single EXPIRE attempt with no retry. Any reply other than 1 is only logged,
        // and the worker refresh below still runs.
        Long execResult = jedis.expire(masterKeyName, timeout);
        if (execResult != 1) {
            LOGGER.warn("===>reset master expired timeout failed...");
        }

        // 刷新本地的worker节点信息
        List<ClusterNode> clusterNodeList =
                ClusterInfoCache.retrieveWorkNodes();
        // Because this runs on every master pass, the cached worker list follows workers joining
        // or expiring from one pass to the next.
        ClusterInfoCache.addWorkNodes(clusterNodeList);
    }
}
