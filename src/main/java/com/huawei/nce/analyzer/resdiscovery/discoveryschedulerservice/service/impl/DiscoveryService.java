/*
 * Loads discovery capabilities from every copy of a JSON config file and cleans each entry. It
 * then checks that every dependency names a known capability and that no dependency cycle exists,
 * and hands the list to the processor before each new task is created. Task calls (start, status,
 * result, delete) first check the task id as a UUID, then pass the work to a task manager built
 * around that same processor. A cron handler walks all tasks, ends processing tasks whose timeout
 * check fires, and deletes waiting, finished or error tasks once a longer timeout check fires.
 * Per-task counters for these checks are kept through the cache.
 */
package com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.service.impl;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.util.FileResourceUtil;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCECode;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCException;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCParams;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCTask;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCTaskManager;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.intf.ILLCTaskDao;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.intf.ILLCTaskStatusCustomizer;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo.DiscoveryCapability;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo.DiscoveryParam;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo.DiscoveryResult;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo.DiscoveryStatus;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo.ModelProp;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo.ResultObj;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo.ServiceDep;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.service.IDiscoveryService;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.service.impl.discovery.DiscoveryProcessor;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.util.CacheProxy;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.util.TimeoutUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 发现服务实现类。
 */
public class DiscoveryService implements IDiscoveryService {

    private static final Logger LOGGER = LoggerFactory.getLogger(DiscoveryService.class);
    private static final ObjectMapper MAPPER = new ObjectMapper();
    /**
     * A TypeReference keeps the element type of the generic list, so Jackson builds
     * DiscoveryCapability objects rather than plain maps.
     */
    private static final TypeReference<List<DiscoveryCapability>> CAPTYPE = new TypeReference<List<DiscoveryCapability>>() {
    };
    private static final String TITLE = "Discovery: ";

    /**
     * These two counts are passed to TimeoutUtil.isTimeout. The larger one applies to waiting,
     * finished or error tasks before deletion, and the smaller one to processing tasks before they
     * are ended.
     */
    private static final int ONE_WEEK_COUNT = 1008;
    private static final int HUNDRED_MINUTES_COUNT = 10;
    /**
     * These prefixes are given to TimeoutUtil together with the task id, so each task gets its own
     * entries in the cache.
     */
    private static final String PERIOD_COUNT_KEY = "discoveryperiod_count:";
    private static final String PERIOD_LAST_KEY = "discoveryperiod_last:";

    /**
     * This cache is handed to every TimeoutUtil created in handlerCronClear.
     */
    private CacheProxy cache = new CacheProxy();

    private final LLCTaskManager<DiscoveryParam, DiscoveryStatus, DiscoveryResult> MANAGER;
    /**
     * The manager gets this same processor instance. createTask refreshes its capability list, and
     * handlerCronClear uses it to end timed-out tasks.
     */
    private final DiscoveryProcessor PROCESSOR = new DiscoveryProcessor(TITLE);
    private static final String CFG = "discovery_service.json";

    public DiscoveryService(ILLCTaskDao llcTaskDao) {

        LLCParams llcParams = new LLCParams();
        llcParams.setTitle(TITLE);
        llcParams.setLlcTaskDao(llcTaskDao);

        MANAGER = new LLCTaskManager<DiscoveryParam, DiscoveryStatus, DiscoveryResult>(llcParams,
                                                                                       PROCESSOR,
                                                                                       DiscoveryParam.class,
                                                                                       DiscoveryStatus.class,
                                                                                       DiscoveryResult.class);
    }

