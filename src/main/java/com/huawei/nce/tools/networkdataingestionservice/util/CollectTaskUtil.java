/*
 * Static helpers for collect tasks, with no mutable state beyond the logger. The sub-task builder
 * queries the task's pending collect items through the mapper obtained from DaoHelper. It then
 * groups those items by data source type and turns the group for the requested type into a
 * CollectSubTaskInfo. Other helpers map dispatch statuses to business statuses and detect
 * in-progress items. Several ask CollectTemplateUtil which data source types a task's templates
 * use, and two walk each template through CollectTemplateItemDao to gather metric group ids or
 * data source names. The last pair parses an item's data source reference JSON to decide whether a
 * post-collect item needs a stop request.
 */
package com.huawei.nce.tools.networkdataingestionservice.util;

import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.bsp.biz.util.JsonUtil;
import com.huawei.nce.tools.networkdataingestionservice.dao.CollectTaskDao;
import com.huawei.nce.tools.networkdataingestionservice.dao.CollectTemplateItemDao;
import com.huawei.nce.tools.networkdataingestionservice.dao.DaoHelper;
import com.huawei.nce.tools.networkdataingestionservice.dao.mapper.CollectTaskItemMapper;
import com.huawei.nce.tools.networkdataingestionservice.entity.DataSourceInstanceInfo;
import com.huawei.nce.tools.networkdataingestionservice.entity.EnumDatasourceType;
import com.huawei.nce.tools.networkdataingestionservice.entity.EnumPriority;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.CollectTaskItemPO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.CollectTaskPO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.CollectSceneEnum;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.item.CollectItemExtendPO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.item.CollectItemPO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.template.CollectTemplateItemPO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.template.TemplateItemTypeEnum;
import com.huawei.nce.tools.networkdataingestionservice.model.CollectStatusEnum;
import com.huawei.nce.tools.networkdataingestionservice.model.CollectStatusInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.SubTaskInfo;
import com.huawei.nce.tools.networkdataingestionservice.task.CollectSubTaskInfo;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;
import com.huawei.nce.tools.networkdataingestionservice.util.string.StringUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Holds only static methods; the private constructor prevents instances.
 */
public final class CollectTaskUtil {
    private static final Logger LOGGER = NICLogFactory.getLogger(CollectTaskUtil.class);

    private CollectTaskUtil() {
    }

    /**
     * 按照templateId聚合生成子任务和对应采集项
     *
     * @param subTaskInfo 子任务描述
     * @return key为datasource type, val为子任务信息
     */
    public static Map<EnumDatasourceType, CollectSubTaskInfo> groupSubTaskByTemplateIds(SubTaskInfo subTaskInfo) {
        // The result is built in two queries: first the uuids of items waiting for dispatch,
        // matched on task uuid, item type name, priority name and template ids; then the full item
        // rows for those uuids.
        CollectTaskPO collectTaskPO = subTaskInfo.getCollectTaskPO();
        TemplateItemTypeEnum itemTypeEnum = subTaskInfo.getItemTypeEnum();
        EnumPriority priority = subTaskInfo.getPriority();
        List<String> templateIds = subTaskInfo.getTemplateIds();
        // 提取templateIds对应的采集项信息
        List<String> collectItemUuids = DaoHelper.getInstance().getMapper(CollectTaskItemMapper.class)
                .selectCollectItemUuidsToBeDispatched(collectTaskPO.getUuid(),
                itemTypeEnum.name(),
                priority.name(),
                templateIds);
        // An empty result returns a new mutable empty map rather than null, so callers can iterate
        // it without a null check.
        if (CollectionUtil.isEmpty(collectItemUuids)) {
            LOGGER.warn("templateId:{} has no collect item, ciType:{}, preCheck:{}",
                    templateIds.toString(),
                    itemTypeEnum.name(),
                    priority.name());
            return new HashMap<>();
        }

        List<CollectItemExtendPO> collectItemFullInfoPOList = DaoHelper.getInstance()
                .getMapper(CollectTaskItemMapper.class)
                .selectCollectItemFullInfo(collectItemUuids);

        // Uuids may be found while their full rows are not; this case also ends with an empty map.
        if (CollectionUtil.isEmpty(collectItemFullInfoPOList)) {
            LOGGER.warn("task info with item type {} not exist for {}", itemTypeEnum.name(),
                    collectTaskPO.getUuid());
            return new HashMap<>();
        }

        // Sized to the number of data source types, the most keys the grouping below can produce.
        Map<EnumDatasourceType, CollectSubTaskInfo> collectSubTaskInfoMap =
                new HashMap<>(EnumDatasourceType.values().length);
        // 根据datasourceType分任务，同一个task可能存在多种datasourceType的template
        Map<EnumDatasourceType, List<CollectItemExtendPO>> dataItems = collectItemFullInfoPOList.stream()
                .collect(Collectors.groupingBy(CollectItemPO::getDataSourceType));
        // Only the group for this type is kept. So the returned map holds at most one entry, and a
        // null type here matches no group and yields an empty map.
        EnumDatasourceType datasourceType = subTaskInfo.getDatasourceType();
        for (Map.Entry<EnumDatasourceType, List<CollectItemExtendPO>> dataItem : dataItems.entrySet()) {
            EnumDatasourceType type = dataItem.getKey();
            // Items of other data source types are logged and dropped, not dispatched here.
            if (!type.equals(datasourceType)) {
                LOGGER.warn("The current data source does not support delivery. type: {}", type);
                continue;
            }
            List<CollectItemExtendPO> items = dataItems.get(type);
            // Items are keyed by item name; on a duplicate name the later item replaces the
            // earlier one. For example, two rows named "cpu" leave only the second in the map.
            CollectSubTaskInfo collectSubTaskInfo = CollectSubTaskInfo.builder()
                    .collectItemPOMap(items.stream()
                            .collect(Collectors.toMap(CollectItemPO::getItemName,
                                    Function.identity(),
                                    (prev, next) -> next)))
                    .neUuidList(new ArrayList<>())
                    .dataSourceType(type)
                    .build();
            // A sub-task is periodic only when the requested item type is PERIOD; every other item
            // type is treated as one-shot.
            collectSubTaskInfo.setPeriodic(itemTypeEnum == TemplateItemTypeEnum.PERIOD);
            collectSubTaskInfo.setItemPriority(priority);
            collectSubTaskInfo.setContinues(collectTaskPO.isContinues());
            // The app name depends on priority and task scene (see getCollectSubTaskAppName); it
            // can be an empty string.
            collectSubTaskInfo.setAppName(getCollectSubTaskAppName(collectTaskPO, priority));
            // The grouped map holds each type once, so this put always inserts.
            collectSubTaskInfoMap.putIfAbsent(type, collectSubTaskInfo);
        }
        return collectSubTaskInfoMap;
    }

