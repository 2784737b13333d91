/*
 * Handles one resource prediction sample from start to finish. It first finds the NE by a device
 * id taken from the sample's resource id. It stops if no NE is found, if the state is the
 * normal-duration state, or if the built event has no monitor item id. Otherwise it saves the
 * event through the DAO. It then builds the current records and the history records and queues
 * each non-empty list as its own stream access task on the shared pool. The save always runs
 * before either send is queued, and the two sends then run asynchronously in no fixed order.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.riskpredict.task;

import com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.device.NeInfoUtil;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.nehealth.model.NeInfo;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.riskpredict.dao.NePredictBasicDao;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.riskpredict.dao.entity.ResourcePredictionEventEntity;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.riskpredict.util.ParseResourceKpiUtil;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.riskpredict.model.ResourcePredictionData;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.riskpredict.model.ResourcePredictionHistoryRecordDto;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.riskpredict.model.ResourcePredictionRecordDto;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.threadpool.ResourcePredictTaskThreadPool;
import com.huawei.nce.analyzer.util.AnlyCollectionUtils;
import com.huawei.nce.analyzer.util.AnlyStringUtils;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.List;
import java.util.Optional;

/**
 * ResourcePredictDataTask
 *
 */
public class ResourcePredictDataTask implements Runnable {
    private static final Logger LOGGER = LoggerFactory.getLogger(ResourcePredictDataTask.class);

    /**
     * Pool that receives both stream access tasks this task creates.
     */
    private final ResourcePredictTaskThreadPool resourcePredictTaskThreadPool;

    private final ResourcePredictionData resourcePredictionData;

    private final NePredictBasicDao nePredictBasicDao;

    /**
     * ResourcePredictDataTask
     *
     * @param predictKpiData               predictKpiData
     * @param resourcePredictTaskThreadPool resourcePredictTaskThreadPool
     * @param nePredictBasicDao            nePredictBasicDao
     */
    public ResourcePredictDataTask(ResourcePredictionData predictKpiData,
        ResourcePredictTaskThreadPool resourcePredictTaskThreadPool, NePredictBasicDao nePredictBasicDao) {
        this.resourcePredictTaskThreadPool = resourcePredictTaskThreadPool;
        this.resourcePredictionData = predictKpiData;
        this.nePredictBasicDao = nePredictBasicDao;
    }

    @Override
    public void run() {
        // The device id is taken from the sample's resource id by ParseResourceKpiUtil.
        String deviceId = ParseResourceKpiUtil.getKpiResId(resourcePredictionData.getResId());
        Optional<NeInfo> neInfo;
        // Numeric ids are looked up by resource id, others by NE id.
        if (AnlyStringUtils.isNumeric(deviceId)) {
            neInfo = NeInfoUtil.queryNeDisplayInfoByResId(deviceId);
        } else {
            neInfo = NeInfoUtil.queryNeDisplayInfo(deviceId);
        }

        if (!neInfo.isPresent()) {
            // The log shows the raw resource id from the sample, not the derived device id.
            LOGGER.error("[ResourcePredictDataTask]The NE Info can not find, and the NE id is {}",
                resourcePredictionData.getResId());
            return;
        }

        // The state check comes after the NE lookup and ignores case, so a sample in this state
        // costs a lookup but is neither saved nor sent.
        if ("State_NORMALX_DURATION".equalsIgnoreCase(resourcePredictionData.getState())) {
            return;
        }
        ResourcePredictionEventEntity predictKpiEvent = ParseResourceKpiUtil.buildPredictKpiEvent(
            resourcePredictionData, neInfo.get());
        // An event without a monitor item id is dropped before the save, so nothing reaches the
        // DAO or either topic.
        if (AnlyStringUtils.isEmpty(predictKpiEvent.getMonitorItemId())) {
            return;
        }
        nePredictBasicDao.saveResourcePredictData(predictKpiEvent);
        // Records are keyed by the resource id of the NE found in the lookup, not by the sample's
        // own resource id.
        List<ResourcePredictionRecordDto> predictKpiRecord = ParseResourceKpiUtil.getResourcePredictKpiRecord(
            resourcePredictionData, neInfo.get().getResId());
        LOGGER.debug("begin to handle predictKpiRecord {}", JsonUtils.toJson(predictKpiRecord));
        // An empty or missing list queues no task, so no stream connection is opened for it.
        if (!AnlyCollectionUtils.isEmpty(predictKpiRecord)) {
            resourcePredictTaskThreadPool.execute(new ResourcePredictDruidAccessTask(
                predictKpiRecord, "topic_data_res_nehealth_risk_predict_stat"));
        }
        // History records carry the status of the event just saved, so they reflect the same
        // evaluation as the stored row.
        List<ResourcePredictionHistoryRecordDto> historyPredictKpiRecord =
            ParseResourceKpiUtil.getHistoryPredictKpiRecord(
                resourcePredictionData, neInfo.get().getResId(), predictKpiEvent.getStatus());
        LOGGER.debug("begin to handle historyPredictKpiRecord {}", JsonUtils.toJson(historyPredictKpiRecord));
        if (!AnlyCollectionUtils.isEmpty(historyPredictKpiRecord)) {
            // The history records go to a separate topic from the current records.
            resourcePredictTaskThreadPool.execute(new ResourceHistoryPredictDruidAccessTask(
                historyPredictKpiRecord, "topic_data_res_nehealth_risk_predict_history_stat"));
        }
    }
}
