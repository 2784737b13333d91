package com.huawei.nce.collector.manager.service.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.manager.service.model.NeOpmSubscriptionStatus;
import com.huawei.nce.collector.manager.service.model.NetworkElementModel;
import com.huawei.nce.collector.manager.service.model.NetworkElementResponse;
import com.huawei.nce.collector.manager.service.model.OpmSubscriptionModel;
import com.huawei.nce.collector.manager.service.model.SuccessRsp;

import java.util.List;

/**
 * mdt服务接口
 */
public interface MDTServiceDelegate {

    /**
     * /v2/nce-inventory-collector-manager-service/mdt-mgr/import/ocd/
     *
     * @param restContext     restContext
     * @param instanceId     instanceId
     * @param inputFileParam inputFileParam
     * @return com.huawei.nce.collector.manager.service.model.SuccessRsp
     * @throws ServiceException ServiceException
     */
    SuccessRsp importOcdFile(HttpContext restContext, String instanceId, String inputFileParam) throws ServiceException;

    /**
     * /v2/nce-inventory-collector-manager-service/mdt-mgr/instance/{instanceId}/network-element
     *
     * @param restContext      restContext
     * @param instanceId      instanceId
     * @param networkElementModels networkElementModels
     * @return SuccessRsp
     * @throws ServiceException ServiceException
     */
    SuccessRsp createNeInstances(HttpContext restContext, String instanceId,
                                          List<NetworkElementModel> networkElementModels) throws ServiceException;

    /**
     * /v2/nce-inventory-collector-manager-service/mdt-mgr/instance/{instId}/network-elements
     *
     * @param restContext    restContext
     * @param instId    instId
     * @param searchVal  searchVal
     * @param pageIndex   pageIndex
     * @param pageSize pageSize
     * @return NetworkElementResponse
     * @throws ServiceException ServiceException
     */
    NetworkElementResponse queryNeModels(HttpContext restContext, String instId, String searchVal,
        Integer pageIndex, Integer pageSize) throws ServiceException;

    /**
     * POST /v2/nce-inventory-collector-manager-service/mdt-mgr/instance/{instId}/opm/subscription
     * @param restContext      restContext
     * @param instId      instId
     * @param opmSubscriptionModel opmSubscriptionModel
     * @return List<NeOpmSubscriptionStatus>
     * @throws ServiceException ServiceException
     */
    List<NeOpmSubscriptionStatus> createOpmSubscriptions(HttpContext restContext, String instId,
        OpmSubscriptionModel opmSubscriptionModel) throws ServiceException;

    /**
     * GET /v2/nce-inventory-collector-manager-service/mdt-mgr/instance/{instId}/opm/subscription
     * @param restContext    restContext
     * @param instId    instId
     * @param subscriptionType  subscriptionType
     * @param searchVal    searchVal
     * @return List<OpmSubscriptionModel>
     * @throws ServiceException ServiceException
     */
    List<OpmSubscriptionModel> queryOpmSubscriptions(HttpContext restContext,
        String instId, String subscriptionType, String searchVal) throws ServiceException;
}