    /**
     * 将下发返回的详细过程状态转成内部的业务状态
     *
     * @param status 下发返回的过程状态
     * @return 业务需要的状态
     */
    public static CollectStatusEnum translateDetailStatus2CollectStatus(CollectStatusInfo.StatusEnum status) {
        // Matching is by the constant's name, so any status whose name is not one of the six
        // listed, including future constants, becomes WAITING. A null status throws on name().
        CollectStatusEnum collectStatusEnum;
        switch (status.name()) {
            case "STARTING":
                collectStatusEnum = CollectStatusEnum.STARTING;
                break;
            case "RUNNING":
                collectStatusEnum = CollectStatusEnum.RUNNING;
                break;
            case "STOPPING":
                collectStatusEnum = CollectStatusEnum.STOPPING;
                break;
            case "STOPPED":
                collectStatusEnum = CollectStatusEnum.STOPPED;
                break;
            case "FINISHED":
                collectStatusEnum = CollectStatusEnum.FINISHED;
                break;
            case "FAILED":
                collectStatusEnum = CollectStatusEnum.FAILED;
                break;
            default:
                collectStatusEnum = CollectStatusEnum.WAITING;
                break;
        }
        return collectStatusEnum;
    }

    /**
     * 检查状态是否存在过渡状态
     *
     * @param collectTaskItemPOList 更新状态列表
     * @return 是否存在过渡状态
     */
    public static boolean hasTransitionStatus(List<CollectTaskItemPO> collectTaskItemPOList) {
        // Returns true at the first item in RUNNING, WAITING or STOPPING, logging only that item.
        // STARTING is not treated as transitional. An empty list returns false.
        for (CollectTaskItemPO collectTaskItem : collectTaskItemPOList) {
            // 存在过渡状态时记录日志并直接返回
            if (CollectStatusEnum.RUNNING == collectTaskItem.getStatus()
                || CollectStatusEnum.WAITING == collectTaskItem.getStatus()
                || CollectStatusEnum.STOPPING == collectTaskItem.getStatus()) {
                LOGGER.info("taskId:{} has transition status:{}", collectTaskItem.getCollectTaskUuid(),
                        collectTaskItem.getStatus());
                return true;
            }
        }
        return false;
    }

    /**
     * 判断单个任务的模板是否都是一种数据源
     *
     * @param collectTaskPO 采集任务
     * @return true 如果所有任务都是一种源
     */
    public static boolean isSingleDataSource(CollectTaskPO collectTaskPO) {
        // True only when the templates resolve to exactly one data source type; a task whose
        // templates resolve to no type returns false.
        Map<EnumDatasourceType, List<String>> dsType2TemplateIdsMap =
                CollectTemplateUtil.groupTemplateUuidByDataSource(collectTaskPO);
        return dsType2TemplateIdsMap.size() == 1;
    }

