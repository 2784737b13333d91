package com.huawei.nce.anlydiagnoseservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.anlydiagnoseservice.model.ChangeConfigRestResponse;
import com.huawei.nce.anlydiagnoseservice.model.ConfigChangeReqParam;
import com.huawei.nce.anlydiagnoseservice.model.ConfigDetailRestResponse;
import com.huawei.nce.anlydiagnoseservice.model.ConfigExceptionReqParam;
import com.huawei.nce.anlydiagnoseservice.model.ConfigExceptionRestResponse;
import com.huawei.nce.anlydiagnoseservice.model.KpiExceptionReqParam;
import com.huawei.nce.anlydiagnoseservice.model.KpiExceptionRestResponse;
import com.huawei.nce.anlydiagnoseservice.model.KpiFaultDetailResponse;
import com.huawei.nce.anlydiagnoseservice.model.QueryFaultDetailParam;
import com.huawei.nce.anlydiagnoseservice.model.RootCauseChangeReqparam;
import com.huawei.nce.anlydiagnoseservice.model.RootCauseChangeResp;

/**
 * FaultPortraitServiceDelegate
 *
 */
public interface FaultPortraitServiceDelegate {
    /**
     * queryConfigPortraitInfo
     *
     * @param context HttpContext
     * @param configExceptionReqParam ConfigExceptionReqParam
     * @return ConfigExceptionRestResponse
     * @throws ServiceException ServiceException
     */
    ConfigExceptionRestResponse queryConfigPortraitInfo(HttpContext context,
        ConfigExceptionReqParam configExceptionReqParam)
        throws ServiceException;

    /**
     * queryConfigChangePortraitInfo
     *
     * @param context HttpContext
     * @param configChangeReqParam ConfigChangeReqParam
     * @return ChangeConfigRestResponse
     * @throws ServiceException ServiceException
     */
    ChangeConfigRestResponse queryConfigChangePortraitInfo(HttpContext context,
        ConfigChangeReqParam configChangeReqParam)
        throws ServiceException;

    /**
     * queryConfigFaultDetail
     *
     * @param context HttpContext
     * @param queryFaultDetailParam QueryFaultDetailParam
     * @return ConfigDetailRestResponse
     * @throws ServiceException ServiceException
     */
    ConfigDetailRestResponse queryConfigFaultDetail(HttpContext context,
        QueryFaultDetailParam queryFaultDetailParam)
        throws ServiceException;

    /**
     * queryKpiPortraitInfo
     *
     * @param context HttpContext
     * @param kpiExceptionRestRequest KpiExceptionReqParam
     * @return KpiExceptionRestResponse
     * @throws ServiceException ServiceException
     */
    KpiExceptionRestResponse queryKpiPortraitInfo(HttpContext context,
        KpiExceptionReqParam kpiExceptionRestRequest)
        throws ServiceException;

    /**
     * queryKpiFaultDetail
     *
     * @param context HttpContext
     * @param faultId String
     * @return KpiFaultDetailResponse
     * @throws ServiceException ServiceException
     */
    KpiFaultDetailResponse queryKpiFaultDetail(HttpContext context, String faultId)
        throws ServiceException;

    /**
     * rootCauseChange
     *
     * @param context HttpContext
     * @param rootCauseChangeReqparam RootCauseChangeReqparam
     * @return RootCauseChangeResp
     * @throws ServiceException ServiceException
     */
    RootCauseChangeResp rootCauseChange(HttpContext context,
        RootCauseChangeReqparam rootCauseChangeReqparam)
        throws ServiceException;
}
