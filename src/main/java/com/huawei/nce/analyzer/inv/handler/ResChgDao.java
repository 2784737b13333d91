/*
 * Writes one resource type's change result to the database through AnlyInvDao. handle drops null
 * results, sends failed ones to FaultCenter, and passes on only types owned by an analysis model.
 * handleAnlyResult then applies resource deletions, additions and updates, resource expressions,
 * relation deletions and additions, and relation expressions, in that fixed order. Additions,
 * updates and relation additions are sent in batches of at most 3000.
 */
package com.huawei.nce.analyzer.inv.handler;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.inv.db.AnlyInvDao;
import com.huawei.nce.analyzer.inv.faultcentor.FaultCenter;
import com.huawei.nce.analyzer.inv.util.ModelMgrUtil;
import com.huawei.nce.anly.inv.cbb.InvRelationModel;
import com.huawei.nce.anly.inv.cbb.InvResType;
import com.huawei.nce.anly.inv.cbb.handler.ResChgResult;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.ListUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ResChgDao {
    private static final OssLog LOGGER = OssLogFactory.getLogger(ResChgDao.class);

    // 分批处理
    private static final int BATCH_SIZE = 3000;

    @Autowired
    private FaultCenter faultCenter;

    @Autowired
    private AnlyInvDao dao;

    /**
     * 处理同步到的资源变更信息。
     *
     * @param resType 资源类型
     * @param result  同步到的资源结果
     */
    public void handle(final InvResType resType, final ResChgResult result) {
        // A null result writes nothing and is not passed to FaultCenter; only a warning is logged.
        if (result == null) {
            LOGGER.warn("[ResChg] Receive null result, resType = {}", resType);
            return;
        }

        // A failed result writes nothing; its error code and message are logged, and it is handed
        // to FaultCenter.
        if (!result.success()) {
            LOGGER.warn("[ResChg] Service plugin process failed, resType = {}, error info: {}, {}", resType,
                    result.getError().getErrorCode(), result.getError().getErrorMsg());

            faultCenter.handleError(resType, result);
            return;
        }

        // Only types whose owner is an analysis model are written; results for any other owner are
        // logged and then dropped.
        if (resType.getOwner().isAnlyModel()) {
            handleAnlyResult(resType, result);
        } else {
            LOGGER.warn("[ResChg] Not process res owner: {}", resType.getOwner());
        }
    }

    private void handleAnlyResult(final InvResType resType, final ResChgResult result) {
        LOGGER.info("[ResChg] Begin to handle result, resType = {}", resType);

        // An exception in any step skips all later steps, and writes already made by earlier steps
        // are not undone here.
        try {
            // 删除资源数据
            handleDelDatas(resType, result);

            // 新增资源数据
            handleAddDatas(resType, result);

            // 更新资源数据
            handleUpdateDatas(resType, result);

            // 处理资源表达式
            dao.handleInvExpress(resType, result.getExpressions());

            // 删除关系信息
            handleDelRelDatas(resType, result);

            // 新增关系信息
            handleAddRelDatas(resType, result);

            // 处理关系表达式
            dao.handleRelExpress(resType, result.getRelExpressions());
        } catch (Throwable ex) {
            // Every Throwable is logged here and passed on, so handle() tells its caller of a
            // database failure.
            LOGGER.error("[ResChg] resource or relation changed, but update into db failed, "
                    + "resType: {}, error: {}", resType, ex);
            // Rethrowing a Throwable compiles without a throws clause because the try block throws
            // only unchecked exceptions.
            throw ex;
        } finally {
            // Runs on both success and failure, so each begin log line gets a matching end line.
            LOGGER.info("[ResChg] End to handle result for resource change, resType = {}", resType);
        }
    }

    private void handleAddDatas(InvResType resType, ResChgResult result) {
        List<Map<String, Object>> datas = result.getAddDatas();
        if (CollectionUtils.isEmpty(datas)) {
            LOGGER.info("[ResChg] addData is empty.");
            return;
        }

        // Example: 7000 added records are split into batches of 3000, 3000 and 1000, giving three
        // addInvData calls.
        List<List<Map<String, Object>>> subData = ListUtils.partition(datas, BATCH_SIZE);
        subData.forEach(item -> dao.addInvData(resType, item));
    }

    private void handleDelDatas(InvResType resType, ResChgResult result) {
        // 删除资源信息
        List<Map<String, Object>> datas = result.getDelDatas();
        if (CollectionUtils.isEmpty(datas)) {
            LOGGER.info("[ResChg] delData is empty.");
            return;
        }

        // Deletion is keyed by the type's unique attribute. Records with no value for it are
        // dropped by the filter, so uuids can be shorter than datas or even empty, and delInvData
        // is still called.
        String uniqueName = ModelMgrUtil.INSTANCE.getUniqueName(resType, true);
        List<Object> uuids = datas.stream().map(data -> data.get(uniqueName)).filter(Objects::nonNull)
                .collect(Collectors.toList());

        dao.delInvData(resType, uuids);
    }

    /**
     * 更新资源属性。
     *
     * @param resType 资源类型
     * @param result  资源变更结果。
     */
    public void handleUpdateDatas(InvResType resType, ResChgResult result) {
        // Being public, this can be called without handle's checks, so result must be non-null
        // here.
        List<Map<String, Object>> datas = result.getUpdateDatas();
        if (CollectionUtils.isEmpty(datas)) {
            LOGGER.info("[ResChg] updateData is empty.");
            return;
        }

        // Batched like additions: at most 3000 records per updateInvData call.
        List<List<Map<String, Object>>> subData = ListUtils.partition(datas, BATCH_SIZE);
        subData.forEach(item -> dao.updateInvData(resType, item));
    }

    /**
     * 新增关系
     * @param resType InvResType
     * @param result  ResChgResult
     */
    private void handleAddRelDatas(final InvResType resType, final ResChgResult result) {
        List<InvRelationModel> datas = result.getAddRelDatas();
        if (CollectionUtils.isEmpty(datas)) {
            LOGGER.info("[ResChg] addRelData is empty.");
            return;
        }

        List<List<InvRelationModel>> subData = ListUtils.partition(datas, BATCH_SIZE);
        subData.forEach(item -> dao.addRelData(resType, item));
    }

    private void  handleDelRelDatas(final InvResType resType, final ResChgResult result) {
        List<InvRelationModel> datas = result.getDelRelDatas();
        if (CollectionUtils.isEmpty(datas)) {
            LOGGER.info("[ResChg] delRelData is empty.");
            return;
        }

        // Unlike relation additions, all relation deletions go to the DAO in one call with no
        // batching.
        dao.delRelData(resType, datas);
    }
}
