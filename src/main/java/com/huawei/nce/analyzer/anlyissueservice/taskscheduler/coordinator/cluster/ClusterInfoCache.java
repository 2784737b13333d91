/*
 * Holds the process-wide view of the cluster: the current master node, the current master key, and
 * a list of live workers. retrieveWorkNodes reads worker registrations from Redis and prunes
 * entries whose per-node key has expired. addWorkNodes merges such a result into the local list,
 * dropping nodes missing from it and appending new ones. The master fields are guarded by the
 * class lock, while the worker list relies on its copy-on-write implementation.
 */
package com.huawei.nce.analyzer.anlyissueservice.taskscheduler.coordinator.cluster;

import com.alibaba.fastjson.JSONObject;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.anlycommon.SpringBeanHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;

import redis.clients.jedis.commands.JedisCommands;

/**
 * 集群节点信息缓存，包括工作节点，以及活动master信息
 */
public final class ClusterInfoCache {
    private static final Logger LOGGER = OssLogFactory.getLogger(ClusterInfoCache.class);

    /**
     * Name of the Redis hash that maps each worker hostname to the key holding that worker's JSON
     * description; the election code writes the same literal.
     */
    private static final String WORKER_KEY = "worker";

    /**
     * 缓存集群中所有的工作节点
     */
    private static final List<ClusterNode> AVALIABLE_WORK_NODES = new CopyOnWriteArrayList<>();

    /**
     * 当前活动的MASTER节点
     */
    private static ClusterNode masterNode;

    /**
     * 当前活动的MASTER key
     */
    private static String currentMasterKey;

    private ClusterInfoCache() {
    }

    public static synchronized ClusterNode getMasterNode() {
        return masterNode;
    }

    public static synchronized void setMasterNode(ClusterNode masterNode) {
        ClusterInfoCache.masterNode = masterNode;
    }

    public static synchronized void updateCurrentMasterKey(String newMaster) {
        currentMasterKey = newMaster;
    }

    public static synchronized String getCurrentMasterKey() {
        return currentMasterKey;
    }

    /**
     * 添加新的worker节点，会将现有的节点进行区分，将大家都有的保留，将没有更新后没有的踢出
     *
     * @param newNodes newNodes
     */
    public static void addWorkNodes(Collection<ClusterNode> newNodes) {
        // Returning early on empty input means an empty Redis answer never wipes the cached worker
        // list.
        if (newNodes.isEmpty()) {
            return;
        }

        // Matching uses ClusterNode.equals and hashCode, so nodes match on hostname and ip.
        // Example: cached {A,B} and new {B,C} give alive {B}, dead {A} and online {C}, which
        // leaves {B,C}.
        Collection<ClusterNode> nodesStillAlive = CollectionUtils.intersection(AVALIABLE_WORK_NODES, newNodes);
        Collection<ClusterNode> deadNodes = CollectionUtils.subtract(AVALIABLE_WORK_NODES, nodesStillAlive);
        Collection<ClusterNode> newNodesOnline = CollectionUtils.subtract(newNodes, nodesStillAlive);
        if (CollectionUtils.isNotEmpty(deadNodes)) {
            LOGGER.warn("===>some nodes lost contact..{}", deadNodes);
        }
        if (CollectionUtils.isNotEmpty(newNodesOnline)) {
            LOGGER.warn("===>some nodes join the cluster: {}", newNodesOnline);
        }
        // Removal and addition are two separate steps, so a concurrent reader can briefly see the
        // list with the dead nodes gone but the new ones not yet added.
        AVALIABLE_WORK_NODES.removeAll(deadNodes);
        AVALIABLE_WORK_NODES.addAll(newNodesOnline);
    }

    /**
     * 获取所有运行中的工作节点
     *
     * @return List<ClusterNode>
     */
    public static List<ClusterNode> retrieveWorkNodes() {
        // The client is looked up in the Spring context on every call; with a prototype-scoped
        // bean, each lookup yields a new client.
        JedisCommands jedisClient = SpringBeanHelper.getBean(JedisCommands.class);
        Set<String> keys = jedisClient.hkeys(WORKER_KEY);
        if (keys == null) {
            LOGGER.error("jedisClient.hkeys(WORKER_KEY) is null");
            return new ArrayList<>();
        }
        // A worker counts as dead when the hash still names it but the key it points to no longer
        // exists, for instance after the expiry set at registration has run out.
        List<String> deadNodeKeys = keys.stream().filter(key -> {
            String realKey = jedisClient.hget(WORKER_KEY, key);
            return !jedisClient.exists(realKey);
        }).collect(Collectors.toList());
        if (CollectionUtils.isNotEmpty(deadNodeKeys)) {
            LOGGER.warn("[node loss]Some workers has lossed. hosts are : [{}]", deadNodeKeys);
        }
        // Dead entries are removed from the hash, so later calls on any node stop seeing them.
        deadNodeKeys.forEach(key -> jedisClient.hdel(WORKER_KEY, key));

        Collection<String> currentAliceWorkers = CollectionUtils.subtract(keys, deadNodeKeys);
        // Each surviving entry costs two more round trips: hget for the pointed key, then get for
        // the JSON stored under it.
        List<ClusterNode> allAliveWorkers = currentAliceWorkers.stream().map(key -> {
            String realKey = jedisClient.hget(WORKER_KEY, key);
            String nodeInfoOfJson = jedisClient.get(realKey);
            return JSONObject.parseObject(nodeInfoOfJson, ClusterNode.class);
        }).collect(Collectors.toList());
        // The order is shuffled so that callers walking the result do not always favour the same
        // worker.
        Collections.shuffle(allAliveWorkers);
        return allAliveWorkers;
    }
}
