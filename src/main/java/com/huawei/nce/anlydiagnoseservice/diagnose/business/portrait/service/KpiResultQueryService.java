package com.huawei.nce.anlydiagnoseservice.diagnose.business.portrait.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.anlydiagnoseservice.model.KpiExceptionReqParam;
import com.huawei.nce.anlydiagnoseservice.model.KpiExceptionRestResponse;
import com.huawei.nce.anlydiagnoseservice.model.KpiFaultDetailResponse;

/**
 * KPI异常查询接口
 *
 */
public interface KpiResultQueryService {
    /**
     * KPI异常画像信息查询
     *
     * @param httpContext        http上下文
     * @param kpiExceptionReqParam 请求参数
     * @return 返回数据
     * @throws ServiceException SES异常
     */
    KpiExceptionRestResponse queryKpiPortraitInfo(HttpContext httpContext,
        KpiExceptionReqParam kpiExceptionReqParam) throws ServiceException;

    /**
     * 查询KPI异常详细信息
     *
     * @param httpContext httpContext
     * @param instanceId 实例Id
     * @return 实例Id对应的KPI异常详细信息
     * @throws ServiceException SES异常
     */
    KpiFaultDetailResponse queryKpiFaultDetail(HttpContext httpContext, String instanceId) throws ServiceException;
}
