/*
 * Coordinates inventory resource synchronization in two stages. Resource types and relations not
 * owned by the analysis model are collected through the collector manager. Analysis-model types
 * are then synced on a thread pool once everything they depend on has finished. Entry points
 * (fullSync, incrSync, sync, syncByResources) register tasks in curSyncMap and mark dependencies
 * pending in dependInvMap and dependRelMap; collector completions arrive through update, and
 * finishCollectTask then either starts dependent syncs or cascades cancellation. Each finished
 * sync calls finishCollectTask again, so work spreads along the dependency graph until curSyncMap
 * drains and shutdownThreadPool stops the executor and resets all shared state through reinit.
 */
package com.huawei.nce.analyzer.inv.collector;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;
import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.inv.db.InvConfigDao;
import com.huawei.nce.analyzer.inv.handler.sync.ResCallBackSyncService;
import com.huawei.nce.analyzer.inv.handler.sync.ResSyncTaskInfo;
import com.huawei.nce.analyzer.inv.handler.sync.ResSynchronizer;
import com.huawei.nce.analyzer.inv.model.AnlyModelResource;
import com.huawei.nce.analyzer.inv.model.ColResTypeStatus;
import com.huawei.nce.analyzer.inv.model.IAnlyModelGraph;
import com.huawei.nce.analyzer.inv.util.Constants;
import com.huawei.nce.analyzer.inv.util.InvCxtAware;
import com.huawei.nce.analyzer.inv.util.ModelMgrUtil;
import com.huawei.nce.analyzer.inv.util.StrUtil;
import com.huawei.nce.analyzer.model.SyncTask;
import com.huawei.nce.anly.inv.cbb.InvModelSource;
import com.huawei.nce.anly.inv.cbb.InvRelationType;
import com.huawei.nce.anly.inv.cbb.InvResType;
import com.huawei.nce.anly.inv.cbb.handler.InvErrCode;
import com.misara.cbb.common.util.JsonUtil;
import com.misara.cbb.sdk.cache.TimerCache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

