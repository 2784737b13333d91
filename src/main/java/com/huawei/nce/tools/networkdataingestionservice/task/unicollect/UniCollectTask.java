/*
 * Dispatches one collect task to the UniCollector data source. run() first checks that the task
 * has collect items, then either pages the NE ids that still have waiting items in slices of 1000
 * or dispatches once. Dispatching asks the splitter from InstanceFactory for subtasks, syncs
 * protocol parameters, queries inventory for each subtask's NEs, deletes task items of NEs that
 * inventory did not return, and creates a collection instance. The request is built from the first
 * item's data source settings, the task's stored resource content and per-item parameters. Each
 * attempt that returns or throws a caught checked exception inserts a WAITING task-to-datasource
 * row holding the instance id, error code or -1.
 */
package com.huawei.nce.tools.networkdataingestionservice.task.unicollect;

import com.google.common.collect.Lists;
import com.huawei.bsp.biz.util.JsonUtil;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.tools.networkdataingestionservice.collector.CollectInstanceSupport;
import com.huawei.nce.tools.networkdataingestionservice.dao.CollectTaskDao;
import com.huawei.nce.tools.networkdataingestionservice.dao.DaoHelper;
import com.huawei.nce.tools.networkdataingestionservice.dao.mapper.CollectItemParamMapper;
import com.huawei.nce.tools.networkdataingestionservice.dao.mapper.CollectTask2DatasourceMapper;
import com.huawei.nce.tools.networkdataingestionservice.dao.mapper.CollectTaskItemMapper;
import com.huawei.nce.tools.networkdataingestionservice.datamodel.DataSourceParam;
import com.huawei.nce.tools.networkdataingestionservice.datamodel.EnumDataSourceParam;
import com.huawei.nce.tools.networkdataingestionservice.entity.DataSourceInstanceInfo;
import com.huawei.nce.tools.networkdataingestionservice.entity.EnumDatasourceType;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.CollectTask2DatasourcePO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.CollectTaskPO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.item.CollectItemExtendPO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.item.CollectItemParamExtendPO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.template.TemplateItemTypeEnum;
import com.huawei.nce.tools.networkdataingestionservice.model.BuildInstanceParam;
import com.huawei.nce.tools.networkdataingestionservice.model.CollectMetric;
import com.huawei.nce.tools.networkdataingestionservice.model.CollectPlugin;
import com.huawei.nce.tools.networkdataingestionservice.model.CollectStatusEnum;
import com.huawei.nce.tools.networkdataingestionservice.model.CollectionOperResult;
import com.huawei.nce.tools.networkdataingestionservice.model.FileTransParam;
import com.huawei.nce.tools.networkdataingestionservice.model.NeBaseInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.PipelineConfig;
import com.huawei.nce.tools.networkdataingestionservice.model.PipelineConfigInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.PluginConfig;
import com.huawei.nce.tools.networkdataingestionservice.service.OpsNeBaseService;
import com.huawei.nce.tools.networkdataingestionservice.task.CollectSubTaskInfo;
import com.huawei.nce.tools.networkdataingestionservice.util.FileUpDownLoader;
import com.huawei.nce.tools.networkdataingestionservice.util.InventoryUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.SpringBeanUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.UuidUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.collection.CollectionUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.hfs.IngestionHfsUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.json.JacksonUtils;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.dao.DataAccessException;

public class UniCollectTask implements Runnable {
    /**
     * Static and concurrent because every task instance shares it and it may be touched from
     * several threads; entries are keyed by task id, as removeDispatchStatus shows.
     */
    public static final Map<String, String> DISPATCH_STATUS = new ConcurrentHashMap<>();
    private static final Logger LOGGER = NICLogFactory.getLogger(UniCollectTask.class);

    /**
     * NE ids that deleteNotExistNeInfo never deletes, even when inventory does not return them.
     */
    private static final List<String> VIRTUAL_NES = Arrays.asList(
            "pms-collector-virtual-ne-id",
            "AF111111-1111-1111-1111-111111111111");

    private final CollectSubTaskInfo collectSubTaskInfo;

    private final String appName;

    private final OpsNeBaseService opsNeBaseService;

    /**
     * OpsNeBaseService is looked up in the Spring context at construction, so the context must be
     * ready before a task is created. appName may be null or empty, in which case
     * constructBuildInstanceParam falls back to the APP_NAME in the data source param.
     */
    public UniCollectTask(final CollectSubTaskInfo collectSubTaskInfo) {
        this.collectSubTaskInfo = collectSubTaskInfo;
        appName = collectSubTaskInfo.getAppName();
        opsNeBaseService = SpringBeanUtil.getInstance().getBean(OpsNeBaseService.class);
    }

