/*
 * Runs one service-path topology discovery pass as a Runnable. It buffers collected data, splits
 * the network into logic subnets per gateway, derives direct relationships for each gateway in a
 * fixed thread pool, and then merges them. While this runs, a Timer raises task progress every ten
 * minutes. The finally block clears the buffer, cancels the timer and marks the task finished. The
 * LLCTask must be set through setTask before run, because the timer, doWork and the finish update
 * all read it. Worker callables share the synchronized relationship list, the deduce counter and
 * batchWorkSize with the job thread, which reads the list only after invokeAll returns.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.puer.svc.l2linkdiscoveryservice.discovery.common.TaskStatusEnum;
import com.huawei.puer.svc.l2linkdiscoveryservice.discovery.pojo.DiscoveryStatus;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.util.DiscoveryUtils;
import com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.model.DirectRelationship;
import com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.model.GatewayElement;
import com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.model.L2NetworkElement;
import com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.model.LogicSubnet;
import com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.model.MultiVlanPort;
import com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.model.NeRole;
import com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.model.OriginPort;
import com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.model.ReductionElement;
import com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.pojo.SrvPathDscvParam;
import com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.pojo.SrvPathDscvResult;
import com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.util.SrvPathUtil;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCException;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCTask;
import com.puer.framework.base.thread.SQMExecutors;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.util.CollectionUtils;

/**
 * <pre>
 *     业务路径拓扑计算
 * </pre>
 */
public class SrvPathDscvJob implements Runnable {
    private static final Logger LOGGER = LoggerFactory.getLogger(SrvPathDscvJob.class);

    private static final int INIT_COLLECTION_SIZE = 0;

    /**
     * Required count for an entry to count as a one-to-one link in convertDirectRelation: one
     * destination per source, and one source per destination.
     */
    private static final int PORT_UNIQUE_NUM = 1;

    /**
     * Upper bound on pool threads unless changed through setMaxThreads; the pool also never gets
     * more threads than there are reduction elements.
     */
    private static final int DEFAULT_MAX_THREADS = 5;

    // 任务进度值
    private static final int PROGRESS_FINISHED = 100;

    /**
     * Port type value removed from a gateway's uplink ports before subnet division, compared as an
     * exact string against the port's type.
     */
    private static final String GPON_TYPE = "250";

    /**
     * Second port type value filtered out together with GPON_TYPE, also by exact string match.
     */
    private static final String EPON_TYPE = "1";

    /**
     * Read when the pool is sized, so a change takes effect on the next
     * doBatchDeriveDirectRelationWork call.
     */
    private int maxThreads = DEFAULT_MAX_THREADS;

    /**
     * Results gathered from all worker threads: each worker appends its gateway's relationships,
     * and doWork passes the whole list to subnetMerge after every work has finished.
     */
    private final Collection<DirectRelationship> GDIRECT_RELATIONSHIPS =
        Collections.synchronizedList(new ArrayList<>());

    /**
     * Divides vlan ports into logic subnets; used both while dividing per gateway and inside
     * workers for leftover ports.
     */
    @Autowired
    private SubnetsDivider subnetsDivider;

    @Autowired
    private ApplicationContext appCtx;

    @Autowired
    private SubnetMerge subnetMerge;

    /**
     * Access to collected physical data; iniBuff fills its buffer at the start of run and
     * clearBuffer empties it in the finally block, so the buffer lives for exactly one pass.
     */
    @Autowired
    private ArrangeCollectedData arrangeCollectedData;

    /**
     * Source of the discovery parameters and target of progress updates; null until setTask is
     * called.
     */
    private LLCTask<SrvPathDscvParam, DiscoveryStatus, SrvPathDscvResult> task;

    /**
     * Counts finished works, successful or failed, for progress logging; reset to zero before each
     * batch.
     */
    private final AtomicInteger DEDUCE_COUNTER = new AtomicInteger();

    /**
     * Number of reduction elements in the current batch, written by the job thread before the pool
     * starts and read by workers only in their log line.
     */
    private volatile int batchWorkSize;

