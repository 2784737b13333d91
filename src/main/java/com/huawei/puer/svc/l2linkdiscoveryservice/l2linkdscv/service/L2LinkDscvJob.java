/*
 * Runs one layer-2 link discovery task from start to finish. run() registers the task and, for
 * whole-network scope, clears LLDP-derived links. doWork then prepares the policy, runs the
 * LswVlanifPath discovery and groups elements into one subnet per gateway, and doBatchWork gives
 * each subnet to a BatchWork on a bounded pool. Each BatchWork turns MAC-table relations into
 * TopologyLink objects through convertToLink and convertSingleLink, saves them incrementally and
 * adds its share of progress. Progress goes to 10, then 20, then up to 80 more shared across
 * subnets; finishTask sets 100. setTask must be called before run, and the worker threads share
 * the task, policy, lswVlanifPath and separatedSubnetRecorder.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.puer.svc.l2linkdiscoveryservice.discovery.common.Constants;
import com.huawei.puer.svc.l2linkdiscoveryservice.discovery.common.TaskStatusEnum;
import com.huawei.puer.svc.l2linkdiscoveryservice.discovery.pojo.DiscoveryStatus;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.dao.InterfaceDao;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.dao.InventoryDao;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.dao.L2LinkIncrementalDao;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.dao.LldpAbnormalLinkIncrementalDao;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.dao.LldpLinkIncrementalDao;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.MacTable;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.NetworkElement;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.Port;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.Ports;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.RelationItem;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.TopologyLink;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.pojo.L2LinkDscvParam;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.pojo.L2LinkDscvResult;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.service.path.LswVlanifPath;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.service.path.VplsPath;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.util.DiscoveryUtils;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCECode;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCException;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCTask;
import com.puer.framework.base.thread.SQMExecutors;
import com.misara.cbb.common.util.JsonUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;

/**
 * 拓扑发散管理，负责收集所有采集关系
 * 
 */
public class L2LinkDscvJob implements Runnable {

    private static final Logger LOGGER = LoggerFactory.getLogger(L2LinkDscvJob.class);

    /**
     * 最后进度,100%
     */
    private static final int PROGRESS = 100;

    /**
     * Upper bound on the pool size in doBatchWork, which uses min(subnet count, MAX_THREADS): 3
     * subnets give 3 threads and 12 subnets give 5.
     */
    private static final int MAX_THREADS = 5;

    /**
     * Writes gateway-to-subnet containment and the parent/child relations within a subnet into the
     * RelationContext it is given; findSubnetArea and BatchWork.call read the results back from
     * that context.
     */
    @Autowired
    private L2LinkCalculator calculator;

    /**
     * 任务相关信息
     */
    private LLCTask<L2LinkDscvParam, DiscoveryStatus, L2LinkDscvResult> task;

    /**
     * 数据库操作
     */
    @Autowired
    private InventoryDao dao;
	
	/**
	 * Its buffer is prepared by iniBuff at the start of run and cleared in run's finally block, so
	 * it lasts for a single run.
	 */
	@Autowired
	private DCNDao dcnDao;

    /**
     * 记录正在执行的任务
     */
    @Autowired
    private L2LinkJobRecorder recorder;

    /**
     * Supplies the gateways, layer-2 elements, gateway type and subnet relation; doWork gives it
     * the task and calls init before any of these are read.
     */
    @Autowired
    private L2LinkDscvPolicy policy;

    @Autowired
    private ApplicationContext appCtx;

    @Autowired
    private L2LinkDscvBase l2LinkDscvBase;

    @Autowired
    private InterfaceDao interfaceDao;

    /**
     * Fetched anew in each doWork. Its link map feeds dispatchLinkToSubnet, and each BatchWork
     * calls removeConflictLinks on it from a pool thread.
     */
    private LswVlanifPath lswVlanifPath;
    
    /**
     * Fetched just before doBatchWork; every BatchWork with crossSubnet false reports its subnet
     * and links to it.
     */
    private SeparatedSubnetRecorder separatedSubnetRecorder;

