/*
 * Keeps a registry of collector models grouped by owner, filled at startup from the AI and RSS
 * baselines plus a fixed list of relation names, and updated later from published collectors.json
 * files. A collect call turns a model into a SyncTask with a zip archive path, then either hands
 * it to the AI or RSS service, posts it over REST, or (for listed AI types in the t scene) queues
 * it for a single worker thread. Each dispatched task is recorded in results under a task uuid.
 * When a progress callback reports 100 for that uuid, full syncs update the path maps and notify
 * observers, and incremental syncs refresh their periodic task. The lock field keeps those
 * callbacks from interleaving with the worker's dispatch-and-register step.
 */
package com.huawei.nce.analyzer.inv.collector;

import com.alibaba.fastjson.JSON;
import com.google.common.base.Predicates;
import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.cloudsop.invidgenerator.sdk.IDGenerator;
import com.huawei.nce.analyzer.inv.collector.util.BaseLineFactory;
import com.huawei.nce.analyzer.inv.model.ColResTypeStatus;
import com.huawei.nce.analyzer.inv.model.ColTaskModel;
import com.huawei.nce.analyzer.inv.pub.IPubFileHandler;
import com.huawei.nce.analyzer.model.CollectorResult;
import com.huawei.nce.analyzer.model.ProgressMoudle;
import com.huawei.nce.analyzer.model.SyncTask;
import com.huawei.nce.anly.inv.cbb.InvModelSource;
import com.huawei.nce.anly.inv.cbb.InvRelationType;
import com.huawei.nce.anly.inv.cbb.InvResType;
import com.huawei.nce.anly.inv.cbb.model.CollectorModel;
import com.huawei.nce.anly.inv.cbb.model.Property;
import com.misara.cbb.common.domain.util.DomainInfoUtil;
import com.misara.cbb.common.resthelper.RestfulProxy;
import com.misara.cbb.common.util.JsonUtil;
import com.misara.cbb.sdk.util.CommonUtil;

import java.io.File;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.PostConstruct;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

/**
 * Spring bean that is also an Observable: observers receive a ColResTypeStatus for each finished
 * full sync and for each queued AI task that fails to dispatch.
 */
@Component
public class CollectorManager extends Observable implements IPubFileHandler {
    /**
     * logger
     */
    private static final Logger LOGGER = OssLogFactory.getLogger(CollectorManager.class);

    /**
     * 采集配置文件名
     */
    private static final String COLLECTOR_MODE = "collectors.json";

    /**
     * 扫描的url
     */
    private static final String NE_SCAN_URL = "/rest/resdiscoveryservice/v1/collectors/action/sync";

    /**
     * 转发AI类型网元线程池名称
     */
    private static final String TARNS_AI_THREAD_POOL = "Trans-AICollector-ThreadPool";

    /**
     * 任务队列的大小
     */
    private static final int QUEUE_SIZE = 30;

    /**
     * 睡眠时间（秒）
     */
    private static final int SLEEP_TIME = 3;

    /**
     * Scene name that, when present in the current scenes, creates the single-thread executor and
     * routes the types in singleThreadProcessResTypes through the queue.
     */
    private static final String T_SCENE = "t";

    /**
     * Shared by updateColTaskProgress and the queue worker, so a progress callback waits while the
     * worker is still starting a task and storing its uuid in results.
     */
    private final Object lock = new Object();

    /**
     * 采集的model来源：当前的值包括rss、ai、scan
     */
    private final Map<String, Map<String, CollectorModel>> models = Maps.newConcurrentMap();

    /**
     * 进行中的采集任务信息表，key为采集任务uuid，value为对应的采集任务信息
     */
    private final Map<String, Set<ColTaskModel>> results = Maps.newConcurrentMap();

    /**
     * 全量同步资源元模型的hfs地址映射表，key为资源类型，value为全量属性同步数据的oss定位信息
     */
    private final Map<InvResType, String> resHfsPathMap = Maps.newConcurrentMap();

