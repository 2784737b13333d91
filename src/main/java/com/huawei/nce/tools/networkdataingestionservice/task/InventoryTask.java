/*
 * Runs inventory collection for one sub-task on a worker thread. For each collect item it queries
 * inventory resources for all the sub-task's NEs through IvnResService and writes the returned
 * resource rows to HFS as CSV. It then records one status row per NE through
 * CommonTaskStatusHandler: a periodic round result for periodic tasks, an item status otherwise. A
 * failure while handling one item marks every NE failed for that item, and the loop moves on to
 * the next item.
 */
package com.huawei.nce.tools.networkdataingestionservice.task;

import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.bsp.biz.util.JsonUtil;
import com.huawei.nce.tools.networkdataingestionservice.common.errorcode.EnumTaskErrorCode;
import com.huawei.nce.tools.networkdataingestionservice.datamodel.IvnResSourceParam;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.CollectTaskItemPO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.CollectSceneEnum;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.item.CollectItemExtendPO;
import com.huawei.nce.tools.networkdataingestionservice.exception.HfsBaseException;
import com.huawei.nce.tools.networkdataingestionservice.model.CollectStatusEnum;
import com.huawei.nce.tools.networkdataingestionservice.model.InvResItemInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.IvnResResult;
import com.huawei.nce.tools.networkdataingestionservice.util.IvnResService;
import com.huawei.nce.tools.networkdataingestionservice.util.hfs.HfsCsvUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InventoryTask implements Runnable {
    
    private static final Logger LOGGER = NICLogFactory.getLogger(InventoryTask.class);
    
    private final CollectSubTaskInfo collectSubTaskInfo;
    
    /**
     * Passed through to the HFS CSV writer along with each batch of rows.
     */
    private final CollectSceneEnum scene;
    
    private final CommonTaskStatusHandler commonTaskStatusHandler;
    
    public InventoryTask(CollectSubTaskInfo collectSubTaskInfo, CollectSceneEnum scene,
                         CommonTaskStatusHandler commonTaskStatusHandler) {
        this.collectSubTaskInfo = collectSubTaskInfo;
        this.scene = scene;
        this.commonTaskStatusHandler = commonTaskStatusHandler;
    }
    
    @Override
    public void run() {
        String taskId = collectSubTaskInfo.getTaskId();
        LOGGER.info("Inventory task {} start", taskId);
        dealTemplateTask();
    }
    
    private void dealTemplateTask() {
        // 更新采集子任务状态为执行中
        commonTaskStatusHandler.updateSubTaskCollectItemRunningStatus(collectSubTaskInfo);
        
        // Each item is handled on its own: the catch below stops an error in one item from
        // skipping the rest.
        collectSubTaskInfo.getCollectItemPOMap().entrySet().forEach(collectItemPOEntry -> {
            boolean isHfsSuccess;
            // hfs执行异常时需要透传错误
            String hfsErrorMsg = "";
            // 查询pms资源
            try {
                IvnResResult result = IvnResService.getInstance()
                        .queryCompleteIvnRes(collectSubTaskInfo.getNeUuidList(), collectItemPOEntry.getKey(),
                                collectItemPOEntry.getValue());
                // 写HFS
                // if hfs 执行异常
                try {
                    // An HFS write failure does not abort the item; it is recorded so that every
                    // NE row can be marked with WRITE_HFS_FAIL.
                    isHfsSuccess = writeHFS(result);
                } catch (HfsBaseException hfsEx) {
                    LOGGER.error("write hfs error for {}:", collectItemPOEntry.getKey(), hfsEx);
                    isHfsSuccess = false;
                    hfsErrorMsg = hfsEx.getMessage();
                }
                // When checkNeedFilterAndUpdate returns true it has already saved one row per NE
                // of the sub-task, so the per-result update is skipped to avoid writing the rows
                // twice.
                if (!checkNeedFilterAndUpdate(result, isHfsSuccess)) {
                    // 更新DB
                    updateCollectItemStatus(result, isHfsSuccess, hfsErrorMsg);
                }
            } catch (Exception ex) {
                LOGGER.error("unknown error for {}", collectItemPOEntry.getKey(), ex);
                List<CollectTaskItemPO> resultList = new ArrayList<>();
                resultList.addAll(
                        createFailedRespItemPO(collectItemPOEntry.getKey(), CollectStatusEnum.FAILED,
                                EnumTaskErrorCode.INVENTORY_UNKNOWN_EXCEPTION.getValue(), "unknown error"));
                saveCollectItemStatus2DB(resultList);
            }
        });
    }
    
    /**
     * Builds rows from the NEs that the query actually returned. The first row for a uuid wins: if
     * NE A comes back as SUCCESS and then as FAILED, A is saved as FINISHED. HashMap values carry
     * no ordering, so rows are saved in no fixed NE order.
     */
    private void updateCollectItemStatus(IvnResResult ivnResResult, boolean isHfsSuccess, String hfsErrorMsg) {
        // 按网元uuid去重，保留第1条返回信息来更新DB
        Map<String, CollectTaskItemPO> collectTaskItemPOMap = new HashMap<>();
        ivnResResult.getInvResItemInfos().forEach(invResItemInfo -> {
            CollectTaskItemPO collectTaskItemPO = new CollectTaskItemPO();
            if (isHfsSuccess){
                // The error code is compared to "SUCCESS" ignoring case; any other code, including
                // null, gives FAILED.
                collectTaskItemPO.setStatus(
                        "SUCCESS".equalsIgnoreCase(invResItemInfo.getErrorCode()) ? CollectStatusEnum.FINISHED
                                : CollectStatusEnum.FAILED);
                collectTaskItemPO.setErrorCode(invResItemInfo.getErrorCode());
                collectTaskItemPO.setErrorMsg(invResItemInfo.getErrorMsg());
            }else{
                collectTaskItemPO.setStatus(CollectStatusEnum.FAILED);
                collectTaskItemPO.setErrorCode(EnumTaskErrorCode.WRITE_HFS_FAIL.getValue());
                collectTaskItemPO.setErrorMsg(hfsErrorMsg);
            }
            collectTaskItemPO.setLastUpdatedTime(System.currentTimeMillis());
            collectTaskItemPO.setCollectTaskUuid(collectSubTaskInfo.getTaskId());
            collectTaskItemPO.setNeUuid(invResItemInfo.getUuid());
            // The result's item name must be a key of the sub-task's map. Otherwise get returns
            // null and the NullPointerException reaches the caller's catch.
            collectTaskItemPO.setCollectItemUuid(
                    collectSubTaskInfo.getCollectItemPOMap().get(ivnResResult.getCollectItemName()).getUuid());
            if(!collectTaskItemPOMap.containsKey(invResItemInfo.getUuid())){
                collectTaskItemPOMap.put(invResItemInfo.getUuid(),collectTaskItemPO);
            }
        });
        List<CollectTaskItemPO> collectTaskItemPOs = new ArrayList<>(collectTaskItemPOMap.values());
        // No returned items means nothing failed. Every NE of the sub-task is then recorded
        // FINISHED with the success code, so no NE is left without a row.
        if(collectTaskItemPOs.isEmpty()){
            LOGGER.info("empty response from pms,item name is {}",ivnResResult.getCollectItemName());
            collectTaskItemPOs.addAll(createFailedRespItemPO(ivnResResult.getCollectItemName(),CollectStatusEnum.FINISHED,EnumTaskErrorCode.SUCCESS.getValue(),""));
        }
        // 更新 collect task item 状态
        saveCollectItemStatus2DB(collectTaskItemPOs);
    }
    
    /**
     * Returns true only when the item's data source param has needFilter false and the query
     * returned items. In that case one shared status is saved for every NE of the sub-task, not
     * one per returned item. A null or unparsable param makes this method throw before any row is
     * saved.
     */
    private boolean checkNeedFilterAndUpdate(IvnResResult ivnResResult, boolean isHfsSuccess)
            throws IOException {
        IvnResSourceParam ivnResSourceParam = JsonUtil.unMarshal(
                collectSubTaskInfo.getCollectItemPOMap().get(ivnResResult.getCollectItemName()).getDataSourceParam(),
                IvnResSourceParam.class);
        if (!ivnResSourceParam.isNeedFilter() && !ivnResResult.getInvResItemInfos().isEmpty()) {
            List<CollectTaskItemPO> resultList = new ArrayList<>();
            if (isHfsSuccess){
                resultList.addAll(
                        createFailedRespItemPO(ivnResResult.getCollectItemName(), CollectStatusEnum.FINISHED,
                                EnumTaskErrorCode.SUCCESS.getValue(), ""));
            }else{
                // The error message here is taken from the first returned item.
                resultList.addAll(
                        createFailedRespItemPO(ivnResResult.getCollectItemName(), CollectStatusEnum.FAILED,
                                EnumTaskErrorCode.WRITE_HFS_FAIL.getValue(), ivnResResult.getInvResItemInfos().get(0).getErrorMsg()));
            }
            saveCollectItemStatus2DB(resultList);
            return true;
        } else {
            LOGGER.info("isNeedFilter:false | invResItemInfos isEmpty ");
        }
        return false;
    }
    
    /**
     * Builds one row per NE of the sub-task, all with the same status, code and message. Callers
     * use it for FINISHED outcomes as well as failures. An empty NE list gives an empty result, so
     * nothing is saved.
     */
    private List<CollectTaskItemPO> createFailedRespItemPO(String collectItemName, CollectStatusEnum status,
                                                           String errorCode, String failedReason) {
        List<String> neUuidList = collectSubTaskInfo.getNeUuidList();
        List<CollectTaskItemPO> resultList = new ArrayList<>(neUuidList.size());
        for (String neUuid : neUuidList) {
            CollectTaskItemPO po = new CollectTaskItemPO();
            po.setStatus(status).setErrorCode(errorCode).setErrorMsg(failedReason)
                    .setLastUpdatedTime(System.currentTimeMillis()).setCollectTaskUuid(collectSubTaskInfo.getTaskId())
                    .setNeUuid(neUuid)
                    .setCollectItemUuid(collectSubTaskInfo.getCollectItemPOMap().get(collectItemName).getUuid());
            resultList.add(po);
        }
        return resultList;
    }
    
    /**
     * Returns true without writing when there is no resource data. HfsCsvUtil may return false or
     * throw HfsBaseException, and the caller treats both as a failed write.
     */
    private boolean writeHFS(IvnResResult ivnResResult) throws HfsBaseException {
        List<String> inventoryDataList = generateDataList(ivnResResult);
        String logMsg = "task id=" + collectSubTaskInfo.getTaskId() + ",collect item=" + ivnResResult.getCollectItemName()
                + "data size=" + inventoryDataList.size();
        LOGGER.info("start to write data to hfs,{}", logMsg);
        boolean isWriteSuccess = true;
        if (CollectionUtil.isEmpty(inventoryDataList)) {
            return isWriteSuccess;
        }
        // A periodic task names the file after the round's execution time in milliseconds, so each
        // round gets its own file. A one-off task uses the collect item name.
        String fileName =
                collectSubTaskInfo.isPeriodic() ? String.valueOf(collectSubTaskInfo.getExecRoundTime()) : ivnResResult.getCollectItemName();
        isWriteSuccess =
                HfsCsvUtil.writeCsvToHfs(collectSubTaskInfo.getTaskId(), ivnResResult.getCollectItemName(), inventoryDataList, fileName, scene);
        if (!isWriteSuccess){
            LOGGER.error("fail to write data to hfs, {}", logMsg);
        }
        return isWriteSuccess;
    }
    
    /**
     * Rows whose resourceInfo is null are skipped. If every row is null, the result is empty and
     * writeHFS reports success without writing anything.
     */
    private List<String> generateDataList(IvnResResult ivnResResult) {
        List<InvResItemInfo> invResItemInfos = ivnResResult.getInvResItemInfos();
        if (CollectionUtil.isEmpty(invResItemInfos)) {
            return Collections.emptyList();
        }
        final List<String> inventoryDataList = new ArrayList<>(invResItemInfos.size());
        invResItemInfos.stream().filter(info -> info.getResourceInfo() != null).forEach(info -> {
            inventoryDataList.add(info.getResourceInfo());
        });
        return inventoryDataList;
    }
    
    /**
     * Periodic rounds receive only a success flag, where FINISHED is true and any other status is
     * false; the error code and message are dropped. Non-periodic tasks store the whole row.
     */
    private void saveCollectItemStatus2DB(final List<CollectTaskItemPO> collectTaskItemPOList) {
        // 周期任务更新周期轮次结果，否则更新采集任务项状态
        collectTaskItemPOList.forEach(collectTaskItemPO -> {
            if (collectSubTaskInfo.isPeriodic()) {
                commonTaskStatusHandler.updatePeriodicRounds(
                        collectTaskItemPO.getCollectTaskUuid(), collectTaskItemPO.getNeUuid(),
                        collectTaskItemPO.getCollectItemUuid(),
                        CollectStatusEnum.FINISHED == collectTaskItemPO.getStatus());
            } else {
                commonTaskStatusHandler.updateTaskItemStatus(collectTaskItemPO);
            }
        });
    }
}