    /**
     * {@inheritDoc}
     */
    @Override
    public void run() {
        // Any failure in doWork falls into the generic catch, which marks the task ERROR. The
        // finally block always clears the buffer and deregisters the task, even on the early
        // return for a null parameter.
        long startTimeStamp = System.currentTimeMillis();
        LOGGER.warn("------------ Start DCN L2 Link discovery. ------------");
        try {
            L2LinkDscvParam param = task.getParam();
            if (param == null) {
                LOGGER.error("result is null where call LLCTask.getParam()");
                return;
            }

            // Registered with the recorder before any work starts; run's finally block removes it
            // again on every path.
            recorder.addTask(task);
           	dcnDao.iniBuff();
            // For whole-network scope, the LLDP links of every listed NE are deleted before
            // rediscovery, so the later saves start from a network without them.
            if (param.isWholeNetRange()) {
                LOGGER.warn("Whole network topology reduction, delete links created by LLDP algorithm");
                doDeleteLldpLinks(param.getNes());
            }
            doWork(param);
            // Reached only when doWork returns normally. If a batch failed, endTaskOnError has
            // already moved the status off RUNNING, so finishTask only logs and leaves the task at
            // ERROR.
            finishTask();
        } catch (InterruptedException e) {
            // An interruption is only logged; the task status is left as it was instead of being
            // set to ERROR.
            LOGGER.error("Interrupted running job, task {}", task.getTaskId());
        } catch (Exception e) {
            LOGGER.error("Error occurred when running job.", e);
            endTaskOnError();
        } finally {
	        dcnDao.clearBuff();
            recorder.removeTask(task);
            long endTimeStamp = System.currentTimeMillis();
            if (LOGGER.isWarnEnabled()) {
                LOGGER.warn("------------ End DCN L2 Link discovery.cost time : {} s ------------",
                        (endTimeStamp - startTimeStamp) / 1000.0);
            }
        }
    }

    /**
     * 删除网络范围为全量的数据
     * 
     * @param neList 生效的网元
     */
    private void doDeleteLldpLinks(final List<String> neList) {
        LldpLinkIncrementalDao incrementalDao = appCtx.getBean(LldpLinkIncrementalDao.class);

        // Runs one query per NE with a one-element id collection. A ServiceException for one NE is
        // logged and the loop goes on to the next.
        for (String ne : neList) {
            Collection<String> fromIds = new ArrayList<String>(1);
            fromIds.add(ne);
            try {
                incrementalDao.delete(dao.queryTopologyLinks(fromIds, "lldp"));
            } catch (ServiceException e) {
                LOGGER.error("delete lldp links failed. ", e);
            }
        }

        LldpAbnormalLinkIncrementalDao abnormalIncrementalDao = appCtx
                .getBean(LldpAbnormalLinkIncrementalDao.class);
        // Sets whole-network scope with an empty element list and saves empty collections; the
        // error message below treats this call as the deletion of abnormal LLDP links.
        abnormalIncrementalDao.setWholeNes(true);
        try {
            abnormalIncrementalDao.setNetworkElements(new ArrayList<NetworkElement>(0));
            abnormalIncrementalDao.saveAll(Collections.emptyList(),
                    Collections.emptyList(), Collections.emptyList(), true);
        } catch (ServiceException e) {
            LOGGER.error("delete abonormal lldp links failed. ", e);
        }

    }

    /**
     * 主要任务 <br>
     * (1) 查询所有MEs <br>
     * (2) 计算所有网关的子网 <br>
     * (3) 算法计算 <br>
     * 
     * @param param 任务入参
     * @throws ServiceException
     * @throws InterruptedException
     * @throws LLCException
     */
    private void doWork(final L2LinkDscvParam param)
            throws ServiceException, InterruptedException, LLCException {
        // The policy needs the task and init() before getGateways, getL2MEs or getGatewayType
        // return anything useful.
        policy.setTask(task);
        policy.init();

        LOGGER.warn("Start DCN discover lsw-lsw and lsw-olt link.");
        lswVlanifPath = appCtx.getBean(LswVlanifPath.class);
        lswVlanifPath.setPolicy(policy);
        lswVlanifPath.setTask(task);
        // Runs before the gateway split so that its link map is ready for dispatchLinkToSubnet.
        // Its save below runs only after doBatchWork returns, when every BatchWork has already
        // called removeConflictLinks.
        lswVlanifPath.discover();
        LOGGER.warn("End DCN discover lsw-lsw and lsw-olt link size {}", lswVlanifPath.getLINK_MAP()
                .size());

        // The NPE/UPE branch is taken as soon as any single gateway has one of those roles.
        if (judgeGatewayType(policy)) {
            doWorkByNPEOrUPE(param);
        } else {
            doWorkByLSWOrBRAS();
        }

        lswVlanifPath.save();
    }

