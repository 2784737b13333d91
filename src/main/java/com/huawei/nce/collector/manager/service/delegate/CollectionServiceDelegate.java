package com.huawei.nce.collector.manager.service.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.manager.service.model.BuildInstanceParam;
import com.huawei.nce.collector.manager.service.model.CollectInstanceInfos;
import com.huawei.nce.collector.manager.service.model.CollectInstanceParam;
import com.huawei.nce.collector.manager.service.model.CollectionOperResult;
import com.huawei.nce.collector.manager.service.model.DeleteNeByAppParam;
import com.huawei.nce.collector.manager.service.model.DetailStatus;
import com.huawei.nce.collector.manager.service.model.DetailStatusPagedResult;
import com.huawei.nce.collector.manager.service.model.InstaceStatus;
import com.huawei.nce.collector.manager.service.model.InstanceAndRequestStatus;
import com.huawei.nce.collector.manager.service.model.OperResult;
import com.huawei.nce.collector.manager.service.model.ReceiverInstanceParam;
import com.huawei.nce.collector.manager.service.model.RequestStatisticsResult;

import java.util.List;

/**
 * 采集实例管理接口
 */
public interface CollectionServiceDelegate {

    /**
     * /v3/nce-inventory-collector-manager-service/collection-mgr/collect-instances
     *
     * @param context context
     * @param type  type
     * @param name  name
     * @param status status
     * @return CollectInstanceInfos
     * @throws ServiceException ServiceException
     */
    CollectInstanceInfos getCollectInstanceInfos(HttpContext context, final String type, final String name,
                                                 final String status)
            throws ServiceException;

    /**
     * /v3/nce-inventory-collector-manager-service/collection-mgr/collect-instances
     *
     * @param httpContext      httpContext
     * @param collectInstanceParam collectInstanceParam
     * @return CollectionOperResult
     * @throws ServiceException ServiceException
     */
    CollectionOperResult createCollectInstance(HttpContext httpContext, CollectInstanceParam collectInstanceParam)
            throws ServiceException;

    /**
     * collection-mgr/delete-collect-instances
     *
     * @param httpContext      httpContext
     * @param param deleteNeByApp
     * @return com.huawei.nce.collector.manager.service.model.OperResult
     * @throws ServiceException ServiceException
     */
    OperResult deleteNeByApp(HttpContext httpContext, DeleteNeByAppParam param) throws ServiceException;

    /**
     * /v3/nce-inventory-collector-manager-service/collection-mgr/collect-instances/stop-all
     *
     * @param httpContext      httpContext
     * @return com.huawei.nce.collector.manager.service.model.OperResult
     * @throws ServiceException ServiceException
     */
    OperResult stopAllInstance(HttpContext httpContext) throws ServiceException;

    /**
     * /v3/nce-inventory-collector-manager-service/collection-mgr/collect-instances/{instanceName}/request-status-statistics
     *
     * @param httpContext      httpContext
     * @param instanceName instanceName
     * @return RequestStatisticsResult
     * @throws ServiceException ServiceException
     */
    RequestStatisticsResult getRequestStatusStatistics(HttpContext httpContext, final String instanceName)
            throws ServiceException;

    /**
     * 由xml生成 CollectInstanceParam
     *
     * @param httpContext      httpContext
     * @param param BuildInstanceParam
     * @return com.huawei.nce.collector.manager.service.model.CollectInstanceParam
     * @throws ServiceException ServiceException
     */
    CollectInstanceParam buildInstanceParam(HttpContext httpContext, BuildInstanceParam param)
            throws ServiceException;

    /**
     * /v3/nce-inventory-collector-manager-service/collection-mgr/receiver-instance
     *
     * @param httpContext         httpContext
     * @param receiverInstanceParam receiverInstanceParam
     * @return com.huawei.nce.collector.manager.service.model.CollectionOperResult
     * @throws ServiceException ServiceException
     */
    CollectionOperResult createReceiverInstance(HttpContext httpContext, ReceiverInstanceParam receiverInstanceParam)
            throws ServiceException;

    /**
     * /v3/nce-inventory-collector-manager-service/collection-mgr/collect-instances/{instanceName}
     *
     * @param httpContext      httpContext
     * @param instanceName instanceName
     * @return com.huawei.nce.collector.manager.service.model.CollectionOperResult
     * @throws ServiceException ServiceException
     */
    CollectionOperResult stopInstance(HttpContext httpContext, final String instanceName) throws ServiceException;

    /**
     * /v3/nce-inventory-collector-manager-service/collection-mgr/collect-instances/{instanceName}/network-elements/{neId}/tasks/{taskId}
     *
     * @param httpContext      httpContext
     * @param instName instName
     * @param taskId   taskId
     * @param neId     neId
     * @return com.huawei.nce.collector.manager.service.model.CollectionOperResult
     * @throws ServiceException ServiceException
     */
    CollectionOperResult removeRequestFromInstance(HttpContext httpContext, final String instName, final String taskId,
                                                   final String neId)
            throws ServiceException;

    /**
     * /v3/nce-inventory-collector-manager-service/collection-mgr/collect-instances/{instanceName}/instance-status
     *
     * @param httpContext      httpContext
     * @param instanceName instanceName
     * @return InstaceStatus
     * @throws ServiceException ServiceException
     */
    InstaceStatus getInstanceStatus(HttpContext httpContext, final String instanceName) throws ServiceException;

    /**
     * /v3/nce-inventory-collector-manager-service/collection-mgr/collect-instances/{instanceName}/instance-request-status
     *
     * @param httpContext      httpContext
     * @param instanceName instanceName
     * @return InstanceAndRequestStatus
     * @throws ServiceException ServiceException
     */
    InstanceAndRequestStatus getInstanceAndRequestStatus(HttpContext httpContext, final String instanceName)
            throws ServiceException;

    /**
     * 查询采集实例明细状态分页
     *
     * @param httpContext      httpContext
     * @param instanceName            instanceName
     * @param pageIndex             pageIndex
     * @param pageSize               pageSize
     * @param order                    order
     * @param sortedBy                 sortedBy
     * @return DetailStatusPagedResult
     * @throws ServiceException ServiceException
     */
    DetailStatusPagedResult getInstanceDetailStatus(HttpContext httpContext, final String instanceName,
                                                    final Integer pageIndex, final Integer pageSize, final String order,
                                                    final String sortedBy) throws ServiceException;

    /**
     * /v3/nce-inventory-collector-manager-service/collection-mgr/collect-instances/{instanceName}/all-detail-status/{needErrorDetail}
     *
     * @param httpContext      httpContext
     * @param instanceName            instanceName
     * @param needErrorDetail            needErrorDetail
     * @return List<DetailStatus>
     * @throws ServiceException ServiceException
     */
    List<DetailStatus> getAllDetailStatus(HttpContext httpContext, String instanceName, Boolean needErrorDetail)
            throws ServiceException;

    /**
     * DELETE collection-mgr/collect-instances/{instanceName}/nes/{neId}
     *
     * @param httpContext      httpContext
     * @param instName instName
     * @param neId     neId
     * @return com.huawei.nce.collector.manager.service.model.CollectionOperResult
     * @throws ServiceException ServiceException
     */
    CollectionOperResult removeNeFromInstance(HttpContext httpContext, final String instName, final String neId)
            throws ServiceException;
}
