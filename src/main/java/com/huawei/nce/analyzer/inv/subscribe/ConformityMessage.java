/*
 * Merges a batch of inventory change notifications into one net change per object and then reports
 * the result to ResChgTrigger. Notifications are sorted by changeTime. Each object in them is
 * keyed as className@resId for resources or relationName@source_target for relations, then folded
 * into three caches (add, update and delete) whose rules cancel or merge successive changes to the
 * same key. After the whole batch is folded, each non-empty cache is handed to MapSplitter in
 * chunks sized by BATCH_NOTIFY_SIZE, and the caches are then cleared. The caches belong to the
 * instance, so one instance should fold one batch at a time.
 */
package com.huawei.nce.analyzer.inv.subscribe;

import com.huawei.nce.analyzer.inv.handler.ResChgTrigger;
import com.huawei.nce.analyzer.inv.model.Notification;
import com.huawei.nce.analyzer.inv.util.DataLogUtil;
import com.huawei.nce.analyzer.inv.util.InvCxtAware;
import com.huawei.nce.analyzer.inv.util.MapSplitter;
import com.huawei.nce.analyzer.inv.util.ModelMgrUtil;
import com.huawei.nce.anly.inv.cbb.InvModelSource;
import com.huawei.nce.anly.inv.cbb.InvRelationType;
import com.huawei.nce.anly.inv.cbb.InvResType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.StringUtils;

/**
 * 消息处理
 */
public class ConformityMessage {

    private static final Logger LOGGER = LoggerFactory.getLogger(ConformityMessage.class);

    private static final String SOURCEINSTANCEID = "sourceInstanceId";
    private static final String TARGETINSTANCEID = "targetInstanceId";
    /**
     * Chunk size passed to MapSplitter.processSubMap for each cache.
     */
    private static final int BATCH_NOTIFY_SIZE = 1000;

    /**
     * Keys come from getKey and each value is the object's field map; later updates for a pending
     * add or update merge into that map in place.
     */
    private Map<String, Map<String, Object>> addCache = new ConcurrentHashMap<>();
    private Map<String, Map<String, Object>> updateCache = new ConcurrentHashMap<>();
    private Map<String, Map<String, Object>> delCache = new ConcurrentHashMap<>();

    /**
     * 消息数据统一处理
     *
     * @param messageList 消息数据
     */
    public void conformityData(List<Notification> messageList) {
        LOGGER.warn("the messageData size:{}", messageList.size());
        // 按照changeTime字段进行排序
        this.sort(messageList);

        //整理消息
        handleData(messageList);
    }

    /**
     * 消息处理
     *
     * @param messageList 合并消息数据
     */
    private void handleData(List<Notification> messageList) {
        for (Notification notification : messageList) {
            boolean isRes = true;
            List<Map<String, Object>> objList = notification.getObjList();
            String className = notification.getClassName();
            String relationName = notification.getRelationName();

            //关系数据
            if (!StringUtils.isEmpty(relationName)) {
                isRes = false;
            }
            String action = notification.getAction();
            switch (action) {
                case "add":
                    handleAddData(isRes, className, relationName, objList);
                    break;
                case "modify":
                    handleUpdateData(isRes, className, relationName, objList);
                    break;
                case "delete":
                    handleDelData(isRes, className, relationName, objList);
                    break;
                // Any other action string, such as the empty default the consumer sets, is
                // ignored.
                default:
            }
        }
        LOGGER.warn("[ConformityMessage] combine data finished, start notify");
        // Notification runs only after every message has been folded, and clearCache follows so
        // the next batch starts with empty caches.
        this.combineMessage();
        clearCache();
    }