    /**
     * Returns true on the first gateway whose role is NPE or UPE; a null list or no match gives
     * false. For example, roles [BRAS, NPE] give true and [LSW, BRAS] give false.
     */
    private boolean judgeGatewayType(final L2LinkDscvPolicy policy) {
        List<NetworkElement> gateways = policy.getGateways();
        if (gateways == null) {
            return false;
        }

        for (NetworkElement ne : gateways) {
            if ("NPE".equals(ne.getOsRoleName()) || "UPE".equals(ne.getOsRoleName())) {
                return true;
            }
        }

        return false;
    }

    /**
     * 通过LSW或BRAS跑算法
     * 
     * @throws LLCException
     * @throws ServiceException
     * @throws InterruptedException
     */
    private void doWorkByLSWOrBRAS() throws LLCException, ServiceException, InterruptedException {
        List<NetworkElement> gateways = policy.getGateways();// 网关
        List<NetworkElement> mes = policy.getL2MEs();// 所有子节点

        LOGGER.warn("Query ME data, gw size {}, mes size {}.", gateways.size(), mes.size());
        // An empty gateway or element list ends here without any progress update, but run still
        // calls finishTask, which sets progress to 100.
        if (gateways.isEmpty() || mes.isEmpty()) {
            LOGGER.error("Maybe haven't set roles of mes.");
            return;
        }
        LOGGER.warn("Filtered ME data, gw size {}, mes size {}.", gateways.size(), mes.size());
        updateProgress(10);

        final Map<NetworkElement, Subnet> subnetMap;

        // The subnet map is kept in the recorder and reused by later runs. Only when none is
        // stored are the gateways sorted in place by role and the map computed and stored.
        if (recorder.hasSubnetArea()) {
            subnetMap = recorder.getSubnetArea();
            LOGGER.warn("Reuse gateways.");
        } else {
            Collections.sort(gateways, new RoleComparator());
            subnetMap = findSubnetArea(policy, gateways, mes);
            recorder.setSubnetArea(subnetMap);
        }
        LOGGER.warn("Source Subnet size {}.", subnetMap.size());
        updateProgress(20);
        
        // 记录无效子网，然后批量做并发计算
        separatedSubnetRecorder = appCtx.getBean(SeparatedSubnetRecorder.class);
        // BatchWork uses the recorder when crossSubnet is false.
        separatedSubnetRecorder.setTask(task);

        doBatchWork(subnetMap, false);
    }

    /**
     * Unlike the LSW/BRAS path, this path filters the task's NE list and always recomputes the
     * subnets without caching them in the recorder.
     */
    private void doWorkByNPEOrUPE(final L2LinkDscvParam param)
            throws LLCException, InterruptedException, ServiceException {
        List<NetworkElement> gateways = policy.getGateways();// 网关
        List<NetworkElement> mes = policy.getL2MEs();// 所有子节点

        LOGGER.warn("Query ME data, gw size {}, mes size {}.", gateways.size(), mes.size());
        if (gateways.isEmpty() || mes.isEmpty()) {
            LOGGER.error("Maybe haven't set roles of mes.");
            return;
        }

        List<String> nes = param.getNes();
        // Removes from the parameter's own list every NE that is neither a gateway nor an element.
        // It returns true only when a non-empty list ends up empty.
        boolean empty = filterByRoles(nes, gateways, mes);
        if (empty) {
            LOGGER.error("NE parameters are not in layer 2.");
            return;
        }

        LOGGER.warn("Filtered ME data, gw size {}, mes size {}.", gateways.size(), mes.size());
        updateProgress(10);
        Map<NetworkElement, Subnet> subnet = findSubnetArea(policy, gateways, mes);

        LOGGER.warn("Discovery gateways, size {}.", subnet.size());
        updateProgress(20);
        separatedSubnetRecorder = appCtx.getBean(SeparatedSubnetRecorder.class);
        separatedSubnetRecorder.setTask(task);
        doBatchWork(subnet, false);
    }

    /**
     * 从网关及所有网元中计算子网信息
     * 
     * @param policy 策略实现
     * @param gateways 网关
     * @param mes 所有的网元
     * @return 网关及所有子网映射集合
     * @throws ServiceException
     * @throws InterruptedException
     */
    private Map<NetworkElement, Subnet> findSubnetArea(final L2LinkDscvPolicy policy,
            List<NetworkElement> gateways, List<NetworkElement> mes)
            throws ServiceException, InterruptedException, LLCException {
        // The policy's subnet relation becomes the current relation of the context, and the
        // calculator fills the context's contains map, keyed by gateway.
        RelationContext context = new RelationContext();
        context.setCurrentRelation(policy.getSubNetworkRelation());
        calculator.findGateways(gateways, mes, context);
        return context.getCONTAINS_MAP();
    }

