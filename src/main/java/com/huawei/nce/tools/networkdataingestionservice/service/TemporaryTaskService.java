/*
 * Creates and deletes temporary collection tasks, stored as one row per network element, with all
 * rows sharing a single generated task id. createTmpTask takes the network elements either from
 * native ids, resolved to UUIDs through InventoryUtil, or from UUIDs given directly. It builds the
 * rows with buildTemporaryTaskPO, inserts them in one batch and then asks the DAO to trim stored
 * temporary tasks to at most 50. Each outcome, success or failure, is returned as a
 * TmpTaskOperResult built by createTmpTaskOperResult, and the task id is filled only on success.
 */
package com.huawei.nce.tools.networkdataingestionservice.service;

import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.tools.networkdataingestionservice.common.errorcode.EnumTaskErrorCode;
import com.huawei.nce.tools.networkdataingestionservice.dao.TemporaryTaskDao;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.TemporaryTaskPO;
import com.huawei.nce.tools.networkdataingestionservice.model.NeBaseInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.TmpTaskOperResult;
import com.huawei.nce.tools.networkdataingestionservice.model.TmpTaskParam;
import com.huawei.nce.tools.networkdataingestionservice.util.InventoryUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.UserUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.UuidUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.collection.CollectionUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;
import com.huawei.nce.tools.networkdataingestionservice.util.string.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 临时任务服务
 */
@Component
public class TemporaryTaskService
{
    private static final Logger LOGGER = NICLogFactory.getLogger(TemporaryTaskService.class);

    // 临时任务保存的最大数量
    private static final int TMP_TASK_SAVE_MAX_NUM = 50;

    @Autowired
    private TemporaryTaskDao temporaryTaskDao;

    /**
     * 生成临时性任务
     *
     * @param context 上下文信息
     * @param tmpTaskParam 创建采集任务请求消息体
     * @return 生成任务结果对象
     */
    public TmpTaskOperResult createTmpTask(HttpContext context, TmpTaskParam tmpTaskParam)
    {
        // 生成临时任务UUID
        String tmpTaskId = UuidUtil.get32BitUuid();
        // Native ids take precedence, so neUuids is used only when neNativeIds is empty.
        List<String> neUuids = tmpTaskParam.getNeuuids();
        List<String> neNativeIds = tmpTaskParam.getNenativeids();
        List<TemporaryTaskPO> temporaryTaskPOs = new ArrayList<>();
        // 添加临时采集任务
        if (CollectionUtil.isNotEmpty(neNativeIds))
        {
            // The lookup runs under the caller's user id, taken from the HTTP context, and is
            // keyed by the nativeId field.
            List<NeBaseInfo> neBaseInfos = InventoryUtil.queryResources(UserUtil.getUserId(context),
                "nativeId", neNativeIds);
            LOGGER.info("Create temporary task, neNativeIds size: {}, neBaseInfos size: {}",
                neNativeIds.size(), neBaseInfos.size());
            // Only the counts are compared. If, say, 3 native ids resolve to 2 elements, the whole
            // request fails and nothing is inserted.
            if (neBaseInfos.size() != neNativeIds.size())
            {
                String errorMsg = "Create temporary task failed, cann't get all neids from resource by nativeId.";
                LOGGER.error(errorMsg);
                return createTmpTaskOperResult(false, EnumTaskErrorCode.CREATE_TMP_TASK_FAILED.getValue(), errorMsg, "");
            }
            neBaseInfos.forEach(neBaseInfo ->
            {
                // The rows store the UUIDs returned by the lookup, not the native ids.
                buildTemporaryTaskPO(temporaryTaskPOs, neBaseInfo.getUuid(), tmpTaskId);
            });
        }
        else if (CollectionUtil.isNotEmpty(neUuids))
        {
            neUuids.forEach(neUuid ->
            {
                buildTemporaryTaskPO(temporaryTaskPOs, neUuid, tmpTaskId);
            });
        }
        else
        {
            // With neither list given, the request fails before any DAO call.
            LOGGER.error("Create temporary task failed, neUuid and neNativeIds list is empty");
            return createTmpTaskOperResult(false, EnumTaskErrorCode.CREATE_TMP_TASK_FAILED.getValue(), "Create temporary task failed.", "");
        }
        // Trimming comes after the insert and runs on every successful creation.
        temporaryTaskDao.insertTmpTaskBatch(temporaryTaskPOs);
        // 存储的临时任务超过最大数量，清理存储时间较早的
        temporaryTaskDao.deleteTmpTaskByMaxSaveNumber(TMP_TASK_SAVE_MAX_NUM);

        // A success carries an empty error code and message plus the new id, the same id that
        // deleteTmpTask later takes.
        return createTmpTaskOperResult(true, "", "", tmpTaskId);
    }

    /**
     * 构建临时任务po对象
     *
     * @param temporaryTaskPOs 临时任务po列表
     * @param neUuid 网元uuid
     * @param tmpTaskId 临时任务id
     */
    private void buildTemporaryTaskPO(List<TemporaryTaskPO> temporaryTaskPOs, String neUuid, String tmpTaskId)
    {
        // Every row gets the shared task id as its uuid, so rows differ only by network element
        // and creation time. The native id is always stored as an empty string.
        TemporaryTaskPO temporaryTaskPO = new TemporaryTaskPO();
        temporaryTaskPO.setUuid(tmpTaskId);
        temporaryTaskPO.setNeUuid(neUuid);
        temporaryTaskPO.setNeNativeId("");
        temporaryTaskPO.setCreateTime(System.currentTimeMillis());
        temporaryTaskPOs.add(temporaryTaskPO);
    }

    /**
     * 构建生成临时任务结果
     *
     * @param status 生成结果
     * @param errorCode 错误码
     * @param errorMsg 错误描述信息
     * @param tmpTaskId 临时任务id
     * @return 临时任务操作结果
     */
    public TmpTaskOperResult createTmpTaskOperResult(boolean status, String errorCode, String errorMsg, String tmpTaskId)
    {
        // Both the success and failure paths use this builder, and failures pass an empty task id.
        TmpTaskOperResult operResult = new TmpTaskOperResult();
        operResult.setStatus(status);
        operResult.setErrorCode(errorCode);
        operResult.setErrorMsg(errorMsg);
        operResult.setTmpTaskId(tmpTaskId);
        return operResult;
    }

    /**
     * 删除临时任务
     *
     * @param tmpTaskId 临时任务uuid
     */
    public void deleteTmpTask(String tmpTaskId)
    {
        // An empty id is ignored, so no delete is issued.
        if (StringUtil.isNotEmpty(tmpTaskId))
        {
            temporaryTaskDao.deleteTmpTaskById(tmpTaskId);
        }
    }
}