    /**
     * 判断是否包含性能数据源
     *
     * @param collectTaskPO 采集任务
     * @return 如果包含性能返回true
     */
    public static boolean isContainsPmsCollector(CollectTaskPO collectTaskPO) {
        // True when any of the task's templates uses PMSCOLLECTOR, regardless of other types
        // present.
        Map<EnumDatasourceType, List<String>> dsType2TemplateIdsMap =
                CollectTemplateUtil.groupTemplateUuidByDataSource(collectTaskPO);
        return dsType2TemplateIdsMap.containsKey(EnumDatasourceType.PMSCOLLECTOR);
    }

    /**
     * 判断是否包含性能数据源
     *
     * @param taskId 任务id
     * @return 如果包含性能返回true
     */
    public static boolean isContainsPmsCollector(String taskId) {
        // Looks the task up by uuid and checks only the first row returned; no row gives false.
        List<CollectTaskPO> collectTaskPOs = SpringBeanUtil.getInstance()
                .getBean(CollectTaskDao.class)
                .selectByUuid(taskId);
        if (CollectionUtils.isNotEmpty(collectTaskPOs)) {
            return isContainsPmsCollector(collectTaskPOs.get(0));
        }
        return false;
    }

    /**
     * 从CollectTaskPO判断是否包含NCEX数据源
     * 
     * @param collectTaskPO 采集任务对象
     * @return 如果包含NCEX数据源返回true
     */
    public static boolean isContainsNCEXCollector(CollectTaskPO collectTaskPO) {
        // True when any template uses NCEXSYNDATA, alongside any other types.
        Map<EnumDatasourceType, List<String>> dsType2TemplateIdsMap =
                CollectTemplateUtil.groupTemplateUuidByDataSource(collectTaskPO);
        return dsType2TemplateIdsMap.containsKey(EnumDatasourceType.NCEXSYNDATA);
    }

    /**
     * 判断是否包含统一数据源
     *
     * @param collectTaskPO 采集任务对象
     * @return 如果包含统一数据源返回true
     */
    public static boolean isContainsUniCollector(CollectTaskPO collectTaskPO) {
        // True when any template uses UNICOLLECTOR, alongside any other types.
        Map<EnumDatasourceType, List<String>> dsType2TemplateIdsMap =
                CollectTemplateUtil.groupTemplateUuidByDataSource(collectTaskPO);
        return dsType2TemplateIdsMap.containsKey(EnumDatasourceType.UNICOLLECTOR);
    }

    /**
     * 从templateUuids判断是否包含统一数据源
     *
     * @param templateUuids 逗号连接的uuid字符串
     * @return 如果包含统一数据源返回true
     */
    public static boolean isContainsUniCollector(String templateUuids) {
        // Same check as the task overload, but the template uuids are given directly as a
        // comma-joined string.
        Map<EnumDatasourceType, List<String>> dsType2TemplateIdsMap =
                CollectTemplateUtil.groupTemplateUuidByDataSource(templateUuids);
        return dsType2TemplateIdsMap.containsKey(EnumDatasourceType.UNICOLLECTOR);
    }

    /**
     * 从templateUuids判断是否只包含性能数据源
     *
     * @param templateUuids 逗号连接的uuid字符串
     * @return 如果只包含性能数据源返回true
     */
    public static boolean isOnlyContainsPmsCollector(String templateUuids) {
        // Requires both a single type and that type being PMSCOLLECTOR. Templates resolving to
        // PMSCOLLECTOR and UNICOLLECTOR give a map of size 2 and so false.
        Map<EnumDatasourceType, List<String>> dsType2TemplateIdsMap =
                CollectTemplateUtil.groupTemplateUuidByDataSource(templateUuids);
        return dsType2TemplateIdsMap.size() == 1 && dsType2TemplateIdsMap.containsKey(EnumDatasourceType.PMSCOLLECTOR);
    }

    /**
     * Concatenates each template's metric group ids in template order without removing duplicates.
     * Templates with no ids add nothing, so the result may be empty but is not null.
     */
    public static List<Long> getMetricGroupIdList(CollectTaskPO collectTaskPO) {
        LOGGER.debug("getMetricGroupIdList start, taskName={}", collectTaskPO.getName());
        List<Long> metricGroupIdList = new ArrayList<>();
        // 获取采集任务绑定的模板ID，可能是逗号分隔的多个ID
        List<String> templateIds = CollectTemplateUtil.parseMutiTemplateIds(collectTaskPO.getTemplateUuid());
        CollectTemplateItemDao collectTemplateItemDao = SpringBeanUtil.getInstance()
                .getBean(CollectTemplateItemDao.class);// 模板采集项Dao
        for (String templateId : templateIds) {
            // A null or empty list from the DAO is skipped by the check below.
            List<Long> metricGroupIds = collectTemplateItemDao.getMetricGroupIds(templateId);
            if (CollectionUtils.isNotEmpty(metricGroupIds)) {
                metricGroupIdList.addAll(metricGroupIds);
            }
        }
        return metricGroupIdList;
    }