    /**
     * 移除不在网关及网元中的指定网元<br>
     * <br>
     * 
     * @param nes 指定网元
     * @param gateways 网关
     * @param mes 网元
     * @return 是否过滤为空
     */
    private boolean filterByRoles(final List<String> nes, List<NetworkElement> gateways,
            List<NetworkElement> mes) {

        // A null or empty NE list counts as "not filtered to empty", so the caller goes on with
        // all gateways and elements.
        if (nes == null || nes.isEmpty()) {
            LOGGER.error("NE Set is empty.");
            return false;
        }

        Collection<String> gwUuids = DiscoveryUtils.collectUuids(gateways);
        Collection<String> meUuids = DiscoveryUtils.collectUuids(mes);
        // Filters the list in place through the iterator. Example: nes [a, b, c] with gateway
        // uuids {a} and element uuids {c} become [a, c], and the method returns false.
        for (Iterator<String> iterator = nes.iterator(); iterator.hasNext();) {
            String next = iterator.next();
            if (!gwUuids.contains(next) && !meUuids.contains(next)) {
                iterator.remove();
            }
        }

        return nes.isEmpty();
    }

    /**
     * 按子网并发计算链路，总权重 80 <br>
     * max threads = min(GATE_WAY_SIZE, MAX_THREADS); <br>
     * 
     * @param gatewayMap 表示所有子网拓扑的网关集合
     * @param crossSubnet 是否为跨子网操作
     * @throws InterruptedException
     */
    private void doBatchWork(final Map<NetworkElement, Subnet> gatewayMap, boolean crossSubnet)
            throws InterruptedException {
        int gatewaySize = gatewayMap.size();
        LOGGER.warn("doBatchWork GateWay size is {}", gatewaySize);
        if (gatewaySize <= 0) {
            return;
        }

        List<BatchWork> works = new ArrayList<BatchWork>(gatewaySize);
        // Integer division: 3 subnets give 26 each (78 in total), so progress reaches 98 before
        // finishTask sets 100. With more than 80 subnets each weight is 0.
        int weight = 80 / gatewaySize;
        for (Subnet subnet : gatewayMap.values()) {
            if (!crossSubnet) {
                // 将LswVlanifPath算法查出的链路所连接的网元纳入子网
                try {
                    // A ServiceException here stops the dispatch for this subnet only; the
                    // BatchWork for it is still created.
                    dispatchLinkToSubnet(subnet, lswVlanifPath.getLINK_MAP().values());
                } catch (ServiceException e) {
                    LOGGER.error("Error occurred when query me.", e);
                }
            }
            BatchWork work = new BatchWork(subnet);
            work.setWeight(weight);
            work.setCrossSubnet(crossSubnet);
            works.add(work);
        }

        // 执行完毕后关闭线程池
        ExecutorService executor = SQMExecutors.newFixedThreadPool(Math.min(gatewaySize, MAX_THREADS),
                L2LinkDscvJob.class.getSimpleName());
        try {
            // The gateway set is recorded as started before the works run, and the stop is
            // recorded in the finally block, also when invokeAll is interrupted.
            recorder.addStartedJob(task.getTaskId(), gatewayMap.keySet());
            // invokeAll blocks until every subnet work has ended. An exception thrown by one work
            // is read from its Future and logged, and the task is then ended as ERROR.
            List<Future<Collection<TopologyLink>>> futures = executor.invokeAll(works);
            boolean failed = false;
            for (Future<Collection<TopologyLink>> future : futures) {
                try {
                    future.get();
                } catch (ExecutionException e) {
                    LOGGER.error("Error occurred when do batch work.", e.getCause());
                    failed = true;
                }
            }
            // Since invokeAll has already waited for every work, the other subnets have finished
            // their saves before the task is marked ERROR.
            if (failed) {
                endTaskOnError();
            }
        } finally {
            // If invokeAll was interrupted it cancels the unfinished works itself, and the
            // InterruptedException reaches run after this cleanup.
            executor.shutdownNow();
            recorder.addStoppedJob(task.getTaskId());
        }
    }

