/*
 * Declares the calls a request handler makes for configuration anomaly work: paging analysis
 * tasks, reading and posting a configuration status, checking and running full or partial
 * correction, and querying exceptions and their detail. Every method takes the request's
 * HttpContext first and reports failure by throwing ServiceException. The interface fixes no order
 * of calls and holds no shared state.
 */
package com.huawei.nce.anlydiagnoseservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.anlydiagnoseservice.model.ConfigAnomalyAnalysisTasksResponse;
import com.huawei.nce.anlydiagnoseservice.model.ConfigCorrectTaskStatusResponse;
import com.huawei.nce.anlydiagnoseservice.model.ConfigExceptionDetailResponse;
import com.huawei.nce.anlydiagnoseservice.model.ConfigExceptionResponse;
import com.huawei.nce.anlydiagnoseservice.model.ConfigStatusParam;
import com.huawei.nce.anlydiagnoseservice.model.ExcutePartConfigCorrectParam;
import com.huawei.nce.anlydiagnoseservice.model.ExecuteConfigCorrectStatusResponse;
import com.huawei.nce.anlydiagnoseservice.model.GetConfigStatusResponse;
import com.huawei.nce.anlydiagnoseservice.model.PostConfigStatusResponse;
import com.huawei.nce.anlydiagnoseservice.model.QueryConfigExceptionsParam;
import com.huawei.nce.anlydiagnoseservice.model.QueryDetailParam;

public interface ConfigExceptionServiceDelegate {
    /**
     * Paging comes in as two boxed Integers, so a caller may pass null, and the interface sets no
     * range or default for either.
     */
    ConfigAnomalyAnalysisTasksResponse queryConfigAnomalyAnalysisTasks(HttpContext context, Integer pageIndex, Integer pageSize)
            throws ServiceException;


    GetConfigStatusResponse getConfigStatus(HttpContext context)
            throws ServiceException;

    /**
     * The new status arrives as ConfigStatusParam, and the result type differs from the one
     * getConfigStatus returns.
     */
    PostConfigStatusResponse postWithConfigStatus(HttpContext context, ConfigStatusParam configStatusParam)
            throws ServiceException;

    ConfigCorrectTaskStatusResponse configTaskStatus(HttpContext context)
        throws ServiceException;

    ExecuteConfigCorrectStatusResponse executeConfigCorrect(HttpContext context)
            throws ServiceException;

    /**
     * The full and partial correction calls return the same status type, so a caller can handle
     * both results alike; only the partial form takes a selection parameter.
     */
    ExecuteConfigCorrectStatusResponse executePartConfigCorrect(HttpContext context, ExcutePartConfigCorrectParam excutePartConfigCorrectParam)
        throws ServiceException;

    ConfigExceptionResponse queryConfigExceptions(HttpContext context, QueryConfigExceptionsParam queryConfigExceptionsParam)
            throws ServiceException;

    /**
     * The detail query takes its own parameter object rather than the one used by
     * queryConfigExceptions.
     */
    ConfigExceptionDetailResponse queryConfigExceptionDetail(HttpContext context, QueryDetailParam queryDetailParam)
            throws ServiceException;
}