    @Override
    public List<DiscoveryCapability> getCapabilities()
            throws ServiceException {
        List<String> cfgFilePathList = new ArrayList<String>();
        List<String> extCfgFilePathList = new ArrayList<String>();

        FileResourceUtil.getAllPubFilePath(CFG, cfgFilePathList,
                extCfgFilePathList);

        LOGGER.info("title {} get {} cfg, {} exCfg", TITLE,
                cfgFilePathList.size(), extCfgFilePathList.size());

        // Entries are keyed by capability name. Because this is a HashMap, the returned list does
        // not follow file or entry order.
        Map<String, DiscoveryCapability> allCapabilities = new HashMap<String, DiscoveryCapability>();

        for (String fileName : cfgFilePathList) {
            try {
                // If a file cannot be read or parsed, it is logged in the catch below and skipped;
                // the remaining files are still processed.
                List<DiscoveryCapability> capabilities = MAPPER.readValue(
                        new File(fileName), CAPTYPE);
                if (null != capabilities) {
                    for (DiscoveryCapability c : capabilities) {
                        // 名称为空则跳过
                        if (isEmpty(c.getName())) {
                            LOGGER.warn("TITLE {} service in  is null, remove it", TITLE);
                            continue;
                        }

                        // Cleaning changes the capability's own lists in place, so blank
                        // dependency and model entries are gone before it is stored.
                        validCapability(c);

                        // 忽略重复名称的能力,以先读到的为准
                        if (allCapabilities.containsKey(c.getName())) {
                            continue;
                        }

                        allCapabilities.put(c.getName(), c);
                    }
                }
            } catch (IOException e) {
                LOGGER.error("failed to transfer config of: {}", fileName, e);
            }
        }

        // This check runs only after all files are merged, so a dependency may name a capability
        // from another file. A ServiceException thrown here aborts both this method and
        // createTask.
        validateDependency(allCapabilities);

        LOGGER.info("TITLE {} get {} services", TITLE, allCapabilities.size());
        return new ArrayList<DiscoveryCapability>(allCapabilities.values());
    }

    /**
     * 验证能力之间的依赖关系是否正常。
     *
     * @param allCapabilities
     *            能力列表
     * @throws ServiceException
     *             异常
     */
    private void validateDependency(
            Map<String, DiscoveryCapability> allCapabilities)
            throws ServiceException {

        if ((null == allCapabilities) || allCapabilities.isEmpty()) {
            return;
        }

        Set<String> names = allCapabilities.keySet();

        // 深度优先，从每个能力开始搜索。有可能存在多个入口点无法连通的情况
        List<String> trace = new ArrayList<String>();
        // Every capability is used as a starting point, so groups not reachable from one another
        // are all checked. No visited set is kept between starts, so shared subtrees are walked
        // again.
        for (String name : names) {
            trace.clear();
            findCycle(name, allCapabilities, trace);
        }
    }

    /**
     * 递归查找依赖关系列表，如果发现依赖中存在不存在的点或存在循环依赖，则抛出异常。
     *
     * @param name
     *            能力点名字
     * @param allCapabilities
     *            能力列表
     * @param trace
     *            访问过的点
     * @throws ServiceException
     *             异常
     */
    private void findCycle(String name,
            Map<String, DiscoveryCapability> allCapabilities, List<String> trace)
            throws ServiceException {

        // The existence check comes before the cycle check, so a dependency on an unknown name
        // fails as soon as the search reaches it.
        if (!allCapabilities.containsKey(name)) {
            throw new ServiceException("Invalid dependencies: " + name
                    + " is not existed");
        }

        // trace holds the current search path. The repeated name is appended so the message shows
        // the closed loop: if A depends on B and B on A, trace [A, B] becomes [A, B, A]; a
        // self-dependency gives [A, A].
        if (trace.contains(name)) {
            trace.add(name);
            throw new ServiceException(
                    "Invalid dependencies: there is a cycle with "
                            + trace.toString());
        }

        List<ServiceDep> deps = allCapabilities.get(name).getDependencies();
        // A capability with no dependencies cannot close a loop, so it returns without being
        // pushed onto trace.
        if (null == deps || deps.isEmpty()) {
            return;
        }

        trace.add(name);
        for (ServiceDep dep : deps) {
            findCycle(dep.getName(), allCapabilities, trace);
        }
        // Removing the name after its children have been searched keeps trace equal to the current
        // path only. A diamond such as A→B, A→C, B→D, C→D is therefore not reported as a cycle.
        trace.remove(trace.size() - 1);
    }

