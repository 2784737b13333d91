package com.huawei.nce.collector.manager.service.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.manager.service.model.BaseProtocolParam;
import com.huawei.nce.collector.manager.service.model.ConnectionCheckResult;
import com.huawei.nce.collector.manager.service.model.NeAndConnectionInfo;
import com.huawei.nce.collector.manager.service.model.NeBaseFieldValuesInfo;
import com.huawei.nce.collector.manager.service.model.NeBaseInfoPagedResult;
import com.huawei.nce.collector.manager.service.model.NeBaseInfoWithExt;
import com.huawei.nce.collector.manager.service.model.NeBaseInfosResult;
import com.huawei.nce.collector.manager.service.model.NeConnectionStatusParam;
import com.huawei.nce.collector.manager.service.model.NeModifyInfo;
import com.huawei.nce.collector.manager.service.model.NeProtocolInfoBatchUpateParam;
import com.huawei.nce.collector.manager.service.model.NeProtocolInfoForV3;
import com.huawei.nce.collector.manager.service.model.NeProtocolInfosResult;
import com.huawei.nce.collector.manager.service.model.NeSelectedAllParam;
import com.huawei.nce.collector.manager.service.model.NeStatisticResult;
import com.huawei.nce.collector.manager.service.model.OperResult;
import com.huawei.nce.collector.manager.service.model.QueryNeBaseFieldParam;
import com.huawei.nce.collector.manager.service.model.QueryNeBaseInfoPageParam;

import java.util.List;
import java.util.Map;

/**
 * ne-mgr neiface
 */
public interface NeServiceDelegate {

    /**
     * 批量修改网元信息
     *
     * @param httpContext    context
     * @param neModifyInfos neModifyInfos
     * @return OperResult
     * @throws ServiceException ServiceException
     */
    OperResult batchUpdateNeInfos(HttpContext httpContext, List<NeModifyInfo> neModifyInfos)
            throws ServiceException;

    /**
     * /v3/nce-inventory-collector-manager-service/ne-mgr/add-or-update-ne-connect-info
     *
     * @param httpContext                 httpContext
     * @param neConnectionStatusParamList neConnectionStatusParamList
     * @return OperResult
     * @throws ServiceException exception
     */
    OperResult updateNeConnection(HttpContext httpContext,
                                  List<NeConnectionStatusParam> neConnectionStatusParamList)
            throws ServiceException;

    /**
     * /v3/nce-inventory-collector-manager-service/ne-mgr/ne-base-info/:neId
     *
     * @param httpContext context
     * @param neId       neId
     * @return OperResult
     * @throws ServiceException ServiceException
     */
    OperResult deleteNeConnection(HttpContext httpContext, final String neId) throws ServiceException;

    /**
     * /v3/nce-inventory-collector-manager-service/ne-mgr/ne-base-info-fields
     *
     * @param httpContext context
     * @param param      param
     * @return com.huawei.nce.collector.manager.service.model.NeBaseFieldValuesInfo
     * @throws ServiceException ServiceException
     */
    NeBaseFieldValuesInfo queryNeBaseFields(HttpContext httpContext, QueryNeBaseFieldParam param)
            throws ServiceException;

    /**
     * /v3/nce-inventory-collector-manager-service/ne-mgr/ne-total-statistics
     *
     * @param httpContext context
     * @param param      param
     * @return com.huawei.nce.collector.manager.service.model.NeStatisticResult
     * @throws ServiceException ServiceException
     */
    NeStatisticResult queryNeTotal(HttpContext httpContext, QueryNeBaseFieldParam param) throws ServiceException;

    /**
     * /v3/nce-inventory-collector-manager-service/ne-mgr/query-ne-base-info-by-page
     * 分页查询设备基础信息
     * @param httpContext context
     * @param neConnectionStatusParam query param
     * @return NeBaseInfoPagedResult
     * @throws com.huawei.bsp.remoteservice.exception.ServiceException ServiceException
     */
    NeBaseInfoPagedResult queryNeBaseInfoByPage(HttpContext httpContext, QueryNeBaseInfoPageParam neConnectionStatusParam)
        throws ServiceException;

