/*
 * Builds a JSON summary of a collect task and writes it to HFS storage as
 * collection_task_info.json. writeJsonFileToHfs loads the task by uuid and returns early when no
 * row exists or the scene is INSIGHT_COLLECT. Otherwise it assembles an ordered map with three
 * parts: tool info (release version and plugin versions), task info (device counts, times and
 * templates) and a device list. The device list is built in batches of NE ids, filling inventory
 * data first and then task-item progress data. Durations are rendered as day:hour:minute:second.
 */
package com.huawei.nce.tools.networkdataingestionservice.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.google.common.collect.Lists;
import com.huawei.nce.tools.networkdataingestionservice.dao.DaoHelper;
import com.huawei.nce.tools.networkdataingestionservice.dao.PluginDao;
import com.huawei.nce.tools.networkdataingestionservice.dao.mapper.CollectTaskItemMapper;
import com.huawei.nce.tools.networkdataingestionservice.dao.mapper.CollectTaskMapper;
import com.huawei.nce.tools.networkdataingestionservice.dao.mapper.CollectTemplateItemMapper;
import com.huawei.nce.tools.networkdataingestionservice.dao.mapper.CollectTemplateMapper;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.CollectTaskItemPO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.CollectTaskPO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.PluginPO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.CollectSceneEnum;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.template.CollectTemplateItemPO;
import com.huawei.nce.tools.networkdataingestionservice.model.CollectTemplateInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.ColletTaskDeviceInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.NeBaseInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.OnceCollectProcessView;
import com.huawei.nce.tools.networkdataingestionservice.model.PluginDTO;
import com.huawei.nce.tools.networkdataingestionservice.model.plugin.CollectPlugin;
import com.huawei.nce.tools.networkdataingestionservice.upload.uploadutil.FileTransferUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.hfs.BucketWriter;
import com.huawei.nce.tools.networkdataingestionservice.util.hfs.UniCollectHFSUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.i18n.TemplateResourceUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public final class CreateCollectTaskInfoJsonFileUtil {
    private static final Logger LOGGER = NICLogFactory.getLogger(CreateCollectTaskInfoJsonFileUtil.class);

    /**
     * Used for startDateTime and per-device collectTime; Locale.ROOT only fixes the symbols, while
     * SimpleDateFormat still formats in the JVM default time zone.
     */
    private static final String DATE_FORMAT = "yyyy/MM/dd HH:mm:ss";

    private static final int TWENTY_FOUR_HOUR_CLOCK = 24;

    private static final int SIXTY_BINARY_SYASTEM = 60;

    private static final int ONE_THOUSAND_MILLISECOND = 1000;

    private static final char COLON = ':';

    private CreateCollectTaskInfoJsonFileUtil() {
    }

    /**
     * Only the first row returned for the uuid is used.
     */
    public static void writeJsonFileToHfs(String taskId) {
        List<CollectTaskPO> collectTaskPOs = DaoHelper.getInstance().getMapper(CollectTaskMapper.class)
                .selectByUuid(taskId);
        // isight的采集结束后不需要上传采集任务信息的json文件
        if (CollectionUtils.isEmpty(collectTaskPOs) || CollectSceneEnum.INSIGHT_COLLECT.name()
                .equals(collectTaskPOs.get(0).getScene().name())) {
            return;
        }
        CollectTaskPO collectTask = collectTaskPOs.get(0);
        // The whole document is serialised in memory before any storage is opened; PrettyFormat
        // adds indentation and line breaks.
        String collectTaskInfoJsonStr = JSON.toJSONString(createCollectTaskInfoJson(collectTask),
                SerializerFeature.PrettyFormat);
        // The base folder depends on the task's scene name, so tasks from different scenes land
        // under different HFS paths.
        String hfsBasePath = FileUpDownLoader.getHfsPath(collectTask.getScene().name());
        BucketWriter writer = null;
        try {
            writer = UniCollectHFSUtil.getTaskInfoJsonFileWriter(hfsBasePath, taskId,
                    "collection_task_info.json");
            writer.write(collectTaskInfoJsonStr.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            LOGGER.error("Save collect_task_info.json file failed ,the task:{}", taskId);
        } finally {
            LOGGER.info("writeJsonFileToHfs finished!");
            // writer stays null when getTaskInfoJsonFileWriter itself threw, so close is attempted
            // only on a writer that was opened.
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    LOGGER.error("Close HFS BucketWriter failed.");
                }
            }
        }
    }

    /**
     * LinkedHashMap keeps insertion order, so the JSON fields come out in the order they are put
     * here.
     */
    private static Map<String, Object> createCollectTaskInfoJson(CollectTaskPO collectTask) {
        Map<String, Object> collectionInfo = new LinkedHashMap<>();
        collectionInfo.put("collectionToolInfo", getCollectionToolInfo());
        List<String> neIdList = selectNeIdsByTaskId(collectTask.getUuid());
        int successNeIds = getSuccessNeIdCounts(collectTask.getUuid());
        Map<String, Object> taskInfo = getTaskInfo(collectTask);
        // These counts are added after getTaskInfo has already put "template", so they follow the
        // template list in the output.
        taskInfo.put("deviceCount", neIdList.size());
        taskInfo.put("successDeviceCount", successNeIds);
        // Failures are derived rather than counted: with 10 distinct NE ids and 7 successes,
        // failDeviceCount is 3. This relies on both queries agreeing on the same NE set.
        taskInfo.put("failDeviceCount", neIdList.size() - successNeIds);
        collectionInfo.put("taskInfo", taskInfo);
        // Lists.partition returns consecutive views of at most 1000 ids, so 2500 ids give batches
        // of 1000, 1000 and 500. Each batch costs one task-item query and one inventory query.
        // With no ids there are no batches, and deviceList is empty.
        List<List<String>> splitNeIds = Lists.partition(neIdList, 1000);
        List<ColletTaskDeviceInfo> deviceInfos = new ArrayList<>();
        splitNeIds.forEach(neIds -> {
            List<CollectTaskItemPO> collectTaskItems = getCollectTaskItemPOs(collectTask.getUuid(),
                    neIds);
            deviceInfos.addAll(getDeviceCollectionInfo(collectTask, collectTaskItems, neIds));
        });
        collectionInfo.put("deviceList", deviceInfos);
        return collectionInfo;
    }

    private static List<CollectTaskItemPO> getCollectTaskItemPOs(String taskId, List<String> neIds) {
        return DaoHelper.getInstance().getMapper(CollectTaskItemMapper.class)
                .selectTaskItemByTaskUuidAndNeList(taskId, neIds);
    }

    private static List<String> selectNeIdsByTaskId(String taskId) {
        return DaoHelper.getInstance().getMapper(CollectTaskItemMapper.class).selectNeIdsByTaskId(taskId);
    }
    private static int getSuccessNeIdCounts(String taskId) {
        return DaoHelper.getInstance().getMapper(CollectTaskItemMapper.class).countSuccessNeIdsByTaskId(taskId);
    }

    /**
     * "scriptVersion" holds an id/version pair for every plugin PluginDao lists, not only the
     * plugins this task used.
     */
    private static Map<String, Object> getCollectionToolInfo() {
        Map<String, Object> collectionToolInfo = new LinkedHashMap<>();
        collectionToolInfo.put("collectionUtil", "NCE");
        collectionToolInfo.put("appVersion", AppVersionResourceUtil.getRelaseVersion());
        PluginDao plugin = SpringBeanUtil.getInstance().getBean(PluginDao.class);
        List<PluginPO> pluginPOs = plugin.listPlugins();
        List<PluginDTO> pluginDTOs = FileTransferUtil.pluginPO2PluginInfo(pluginPOs);
        List<CollectPlugin> plugins = new ArrayList<>();
        for (PluginDTO pluginDTO : pluginDTOs) {
            CollectPlugin pluginInfo = new CollectPlugin();
            pluginInfo.setId(pluginDTO.getPluginId());
            pluginInfo.setVersion(pluginDTO.getPluginVersion());
            plugins.add(pluginInfo);
        }
        collectionToolInfo.put("scriptVersion", plugins);
        return collectionToolInfo;
    }

    /**
     * startDateTime and totalTime are written only when the task has a start time. totalTime
     * measures to endTime, or to lastUpdatedTime when the task has no end time yet.
     */
    private static Map<String, Object> getTaskInfo(CollectTaskPO collectTask) {
        Map<String, Object> taskInfo = new LinkedHashMap<>();
        taskInfo.put("taskId", collectTask.getUuid());
        taskInfo.put("taskName", collectTask.getName());
        taskInfo.put("collectionType", collectTask.getScene().name());
        if (collectTask.getStartTime() != null) {
            taskInfo.put("startDateTime", new SimpleDateFormat(DATE_FORMAT, Locale.ROOT).format(new Date(collectTask.getStartTime())));
            if (collectTask.getEndTime() != null) {
                taskInfo.put("totalTime", calcCollectionDuration(collectTask.getEndTime() - collectTask.getStartTime()));
            } else {
                taskInfo.put("totalTime", calcCollectionDuration(collectTask.getLastUpdatedTime() - collectTask.getStartTime()));
            }
        }

        taskInfo.put("template", getTemplateList(collectTask));
        return taskInfo;
    }

    /**
     * The task's template uuid field may hold several ids. They are fetched in one query, followed
     * by one item query per template found.
     */
    private static List<Map<String, Object>> getTemplateList(CollectTaskPO collectTask) {
        List<Map<String, Object>> tempList = new ArrayList<>();
        String templateUuids = collectTask.getTemplateUuid();
        List<String> templateUuidList = CollectTemplateUtil.parseMutiTemplateIds(templateUuids);
        CollectTemplateItemMapper collectTemplateItemMapper = DaoHelper.getInstance()
                .getMapper(CollectTemplateItemMapper.class);
        List<CollectTemplateInfo> collectTemplateInfos = DaoHelper.getInstance().getMapper(CollectTemplateMapper.class)
                .getCollectTemplateByUuids(templateUuidList);
        for (CollectTemplateInfo collectTemplateInfo : collectTemplateInfos) {
            List<CollectTemplateItemPO> collectTemplateItemInfos = collectTemplateItemMapper.getCollectTemplateItemInfos(collectTemplateInfo.getUuid());
            tempList.add(getTemplate(collectTemplateInfo, collectTemplateItemInfos));
        }
        return tempList;
    }

    /**
     * Both names are looked up from the template's stored name through the en_US and zh_CN
     * resources. The "items" key is left out entirely, rather than set to an empty list, when the
     * template has no items.
     */
    private static Map<String, Object> getTemplate(CollectTemplateInfo collectTemplateInfo, List<CollectTemplateItemPO> collectTemplateItemInfos) {
        Map<String, Object> template = new LinkedHashMap<>();
        template.put("templateID", collectTemplateInfo.getUuid());
        template.put("templateName(EN)", TemplateResourceUtil.getTemplateName("en_US", collectTemplateInfo.getName()));
        template.put("templateName(ZH)", TemplateResourceUtil.getTemplateName("zh_CN", collectTemplateInfo.getName()));
        if (!CollectionUtils.isEmpty(collectTemplateItemInfos)) {
            template.put("items", getItems(collectTemplateItemInfos));
        }
        return template;
    }

    /**
     * Only each item's name is exported.
     */
    private static List<Map<String, Object>> getItems(List<CollectTemplateItemPO> collectTemplateItemInfos) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (CollectTemplateItemPO item : collectTemplateItemInfos) {
            Map<String, Object> itemMap = new LinkedHashMap<>();
            itemMap.put("name", item.getName());
            items.add(itemMap);
        }
        return items;
    }

    /**
     * Device entries come from inventory, so an NE id the inventory does not return gets no entry.
     * Progress fields are then filled into those entries in place.
     */
    private static List<ColletTaskDeviceInfo> getDeviceCollectionInfo(CollectTaskPO collectTask, List<CollectTaskItemPO> collectTaskItems, List<String> neList) {
        List<ColletTaskDeviceInfo> neCollectionInfoList = new ArrayList<>();
        neCollectionInfoList.addAll(getCollectTaskDeviceInfo(collectTask, neList));
        addCollectionInfoList(collectTaskItems, neCollectionInfoList);
        return neCollectionInfoList;
    }

    /**
     * Inventory is queried as the task's owning user. Duplicates are dropped according to
     * ColletTaskDeviceInfo.equals.
     */
    private static List<ColletTaskDeviceInfo> getCollectTaskDeviceInfo(CollectTaskPO collectTask, List<String> neUuIds) {
        List<ColletTaskDeviceInfo> deviceInfo = new ArrayList<>();
        List<NeBaseInfo> resourceNeInfos = InventoryUtil.queryResources(collectTask.getUserId(), neUuIds);
        for (NeBaseInfo res : resourceNeInfos) {
            ColletTaskDeviceInfo device = new ColletTaskDeviceInfo();
            device.setNeId(res.getPhyNeId());
            device.setNeUuId(res.getUuid());
            if (!deviceInfo.contains(device)) {
                deviceInfo.add(device);
            }
        }
        return deviceInfo;
    }

    /**
     * Matches each device to a process view by NE uuid. A matched view is removed from the
     * iterator, so each view is used at most once and only the first match counts. A device with
     * no matching view keeps only its neId and neUuId.
     */
    private static void addCollectionInfoList(List<CollectTaskItemPO> collectTaskItems, List<ColletTaskDeviceInfo> neCollectionInfoList) {
        Map<String, List<CollectTaskItemPO>> collectTaskItemNeIdMap = ModelAdapter.getCollectTaskItemNeIdMap(collectTaskItems);
        List<OnceCollectProcessView> collectProcessViews = ModelAdapter.transOnceCollectProcessView(collectTaskItems, collectTaskItemNeIdMap, null);
        // One formatter is created per call and reused across every device in this batch.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_FORMAT, Locale.ROOT);
        for (ColletTaskDeviceInfo deviceInfo : neCollectionInfoList) {
            Iterator<OnceCollectProcessView> iterator = collectProcessViews.iterator();
            while (iterator.hasNext()) {
                OnceCollectProcessView onceCollectProcessView = iterator.next();
                if (StringUtils.equals(deviceInfo.getNeUuId(), onceCollectProcessView.getNeId())) {
                    deviceInfo.setNeName(onceCollectProcessView.getName());
                    deviceInfo.setIpAddress(onceCollectProcessView.getIp());
                    deviceInfo.setDeviceType(onceCollectProcessView.getNeType());
                    deviceInfo.setDeviceVersion(onceCollectProcessView.getNeVersion());
                    deviceInfo.setStatus(onceCollectProcessView.getNeCollectStatus());
                    // This list belongs to collectTaskItemNeIdMap, so the removeIf and sort below
                    // change the map's contents in place.
                    List<CollectTaskItemPO> collectTaskItemPOS = collectTaskItemNeIdMap.get(deviceInfo.getNeUuId());
                    if (collectTaskItemPOS != null) {
                        // Items without an update time are dropped before sorting, because
                        // Comparator.comparing on a null Long throws NullPointerException.
                        collectTaskItemPOS.removeIf(item -> item.getLastUpdatedTime() == null);
                        if (CollectionUtils.isNotEmpty(collectTaskItemPOS)) {
                            collectTaskItemPOS.sort(Comparator.comparing(CollectTaskItemPO::getLastUpdatedTime));
                            // collectTime is the earliest item update, and costTime is the gap to
                            // the latest. For example, updates at t and t+65000 ms give "0:0:1:5".
                            Long startTime = collectTaskItemPOS.get(0).getLastUpdatedTime();
                            Long lastTime = collectTaskItemPOS.get(collectTaskItemPOS.size() - 1).getLastUpdatedTime();
                            deviceInfo.setCollectTime(simpleDateFormat.format(new Date(startTime)));
                            deviceInfo.setCostTime(calcCollectionDuration(lastTime - startTime));
                        }
                    }
                    iterator.remove();
                    break;
                }
            }
        }
    }

    /**
     * Truncates to whole seconds, then splits the value into day, hour, minute and second. Days
     * are not capped and fields are not zero-padded: 90061000 ms gives 90061 s, which is
     * "1:1:1:1", and 3661000 ms gives "0:1:1:1". A null argument throws NullPointerException when
     * unboxed.
     */
    private static String calcCollectionDuration(Long collectDuration) {
        long newCollectDuration = collectDuration / ONE_THOUSAND_MILLISECOND;
        StringBuilder builder = new StringBuilder();
        // 天
        long day = newCollectDuration / TWENTY_FOUR_HOUR_CLOCK / SIXTY_BINARY_SYASTEM / SIXTY_BINARY_SYASTEM;
        // 时
        long hour = newCollectDuration / SIXTY_BINARY_SYASTEM / SIXTY_BINARY_SYASTEM - day * TWENTY_FOUR_HOUR_CLOCK;
        // 分
        long minute = newCollectDuration / SIXTY_BINARY_SYASTEM - day * TWENTY_FOUR_HOUR_CLOCK * SIXTY_BINARY_SYASTEM - hour * SIXTY_BINARY_SYASTEM;
        // 秒
        long second = newCollectDuration - (day * TWENTY_FOUR_HOUR_CLOCK * SIXTY_BINARY_SYASTEM * SIXTY_BINARY_SYASTEM) - hour * SIXTY_BINARY_SYASTEM * SIXTY_BINARY_SYASTEM - minute * SIXTY_BINARY_SYASTEM;
        builder.append(day).append(COLON).append(hour).append(COLON).append(minute).append(COLON).append(second);
        return builder.toString();
    }
}
