/*
 * Builds a topology distance matrix, which holds the hop counts between devices over the network's
 * L2 and IP links. train() refreshes the link cache and loads the links into deviceInfoMap as a
 * graph of devices with role levels. It then numbers the devices and fills a byte hop table with a
 * cached depth-first search. That search only steps to neighbors whose role level is no lower than
 * the current device's and no higher than the destination's. Reachable hop counts are then copied
 * into nested maps. deviceInfoMap is instance state that is filled and read within one train()
 * call and emptied at its end, and a one-thread executor refreshes the link cache once at startup.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.topo;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.common.LinkQueryService;
import com.huawei.nce.anlydiagnoseservice.common.dependency.entityapp.L2LinkRepository;
import com.huawei.nce.anlydiagnoseservice.common.dependency.nequery.IpLinkQueryUtil;
import com.huawei.nce.anlydiagnoseservice.common.model.PointToPointLink;
import com.huawei.nce.anlydiagnoseservice.common.util.DevRoleQueryUtil;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.topo.model.TopoDeviceInfo;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.topo.model.TopoDistanceMatrix;
import com.huawei.nce.anlydiagnoseservice.knowledge.management.common.KnowledgeModelTrainException;
import com.huawei.nce.anlydiagnoseservice.knowledge.management.util.RetryStartOperationUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 拓扑距离矩阵刷新
 */
@Component
public class TopoDistanceMatrixTrainer {
    private static final Logger LOGGER = LoggerFactory.getLogger(TopoDistanceMatrixTrainer.class);

    /**
     * Hop count that means unreachable: searches start from it, pairs still at it are left out of
     * the result, and it caps hop counts so they fit a byte.
     */
    private static final int MAX_MIN_HOP = 32;

    /**
     * In the hop table, zero means not yet computed for two distinct devices, and it is also the
     * distance from a device to itself.
     */
    private static final int MIN_MIN_HOP = 0;

    private static final int CORE_THREAD_COUNT = 1;

    private static final int MAX_THREAD_COUNT = 1;

    private static final long IDLE_ALIVE_TIME = 10L;

    private static final int WORK_QUEUE_SIZE = 10;

    /**
     * Device graph keyed by device id; initDeviceInfoMap rebuilds it on each train() call, the
     * later steps read it, and clear() empties it.
     */
    private final Map<String, TopoDeviceInfo> deviceInfoMap = new HashMap<>();

    /**
     * Single worker with a ten-slot queue; only init() submits work, and a rejected task is only
     * logged.
     */
    private final ThreadPoolExecutor updateLinkExecutor = new ThreadPoolExecutor(CORE_THREAD_COUNT,
        MAX_THREAD_COUNT, IDLE_ALIVE_TIME, TimeUnit.SECONDS, new LinkedBlockingDeque<>(WORK_QUEUE_SIZE),
        new LogRejectedExecutionHandler());

    @Autowired
    private L2LinkRepository l2LinkRepository;

    @Autowired
    private LinkQueryService linkQueryService;

    /**
     * 启动时异步刷新链路缓存
     */
    @PostConstruct
    public void init() {
        // The refresh runs off the startup thread, so bean creation does not wait on the link
        // query; shutdown() lets the queued task finish but refuses new ones.
        updateLinkExecutor.execute(this::retryUpdateLinkCache);
        updateLinkExecutor.shutdown();
    }

    private void retryUpdateLinkCache() {
        // A ServiceException from the refresh is rethrown as KnowledgeModelTrainException, and
        // that is what propagates into the retry helper.
        RetryStartOperationUtil.retryOperation((param) -> {
            try {
                linkQueryService.updateLinkCache();
            } catch (ServiceException se) {
                throw new KnowledgeModelTrainException("query link failed");
            }
        });
    }

    /**
     * 从网管中查询L2链路信息和设备角色信息计算拓扑距离矩阵
     *
     * @return 拓扑距离矩阵
     * @throws ServiceException 网管查询异常
     */
    public TopoDistanceMatrix train() throws ServiceException {
        LOGGER.info("begin to train topo distance matrix.");
        // The cache is also refreshed synchronously here, so training does not depend on whether
        // the startup refresh has finished.
        linkQueryService.updateLinkCache();
        // Order matters: the index map and hop table read deviceInfoMap, and clear() empties it
        // only after the result has been built.
        initDeviceInfoMap();
        final BiMap<String, Integer> deviceIdIndexMap = getDeviceIdIndexMap();
        final byte[][] minHops = calcMinHops(deviceIdIndexMap);
        final TopoDistanceMatrix topoDistanceMatrix = calcTopoDistanceMatrix(deviceIdIndexMap, minHops);
        clear();
        LOGGER.info("finish training topo distance matrix.");
        return topoDistanceMatrix;
    }