    /**
     * 将子网内依赖与该子网BRAS/SR类型网关网元连接的线路纳入算法
     *
     * @param subnet 子网
     * @param links 该网关BRAS下的lsw以及lsw的关联信息
     * @throws ServiceException 获取网元时发生异常
     */
    private void dispatchLinkToSubnet(final Subnet subnet, final Collection<TopologyLink> links) throws ServiceException{
        // Only BRAS or SR gateway types widen the subnet; for any other type the subnet is left
        // unchanged.
        if (! ("BRAS".equals(policy.getGatewayType()) || "SR".equals(policy.getGatewayType()))) {
            LOGGER.error("Gateway role is not BRAS or SR");
            return;
        }
        //子网内依赖与此网关网元连接的网元
        final Map<String,NetworkElement> els = new HashMap<String,NetworkElement>();
        //该子网内现有的网元
        final Collection<String> exists = new HashSet<String>();
        // For each LSW in the subnet, every link with that LSW at one end maps the far end to the
        // LSW. A far end linked to several LSWs keeps the last LSW seen.
        for (final NetworkElement el : subnet.getContains()) {
            if (!"LSW".equals(el.getOsRoleName())){
                continue;
            }
            final String me = el.getUuid();
            exists.add(me);
            //初始化下层交换机网元
            for (final TopologyLink link : links) {
                final String asMe;
                if (StringUtils.equals(link.getAendme(),me)) {
                    asMe = link.getZendme();
                } else if (StringUtils.equals(link.getZendme(),me)) {
                    asMe = link.getAendme();
                } else {
                    continue;
                }
                els.put(asMe,el);
            }
        }
        // updateExcludes is replaced with a new list only when at least one link touched an LSW of
        // this subnet.
        if (!els.isEmpty()){
            subnet.setUpdateExcludes(new ArrayList<String>(1));
        }
        for (final Map.Entry<String, NetworkElement> entry : els.entrySet()) {
            final String el = entry.getKey();
            // Example: a subnet holds LSW A and a link A–B exists. If B is not in the subnet, B is
            // loaded, marked LSW and layer 3, given parent A, added to the contains list and
            // listed in updateExcludes, so getSubnetAllContains leaves it out of the save scope.
            if (!exists.contains(el)){
                final NetworkElement element = dao.queryMeById(el);
                // A far end that cannot be found in the inventory is skipped.
                if (element == null){
                    continue;
                }
                element.setOsRoleName("LSW");
                element.setParent(entry.getValue());
                element.setLayer3(true);
                subnet.getContains().add(element);
                subnet.getUpdateExcludes().add(element.getUuid());
            }
        }
    }

    /**
     * 将网元对象转为链路对象并做去重处理
     * 
     * @param map 网元及子网
     * @param crossSubnet 是否为跨子网计算
     * @return 链路集合
     * @throws InterruptedException
     * @throws ServiceException
     */
    private Collection<TopologyLink> convertToLink(Map<NetworkElement, Collection<NetworkElement>> map,
            boolean crossSubnet) throws ServiceException, InterruptedException {
        Map<String, TopologyLink> linkMap = new HashMap<String, TopologyLink>();
        /* 设备判重队列，将该端口占用的链路全部从map中删除 */
        Map<String, String> inPortMap = new HashMap<String, String>();

        for (Map.Entry<NetworkElement, Collection<NetworkElement>> entry : map.entrySet()) {
            // inPortMap is cleared for each root, so a port used more than once is detected only
            // among the children of the same root.
            inPortMap.clear();
            NetworkElement root = entry.getKey();
            for (NetworkElement child : entry.getValue()) {
                // A cross-subnet conversion keeps only the children marked as separated.
                if (crossSubnet && !child.isSeparated()) {
                    continue;
                }
                DiscoveryUtils.checkInterruptedThread();
                // Both relations are needed to build a link; a child missing either one is logged
                // and skipped.
                if (child.getInRelation() == null || child.getOutRelation() == null) {
                    LOGGER.error("Error occurred when get mac table, {} - {}",
                            new Object[] { root.getShowName(), child.getShowName() });
                    continue;
                }

                RelationItem inPort = child.getInRelation();
                RelationItem outPort = child.getOutRelation();

                // When exactly one side is a Ports group, no link is made. When both are, the
                // entries are paired by index over the length of inPorts, which gives one link per
                // pair.
                if (inPort.isPorts() || outPort.isPorts()) {
                    if (inPort.isPorts() && outPort.isPorts()) {
                        List<RelationItem> inPorts = ((Ports) child.getInRelation()).getPorts();
                        List<RelationItem> outPorts = ((Ports) child.getOutRelation()).getPorts();
                        /* LS 设备可能存在多条链路，因此可以有多条链路生成 */
                        for (int i = 0; i < inPorts.size(); i++) {
                            convertSingleLink(linkMap, inPortMap, root, child, inPorts.get(i),
                                    outPorts.get(i), crossSubnet);
                        }
                    }

                    continue;
                }

                convertSingleLink(linkMap, inPortMap, root, child, inPort, outPort, crossSubnet);
            }
        }

        // The links come from the accumulated map, keyed by link uuid, after duplicates and port
        // conflicts have been removed.
        return l2LinkDscvBase.getLinks(linkMap);
    }