    private boolean isEmpty(String str) {
        return (null == str || str.isEmpty());
    }

    /**
     * Cleans the models in place. Models with a blank name are removed, blank property names are
     * removed, and a null property list is left as it is. The caller must pass a non-null list.
     */
    private void validSrcModel(List<ModelProp> models) {
        Iterator<ModelProp> itModel = models.iterator();
        while (itModel.hasNext()) {
            ModelProp model = itModel.next();
            if (isEmpty(model.getName())) {
                LOGGER.warn("TITLE {} Src model name is null, remove dep model",
                        TITLE);
                // Iterator.remove deletes the item while the loop runs without a
                // ConcurrentModificationException. This works because Jackson fills List fields
                // with modifiable ArrayLists.
                itModel.remove();
                continue;
            }

            List<String> props = model.getProperties();
            if (null == props) {
                continue;
            }

            Iterator<String> itProps = props.iterator();
            while (itProps.hasNext()) {
                String prop = itProps.next();
                if (isEmpty(prop)) {
                    LOGGER.warn("TITLE {} prop name is null, remove dep prop",
                            TITLE);
                    itProps.remove();
                }
            }
        }
    }

    /**
     * Dependencies with blank names are removed before validateDependency runs, so findCycle never
     * looks up an empty or null name.
     */
    void validCapability(DiscoveryCapability capability) {
        if (null != capability.getDependencies()) {
            Iterator<ServiceDep> it = capability.getDependencies().iterator();
            while (it.hasNext()) {
                ServiceDep dep = it.next();
                if (isEmpty(dep.getName())) {
                    LOGGER.warn("TITLE {} Dependent service name is null",
                            TITLE);
                    it.remove();
                }
            }
        }

        if (null != capability.getSrcModels()) {
            // 检查src model列表中是否有不合理的项目
            validSrcModel(capability.getSrcModels());
        }
    }

    /**
     * The config files are read again on every call, so edited files take effect for the next
     * task. A bad dependency setup stops the task from being created.
     */
    @Override
    public String createTask(DiscoveryParam param)
            throws ServiceException {

        // 收集支持的能力列表并更新到处理器
        List<DiscoveryCapability> capabilities = getCapabilities();
        PROCESSOR.updateCapability(capabilities);

        return MANAGER.create(null, null, param);
    }

    @Override
    public void startTask(String taskId)
            throws ServiceException {

        // The id must pass the UUID check before the manager is touched. Otherwise a
        // ServiceException carrying INVALID_TASKPARAM is thrown.
        DscvUtils.checkInputString(taskId);
        MANAGER.begin(taskId);
    }

    /**
     * Status customizer passed to the manager by getTaskStatus. When echo is on, it attaches the
     * echo entries from the given position onward to the task status.
     */
    static class ILLCTaskStatus implements
            ILLCTaskStatusCustomizer<DiscoveryParam, DiscoveryStatus, DiscoveryResult> {
        @Override
        public DiscoveryStatus customize(
                LLCTask<DiscoveryParam, DiscoveryStatus, DiscoveryResult> task)
                throws LLCException {
            // If task.getStatus throws, the catch logs it and the method returns null. If only the
            // echo read fails, the status is returned without new echo entries.
            DiscoveryStatus status = null;
            try {
                status = task.getStatus();
                if (echoOn) {
                    // A null or empty position reads from 0. getTaskStatus has already checked
                    // that any other value parses as an int.
                    int from = (position != null && !position.isEmpty())
                            ? Integer.parseInt(position) : 0;
                    List<ResultObj> result = task.getEcho(from, -1,
                            ResultObj.class);
                    status.setEcho(result);
                    // The new position is the old one plus the count just read. With position "5"
                    // and three entries returned, the caller receives "8" and passes it back next
                    // time to get only newer entries.
                    status.setPosition(String.valueOf(result.size() + from));
                }
            } catch (ServiceException e) {
                LOGGER.error("task status error", e);
            }
            return status;
        }

        ILLCTaskStatus(boolean echoOn, String position) {
            this.echoOn = echoOn;
            this.position = position;
        }

        private boolean echoOn;
        private String position;
    }

