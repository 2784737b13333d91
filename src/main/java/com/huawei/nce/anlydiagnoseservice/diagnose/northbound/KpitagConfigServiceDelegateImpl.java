/*
 * Reads and updates the on/off switch of the KPI tagging feature through KpiTagEnableService. The
 * internal ("Inner") endpoints and the public ones do the same work. The only difference is that
 * the public update also writes a success entry to the operation log, using the enable or disable
 * detail message depending on the new state. Every update reply carries the fixed result code
 * "SUCC".
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.northbound;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.anlydiagnoseservice.common.util.I18nUtil;
import com.huawei.nce.anlydiagnoseservice.delegate.KpitagConfigServiceDelegate;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.kpitag.conf.KpiTagEnableService;
import com.huawei.nce.anlydiagnoseservice.model.KpiTagConfigStatusInnerParam;
import com.huawei.nce.anlydiagnoseservice.model.KpiTagConfigStatusParam;
import com.huawei.nce.anlydiagnoseservice.model.KpiTagGetConfigStatusResponse;
import com.huawei.nce.anlydiagnoseservice.model.KpiTagPostConfigStatusResponse;
import com.huawei.sqm.uiframework.OperLogUtils;

import java.util.Locale;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class KpitagConfigServiceDelegateImpl implements KpitagConfigServiceDelegate {

    /**
     * The same operation key is used for both enable and disable; only the detail message differs.
     */
    private static final String KPI_TAG_ENABLE_OPERATION = "incident.operation.type.027";

    private static final String OPERATION_SOURCE = "incident.operation.source";

    private static final String KPI_TAG_ENABLE_SUCCESS_DETAIL_MSG = "succeed.operation.type.031";

    private static final String KPI_TAG_DISABLE_SUCCESS_DETAIL_MSG = "succeed.operation.type.032";

    /**
     * Field injection with package-private access, unlike the private fields of the sibling
     * delegates.
     */
    @Autowired
    KpiTagEnableService kpiTagEnableService;

    @Override
    public KpiTagGetConfigStatusResponse getConfigStatusByInner(HttpContext context) throws ServiceException {
        KpiTagGetConfigStatusResponse kpiTagGetConfigStatusResponse = new KpiTagGetConfigStatusResponse();
        // The reported value is read from the service on every call, so a change made through
        // either update endpoint shows up on the next read.
        kpiTagGetConfigStatusResponse.setEnable(kpiTagEnableService.isFeatureEnabled());
        return kpiTagGetConfigStatusResponse;
    }

    @Override
    public KpiTagPostConfigStatusResponse postWithConfigStatusByInner(HttpContext context,
        KpiTagConfigStatusInnerParam kpiTagConfigStatusParam) throws ServiceException {
        // The internal update changes the status without writing any operation log.
        kpiTagEnableService.updateStatus(kpiTagConfigStatusParam.getEnable());
        KpiTagPostConfigStatusResponse kpiTagPostConfigStatusResponse = new KpiTagPostConfigStatusResponse();
        kpiTagPostConfigStatusResponse.setResultCode("SUCC");
        return kpiTagPostConfigStatusResponse;
    }

    @Override
    public KpiTagGetConfigStatusResponse getConfigStatus(HttpContext context) throws ServiceException {
        KpiTagGetConfigStatusResponse kpiTagGetConfigStatusResponse = new KpiTagGetConfigStatusResponse();
        kpiTagGetConfigStatusResponse.setEnable(kpiTagEnableService.isFeatureEnabled());
        return kpiTagGetConfigStatusResponse;
    }

    @Override
    public KpiTagPostConfigStatusResponse postWithConfigStatus(HttpContext context,
        KpiTagConfigStatusParam kpiTagConfigStatusParam) throws ServiceException {
        Locale locale = I18nUtil.getLocale();
        // The status is updated before anything is logged; if updateStatus throws, no
        // operation-log entry is written.
        kpiTagEnableService.updateStatus(kpiTagConfigStatusParam.getEnable());
        KpiTagPostConfigStatusResponse kpiTagPostConfigStatusResponse = new KpiTagPostConfigStatusResponse();
        kpiTagPostConfigStatusResponse.setResultCode("SUCC");
        // The detail message follows the requested state: the enable text for true, the disable
        // text otherwise.
        if (kpiTagConfigStatusParam.getEnable()) {
            OperLogUtils.writeLog(context, true, I18nUtil.getI18nValue(KPI_TAG_ENABLE_OPERATION, locale),
                I18nUtil.getI18nValue(OPERATION_SOURCE, locale),
                I18nUtil.getI18nValue(KPI_TAG_ENABLE_SUCCESS_DETAIL_MSG, locale));
        } else {
            OperLogUtils.writeLog(context, true, I18nUtil.getI18nValue(KPI_TAG_ENABLE_OPERATION, locale),
                I18nUtil.getI18nValue(OPERATION_SOURCE, locale),
                I18nUtil.getI18nValue(KPI_TAG_DISABLE_SUCCESS_DETAIL_MSG, locale));
        }
        return kpiTagPostConfigStatusResponse;
    }
}
