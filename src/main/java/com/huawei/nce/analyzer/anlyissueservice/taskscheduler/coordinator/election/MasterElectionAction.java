/*
 * Elects a master through Redis: every node tries hsetnx on one shared master hash, and only the
 * first writer wins. The winner caches itself as master and gives the master key an expiry. Every
 * node then reads the master back into ClusterInfoCache and registers itself in the worker hash
 * with an expiring key of its own. A call with isFirstElection false reruns the race, first
 * clearing any leftover master entry that names this host.
 */
package com.huawei.nce.analyzer.anlyissueservice.taskscheduler.coordinator.election;

import com.alibaba.fastjson.JSONObject;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.coordinator.cluster.ClusterInfoCache;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.coordinator.cluster.ClusterNode;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.utils.CommonUtils;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import redis.clients.jedis.commands.JedisCommands;

/**
 * 基于Redis中的NX原语能保证插入的key只有一个可以成功
 */
@Component
public class MasterElectionAction implements LeaderElection {
    private static final Logger LOGGER = OssLogFactory.getLogger(CommonUtils.class);

    private static final String MASTER_KEY = "master";

    private static final String WORKER_KEY = "worker";

    /**
     * Field of the master hash that holds the winner's serialised server info.
     */
    private static final String MASTER_SUB_KEY = "info";

    @Autowired
    private JedisCommands jedisClient;

    /**
     * Spring still creates this component through the private constructor by reflection.
     */
    private MasterElectionAction() {
    }

    /**
     * 首次进入为选主模式，非首次进入为恢复master模式，master需要竞争master key，
     * 非首次进入时，还需要将"worker"key中移除自己
     *
     * @param isFirstElection isFirstElection
     */
    @Override
    public void doElect(boolean isFirstElection) {
        String hostname = CommonUtils.getHostname();
        String serverInfo = CommonUtils.getLocalServerInfo();
        // The master key gets no suffix, so every node computes the same name; the worker key is
        // built from the worker prefix and this host's name.
        String masterKey = CommonUtils.getCombineKeyName(MASTER_KEY, null);
        // 设置自己的主机信息
        String workerKeyName = CommonUtils.getCombineKeyName(WORKER_KEY, hostname);
        // On re-election, a master key left over by this node is deleted first, so that the hsetnx
        // below can succeed again. Nodes then race for it.
        if (!isFirstElection && jedisClient.exists(masterKey)) {
            // Only a master entry naming this host, compared case-insensitively, is deleted; an
            // entry held by another node is left, so this node then loses the hsetnx below.
            ClusterNode remainedNode = JSONObject.parseObject(jedisClient.hget(masterKey, MASTER_SUB_KEY),
                ClusterNode.class);
            if (remainedNode != null && hostname.equalsIgnoreCase(remainedNode.getHostName())) {
                LOGGER.warn(">>>> clear remained master key....");
                jedisClient.del(masterKey);
            }
        }
        // hsetnx returns 1 only when the field did not exist yet, which makes at most one node the
        // winner while the master key lives.
        Long createResult = jedisClient.hsetnx(masterKey, MASTER_SUB_KEY, serverInfo);
        int timeoutSecond = CommonUtils.getNodeLossTimeout();
        if (createResult == 1L) {
            LOGGER.warn("====>node {} is choised as the master....", hostname);
            // 一开始master就是worker
            if (!jedisClient.exists(WORKER_KEY)) {
                jedisClient.hsetnx(WORKER_KEY, hostname, workerKeyName);
                jedisClient.set(workerKeyName, serverInfo);
                // 设置worker key 失效时间
                jedisClient.expire(workerKeyName, timeoutSecond);
            }
            if (jedisClient.hkeys(WORKER_KEY) == null) {
                LOGGER.error("jedisclient.hkeys(worker) is null");
                return;
            }
            // On a later election the master's own worker entry and the key it points to are
            // deleted. The hset at the end of the method then sees a new field and recreates both
            // with a fresh value and expiry.
            jedisClient.hkeys(WORKER_KEY).stream().filter(hostname::equalsIgnoreCase).findFirst().ifPresent(key -> {
                // 当次选主不需要在worker节点中删除自己key,下一次需要删除
                if (!isFirstElection) {
                    String workerKeyInRedis = jedisClient.hget(WORKER_KEY, key);
                    jedisClient.del(workerKeyInRedis);
                    jedisClient.hdel(WORKER_KEY, key);
                }
            });
            setAndExpireMasterNode();
        } else {
            // After losing the race, a node whose hostname matches the stored master treats itself
            // as master again and renews the expiry.
            String masterInfo = jedisClient.hget(masterKey, MASTER_SUB_KEY);
            ClusterNode curMasterNode = JSONObject.parseObject(masterInfo, ClusterNode.class);
            if (hostname.equalsIgnoreCase(curMasterNode.getHostName())) {
                LOGGER.warn("master recovery in one minutes....");
                setAndExpireMasterNode();
            } else {
                LOGGER.warn("====>node {} is choised as the follower....", hostname);
            }
        }
        // The master is read again after either branch, so the cache holds what Redis now stores,
        // even when another node won.
        String masterInfo = jedisClient.hget(masterKey, MASTER_SUB_KEY);
        ClusterNode curMasterNode = JSONObject.parseObject(masterInfo, ClusterNode.class);
        ClusterInfoCache.setMasterNode(curMasterNode);
        // hset returns 1 only for a new field. When this host's entry already exists, the value is
        // overwritten, but the pointed key is neither rewritten nor given a new expiry.
        Long execResult = jedisClient.hset(WORKER_KEY, hostname, workerKeyName);
        if (execResult == 1L) {
            jedisClient.set(workerKeyName, serverInfo);
            LOGGER.warn(">>>>create work key successfully...{}", System.currentTimeMillis());
            jedisClient.expire(workerKeyName, timeoutSecond);
        } else {
            LOGGER.warn(">>>>create work key failed...{}", System.currentTimeMillis());
        }
    }

    /**
     * Marks this node as master locally from its own server info, then sets the master key's
     * expiry to the node-loss timeout, so the entry vanishes unless it is renewed.
     */
    private void setAndExpireMasterNode() {
        int timeoutSecond = CommonUtils.getNodeLossTimeout();
        String serverInfo = CommonUtils.getLocalServerInfo();
        String masterKey = CommonUtils.getCombineKeyName(MASTER_KEY, null);
        ClusterInfoCache.setMasterNode(JSONObject.parseObject(serverInfo, ClusterNode.class));
        // 设置 master key失效时间
        jedisClient.expire(masterKey, timeoutSecond);
    }
}
