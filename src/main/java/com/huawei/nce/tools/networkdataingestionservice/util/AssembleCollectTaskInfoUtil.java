/*
 * Builds a JSON description of a collect task and writes it to HFS as collect_task_info.json under
 * the task's folder for its scene. The description is assembled in this order: the plugin platform
 * version and plugin list from the global config table, then the task row and its items with their
 * collect item names. Next come base details for each distinct network element the items refer to,
 * and last every template listed on the task with its items. A missing task or a failed network
 * element query is logged and leaves that part empty instead of stopping the write.
 */
package com.huawei.nce.tools.networkdataingestionservice.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.google.common.collect.Lists;
import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.tools.networkdataingestionservice.collector.NeInfoSupport;
import com.huawei.nce.tools.networkdataingestionservice.dao.DaoHelper;
import com.huawei.nce.tools.networkdataingestionservice.dao.GlobalConfigParamDao;
import com.huawei.nce.tools.networkdataingestionservice.dao.mapper.CollectTaskItemMapper;
import com.huawei.nce.tools.networkdataingestionservice.dao.mapper.CollectTaskMapper;
import com.huawei.nce.tools.networkdataingestionservice.dao.mapper.CollectTemplateItemMapper;
import com.huawei.nce.tools.networkdataingestionservice.dao.mapper.CollectTemplateMapper;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.CollectTaskItem2CollectItemPO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.CollectTaskPO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.CollectSceneEnum;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.template.CollectTemplateItemPO;
import com.huawei.nce.tools.networkdataingestionservice.model.CollectTask2CollectTaskItemInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.CollectTaskInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.CollectTaskItemInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.CollectTemplateInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.collect.template.CollectTemplate;
import com.huawei.nce.tools.networkdataingestionservice.model.collect.template.CollectTemplateItem;
import com.huawei.nce.tools.networkdataingestionservice.model.nedata.NeBaseInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.plugin.CollectPlugin;
import com.huawei.nce.tools.networkdataingestionservice.model.plugin.CollectPluginPlatform;
import com.huawei.nce.tools.networkdataingestionservice.model.plugin.EnumPluginDomain;
import com.huawei.nce.tools.networkdataingestionservice.util.hfs.BucketWriter;
import com.huawei.nce.tools.networkdataingestionservice.util.hfs.UniCollectHFSUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * 生成采集任务描述文件工具类
 *
 */
public final class AssembleCollectTaskInfoUtil {
    private static final Logger LOGGER = NICLogFactory.getLogger(AssembleCollectTaskInfoUtil.class);

    /**
     * Name of the description file written into each task's HFS folder.
     */
    private static final String COLLECT_TASK_INFO_JSON = "collect_task_info.json";

    private AssembleCollectTaskInfoUtil() {
    }