    /**
     * 全量同步关系元模型的hfs地址映射表，key为关系类型，value为全量属性同步数据的oss定位信息
     */
    private final Map<InvRelationType, String> relHfsPathMap = Maps.newConcurrentMap();

    /**
     * AI类型网元的采集任务队列
     */
    private final BlockingQueue<SyncTask> queue = new LinkedBlockingQueue<>(QUEUE_SIZE);

    /**
     * 线程池的定义
     */
    private volatile ExecutorService executor;

    /**
     * 当前的部署场景信息
     */
    private Set<String> currentScenes;

    /**
     * AI resource types that, in the t scene, are queued and handled one at a time instead of
     * being dispatched at once; assigned in init.
     */
    private List<String> singleThreadProcessResTypes;

    /**
     * 获取models值
     *
     * @param owner 各个模型的owner
     * @return 返回具体的模型
     */
    public Map<String, CollectorModel> getCollectorModelByOwner(String owner) {
        // Returns null for an unknown owner; otherwise it returns the inner map itself, so callers
        // see later updates from updateCollector.
        return models.get(owner);
    }

    /**
     * 获取资源
     *
     * @param resType 对应的模型
     * @return hfspath
     */
    public String getResHfsPath(InvResType resType) {
        // Filled only by updateColTaskProgress when a full sync of this resource type reaches
        // progress 100, so this returns null before the first completed full sync.
        return resHfsPathMap.get(resType);
    }

    /**
     * 获取关系模型
     *
     * @param resType 对应的模型
     * @return hfspath
     */
    public String getRelHfsPath(InvRelationType resType) {
        // Filled only when a full sync of the relation type completes, so this returns null before
        // then.
        return relHfsPathMap.get(resType);
    }

