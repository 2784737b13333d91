/*
 * Converts stored collect-task items into view objects. Items for a one-off collection are first
 * grouped by NE id with getCollectTaskItemNeIdMap. transOnceCollectProcessView then builds one
 * view per NE, deriving its progress and an aggregate status from that NE's items.
 * transPeriodCollectProcessView builds one view per periodic item. Both fetch NE details from
 * IvnResService in one batch query and drop any NE that the query does not return. When more than
 * one status check matches, the order in which calcOnceItemNeStatus calls the private helpers
 * decides the result.
 */
package com.huawei.nce.tools.networkdataingestionservice.util;

import com.huawei.nce.tools.networkdataingestionservice.adapter.NeResourceAdapter;
import com.huawei.nce.tools.networkdataingestionservice.entity.EnumDatasourceType;
import com.huawei.nce.tools.networkdataingestionservice.entity.bo.CollectTaskItemBO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.CollectTaskItemPO;
import com.huawei.nce.tools.networkdataingestionservice.model.NeResource;
import com.huawei.nce.tools.networkdataingestionservice.model.OnceCollectProcessView;
import com.huawei.nce.tools.networkdataingestionservice.model.PeriodCollectProcessView;
import com.huawei.nce.tools.networkdataingestionservice.model.nedata.NetworkNeInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.resource.TaskNeResource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 对外模型转换
 **/
public final class ModelAdapter {
    /**
     * Vendor label written on every once-collect view, whatever the NE's own data says; period
     * views get no vendor at all.
     */
    private static final String VENDOR_HUAWEI = "HUAWEI";

    /**
     * Failed-round text used when a periodic item has no failed-round count. The view stores this
     * count as a string, while executed and total rounds stay numeric.
     */
    private static final String DEFAULT_FAILED_ROUNDS = "0";
    private ModelAdapter() {
    }

    /**
     * 数据收集转换
     *
     * @param collectTaskItems the collect task items
     * @param collectTaskItemNeIdMap the collect task item ne id map
     * @param taskNeResourceMap the task ne resource map
     * @return the list
     */
    public static List<OnceCollectProcessView> transOnceCollectProcessView(List<CollectTaskItemPO> collectTaskItems,
        Map<String, List<CollectTaskItemPO>> collectTaskItemNeIdMap,
        Map<String, List<TaskNeResource>> taskNeResourceMap) {
        // NE ids come from the grouping map's keys, so view order follows that map's iteration
        // order. With the HashMap from getCollectTaskItemNeIdMap, that order is unspecified.
        List<String> neIdIdList = new ArrayList<String>(collectTaskItemNeIdMap.keySet());
        // One batch lookup covers all NEs. An empty or null result yields an empty list, since
        // MapUtils.isNotEmpty below rejects both.
        Map<String, NetworkNeInfo> networkNeInfoMap = IvnResService.getInstance().queryNeInfo(neIdIdList);
        List<OnceCollectProcessView> processViews = new ArrayList<>();
        if (MapUtils.isNotEmpty(networkNeInfoMap)) {
            for (String neId : neIdIdList) {
                NetworkNeInfo networkNeInfo = networkNeInfoMap.get(neId);
                // NEs missing from the lookup are skipped silently, so the result can be shorter
                // than the number of NE ids.
                if (networkNeInfo != null) {
                    OnceCollectProcessView collectProcess = new OnceCollectProcessView();
                    collectProcess.setVendor(VENDOR_HUAWEI);
                    // Every view takes the task uuid from the first item, which assumes all items
                    // belong to one collect task. An empty item list throws
                    // IndexOutOfBoundsException here as soon as any NE matches.
                    collectProcess.setUuid(collectTaskItems.get(0).getCollectTaskUuid());
                    collectProcess.setNeId(neId);
                    // Progress and status are each derived only from this NE's own items; see
                    // calcProgress and calcOnceItemNeStatus.
                    collectProcess.setProgress(calcProgress(collectTaskItemNeIdMap.get(neId)));
                    collectProcess.setIp(networkNeInfo.getIpAddress());
                    collectProcess.setName(networkNeInfo.getName());
                    collectProcess.setNeVersion(networkNeInfo.getVersion());
                    collectProcess.setNeType(networkNeInfo.getDetailDevTypeName());
                    collectProcess.setNeCollectStatus(calcOnceItemNeStatus(collectTaskItemNeIdMap.get(neId)));
                    collectProcess.setDataSource(EnumDatasourceType.UNICOLLECTOR.name());
                    collectProcess.setNeResource(getNeResources(taskNeResourceMap, neId));
                    processViews.add(collectProcess);
                }
            }

        }
        return processViews;
    }

