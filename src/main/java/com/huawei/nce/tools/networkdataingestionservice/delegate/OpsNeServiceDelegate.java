/*
 * Declares the device operations: paged listing and field queries, connection checks and tests,
 * protocol settings and device sync. Each method takes the request's HttpContext first and
 * declares ServiceException. Protocol operations come in two forms: batch ones driven by a
 * parameter body, and per-device ones keyed by a neId string.
 */
package com.huawei.nce.tools.networkdataingestionservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.tools.networkdataingestionservice.model.AsyncTaskOperResult;
import com.huawei.nce.tools.networkdataingestionservice.model.BatchNeConnectTestParam;
import com.huawei.nce.tools.networkdataingestionservice.model.ConnectionCheckResult;
import com.huawei.nce.tools.networkdataingestionservice.model.NeBaseFieldValuesInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.NeBaseInfoFOResult;
import com.huawei.nce.tools.networkdataingestionservice.model.NeBaseInfoPagedResult;
import com.huawei.nce.tools.networkdataingestionservice.model.NeProtocolInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.NeProtocolInfoBatchUpateParam;
import com.huawei.nce.tools.networkdataingestionservice.model.NeSelectedAllParam;
import com.huawei.nce.tools.networkdataingestionservice.model.OperResult;
import com.huawei.nce.tools.networkdataingestionservice.model.QueryNeBaseFieldParam;
import com.huawei.nce.tools.networkdataingestionservice.model.QueryNeBaseInfoPageParam;
import com.huawei.nce.tools.networkdataingestionservice.model.SystemTaskBase;

public interface OpsNeServiceDelegate {

    NeBaseInfoPagedResult getNeListByPage(HttpContext context, QueryNeBaseInfoPageParam requestBody) throws ServiceException;

    NeBaseFieldValuesInfo queryNeBaseFields(HttpContext context, QueryNeBaseFieldParam requestBody) throws ServiceException;

    /**
     * The same BatchNeConnectTestParam type drives this check, the test that returns
     * AsyncTaskOperResult and the stop request, yet each returns a different result type.
     */
    ConnectionCheckResult batchNeConnectCheck(HttpContext context, BatchNeConnectTestParam batchCheckNeTestParam) throws ServiceException;

    OperResult stopConnectTest(HttpContext context, BatchNeConnectTestParam paramBody) throws ServiceException;

    AsyncTaskOperResult batchNeConnectTest(HttpContext context, BatchNeConnectTestParam paramBody) throws ServiceException;

    OperResult addOrUpdateAllNeProtocols(HttpContext context, NeProtocolInfoBatchUpateParam paramBody) throws ServiceException;

    /**
     * Batch deletion takes a NeSelectedAllParam selection, whereas deleteAllNeProtocols below
     * takes one neId.
     */
    OperResult batchDeleteAllNeProtocols(HttpContext context, NeSelectedAllParam selectedInfo) throws ServiceException;


    NeProtocolInfo getAllNeProtocols(HttpContext context, String neId) throws ServiceException;

    /**
     * The protocol data arrives in full as a NeProtocolInfo, the same type getAllNeProtocols
     * returns, so it can be read, edited and sent back.
     */
    OperResult addOrUpdateNeProtocols(HttpContext context, String neId, NeProtocolInfo couchbaseDocument) throws ServiceException;

    OperResult deleteAllNeProtocols(HttpContext context, String neId) throws ServiceException;

    AsyncTaskOperResult syncNeDevices(HttpContext context, SystemTaskBase addSyncTaskRequest) throws ServiceException;

    /**
     * Page number and size are boxed Integer values and may be null, so an implementation has to
     * guard before unboxing.
     */
    NeBaseInfoFOResult getNeListByTmpTask(HttpContext context, String taskId, String neType, Integer pageNo, Integer pageSize) throws ServiceException;


}