    /**
     * /v3/nce-inventory-collector-manager-service/ne-mgr/add-or-update-ne-base-info
     *
     * @param httpContext context
     * @param listParam   listParam
     * @return OperResult
     * @throws ServiceException ServiceException
     */
    OperResult addOrUpdateNeBaseInfos(HttpContext httpContext, List<NeBaseInfoWithExt> listParam)
            throws ServiceException;

    /**
     * /v3/nce-inventory-collector-manager-service/ne-mgr/ne-base-info/param/:param
     * 分页获取所有网元基础信息
     * @param context context
     * @param pageIndex pageIndex
     * @param pageSize pageSize
     * @return com.huawei.nce.collector.manager.service.model.NeBaseInfosResult
     * @throws ServiceException ServiceException
     */
    NeBaseInfosResult queryAllNeBaseInfoByPage(HttpContext context, Integer pageIndex, Integer pageSize)
            throws ServiceException;

    /**
     * POST /v3/nce-inventory-collector-manager-service/ne-mgr/ne-protocols
     * 批量创建或更新协议端口信息
     * @param context context
     * @param neProtocolInfoBatchUpateParams  neProtocolInfoBatchUpateParams
     * @return OperResult
     * @throws ServiceException ServiceException
     */
    OperResult batchAddOrUpdateNeProtocols(HttpContext context,
        List<NeProtocolInfoBatchUpateParam> neProtocolInfoBatchUpateParams)
        throws ServiceException;

    /**
     * DELETE /v3/nce-inventory-collector-manager-service/ne-mgr/ne-protocols/batch
     *  批量删除网元CLI端口与协议
     * @param context context
     * @param neIds  neIds
     * @return OperResult
     * @throws ServiceException ServiceException
     */
    OperResult batchDeleteConnection(HttpContext context, List<String> neIds) throws ServiceException;

    /**
     * /v3/nce-inventory-collector-manager-service/ne-mgr/ne-cli-protocols
     * 查询所有网元CLI协议端口信息
     * @param context context
     * @param pageIndex pageIndex
     * @param pageSize pageSize
     * @return NeProtocolInfosResult
     * @throws ServiceException ServiceException
     */
    NeProtocolInfosResult queryAllNeCliProtocolByPage(HttpContext context, Integer pageIndex, Integer pageSize)
        throws ServiceException;

    /**
     * POST /v3/nce-inventory-collector-manager-service/ne-mgr/ne-connect-check
     * 批量校验网元连通性
     * @param context context
     * @param neSelectedAllParam neSelectedAllParam
     * @return ConnectionCheckResult
     * @throws ServiceException ServiceException
     */
    ConnectionCheckResult batchNeConnectCheck(HttpContext context, NeSelectedAllParam neSelectedAllParam)
        throws ServiceException;

    /**
     *  POST /v3/nce-inventory-collector-manager-service/ne-mgr/ne-ip-connection
     *  批量获取网元修改详情
     * @param context context
     * @param neIps  neIps
     * @return List<NeAndConnectionInfo>
     * @throws ServiceException ServiceException
     */
    List<NeAndConnectionInfo> getNeAndConnectionInfo(HttpContext context, List<String> neIps)
        throws ServiceException;

    /**
     * POST /v3/nce-inventory-collector-manager-service/ne-mgr/add-or-update-ne-protocol
     * 创建或更新协议端口信息
     * @param httpContext context
     * @param neProtocolInfoBatchUpateParam  neProtocolInfoBatchUpateParam
     * @return OperResult
     * @throws ServiceException ServiceException
     */
    OperResult addOrUpdateNeProtocolsInBatch(HttpContext httpContext,
        NeProtocolInfoBatchUpateParam neProtocolInfoBatchUpateParam) throws ServiceException;

