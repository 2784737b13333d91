/*
 * Chooses which Spring-injected collection service handles a collection data type.
 * getCollectInstance serves one-off collection and groups related types onto shared services: both
 * log types go to the log service, and full and manual partial configuration go to the
 * configuration service. The package-private getScheduledCollectTask serves periodic collection,
 * which only the configuration type supports.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.business.necollectservice;

import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.necollect.business.necollectservice.impl.CliDeviceCollectTaskService;
import com.huawei.nce.anlydiagnoseservice.necollect.business.necollectservice.impl.ConfigDeviceCollectTaskService;
import com.huawei.nce.anlydiagnoseservice.necollect.business.necollectservice.impl.KpiDeviceCollectTaskService;
import com.huawei.nce.anlydiagnoseservice.necollect.business.necollectservice.impl.LogCollectTaskService;
import com.huawei.nce.anlydiagnoseservice.necollect.model.CollectDataType;
import com.huawei.nce.anlydiagnoseservice.necollect.model.ErrorCode;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 功能说明: 采集处理类实例生成工厂
 *
 */
@Component
public final class CollectInstanceFactory {
    private static final Logger LOGGER = LoggerFactory.getLogger(CollectInstanceFactory.class);

    @Autowired
    private CliDeviceCollectTaskService cliDeviceCollectTaskService;

    @Autowired
    private LogCollectTaskService logCollectTaskService;

    @Autowired
    private KpiDeviceCollectTaskService kpiDeviceCollectTaskService;

    @Autowired
    private ConfigDeviceCollectTaskService configDeviceCollectTaskService;

    /**
     * The private constructor blocks direct construction; Spring still creates the bean
     * reflectively and then fills the autowired fields.
     */
    private CollectInstanceFactory() {
    }

    /**
     * 获取处理实例
     *
     * @param dataType 采集类型
     * @return DeviceCollectTaskService
     */
    public DeviceCollectTaskService getCollectInstance(CollectDataType dataType) throws AnlyServiceException {
        // A null dataType makes the switch throw NullPointerException before the default branch is
        // reached. Any unlisted type, such as HISTORY_KPI_FILE, is logged and rejected with
        // COLLECT_DATA_TYPE_INVALID.
        switch (dataType) {
            case CLI:
                return cliDeviceCollectTaskService;
            case SYSTEM_LOG:
            case DIAG_LOG:
                return logCollectTaskService;
            case CONFIG:
            case MANUAL_PART_CONFIG:
                return configDeviceCollectTaskService;
            case KPI:
                return kpiDeviceCollectTaskService;
            default:
                LOGGER.error("Collect data type:{} is unknown.", dataType);
                throw new AnlyServiceException(ErrorCode.COLLECT_DATA_TYPE_INVALID.getValue());
        }
    }

    ScheduledCollectTaskService getScheduledCollectTask(CollectDataType dataType) throws AnlyServiceException {
        if (dataType == CollectDataType.CONFIG) {
            return configDeviceCollectTaskService;
        } else {
            LOGGER.error("Collect data type:{} is unknown.", dataType);
            // Unlike the rejection in getCollectInstance, this exception carries no error code.
            throw new AnlyServiceException();
        }
    }
}