    /**
     * 转换为单条链路
     * 
     * @param linkMap 链路映射
     * @param inPortMap 入端口与所属链路的映射
     * @param root 根节点
     * @param child 子节点
     * @param inPort 第一个终端端口
     * @param outPort 第二个终端端口
     * @param crossSubnet 是否为跨子网操作
     * @throws ServiceException
     */
    private void convertSingleLink(final Map<String, TopologyLink> linkMap,
            final Map<String, String> inPortMap, NetworkElement root, NetworkElement child,
            RelationItem inPort, RelationItem outPort, boolean crossSubnet)
            throws ServiceException {
        // A MAC-table entry is replaced by its port. An entry without a port ends this conversion.
        RelationItem tempPort = inPort;
        if (DiscoveryUtils.isMacTable(inPort)) {
            tempPort = ((MacTable) inPort).getPort();
            if (tempPort == null) {
                LOGGER.error("Query Mac table inPort result is null");
                return;
            }
        }

        Port in = l2LinkDscvBase.normalizePort((Port) tempPort);
        if (in == null) {
            LOGGER.error("normalize inPort {} result is null", tempPort);
            return;
        }

        // A second use of an in-port removes the link the first use created, and neither link is
        // kept. Example: children X and Y both on port P: X's link is stored, then Y's turn
        // deletes it and returns. Only the non-VPLS branch fills inPortMap.
        if (inPortMap.containsKey(in.getUuid())) {
            // 重复链路移除重复端口占用对象
            linkMap.remove(inPortMap.get(in.getUuid()));
            LOGGER.error("One port used more than once, {}, {}", in, child);
            return;
        }

        RelationItem tempOutPort = outPort;
        if (DiscoveryUtils.isMacTable(tempOutPort)) {
            tempOutPort = ((MacTable) tempOutPort).getPort();
            if (tempOutPort == null) {
                LOGGER.error("Query Mac table outPort result is null");
                return;
            }
        }

        Port out = l2LinkDscvBase.normalizePort((Port) tempOutPort);
        if (out == null) {
            LOGGER.error("normalize outPort {} result is null", outPort);
            return;
        }

        // For an NPE or UPE root, a VplsPath bean derives the links. Otherwise a single direct
        // link is built and tagged with the owner that BatchWork uses when it saves.
        if (StringUtils.equals(root.getOsRoleName(), "NPE")
                || StringUtils.equals(root.getOsRoleName(), "UPE")) {
            VplsPath vp = appCtx.getBean(VplsPath.class);
            vp.discover(root, child, in, out);
            Collection<TopologyLink> links = vp.getLinks();
            if (links == null) {
                LOGGER.error("Error occurred when convert to topologyLink by VPLS, {} - {}",
                        new Object[] { root.getShowName(), child.getShowName() });
                return;
            }
            setLinkToMap(linkMap, links, crossSubnet);

        } else {
            TopologyLink link = DiscoveryUtils.createTopologyLink(root, child, in, out,
                    crossSubnet ? "l2linkdscv-cross"
                            : "l2linkdscv");
            linkMap.put(link.getUuid(), link);
            LOGGER.warn("Domestic Discovered l2link: {}, crossSubnet {}", link.getShowName(),
                    crossSubnet);
            inPortMap.put(in.getUuid(), link.getUuid());
        }

    }

    /**
     * Links are keyed by uuid, so a later link with the same uuid replaces the earlier one. These
     * links are not recorded in inPortMap.
     */
    private void setLinkToMap(final Map<String, TopologyLink> linkMap,
            final Collection<TopologyLink> links, boolean crossSubnet) {

        if (!links.isEmpty()) {
            for (TopologyLink link : links) {
                linkMap.put(link.getUuid(), link);
                LOGGER.warn("OverSea Discovered l2link: {}, crossSubnet {}", link.getShowName(),
                        crossSubnet);
            }
        }
    }

    /**
     * 完成任务
     * 
     * @throws LLCException
     */
    private void finishTask() throws LLCException {
        // Only a RUNNING task moves to FINISHED with progress 100. A ServiceException is logged
        // and an LLCException propagates.
        try {
            DiscoveryStatus status = task.getStatus();

            if (status == null) {
                LOGGER.error("Error occurred when get task status, {}", task.getTaskId());
                return;
            }
            if (!TaskStatusEnum.RUNNING.getValue().equals(status.getStatus())) {
                LOGGER.error("Error occurred when finish task, status is {}", status.getStatus());
                return;
            }
            status.setStatus(TaskStatusEnum.FINISHED.getValue());
            status.setProgress(PROGRESS);
            task.updateStatus(status);
        } catch (ServiceException e) {
            LOGGER.error("Error occurred when get task status");
        }
    }

