/*
 * Spring service holding the latest L2 topology graph. At startup initTopo submits syncTopo to a
 * one-thread executor. syncTopo reads all links, the roles of their devices and the role order,
 * then builds a graph with L2linkTopoFactoryService. It publishes the graph through an atomic
 * reference and sets the ready flag by whether the graph is empty. findSubTopo reads whichever
 * graph is current and passes the two end nodes, lower role order first, to L2linkSubTopoService.
 * syncTopo is public, so a later call replaces the graph.
 */
package com.huawei.nce.analyzer.anlycommon.l2topo.service;

import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.nce.analyzer.anlycommon.l2topo.repository.DeviceRoleRepository;
import com.huawei.nce.analyzer.anlycommon.l2topo.repository.L2LinkRepository;
import com.huawei.nce.analyzer.anlycommon.l2topo.repository.dto.DeviceRoleRsp;
import com.huawei.nce.analyzer.anlycommon.l2topo.repository.dto.PointToPointLink;
import com.huawei.nce.analyzer.anlycommon.utils.ModelQueryUtil;
import com.huawei.nce.analyzer.util.AnlyStringUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Description: Maintain a cache for l2link to build topology, a task is run at startup to fill the cache.
 */
@Service
public class L2linkTopoService {
    private static final Logger LOGGER = LoggerFactory.getLogger(L2linkTopoService.class);
    /**
     * Core and max of one thread plus a queue of one: a task offered while one runs and one waits
     * goes to LogRejectedExecutionHandler, which only logs it.
     */
    private static final int CORE_THREAD_COUNT = 1;
    private static final int MAX_THREAD_COUNT = 1;
    private static final long IDLE_ALIVE_TIME = 5;
    private static final int WORK_QUEUE_SIZE = 1;
    private static final String IP_DOMAIN_TYPE = "ip";

    @Autowired
    private L2LinkRepository l2LinkRepository;

    @Autowired
    private DeviceRoleRepository deviceRoleRepository;

    @Autowired
    private ModelQueryUtil modelQueryUtil;

    /**
     * Last built graph; null until a sync gets past all its checks, which is why findSubTopo tests
     * for null.
     */
    private AtomicReference<L2TopoGraph> topoReference;

    /**
     * Volatile so callers on other threads see the value written by the sync thread.
     */
    private volatile boolean isTopoReady = false;

    /**
     * Init topo
     */
    @PostConstruct
    public void initTopo() {
        LOGGER.warn("Begin to run l2link topo sync task");
        // The reference is created before the task is submitted, so the sync thread always finds
        // it set.
        topoReference = new AtomicReference<>();
        ThreadPoolExecutor l2linkSyncExecutor = new ThreadPoolExecutor(CORE_THREAD_COUNT, MAX_THREAD_COUNT,
                IDLE_ALIVE_TIME, TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>(WORK_QUEUE_SIZE),
                new L2LinkTopoSyncThreadFactory(), new LogRejectedExecutionHandler());
        l2linkSyncExecutor.execute(this::syncTopo);
    }

    /**
     * 刷新L2link的拓扑缓存
     */
    public void syncTopo() {
        LOGGER.warn("Begin to sync L2LinkTopo");
        // On this and every early return below, the previous graph and ready flag are left
        // unchanged.
        if (!modelQueryUtil.checkIpDomainType()) {
            return;
        }
        List<PointToPointLink> l2links = l2LinkRepository.queryAllL2Link();
        LOGGER.info("Get l2 link size:{}", l2links.size());
        if (l2links.isEmpty()) {
            LOGGER.error("Empty l2Link before sync topo");
            return;
        }

        // Distinct ids from both link ends; links A-B and B-C give three ids.
        final List<String> deviceIds = new ArrayList<>(buildDeviceIdsByL2Links(l2links));
        // deviceIds相同时，结果应该一样，所以只检查数量
        final DeviceRoleRsp deviceRoleRsp = deviceRoleRepository.queryDeviceRoles(deviceIds);
        if (deviceRoleRsp == null || CollectionUtil.isEmpty(deviceRoleRsp.getData())) {
            LOGGER.error("Empty device role before sync topo");
            return;
        }
        // A size mismatch only warns; devices without a role still become nodes, with a null role
        // and order -1.
        if (deviceRoleRsp.getData().size() != deviceIds.size()) {
            LOGGER.warn("DeviceIds size = {} but get deviceRoles size = {}", deviceIds.size(), deviceRoleRsp.getData().size());
        }
        final List<String> deviceRoleOrders = deviceRoleRepository.queryDeviceRoleOrder();
        if (CollectionUtil.isEmpty(deviceRoleOrders)) {
            LOGGER.error("Empty device role before sync topo");
            return;
        }

        final L2linkTopoFactoryService topoFactory =
            new L2linkTopoFactoryService(l2links, deviceRoleRsp.getData(), deviceRoleOrders);
        L2TopoGraph l2TopoGraph = topoFactory.build();
        // The new graph is published even when empty, so findSubTopo then returns empty results
        // while the flag is false.
        topoReference.set(l2TopoGraph);
        if (topoReference.get().isEmpty()) {
            LOGGER.warn("Sync l2LinkTopo is empty");
            isTopoReady = false;
        } else {
            LOGGER.warn("Sync l2LinkTopo success, node size = {}", topoReference.get().getTopoNodeSize());
            isTopoReady = true;
        }
        LOGGER.warn("End to sync L2LinkTopo");
    }

