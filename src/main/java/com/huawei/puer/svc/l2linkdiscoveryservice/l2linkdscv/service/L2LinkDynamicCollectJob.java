/*
 * Loads collected CSV inventory and then runs per-device dynamic collection for the network
 * elements named in an LLC task. Interface CSV rows are batched into the interface table, while
 * Vrrp and IpPool rows are appended to static lists in InvModelMgr. For the task's NE ids, each
 * element gets a role-specific CollectWork that loads its up ports. The works run on a bounded
 * pool and query devices through DynamicCollectProxy. They hand most database writes to a shared
 * persistence pool through ResourcePersistenceTask. The task, thread limits and thresholds must be
 * set before init and run, and run always ends by moving a RUNNING task to FINISHED or ERROR.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.service;

import com.google.common.collect.Lists;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.anly.inv.cbb.csv.CSVReaderEx;
import com.huawei.puer.svc.l2linkdiscoveryservice.discovery.common.TaskStatusEnum;
import com.huawei.puer.svc.l2linkdiscoveryservice.discovery.dao.ResourceDao;
import com.huawei.puer.svc.l2linkdiscoveryservice.discovery.pojo.DbResource;
import com.huawei.puer.svc.l2linkdiscoveryservice.discovery.pojo.DynamicCollectStatus;
import com.huawei.puer.svc.l2linkdiscoveryservice.discovery.service.DynamicCollectProxy;
import com.huawei.puer.svc.l2linkdiscoveryservice.discovery.util.NeUtils;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.dao.InterfaceDao;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.dao.InventoryDao;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.dao.MacTableDao;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.Arp;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.BrasRpf;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.BrasSubInfRpf;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.CTP;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.InfUser;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.InterfaceInv;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.LswTrunkVlan;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.LswVlanAndMac;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.NetworkElement;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.OltInfMacRsp;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.PTNVSI;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.Port;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.VirtualNe;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.VsiName;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.pojo.DynamicCollectParam;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.pojo.DynamicCollectResult;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.util.DiscoveryUtils;
import com.huawei.puer.svc.l2linkdiscoveryservice.ping.service.inf.IPingService;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCException;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCTask;
import com.puer.framework.base.thread.SQMExecutors;
import com.misara.cbb.common.util.JsonUtil;
import com.misara.cbb.common.util.SysEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.PostConstruct;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.Assert;
import org.springframework.util.CollectionUtils;

public class L2LinkDynamicCollectJob implements Runnable {
    private static final Logger LOGGER = LoggerFactory.getLogger(L2LinkDynamicCollectJob.class);

    /**
     * Port type codes that RouterCollectWork collects on; ports of any other type are skipped
     * entirely, and "166" is also checked in isArpOnlyPort, where it limits a port to ARP
     * collection.
     */
    private static final List<String> VALIDATE_PORT_TYPES = Arrays.asList("135", "6", "166");

    /**
     * Progress value finishTask writes whether the run succeeded or failed, but only when the task
     * is still RUNNING.
     */
    private static final int PROGRESS = 100;

    @Autowired
    private InventoryDao dao;

    @Autowired
    private IPingService pingService;

    @Autowired
    private DynamicCollectProxy dynamicCollectProxy;

    @Autowired
    private ResourceDao resourceDao;

    @Autowired
    private MacTableDao macTableDao;

    @Autowired
    private InterfaceDao interfaceDao;

    /**
     * Network elements of the current run keyed by UUID, cleared and refilled by initNeMap on each
     * run; worker threads read its size as the total in their finish log.
     */
    private final Map<String, NetworkElement> NE_MAP = new ConcurrentHashMap<>(0);

    /**
     * Root directory whose Interface, Vrrp and IpPool subdirectories hold the CSV files read at
     * the start of every run.
     */
    private static final String COLLECT_PATH = SysEnvironment.getVarPath() + File.separator + "collectdata";

    /**
     * Shared pool for all asynchronous database writes; with CallerRunsPolicy a rejected write
     * runs on the submitting collect thread, so writes slow collection down instead of being
     * dropped.
     */
    private ExecutorService persistenceExecutor;

    /**
     * Upper bound on concurrent collect threads per run; must already be in 1..200 when init runs,
     * or the Assert throws and the pool is never created.
     */
    private int maxThreads;

    /**
     * Per-port threshold for LSW devices: below it the whole MAC table of a port is queried at
     * once, at or above it the query is split by trunk VLAN.
     */
    private int lswMacSummary = 10000;

    /**
     * When false, OLT works drop XPON ports whose operStatus is "6" while loading their ports.
     */
    private boolean collectAllPorts;

    /**
     * Count of finished CollectWork calls, shown against NE_MAP's size in each finish log; reset
     * to 0 at the start of every batch.
     */
    private final AtomicInteger COUNTER = new AtomicInteger(0);

    /**
     * Supplies the run's parameters and receives the final status; must be set before run is
     * called.
     */
    private LLCTask<DynamicCollectParam, DynamicCollectStatus, DynamicCollectResult> task;

    /**
     * Runs after injection, so setMaxThreads must have been applied first; the default of 0 fails
     * the range check.
     */
    @PostConstruct
    public void init() {
        Assert.isTrue(maxThreads >= 1 && maxThreads <= 200, "maxThreads not in [1,200]");
        this.persistenceExecutor = SQMExecutors.newFixedThreadPool(2, 50, "persistenceExecutor",
                new ThreadPoolExecutor.CallerRunsPolicy());
    }

    /**
     * Steps in order: load CSV data, stop early for the lldp algorithm, load the NEs, start ping,
     * collect, stop ping, and in every path that gets past the try call finishTask; any exception
     * is logged and ends as ERROR.
     */
    @Override
    public void run() {
        boolean isSuccess = false;
        Date startColTime = new Date();
        LOGGER.warn("============ Start Dynamic Collection. ============");
        try {
            DynamicCollectParam param = task.getParam();
            if (param == null) {
                LOGGER.error("Dynamic Collection param is null");
                return;
            }
            // Runs before the algorithm check, so CSV data is loaded even when lldp skips dynamic
            // collection; a null param returns before this and skips it.
            initPort2DB();
            if ("lldp".equalsIgnoreCase(param.getAlgorithm())) {
                LOGGER.warn("LLDP algorithm no need to Dynamic Collect");
                isSuccess = true;
                return;
            }
            if (CollectionUtils.isEmpty(param.getNes())) {
                LOGGER.error("Dynamic Collection param invalid, neIdList is empty");
                return;
            }
            List<String> neIdList = param.getNes();
            LOGGER.warn("Dynamic Collection start,nes is {}", neIdList);
            // 初始化待执行的NE
            initNeMap(neIdList);
            List<NetworkElement> neList = new ArrayList<>(NE_MAP.values());
            // 启动ping sdk
            List<String> neIpList = getIpList(neList);
            // Ping is started only for a non-empty IP list, and the inner finally stops the same
            // list even when collection throws.
            if (!CollectionUtils.isEmpty(neIpList)) {
                pingService.startPing(neIpList);
            }
            try {
                // The proxy gets the same task before any CollectWork queries through it.
                dynamicCollectProxy.setTask(task);
                doBatchDynamicCollect(param, neList);
                // Exceptions thrown by single works stay in the futures from invokeAll, which are
                // not read, so they leave this flag true; each NE's own outcome is recorded in its
                // dynamicColStatus instead.
                isSuccess = true;
            } finally {
                if (!CollectionUtils.isEmpty(neIpList)) {
                    pingService.stopPing(neIpList);
                }
            }
        } catch (LLCException e) {
            LOGGER.error("LLCException occurred when run", e);
        } catch (Exception e) {
            LOGGER.error("Exception occurred when run", e);
        } finally {
            Date endColTime = new Date();
            if (LOGGER.isWarnEnabled()) {
                LOGGER.warn("============ End Dynamic Collection, cost time : {} s ============",
                        (endColTime.getTime() - startColTime.getTime()) / 1000.0);
            }
            finishTask(isSuccess);
        }
    }

    /**
     * Interface rows are written to the database, while Vrrp and IpPool rows go to in-memory
     * lists.
     */
    public void initPort2DB() {
        initInterfaceInv();
        initModelInv();
    }

    private void initModelInv() {
        initModel("Vrrp");
        initModel("IpPool");
    }

    /**
     * Each file in COLLECT_PATH/modelName is read fully; the header map is filled from the first
     * file only, while the map is still empty, and later files are read by the same column
     * positions. Rows are appended and not cleared here. A missing directory is logged and loads
     * nothing.
     */
    private void initModel(String modelName) {
        File dir = new File(COLLECT_PATH + File.separator + modelName);
        // 判断文件夹是否存在
        if (dir.exists() && dir.isDirectory()) {
            File[] files = dir.listFiles();
            assert files != null;
            for (File file : files) {
                CSVReaderEx reader = new CSVReaderEx(file);
                // Only the names "vrrp" and "ippool" are handled, compared case-insensitively;
                // files under any other model name are opened but ignored.
                if (modelName.equalsIgnoreCase("vrrp")) {
                    if (MapUtils.isEmpty(InvModelMgr.VRRP_HEADER)) {
                        InvModelMgr.VRRP_HEADER.putAll(reader.getHeader());
                    }
                    List<String[]> sourceFileData = reader.readAll();
                    InvModelMgr.VRRP.addAll(sourceFileData);
                } else if (modelName.equalsIgnoreCase("ippool")) {
                    if (MapUtils.isEmpty(InvModelMgr.IP_POOL_HEADER)) {
                        InvModelMgr.IP_POOL_HEADER.putAll(reader.getHeader());
                    }
                    List<String[]> sourceFileData = reader.readAll();
                    InvModelMgr.IP_POOL.addAll(sourceFileData);
                }
            }

        } else {
            LOGGER.error("collector filePath is not exist or not a directory");
        }
    }

    private void initInterfaceInv() {
        // The table is truncated only when the directory exists, so a missing directory keeps the
        // rows of earlier runs.
        File dir = new File(COLLECT_PATH + File.separator + "Interface");
        // 判断文件夹是否存在
        if (dir.exists() && dir.isDirectory()) {
            interfaceDao.getInterfaceMapper().truncateTable();
            File[] files = dir.listFiles();
            assert files != null;
            for (File file : files) {
                // A fresh map per file means each file is decoded with its own header.
                Map<String, Integer> headers = new HashMap<>();
                CSVReaderEx reader = new CSVReaderEx(file);
                if (MapUtils.isEmpty(headers)) {
                    headers.putAll(reader.getHeader());
                }
                List<String[]> sourceFileData = reader.readAll();
                // Rows are inserted in consecutive slices of 500; for example 1,234 rows become
                // inserts of 500, 500 and 234.
                List<List<String[]>> parts = Lists.partition(sourceFileData, 500);
                parts.forEach(part -> importToDB(headers, part));
            }

        } else {
            LOGGER.error("collector filePath is not exist or not a directory");
        }
    }

    /**
     * Maps each row into an InterfaceInv by header name, with the resId column going to uuid. A
     * header lacking any of these names makes headers.get return null and the unboxing throws, and
     * a short row throws ArrayIndexOutOfBoundsException; either aborts the import of that file and
     * the rest of the run's CSV loading.
     */
    private void importToDB(Map<String, Integer> headers, List<String[]> sourceFileData) {
        List<InterfaceInv> listTodb = new ArrayList<>(sourceFileData.size());
        for (String[] data : sourceFileData) {
            InterfaceInv interfaceInv = new InterfaceInv();
            interfaceInv.setShowName(data[headers.get("showName")]);
            interfaceInv.setUuid(data[headers.get("resId")]);
            interfaceInv.setIfPhysAddress(data[headers.get("ifPhysAddress")]);
            interfaceInv.setSource(data[headers.get("source")]);
            interfaceInv.setIpAddress(data[headers.get("ipAddress")]);
            interfaceInv.setSubnetMask(data[headers.get("subnetMask")]);
            interfaceInv.setIfSpeed(data[headers.get("ifSpeed")]);
            interfaceInv.setIfIndex(data[headers.get("ifIndex")]);
            interfaceInv.setIfName(data[headers.get("ifName")]);
            interfaceInv.setTpType(data[headers.get("tpType")]);
            interfaceInv.setMeId(data[headers.get("meId")]);
            interfaceInv.setOperStatus(data[headers.get("operStatus")]);
            listTodb.add(interfaceInv);
        }
        interfaceDao.getInterfaceMapper().insert(listTodb);
    }

    private void initNeMap(List<String> neIdList) throws ServiceException {
        // Ids with no matching element in the database are simply absent afterwards, so they are
        // never collected.
        Collection<NetworkElement> nes = dao.queryMeListByIds(neIdList);
        NE_MAP.clear();
        NE_MAP.putAll(DiscoveryUtils.toUuidMap(nes));
    }

    /**
     * Returns one IP per element in iteration order, keeping any null IPs as returned.
     */
    private List<String> getIpList(Collection<NetworkElement> meList) {
        ArrayList<String> list = new ArrayList<>(meList.size());
        for (NetworkElement me : meList) {
            list.add(me.getIp());
        }
        return list;
    }

    /**
     * Sorts the elements by NeUtils' role comparator and builds and initialises one work per
     * element with a non-blank, supported role. It then runs them on min(works, maxThreads)
     * threads; for example 3 works with maxThreads 20 use 3 threads. invokeAll blocks until every
     * work has finished, and shutdownNow releases the pool.
     */
    private void doBatchDynamicCollect(DynamicCollectParam param, List<NetworkElement> neList) {
        List<CollectWork> works = new ArrayList<>(param.getNes().size());
        this.COUNTER.set(0);
        if (LOGGER.isWarnEnabled()) {
            LOGGER.warn("dynamic collect maxThreads: {}, lswMacSummary {}, OLT collectAllPorts {}", maxThreads,
                    lswMacSummary, collectAllPorts);
        }
        // With fewer threads than works, the sort order decides which roles start first.
        Collections.sort(neList, NeUtils.neRoleCompartor(true));
        for (NetworkElement ne : neList) {
            try {
                String roleName = ne.getOsRoleName();
                if (StringUtils.isBlank(roleName)) {
                    if (LOGGER.isErrorEnabled()) {
                        LOGGER.error("osRole is null!,Should not Collect current NE {}", ne.getShowName());
                    }
                    // An element with a blank role is skipped.
                    continue;
                }
                // An unsupported role throws ServiceException here, and a failing port query in
                // init does the same; the catch skips only that element.
                CollectWork work = this.getCollectWork(ne);
                work.init();
                works.add(work);
            } catch (ServiceException e) {
                if (LOGGER.isErrorEnabled()) {
                    LOGGER.error("ne {} skip to dynamic collect ex:.", ne.getShowName(), e);
                }
            }
        }
        // The run still counts as successful when no element could be collected, because this
        // returns normally.
        if (works.isEmpty()) {
            if (LOGGER.isErrorEnabled()) {
                LOGGER.error("Current Collector Ne osRole is all null!");
            }
            return;
        }
        ExecutorService executor = SQMExecutors.newFixedThreadPool(Math.min(works.size(), maxThreads),
                L2LinkDynamicCollectJob.class.getSimpleName());
        try {
            if (LOGGER.isWarnEnabled()) {
                LOGGER.warn("Begin to doBatchDynamicCollect, {} mes in total, ExecutorService maxThreads is {} ",
                        works.size(), maxThreads);
            }
            executor.invokeAll(works);
        } catch (InterruptedException e) {
            // After an interrupt the finally still shuts the pool down, which interrupts running
            // works, and run still reports success because the exception is swallowed here.
            LOGGER.error("InterruptedException: {} ", e);
        } finally {
            executor.shutdownNow();
        }
    }

    private CollectWork getCollectWork(NetworkElement ne) throws ServiceException {
        // Role names must match exactly and are case-sensitive; SR, BRAS and CR share router
        // collection, and the PE family shares PE collection.
        switch (ne.getOsRoleName()) {
        case "OLT":
            return new OltCollectWork(ne);
        case "LSW":
            return new LswCollectWork(ne);
        case "SR":
        case "BRAS":
        case "CR":
            return new RouterCollectWork(ne);
        case "UPE":
        case "SPE":
        case "NPE":
        case "PE":
            return new PeCollectWork(ne);
        default:
            throw new ServiceException("Unsupported Ne Role " + ne.getOsRoleName());
        }
    }

    /**
     * Wraps one item in a mutable list so that list-taking DAO and persistence calls can be used
     * for a single id or object.
     */
    private <T> List<T> toList(T item) {
        List<T> list = new ArrayList<>(1);
        list.add(item);
        return list;
    }

    /**
     * Only a task still in RUNNING is moved to FINISHED or ERROR with progress 100. A null status
     * or any other current status is logged and left untouched, so a status changed elsewhere
     * during the run is not overwritten.
     */
    private void finishTask(boolean success) {
        DynamicCollectStatus curStatus = null;
        try {
            curStatus = task.getStatus();
        } catch (LLCException | ServiceException e) {
            LOGGER.error("Error occurred when update task status.", e);
        }
        if (curStatus == null) {
            LOGGER.error("Error occurred when get task status, {}, status is null", task.getTaskId());
            return;
        }
        if (!TaskStatusEnum.RUNNING.getValue().equals(curStatus.getStatus())) {
            LOGGER.error("Error occurred when finish task, status is {}", curStatus.getStatus());
            return;
        }
        curStatus.setStatus(success ? TaskStatusEnum.FINISHED.getValue() : TaskStatusEnum.ERROR.getValue());
        curStatus.setProgress(PROGRESS);
        try {
            task.updateStatus(curStatus);
        } catch (ServiceException e) {
            LOGGER.error("Error occurred when update task status.", e);
        }
    }

    public void setMaxThreads(int maxThreads) {
        this.maxThreads = maxThreads;
    }

    public void setLswMacSummary(int lswMacSummary) {
        this.lswMacSummary = lswMacSummary;
    }

    public void setCollectAllPorts(boolean collectAllPorts) {
        this.collectAllPorts = collectAllPorts;
    }

    public void setTask(LLCTask<DynamicCollectParam, DynamicCollectStatus, DynamicCollectResult> task) {
        this.task = task;
    }

    /**
     * Collection for SR, BRAS and CR routers; CR skips RPF and VRRP and gets ARP only on every
     * port.
     */
    private class RouterCollectWork extends CollectWork {

        RouterCollectWork(NetworkElement ne) {
            super();
            this.ne = ne;
        }

        private boolean isValidPortType(String type) {
            return VALIDATE_PORT_TYPES.contains(type);
        }

        private String portFullName(Port port) {
            return this.ne.getShowName() + "(" + port.getName() + ")";
        }

        @Override
        protected void collect() throws InterruptedException, LLCException, ServiceException {
            if (!isCRRole(this.ne.getOsRoleName())) {
                collectRpfAndVrrp();
            }
            // BAS interface names are queried once per element and consulted per port to skip
            // MAC-table collection.
            Set<String> basInterfaceNames = dynamicCollectProxy.queryBasInterfaceNames(ne);
            LOGGER.warn("ne {} bas-interface count {}, names: {}", ne.getShowName(), basInterfaceNames.size(),
                    basInterfaceNames);
            List<Port> ports = new ArrayList<>(this.portsMap.size());

            for (Port port : this.portsMap.values()) {
                if (isValidPortType(port.getType())) {
                    ports.add(port);
                }
            }
            // 按端口名排序 Sort by port name
            Collections.sort(ports, new Comparator<Port>() {
                @Override
                public int compare(Port o1, Port o2) {
                    return o1.getName().compareTo(o2.getName());
                }
            });
            int portIndex = 0;
            Set<String> collectedPortNames = new HashSet<>();
            for (Port port : ports) {
                LOGGER.warn("[{}] {} collect start. current/total: {}/{}", this.ne.getOsRoleName(),
                        portFullName(port), ++portIndex, ports.size());
                collectByPort(basInterfaceNames, collectedPortNames, port);
            }
            // ARP-only ports and sub-ports never add a name here themselves, so unless a main
            // port's access-user query reported them, their InfUser rows are cleared on every run.
            for (Port port : ports) {
                if (!collectedPortNames.contains(port.getName())) {
                    LOGGER.warn("port {} collect access-user is empty, delete data in db", portFullName(port));
                    macTableDao.saveByPort(port, new ArrayList<>(0), "InfUser");
                }
            }
        }

        /**
         * ARP is always collected first. ARP-only ports stop there, main ports also get access
         * users, and ports outside the BAS interface set also get a MAC table. A ServiceException
         * is logged per port and the next port continues, while LLCException and
         * InterruptedException abort the whole element.
         */
        private void collectByPort(Set<String> basInterfaceNames, Set<String> collectedPortNames, Port port)
                throws LLCException, InterruptedException {
            try {
                doCollectArpByPort(port);
                if (isArpOnlyPort(port)) {// 仅采集ARP的端口 Only ARP is collected for this port
                    return;
                }
                if (!isSubPort(port)) {
                    doCollectAccessUserByPort(collectedPortNames, port);
                }
                if (!basInterfaceNames.contains(port.getName())) {
                    doCollectMacTableByPort(port);
                }
            } catch (ServiceException e) {
                if (LOGGER.isErrorEnabled()) {
                    LOGGER.error(portFullName(port) + " collect ex:", e);
                }
            }
        }

        /**
         * Persists the device's BrasRpf list against the rows stored for this element, then
         * derives sub-interface RPFs from that same in-memory list and the port map. The
         * derivation does not wait for the asynchronous write.
         */
        private void collectRpfAndVrrp() throws LLCException, InterruptedException, ServiceException {
            List<BrasRpf> vrrps = dynamicCollectProxy.queryBrasRpfsByNe(ne);
            persistenceExecutor.execute(new ResourcePersistenceTask<BrasRpf>(vrrps,
                    dao.queryBrasRpfs(toList(this.ne.getUuid()))));
            List<BrasSubInfRpf> rpfs = dynamicCollectProxy.queryBrasSubInfRpfsByRpfs(vrrps, ne, portsMap);
            persistenceExecutor.execute(new ResourcePersistenceTask<BrasSubInfRpf>(rpfs,
                    dao.queryBrasSubInfRpfs(toList(this.ne.getUuid()))));
        }

        /**
         * True for a CR element, for type "166", or for a name DiscoveryUtils does not accept as
         * Ethernet.
         */
        private boolean isArpOnlyPort(Port port) {
            return isCRRole(ne.getOsRoleName()) || "166".equals(port.getType())
                    || !DiscoveryUtils.isEthernetPort(port.getName());
        }

        /**
         * A dot in the name marks a sub-port; for example "GE0/1/0.100" is a sub-port of
         * "GE0/1/0".
         */
        private boolean isSubPort(Port port) {
            return port.getName().contains(".");
        }

        private void doCollectMacTableByPort(Port port) throws LLCException, InterruptedException, ServiceException {
            List<LswVlanAndMac> lswVlanAndMacs = dynamicCollectProxy.queryLswVlanAndMacByPort(port, ne);
            macTableDao.saveByPort(port, lswVlanAndMacs, "LSWVlanAndMac");
        }

        /**
         * The proxy returns users grouped by port name. Each name is resolved through portsMap,
         * and unknown names are logged and skipped. Resolved names are recorded so that the final
         * sweep in collect does not clear their rows.
         */
        private void doCollectAccessUserByPort(Set<String> collectPortNames, Port port)
                throws LLCException, InterruptedException, ServiceException {
            Map<String, List<InfUser>> port2infUsers = dynamicCollectProxy.queryInfUserByPort(port, ne, this.portsMap);

            for (Map.Entry<String, List<InfUser>> entry : port2infUsers.entrySet()) {
                Port subPort = this.portsMap.get(entry.getKey());
                if (subPort == null) {
                    LOGGER.error("ne {}@{} collect infuser error, can't find port {}", ne.getShowName(), ne.getUuid(),
                            entry.getKey());
                    continue;
                }
                collectPortNames.add(subPort.getName());
                macTableDao.saveByPort(subPort, entry.getValue(), "InfUser");
            }
        }

        /**
         * Reads the device ARP rows and the stored rows for this port, then lets resourceDao.save
         * reconcile them on the persistence pool.
         */
        private void doCollectArpByPort(Port port) throws LLCException, InterruptedException, ServiceException {
            List<Arp> collectData = dynamicCollectProxy.queryArpByPort(port, ne);
            List<Arp> dbData = dao.queryArps(toList(port.getUuid()));
            LOGGER.warn("{} [{}] collect {} Arp Table done. collect/db: {}/{}", this.ne.getShowName(),
                    this.ne.getOsRoleName(), port.getName(), collectData.size(), dbData.size());
            persistenceExecutor.execute(new ResourcePersistenceTask<Arp>(collectData, dbData));
        }

        /**
         * Exact, case-sensitive match on "CR".
         */
        private boolean isCRRole(String roleName) {
            if ("CR".equals(roleName)) {
                return true;
            }
            return false;
        }
    }

    /**
     * Runs three stages in order: VSI names, the MAC table of the whole element for those VSIs,
     * then ARP for every loaded port with no type filter. The MAC query depends on the VSI list
     * collected just before.
     */
    private class PeCollectWork extends CollectWork {

        PeCollectWork(NetworkElement ne) {
            super();
            this.ne = ne;
        }

        @Override
        protected void collect() throws InterruptedException, LLCException, ServiceException {
            /*** VsiName ***/
            // collect start
            LOGGER.warn("{} [{}] collect Vsi start.", ne.getShowName(), ne.getOsRoleName());
            List<VsiName> vsiNames = dynamicCollectProxy.queryVsiNameByNe(ne);
            List<VsiName> dbVsiNames = dao.queryVsiNames(toList(ne.getUuid()));
            LOGGER.warn("{} [{}] collect Vsi done. collect/db: {}/{}", ne.getShowName(), ne.getOsRoleName(),
                    vsiNames.size(), dbVsiNames.size());
            persistenceExecutor.execute(new ResourcePersistenceTask<VsiName>(vsiNames, dbVsiNames));

            /*** MacTable ***/
            // collect start
            LOGGER.warn("{} [{}] collect MacTable start.", ne.getShowName(), ne.getOsRoleName());
            List<PTNVSI> ptnVSIs = dynamicCollectProxy.queryPeMacByNeAndVsi(ne, vsiNames, this.portsMap);
            // MAC rows are saved on the collect thread, unlike VSI and ARP rows, which go through
            // the persistence pool.
            macTableDao.saveByNe(ne, ptnVSIs, "PTNVSI");

            /*** ARP ***/
            List<Port> ports = new ArrayList<>(this.portsMap.values());
            int portIndex = 0;
            for (Port port : ports) {
                // arp start
                LOGGER.warn("{} [{}] collect {} Arp Table start. current/total: {}/{}", ne.getShowName(),
                        ne.getOsRoleName(), port.getName(), ++portIndex, ports.size());
                List<Arp> collectData = dynamicCollectProxy.queryArpByPort(port, ne);
                List<Arp> dbData = dao.queryArps(toList(port.getUuid()));
                // arp done
                LOGGER.warn("{} [{}] collect {} Arp Table done. collect/db: {}/{}", ne.getShowName(),
                        ne.getOsRoleName(), port.getName(), collectData.size(), dbData.size());
                persistenceExecutor.execute(new ResourcePersistenceTask<Arp>(collectData, dbData));
            }
        }
    }

    /**
     * Only ports DiscoveryUtils accepts as Ethernet are collected, and each one is handled
     * according to its count compared with lswMacSummary.
     */
    private class LswCollectWork extends CollectWork {

        LswCollectWork(NetworkElement ne) {
            super();
            this.ne = ne;
        }

        @Override
        protected void collect() throws InterruptedException, LLCException, ServiceException {
            List<Port> ports = new ArrayList<>(this.portsMap.values());
            int portIndex = 0;
            for (Port port : ports) {
                LOGGER.warn("{} [{}] collect {} MacTable start. current/total: {}/{}", ne.getShowName(),
                        ne.getOsRoleName(), port.getName(), ++portIndex, ports.size());
                if (!(DiscoveryUtils.isEthernetPort(port.getName()))) {
                    continue;
                }
                int number = dynamicCollectProxy.queryLswDynamicInterfaceTotalNumber(port, ne);
                LOGGER.warn("queryLswDynamicInterfaceTotalNumber port {}, number {}", port.getName(), number);
                // With the default of 10000, a count of 9,999 takes the single whole-port query,
                // while 10,000 first reads the trunk VLANs and then queries per VLAN.
                if (number < lswMacSummary) {
                    List<LswVlanAndMac> collectData = dynamicCollectProxy.queryLswVlanAndMacByPort(port, ne);
                    macTableDao.saveByPort(port, collectData, "LSWVlanAndMac");
                } else {
                    List<LswTrunkVlan> lswTrunkVlans = dynamicCollectProxy.queryLswTrunkVlanByPort(port, ne);
                    List<LswVlanAndMac> collectData = dynamicCollectProxy.queryLswVlanAndMacByPortAndVlan(port,
                            lswTrunkVlans, ne);
                    macTableDao.saveByPort(port, collectData, "LSWVlanAndMac");
                }
            }
        }
    }

    /**
     * First pass over Ethernet and XPON ports; failed queries are gathered and logged once. The
     * main port names the proxy adds to the passed list are then deduplicated. Any of them missing
     * from portsMap is loaded from the database, written back with operStatus "1", and queried as
     * well.
     */
    private class OltCollectWork extends CollectWork {

        OltCollectWork(NetworkElement ne) {
            super();
            this.ne = ne;
        }

        @Override
        protected void collect() throws InterruptedException, LLCException, ServiceException {
            int portIndex = 0;
            List<Port> ports = new ArrayList<>(this.portsMap.values());
            // This code only passes the list to the proxy, so its contents come from those
            // queries.
            List<String> mainPortNames = new ArrayList<>(10);
            List<String> queryRs = new ArrayList<String>(ports.size());
            LOGGER.warn("{} [{}] collect MacTable begin. total: {}", ne.getShowName(), ne.getOsRoleName(),
                    ports.size());
            // Iterates the map directly; the copied ports list only supplies the total for the
            // log.
            for (Port port : this.portsMap.values()) {
                LOGGER.info("{} [{}] collect {} MacTable start. current/total: {}/{}", ne.getShowName(),
                        ne.getOsRoleName(), port.getName(), ++portIndex, ports.size());
                if (!DiscoveryUtils.isEthernetPort(port.getName()) && !DiscoveryUtils.isXPonPort(port.getName())) {
                    continue;
                }
                OltInfMacRsp rsp = dynamicCollectProxy.queryOltInfMacByPort(port, ne, mainPortNames);
                if (!rsp.isSuccess()) {
                    queryRs.add("Port Name: " + port.getName() + " Reason: " + rsp.getReason()
                            + System.lineSeparator());
                    continue;
                }
                macTableDao.saveByPort(port, rsp.getRs(), "OltInfMac");
            }
            LOGGER.warn("{} [{}] collect MacTable end. Fail query {} ", ne.getShowName(), ne.getOsRoleName(), queryRs);
            // use hashset to avoid duplicate values
            mainPortNames = new ArrayList<>(new HashSet<>(mainPortNames));
            LOGGER.warn("[{}] main ports: {}", ne.getShowName(), mainPortNames);
            // Names reported while querying the extra main ports are only logged at the end and
            // are not queried in turn.
            List<String> newMainPortNames = new ArrayList<>(10);
            for (String portName : mainPortNames) {
                if (!this.portsMap.containsKey(portName)) {
                    LOGGER.warn("{}@{} link-aggregation main port {} is down, change it to up", ne.getShowName(),
                            ne.getIp(), portName);
                    Port port = getPortByNameAndUpdateOperStatus(ne.getUuid(), portName);
                    if (port == null) {
                        LOGGER.error("can't find {}@{} port {} in db", ne.getShowName(), ne.getIp(), portName);
                        continue;
                    }
                    OltInfMacRsp rsp = dynamicCollectProxy.queryOltInfMacByPort(port, ne, newMainPortNames);
                    if (!rsp.isSuccess()) {
                        LOGGER.error(rsp.getReason());
                        continue;
                    }
                    macTableDao.saveByPort(port, rsp.getRs(), "OltInfMac");
                }
            }
            if (!newMainPortNames.isEmpty()) {
                LOGGER.error("[{}] new main ports: {}", ne.getShowName(), newMainPortNames);
            }
        }

        /**
         * Returns null when the database has no such port. Otherwise it copies the port into a CTP
         * with operStatus "1" and saves it asynchronously, passing the same object as new and old
         * data. The returned Port keeps its original operStatus.
         */
        private Port getPortByNameAndUpdateOperStatus(String meId, String name) throws ServiceException {
            Port port = dao.queryPortByMeIDAndPortName(meId, name);
            if (port == null) {
                return null;
            }
            CTP ctp = new CTP();
            BeanUtils.copyProperties(port, ctp);
            ctp.setOperStatus("1");
            persistenceExecutor
                    .execute(new ResourcePersistenceTask<CTP>(toList(ctp), toList(ctp)));
            return port;
        }
    }

    /**
     * Strings written to an element's dynamicColStatus: UPLOADING when its call starts, then
     * SUCCEED or FAILURE.
     */
    enum TaskStatus {
        SUCCEED("succeed"),
        FAILURE("failure"),
        UPLOADING("uploading");
        private String status;

        String getStatus() {
            return status;
        }

        TaskStatus(String status) {
            this.status = status;
        }
    }

    /**
     * Per-element unit of work. init must run before submission to load the ports. call marks the
     * element as uploading, fills a missing bridge MAC, runs the role's collect and records the
     * outcome, then rethrows any exception into the future returned by invokeAll.
     */
    private abstract class CollectWork implements Callable<Void> {
        /**
         * Placeholder replaced by every subclass constructor.
         */
        protected NetworkElement ne = new NetworkElement();

        /**
         * Up ports keyed by name, so a duplicate name keeps the last port returned.
         */
        protected Map<String, Port> portsMap = new HashMap<>(0);

        protected abstract void collect() throws InterruptedException, LLCException, ServiceException;

        @Override
        public Void call() throws ServiceException, LLCException, InterruptedException {
            LOGGER.warn("call start,ne is {}!", ne);
            long startTimeStamp = System.currentTimeMillis();
            boolean dynamicColSuccess = false;
            try {
                updateNeDynamicColStatus(TaskStatus.UPLOADING);
                updateMeBridgeMac();
                collect();
                dynamicColSuccess = true;
                return null;
            } finally {
                if (dynamicColSuccess) {
                    updateNeDynamicColStatus(TaskStatus.SUCCEED);
                } else {
                    updateNeDynamicColStatus(TaskStatus.FAILURE);
                }
                if (LOGGER.isWarnEnabled()) {
                    LOGGER.warn("Ne {}@{} call finished,{}/{} cost time : {} s", ne.getShowName(), ne.getUuid(),
                            COUNTER.incrementAndGet(), NE_MAP.size(),
                            (System.currentTimeMillis() - startTimeStamp) / 1000.0);
                }
            }
        }

        /**
         * Loads the element's up ports from the database. For OLT with collectAllPorts false it
         * removes XPON ports whose operStatus is "6" before building the map.
         */
        public void init() throws ServiceException {
            Collection<Port> ports = dao.queryUpPorts(ne);
            if ("OLT".equals(ne.getOsRoleName().trim()) && !collectAllPorts) {
                Iterator<Port> it = ports.iterator();
                while (it.hasNext()) {
                    Port port = it.next();
                    if (DiscoveryUtils.isXPonPort(port.getName()) && "6".equals(port.getOperStatus())) {
                        it.remove();
                    }
                }
            }
            this.portsMap = new HashMap<>(ports.size());
            for (Port port : ports) {
                this.portsMap.put(port.getName(), port);
            }
            LOGGER.info("{} init {} ports", ne.getShowName(), portsMap.size());
        }

        /**
         * Acts only while the stored MAC is invalid. It queries the bridge MAC and rechecks the
         * stored MAC after the query, then stores and persists the new value. A ServiceException
         * is logged so collection still proceeds, while LLCException and InterruptedException
         * propagate and mark the element FAILURE.
         */
        private void updateMeBridgeMac() throws LLCException, InterruptedException {
            if (DiscoveryUtils.isValidMac(ne.getMac())) {
                return;
            }
            try {
                String bridgeMac = dynamicCollectProxy.queryBridgeMacByNe(ne);
                if (!DiscoveryUtils.isValidMac(bridgeMac)) {
                    LOGGER.error("ne {} collect bridge mac error, the mac is {}", ne, bridgeMac);
                    return;
                }
                if (DiscoveryUtils.isValidMac(ne.getMac())) {
                    return;
                }
                ne.setMacAddress(bridgeMac);
                updateNe(ne);
            } catch (ServiceException e) {
                LOGGER.error("ServiceExceptionUpdate ne bridge mac ex: ", e);
            }
        }

        /**
         * Changes the status on the in-memory element and queues its persistence; the write may
         * complete after call has returned.
         */
        private void updateNeDynamicColStatus(TaskStatus status) {
            ne.setDynamicColStatus(status.getStatus());
            updateNe(this.ne);
        }

        /**
         * Converts the element twice into VirtualNe lists and passes them as both new and old data
         * to resourceDao.save on the persistence pool.
         */
        private void updateNe(NetworkElement ne) {
            ResourcePersistenceTask<VirtualNe> task = new ResourcePersistenceTask<>(
                    NeUtils.convertToVirtualNes(toList(ne)), NeUtils.convertToVirtualNes(toList(ne)));
            persistenceExecutor.execute(task);
        }
    }

    /**
     * Runnable wrapper around resourceDao.save(new, old). A ServiceException is logged together
     * with the new data as JSON and is not rethrown, so a failed write never reaches the collect
     * thread; the elapsed time is logged in every case.
     */
    private class ResourcePersistenceTask<T extends DbResource> implements Runnable {
        private final List<T> NEW_DATA;
        private final List<T> OLD_DATA;

        ResourcePersistenceTask(List<T> newData, List<T> oldData) {
            this.NEW_DATA = newData;
            this.OLD_DATA = oldData;
        }

        @Override
        public void run() {
            long startTime = System.currentTimeMillis();
            try {
                resourceDao.save(this.NEW_DATA, this.OLD_DATA);
            } catch (ServiceException e) {
                LOGGER.error("save resource ex", e);
                LOGGER.warn("data: {}", JsonUtil.toJson(this.NEW_DATA));
            } finally {
                if (LOGGER.isWarnEnabled()) {
                    LOGGER.warn("save resource cost {}s", (System.currentTimeMillis() - startTime) / 1000.0);
                }
            }
        }
    }

}