    /**
     * 更新进度
     * 
     * @param progress 任务进度
     * @throws LLCException
     */
    private void updateProgress(final int progress) throws LLCException {
        // The LLCException for a null status is not caught here. It propagates out of doWork to
        // run's generic catch, which ends the task as ERROR.
        try {
            DiscoveryStatus status = task.getStatus();

            if (status == null) {
                LOGGER.error("Error occurred when get task status, {}", task.getTaskId());
                throw new LLCException("Error occurred when get task status, null.",
                        LLCECode.WRONG_TASK_STATUS);
            }
            status.setProgress(progress);
            task.updateStatus(status);
        } catch (ServiceException e) {
            LOGGER.error("Error occurred when get task status");
        }
    }

    /**
     * 追加当前进度
     * 
     * @param progressAdd 增加的进度
     * @throws LLCException
     */
    private synchronized void addProgress(int progressAdd) throws LLCException {
        // Synchronized so that BatchWork threads of this job run the read-add-write of the
        // progress one at a time. A null status returns quietly, unlike updateProgress.
        try {
            DiscoveryStatus status = task.getStatus();

            if (status == null) {
                LOGGER.error("task {} status is null", task);
                return;
            }
            status.setProgress(status.getProgress() + progressAdd);
            task.updateStatus(status);
        } catch (ServiceException e) {
            LOGGER.error("Error occurred when get task status");
        }
    }

    /**
     * 结束任务，发生异常
     */
    private void endTaskOnError() {
        // Only a RUNNING task is set to ERROR, and its progress is left unchanged. Every exception
        // is logged here so that run's catch and finally blocks still complete.
        try {
            DiscoveryStatus status = task.getStatus();

            if (status == null) {
                LOGGER.error("Error occurred when end task, status is null ");
                return;
            }

            if (!TaskStatusEnum.RUNNING.getValue().equals(status.getStatus())) {
                LOGGER.error("Error occurred when end task, status is {}", status.getStatus());
                return;
            }

            status.setStatus(TaskStatusEnum.ERROR.getValue());
            task.updateStatus(status);
        } catch (LLCException | ServiceException e) {
            LOGGER.error("Error occurred when update task status.", e);
        }
    }

    /**
     * @param task the task to set
     */
    public void setTask(final LLCTask<L2LinkDscvParam, DiscoveryStatus, L2LinkDscvResult> task) {
        // Must be called before run, which reads the task parameter straight away.
        this.task = task;
    }

    /**
     * One BatchWork per subnet, run on a pool thread. It reads the outer job's task, calculator,
     * lswVlanifPath and separatedSubnetRecorder and adds its weight to the shared progress.
     */
    private class BatchWork implements Callable<Collection<TopologyLink>> {

        private final Logger LOGGER = LoggerFactory.getLogger(BatchWork.class);

        /**
         * The contains list of this subnet is sorted in place by call, and for non-cross works it
         * may have been widened by dispatchLinkToSubnet.
         */
        private final Subnet SUBNET;

        /* 该线程任务占总比重 */
        private int weight;

        private boolean crossSubnet;

        public BatchWork(final Subnet subnet) {
            SUBNET = subnet;
        }