    @Override
    public DiscoveryStatus getTaskStatus(String taskId, String position,
            boolean echoOn)
            throws ServiceException {

        DscvUtils.checkInputString(taskId);
        // This check makes sure the Integer.parseInt call in the customizer does not fail on
        // malformed text.
        DscvUtils.checkPosition(position);

        return MANAGER.getStatus(taskId, new ILLCTaskStatus(echoOn, position));
    }

    @Override
    public DiscoveryResult getTaskResult(String taskId)
            throws ServiceException {

        DscvUtils.checkInputString(taskId);
        return MANAGER.getResult(taskId, null);
    }

    @Override
    public boolean deleteTask(String taskId)
            throws ServiceException {

        DscvUtils.checkInputString(taskId);
        LLCECode ret = MANAGER.delete(taskId);
        // Returns false only when the manager reports TOK, and true for any other code.
        return LLCECode.TOK == ret ? false : true;
    }

    /**
     * If listing the tasks fails, the whole run stops. A failure on a single task only skips that
     * task.
     */
    @Override
    public void handlerCronClear() {
        LOGGER.info("TITLE  {} start cron tasks", TITLE);
        List<String> allTasks = null;
        try {
            allTasks = MANAGER.getAllTask();
        } catch (ServiceException e) {
            LOGGER.error("Failed to get all tasks", e);
            return;
        }
        for (String taskId : allTasks) {
            LLCTask<DiscoveryParam, DiscoveryStatus, DiscoveryResult> task = null;

            try {
                task = MANAGER.getTask(taskId);
            } catch (ServiceException e) {
                LOGGER.error("Failed to get task:{}", taskId, e);
                continue;
            }

            try {
                DiscoveryStatus status = task.getStatus();
                if (status == null) {
                    LOGGER.error("The status of the task is null!");
                    continue;
                }

                long lastUpdateTime = task.getLastUpdateTime();
                TimeoutUtil timeout = new TimeoutUtil(cache, PERIOD_COUNT_KEY,
                        PERIOD_LAST_KEY, taskId);

                // Processing tasks only go through the shorter timeout check and are ended through
                // the processor. The continue means they are never deleted in the same pass.
                if (status.isProcessing()) {
                    if (timeout.isTimeout(HUNDRED_MINUTES_COUNT,
                            lastUpdateTime)) {
                        if (PROCESSOR.endTask(task)) {
                            LOGGER.error(
                                    "{}task {} is timeout, terminate and set status with error",
                                    TITLE, taskId);
                        }
                    }
                    continue;
                }

                // Only tasks in the waiting, finished or error state can be deleted; any other
                // status is skipped.
                if (!("waiting".equals(status.getStatus())
                        || ("finished".equals(status.getStatus()))
                        || ("error".equals(status.getStatus())))) {
                    continue;
                }

                // The delete result is not checked, and the warning is logged in either case.
                if (timeout.isTimeout(ONE_WEEK_COUNT, lastUpdateTime)) {
                    MANAGER.delete(taskId);
                    LOGGER.warn(
                            "{}task {} is useless, will be delete.", TITLE,
                            taskId);
                }
            } catch (LLCException e) {
                // LLCException comes from reading the task's status or update time.
                // ServiceException comes from endTask, isTimeout or delete. Both are logged, and
                // the loop moves on to the next task.
                LOGGER.error("Failed to get member of task:{}", taskId, e);
            } catch (ServiceException e1) {
                LOGGER.error("Failed to end task:{}", taskId, e1);
            }
        }
    }
}