    /**
     * Gets collect task item ne id map
     *
     * @param collectTaskItems the collect task items
     * @return the collect task items grouped by ne id
     */
    public static Map<String, List<CollectTaskItemPO>> getCollectTaskItemNeIdMap(List<CollectTaskItemPO> collectTaskItems){
        // Groups items by NE uuid and keeps their input order within each group. A null NE uuid
        // becomes its own null key, which HashMap allows.
        Map<String, List<CollectTaskItemPO>> collectTaskItemNeIdMap = new HashMap<>();
        collectTaskItems.forEach(collectTaskItem -> {
            String neId = collectTaskItem.getNeUuid();
            // getOrDefault builds a new list on every call, even for a key that already exists.
            // The put below is what stores a newly created list; for an existing key it rewrites
            // the same reference.
            List<CollectTaskItemPO> collectTaskItemPOS = collectTaskItemNeIdMap.getOrDefault(neId, new ArrayList<>());
            collectTaskItemPOS.add(collectTaskItem);
            collectTaskItemNeIdMap.put(neId, collectTaskItemPOS);
        });
        return collectTaskItemNeIdMap;
    }

    /**
     * Trans period collect process view list
     *
     * @param periodCollectItems the period collect items
     * @return the list
     */
    public static List<PeriodCollectProcessView> transPeriodCollectProcessView(List<CollectTaskItemBO> periodCollectItems){
        // Ids are collected per item, so an NE with several periodic items appears several times
        // in the query list.
        List<String> neIds = new ArrayList<>();
        periodCollectItems.forEach(periodCollectItem -> neIds.add(periodCollectItem.getNeUuid()));
        Map<String, NetworkNeInfo> networkNeInfoMap = IvnResService.getInstance().queryNeInfo(neIds);
        List<PeriodCollectProcessView> processViewList = new ArrayList<>();
        if(MapUtils.isNotEmpty(networkNeInfoMap)){
            // Unlike the once-collect path, one view is produced per item, so an NE with three
            // items yields three views sharing its IP and name.
            for(CollectTaskItemBO collectTaskItemBO : periodCollectItems){
                NetworkNeInfo networkNeInfo = networkNeInfoMap.get(collectTaskItemBO.getNeUuid());
                if(networkNeInfo != null){
                    PeriodCollectProcessView collectProcess = new PeriodCollectProcessView();
                    collectProcess.setDataSource(EnumDatasourceType.UNICOLLECTOR.name());
                    collectProcess.setCollectionItem(collectTaskItemBO.getItemName());
                    // Null round counts become 0, or DEFAULT_FAILED_ROUNDS for failed rounds, so
                    // an item with nothing recorded shows 0 of 0.
                    collectProcess.setExecutedRounds(collectTaskItemBO.getExecutedRounds() != null ? collectTaskItemBO.getExecutedRounds():0);
                    collectProcess.setFailedRounds(collectTaskItemBO.getFailedRounds() != null ? String.valueOf(collectTaskItemBO.getFailedRounds()):DEFAULT_FAILED_ROUNDS);
                    collectProcess.setTotalRounds(collectTaskItemBO.getTotalRounds() != null ? collectTaskItemBO.getTotalRounds():0);
                    // Status is copied straight from the item's enum name; a null status would
                    // throw a NullPointerException here.
                    collectProcess.setNeCollectStatus(collectTaskItemBO.getStatus().name());
                    collectProcess.setUuid(collectTaskItemBO.getUuid());
                    collectProcess.setIp(networkNeInfo.getIpAddress());
                    collectProcess.setName(networkNeInfo.getName());
                    collectProcess.setNeId(collectTaskItemBO.getNeUuid());
                    collectProcess.setErrorCode(collectTaskItemBO.getErrorCode());
                    collectProcess.setErrorMsg(collectTaskItemBO.getErrorMsg());
                    processViewList.add(collectProcess);
                }
            }
        }
        return processViewList;
    }

    /**
     * The checks run in a fixed priority. For items [RUNNING, STOPPED] the result is RUNNING,
     * because the running test comes first. An empty list falls through to FAILED, since
     * isOnceFailed is true when there is nothing to check. A list of only WAITING items matches no
     * test and ends as WAITING.
     */
    private static String calcOnceItemNeStatus(List<CollectTaskItemPO> collectTaskItems){
        if(isOnceRunning(collectTaskItems)){
            return "RUNNING";
        }
        if (isOnceStopped(collectTaskItems)) {
            return "STOPPED";
        }
        if (isOnceFailed(collectTaskItems)) {
            return "FAILED";
        }
        if (isOnceSuccess(collectTaskItems)) {
            return "SUCCESS";
        }
        if (isPartSuccess(collectTaskItems)) {
            return "PART_SUCCESS";
        }
        return "WAITING";
    }

    /**
     * True when every item is FINISHED or FAILED but not all count as success. For example,
     * [FINISHED, FAILED with another error code] gives PART_SUCCESS, because isOnceFailed is false
     * once a FINISHED item is present. An all-FAILED list with no ignorable code never reaches
     * this check, because isOnceFailed matched first.
     */
    private static boolean isPartSuccess(List<CollectTaskItemPO> collectTaskItems) {
        return isAutoTerminalStatus(collectTaskItems) && !isOnceSuccess(collectTaskItems);
    }

    /**
     * Counts only FINISHED items; FAILED items, even those isIgnoreFailed accepts, add nothing to
     * progress.
     */
    private static int getAllTerminalStatusNum(List<CollectTaskItemPO> collectTaskItems){
        int res = 0;
        for(CollectTaskItemPO collectTaskItemPO : collectTaskItems){
            if(collectTaskItemPO.getStatus().name().equals("FINISHED")){
                res++;
            }
        }
        return res;
    }