    @Override
    public void run() {
        // A null or empty item map ends the run with nothing dispatched and nothing recorded.
        if (MapUtils.isEmpty(collectSubTaskInfo.getCollectItemPOMap())) {
            LOGGER.error("UniCollect task has no collect item, collect taskId:{}", collectSubTaskInfo.getTaskId());
            return;
        }
        LOGGER.info("UniCollect start task {} , createTime: {}, isPeriod:{}", collectSubTaskInfo.getTaskId(),
                collectSubTaskInfo.getCreateTime(), collectSubTaskInfo.isPeriodic());
        String taskType = collectSubTaskInfo.isPeriodic() ? TemplateItemTypeEnum.PERIOD.name() : TemplateItemTypeEnum.ONCE.name();
        LOGGER.info("{} collect task dispatch", taskType);
        try {
            // For continuation splitting the NE list comes from the database rather than from the
            // task: only NEs with waiting items for this priority and data source type are used,
            // cut into slices of at most 1000. For example, 2500 ids give slices of 1000, 1000 and
            // 500.
            if (collectSubTaskInfo.isContinueTaskSpliter()) {
                List<String> neIds = DaoHelper.getInstance().getMapper(CollectTaskItemMapper.class)
                        .selectNeIdsHasWaitingItems(collectSubTaskInfo.getTaskId(),
                                collectSubTaskInfo.getItemPriority().name(), collectSubTaskInfo.getDataSourceType().name());
                List<List<String>> splitNeids = Lists.partition(neIds, 1000);
                splitNeids.forEach(neids -> {
                    // This overwrites the NE list on the shared collectSubTaskInfo, so the
                    // splitter and dispatchSubTasks see only the current slice; the slices are
                    // handled one after another.
                    collectSubTaskInfo.setNeUuidList(neids);
                    dispatchSubTasks();
                });

            } else {
                dispatchSubTasks();
            }
        } catch (DataAccessException e) {
            // The failure is only logged, so any slices and subtasks after it are skipped and the
            // end-of-task log still runs; other runtime exceptions leave run() uncaught.
            LOGGER.error("UniCollect start task database access error,taskId: {}", collectSubTaskInfo.getTaskId(), e);
        }
        LOGGER.info("UniCollect end task {}", collectSubTaskInfo.getTaskId());
    }

    private void dispatchSubTasks() {
        // The splitter is picked from the parent task's priority and continuation flag; each
        // subtask it returns carries its own NE list and item map.
        List<CollectSubTaskInfo> subTasks = InstanceFactory.getInstance().getSplitter(collectSubTaskInfo).splitExecutedSubTask(collectSubTaskInfo);
        subTasks.forEach(subTask -> {
            // 同步协议参数
            opsNeBaseService.taskValidNeAndSyncProtocolParam(subTask.getNeUuidList());
            // Inventory is queried with the parent task's user id. The result may be shorter than
            // the requested NE list, and only the NEs it returns are dispatched.
            List<NeBaseInfo> resourceNeInfos = InventoryUtil.queryResources(collectSubTaskInfo.getUserId(), subTask.getNeUuidList());
            // Task items for vanished NEs are deleted before dispatching, so they are not left
            // waiting.
            deleteNotExistNeInfo(resourceNeInfos, subTask.getNeUuidList(), collectSubTaskInfo.getTaskId());
            List<String> collectItems = new ArrayList<>(subTask.getCollectItemPOMap().keySet());
            // The item type, PERIOD or ONCE, comes from the parent task and is stored in every
            // instance record.
            dispatchCollectInstance(collectItems, resourceNeInfos,
                    collectSubTaskInfo.isPeriodic() ? TemplateItemTypeEnum.PERIOD.name() : TemplateItemTypeEnum.ONCE.name());
        });
    }

    /**
     * Deletes this task's items for NEs that inventory did not return, but only when the two lists
     * differ in size and inventory returned at least one NE. An empty inventory result deletes
     * nothing, and virtual NEs are always kept. Example: requested [A, B, C] with inventory
     * returning [A] gives a delete list of [B, C].
     */
    private void deleteNotExistNeInfo(List<NeBaseInfo> resourceNeInfos, List<String> neUuidList, String taskId) {
        if (resourceNeInfos.size() != neUuidList.size() && !CollectionUtil.isEmpty(resourceNeInfos)) {
            List<String> resourceNeList = new ArrayList<>();
            for (NeBaseInfo resourceNeInfo : resourceNeInfos) {
                resourceNeList.add(resourceNeInfo.getUuid());
            }
            List<String> neDeleteList = new ArrayList<>();
            for (String neUuid : neUuidList) {
                if (!VIRTUAL_NES.contains(neUuid)
                        && !resourceNeList.contains(neUuid)) {
                    neDeleteList.add(neUuid);
                }
            }
            DaoHelper.getInstance().getMapper(CollectTaskItemMapper.class)
                .deleteByTaskIdAndNeUuids(taskId, neDeleteList);
        }
    }

