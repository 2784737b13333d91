package com.huawei.nce.analyzer.collectoradapter.util;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.collectoradapter.dao.NodeDao;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import org.apache.commons.collections4.CollectionUtils;

/**
 * 节点工具类
 *
 */
public final class NodeCacheUtils {

    private static final Logger LOGGER = OssLogFactory.getLogger(NodeCacheUtils.class);

    /**
     * Recycled node ids. The cache stays null until the first getNodeCache call loads it from the
     * recycle table, so push and pop do nothing before then.
     */
    private static Queue<Integer> cache = null;

    private static Object lock = new Object();

    private static int nodeId = 0;

    private NodeCacheUtils() {
        // 工具类
    }

    public static Queue<Integer> getNodeCache(NodeDao nodeDao) {
        synchronized (lock) {
            if (cache == null) {
                Queue<Integer> tmpCache = new LinkedList<>();
                List<Integer> nodes = nodeDao.getRecycleNode();
                if (CollectionUtils.isNotEmpty(nodes)) {
                    tmpCache.addAll(nodes);
                }
                cache = tmpCache;
            }
            // Returns a copy, so callers cannot change the cache through it.
            return new LinkedList<>(cache);
        }
    }

    public static Integer popNodeId() {
        synchronized (lock) {
            if (null != cache && cache.size() > 0) {
                return cache.poll();
            }
        }
        return null;
    }

    public static void pushNodeId(int newNodeId) {
        synchronized (lock) {
            if (cache == null) {
                LOGGER.error("cache is null.");
                return;
            }
            if (!cache.offer(newNodeId)) {
                LOGGER.error("pushNodeId failed.");
            }
        }
    }

    /**
     * Uses the class monitor, not lock. The first call, or any call while the counter is 0, seeds
     * it from the stored maximum. The counter is incremented before it is returned, e.g. a
     * maximum of 40 yields 41, then 42.
     */
    public static synchronized int addNodeId(NodeDao nodeDao) {
        if (nodeId == 0) {
            nodeId = nodeDao.getMaxNodeId();
        }
        return ++nodeId;
    }

}