    /**
     * 初始化model信息
     */
    @PostConstruct
    public void init() {
        // Every AI baseline resource type is registered as a resource model under owner AI, with
        // its baseline property list.
        Map<String, List<Property>> aIResBaseLine = BaseLineFactory.getInstance().getReader().getResMap();
        aIResBaseLine.forEach((k, v) -> {
            CollectorModel rs = new CollectorModel(InvModelSource.AI.name(), k, true, v);
            buildModels(k, rs, InvModelSource.AI.name());
        });
        // RSS baseline resource types are registered the same way under owner RSS.
        Map<String, List<Property>> rSSResBaseLine = BaseLineFactory.getInstance().getCommonInvReader().getResMap();
        rSSResBaseLine.forEach((k, v) -> {
            CollectorModel rs = new CollectorModel(InvModelSource.RSS.name(), k, true, v);
            buildModels(k, rs, InvModelSource.RSS.name());
        });
        // These relation names are registered under RSS as non-resource models, so doCollect finds
        // them and builds rel_ archive paths for them.
        String relationStr = "NeLocatedInSubnet,FcDecomposeToNodeXCs,FcCarriedOnLinks,LinkPort,NodeCrossConnectionUsesLTP,TrailUsesLTP,LtpCarriedOnLtp,NCDHasNEs,FcCarriedOnFcs,OneHasNes,NeHasCards,SubnetLocatedInNe";
        List<String> relation = Arrays.asList(relationStr.split(","));
        relation.forEach(k -> {
            CollectorModel rs = new CollectorModel(InvModelSource.RSS.name(), k, false);
            buildModels(k, rs, InvModelSource.RSS.name());
        });
        singleThreadProcessResTypes =
                Arrays.asList("IFPort", "LAG", "Laser", "NativeETHELan", "PLAPG", "RadioLink", "RadioLinkPG", "XPICPG",
                        "MIMOPG", "TestID");

        // doCollect reads this set, so routing decisions depend on init having run first.
        currentScenes = DomainInfoUtil.getCurrentScenes();
        if (currentScenes.contains(T_SCENE)) {
            if (executor == null) {
                // One worker thread with an unbounded work queue; the consumer loop submitted
                // below occupies that thread for as long as it runs.
                executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(),
                        runnable -> new Thread(runnable, TARNS_AI_THREAD_POOL));
            }
            // The t scene is the only case in which a consumer is started, and therefore the only
            // case in which doCollect puts tasks on the queue.
            startConsumeTask();
        }
    }

    /**
     * collector model 信息依赖于各个owner进行创建
     *
     * @param resType 类型
     * @param model   采集对象
     * @param owner   类型
     */
    private void buildModels(String resType, CollectorModel model, String owner) {
        // The first model of an owner creates a plain HashMap and later ones are added to it; this
        // method is called only from init.
        if (!models.containsKey(owner)) {
            Map<String, CollectorModel> map = new HashMap<>();
            map.put(resType, model);
            models.put(owner, map);
        } else {
            models.get(owner).put(resType, model);
        }
    }

    /***
     * 指定元模型的全量或者增量采集
     * @param resType ：指定元模型
     * @param fullSync：全量或者增量同步标志，true-全量，false-增量
     * @throws ServiceException 服务异常
     */
    public void collect(InvResType resType, boolean fullSync) throws ServiceException {
        String owner = resType.getOwner().toString();
        String resTypeName = resType.getResType();
        String syncType;
        // These two strings are the values that updateColTaskProgress and the queue worker compare
        // against to choose full or incremental handling.
        if (fullSync) {
            syncType = "full_sync";
        } else {
            syncType = "incr_sync";
        }
        // Resource entry point: isRes is true and reCollect is always true.
        doCollect(resTypeName, owner, syncType, true, true);
    }

    /***
     * 指定元模型的全量或者增量采集
     * @param relType ：指定元模型
     * @param fullSync：全量或者增量同步标志，true-全量，false-增量
     * @throws ServiceException 服务异常
     */
    public void collect(InvRelationType relType, boolean fullSync) throws ServiceException {
        String owner = relType.getOwner().toString();
        String relationName = relType.getRelationName();
        String syncType;
        if (fullSync) {
            syncType = "full_sync";
        } else {
            syncType = "incr_sync";
        }
        // Relation entry point: isRes is false, so the archive name gets the rel_ prefix.
        doCollect(relationName, owner, syncType, false, true);
    }

    /***
     * 指定元模型的全量或者增量采集
     * @param syncTask ：采集的任务
     * @throws ServiceException 服务异常
     */
    public void collect(SyncTask syncTask) throws ServiceException {
        String owner = syncTask.getOwner();
        String resType = syncTask.getSyncResType();
        String syncType = syncTask.getSyncType();
        boolean reCollect = syncTask.getReCollect();
        // A null or empty resource type makes this call do nothing, with no log and no exception.
        if (null != resType && !resType.isEmpty()) {
            // Resource or relation is decided by the registered model's isRes flag; unlike the
            // typed overloads, reCollect is taken from the incoming task.
            CollectorModel model = models.get(owner).get(resType);
            if (null == model) {
                LOGGER.error("The model of the resType {} is not exist, pls check it.", resType);
                return;
            }
            if (model.getIsRes()) {
                doCollect(resType, owner, syncType, true, reCollect);
            } else {
                doCollect(resType, owner, syncType, false, reCollect);
            }
        }
    }

    /**
     * 发送采集型号
     *
     * @param modelName 采集模型
     * @param owner     拥有者
     * @param syncType  同步类型
     * @param isRes     是否为资源模型，false表示关系模型
     * @param reCollect 是否重新收集
     * @throws ServiceException 服务异常
     */
    private void doCollect(String modelName, String owner, String syncType, boolean isRes, boolean reCollect)
            throws ServiceException {
        // An owner with no registered models fails with a ServiceException before any task is
        // built.
        if (!Optional.ofNullable(models.get(owner)).isPresent()) {
            throw new ServiceException("collector model not existed, owner: {}, model :{}", owner, modelName);
        }
        CollectorModel model = models.get(owner).get(modelName);
        if (null != model) {
            SyncTask task = new SyncTask();
            task.setOwner(model.getOwner());
            task.setSyncResType(modelName);
            task.setReCollect(reCollect);
            task.setSyncType(syncType);
            // Example with '/' as the separator: owner AI and model LAG give
            // analyzer/inv/AI/LAG/inv_LAG.zip; owner RSS and relation NeHasCards give
            // analyzer/inv/RSS/NeHasCards/rel_NeHasCards.zip.
            String concat = "analyzer/inv".concat(File.separator).concat(owner).concat(File.separator)
                    .concat(modelName).concat(File.separator);
            if (isRes) {
                task.setHfsPath(concat.concat("inv_").concat(modelName).concat(".zip"));
            } else {
                task.setHfsPath(concat.concat("rel_").concat(modelName).concat(".zip"));
            }
            // Queued only when the model owner is AI, the t scene is active and the type is
            // listed; queue.add throws IllegalStateException once 30 tasks are waiting.
            if (task.getOwner().equals(InvModelSource.AI.name()) && currentScenes.contains(T_SCENE)
                    && singleThreadProcessResTypes.contains(task.getSyncResType())) {
                LOGGER.info("add task:{}  in queue:{}", JsonUtil.toJson(task));
                queue.add(task);
            } else {
                dispatchCollectorImmdly(task, model);
            }
        } else {
            throw new ServiceException("collector model not existed, owner: {}, model :{}", owner, modelName);
        }
    }

    /**
     * 按采集来源直接转发采集任务
     *
     * @param newTask        采集任务
     * @param collectorModel 采集模型
     * @throws ServiceException 服务异常
     */
    private void dispatchCollectorImmdly(SyncTask newTask, CollectorModel collectorModel) throws ServiceException {
        LOGGER.warn("dispatch collector: {}, task :{}", collectorModel.getOwner(), JsonUtil.toJson(newTask));
        String owner = newTask.getOwner();
        CollectorResult result;
        // AI and RSS tasks use this locally generated uuid; for other owners the uuid comes back
        // in the remote response instead.
        String taskUuid = IDGenerator.getInstance().createID();
        // ai network element
        if (owner.equals(InvModelSource.AI.name())) {
            // The task is recorded before the service starts, so the entry is already in results
            // whenever progress for this uuid is reported.
            addTaskResult(taskUuid, newTask, collectorModel);
            result = AICollectorService.getINSTANCE().startCollectorTask(newTask, taskUuid);
            // inventory's network element
        } else if (owner.equals(InvModelSource.RSS.name())) {
            addTaskResult(taskUuid, newTask, collectorModel);
            result = RSSCollectorService.getINSTANCE().startCollectorTask(newTask, taskUuid);
        } else {
            // SCAN models post to the fixed discovery URL, and every other owner posts to the
            // syncUrl read from collectors.json.
            if (collectorModel.getOwner().equals(InvModelSource.SCAN.name())) {
                result = startCollectorTask(newTask, NE_SCAN_URL);
            } else {
                result = startCollectorTask(newTask, collectorModel.getSyncUrl());
            }
            // Only this REST branch checks for a null result; a missing uuid inside a non-null
            // result is rejected by addTaskResult.
            if (result == null) {
                LOGGER.error("found exception, collector task error");
                throw new ServiceException("result is null");
            }
            addTaskResult(result.getTaskUuid(), newTask, collectorModel);
        }
        LOGGER.info("collector result: {}", JsonUtil.toJson(result));
    }

    /**
     * One uuid can hold several ColTaskModel entries; all of them are processed together, and then
     * removed, when that uuid reaches progress 100.
     */
    private void addTaskResult(String key, SyncTask newTask, CollectorModel collectorModel) throws ServiceException {
        if (key == null || key.isEmpty()) {
            LOGGER.error("found exception, collector task error");
            throw new ServiceException("task uuid is null");
        }
        results.computeIfAbsent(key, k -> new HashSet<>())
                .add(new ColTaskModel(newTask.getSyncType(), newTask.getHfsPath(), newTask.getReCollect(),
                        collectorModel));
    }

    /**
     * 各类型的采集型号，都通过该进行转发
     *
     * @param newTask 新的采集任务
     * @param syncUrl url地址
     * @return 采集结果
     * @throws ServiceException 服务异常
     */
    public CollectorResult startCollectorTask(SyncTask newTask, String syncUrl) throws ServiceException {
        // Sends the task as JSON in a POST body; the response body is parsed into a
        // CollectorResult whose taskUuid becomes the key in results.
        LOGGER.info("collector task detail: {}, syncUrl: {}", JsonUtil.toJson(newTask), syncUrl);
        RestfulParametes restfulParametes = new RestfulParametes();
        restfulParametes.putHttpContextHeader("Content-Type", "application/json;charset=UTF-8");
        restfulParametes.setRawData(JsonUtil.toJson(newTask));
        RestfulResponse response = RestfulProxy.post(syncUrl, restfulParametes);
        CommonUtil.checkResponse(response);
        LOGGER.info("collector task result: {}", JSON.toJSONString(response));
        return JsonUtil.fromJson(response.getResponseContent(), CollectorResult.class);
    }

    /**
     * 解析各类型的元模型
     *
     * @param fileMap 文件map
     */
    @Override
    public void execute(Map<String, String> fileMap) {
        // Only file keys matching collectors.json are processed, and each key is used as a file
        // path; the name is used as a regular expression, so its dots match any character.
        Collection<String> collectorFiles = filterFiles(fileMap.keySet(), COLLECTOR_MODE);
        if (!collectorFiles.isEmpty()) {
            collectorFiles.forEach(this::updateCollector);
        }
    }

    /**
     * 读取配置的各类型的CollectorModel
     *
     * @param collectorFile collectors信息
     */
    private void updateCollector(String collectorFile) {
        // The whole file is read as one JSON list; any parse failure is logged and the file is
        // skipped, leaving the existing models unchanged.
        File file = new File(collectorFile);
        List collectorModels;
        try {
            collectorModels = JsonUtil.fromFile(file, List.class);
        } catch (Throwable e) {
            LOGGER.error("Fail to parse {}({}), the reason is {}", COLLECTOR_MODE, collectorFile, e.getMessage());
            return;
        }
        // Records that are not JSON objects, or that have no property list, are skipped without
        // affecting the other records.
        for (Object record : collectorModels) {
            if (!(record instanceof Map)) {
                continue;
            }
            Map<?, ?> modelMap = (Map<?, ?>) record;
            // String.valueOf turns a missing key into the text "null", so a record without an
            // owner is registered under the owner "null".
            String owner = String.valueOf(modelMap.get("owner"));
            String resType = String.valueOf(modelMap.get("resType"));
            List<?> propertyList = (List<?>) modelMap.get("property");
            if (propertyList == null) {
                LOGGER.error("The entry {} in {} has no property list, skip it.", resType, collectorFile);
                continue;
            }
            List<Property> properties = Lists.newArrayList();
            for (Object property : propertyList) {
                // Each property entry must be a JSON object; any other entry throws
                // ClassCastException, which is not caught here and stops the remaining records of
                // the file.
                Map<?, ?> propertyMap = (Map<?, ?>) property;
                String name = String.valueOf(propertyMap.get("name"));
                String type = String.valueOf(propertyMap.get("type"));
                String version = String.valueOf(propertyMap.get("version"));
                List<String> versions = Lists.newArrayList();
                // A version such as "V1,V2" becomes the list [V1, V2].
                if (!StringUtils.isEmpty(version)) {
                    versions = Arrays.asList(version.split(","));
                }
                String description = String.valueOf(propertyMap.get("description"));
                String group = String.valueOf(propertyMap.get("group"));
                Property propertyInfo = new Property(name, type, versions, description, group);
                properties.add(propertyInfo);
            }
            CollectorModel model = new CollectorModel();
            String syncUrl = String.valueOf(modelMap.get("syncUrl"));
            // isRes is true only for the text true (case ignored); a missing or other value makes
            // the entry a relation model.
            boolean isRes = Boolean.parseBoolean(String.valueOf(modelMap.get("isRes")));
            model.setOwner(owner);
            model.setResType(resType);
            model.setIsRes(isRes);
            model.setSyncUrl(syncUrl);
            model.setProperties(properties);
            // New owners get a concurrent map, while existing owners keep their current map; an
            // entry with the same resType replaces the earlier model, including one loaded from a
            // baseline.
            Map<String, CollectorModel> colMap = models.computeIfAbsent(owner, k -> Maps.newConcurrentMap());
            colMap.put(resType, model);
        }
    }

    /**
     * 过滤集合中的元素，获取包含指定字符串的元素，按照pub方式
     *
     * @param fileList 需过滤的集合
     * @param pubMode  具体模式
     * @return 返回所有满足指定条件的集合
     */
    private Collection<String> filterFiles(Collection<String> fileList, String pubMode) {
        // Guava returns a live filtered view of the key set, not a copy.
        return Collections2.filter(fileList, Predicates.containsPattern(pubMode));
    }

    /**
     * 更新数据采集任务进度
     *
     * @param request 数据采集的状态模型
     */
    public void updateColTaskProgress(ProgressMoudle request) {
        // Held for the whole update, so it cannot run while the queue worker is still registering
        // a new task.
        synchronized (lock) {
            // The task counts as successful only when the error code is 1001.
            boolean collectResult = request.getErrcode() == 1001;
            // Any progress value below 100 is ignored and the task stays in results.
            if (100 == request.getProgress()) {
                String taskUuid = request.getTaskUuid();
                LOGGER.info("collector task: {} finish, is collect success: {}", taskUuid, collectResult);
                // An unknown uuid, or one already removed by an earlier 100 callback, finds no
                // entry, so the update does nothing.
                Set<ColTaskModel> colTaskModels = results.get(taskUuid);
                if (!CollectionUtils.isEmpty(colTaskModels)) {
                    // notifyObservers clears the changed flag, which is why setChanged is called
                    // again before each notification below.
                    setChanged();
                    colTaskModels.stream().filter(task -> "full_sync".equals(task.getSyncType())).forEach(
                            task -> {
                                CollectorModel model = task.getModel();
                                if (model.getIsRes()) {
                                    // The archive path is stored even when the error code is not
                                    // 1001; only the ColResTypeStatus carries the success flag.
                                    resHfsPathMap.put(new InvResType(model.getOwner(), model.getResType()),
                                            task.getHfsPath());
                                    setChanged();
                                    notifyObservers(new ColResTypeStatus(
                                            new InvResType(model.getOwner(), model.getResType()), collectResult,
                                            task.getSyncType()));
                                } else {
                                    relHfsPathMap.put(new InvRelationType(model.getOwner(), model.getResType()),
                                            task.getHfsPath());
                                    setChanged();
                                    notifyObservers(new ColResTypeStatus(
                                            new InvRelationType(model.getOwner(), model.getResType()), collectResult,
                                            task.getSyncType()));
                                }
                                LOGGER.info("notify observers success.");
                            });
                    // Incremental tasks pass the raw error code, as text, to SyncTaskMgr to
                    // refresh their periodic sync.
                    colTaskModels.stream().filter(task -> "incr_sync".equals(task.getSyncType()))
                            .forEach(
                                    task -> SyncTaskMgr.INSTANCE.refreshPeriodSyncTaskByCollectorModel(task, String.valueOf(request
                                            .getErrcode())));
                    // Removing the uuid last is what ends the queue worker's polling loop for that
                    // task.
                    results.remove(taskUuid);
                }
            }
        }
    }

    /**
     * 开启消费任务，处理AI采集型号
     */
    private void startConsumeTask() {
        // Each pass sets the flag to false and then back to true before the loop condition is
        // checked again, so the loop keeps running in the shown code.
        AtomicBoolean dispatchFlag = new AtomicBoolean(true);
        executor.execute(() -> {
            Thread.currentThread().setName("ai-collector-thread");
            while (dispatchFlag.get()) {
                dispatchFlag.set(false);
                // Blocks until a task is queued; if the wait is interrupted, the result is empty
                // and the loop simply takes another pass.
                Optional<SyncTask> task = getCollectorTask();
                if (task.isPresent()) {
                    SyncTask collectorTask = task.get();
                    try {
                        CollectorResult result;
                        // Dispatch and registration happen under the lock, so a progress callback
                        // for the new uuid waits until the entry exists.
                        synchronized (lock) {
                            result = AICollectorService.getINSTANCE().startCollectorTask(
                                    collectorTask, IDGenerator.getInstance().createID());
                            // A missing result or uuid is turned into a ServiceException and
                            // handled by the failure path below.
                            if (result == null || result.getTaskUuid() == null) {
                                throw new ServiceException("result or task uuid is null");
                            }
                            LOGGER.info("collector task: {}, collector result: {}", JsonUtil.toJson(collectorTask),
                                    JsonUtil.toJson(result));
                            // The entry is stored under the uuid returned by the service, and the
                            // model is looked up again from models by owner and type.
                            results.computeIfAbsent(result.getTaskUuid(), k -> new HashSet<>())
                                    .add(new ColTaskModel(collectorTask.getSyncType(), collectorTask.getHfsPath(),
                                            collectorTask.getReCollect(),
                                            models.get(collectorTask.getOwner()).get(collectorTask.getSyncResType())));
                        }
                        // wait until the progress callback has removed the task
                        do {
                            try {
                                // Polls every 3 seconds, so the next queued task is not dispatched
                                // until the callback removes this uuid; an interrupt is only
                                // logged and polling continues.
                                TimeUnit.SECONDS.sleep(SLEEP_TIME);
                            } catch (InterruptedException ie) {
                                LOGGER.info("sleep was interrupted");
                            }
                        } while (results.containsKey(result.getTaskUuid()));
                    } catch (ServiceException | RuntimeException e) {
                        // Observers get a failure status for the type, and incremental tasks also
                        // refresh their periodic sync with error code 1002, matching what a failed
                        // callback would pass.
                        LOGGER.error("collector task failed: {}", e);
                        String syncType = collectorTask.getSyncType();
                        setChanged();
                        notifyObservers(new ColResTypeStatus(
                                new InvResType(collectorTask.getOwner(), collectorTask.getSyncResType()),
                                false, collectorTask.getSyncType()));
                        if (syncType.equals("incr_sync")) {
                            SyncTaskMgr.INSTANCE.refreshPeriodSyncTaskByCollectorModel(
                                    new ColTaskModel(collectorTask.getSyncType(), collectorTask.getHfsPath(),
                                            collectorTask
                                                    .getReCollect(), models.get(collectorTask.getOwner())
                                    .get(collectorTask.getSyncResType())), String.valueOf(1002));
                        }
                    } finally {
                        dispatchFlag.set(true);
                    }
                }
                dispatchFlag.set(true);
            }
        });
    }

    /**
     * 获取采集任务
     *
     * @return SyncTask
     */
    private Optional<SyncTask> getCollectorTask() {
        try {
            // take blocks the worker thread until a task is available.
            return Optional.of(queue.take());
        } catch (InterruptedException e) {
            LOGGER.error("failed to get collector task from queue.");
        }
        return Optional.empty();
    }
}
