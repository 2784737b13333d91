/*
 * Serves per-device resource queries: the main-board slot list of one device, the log files on
 * chosen boards of that device, and a filtered device list with name, IP, type and version. After
 * any input check, both per-device queries check the caller's operation rights on the device id.
 * They refuse when a running fault-collection task already uses the device, then hand the work to
 * a new ResourceCollectExecutor. Status is set from whether the executor's result carries an error
 * code. The device list comes from IvnResService, dropping entries that lack a resource id, have a
 * native id starting with ONE=, or have no valid dotted IPv4 address.
 */
package com.huawei.nce.tools.networkdataingestionservice.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.tools.networkdataingestionservice.common.errorcode.EnumTaskErrorCode;
import com.huawei.nce.tools.networkdataingestionservice.dao.CollectTaskDao;
import com.huawei.nce.tools.networkdataingestionservice.delegate.ResourceServiceDelegate;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.CollectTaskPO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.CollectSceneEnum;
import com.huawei.nce.tools.networkdataingestionservice.model.NeInfoResult;
import com.huawei.nce.tools.networkdataingestionservice.model.NeResourceSimpleInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.OperResult;
import com.huawei.nce.tools.networkdataingestionservice.model.QueryNeBoardsResult;
import com.huawei.nce.tools.networkdataingestionservice.model.QueryNeLogFilesResult;
import com.huawei.nce.tools.networkdataingestionservice.model.nedata.NetworkNeInfo;
import com.huawei.nce.tools.networkdataingestionservice.task.resourcecollect.ResourceCollectExecutor;
import com.huawei.nce.tools.networkdataingestionservice.util.AuthUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.IvnResService;
import com.huawei.nce.tools.networkdataingestionservice.util.SpringBeanUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.UserUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;
import com.huawei.nce.tools.networkdataingestionservice.util.paramvalidate.ParamValidateUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;

@Component
public class ResourceServiceDelegateImpl implements ResourceServiceDelegate {

    private static final Logger LOGGER = NICLogFactory.getLogger(ResourceServiceDelegateImpl.class);

    /**
     * Devices whose native id starts with this prefix are excluded from getNeResourceList.
     */
    private static final String NATIVE_ID_PREFIX_ONE = "ONE=";

    private static final String IP_REGEX = "^((25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))\\.){3}(25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))$";

    /**
     * 查询主控板槽位信息
     *
     * @param context
     * @param neId
     * @return
     * @throws ServiceException
     */
    @Override
    public QueryNeBoardsResult queryNeBoards(HttpContext context, String neId) throws ServiceException {
        LOGGER.info("start to queryNeBoards of ne: {}", neId);
        QueryNeBoardsResult queryNeBoardsResult = new QueryNeBoardsResult();

        // 权限过滤校验
        // 获取用户id
        String userId = UserUtil.getUserId(context);
        // 校验权限
        List<String> neList = Arrays.asList(neId);
        // neList has exactly one element, the requested id; denial returns before the busy check
        // and before any collection work starts.
        if (!AuthUtil.checkDeviceOperation(neList, AuthUtil.getxUserRoles(context))) {
            LOGGER.error("user {} dont have permission to queryNeBoards!", userId);
            queryNeBoardsResult.setStatus(false);
            queryNeBoardsResult.setErrorCode(EnumTaskErrorCode.NE_RESOURCE_ID_NO_PERMISSION.getValue());
            return queryNeBoardsResult;
        }

        //判断需要采集网元是否正在采集，只有“故障在线采集”需要判断
        OperResult operResult = queryRunningNe(neList.get(0));
        if (operResult.getStatus()) {
            queryNeBoardsResult.setStatus(false);
            queryNeBoardsResult.setErrorCode(operResult.getErrorCode());
            return queryNeBoardsResult;
        }


        //调用采集资源采集模块处理
        ResourceCollectExecutor resourceCollectExecutor = new ResourceCollectExecutor();
        // The executor's result replaces the initial object, and a non-empty error code alone
        // marks it as failed, whatever else it holds.
        queryNeBoardsResult = resourceCollectExecutor.collectBoardResource(userId, neId);
        if (StringUtils.isNotEmpty(queryNeBoardsResult.getErrorCode())) {
            queryNeBoardsResult.setStatus(false);
            return queryNeBoardsResult;
        }
        // Reached only when no error code is set; the board list must then be non-null, since its
        // size is logged.
        LOGGER.info("end to queryNeBoards of ne: {}, neBoardResourceList size: {}", neId,
                queryNeBoardsResult.getNeBoardResources().size());
        queryNeBoardsResult.setStatus(true);
        return queryNeBoardsResult;
    }