    /**
     * Creates one collection instance for the item group across the given NEs, then records the
     * instance id on success or the returned error code on failure. If building or creating throws
     * ServiceException or a reflection exception, it records -1 instead.
     */
    private void dispatchCollectInstance(List<String> collectItems, List<NeBaseInfo> neInfoSubList, String itemType) {
        // These uuids come from the inventory result, so they cover only the NEs that inventory
        // returned.
        List<String> neUuidList = neInfoSubList.stream().map(NeBaseInfo::getUuid).collect(Collectors.toList());
        try {
            BuildInstanceParam buildInstanceParam = constructBuildInstanceParam(collectItems);
            CollectionOperResult collectionOperResult = CollectInstanceSupport.createCollectInstance(buildInstanceParam, neInfoSubList);
            LOGGER.info("dispatch collectItem:{}, instanceId:{}, ErrorCode:{}, perNeUuids:{}", collectItems.toString(),
                    collectionOperResult.getInstanceId(), collectionOperResult.getErrorCode(), neUuidList.toString());
            if (collectionOperResult.getStatus()) {
                recordInstanceInfo(collectionOperResult.getInstanceId(), collectItems, neUuidList, itemType);
            } else {
                recordInstanceInfo(collectionOperResult.getErrorCode(), collectItems, neUuidList, itemType);
            }
        } catch (ServiceException | InvocationTargetException | IllegalAccessException e) {
            recordInstanceInfo(String.valueOf(-1), collectItems, neUuidList, itemType);
            LOGGER.error("there are service exception in unicollector: {}", e.getMessage());
        }

    }

    /**
     * The first item of the group supplies the data source param, collect interval and scene for
     * the whole group. A ServiceException is thrown when the data source JSON cannot be parsed or
     * the pipeline config cannot be built or serialized.
     */
    private BuildInstanceParam constructBuildInstanceParam(List<String> collectItemsGroup) throws ServiceException {
        CollectItemExtendPO collectItemPO = (CollectItemExtendPO) collectSubTaskInfo.getCollectItemPOMap().get(collectItemsGroup.get(0));
        DataSourceParam dataSourceParam = buildDataSourceParam(collectItemPO);
        Map<EnumDataSourceParam, String> paramMap = dataSourceParam.getParamMap();
        BuildInstanceParam instanceParam = new BuildInstanceParam();
        // A non-empty appName on the task wins over the data source's APP_NAME.
        instanceParam.setAppName(StringUtils.isNotEmpty(appName) ? appName : paramMap.get(EnumDataSourceParam.APP_NAME));
        instanceParam.setCollectInterval(collectItemPO.getCollectInterval());

        PluginConfig pluginConfig = new PluginConfig();
        CollectPlugin collectPlugin = new CollectPlugin();
        // Output goes through the HFS file output plugin, and the upload directory below is an HFS
        // path to match it.
        collectPlugin.setId("com.huawei.nce.unic.output.HFSFileOutput");
        pluginConfig.setOutputPlugin(collectPlugin);
        instanceParam.setPluginConfig(pluginConfig);

        //组装pipelineConfig
        String taskId = collectSubTaskInfo.getTaskId();
        Long taskCreatTime = collectSubTaskInfo.getCreateTime();
        FileTransParam ftpInfo = new FileTransParam();
        // The upload directory is derived from the first item's scene name.
        ftpInfo.setFtpUploadDir(FileUpDownLoader.getHfsPath(collectItemPO.getScene().name()));
        // The task row is read by uuid only for its resContent, and get(0) requires that the row
        // exists.
        List<CollectTaskPO> tasks = new CollectTaskDao().selectByUuid(taskId);
        String resContent = tasks.get(0).getResContent();
        PipelineConfigInfo pipelineConfigInfo = new PipelineConfigInfo(taskId, String.valueOf(taskCreatTime), new ArrayList<>(), ftpInfo);
        pipelineConfigInfo.setParams(buildItemParams(taskId, collectItemsGroup));

        PipelineConfig pipelineConfig = new PipelineConfig();
        try {
            // Both helpers fill pipelineConfigInfo, so they must run before it is marshalled into
            // the context string. An IOException anywhere in this block is rethrown as
            // ServiceException.
            IngestionHfsUtil.buildPipelineConfigInfo(taskId, resContent, pipelineConfigInfo, collectItemPO);
            IngestionHfsUtil.buildCollectItemsGroupInfo(taskId, collectItemsGroup, pipelineConfigInfo, collectItemPO);
            pipelineConfig.setContext(JsonUtil.marshal(pipelineConfigInfo));
        } catch (IOException e) {
            LOGGER.error("marshal pipelineConfigInfo param error！");
            throw new ServiceException(e);
        }
        instanceParam.setPipelineConfig(pipelineConfig);
        CollectMetric metric = new CollectMetric();
        metric.setResource(paramMap.get(EnumDataSourceParam.RESOURCE));
        //添加采集项组
        metric.getNames().addAll(collectItemsGroup);
        instanceParam.setCollectMetric(metric);
        return instanceParam;
    }