        /**
         * 动态收集链路 <br>
         * (1) 当前网关下面的所有子节点按照角色排序。 <br>
         * (2) 计算子节点关系并转换为链路。 <br>
         * (3) 保存链路并更新进度。 <br>
         * 
         * @return 新的链路
         * @throws Exception
         */
        @Override
        public Collection<TopologyLink> call() throws Exception {
            LOGGER.warn("DynamicCollectWork is Start,crossSubnet is {}, subnet root is  {}",
                    crossSubnet, SUBNET.getRoot());
            long startTimeStamp = System.currentTimeMillis();
            try {
                // 对当前的集合顺序进行排序
                Collections.sort(SUBNET.getContains(), new RoleComparator());

                // Each work gets its own MAC-table relation bean with the task set. The subnet
                // root becomes the context's current gateway before the calculator runs.
                CollectMacTableRelation relation = appCtx.getBean(CollectMacTableRelation.class);
                relation.setTask(task);

                RelationContext context = new RelationContext();
                context.setCurrentRelation(relation);
                context.setCurrentGateway(SUBNET.getRoot());

                DiscoveryUtils.checkInterruptedThread();
                LOGGER.warn("Discovery Job Start l2link, Gateway is {}.", SUBNET.getRoot());
                // findChildren handles a normal subnet and findSeparated the cross-subnet case;
                // both fill the children map that convertToLink reads.
                if (!crossSubnet) {
                    calculator.findChildren(SUBNET, context);
                } else {
                    calculator.findSeparated(SUBNET, context);
                }

                Map<NetworkElement, Collection<NetworkElement>> childrenMap = context
                        .getCHILDREN_MAP();
                LOGGER.warn("Discovery l2link done, Subnet size {}, detail {}", childrenMap.size(),
                        childrenMap);

                // 转换链路信息
                Collection<TopologyLink> links = convertToLink(childrenMap, crossSubnet);
                LOGGER.warn("Finish Converted l2links , links size is {}.", links.size());
                
                //若是无效子网则需要将有效边端口正式记录下
                if(!crossSubnet){
                	// Runs even when links is empty, so the recorder also sees subnets that
                	// produced no links.
                	separatedSubnetRecorder.saveSeparatedSubnet(SUBNET, links);
                }

                // 保存结果
                LOGGER.warn("Start save l2links, size {}, crossSubnet {}. details {}",
                        new Object[] { links.size(), crossSubnet, JsonUtil.toJson(links) });
                // A subnet without links returns before saving, so no incremental save happens and
                // its weight is never added to progress.
                if (CollectionUtils.isEmpty(links)) {
                    LOGGER.warn("There is no links in this subnet: {}", SUBNET);
                    return links;
                }
                // The uuids limit the scope of the incremental save. The owner tag matches the one
                // convertSingleLink gives: l2linkdscv-cross for cross-subnet links, otherwise the
                // DCN task names from Constants.
                Collection<NetworkElement> elements = getSubnetAllContains(crossSubnet);
                Collection<String> uuids = DiscoveryUtils.collectUuids(elements);
                L2LinkIncrementalDao incrementalDao = appCtx.getBean(L2LinkIncrementalDao.class);
                incrementalDao.setUuids(uuids);
                incrementalDao.setOwner(
                        crossSubnet ? new String[] { "l2linkdscv-cross" }
                                : Constants.cloneL2LinkTsktNameDCN());
                incrementalDao.save(links);
                /* 将准备删除的冲突链路统一进行删除 */
                lswVlanifPath.removeConflictLinks(links);
                // Progress is added only after the save and the conflict removal have both
                // succeeded.
                addProgress(weight);
                return links;
            } catch (IllegalAccessException e) {
                // Only IllegalAccessException is logged here; every other exception propagates
                // into the Future, and doBatchWork logs it. The finally block logs the cost time.
                LOGGER.error("Error occurred when do batch work.", e);
                throw e;
            } finally {
                long endTimeStamp = System.currentTimeMillis();
                LOGGER.warn("L2LinkDscv root {} Cost Time {}s", SUBNET.getRoot(),
                        (endTimeStamp - startTimeStamp) / 1000.0);
            }
        }

        /**
         * For a normal subnet, returns its contains list minus updateExcludes, which are the
         * elements added by dispatchLinkToSubnet. For a cross-subnet work, returns all elements of
         * the separated subnets, or an empty list when there are none.
         */
        private Collection<NetworkElement> getSubnetAllContains(final boolean crossSubnet) {
            Collection<NetworkElement> netElements = new ArrayList<NetworkElement>(
                    SUBNET.getContains().size());
            if (!crossSubnet) {
                for (NetworkElement element : SUBNET.getContains()) {
                    if (SUBNET.getUpdateExcludes() != null &&
                            SUBNET.getUpdateExcludes().contains(element.getUuid())){
                        continue;
                    }
                    netElements.add(element);
                }
                return netElements;
            }

            Collection<Subnet> separatedSubnets = SUBNET.getSeparated();
            if (CollectionUtils.isEmpty(separatedSubnets)) {
                return netElements;
            }

            for (Subnet separated : separatedSubnets) {
                netElements.addAll(separated.getContains());
            }

            return netElements;
        }

        /**
         * @param weight the weight to set
         */
        public void setWeight(int weight) {
            this.weight = weight;
        }

        /**
         * @param crossSubnet the crossSubnet to set
         */
        public void setCrossSubnet(boolean crossSubnet) {
            this.crossSubnet = crossSubnet;
        }
    }
}