    /**
     * 全部为已完成、失败为自动终止状态
     *
     * @param collectTaskItems the collect task items
     */
    private static boolean isAutoTerminalStatus(List<CollectTaskItemPO> collectTaskItems) {
        // Returns false at the first item in any other status, and true for an empty list.
        for (CollectTaskItemPO collectTaskItemPO : collectTaskItems) {
            if (!collectTaskItemPO.getStatus().name().equals("FAILED")
                && !collectTaskItemPO.getStatus().name().equals("FINISHED")) {
                return false;
            }
        }
        return true;
    }

    /**
     * True only if every item is FAILED and none carries an error code that isIgnoreFailed
     * accepts. A single ignorable failure moves the NE to SUCCESS or PART_SUCCESS instead.
     */
    private static boolean isOnceFailed(List<CollectTaskItemPO> collectTaskItems) {
        for (CollectTaskItemPO collectTaskItemPO : collectTaskItems) {
            if (!collectTaskItemPO.getStatus().name().equals("FAILED")) {
                return false;
            } else {
                if (isIgnoreFailed(collectTaskItemPO)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * One STOPPED item is enough, provided isOnceRunning has not already matched.
     */
    private static boolean isOnceStopped(List<CollectTaskItemPO> collectTaskItems) {
        for (CollectTaskItemPO collectTaskItemPO : collectTaskItems) {
            if (collectTaskItemPO.getStatus().name().equals("STOPPED")) {
                return true;
            }
        }
        return false;
    }

    /**
     * True as soon as any item is RUNNING. It is also true when at least one item has ended and at
     * least one still waits: [FINISHED, WAITING] is running, while [WAITING, WAITING] is not.
     * STOPPED and other statuses count toward neither tally.
     */
    private static boolean isOnceRunning(List<CollectTaskItemPO> collectTaskItems){
        int waitingCount = 0;
        int finishedCount = 0;
        for(CollectTaskItemPO collectTaskItemPO : collectTaskItems){
            if(collectTaskItemPO.getStatus().name().equals("FINISHED")
                || collectTaskItemPO.getStatus().name().equals("FAILED")){
                finishedCount++;
                continue;
            }
            if (collectTaskItemPO.getStatus().name().equals("WAITING")) {
                waitingCount++;
                continue;
            } else {
                if (collectTaskItemPO.getStatus().name().equals("RUNNING")) {
                    return true;
                }
            }
        }

        // 部分已结束、部分仍在等待时视为正在执行
        return waitingCount > 0 && finishedCount > 0;
    }

    /**
     * Failures with an ignorable error code count as success, so [FINISHED, FAILED with such a
     * code] reports SUCCESS. An empty list also returns true here, but calcOnceItemNeStatus has
     * already returned FAILED for that case.
     */
    private static boolean isOnceSuccess(List<CollectTaskItemPO> collectTaskItems){
        for(CollectTaskItemPO collectTaskItemPO : collectTaskItems){
            if(!collectTaskItemPO.getStatus().name().equals("FINISHED")
                    && !isIgnoreFailed(collectTaskItemPO)){
                return false;
            }
        }
        return true;
    }

    /**
     * Only a FAILED item whose error code equals one of the two listed codes qualifies.
     * StringUtils.equals treats a null error code as no match.
     */
    private static boolean isIgnoreFailed(CollectTaskItemPO collectTaskItem) {
        boolean ignoreFailedFlag = StringUtils.equals("4001",collectTaskItem.getErrorCode())
                || StringUtils.equals("4002",collectTaskItem.getErrorCode());
        return StringUtils.equals("FAILED",collectTaskItem.getStatus().name()) && ignoreFailedFlag;
    }

    /**
     * Returns the percentage of FINISHED items, rounded down by integer division: 2 of 3 gives 200
     * / 3 = 66. Null or empty input returns 0, which avoids dividing by zero.
     */
    private static Integer calcProgress(List<CollectTaskItemPO> collectTaskItems){
        if(CollectionUtils.isEmpty(collectTaskItems)){
            return 0;
        }
        return getAllTerminalStatusNum(collectTaskItems) * 100 / collectTaskItems.size();
    }

    /**
     * Gets ne resources
     *
     * @param taskNeResourceMap the task ne resource map
     * @param neId              the ne id
     * @return the ne resources
     */
    public static List<NeResource> getNeResources(Map<String, List<TaskNeResource>> taskNeResourceMap, String neId) {
        // Returns a new empty list when the map is empty or has no entry for this NE, so these
        // branches never return null.
        List<NeResource> neResourceList = new ArrayList<>();
        if(MapUtils.isEmpty(taskNeResourceMap)){
            return neResourceList;
        }
        if(!taskNeResourceMap.containsKey(neId)){
            return neResourceList;
        }
        // The empty list is passed to NeResourceAdapter together with this NE's entries, and the
        // list it returns becomes the result.
        neResourceList = NeResourceAdapter.getNeResources(neResourceList,taskNeResourceMap.get(neId));
        return neResourceList;
    }
}