    /**
     * Collects the distinct data source type strings across all templates of the task. Order
     * follows template order; within one template it follows set iteration order. Null types are
     * skipped.
     */
    public static List<String> getEnumCollectTaskSource(CollectTaskPO collectTaskPO) {
        LOGGER.debug("getEnumCollectTaskSource start, taskName={}", collectTaskPO.getName());
        List<String> listType = new ArrayList<>();
        // 获取采集任务绑定的模板ID，可能是逗号分隔的多个ID
        List<String> templateIds = CollectTemplateUtil.parseMutiTemplateIds(collectTaskPO.getTemplateUuid());
        CollectTemplateItemDao collectTemplateItemDao = SpringBeanUtil.getInstance()
                .getBean(CollectTemplateItemDao.class);// 模板采集项Dao
        for (String templateId : templateIds) {
            // 根据采集模板获取采集项
            List<CollectTemplateItemPO> collectTemplateItemPOs = collectTemplateItemDao.getCollectTemplateItems(
                    templateId);
            // 根据采集项获取采集数据源
            Set<String> dataSourceTypeSet = collectTemplateItemPOs.stream()
                    .map(CollectTemplateItemPO::getDataSourceType)
                    .collect(Collectors.toSet());
            for (String dataSourceType : dataSourceTypeSet) {
                if (dataSourceType != null && !listType.contains(dataSourceType)) {
                    listType.add(dataSourceType);
                }
            }
        }
        LOGGER.debug("getEnumCollectTaskSource end, taskName={}, dataSource:{}", collectTaskPO.getName(),
                listType.toString());
        return listType;
    }

    /**
     * 反序列化采集项数据源实例信息
     *
     * @param dataSourceRefInfo 从CollectTaskItemPO中获取该字段
     * @return 数据源实例信息
     */
    public static DataSourceInstanceInfo unMarshalDataSourceInstanceInfo(String dataSourceRefInfo) {
        // Parse failures are logged and turned into an empty DataSourceInstanceInfo, so callers
        // get an object instead of an IOException.
        try {
            return (DataSourceInstanceInfo) JsonUtil.unMarshal(dataSourceRefInfo, DataSourceInstanceInfo.class);
        } catch (IOException e) {
            LOGGER.error("failed to convert json to instance info {}", e.getMessage());
            return new DataSourceInstanceInfo();
        }
    }

    /**
     * 判断执行POST后是否要下发停止采集项请求
     *
     * @param status 异步采集状态
     * @param dataSourceRefInfo 采集项与数据源关联信息
     * @return 状态为完成或失败，或实例ID非空且不是32位十六进制串时返回true
     */
    public static boolean isSendPostCollectItemStopRequest(CollectStatusEnum status, String dataSourceRefInfo) {
        // FINISHED or FAILED always gives true. Otherwise it is true only for an instance id that
        // StringUtil.isEmpty considers non-empty and that is not exactly 32 hex characters. So
        // "job-7" gives true, while a 32-character hex id or an empty id gives false.
        String instanceId = unMarshalDataSourceInstanceInfo(dataSourceRefInfo).getInstanceId();
        return status == CollectStatusEnum.FINISHED || status == CollectStatusEnum.FAILED || (!StringUtil.isEmpty(
                instanceId) && !instanceId.matches("^[0-9a-fA-F]{32}$"));
    }

    /**
     * 获取采集子任务的appName
     * 
     * @param collectTaskPO  采集任务
     * @param priority 子任务优先级
     * @return 对应子任务记录的appName
     */
    private static String getCollectSubTaskAppName(CollectTaskPO collectTaskPO, EnumPriority priority) {
        // POST priority takes precedence over the task scene. A POST sub-task is named
        // PostCollectItem even in a fault, insight or inspect scene.
        if (StringUtils.equalsAnyIgnoreCase(priority.name(), EnumPriority.POST.name())) {
            return "PostCollectItem";
        } else if (CollectSceneEnum.FAULT_COLLECT == collectTaskPO.getScene()) {
            return "FaultCollect";
        } else if (CollectSceneEnum.INSIGHT_COLLECT == collectTaskPO.getScene()) {
            return "InsightCollect";
        } else if (CollectSceneEnum.INSPECT_COLLECT == collectTaskPO.getScene()) {
            return "InspectCollect";
        } else {
            // Scenes outside the three listed, including a null scene, yield an empty app name.
            return "";
        }
    }
}