    /**
     * GET /v3/nce-inventory-collector-manager-service/ne-mgr/ne-all-protocol
     * 批量获取网元全部CLI协议端口
     * @param context context
     * @param neIds neIds
     * @return  Map<String, NeProtocolInfoForV3>
     * @throws ServiceException ServiceException
     */
    Map<String, NeProtocolInfoForV3> batchGetNeAllProtocol(HttpContext context,
        List<String> neIds) throws ServiceException;

    /**
     * GET /v3/nce-inventory-collector-manager-service/ne-mgr/ne-have-protocol
     * 查询网元CLI协议端口
     * @param context context
     * @param neIds  neIds
     * @return  Boolean
     * @throws ServiceException ServiceException
     */
    Boolean checkNeProtocols(HttpContext context, List<String> neIds) throws ServiceException;

    /**
     * DELETE /v3/nce-inventory-collector-manager-service/ne-mgr/ne/{neId}/ne-protocols/batch
     *批量删除网元CLI端口与协议
     * @param context context
     * @param neIds neIds
     * @return  OperResult
     * @throws ServiceException ServiceException
     */
    OperResult batchDeleteAllNeProtocols(HttpContext context, List<String> neIds) throws ServiceException;

    /**
     * GET /v3/nce-inventory-collector-manager-service/ne-mgr/ne/{neId}/ne-all-protocol
     * 获取网元全部CLI协议端口
     * @param context context
     * @param neId   neId
     * @return NeProtocolInfoForV3
     * @throws ServiceException ServiceException
     */
    NeProtocolInfoForV3 getAllNeProtocols(HttpContext context, String neId) throws ServiceException;

    /**
     * POST /v3/nce-inventory-collector-manager-service/ne-mgr/ne/{neId}/ne-protocols
     * 创建或更新单个协议端口
     * @param context context
     * @param neId   neId
     * @param neProtocolInfoForV3 neProtocolInfoForV3
     * @return OperResult
     * @throws ServiceException ServiceException
     */
     OperResult addOrUpdateNeProtocols(HttpContext context, String neId,
        NeProtocolInfoForV3 neProtocolInfoForV3) throws ServiceException;

    /**
     * DELETE /v3/nce-inventory-collector-manager-service/ne-mgr/ne/{neId}/ne-protocols
     * 删除网元CLI端口与协议
     * @param context context
     * @param neId  neId
     * @return  OperResult
     * @throws ServiceException ServiceException
     */
    OperResult deleteAllNeProtocols(HttpContext context, String neId) throws ServiceException;

    /**
     * GET /v3/nce-inventory-collector-manager-service/ne-mgr/ne/{neId}/ne-protocols
     * 查询网元CLI协议端口信息
     * @param context context
     * @param neId   neId
     * @param protoclType  protoclType
     * @return  BaseProtocolParam
     * @throws ServiceException ServiceException
     */
    BaseProtocolParam getNeProtocol(HttpContext context, String neId, String protoclType)
        throws ServiceException;

    /**
     * GET /v3/nce-inventory-collector-manager-service/ne-mgr/ne-snmp-protocols
     * 查询所有网元SNMP协议端口信息
     * @param context context
     * @param pageIndex  pageIndex
     * @param pageSize pageSize
     * @return  NeProtocolInfosResult
     * @throws ServiceException ServiceException
     */
    NeProtocolInfosResult queryAllNeSnmpProtocolByPage(HttpContext context, Integer pageIndex, Integer pageSize)
        throws ServiceException;

    /**
     * DELETE /v3/nce-inventory-collector-manager-service/ne-mgr/ne-telnet-ssh-protocols/batch
     * 批量删除网元SSH/TELNET协议端口
     * @param context context
     * @param neIds  neIds
     * @return  OperResult
     * @throws ServiceException ServiceException
     */
    OperResult batchDeleteTelnetSshProtocols(HttpContext context, List<String> neIds) throws ServiceException;
}