    /*
     * 查询网元是否在忙，存在采集任务，且状态为运行中
     */
    private OperResult queryRunningNe(String neId) {
        // Status true means the device is busy and comes with the NE_IN_USE_BY_RUNNING_TASK code;
        // status false means it is free.
        OperResult operResult = new OperResult();
        // 获取采集任务DAO
        CollectTaskDao taskDao = SpringBeanUtil.getInstance().getBean(CollectTaskDao.class);
        //查询网元的状态是正在执行中的任务
        List<CollectTaskPO> collectTaskPOList = taskDao.selectRunningTaskByNeUuid(neId);
        //判断筛选出来的运行中的任务存不存在在线故障采集任务
        boolean faultCollectTaskHasNe = collectTaskPOList.stream()
                .anyMatch(collectTaskPO -> CollectSceneEnum.FAULT_COLLECT == collectTaskPO.getScene());
        if (faultCollectTaskHasNe) {
            LOGGER.error("queryNeBoards: NE is being used by a running task.");
            operResult.setStatus(true);
            operResult.setErrorCode(EnumTaskErrorCode.NE_IN_USE_BY_RUNNING_TASK.getValue());
            return operResult;
        }
        operResult.setStatus(false);
        return operResult;
    }

    /**
     * 查询主控板上的日志文件
     *
     * @param context
     * @param neId
     * @param bids
     * @return
     * @throws ServiceException
     */
    @Override
    public QueryNeLogFilesResult queryNeLogFiles(HttpContext context, String neId, String[] bids) throws ServiceException {
        QueryNeLogFilesResult queryNeLogFilesResult = new QueryNeLogFilesResult();
        //参数校验
        if (!ParamValidateUtil.arrayParamMatch(bids, "^[0-9-]{1,32}$")) {
            LOGGER.error("queryNeLogFiles: param bids is wrong,bids: {}", Arrays.asList(bids));
            queryNeLogFilesResult.setStatus(false);
            queryNeLogFilesResult.setErrorCode("network.ingestion.param.validate.error");
            queryNeLogFilesResult.setErrorMsg("IncorrectParam:bids");
            return queryNeLogFilesResult;
        }

        // 权限过滤校验
        // 获取用户id
        String userId = UserUtil.getUserId(context);
        // 校验权限
        List<String> neList = Arrays.asList(neId);
        if (!AuthUtil.checkDeviceOperation(neList, AuthUtil.getxUserRoles(context))) {
            LOGGER.error("user {} dont have permission to queryNeLogFiles!", userId);
            queryNeLogFilesResult.setStatus(false);
            queryNeLogFilesResult.setErrorCode(EnumTaskErrorCode.NE_RESOURCE_ID_NO_PERMISSION.getValue());
            return queryNeLogFilesResult;
        }

        //判断需要采集网元是否正在采集，只有“故障在线采集”需要判断
        OperResult operResult = queryRunningNe(neList.get(0));
        if (operResult.getStatus()) {
            queryNeLogFilesResult.setStatus(false);
            queryNeLogFilesResult.setErrorCode(operResult.getErrorCode());
            return queryNeLogFilesResult;
        }

        //调用执行采集资源的模块处理
        ResourceCollectExecutor resourceCollectExecutor = new ResourceCollectExecutor();
        // The returned object replaces the pre-built result, so its error code decides the status
        // below.
        queryNeLogFilesResult = resourceCollectExecutor.collectLogfileResource(userId, neId, bids);
        if (StringUtils.isNotEmpty(queryNeLogFilesResult.getErrorCode())) {
            queryNeLogFilesResult.setStatus(false);
            return queryNeLogFilesResult;
        }
        queryNeLogFilesResult.setStatus(true);
        return queryNeLogFilesResult;
    }

    @Override
    public NeInfoResult getNeResourceList(HttpContext context, String filter) throws ServiceException {
        // Takes the user id straight from the user-id header, unlike the per-device queries, and
        // passes it with the raw filter to IvnResService.
        String userId = context.getHttpServletRequest().getHeader("user-id");
        NeInfoResult neInfoResult = new NeInfoResult();
        List<NeResourceSimpleInfo> neList = new ArrayList<>();
        List<NetworkNeInfo> neResourceList = IvnResService.queryNeInfoByFilter(userId, filter);
        for (NetworkNeInfo neInfo : neResourceList) {
            // A null IP becomes "" and fails the regex, and StringUtils.startsWith returns false
            // for a null native id. Such a device is therefore skipped only for an empty resource
            // id or a bad IP.
            if (StringUtils.isEmpty(neInfo.getResId()) ||
                    StringUtils.startsWith(neInfo.getNativeId(), NATIVE_ID_PREFIX_ONE) ||
                    !Pattern.matches(IP_REGEX, Optional.ofNullable(neInfo.getIpAddress()).orElse(""))) {
                LOGGER.info("ne ip: {} resId is empty or nativeId startWith ONE= or ip illegal", neInfo.getIpAddress());
                continue;
            }
            NeResourceSimpleInfo neSimpleInfo = new NeResourceSimpleInfo();
            neSimpleInfo.setResId(neInfo.getResId());
            neSimpleInfo.setNeName(neInfo.getName());
            neSimpleInfo.setNeIp(neInfo.getIpAddress());
            neSimpleInfo.setNeId(neInfo.getStrPhyNeId());
            neSimpleInfo.setNeType(neInfo.getDetailDevTypeName());
            neSimpleInfo.setNeVersion(neInfo.getVersion());
            neList.add(neSimpleInfo);
        }
        neInfoResult.setNeList(neList);
        // Counts the devices kept after filtering, not those returned by the query. For example, 5
        // returned with 2 skipped gives a total of 3.
        neInfoResult.setTotal(neList.size());
        return neInfoResult;
    }
}