    /**
     * 按操作类型分批通知缓存数据
     */
    private void combineMessage() {
        if (!addCache.isEmpty()) {
            LOGGER.info("[ConformityMessage] addCache data size: {}", addCache.size());
            DataLogUtil.printConformDataInfo("ConformityMessage", addCache, "add");
            // Each chunk goes to notifySync with its action label, which becomes the key under
            // which that chunk's data is grouped.
            MapSplitter.processSubMap(addCache, BATCH_NOTIFY_SIZE, "add", this::notifySync);
        }

        if (!updateCache.isEmpty()) {
            LOGGER.info("[ConformityMessage] updateCache data size: {}", updateCache.size());
            DataLogUtil.printConformDataInfo("ConformityMessage", updateCache, "update");
            MapSplitter.processSubMap(updateCache, BATCH_NOTIFY_SIZE, "update", this::notifySync);
        }

        if (!delCache.isEmpty()) {
            LOGGER.info("[ConformityMessage] delCache data size: {}", delCache.size());
            DataLogUtil.printConformDataInfo("ConformityMessage", delCache, "delete");
            MapSplitter.processSubMap(delCache, BATCH_NOTIFY_SIZE, "delete", this::notifySync);
        }

    }

    /**
     * Regroups one chunk by resource or relation name and by action, then fires one resource
     * change per name and one relation change per name. Each key is split at "@": "Port@17" gives
     * name Port and keyId 17 and is sent as a resource, while in "link@3_9" the keyId 3_9 contains
     * "_", so it is sent as a relation named link.
     */
    private void notifySync(Map<String, Map<String, Object>> cacheData, String action) {
        Map<String, Map<String, List<Map<String, Object>>>> resNameDataMap = new HashMap<String, Map<String, List<Map<String, Object>>>>();
        Map<String, Map<String, List<Map<String, Object>>>> relNameDataMap = new HashMap<String, Map<String, List<Map<String, Object>>>>();
        final ResChgTrigger resChgTrigger = InvCxtAware.getBean(ResChgTrigger.class);

        if (!cacheData.isEmpty()) {
            for (Entry<String, Map<String, Object>> entry : cacheData.entrySet()) {
                final String resName = entry.getKey().split("@")[0];
                String keyId = entry.getKey().split("@")[1];
                List<Map<String, Object>> dataList = null;
                if (keyId.contains("_")) {
                    dataList = getDataList(relNameDataMap, resName, action);

                } else {
                    dataList = getDataList(resNameDataMap, resName, action);
                }
                dataList.add(entry.getValue());
            }
        }

        resNameDataMap.forEach((name, changeDatas) -> {
            // Resource names are mapped to an InvResType, while the relation names below become an
            // InvRelationType with RSS as the source.
            final InvResType resType = ModelMgrUtil.INSTANCE.parseChangeResType(name);
            changeDatas.forEach((key, datas) -> resChgTrigger.notifyResChg(key, resType,  datas));
        });

        resNameDataMap.clear();

        relNameDataMap.forEach((relName, changeDatas) -> {
            final InvRelationType relType = new InvRelationType(InvModelSource.RSS,  relName);
            changeDatas.forEach((key, datas) -> resChgTrigger.notifyRelationChg(key, relType, datas));
        });

        // 清理缓存数据
        relNameDataMap.clear();
    }

    /**
     * Returns the list for this name and action, creating and registering both the inner map and
     * the list when absent, so the caller can append to the result directly.
     */
    private List<Map<String, Object>> getDataList(Map<String, Map<String, List<Map<String, Object>>>> nameDataMap, String name, String action) {
        List<Map<String, Object>> dataList = nameDataMap.get(name) == null ? null : nameDataMap.get(name).get(action);
        if (null == dataList) {
            dataList = new ArrayList<>();
            Map<String, List<Map<String, Object>>> dataMap = nameDataMap.computeIfAbsent(name, k -> new HashMap<>());
            dataMap.put(action, dataList);
        }
        return dataList;
    }