    /**
     * 初始化设备信息Map
     */
    private void initDeviceInfoMap() throws ServiceException {
        LOGGER.info("begin to initialize device info map.");
        // IP links are appended to the L2 list, so both kinds count as one-hop adjacency.
        final List<PointToPointLink> l2links = l2LinkRepository.queryAllL2Link();
        final List<PointToPointLink> l2linksFromIpLinks = IpLinkQueryUtil.queryAllIpLink();
        l2links.addAll(l2linksFromIpLinks);
        final Map<String, PointToPointLink> filterMap = new HashMap<>();
        for (PointToPointLink l2link : l2links) {
            // The key is the A-end id followed by the Z-end id, so repeats in the same direction
            // are dropped but the reverse direction is kept. A device can then appear twice in a
            // neighbor list, and the second visit just reads the cached hop count.
            final String key = l2link.getAEndDeviceId() + l2link.getZEndDeviceId();
            if (!filterMap.containsKey(key)) {
                filterMap.put(key, l2link);
            }
        }
        final List<PointToPointLink> filterL2links = filterMap.values().stream().collect(Collectors.toList());
        // With no links, deviceInfoMap stays empty, the index map and hop table get size zero, and
        // train() returns an empty matrix.
        if (filterL2links.isEmpty()) {
            LOGGER.warn("no l2link data, topo distance matrix will be empty.");
            return;
        }
        for (PointToPointLink link : filterL2links) {
            // Each device's role level is looked up only once, when the device is first seen; both
            // ends gain each other as neighbors, so the graph is undirected.
            final TopoDeviceInfo srcDevice = deviceInfoMap.computeIfAbsent(link.getAEndDeviceId(), k -> {
                final TopoDeviceInfo newSrcDevice = new TopoDeviceInfo();
                newSrcDevice.setDeviceId(link.getAEndDeviceId());
                newSrcDevice.setRoleLevel(getRoleLevel(link.getAEndDeviceId()));
                return newSrcDevice;
            });
            final TopoDeviceInfo dstDevice = deviceInfoMap.computeIfAbsent(link.getZEndDeviceId(), k -> {
                final TopoDeviceInfo newDstDevice = new TopoDeviceInfo();
                newDstDevice.setDeviceId(link.getZEndDeviceId());
                newDstDevice.setRoleLevel(getRoleLevel(link.getZEndDeviceId()));
                return newDstDevice;
            });
            srcDevice.getNeighbors().add(dstDevice);
            dstDevice.getNeighbors().add(srcDevice);
        }
        LOGGER.info("finish initializing device info map.");
    }

    /**
     * Numbers devices 0 to n-1 in key set iteration order, so three devices get 0, 1 and 2. The
     * BiMap lets calcTopoDistanceMatrix turn row and column numbers back into ids.
     */
    private BiMap<String, Integer> getDeviceIdIndexMap() {
        final AtomicInteger availableIndex = new AtomicInteger(0);
        return HashBiMap.create(deviceInfoMap.keySet().stream()
                .collect(Collectors.toMap(Function.identity(), k -> availableIndex.getAndIncrement())));
    }

    /**
     * Every unordered pair passes the level test in at least one order, so every cell gets filled
     * and each result is written to both cells. A distinct pair never stays at zero, because a
     * search returns at least one.
     */
    private byte[][] calcMinHops(BiMap<String, Integer> deviceIdIndexMap) {
        LOGGER.info("begin to calculate min hops.");
        final byte[][] minHops = new byte[deviceIdIndexMap.size()][deviceIdIndexMap.size()];
        for (Map.Entry<String, Integer> srcEntry : deviceIdIndexMap.entrySet()) {
            for (Map.Entry<String, Integer> dstEntry : deviceIdIndexMap.entrySet()) {
                final TopoDeviceInfo srcDevice = deviceInfoMap.get(srcEntry.getKey());
                final TopoDeviceInfo dstDevice = deviceInfoMap.get(dstEntry.getKey());
                final int srcIndex = srcEntry.getValue();
                final int dstIndex = dstEntry.getValue();
                // Skips pairs already filled by an earlier search, including recursive ones, and
                // pairs pointing to a lower role level; the reversed pair covers those.
                final boolean needJump = dstDevice.getRoleLevel() < srcDevice.getRoleLevel()
                    || minHops[srcIndex][dstIndex] > MIN_MIN_HOP;
                if (needJump) {
                    continue;
                }
                final byte minHop = calcMinHop(srcEntry.getKey(), dstEntry.getKey(), minHops, deviceIdIndexMap);
                minHops[srcIndex][dstIndex] = minHop;
                minHops[dstIndex][srcIndex] = minHop;
            }
        }
        LOGGER.info("finish calculating min hops.");
        return minHops;
    }

