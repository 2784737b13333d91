/*
 * Handles one abnormal-KPI identification result. It resolves the device id from the resource id
 * and looks up its network element details, stopping if none are found. It then derives a cleared
 * or not-cleared status from the state and parses the data into KPI records. When there are
 * records, it hands them to two tasks on the shared thread pool: one publishes the raw records and
 * the other publishes KPI events derived from them. Both tasks run independently, so neither waits
 * for the other and no order is kept between them.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.nehealth.task;

import com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.device.NeInfoUtil;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.nehealth.model.NeInfo;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.nehealth.util.ParseKpiInfoUtil;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.riskpredict.util.ParseResourceKpiUtil;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.nehealth.model.AbnormalIdentifyData;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.nehealth.model.AbnormalKpiRecordDto;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.nehealth.model.KpiEventDataDto;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.threadpool.KpiFaultTaskTheadPool;
import com.huawei.nce.analyzer.util.AnlyCollectionUtils;
import com.huawei.nce.analyzer.util.AnlyStringUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.List;
import java.util.Optional;

public class KpiFaultDataTask implements Runnable {
    // logger
    private static final Logger LOGGER = LoggerFactory.getLogger(KpiFaultDataTask.class);

    // KPI告警信息
    private final AbnormalIdentifyData abnormalIdentifyData;

    /**
     * Pool shared with other fault tasks; this task only submits work to it and never waits for
     * the submitted tasks to finish.
     */
    private final KpiFaultTaskTheadPool kpiFaultTaskTheadPool;

    /**
     * 构造方法
     *
     * @param abnormalIdentifyData abnormalIdentifyData
     * @param kpiFaultTaskTheadPool kpiFaultTaskTheadPool
     */
    public KpiFaultDataTask(AbnormalIdentifyData abnormalIdentifyData,KpiFaultTaskTheadPool kpiFaultTaskTheadPool) {
        this.abnormalIdentifyData = abnormalIdentifyData;
        this.kpiFaultTaskTheadPool = kpiFaultTaskTheadPool;
    }

    @Override
    public void run() {
        /*
         * 1.获取网元详细信息
         * 2.解析告警信息
         * 3.单独开启线程发送存入告警数据到druid
         * 4.单独开启线程发送事件时间数据至事件分析
         */
        String deviceId = ParseResourceKpiUtil.getKpiResId(abnormalIdentifyData.getResId());
        // A purely numeric device id is looked up by resource id, and any other id is looked up
        // through the display-info query.
        Optional<NeInfo> neInfo =
            AnlyStringUtils.isNumeric(deviceId) ? NeInfoUtil.queryNeDisplayInfoByResId(deviceId) :
                NeInfoUtil.queryNeDisplayInfo(deviceId);
        // Without network element details no records can be built, so the whole result is dropped
        // after logging the original resource id.
        if (!neInfo.isPresent()) {
            LOGGER.error("[KpiFaultDataTask]The NE Info can not find, and the NE id is {}",
                abnormalIdentifyData.getResId());
            return;
        }

        LOGGER.debug("THE ABNORMAL KPI STATUS IS {}", abnormalIdentifyData.getState());

        // 1：已恢复，0：未恢复
        int status;
        // The state is compared without regard to case. For example, "state_abnormal" or
        // "State_ABNORMALX_DURATION" gives 0, not recovered, while any other value gives 1. A null
        // state also gives 1, because equalsIgnoreCase returns false for null.
        if (!"State_ABNORMAL".equalsIgnoreCase(abnormalIdentifyData.getState())
            && !"State_ABNORMALX_DURATION".equalsIgnoreCase(abnormalIdentifyData.getState())) {
            status = 1;
        } else {
            status = 0;
        }

        // 解析KPI告警信息
        List<AbnormalKpiRecordDto> abnormalKpiRecordEntities =
            ParseKpiInfoUtil.getAbnormalIdentifyKpiRecord(abnormalIdentifyData, status, neInfo.get());

        // Nothing is submitted when parsing yields no records, so neither topic receives anything
        // for this result.
        if (AnlyCollectionUtils.isEmpty(abnormalKpiRecordEntities)) {
            return;
        }

        // 单独开个线程发送KPI原始告警信息
        kpiFaultTaskTheadPool.execute(
            new DruidDataAccessTask(abnormalKpiRecordEntities, "topic_data_res_nehealth_fault_kpi"));

        // 单独开个线程发送kpi事件
        List<KpiEventDataDto> abnormalKpiRecords = ParseKpiInfoUtil.getKpiEventRecordDtos(abnormalKpiRecordEntities);
        // The event records are built from the same list that the Druid task was just given, and
        // that task may already be reading it on another pool thread.
        kpiFaultTaskTheadPool.execute(new KpiEventTask(abnormalKpiRecords));

    }
}