    /**
     * update 消息处理
     *
     * @param isRes        是否资源类消息
     * @param className    资源名
     * @param relationName 关系名
     * @param objList      数据
     */
    private void handleUpdateData(boolean isRes, String className, String relationName, List<Map<String, Object>> objList) {
        if (CollectionUtils.isEmpty(objList)) {
            LOGGER.warn("the update message is null !");
            return;
        }

        for (Map<String, Object> dataMap : objList) {
            // Update rules: an update for a key already pending delete is ignored. A pending add
            // or update absorbs the new fields, so add {resId:5,name:a} followed by modify
            // {resId:5,name:b} stays one add with name b. Otherwise the map is stored as a new
            // update.
            String updateK = getKey(isRes, className, relationName, dataMap);
            if (delCache.containsKey(updateK)) {
                LOGGER.warn("the update msg is error ,the msg:{}", updateK);
                continue;
            }
            if (addCache.containsKey(updateK)) {
                for (Entry<String, Object> field : dataMap.entrySet()) {
                    addCache.get(updateK).put(field.getKey(), field.getValue());
                }
            } else if (updateCache.containsKey(updateK)) {
                for (Entry<String, Object> field : dataMap.entrySet()) {
                    updateCache.get(updateK).put(field.getKey(), field.getValue());
                }
            } else {
                updateCache.put(updateK, dataMap);
            }
        }
    }

    /**
     * del消息处理
     *
     * @param isRes        是否资源类消息
     * @param className    资源名
     * @param relationName 关系名
     * @param objList      数据
     */
    private void handleDelData(boolean isRes, String className, String relationName, List<Map<String, Object>> objList) {
        if (CollectionUtils.isEmpty(objList)) {
            LOGGER.warn("the del message is null !");
            return;
        }

        for (Map<String, Object> dataMap : objList) {
            String key = getKey(isRes, className, relationName, dataMap);
            // Delete rules: a repeated delete is skipped, and deleting a pending add just drops
            // it, so add then delete sends nothing. A pending update is replaced by the delete.
            if (delCache.containsKey(key)) {
                LOGGER.warn("the delCache had this data ,the data key:{}", key);
                continue;
            }
            if (addCache.containsKey(key)) {
                addCache.remove(key);
            } else if (updateCache.containsKey(key)) {
                updateCache.remove(key);
                delCache.put(key, dataMap);
            } else {
                delCache.put(key, dataMap);
            }
        }
    }

    /**
     * add消息处理
     *
     * @param isRes        是否资源类消息
     * @param className    资源名
     * @param relationName 关系名
     * @param objList      数据
     */
    private void handleAddData(boolean isRes, String className, String relationName, List<Map<String, Object>> objList) {
        if (CollectionUtils.isEmpty(objList)) {
            LOGGER.warn("the add message is null !");
            return;
        }

        for (Map<String, Object> dataMap : objList) {
            String key = getKey(isRes, className, relationName, dataMap);
            // Add rules: the new map always replaces any pending update, add or delete for the
            // key, so delete then add of the same object ends as a single add carrying the latest
            // data.
            if (updateCache.containsKey(key)) {
                LOGGER.warn("the add message is error ,the data key:{}", key);
                updateCache.remove(key);
                addCache.put(key, dataMap);
            } else if (addCache.containsKey(key)) {
                addCache.remove(key);
                addCache.put(key, dataMap);
            } else if (delCache.containsKey(key)) {
                delCache.remove(key);
                addCache.put(key, dataMap);
            } else {
                addCache.put(key, dataMap);
            }
        }
    }

    /**
     * 获得map的key
     */
    private String getKey(boolean isRes, String className, String relationName, Map<String, Object> dataMap) {
        // A missing resId or instance id becomes the text null in the key, for example
        // "Port@null", so all such objects of one class share one key.
        String key;
        if (isRes) {
            key = className + "@" + dataMap.get("resId");
        } else {
            key = relationName + "@" + dataMap.get(SOURCEINSTANCEID) + "_" + dataMap.get(TARGETINSTANCEID);
        }
        return key;
    }

    private void sort(List<Notification> messageList) {
        // Sorts in ascending changeTime; List.sort is stable, so messages with equal times keep
        // their received order.
        messageList.sort((o1, o2) -> {
            Long changeTime1 = o1.getChangeTime();
            Long changeTime2 = o2.getChangeTime();
            return changeTime1.compareTo(changeTime2);
        });
    }

    private void clearCache(){
        addCache.clear();
        delCache.clear();
        updateCache.clear();
    }
}