import javax.annotation.PostConstruct;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.mutable.MutableInt;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ResSyncService implements Observer
{
    private static final OssLog LOGGER = OssLogFactory.getLogger(ResSyncService.class);

    /**
     * Pool size used by the executors that fullSync and syncByResources create.
     */
    private static final int MAX_CONCURRENT_SYNC_TASK_CNT = 5;

    private static final String SYNC_RESOURCE_POOL = "Sync-ResType-ThreadPool-";

    private static final String SYN_RES_FAILED = ": sync resType failed";

    /**
     * In-flight sync tasks keyed by resource type, so at most one task per type is tracked;
     * entries expire after two days and the timeout listener registered in init then fails them.
     * Whether this map is empty decides whether shutdownThreadPool tears everything down.
     */
    private final TimerCache<InvResType, ResSyncTaskInfo> curSyncMap = new TimerCache<>(2, TimeUnit.DAYS);

    /**
     * Every registered task keyed by task id, kept for seven days regardless of removals from
     * curSyncMap.
     */
    private final Map<String, ResSyncTaskInfo> allSyncMap = new TimerCache<>(7, TimeUnit.DAYS);

    /**
     * Readiness per resource type: false means a collection or sync is pending, true means it
     * finished (successfully or not). isReady treats a missing entry as ready, and putIfAbsent
     * returning null is used to detect the first request for a type.
     */
    private final Map<InvResType, Boolean> dependInvMap = Collections.synchronizedMap(new HashMap<>());

    /**
     * Same readiness bookkeeping as dependInvMap, for relation types.
     */
    private final Map<InvRelationType, Boolean> dependRelMap = Collections.synchronizedMap(new HashMap<>());

    @Autowired
    private IAnlyModelGraph graph;

    @Autowired
    private ResSynchronizer synchronizer;

    @Autowired
    private CollectorManager collectorMgr;

    @Autowired
    private ResCallBackSyncService resCallBackSyncService;

    /**
     * Created lazily by fullSync (fixed pool of five), sync (single thread) or syncByResources
     * (five threads, unbounded queue) and set back to null by reinit; syncByResources and sync
     * reuse whichever pool already exists.
     */
    private volatile ExecutorService executor;

    /**
     * Set by fullSync and cleared only by reinit; while set, fullSync, single-type sync and
     * syncByResources are refused.
     */
    private final AtomicBoolean fullSyncFlag = new AtomicBoolean(false);

    /**
     * Set while single-type syncs are outstanding; fullSync is refused while it is true.
     */
    private final AtomicBoolean resTypeSyncFlag = new AtomicBoolean(false);

    /**
     * True only while syncByResources is registering tasks, so shutdownThreadPool does not tear
     * down the pool when early tasks finish before later ones are added.
     */
    private final AtomicBoolean initSyncFlag = new AtomicBoolean(false);

    @PostConstruct
    public void init()
    {
        collectorMgr.addObserver(this);

        curSyncMap.addTimeoutListener(entry -> {
            LOGGER.warn("[Sync]Task time out: ", entry.getValue());
            ResSyncTaskInfo task = entry.getValue();
            InvResType resType = entry.getKey();
            task.fail(InvErrCode.PROCESS_TIMEOUT);
            SyncTaskMgr.INSTANCE.refreshSyncTaskDetail(task.getTaskId(), StrUtil
                    .formatName(resType.getOwner(), resType.getResType()), Constants.STATUS.STOP.name(), 100,
                    (System.currentTimeMillis() + SYN_RES_FAILED));
            LOGGER.warn("[Sync]The task {} is terminated due to timed out.", task);

            shutdownThreadPool();
        });
    }

    private void addInSyncMap(ResSyncTaskInfo task)
    {
        LOGGER.info("Add in sync queue: {}", task.getResType());
        curSyncMap.put(task.getResType(), task);
        allSyncMap.put(task.getTaskId(), task);
    }

    public synchronized void incrSync(String taskId)
    {
        LOGGER.info("[Sync]Start increment sync.");

        List<Collection<AnlyModelResource>> allRes = graph.breadthFirstResources();
        LOGGER.info("Incr sync sequence: {}", allRes);

        SyncTaskMgr.INSTANCE.buildSyncTask(taskId, 3);
        // Stores the task id under a fixed key so period-task progress can be tied to this run.
        SyncTaskMgr.getCollectorPeriodTask().put("collectorPeriodTaskId", taskId);

        // distinct keeps a type that appears in several breadth-first levels from being collected
        // more than once.
        allRes.stream().flatMap(Collection::stream).map(AnlyModelResource::getResType)
                .filter(resType -> !resType.getOwner().isAnlyModel() && (resType.getOwner() != InvModelSource.RSS)
                        && (resType.getOwner() != InvModelSource.COLLECTOR)).distinct().forEach(resType -> {
                    SyncTaskMgr.INSTANCE.buildSyncTaskDetail(taskId, StrUtil
                            .formatName(resType.getOwner(), resType.getResType()));
                    startResCollect(resType, false);
                });
    }

    public synchronized String fullSync(String taskId)
    {
        if(resTypeSyncFlag.get())
        {
            LOGGER.info("Single res type sync is not finished yet.");
            return "1000004";
        }
        
        if (!fullSyncFlag.compareAndSet(false, true))
        {
            LOGGER.info("Last full sync task is not finished yet.");
            return "1000003";
        }
        
        SyncTaskMgr.INSTANCE.buildSyncTask(taskId, 1);
        LOGGER.info("[Sync]Start full sync.");
        
        // The counter exists only to number thread names from 1 to 5 inside the thread factory.
        MutableInt count = new MutableInt();
        executor = Executors.newFixedThreadPool(MAX_CONCURRENT_SYNC_TASK_CNT, r -> new Thread(r, "Sync-All-ThreadPool-"
                + count.incrementAndGet()));

        List<Collection<AnlyModelResource>> allRes = graph.breadthFirstResources();
        LOGGER.info("Full sync sequence: {}", allRes);
        doSyncTask(taskId, allRes);
        
        return "1000001";
    }

    private void startRelCollect(InvRelationType relType, boolean fullSync)
    {
        LOGGER.info("Begin collect res: {}", relType);
        try
        {
            collectorMgr.collect(relType, fullSync);
            if (fullSync)
            {
                dependRelMap.put(relType, false);
            }
        }
        catch (ServiceException e)
        {
            LOGGER.error("collector resType found exception: " + relType, e);
            if (!fullSync)
            {
                SyncTaskMgr.INSTANCE.refreshPeriodSyncTask(StrUtil.formatName(relType.getOwner(), relType
                        .getRelationName()), Constants.STATUS.FAIL.name(), 100);
            }
            else
            {
                finishCollectTask(relType, false);
            }
        }
    }

    private boolean startResCollect(InvResType resType, boolean fullSync)
    {
        try
        {
            collectorMgr.collect(resType, fullSync);
            if (fullSync)
            {
                dependInvMap.put(resType, false);
            }
            return true;
        }
        catch (ServiceException e)
        {
            LOGGER.error("collector resType failed, resType: {}", resType);
            LOGGER.error("exception: ", e);
            if (!fullSync)
            {
                SyncTaskMgr.INSTANCE.refreshPeriodSyncTask(StrUtil.formatName(resType.getOwner(), resType
                        .getResType()), Constants.STATUS.FAIL.name(), 100);
            }
            else
            {
                finishCollectTask(resType, false);
            }
            return false;
        }
    }

    public synchronized void sync(String taskId, InvResType resType)
    {
        SyncTask task = new SyncTask();
        task.setOwner(resType.getOwner().name());
        task.setSyncResType(resType.getResType());
        task.setSyncType("full_sync");
        task.setReCollect(true);
        try {
            sync(taskId, task);
        }catch (IllegalStateException | IllegalArgumentException e){
            LOGGER.error("Sync res {} failed with exception.", resType);
        }
    }

    public synchronized void sync(String taskId, SyncTask request)
    {
        InvResType resType = new InvResType(request.getOwner(), request.getSyncResType());
        LOGGER.info("[Sync]Receive single res type sync request: {}", resType);

        verifyTask(taskId, resType);

        String resTypeName;
        if(request.getOwner().equals(InvModelSource.ANLY.name()))
        {
            resTypeName = request.getSyncResType();
        }
        else {
            resTypeName =  StrUtil.formatName(request.getOwner(), request.getSyncResType());
        }

        SyncTaskMgr.INSTANCE.buildSyncTaskDetail(taskId, resTypeName);

        if (executor == null)
        {
            executor = Executors.newSingleThreadExecutor(r -> new Thread(r, "Sync-ResType-ThreadPool"));
        }

        resTypeSyncFlag.compareAndSet(false, true);
        doSync(taskId, request);
    }

    private void verifyTask(String taskId, InvResType resType)
    {
        if (fullSyncFlag.get())
        {
            LOGGER.warn("Full sync task is running, single res sync is not accepted.");
            throw new IllegalStateException("Full sync task is running, single res sync is not accepted");
        }

        if (!resType.getOwner().isAnlyModel())
        {
            throw new IllegalArgumentException("Non-ANLY model is not support: " + resType);
        }

        if (curSyncMap.get(resType) != null)
        {
            String tId = curSyncMap.get(resType).getTaskId();
            LOGGER.warn("The sync task already exists, taskId: {}", tId);
            throw new IllegalArgumentException("The sync task already exists, taskId: " + tId);
        }

        InvConfigDao dao = InvCxtAware.getBean(InvConfigDao.class);
        com.huawei.nce.analyzer.inv.model.SyncTask task = dao.getSyncTask(taskId);
        if(task == null)
        {
            SyncTaskMgr.INSTANCE.buildSyncTask(taskId, 2);
        }
        else if (!Constants.STATUS.RUNNING.name().equalsIgnoreCase(task.getStatus()))
        {
            LOGGER.warn("The sync task is finished, taskId: {}", taskId);
            throw new IllegalArgumentException("The sync task is finished, taskId: " + taskId);
        }
    }

    private void doSync(String taskId, SyncTask request)
    {
        String resTypeName = request.getSyncResType();
        InvResType resType = new InvResType(request.getOwner(), resTypeName);

        ResSyncTaskInfo task = ResSyncTaskInfo.create(resType, taskId);

        try
        {
            addInSyncMap(task);
            startCollect(request);
            startSync(resType);
        }
        catch (Throwable ex)
        {
            LOGGER.error("Start sync task failed: " + task, ex);
            SyncTaskMgr.INSTANCE.refreshSyncTaskDetail(taskId, StrUtil
                    .formatName(resType.getOwner(), resType.getResType()), Constants.STATUS.FAIL.name(), 100,
                    (System.currentTimeMillis() + SYN_RES_FAILED));
            curSyncMap.remove(resType);
            finishSyncTask(resType, InvErrCode.UNKNOWN_ERROR);
            finishCollectTask(resType, false);
            finishCollectTask(new InvRelationType(resType.getOwner(), resType.getResType()), false);
        }
    }

    private void startCollect(SyncTask request)
    {
        InvResType resType = new InvResType(request.getOwner(), request.getSyncResType());
        String uniqueName = ModelMgrUtil.INSTANCE.getUniqueName(resType, true);
        Collection<AnlyModelResource> resources = graph.getDependResources(resType, uniqueName);
        if (resources.isEmpty())
        {
            LOGGER.info("No depend resources: {}, {}", resType, uniqueName);
            return;
        }

        resources.stream().map(AnlyModelResource::getResType).forEach(dependResType -> {
            if (dependResType.getOwner().isAnlyModel())
            {
                dependInvMap.putIfAbsent(dependResType, true);
                return;
            }

            // Pre-order entries are collector types that must be collected before this type.
            Set<InvResType> preOrderSet = graph.getPreOrderMap().get(dependResType);
            if (CollectionUtils.isNotEmpty(preOrderSet))
            {
                preOrderSet.forEach(collectorResType -> startCollectorTask(request, collectorResType));
            }
            else
            {
                startCollectorTask(request, dependResType);
            }
        });

        graph.getDependRelations(resType).forEach(dependRelType -> {
            if (dependRelType.getOwner().isAnlyModel())
            {
                dependRelMap.putIfAbsent(dependRelType, true);
                return;
            }

            // A null return means this relation was not tracked yet, so each relation is collected
            // at most once per cycle. A failed request marks it finished and cancels its
            // dependents.
            if (dependRelMap.putIfAbsent(dependRelType, false) == null)
            {
                try {
                    collectorMgr.collect(buildSyncTask(dependRelType, request));
                }catch(ServiceException e){
                    finishCollectTask(dependRelType, false);
                }
            }
        });
    }

    private void startCollectorTask(SyncTask request, InvResType dependResType)
    {
        // putIfAbsent guarantees a single collect request per type per cycle; a rejected request
        // marks the type finished and cascades cancellation.
        if (dependInvMap.putIfAbsent(dependResType, false) == null)
        {
            try
            {
                collectorMgr.collect(buildSyncTask(dependResType, request));
            }
            catch (ServiceException e)
            {
                LOGGER.error("collector found exception: {}", e);
                finishCollectTask(dependResType, false);
            }
        }
    }

    private SyncTask buildSyncTask(InvRelationType relType, SyncTask request)
    {
        SyncTask task = new SyncTask();
        task.setOwner(relType.getOwner().name());
        task.setSyncResType(relType.getRelationName());
        task.setReCollect(request.getReCollect());
        task.setSyncType(request.getSyncType());
        task.setHfsPath(request.getHfsPath());

        return task;
    }

    private SyncTask buildSyncTask(InvResType resType, SyncTask request)
    {
        SyncTask task = new SyncTask();
        task.setOwner(resType.getOwner().name());
        task.setSyncResType(resType.getResType());
        task.setReCollect(request.getReCollect());
        task.setSyncType(request.getSyncType());
        task.setHfsPath(request.getHfsPath());

        return task;
    }

    public synchronized boolean cancelTask(InvResType resType)
    {
        LOGGER.info("Cancel sync task: {}", resType);

        ResSyncTaskInfo task = curSyncMap.get(resType);
        if (task == null)
        {
            LOGGER.error("Cannot find res type in cur sync map: {}", resType);
            return true;
        }

        if (task.isRunning())
        {
            LOGGER.error("Cancel sync task failed. task has already begin.");
            return false;
        }

        try
        {
            finishSyncTask(resType, InvErrCode.CANCEL_TASK);
            finishCollectTask(resType, false);
            finishCollectTask(new InvRelationType(resType.getOwner(), resType.getResType()), false);
        }
        catch (Throwable ex)
        {
            SyncTaskMgr.INSTANCE.refreshSyncTaskDetail(task.getTaskId(), StrUtil
                    .formatName(resType.getOwner(), resType.getResType()), Constants.STATUS.FAIL.name(), 100,
                    (System.currentTimeMillis() + ": sync resType task cancel failed"));
            curSyncMap.remove(resType);
            finishSyncTask(resType, InvErrCode.UNKNOWN_ERROR);
            finishCollectTask(resType, false);
            finishCollectTask(new InvRelationType(resType.getOwner(), resType.getResType()), false);
        }

        shutdownThreadPool();
        return true;
    }

    public synchronized boolean cancelAllTasks()
    {
        // Iterates over a copy because cancelTask removes entries from curSyncMap; the result is
        // true only if every cancellation succeeded.
        Set<InvResType> resTypes = new HashSet<>(curSyncMap.keySet());
        List<InvResType> cancelFailedTypeList = new ArrayList<>();
        for(InvResType resType : resTypes)
        {
            if (!cancelTask(resType))
            {
                cancelFailedTypeList.add(resType);
            }
        }
        shutdownThreadPool();
        return cancelFailedTypeList.isEmpty();
    }

    private void cancelOnDependTask(InvResType resType)
    {
        String uniqueName = ModelMgrUtil.INSTANCE.getUniqueName(resType, true);
        //获取依赖该模型的资源
        Collection<AnlyModelResource> resources = graph.getDependOnResources(resType, uniqueName);
        Set<InvResType> dependRes = resources.stream().map(AnlyModelResource::getResType).collect(Collectors.toSet());

        if(!resources.isEmpty())
        {
            resources.stream().filter(res -> curSyncMap.containsKey(res.getResType()))
                    .forEach(res -> {
                        cancelTask(res.getResType());
                        //依赖该模型的资源的级联取消
                        cancelOnDependTask(res.getResType());
                    });
        }

        Set<InvResType> posOrderSet = new HashSet<>();
        if(!CollectionUtils.isEmpty(dependRes))
        {
            Set<InvResType> invResTypeSet = graph.getPosOrderMap().get(resType);
            if(invResTypeSet != null)
            {
                posOrderSet = invResTypeSet.stream().filter(res -> !dependRes.contains(res))
                        .collect(Collectors.toSet());
            }
        }
        else
        {
            // With no dependents to exclude, the whole post-order set is used.
            posOrderSet = graph.getPosOrderMap().get(resType);
        }

        if(CollectionUtils.isEmpty(posOrderSet))
        {
            LOGGER.info("there no posOrder resources. resType: {}", JsonUtil.toJson(resType));
            return;
        }

        LOGGER.info("get posOrder resources: {}, resType: {}", posOrderSet, JsonUtil.toJson(resType));
        // Each post-order type maps to its model resources; the sets are flattened so
        // syncResources can look up tracked types.
        Collection<AnlyModelResource> orderResource = posOrderSet.stream()
                .map(pos -> graph.getResModelMap().get(pos))
                .flatMap(Collection::stream)
                .collect(Collectors.toSet());
        syncResources(orderResource);
    }

    private void cancelOnDependTask(InvRelationType relType)
    {
        graph.getDependOnResources(relType).forEach(res -> {
                cancelTask(res.getResType());
                cancelOnDependTask(res.getResType());
        });
    }

    @Override
    public void update(Observable o, Object arg)
    {
        final ColResTypeStatus status = (ColResTypeStatus) arg;

        if(!"full_sync".equals(status.getSyncType()))
        {
            LOGGER.warn("No need do Full Sync task");
            return;
        }

        if (status.getResType() instanceof InvResType)
        {
            InvResType resType = (InvResType) status.getResType();

            finishCollectTask(resType, status.isStatus());
        }
        else
        {
            InvRelationType relType = (InvRelationType) status.getResType();

            finishCollectTask(relType, status.isStatus());
        }
        shutdownThreadPool();
    }

    private synchronized void finishCollectTask(InvRelationType relType, boolean success)
    {
        LOGGER.info("Finish collect task: {}, success: {}", relType, success);

        dependRelMap.put(relType, true);

        if (success)
        {
            syncOnDepend(relType);
        }
        else
        {
            cancelOnDependTask(relType);
        }
    }

    private synchronized void finishCollectTask(InvResType resType, boolean success)
    {
        LOGGER.info("Finish collect task: {}, success: {}", resType, success);

        dependInvMap.put(resType, true);

        if (success)
        {
            syncOnDepend(resType);
        }
        else
        {
            cancelOnDependTask(resType);
        }
    }

    private void finishSyncTask(InvResType resType, InvErrCode error)
    {
        LOGGER.info("Finish sync task, resType: {}, error: {}", resType, error);

        dependInvMap.put(resType, true);
        dependRelMap.put(new InvRelationType(resType.getOwner(), resType.getResType()), true);

        ResSyncTaskInfo task = curSyncMap.get(resType);
        if (task == null)
        {
            LOGGER.error("Cannot find res type in cur sync map: {}", resType);
            return;
        }

        String taskId = task.getTaskId();

        if (error != null && error != InvErrCode.SUCCESS)
        {
            task.fail(error);
            LOGGER.info("resfresh sync task progress.");
            String status =  error == InvErrCode.CANCEL_TASK ? Constants.STATUS.STOP.name() : Constants.STATUS.FAIL.name();
            SyncTaskMgr.INSTANCE.refreshSyncTaskDetail(taskId, StrUtil
                    .formatName(resType.getOwner(), resType.getResType()), status, 100,
                    (System.currentTimeMillis() + ": sync resType failed"));
        }
        else
        {
            task.success();
            LOGGER.info("resfresh sync task progress.");
            SyncTaskMgr.INSTANCE.refreshSyncTaskDetail(taskId, StrUtil
                    .formatName(resType.getOwner(), resType.getResType()), Constants.STATUS.SUCCESS.name(), 100,
                    (System.currentTimeMillis() + ": sync resType success"));
        }

        curSyncMap.remove(resType);
    }

    private synchronized boolean isReady(InvResType resType)
    {
        String uniqueName = ModelMgrUtil.INSTANCE.getUniqueName(resType, true);
        Collection<AnlyModelResource> dependResources = graph.getDependResources(resType, uniqueName);
        LOGGER.info("get all depends resources: {}, resType: {}", dependResources, JsonUtil.toJson(resType));

        Set<InvResType> preOrderSet = graph.getPreOrderMap().get(resType);
        if (dependResources.isEmpty() && CollectionUtils.isEmpty(preOrderSet))
        {
            LOGGER.info("resType: {} has no any resource depends", resType);
            return true;
        }

        if (!(dependResources.stream().allMatch(dependRes -> {
            Boolean isFinish = dependInvMap.get(dependRes.getResType());
            return (isFinish == null) ? true : isFinish;
        })))
        {
            return false;
        }

        if (!CollectionUtils.isEmpty(preOrderSet))
        {
            LOGGER.info("get preOrder resources: {}, resType: {}", preOrderSet, JsonUtil.toJson(resType));
        }

        if (CollectionUtils.isNotEmpty(preOrderSet) && !(preOrderSet.stream().allMatch(dependRes -> {
            Boolean isFinish = dependInvMap.get(dependRes);
            return (isFinish == null) ? true : isFinish;
        })))
        {
            return false;
        }

        Collection<InvRelationType> dependRelations = graph.getDependRelations(resType);
        if (dependRelations.isEmpty())
        {
            LOGGER.info("resType: {} has no any relation depends", resType);
            return true;
        }

        return dependRelations.stream().allMatch(dependRel -> {
            Boolean isFinish = dependRelMap.get(dependRel);
            return (isFinish == null) ? true : isFinish;
        });
    }

    private void syncOnDepend(InvResType resType)
    {
        if (!resType.getOwner().isAnlyModel())
        {
            Set<InvResType> posOrderMap = graph.getPosOrderMap().get(resType);
            if(posOrderMap != null)
            {
                Set<InvResType> posCollectorRes =  posOrderMap.stream().filter(res -> !res.getOwner().isAnlyModel())
                        .collect(Collectors.toSet());
                if(CollectionUtils.isNotEmpty(posCollectorRes))
                {
                    posCollectorRes.forEach(res -> startResCollect(res, true));
                }
            }
        }

        String uniqueName = ModelMgrUtil.INSTANCE.getUniqueName(resType, true);
        Collection<AnlyModelResource> resources = graph.getDependOnResources(resType, uniqueName);
        LOGGER.info("get all resources: {}, depend on resType: {}", resources, JsonUtil.toJson(resType));

        Set<InvResType> dependRes = resources.stream().map(AnlyModelResource::getResType).collect(Collectors.toSet());
        Set<InvResType> tmpPosOrderSet = graph.getPosOrderMap().get(resType);
        Set<InvResType> posOrderSet;
        if(CollectionUtils.isEmpty(dependRes) || CollectionUtils.isEmpty(tmpPosOrderSet))
        {
            posOrderSet =  tmpPosOrderSet;
        }
        else
        {
            posOrderSet = tmpPosOrderSet.stream().filter(res -> !dependRes.contains(res))
                    .collect(Collectors.toSet());
        }

        if(CollectionUtils.isEmpty(posOrderSet))
        {
            LOGGER.info("there no posOrder resources. resType: {}", JsonUtil.toJson(resType));
        }

        if (!resources.isEmpty())
        {
            syncResources(resources);
        }

        if(!CollectionUtils.isEmpty(posOrderSet))
        {
            LOGGER.info("get posOrder resources: {}, resType: {}", posOrderSet, JsonUtil.toJson(resType));
            Collection<AnlyModelResource> orderResource = posOrderSet.stream()
                    .map(pos -> graph.getResModelMap().get(pos))
                    .flatMap(Collection::stream)
                    .collect(Collectors.toSet());
            syncResources(orderResource);
        }
    }

    private void syncOnDepend(InvRelationType relType)
    {
        Collection<AnlyModelResource> resources = graph.getDependOnResources(relType);
        LOGGER.info("get all resources: {}, depend on relType: {}", resources, JsonUtil.toJson(relType));

        if (!resources.isEmpty())
        {
            syncResources(resources);
        }
    }

    private void syncResources(Collection<AnlyModelResource> resources)
    {
        LOGGER.info("current sync:{}", JsonUtil.toJson(curSyncMap));
        resources.stream().filter(res -> curSyncMap.containsKey(res.getResType()))
                .forEach(res -> startSync(res.getResType()));
    }

    private void startSync(InvResType resType)
    {
        ResSyncTaskInfo task = curSyncMap.get(resType);
        if (task == null)
        {
            LOGGER.error("Task not existed.");
            return;
        }

        if (task.isRunning())
        {
            LOGGER.error("Task is running: {}", task);
            return;
        }

        if (task.isFinished())
        {
            LOGGER.error("Task is finished: {}", task);
            SyncTaskMgr.INSTANCE.refreshSyncTaskDetail(task.getTaskId(), StrUtil
                    .formatName(resType.getOwner(), resType.getResType()), Constants.STATUS.SUCCESS.name(), 100,
                    (System.currentTimeMillis() + ": sync task finish"));
            return;
        }

        if (!isReady(resType))
        {
            LOGGER.info("resType: {} depends not ready.", resType);
            return;
        }

        task.start();

        String taskId = task.getTaskId();
        SyncTaskMgr.INSTANCE.refreshSyncTaskDetail(taskId, resType.getResType(), Constants.STATUS.RUNNING.name(), 20,
                (System.currentTimeMillis() + ": collector task finish"));
        LOGGER.info("[Sync]Commit sync task to thread-pool: {}", resType);
        // On success, the worker marks the type and its same-named relation as successful
        // collections, so dependents waiting on either can start, and then runs the callback. On
        // failure, it cascades cancellation. In both cases it attempts a shutdown, which succeeds
        // once this was the last tracked task.
        executor.execute(() -> {
            try
            {
                synchronizer.syncResType(resType, false);
                finishSyncTask(resType, null);
                finishCollectTask(resType, true);
                finishCollectTask(new InvRelationType(resType.getOwner(), resType.getResType()), true);
                resCallBackSyncService.callBackSyncTask(resType);
            }
            catch (Throwable ex)
            {
                LOGGER.error("Sync single res type failed: " + resType, ex);
                finishSyncTask(resType, InvErrCode.UNKNOWN_ERROR);
                LOGGER.info("resfresh sync task progress.");
                SyncTaskMgr.INSTANCE.refreshSyncTaskDetail(taskId,StrUtil
                        .formatName(resType.getOwner(), resType.getResType()), Constants.STATUS.FAIL.name(), 100,
                        (System.currentTimeMillis() + SYN_RES_FAILED));
                curSyncMap.remove(resType);
                finishCollectTask(resType, false);
                finishCollectTask(new InvRelationType(resType.getOwner(), resType.getResType()), false);
            }
            finally
            {
                shutdownThreadPool();
            }
        });
    }

    private synchronized void shutdownThreadPool()
    {
        if(executor != null && curSyncMap.isEmpty() && !initSyncFlag.get())
        {
            LOGGER.info("Shutdown threadpool and close all sync task.");
            executor.shutdownNow();
            reinit();
        }
    }

    private void reinit()
    {
        curSyncMap.clear();
        dependInvMap.clear();
        dependRelMap.clear();
        fullSyncFlag.set(false);
        resTypeSyncFlag.set(false);
        executor = null;
    }

    public synchronized String syncByResources(String taskId, int syncType, List<String> request)
    {
        if(fullSyncFlag.get())
        {
            LOGGER.info("Current full sync is started.");
            return "1000003";
        }
        SyncTaskMgr.INSTANCE.buildSyncTask(taskId, syncType);

        List<InvResType> resourceList = request.stream().map(ModelMgrUtil.INSTANCE::parseResType)
                .filter(res -> res.getOwner().isAnlyModel()).collect(Collectors.toList());
        Multimap<InvResType, AnlyModelResource> modelMap = HashMultimap.create();
        resourceList.forEach(res -> modelMap.putAll(graph.getDependResourceMap(res)));

        LOGGER.info("[Sync]Start resource sync.");
        MutableInt count = new MutableInt();
        if(executor == null)
        {
            executor = new ThreadPoolExecutor(MAX_CONCURRENT_SYNC_TASK_CNT, MAX_CONCURRENT_SYNC_TASK_CNT, 0L,
                    TimeUnit.MILLISECONDS,
                    new LinkedBlockingQueue<>(),
                    runnable -> new Thread(runnable, SYNC_RESOURCE_POOL + count.incrementAndGet()));
        }

        List<Collection<AnlyModelResource>> resourceRes = graph.breadthFirstResources(modelMap);
        LOGGER.warn("Resource sync sequence: {}", resourceRes);

        Collection<InvResType> allModels = resourceRes.stream().flatMap(Collection::stream)
                .map(AnlyModelResource::getResType).collect(Collectors.toList());
        Collection<InvResType> anlyMoldes = resourceList.stream().filter(res -> !allModels.contains(res))
                .collect(Collectors.toSet());

        try
        {
            // Held around registration so tasks that finish early cannot trigger
            // shutdownThreadPool and reinit before the remaining types are added; the finally
            // block always releases it.
            initSyncFlag.compareAndSet(false, true);
            doSyncTask(taskId, resourceRes);
            anlyMoldes.forEach(res -> sync(taskId, res));
            // Outstanding tasks raise resTypeSyncFlag so fullSync is refused until they drain.
            if(!curSyncMap.isEmpty())
            {
                resTypeSyncFlag.compareAndSet(false, true);
            }
        }
        finally
        {
            initSyncFlag.compareAndSet(true, false);
        }
        return "1000001";
    }

    private void doSyncTask(String taskId, List<Collection<AnlyModelResource>> resourceRes)
    {
        List<String> resTypeList = SyncTaskMgr.INSTANCE.getAllModels();
        List<String> collectFailedRes = new ArrayList<>();
        resourceRes.stream().flatMap(Collection::stream).map(AnlyModelResource::getResType).distinct()
                .forEach(resType ->  {
                    if(resType.getOwner().isAnlyModel())
                    {
                        if(resTypeList.contains(resType.getResType()))
                        {
                            SyncTaskMgr.INSTANCE.buildSyncTaskDetail(taskId, resType.getResType());
                        }
                        else
                        {
                            SyncTaskMgr.INSTANCE.buildSyncTaskDetail(taskId, StrUtil
                                    .formatName(resType.getOwner(), resType.getResType()));
                        }
                        // Failure flags only affect types that come later in the sequence than the
                        // collector whose request failed. Matching and the refreshed detail key
                        // both use the type's toString form.
                        if(collectFailedRes.contains(resType.toString())){
                            LOGGER.info("sync resType failed, resType: {}", resType);
                            SyncTaskMgr.INSTANCE.refreshSyncTaskDetail(taskId, resType.toString(),
                                    Constants.STATUS.FAIL.name(), 100, (System.currentTimeMillis()
                                            + SYN_RES_FAILED));
                            return;
                        }
                        ResSyncTaskInfo task = curSyncMap.get(resType);
                        if(task == null)
                        {
                            addInSyncMap(ResSyncTaskInfo.create(resType, taskId));
                            // Marking both entries false makes dependents wait in isReady until
                            // this type's own sync finishes.
                            dependInvMap.put(resType, false);
                            dependRelMap.put(new InvRelationType(resType.getOwner(), resType.getResType()), false);
                            // Non-analysis relations are collected now; analysis-owned relations
                            // become ready when their owning type finishes syncing.
                            graph.getDependRelations(resType).stream().filter(relType -> !relType.getOwner()
                                    .isAnlyModel()).forEach(relType -> startRelCollect(relType, true));
                        }
                        else
                        {
                            LOGGER.info("sync resType task exsited, taskId: {}", task.getTaskId());
                            SyncTaskMgr.INSTANCE.refreshSyncTaskDetail(taskId, resType.getResType(),
                                    Constants.STATUS.SUCCESS.name(), 100, (System.currentTimeMillis()
                                            + ": sync resType task exsited"));
                        }
                    }
                    else
                    {
                        Set<InvResType> colletorResType = graph.getPreOrderMap().get(resType);
                        if(CollectionUtils.isEmpty(colletorResType) && !startResCollect(resType, true))
                        {
                            String uniqueName = ModelMgrUtil.INSTANCE.getUniqueName(resType,true);
                            Collection<AnlyModelResource> resources = graph.getDependOnResources(resType, uniqueName);
                            // When the collector request is rejected, every type that depends on
                            // it is flagged so its sync is reported as failed instead of being
                            // registered.
                            resources.forEach(res -> collectFailedRes.add(res.getResType().toString()));
                        }
                    }
        });
    }

    /**
     * Returns the live flag rather than a copy, so a caller changing it alters the admission
     * checks in this class.
     */
    public AtomicBoolean getFullSyncFlag(){
        return  fullSyncFlag;
    }

    public AtomicBoolean getResTypeSyncFlag(){
        return  resTypeSyncFlag;
    }

    public AtomicBoolean getInitSyncFlag(){
        return  initSyncFlag;
    }
}