    /**
     * find sub topo between srcNodeId to dstNodeId, if topo is empty, returned subTopo is empty, too
     *
     * @param srcNodeId
     *            srcNodeId
     * @param dstNodeId
     *            dstNodeId
     * @return SubTopo
     */
    public SubTopo findSubTopo(String srcNodeId, String dstNodeId) {
        LOGGER.warn("begin to find subtopo, srcNodeId: {}, dstNodeId: {}", srcNodeId, dstNodeId);
        // Blank ids, no graph yet, an empty graph or an unknown end node all yield a fresh empty
        // SubTopo.
        if (AnlyStringUtils.isEmpty(srcNodeId) || AnlyStringUtils.isEmpty(dstNodeId)) {
            LOGGER.error("srcNodeId/dstNodeId is empty, return empty subtopo, srcNodeId: {}, dstNodeId: {}",
                    srcNodeId, dstNodeId);
            return SubTopo.emptyGraph();
        }

        L2TopoGraph topo = topoReference.get();
        if (topo == null || topo.isEmpty()) {
            LOGGER.error("topo is empty, need sync, return empty subgraph.");
            return SubTopo.emptyGraph();
        }

        if (topo.notContainsByNodeId(srcNodeId)) {
            LOGGER.error("Can't not find start node in the topo, return empty subtopo. srcNodeId: {}", srcNodeId);
            return SubTopo.emptyGraph();
        }

        if (topo.notContainsByNodeId(dstNodeId)) {
            LOGGER.error("Can't not find end node in the topo, return empty subtopo. dstNodeId: {}", dstNodeId);
            return SubTopo.emptyGraph();
        }

        TopoNodeInfo startNode = topo.getNodeById(srcNodeId);
        TopoNodeInfo endNode = topo.getNodeById(dstNodeId);
        L2linkSubTopoService l2linkSubTopoService;
        // The lower role order goes first, and on a tie src stays first. With src order 2 and dst
        // order 0, dst is passed first. An order of -1 for an unknown role sorts ahead of every
        // known one.
        if (startNode.getNodeRoleOrder() <= endNode.getNodeRoleOrder()) {
            l2linkSubTopoService = new L2linkSubTopoService(startNode, endNode);
        } else {
            l2linkSubTopoService = new L2linkSubTopoService(endNode, startNode);
        }
        SubTopo subTopo = l2linkSubTopoService.build();
        if (subTopo.isEmpty()) {
            LOGGER.warn("Relate subtopo is empty, return empty subtopo. srcNodeId: {}, dstNodeId: {}", srcNodeId,
                    dstNodeId);
        } else {
            LOGGER.warn("find relate subtopo end, subtopo's  edge size: {}", subTopo.getSubTopoEdges().size());
        }
        return subTopo;
    }

    private Set<String> buildDeviceIdsByL2Links(List<PointToPointLink> l2links) {
        // Sized by link count as an upper-bound guess; the set grows if there are more ids.
        final Set<String> deviceIds = new HashSet<>(l2links.size());
        l2links.forEach(l2link -> {
            deviceIds.add(l2link.getAEndDeviceId());
            deviceIds.add(l2link.getZEndDeviceId());
        });
        return deviceIds;
    }

    public boolean isTopoReady() {
        return isTopoReady;
    }

    private static class L2LinkTopoSyncThreadFactory implements ThreadFactory {
        private static final String THREAD_NAME_PREFIX = "L2LinkTopo-Sync";
        /**
         * Starts at 1, so the first thread is named "L2LinkTopo-Sync1".
         */
        private final AtomicInteger nextId = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            String name = THREAD_NAME_PREFIX + nextId.getAndIncrement();
            LOGGER.info("L2Link topo sync using the thread with name={}.", name);
            Thread thread = new Thread(runnable, name);
            // An exception escaping syncTopo ends up here and is logged; no retry is made.
            thread.setUncaughtExceptionHandler(new L2LinkTopoSyncExceptionHandler());
            return thread;
        }
    }

    private static class L2LinkTopoSyncExceptionHandler implements Thread.UncaughtExceptionHandler {
        @Override
        public void uncaughtException(Thread thread, Throwable throwable) {
            LOGGER.info("UncaughtException happened in l2link topo sync = {}. UncaughtException={}", thread.getName(), throwable);
        }
    }

    private static class LogRejectedExecutionHandler implements RejectedExecutionHandler {
        @Override
        public void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
            // The rejected task is not run, only logged.
            LOGGER.error("can not handle the thread {} rejected from {}", runnable.toString(), executor.toString());
        }
    }
}
