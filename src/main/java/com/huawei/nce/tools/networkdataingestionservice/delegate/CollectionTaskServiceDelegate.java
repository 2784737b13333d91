/*
 * Declares the collection task lifecycle: creating tasks directly, from a scene or as temporary
 * tasks, then querying, starting, stopping and deleting them. It also covers locating, checking
 * and downloading their results and reading per-item status. Every method takes the request's
 * HttpContext first and declares ServiceException. Tasks are referred to by String ids, uuids or
 * urls rather than typed handles, and the interface itself holds no state and fixes no call order.
 */
package com.huawei.nce.tools.networkdataingestionservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.tools.networkdataingestionservice.model.CollectItemResult;
import com.huawei.nce.tools.networkdataingestionservice.model.DownloadPathResult;
import com.huawei.nce.tools.networkdataingestionservice.model.OnceCollectResult;
import com.huawei.nce.tools.networkdataingestionservice.model.PeriodCollectResult;
import com.huawei.nce.tools.networkdataingestionservice.model.QueryOnceNeStatusTaskParam;
import com.huawei.nce.tools.networkdataingestionservice.model.SceneBaseTaskParam;
import com.huawei.nce.tools.networkdataingestionservice.model.StartTaskOperResult;
import com.huawei.nce.tools.networkdataingestionservice.model.TaskOperResult;
import com.huawei.nce.tools.networkdataingestionservice.model.TaskParam;
import com.huawei.nce.tools.networkdataingestionservice.model.TaskQueryResult;
import com.huawei.nce.tools.networkdataingestionservice.model.TmpTaskOperResult;
import com.huawei.nce.tools.networkdataingestionservice.model.TmpTaskParam;

public interface CollectionTaskServiceDelegate {
    TaskOperResult downloadCollectionResult(HttpContext context, String taskId, String uuid) throws ServiceException;

    TaskOperResult existsCollectionResult(HttpContext context, String taskId) throws ServiceException;

    /**
     * Here the page is a single String, while getPeriodCollectionNeInfoByUuid takes separate
     * Integer page number and size plus a pagingInfo string.
     */
    CollectItemResult getCollectionNeInfoByUuid(HttpContext context, String taskId, String page, String neId) throws ServiceException;

    /**
     * Paging values are boxed Integer, so a caller can pass null and an implementation must check
     * before unboxing.
     */
    PeriodCollectResult getPeriodCollectionNeInfoByUuid(HttpContext context,Integer pageNo,Integer pageSize,String pagingInfo) throws ServiceException;

    DownloadPathResult getResultPath(HttpContext context, String uuid) throws ServiceException;

    Integer queryTaskItemCountByStatus(HttpContext context, String status, String uuid) throws ServiceException;

    OnceCollectResult queryOnceNeStatusTaskByTaskId(HttpContext context, QueryOnceNeStatusTaskParam queryOnceNeStatusTaskParam) throws ServiceException;

    TaskOperResult createCollectionTaskBaseScene(HttpContext context, SceneBaseTaskParam sceneBaseTaskParam) throws ServiceException;

    TaskQueryResult queryCollectionTask(HttpContext context, String taskType) throws ServiceException;

    TaskOperResult createCollectionTask(HttpContext context, String queryVersion, TaskParam taskParam) throws ServiceException;

    /**
     * Both flags are boxed Boolean and can be null, so an implementation has to settle a default
     * before testing them.
     */
    StartTaskOperResult startCollectionTask(HttpContext context, String url, String queryAsyncParam, Boolean continueReqFlag, Boolean isExecute) throws ServiceException;

    TaskOperResult stopCollectionTask(HttpContext context, String url) throws ServiceException;

    TmpTaskOperResult createTmpTask(HttpContext context, TmpTaskParam novalue) throws ServiceException;

    TaskOperResult delCollectionTask(HttpContext context, String uuid) throws ServiceException;

}