    @Override
    public void run() {
        long startTimeStamp = System.currentTimeMillis();

        if (LOGGER.isWarnEnabled()) {
            LOGGER.warn("++++++++++++ Start discover service path topology links.++++++++++++");
        }

        // 计算过程中定时更新任务进度
        Timer timer = new Timer("updateStatus");
        // The first update fires ten minutes after start and then every ten minutes (600000 ms); a
        // 35-minute run raises progress three times, at 10, 20 and 30 minutes. The timer runs on
        // its own thread, which is why it is cancelled in the finally block.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // 进度加一并更新任务状态
                try {
                    DiscoveryStatus status = task.getStatus();

                    // A missing status skips only this tick; the timer keeps its schedule.
                    if (null == status) {
                        LOGGER.error("status -s null");
                        return;
                    }

                    // Progress rises by exactly one per tick regardless of the work actually done;
                    // the final value of 100 is set separately when the pass ends.
                    status.setProgress(status.getProgress() + 1);
                    task.updateStatus(status);
                    LOGGER.warn("update Status success");
                } catch (LLCException | ServiceException e) {
                    // Update failures are only logged, so the timer thread stays alive for later
                    // ticks.
                    LOGGER.error("update Status error", e);
                }

            }
        }, 1000 * 60 * 10, 1000 * 60 * 10);

        // 业务路径发现过程
        try {
            // 缓存物理对象
            arrangeCollectedData.iniBuff();
            // The buffer filled just above is used for the whole of doWork and cleared only in the
            // finally block.
            doWork();
        } catch (Exception e) {
            // Any exception from the pass is logged here and not rethrown, so the finally block
            // still reports the task as finished.
            LOGGER.error("Error occurred when running job.", e);
        } finally {
            // 记录耗时
            if (LOGGER.isWarnEnabled()) {
                LOGGER.warn("++++++++++++ Finished discover service path topology links, cost {} s++++++++++++",
                    (System.currentTimeMillis() - startTimeStamp) / 1000.0);
            }

            // 清理所有数据缓存
            arrangeCollectedData.clearBuffer();

            // 取消更新任务进度定时器timer
            timer.cancel();

            // 更新任务进度为完成状态
            updateTaskFinishStatus();

            LOGGER.warn("Finished to update task finish status.");
        }

    }

    /**
     * SrvPath发现工作具体实现
     */
    private void doWork() {
        // 判断是否需要进行业务路径发现
        try {
            // A null parameter does not stop the pass; only an algorithm equal to lldp, in any
            // letter case, ends it early.
            SrvPathDscvParam param = task.getParam();
            if (null != param && "lldp".equalsIgnoreCase(param.getAlgorithm())) {
                LOGGER.warn("LLDP discovery no need to srvpath discovery!");

                return;
            }
        } catch (LLCException | ServiceException e) {
            // If the parameter cannot be read, the pass stops here; run's finally block still
            // marks the task finished.
            LOGGER.error("Get param ex: ", e);

            return;
        }

        long startTimeStamp = System.currentTimeMillis();
        // Runs before any gateway or port query below and is timed on its own.
        arrangeCollectedData.clearRepeatOltMac();

        if (LOGGER.isWarnEnabled()) {
            LOGGER.warn("clearRepeatOltMac cost {} s ",
                ((System.currentTimeMillis() - startTimeStamp) / 1000.0));
        }
        // 第一步 查询出所有网关类型的角色
        Collection<String> roleTypes = arrangeCollectedData.querySrvPathGatewayRole();

        // Without gateway roles no gateway ports can be queried, so the pass ends here.
        if (CollectionUtils.isEmpty(roleTypes)) {
            LOGGER.warn("Srv path gateway role is empty.");

            return;
        }
        LOGGER.warn("Gateway role types: {}", roleTypes);

        // 查询所有的ne, 用以构造参数neMap
        Collection<L2NetworkElement> nes = arrangeCollectedData.queryMes();
        if (CollectionUtils.isEmpty(nes)) {
            LOGGER.warn("Ne is empty!");

            return;
        }
        // Keyed by NE UUID. The same map is passed to subnet division and to every worker, and
        // divideMultiVlanPortByRole may rewrite role names on NE objects held in it.
        Map<String, L2NetworkElement> neMap = DiscoveryUtils.toUuidMap(nes);

        // 第二步 对当前的物理对象进行逻辑拆分操作
        LOGGER.warn("Try to divide subnet.");

        // Holds one ReductionElement for each gateway that kept at least one subnet or undivided
        // port.
        Collection<ReductionElement> reductionElements = divideSubnetByGateway(roleTypes, neMap);
        if (CollectionUtils.isEmpty(reductionElements)) {
            LOGGER.warn("Subnet is empty!");

            return;
        }

        // 输出第二步未拆分的设备
        printUndivideNes(nes, reductionElements);

        // 第三步 开始计算业务路径
        long startTime = System.currentTimeMillis();
        try {
            // Counter and batch size are set before the pool starts, so each worker logs
            // finished/total, for example 4/12.
            DEDUCE_COUNTER.set(0);
            batchWorkSize = reductionElements.size();

            LOGGER.warn("Try to derive direct relation. reductionElements num:{}", reductionElements.size());

            // 开启多线程计算子网间的业务连接
            doBatchDeriveDirectRelationWork(neMap, reductionElements);
        } catch (InterruptedException e) {
            // An interruption while waiting on the pool ends the pass without merging; the finally
            // block still logs the elapsed time.
            LOGGER.warn("doBatchDeriveDirectRelationWork occur exception!", e);
            return;
        } finally {
            if (LOGGER.isWarnEnabled()) {
                LOGGER.warn("derive direct relation cost {}s", (System.currentTimeMillis() - startTime) / 1000.0);
            }
        }

        // Also empty when every work failed or produced nothing, in which case no merge is
        // attempted.
        if (CollectionUtils.isEmpty(GDIRECT_RELATIONSHIPS)) {
            LOGGER.warn("Direct relation is empty!");

            return;
        }

        // 第四步 合并子网
        LOGGER.warn("Try to merge subnet. directRelationships num:{}", GDIRECT_RELATIONSHIPS.size());
        // Runs on the job thread after invokeAll has returned, so no worker is still appending to
        // the list.
        subnetMerge.merge(GDIRECT_RELATIONSHIPS);
    }

    /**
     * 列印未经过拆分的设备
     * @param nes 待拆分的设备链表
     * @param reductionElements 拆分结果的链表
     */
    private void printUndivideNes(Collection<L2NetworkElement> nes, Collection<ReductionElement> reductionElements) {
        // 已进行过逻辑划分的网元
        Set<String> dividedNeIds = new HashSet<>(0);
        // Collects the gateway NE and every NE in domestic and overseas subnets. NEs reached only
        // through undivided vlan ports are not added, so they are listed as undivided.
        for (ReductionElement reductionElement : reductionElements) {
            // 网关的ne
            dividedNeIds.add(reductionElement.getGateway().getNe().getUuid());

            for (LogicSubnet subnet : reductionElement.getDomesticSubnets()) {
                dividedNeIds.addAll(DiscoveryUtils.collectUuids(subnet.getNes()));
            }

            for (LogicSubnet subnet : reductionElement.getOverseasSubnets()) {
                dividedNeIds.addAll(DiscoveryUtils.collectUuids(subnet.getNes()));
            }
        }

        // 输出
        Collection<L2NetworkElement> unDividedNes = new HashSet<>();
        // What remains is only logged; the result does not affect later steps.
        for (L2NetworkElement ne : nes) {
            if (!dividedNeIds.contains(ne.getUuid())) {
                unDividedNes.add(ne);
            }
        }

        LOGGER.warn("Undivided nes: {}", unDividedNes);
    }

    /**
     * 获取需要进行逻辑划分的设备，第一步 网关下连端口拓扑逻辑划分
     * @param roleTypes 网络角色
     * @param neMap 所有设备集合
     * @return       ReductionElement
     */
    private Collection<ReductionElement> divideSubnetByGateway(Collection<String> roleTypes,
        Map<String, L2NetworkElement> neMap) {
        long startTime = System.currentTimeMillis();

        // 查询所有网关下行端口
        Collection<MultiVlanPort> gatewayPorts = arrangeCollectedData.queryAllGatewayPort(roleTypes);
        // With no gateway down ports nothing can be resolved into gateways, and the empty list
        // tells doWork to stop.
        if (CollectionUtils.isEmpty(gatewayPorts)) {
            LOGGER.warn("Gateway down port is empty!");

            return Collections.emptyList();
        }

        // 查询所有网关ne作为出口ne
        Collection<GatewayElement> gatewayElements = arrangeCollectedData.queryGatewayMacByPort(neMap, gatewayPorts);
        // Same stop when no port resolves to a gateway element.
        if (CollectionUtils.isEmpty(gatewayElements)) {
            LOGGER.warn("Gateway element is empty. Gateway port num:{}", gatewayPorts.size());

            return Collections.emptyList();
        }
        LOGGER.warn("Gateway element num is:{}", gatewayElements.size());

        // 逻辑子网总数
        int totalSubnetsSize = 0;

        // 各网关的逻辑划分结果
        Collection<ReductionElement> reductionElements = new ArrayList<>(gatewayElements.size());

        // Counts every gateway visited, including skipped ones, so the progress log reports how
        // many are still to be visited.
        int gatewayElmentCount = 0;
        for (GatewayElement gatewayElement : gatewayElements) {
            // 网关的ne
            L2NetworkElement networkElement = gatewayElement.getNe();

            gatewayElmentCount++;

            // 查询网关相关联的上行端口和vlan信息{@link MultiVlanPort}
            Collection<MultiVlanPort> multiVlanPorts = arrangeCollectedData.queryRelatedUpPortAndVlan(gatewayElement);

            // Filtering is done in place through iterator.remove, so the returned collection must
            // support removal.
            Iterator<MultiVlanPort> iterator = multiVlanPorts.iterator();

            // 剔除GPON/EPON类型的端口
            while (iterator.hasNext()){
                MultiVlanPort mp = iterator.next();
                // A port whose type matches neither constant stays. Filtering happens before the
                // empty check, so a gateway whose uplinks are all of these types is skipped.
                if(GPON_TYPE.equals(mp.getPort().getType()) || EPON_TYPE.equals(mp.getPort().getType())){
                    iterator.remove();
                }
            }

            // 网关的上行端口为空，则不需要生成逻辑子网
            if (CollectionUtils.isEmpty(multiVlanPorts)) {
                LOGGER.warn("Related up port is empty. Gateway mac:{}, vsi:{}, name:{}, meid:{}, role:{}",
                    gatewayElement.getGatewayMac(), gatewayElement.getVsi(), networkElement.getShowName(),
                    networkElement.getUuid(), networkElement.getOsRoleName());

                continue;
            }

            LOGGER.warn("Gateway element {}({}) has {} uplink ports to devide. Gateway ports: {}",
                gatewayElement.getNe().getShowName(), gatewayElement.getGatewayMac(), multiVlanPorts.size(),
                gatewayElement.getOriginPorts());

            // 按网关的组网形态进行逻辑子网划分
            ReductionElement reduction = divideSubnetByScene(neMap, gatewayElement, multiVlanPorts);

            // 逻辑子网为空，则表示网关无业务连接
            if (isInvalidReduction(reduction)) {
                LOGGER.warn("Logic subnets is empty. Gateway mac:{}, vsi:{}, name:{}, meid:{}, role:{}",
                    gatewayElement.getGatewayMac(), gatewayElement.getVsi(), networkElement.getShowName(),
                    networkElement.getUuid(), networkElement.getOsRoleName());

                continue;
            }

            reductionElements.add(reduction);

            // 打印解析进度
            if (LOGGER.isWarnEnabled()) {
                // Logged only for a kept gateway; with 10 gateways, keeping the third prints 7 /
                // 10.
                LOGGER.warn("{} / {} to be divided ", gatewayElements.size() - gatewayElmentCount,
                    gatewayElements.size());
            }
        }

        // 统计子网总和
        for (ReductionElement reductionElement : reductionElements) {
            // The total covers domestic and overseas subnets only; undivided ports are not
            // counted.
            totalSubnetsSize += reductionElement.getDomesticSubnets().size();
            totalSubnetsSize += reductionElement.getOverseasSubnets().size();
        }

        long endTime = System.currentTimeMillis();

        if (LOGGER.isWarnEnabled()) {
            LOGGER.warn("End to divide all subnets, total size {}, cost {}s", totalSubnetsSize,
                (endTime - startTime) / 1000.0);
        }

        // May be empty if every gateway was skipped, which doWork treats as nothing to compute.
        return reductionElements;
    }

    /**
     * 开启线程池，并发执行计算子网间的业务连接
     * @param neMap             总的NE表
     * @param reductionElements 逻辑子网表
     * @throws InterruptedException
     */
    private void doBatchDeriveDirectRelationWork(Map<String, L2NetworkElement> neMap,
        Collection<ReductionElement> reductionElements) throws InterruptedException {
        // One callable per reduction element, which means one per gateway.
        List<Callable<Collection<DirectRelationship>>> works = new ArrayList<>(reductionElements.size());

        // 逻辑子网数量
        int logicSubnetsSize = 0;

        // 拆分的逻辑子网
        for (ReductionElement reductionElement : reductionElements) {
            logicSubnetsSize += reductionElement.getDomesticSubnets().size();
            logicSubnetsSize += reductionElement.getOverseasSubnets().size();

            BatchDeriveDirectRelationWork work = new BatchDeriveDirectRelationWork(neMap, reductionElement);
            works.add(work);
        }

        // The pool never exceeds maxThreads or the element count: 3 elements with maxThreads 5
        // give 3 threads, and 12 elements give 5.
        int threadSize = Math.min(reductionElements.size(), this.maxThreads);
        ExecutorService executor = SQMExecutors.newFixedThreadPool(threadSize, SrvPathDscvJob.class.getSimpleName());

        LOGGER.warn("Whole Network logic subnet size: {}, threads: {}", logicSubnetsSize, threadSize);

        try {
            // Blocks until every work has completed or failed. The returned futures are not read,
            // so an exception from a work stays in its future after call has logged it.
            executor.invokeAll(works);
        } finally {
            // Also runs when invokeAll is interrupted, releasing the pool threads before
            // InterruptedException reaches doWork.
            executor.shutdownNow();
        }
    }

    /**
     * 计算子网间的业务连接
     */
    private class BatchDeriveDirectRelationWork implements Callable<Collection<DirectRelationship>> {
        /**
         * Shared NE map from the job; used here only to divide leftover ports.
         */
        Map<String, L2NetworkElement> neMap;

        /**
         * The gateway and its divided subnets that only this work handles.
         */
        private final ReductionElement REDUCTION_ELEMENT;

        /**
         * 线程执行
         * @return 获得 DirectRelationship的集合
         */
        @Override
        public Collection<DirectRelationship> call() throws Exception {
            // Order matters: overseas subnets are deduced before undivided ports are handled,
            // because they fill remainderUpPorts. Those ports are then divided together with the
            // undivided ports and deduced like domestic subnets.
            try {
                // 本网关的计算结果
                Collection<DirectRelationship> singleDirectRelationships = new ArrayList<DirectRelationship>(0);

                // 网关本身信息
                String gatewayMac = REDUCTION_ELEMENT.getGateway().getGatewayMac();
                String vsi = REDUCTION_ELEMENT.getGateway().getVsi();
                L2NetworkElement networkElement = REDUCTION_ELEMENT.getGateway().getNe();

                // 对国内拆分子网的进行进一步计算
                singleDirectRelationships.addAll(deduceDomesticSubnets(REDUCTION_ELEMENT.getGateway(),
                    REDUCTION_ELEMENT.getDomesticSubnets()));

                // 暂存国外子网计算后剩余的上行端口，与不拆分的端口一起再计算
                List<MultiVlanPort> remainderUpPorts = new ArrayList<>(0);

                // 对国外拆分子网的进行进一步计算
                singleDirectRelationships.addAll(deduceOverseasUpeSubnets(REDUCTION_ELEMENT.getGateway(),
                    REDUCTION_ELEMENT.getOverseasSubnets(), remainderUpPorts));

                // 不拆分的端口
                if (!CollectionUtils.isEmpty(REDUCTION_ELEMENT.getUnDivideVlanPorts())) {
                    // 增加逻辑子网中遗留的端口
                    remainderUpPorts.addAll(REDUCTION_ELEMENT.getUnDivideVlanPorts());

                    // 对剩余端口进行逻辑划分
                    Collection<LogicSubnet> subnetNpes = subnetsDivider.divide(neMap, remainderUpPorts);

                    // Leftover overseas ports are divided only when undivided ports exist;
                    // otherwise they are only counted in the log below.
                    singleDirectRelationships.addAll(deduceDomesticSubnets(REDUCTION_ELEMENT.getGateway(), subnetNpes));
                }

                LOGGER.warn("Finish to deduce one gateway mac. Gateway mac:{}, vsi:{}, name:{}, meid:{}, role:{}, relation num:{}, remainderUpPorts num:{}",
                    gatewayMac, vsi, networkElement.getShowName(), networkElement.getUuid(),
                    networkElement.getOsRoleName(), singleDirectRelationships.size(), remainderUpPorts.size());

                // 填写业务连接缓存
                updateDirectRelationBuffer(singleDirectRelationships);
            } catch (Exception e) {
                // Relationships gathered so far for this gateway are not stored on failure,
                // because the buffer is filled only after all three deduce steps.
                LOGGER.error("Error occurred when do batch work.", e);

                // 抛出异常到主线程，便于主线程捕获异常
                throw e;
            } finally {
                // Incremented in finally, so failed works also advance the count.
                LOGGER.warn("deduceCounter: {}/{}", DEDUCE_COUNTER.incrementAndGet(), batchWorkSize);
            }

            // 返回结果
            return GDIRECT_RELATIONSHIPS;
        }

        /**
         * 计算国内子网间业务连接
         * @param gatewayElement 网关
         * @param subnets          待计算的子网
         * @return                 DirectRelationship
         */
        private Collection<DirectRelationship> deduceDomesticSubnets(GatewayElement gatewayElement,
            Collection<LogicSubnet> subnets) {
            // Empty or null input gives an immutable empty list, which the caller's addAll
            // accepts.
            if (CollectionUtils.isEmpty(subnets)) {
                return Collections.emptyList();
            }

            // Bean looked up on each call; whether a new instance is returned depends on its
            // Spring scope.
            TopoReduction topoReduction = appCtx.getBean(TopoReduction.class);
            Collection<DirectRelationship> directRelationships = new ArrayList<>(subnets.size());

            for (LogicSubnet logicSubnet : subnets) {
                // 计算子网中的拓扑
                DirectRelationship directRelationship = topoReduction.deduceDirectRelation(logicSubnet, gatewayElement);

                // 子端口替换为主端口并统计一对一链路
                Map<OriginPort, OriginPort> links = convertDirectRelation(directRelationship);
                // The link map is only logged here. What changes the stored relationship is the
                // child-to-master port rewrite done inside convertDirectRelation.
                LOGGER.info("links size={}", links.size());

                // Added after conversion, so the stored relationship already carries the rewritten
                // port keys.
                directRelationships.add(directRelationship);
            }

            LOGGER.warn("Deduce direct relation. Gateway mac:{}, vsi:{}, ne:{}, " +
                    "subnet num:{}, relation num:{}", gatewayElement.getGatewayMac(), gatewayElement.getVsi(),
                gatewayElement.getNe(), subnets.size(), directRelationships.size());

            return directRelationships;
        }

        /**
         * 计算国外子网间业务连接，将不经过进一步计算的端口先返回
         * @param gatewayElement 网关
         * @param subnets          待计算的子网
         * @param remainderUpPorts 子网内DirectRelationship解析后不存在对应关系端口的端口
         * @return                 DirectRelationship
         */
        private Collection<DirectRelationship> deduceOverseasUpeSubnets(GatewayElement gatewayElement,
            Collection<LogicSubnet> subnets, List<MultiVlanPort> remainderUpPorts) {
            // Empty or null input returns at once and adds nothing to remainderUpPorts.
            if (CollectionUtils.isEmpty(subnets)) {
                return Collections.emptyList();
            }

            TopoReduction topoReduction = appCtx.getBean(TopoReduction.class);
            Collection<DirectRelationship> directRelationships = new ArrayList<>(subnets.size());

            for (LogicSubnet logicSubnet : subnets) {
                // 计算该逻辑子网中的拓扑
                DirectRelationship directRelationship = topoReduction.deduceDirectRelation(logicSubnet, gatewayElement);

                // 子端口替换为主端口并统计一对一链路
                Map<OriginPort, OriginPort> links = convertDirectRelation(directRelationship);
                LOGGER.info("links size={}", links.size());

                // Every relationship is kept, even when some of its ports are passed on as
                // leftovers below.
                directRelationships.add(directRelationship);

                // 该逻辑子网计算后解析不存在对应关系的端口
                if (!CollectionUtils.isEmpty(directRelationship.getRemainderUpPort())) {
                    // 增加解析逻辑子网后未解析出拓扑的物理接口
                    remainderUpPorts.addAll(directRelationship.getRemainderUpPort());
                }
            }

            LOGGER.warn("Deduce direct relation. Gateway mac:{}, vsi:{}, ne:{}, subnet num:{}, relation num:{}",
                gatewayElement.getGatewayMac(), gatewayElement.getVsi(), gatewayElement.getNe(), subnets.size(),
                directRelationships.size());

            return directRelationships;
        }

        /**
         * 填写业务连接缓存
         * @param directRelationships 需填写的业务连接
         */
        private void updateDirectRelationBuffer(Collection<DirectRelationship> directRelationships) {
            // An empty result returns without taking the lock.
            if (CollectionUtils.isEmpty(directRelationships)) {
                return;
            }

            // Locking on the list uses the same monitor as the synchronized wrapper, so one
            // gateway's relationships are added as a single step.
            synchronized (GDIRECT_RELATIONSHIPS) {
                GDIRECT_RELATIONSHIPS.addAll(directRelationships);
            }
        }

        /**
         * 将子端口替换为主端口，并整理出一对一的端口映射
         * @param directRelationship
         * @return
         */
        private Map<OriginPort, OriginPort> convertDirectRelation(DirectRelationship directRelationship) {
            Map<String, List<String>> directRelations = directRelationship.getDirectRelation();

            // An empty or null relation map returns an immutable empty map and skips the port
            // switch.
            if (MapUtils.isEmpty(directRelations)) {
                LOGGER.warn("directRelations is empty!");
                return Collections.emptyMap();
            }

            // 收集需要替换的端口
            Collection<String> portIds = new ArrayList<>(directRelations.size());
            // Virtual node keys are left out of the master port lookup.
            for (Map.Entry<String, List<String>> entry : directRelations.entrySet()) {
                // 非虚拟端口均进行逻辑端口替换
                if (!SrvPathUtil.isVirtualNodeItem(entry.getKey())) {
                    portIds.add(entry.getKey());
                }
            }

            // 将端口替换为逻辑端口
            switchPort2MasterPort(portIds, directRelationship);

            // 按目的端口聚合源端口
            Map<String, List<String>> downPort2UpPorts = new HashMap<>();

            Map<OriginPort, OriginPort> originPortMap = new HashMap<>();

            // Worked case with no virtual items: A->[X], B->[X], C->[Y], D->[Y,Z]. D is dropped
            // for having two destinations, X gathers [A,B] and is dropped, and Y gathers [C] and
            // yields Y->C, so the result has size 1.
            for (Map.Entry<String, List<String>> entry : directRelations.entrySet()) {
                String srcElement = entry.getKey();
                List<String> destElement = entry.getValue();

                if (SrvPathUtil.isVirtualNodeItem(srcElement)) {
                    // 经过虚拟设备的
                    continue;
                } else if (PORT_UNIQUE_NUM != destElement.size()) {
                    // 一对多的办法不处理
                    continue;
                }

                // 唯一的目的端口ID
                String downPortId = destElement.toArray(new String[0])[0];

                List<String> upPorts = downPort2UpPorts.get(downPortId);
                if (null == upPorts) {
                    upPorts = new ArrayList<>(0);
                    downPort2UpPorts.put(downPortId, upPorts);
                }

                // 源端口聚合
                upPorts.add(srcElement);
            }

            // 仅进行一对一拓扑关系的统计
            for (Map.Entry<String, List<String>> downPort2UpPortEntry : downPort2UpPorts.entrySet()) {
                // The result maps each destination port to its single source port.
                String srcElement = downPort2UpPortEntry.getKey();
                List<String> destElement = downPort2UpPortEntry.getValue();

                // A destination reached from more than one source is left out.
                if (PORT_UNIQUE_NUM != destElement.size()) {
                    // 一对多的办法不处理
                    continue;
                }

                // Only the UUID is set on each OriginPort, so HashMap keys behave according to how
                // OriginPort defines equals and hashCode.
                OriginPort srcOriginPort = new OriginPort();
                srcOriginPort.setUuid(srcElement);

                OriginPort destOriginPort = new OriginPort();
                destOriginPort.setUuid(destElement.toArray(new String[0])[0]);

                originPortMap.put(srcOriginPort, destOriginPort);
            }

            return originPortMap;
        }

        /**
         * 将链路子端口替换为逻辑端口
         * @param portIds
         * @param directRelationship
         */
        private void switchPort2MasterPort(Collection<String> portIds, DirectRelationship directRelationship) {
            // Looks up master ports for all collected child port IDs in one query.
            Map<String, OriginPort> portMap = arrangeCollectedData.queryMasterPortByChildPort(portIds);

            for (Map.Entry<String, OriginPort> portRel : portMap.entrySet()) {
                String childPort = portRel.getKey();
                OriginPort masterPort = portRel.getValue();

                // A child whose master is not valid keeps its own entry.
                if (!SrvPathUtil.isValidOriginPort(masterPort)) {
                    // 主端口无效则跳过
                    continue;
                }

                // 将子端口的关系移到主端口下
                List<String> destPorts = directRelationship.getDirectRelation().get(childPort);

                // A child absent from the relation map is ignored. Otherwise its entry is moved,
                // and put replaces any list already stored under the master UUID.
                if (null != destPorts) {
                    directRelationship.getDirectRelation().remove(childPort);
                    directRelationship.getDirectRelation().put(masterPort.getUuid(), destPorts);
                }
            }
        }

        /**
         * 构造函数
         * @param neMap
         * @param REDUCTION_ELEMENT
         */
        BatchDeriveDirectRelationWork(Map<String, L2NetworkElement> neMap, ReductionElement REDUCTION_ELEMENT) {
            this.neMap = neMap;
            this.REDUCTION_ELEMENT = REDUCTION_ELEMENT;
        }
    }

    /**
     * 按网元角色将网关上行vlanPort分为UPE侧和NPE侧
     * @param multiVlanPorts 网关上行vlanPort表
     */
    private void divideMultiVlanPortByRole(Map<String, L2NetworkElement> neMap,
        Collection<MultiVlanPort> multiVlanPorts, Collection<MultiVlanPort> upeVlanPorts,
        Collection<MultiVlanPort> npeVlanPorts) {
        // A port whose NE is unknown or has an empty role name joins neither list.
        for (MultiVlanPort multiVlanPort : multiVlanPorts) {
            L2NetworkElement networkElement = neMap.get(multiVlanPort.getMeId());

            if (null == networkElement || StringUtils.isEmpty(networkElement.getOsRoleName())) {
                continue;
            }

            NeRole neRole = networkElement.getNeRole();
            if (NeRole.SPE == neRole) {
                // 存在未连接的下行端口的SPE按UPE处理
                if (arrangeCollectedData.hasUnLinkedDownLinkPorts(networkElement)) {
                    // Rewrites the role name on the shared NE object from neMap, so later readers
                    // of that NE also see UPE.
                    networkElement.setOsRoleName(NeRole.UPE.name());

                    // 通过修改SPE的角色名继续UPE的处理流程
                    neRole = NeRole.UPE;
                }
            }

            // 等级不高于UPE的端口参与子网拆分
            if (neRole.getGradeNum() <= NeRole.UPE.getGradeNum()) {
                // The two grade tests are independent. A grade at or below UPE's sends the port to
                // subnet division.
                upeVlanPorts.add(multiVlanPort);
            }

            // 等级不低于NPE的端口暂不拆分
            if (neRole.getGradeNum() >= NeRole.NPE.getGradeNum()) {
                // A grade at or above NPE's keeps the port undivided; a worker later divides it
                // together with leftover overseas ports.
                npeVlanPorts.add(multiVlanPort);
            }
        }
    }

    /**
     * 判断网关是否存在国外的ne，用来确定该网关的拓扑需要拆分为国内和国外2步
     * @param neMap           ne集合
     * @param multiVlanPorts 网关上行vlanPort表
     * @return                判断网关是否存在国外的ne
     */
    private boolean isExistPERole(Map<String, L2NetworkElement> neMap, Collection<MultiVlanPort> multiVlanPorts) {
        // Stops at the first NE that SrvPathUtil reports as overseas. An empty port list, or one
        // whose NEs are all unknown, gives false.
        boolean isExistPE = false;
        for (MultiVlanPort multiVlanPort : multiVlanPorts) {
            L2NetworkElement ne = neMap.get(multiVlanPort.getMeId());

            if (ne == null) {
                LOGGER.error("Can't find ne with uuid: {}", multiVlanPort.getMeId());

                continue;
            }

            isExistPE = SrvPathUtil.isOverseaNe(ne);
            if (isExistPE) {
                return true;
            }
        }

        return false;
    }

    /**
     * 根据网关上行是否存在国外的ne，以不同方法划分子网
     * @param neMap          ne集合
     * @param gatewayElement 网关
     * @param multiVlanPorts 网关上行vlanPort表
     */
    private ReductionElement divideSubnetByScene(Map<String, L2NetworkElement> neMap, GatewayElement gatewayElement,
        Collection<MultiVlanPort> multiVlanPorts) {
        ReductionElement reductionElement = new ReductionElement();
        reductionElement.setGateway(gatewayElement);

        boolean isExistPERole = isExistPERole(neMap, multiVlanPorts);

        // With any overseas NE among the uplinks, ports are split by role: low-grade ports become
        // overseas subnets and high-grade ports stay undivided. Otherwise all ports are divided
        // into domestic subnets.
        if (isExistPERole) {
            // 按网元角色对上行端口分类
            Collection<MultiVlanPort> upeVlanPorts = new ArrayList<MultiVlanPort>(multiVlanPorts.size());
            Collection<MultiVlanPort> npeVlanPorts = new ArrayList<MultiVlanPort>(multiVlanPorts.size());

            divideMultiVlanPortByRole(neMap, multiVlanPorts, upeVlanPorts, npeVlanPorts);

            // 按UPE侧端口拆分逻辑子网
            Collection<LogicSubnet> overseasSubnets = subnetsDivider.divide(neMap, upeVlanPorts);
            // An empty division result leaves the field unset; isInvalidReduction uses
            // CollectionUtils.isEmpty, which treats null as empty.
            if (!CollectionUtils.isEmpty(overseasSubnets)) {
                reductionElement.setOverseasSubnets(overseasSubnets);
            }

            // NPE侧端口暂不拆分
            if (!CollectionUtils.isEmpty(npeVlanPorts)) {
                reductionElement.setUnDivideVlanPorts(npeVlanPorts);
            }
        } else {
            Collection<LogicSubnet> domesticSubnets = subnetsDivider.divide(neMap, multiVlanPorts);
            if (!CollectionUtils.isEmpty(domesticSubnets)) {
                reductionElement.setDomesticSubnets(domesticSubnets);
            }
        }

        return reductionElement;
    }

    /**
     * 判断网关下既无子网也无未拆分端口
     * @param reductionElement 网关下子网信息
     * @return                 是否无效
     */
    private boolean isInvalidReduction(ReductionElement reductionElement) {
        // A reduction is kept when any one of the three collections has content.
        return CollectionUtils.isEmpty(reductionElement.getDomesticSubnets()) && CollectionUtils
            .isEmpty(reductionElement.getOverseasSubnets()) && CollectionUtils
            .isEmpty(reductionElement.getUnDivideVlanPorts());
    }

    /**
     * 更新任务状态 - 任务完成阶段
     */
    private void updateTaskFinishStatus() {
        // A fresh status carries only progress and state. It is sent whether the pass succeeded,
        // stopped early or failed.
        DiscoveryStatus status = new DiscoveryStatus();

        // 更新任务状态为已完成
        status.setProgress(PROGRESS_FINISHED);
        status.setStatus(TaskStatusEnum.FINISHED.getValue());

        try {
            // A failure here is logged and not rethrown, so run still ends normally.
            task.updateStatus(status);
        } catch (ServiceException e) {
            // 更新最终状态失败，该异常不抛出
            LOGGER.error("Update status failed!");
        }
    }


    /**
     * 设置
     * @param maxThreads
     */
    public void setMaxThreads(int maxThreads) {
        // Takes effect the next time the pool is sized, which uses the smaller of this value and
        // the element count.
        this.maxThreads = maxThreads;
    }

    /**
     * 设置
     * @param task
     */
    public void setTask(LLCTask<SrvPathDscvParam, DiscoveryStatus, SrvPathDscvResult> task) {
        // Must be called before run; the progress timer, doWork and the finish update all use this
        // task.
        this.task = task;
    }
}