    /**
     * Groups parameter rows by collect item name, then serializes each item's name-to-value map to
     * JSON. For example, rows (ifStat, port, 1) and (ifStat, mode, fast) become the key ifStat
     * holding a JSON object with port and mode, in HashMap order. A repeated parameter name keeps
     * the last value. Items with no rows are absent, and an item whose map fails to serialize is
     * logged and left out.
     */
    private Map<String, String> buildItemParams(String taskId, List<String> collectItemsGroup) {
        List<CollectItemParamExtendPO> params = DaoHelper.getInstance().getMapper(CollectItemParamMapper.class)
                .selectItemParamRelationTask(taskId, collectItemsGroup);
        Map<String, Map<String, String>> itemParams = new HashMap<>();
        for (CollectItemParamExtendPO param : params) {
            Map<String, String> iParam = itemParams.get(param.getCollectItemName());
            if (iParam == null) {
                iParam = new HashMap<>();
                itemParams.put(param.getCollectItemName(), iParam);
            }
            iParam.put(param.getName(), param.getValue());
        }
        Map<String, String> paramStr = new HashMap<>();
        itemParams.keySet().forEach(name -> {
            try {
                paramStr.put(name, JacksonUtils.marshal(itemParams.get(name)));
            } catch (IOException e) {
                LOGGER.error("task {} marshal itemParams error！item: {}", taskId, name);
            }
        });
        return paramStr;
    }

    /**
     * A parse failure is logged and rethrown as ServiceException, which dispatchCollectInstance
     * turns into a -1 record.
     */
    private DataSourceParam buildDataSourceParam(CollectItemExtendPO collectItemPO) throws ServiceException {
        try {
            return JsonUtil.unMarshal(collectItemPO.getDataSourceParam(), DataSourceParam.class);
        } catch (IOException e) {
            LOGGER.error("fail to parse uni data source param for {}", collectItemPO.getItemName());
            throw new ServiceException(e);
        }
    }

    /**
     * Inserts one row per dispatch attempt, with status WAITING and the parent task's priority.
     * The instanceId argument may be a real instance id, an error code or -1, and it is stored
     * as-is in the ref info JSON. If that JSON cannot be built, the row is still inserted without
     * ref info.
     */
    private void recordInstanceInfo(String instanceId, List<String> collectItems, List<String> neUuidList, String itemType) {
        CollectTask2DatasourcePO collectTask2DatasourcePO = new CollectTask2DatasourcePO();
        collectTask2DatasourcePO.setCollectTaskUuid(collectSubTaskInfo.getTaskId());
        collectTask2DatasourcePO.setUuid(UuidUtil.get32BitUuid());
        collectTask2DatasourcePO.setDataSourceType(EnumDatasourceType.UNICOLLECTOR.name());
        collectTask2DatasourcePO.setStatus(CollectStatusEnum.WAITING);
        collectTask2DatasourcePO.setPriority(collectSubTaskInfo.getItemPriority());

        DataSourceInstanceInfo instanceInfo = new DataSourceInstanceInfo();
        instanceInfo.setInstanceId(instanceId);
        instanceInfo.setMetricGroupIds(collectItems);
        instanceInfo.setNeUuids(neUuidList);
        instanceInfo.setItemType(itemType);
        instanceInfo.setDatasourceType(EnumDatasourceType.UNICOLLECTOR);
        try {
            collectTask2DatasourcePO.setDataSourceRefInfo(JsonUtil.marshal(instanceInfo));
        } catch (IOException e) {
            LOGGER.error("failed to convert instance info to json, instance id={}, collect item={}", instanceId, collectItems.toString());
        }
        DaoHelper.getInstance().getMapper(CollectTask2DatasourceMapper.class).insert(collectTask2DatasourcePO);
    }

    public static void removeDispatchStatus(String taskId) {
        // Removing a task id that is not present changes nothing.
        DISPATCH_STATUS.remove(taskId);
    }

    public static Map<String, String> getDispatchStatus() {
        // Returns the live shared map rather than a copy, so changes made by callers are seen by
        // every task.
        return DISPATCH_STATUS;
    }

}