    /**
     * 写采集信息文件
     *
     * @param taskId 任务id
     * @param scene 采集任务的场景
     */
    public static void writeJsonFileToHfs(String taskId, CollectSceneEnum scene) {
        // Tasks of the INSIGHT_COLLECT scene get no description file.
        if (CollectSceneEnum.INSIGHT_COLLECT.name().equalsIgnoreCase(scene.name())) {
            return;
        }
        CollectTaskInfo collectTaskInfo = getCollectTaskInfo(taskId);
        // PrettyFormat indents the JSON so the file is readable, and the text is written as UTF-8
        // bytes.
        String collectTaskInfoJsonStr = JSON.toJSONString(collectTaskInfo, SerializerFeature.PrettyFormat);
        String hfsBasePath = FileUpDownLoader.getHfsPath(scene.name());
        BucketWriter writer = null;
        try {
            writer = UniCollectHFSUtil.getTaskInfoJsonFileWriter(hfsBasePath, taskId, COLLECT_TASK_INFO_JSON);
            writer.write(collectTaskInfoJsonStr.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            LOGGER.error("Save {} file failed ,the task:{}", COLLECT_TASK_INFO_JSON, taskId);
        } finally {
            // Runs whether or not the write succeeded, and the writer is closed here so that a
            // failed write does not leave it open.
            LOGGER.info("writeJsonFileToHfs finished!");
            closeBucketWriter(writer);
        }
    }

    /**
     * Accepts null because the writer stays null when opening it throws. Close failures are only
     * logged.
     */
    private static void closeBucketWriter(BucketWriter writer) {
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException e) {
                LOGGER.error("Close HFS BucketWriter failed.");
            }
        }
    }

    /**
     * Collects everything into one CollectTaskInfo. When the task uuid matches no row, an empty
     * object is returned, and the caller still serialises and writes it.
     */
    private static CollectTaskInfo getCollectTaskInfo(String taskId) {
        // 查找任务
        List<CollectTaskPO> collectTaskPOs = DaoHelper.getInstance()
            .getMapper(CollectTaskMapper.class)
            .selectByUuid(taskId);
        CollectTaskInfo collectTaskInfo = new CollectTaskInfo();
        if (CollectionUtil.isEmpty(collectTaskPOs)) {
            LOGGER.error("task {} does not exist, create {} file fail", taskId, COLLECT_TASK_INFO_JSON);
            return collectTaskInfo;
        }
        // Plugin details are filled only after the task is known to exist, so the empty result for
        // a missing task carries no platform data either.
        setPluginVersionInfo(collectTaskInfo);

        // If several rows share the uuid, only the first one is described.
        CollectTaskPO collectTaskPO = collectTaskPOs.get(0);
        CollectTask2CollectTaskItemInfo task2TaskItemInfo = new CollectTask2CollectTaskItemInfo();
        //采集任务属性
        task2TaskItemInfo.setCreateTime(String.valueOf(collectTaskPO.getCreateTime()));
        task2TaskItemInfo.setName(collectTaskPO.getName());
        task2TaskItemInfo.setStatus(collectTaskPO.getStatus());
        //采集项属性
        List<CollectTaskItem2CollectItemPO> collectTaskItem2CollectItemPOs = DaoHelper.getInstance()
            .getMapper(CollectTaskItemMapper.class)
            .selectTaskItemAndItemNameByTaskUuid(taskId);
        List<CollectTaskItemInfo> itemList = new ArrayList<>();
        // The set removes repeated network element ids so each element is queried once. For
        // example, three items on elements A, A and B give one query for A and B only. The
        // resulting list follows hash set order, not item order.
        HashSet<String> neSet = new HashSet<>();

        for (CollectTaskItem2CollectItemPO taskItem2CollectItemPO : collectTaskItem2CollectItemPOs) {
            CollectTaskItemInfo taskItemInfo = new CollectTaskItemInfo();
            taskItemInfo.setCollectItemName(taskItem2CollectItemPO.getCollectItemName())
                .setErrorCode(taskItem2CollectItemPO.getErrorCode())
                .setErrorMsg(taskItem2CollectItemPO.getErrorMsg())
                .setLastUpdatedTime(taskItem2CollectItemPO.getLastUpdatedTime())
                .setNeUuid(taskItem2CollectItemPO.getNeUuid())
                .setStartTime(taskItem2CollectItemPO.getStartTime())
                .setStatus(taskItem2CollectItemPO.getStatus());
            itemList.add(taskItemInfo);
            neSet.add(taskItem2CollectItemPO.getNeUuid());
        }
        task2TaskItemInfo.setItems(itemList);
        collectTaskInfo.setTask(task2TaskItemInfo);

        List<String> neUuidList = new ArrayList<>(neSet);
        try {
            // Only the values of the returned map are kept, so the element list follows that map's
            // order and has no entry for ids the service did not return.
            Map<String, NeBaseInfo> neBaseInfoMap = NeInfoSupport.getNeInfoByUuids(neUuidList);
            List<NeBaseInfo> neList = new ArrayList<>(neBaseInfoMap.values());
            collectTaskInfo.setNes(neList);
        } catch (ServiceException e) {
            // On failure the element list is left unset, while the task and templates are still
            // filled and the file is still written.
            LOGGER.error("get nes by neuuids failed!", e);
        }
        setTaskInfoTemplateList(collectTaskInfo, collectTaskPO);
        return collectTaskInfo;
    }

    private static void setTaskInfoTemplateList(CollectTaskInfo collectTaskInfo, CollectTaskPO collectTaskPO) {
        String templateUuids = collectTaskPO.getTemplateUuid();
        // The task's template field may name several templates, and each parsed id yields one
        // entry in parse order.
        List<String> templateUuidList = CollectTemplateUtil.parseMutiTemplateIds(templateUuids);
        List<CollectTemplate> collectTemplateList = new ArrayList<>();
        for (String templateUuid : templateUuidList) {
            CollectTemplate collectTemplate = getCollectTemplateAndTemplateItem(templateUuid);
            collectTemplateList.add(collectTemplate);
        }
        collectTaskInfo.setTemplateList(collectTemplateList);
    }

    private static void setPluginVersionInfo(CollectTaskInfo collectTaskInfo) {
        GlobalConfigParamDao configDao = SpringBeanUtil.getInstance()
            .getBean(GlobalConfigParamDao.class);
        // 1.平台信息（含版本号）
        String platformVersion = configDao.selectConfigValue(null, "PLUGIN_PLATFORM_VERSION");
        CollectPluginPlatform collectPluginPlatform = new CollectPluginPlatform();
        collectPluginPlatform.setVersion(platformVersion);
        collectTaskInfo.setPlatform(collectPluginPlatform);
        // 2.插件信息
        List<CollectPlugin> plugins = Lists.newArrayListWithExpectedSize(EnumPluginDomain.values().length);
        // Every config row is offered to parseConfig2Plugin, and only non-null results are kept,
        // so rows that are not plugin entries are dropped.
        configDao.selectAllConfig()
            .forEach(config -> Optional.ofNullable(CollectPlugin.parseConfig2Plugin(config.getParamKey(),
                config.getParamValue())).ifPresent(plugins::add));
        collectTaskInfo.setCollectPlugins(plugins);
    }

    /**
     * 查询采集模板和模板条目，组装成易读格式
     *
     * @param templateUuid 模板uuid
     * @return 模板+模板条目格式
     */
    private static CollectTemplate getCollectTemplateAndTemplateItem(String templateUuid) {
        // Reads the template row and its item rows separately by uuid. It then copies each item's
        // name, type, readonly flag, selection flag and description into a display item, keeping
        // row order.
        CollectTemplateInfo collectTemplate = DaoHelper.getInstance()
            .getMapper(CollectTemplateMapper.class)
            .getCollectTemplateByUuid(templateUuid);
        List<CollectTemplateItemPO> collectTemplateItems = DaoHelper.getInstance()
            .getMapper(CollectTemplateItemMapper.class)
            .getCollectTemplateItemInfos(templateUuid);
        List<CollectTemplateItem> templateItems = new ArrayList<>();
        for (CollectTemplateItemPO collectTemplateItem : collectTemplateItems) {
            CollectTemplateItem templateItem = new CollectTemplateItem();
            templateItem.setName(collectTemplateItem.getName());
            templateItem.setType(collectTemplateItem.getItemType());
            templateItem.setReadonly(collectTemplateItem.isReadonlyFlag());
            templateItem.setSelection(collectTemplateItem.isSelectionFlag());
            templateItem.setDescription(collectTemplateItem.getDescription());

            templateItems.add(templateItem);
        }
        // The stored scene string must match a CollectSceneEnum constant name exactly. Otherwise
        // valueOf throws IllegalArgumentException, which escapes the IOException handler, and the
        // whole description build fails.
        return CollectTemplate.builder()
            .description(collectTemplate.getDescription())
            .group(collectTemplate.getGroupName())
            .name(collectTemplate.getName())
            .scene(CollectSceneEnum.valueOf(collectTemplate.getScene()))
            .createTime(collectTemplate.getCreateTime())
            .type(collectTemplate.getType())
            .items(templateItems)
            .build();
    }
}
