/*
 * Serves the northbound read and write of the KPI training on/off switch, with the stored state
 * held by KpiTrainEnableService. A read wraps the service's current flag in a response. A write
 * first requires the advanced license, then stores the new flag and writes an operation-log entry
 * whose detail text depends on whether the switch was turned on or off. Every log text is resolved
 * through I18nUtil in the caller's locale.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.northbound;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.anlydiagnoseservice.common.util.I18nUtil;
import com.huawei.nce.anlydiagnoseservice.common.util.LicenseUtil;
import com.huawei.nce.anlydiagnoseservice.delegate.KpitrainWavedetectConfigServiceDelegate;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.kpitrain.conf.KpiTrainEnableService;
import com.huawei.nce.anlydiagnoseservice.model.KpiTrainConfigStatusParam;
import com.huawei.nce.anlydiagnoseservice.model.KpiTrainGetConfigStatusResponse;
import com.huawei.nce.anlydiagnoseservice.model.KpiTrainPostConfigStatusResponse;
import com.huawei.sqm.uiframework.OperLogUtils;

import java.util.Locale;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * KpitrainWavedetectConfigServiceDelegateImpl
 */
@Component
public class KpitrainWavedetectConfigServiceDelegateImpl implements KpitrainWavedetectConfigServiceDelegate {
    /**
     * Resolved through I18nUtil as the operation name of every log entry written here, for the
     * license failure and for both enable and disable success.
     */
    private static final String KPI_TRAIN_ENABLE_OPERATION = "incident.operation.type.006";

    private static final String OPERATION_SOURCE = "incident.operation.source";
    /**
     * This key and the next one tell enable success from disable success; only one failure detail
     * exists, and it is used when the license check fails.
     */
    private static final String KPI_TRAIN_ENABLE_SUCCESS_DETAIL_MSG = "succeed.operation.type.019";
    private static final String KPI_TRAIN_DISABLE_SUCCESS_DETAIL_MSG = "succeed.operation.type.030";
    private static final String KPI_TRAIN_ENABLE_FAILED_DETAIL_MSG = "failed.operation.type.019";

    /**
     * Single holder of the switch state for both endpoints of this delegate.
     */
    @Autowired
    private KpiTrainEnableService kpiTrainEnableService;

    @Override
    public KpiTrainGetConfigStatusResponse getConfigStatus(HttpContext context) throws ServiceException {
        // The response carries only the enable flag read from the service, and reads make no
        // license check.
        KpiTrainGetConfigStatusResponse response = new KpiTrainGetConfigStatusResponse();
        response.setEnable(kpiTrainEnableService.isFeatureEnabled());
        return response;
    }

    /**
     * postWithConfigStatus
     *
     * @param context HttpContext
     * @param kpiTrainConfigStatusParam  KpiTrainConfigStatusParam
     * @return KpiTrainPostConfigStatusResponse -
     * @throws ServiceException if the advanced license is missing
     */
    @Override
    public KpiTrainPostConfigStatusResponse postWithConfigStatus(HttpContext context,
                                                                 KpiTrainConfigStatusParam kpiTrainConfigStatusParam)
            throws ServiceException {
        // The locale is looked up once, so the failure entry and either success entry use the same
        // language for all three texts.
        Locale locale = I18nUtil.getLocale();
        // The license check comes before any state change, so an unlicensed caller leaves the
        // stored switch untouched.
        if (!LicenseUtil.isAdvLicenseExist()) {
            ServiceException serviceException = new ServiceException("Not authorized for this operation");
            // Sets HTTP code 401 on the exception before it is thrown.
            serviceException.setHttpCode(401);
            // The failed attempt is written to the operation log before the throw, since nothing
            // after it runs on this path.
            OperLogUtils.writeLog(context, false,
                    I18nUtil.getI18nValue(KPI_TRAIN_ENABLE_OPERATION, locale),
                    I18nUtil.getI18nValue(OPERATION_SOURCE, locale),
                    I18nUtil.getI18nValue(KPI_TRAIN_ENABLE_FAILED_DETAIL_MSG, locale));
            throw serviceException;
        }
        // The status is stored before the response and log entry are built; if updateStatus
        // throws, no success entry is written and the exception propagates.
        kpiTrainEnableService.updateStatus(kpiTrainConfigStatusParam.getEnable());
        KpiTrainPostConfigStatusResponse response = new KpiTrainPostConfigStatusResponse();
        // The result code is fixed to SUCC because the only failure path shown leaves by
        // exception.
        response.setResultCode("SUCC");
        // Picks the success detail by the requested value: true logs the enable detail, false the
        // disable detail, while the operation name and source are the same in both.
        if (kpiTrainConfigStatusParam.getEnable()) {
            OperLogUtils.writeLog(context, true,
                    I18nUtil.getI18nValue(KPI_TRAIN_ENABLE_OPERATION, locale),
                    I18nUtil.getI18nValue(OPERATION_SOURCE, locale),
                    I18nUtil.getI18nValue(KPI_TRAIN_ENABLE_SUCCESS_DETAIL_MSG, locale));
        } else {
            OperLogUtils.writeLog(context, true,
                    I18nUtil.getI18nValue(KPI_TRAIN_ENABLE_OPERATION, locale),
                    I18nUtil.getI18nValue(OPERATION_SOURCE, locale),
                    I18nUtil.getI18nValue(KPI_TRAIN_DISABLE_SUCCESS_DETAIL_MSG, locale));
        }
        return response;
    }
}