    /**
     * Returns 0 for the same device, or the cached value if there is one. Otherwise it returns one
     * more than the best usable neighbor, or MAX_MIN_HOP if no neighbor leads on. Example: chain
     * A(level 1) to B(level 3) to C(level 4). The pair (A, C) recurses to (B, C), which reaches C
     * itself for 0, so B stores 1 and A gets 2.
     */
    private byte calcMinHop(String srcDeviceId, String dstDeviceId, byte[][] minHops,
        Map<String, Integer> deviceIdIndexMap) {
        byte minHop = MAX_MIN_HOP;
        if (srcDeviceId.equals(dstDeviceId)) {
            return MIN_MIN_HOP;
        }
        if (minHops[deviceIdIndexMap.get(srcDeviceId)][deviceIdIndexMap.get(dstDeviceId)] > MIN_MIN_HOP) {
            return minHops[deviceIdIndexMap.get(srcDeviceId)][deviceIdIndexMap.get(dstDeviceId)];
        }
        // needJump marks the devices on the current search path so a cycle cannot recurse back
        // into them; it is reset before returning, so later searches may pass through this device
        // again.
        deviceInfoMap.get(srcDeviceId).setNeedJump(true);
        final List<TopoDeviceInfo> neighbors = deviceInfoMap.get(srcDeviceId).getNeighbors();
        for (TopoDeviceInfo neighbor : neighbors) {
            final String neighborId = neighbor.getDeviceId();
            // A neighbor is usable only if it is off the path, its level is at least the current
            // device's, and its level is at most the destination's; so levels never fall along a
            // path and never overshoot the destination.
            final boolean needJump = deviceInfoMap.get(neighborId).isNeedJump()
                || deviceInfoMap.get(neighborId).getRoleLevel() < deviceInfoMap.get(srcDeviceId).getRoleLevel()
                || deviceInfoMap.get(dstDeviceId).getRoleLevel() < deviceInfoMap.get(neighborId).getRoleLevel();
            if (needJump) {
                continue;
            }
            byte currentMinHop = minHops[deviceIdIndexMap.get(neighborId)][deviceIdIndexMap.get(dstDeviceId)];
            // Zero means not yet computed. It also appears when the neighbor is the destination
            // itself; then the recursion returns zero at once, and this device is one hop away.
            if (currentMinHop == MIN_MIN_HOP) {
                currentMinHop = calcMinHop(neighborId, dstDeviceId, minHops, deviceIdIndexMap);
                // Intermediate results are cached in both directions, so the outer loop and later
                // searches skip them.
                minHops[deviceIdIndexMap.get(neighborId)][deviceIdIndexMap.get(dstDeviceId)] = currentMinHop;
                minHops[deviceIdIndexMap.get(dstDeviceId)][deviceIdIndexMap.get(neighborId)] = currentMinHop;
            }
            // An unreachable neighbor gives 33, which never beats the starting 32, so the result
            // stays in byte range. A path of 32 or more hops also comes out as 32, meaning
            // unreachable.
            if (currentMinHop + 1 < minHop) {
                minHop = (byte) (currentMinHop + 1);
            }
        }
        deviceInfoMap.get(srcDeviceId).setNeedJump(false);
        return minHop;
    }

    /**
     * Pairs at MAX_MIN_HOP are omitted, so a missing entry means unreachable; each device maps to
     * itself with 0.
     */
    private TopoDistanceMatrix calcTopoDistanceMatrix(BiMap<String, Integer> deviceIdIndexMap, byte[][] minHops) {
        LOGGER.info("begin to calculate topology distance matrix.");
        final Map<String, Map<String, Byte>> distanceMatrix = deviceInfoMap.keySet().stream()
                .collect(Collectors.toMap(Function.identity(), k -> new HashMap<>()));
        // The inverse view maps row and column numbers back to device ids.
        final Map<Integer, String> indexDeviceIdMap = deviceIdIndexMap.inverse();
        final int deviceNum = minHops.length;
        for (int i = 0; i < deviceNum; i++) {
            for (int j = 0; j < deviceNum; j++) {
                if (minHops[i][j] < MAX_MIN_HOP) {
                    final String srcDeviceId = indexDeviceIdMap.get(i);
                    final String dstDeviceId = indexDeviceIdMap.get(j);
                    distanceMatrix.get(srcDeviceId).put(dstDeviceId, minHops[i][j]);
                }
            }
        }
        final TopoDistanceMatrix topoDistanceMatrix = new TopoDistanceMatrix();
        topoDistanceMatrix.setMatrix(distanceMatrix);
        LOGGER.info("finish calculating topology distance matrix.");
        return topoDistanceMatrix;
    }

    private void clear() {
        // Drops the graph, so the next train() call starts empty and device objects are not held
        // between calls.
        deviceInfoMap.clear();
    }

    private int getRoleLevel(String deviceId) {
        return DevRoleQueryUtil.getDevLevel(deviceId);
    }

    private static class LogRejectedExecutionHandler implements RejectedExecutionHandler {
        @Override
        public void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
            LOGGER.error("can not handle the thread {} rejected from {}", runnable.toString(), executor.toString());
        }
    }
}
