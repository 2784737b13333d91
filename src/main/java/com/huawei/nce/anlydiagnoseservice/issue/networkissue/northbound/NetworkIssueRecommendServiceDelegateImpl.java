/*
 * Exposes the REST operations for recommendation groups and config items, and passes each of them
 * to NetworkIssueRecommendInnerService. The two query methods turn the page size and page number
 * into rows and an offset with NetworkIssueParameterUtil. They also change a null filter to ""
 * before calling the service. The config and delete methods add an operation-log entry, success or
 * failure, around the service call and rethrow any ServiceException. queryRecommendGroups passes
 * straight through with no paging.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.northbound;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.common.util.I18nUtil;
import com.huawei.nce.anlydiagnoseservice.delegate.NetworkIssueRecommendServiceDelegate;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.service.NetworkIssueRecommendInnerService;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.util.NetworkIssueParameterUtil;
import com.huawei.nce.anlydiagnoseservice.model.RecommendConfigItem;
import com.huawei.nce.anlydiagnoseservice.model.RecommendGroupDto;
import com.huawei.nce.anlydiagnoseservice.model.RecommendGroupItem;
import com.huawei.nce.anlydiagnoseservice.model.RecommendGroupItemsResponse;
import com.huawei.sqm.uiframework.OperLogUtils;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 网络问题推荐信息回显分组配置项的实现类
 */

@Component
public class NetworkIssueRecommendServiceDelegateImpl implements NetworkIssueRecommendServiceDelegate {
    private static final Logger LOGGER = LoggerFactory.getLogger(NetworkIssueRecommendServiceDelegateImpl.class);
    /**
     * INCIDENT_OPERATION names the operation in every log entry; the *_028 keys are for config and
     * the *_029 keys are for delete.
     */
    private static final String INCIDENT_OPERATION = "incident.operation.type.026";
    private static final String CONFIG_OPERATION_FAILED = "failed.operation.type.028";
    private static final String CONFIG_OPERATION_SUCCEED = "succeed.operation.type.028";
    private static final String DELETE_OPERATION_FAILED = "failed.operation.type.029";
    private static final String DELETE_OPERATION_SUCCEED = "succeed.operation.type.029";

    /**
     * Every operation on this class relies on this injected service.
     */
    @Autowired
    NetworkIssueRecommendInnerService recommendInnerService;

    /**
     * 查询分组信息
     *
     * @param context HTTP上下文
     * @param groupTag 分组标签
     * @param filter 过滤条件
     * @param pageSize 每页条数
     * @param currentPage 当前页面
     * @return RecommendGroupItemsResponse
     * @throws ServiceException 服务异常
     */
    @Override
    public RecommendGroupItemsResponse queryRecommendGroupItems(HttpContext context, String groupTag, String filter,
        Integer pageSize, Integer currentPage) throws ServiceException {
        LOGGER.info("queryRecommendGroupItems groupTag {}, filter {}, currentPage {}, pageSize {}", groupTag, filter,
            currentPage, pageSize);

        // Rows is worked out first because the offset is computed from rows together with
        // currentPage.
        int rows = NetworkIssueParameterUtil.fillPageSize(pageSize);
        int offset = NetworkIssueParameterUtil.fillCurrentPage(rows, currentPage);

        String newFilter = filter;
        // The inner service always receives a non-null filter, and null means "" (no filtering).
        if (filter == null) {
            newFilter = "";
        }
        return recommendInnerService.queryRecommendGroupItems(groupTag, newFilter, offset, rows);
    }

    /**
     * 获取告警配置信息
     *
     * @param context HTTP上下文
     * @param filter 过滤条件
     * @param currentPage 当前页码
     * @param pageSize 每页数据个数
     * @return RecommendGroupItemsResponse
     * @throws ServiceException 服务异常
     */
    @Override
    public RecommendGroupItemsResponse queryRecommendConfigItems(HttpContext context, String filter,
        Integer currentPage, Integer pageSize) throws ServiceException {
        // This method takes currentPage before pageSize, the reverse of queryRecommendGroupItems,
        // so callers must keep the argument order straight. The log label says offset but prints
        // the raw currentPage.
        LOGGER.info("queryRecommendConfigItems filter {}, offset {}, pageSize {}", filter, currentPage, pageSize);

        // The paging is derived the same way as in queryRecommendGroupItems: rows first, then the
        // offset from rows and currentPage.
        int rows = NetworkIssueParameterUtil.fillPageSize(pageSize);
        int offset = NetworkIssueParameterUtil.fillCurrentPage(rows, currentPage);

        String newFilter = filter;
        // As in the group query, a null filter is sent on as "".
        if (filter == null) {
            newFilter = "";
        }
        return recommendInnerService.queryRecommendConfigItems(newFilter, offset, rows);
    }

    /**
     * 保存分组推荐配置信息
     *
     * @param context HTTP上下文
     * @param configRecommendGroupItemReq 配置项
     * @throws ServiceException 服务异常
     */
    @Override
    public void configRecommendGroupItems(HttpContext context, List<RecommendGroupItem> configRecommendGroupItemReq)
        throws ServiceException {
        // The list size is read before the service call, so the list must not be null.
        LOGGER.info("configRecommendGroupItem para list size is {}", configRecommendGroupItemReq.size());
        Locale locale = I18nUtil.getLocale();
        try {
            recommendInnerService.configRecommendGroupItems(configRecommendGroupItemReq);
        } catch (ServiceException e) {
            LOGGER.error("configRecommendGroupItems Failed, exception = {}.", e.getMessage());
            OperLogUtils.writeLog(context, false, I18nUtil.getI18nValue(INCIDENT_OPERATION, locale),
                I18nUtil.getI18nValue("incident.operation.source", locale),
                I18nUtil.getI18nValue(CONFIG_OPERATION_FAILED, Collections.singletonList(e.getMessage()), locale));
            // The exception is rethrown after logging, so the REST layer still reports the
            // failure; the success log below runs only when the service returns normally.
            throw e;
        }

        // Exactly one operation-log entry is written per call, either the failure entry above or
        // this success entry.
        OperLogUtils.writeLog(context, true, I18nUtil.getI18nValue(INCIDENT_OPERATION, locale),
            I18nUtil.getI18nValue("incident.operation.source", locale),
            I18nUtil.getI18nValue(CONFIG_OPERATION_SUCCEED, locale));
    }

    /**
     * 删除推荐分组配置信息
     *
     * @param context HTTP上下文
     * @param configRecommendGroupItemReq 配置项
     * @throws ServiceException 服务异常
     */
    @Override
    public void delRecommendConfigGroupItems(HttpContext context, List<RecommendConfigItem> configRecommendGroupItemReq)
        throws ServiceException {
        LOGGER.info("delRecommendConfigGroupItem para list size is {}", configRecommendGroupItemReq.size());
        Locale locale = I18nUtil.getLocale();
        try {
            // Deletion follows the same pattern as config: a failure is logged with its message
            // and rethrown, and a success is logged once.
            recommendInnerService.delRecommendConfigGroupItems(configRecommendGroupItemReq);
        } catch (ServiceException e) {
            LOGGER.error("delRecommendConfigGroupItems Failed, exception = {}.", e.getMessage());
            OperLogUtils.writeLog(context, false, I18nUtil.getI18nValue(INCIDENT_OPERATION, locale),
                I18nUtil.getI18nValue("incident.operation.source", locale),
                I18nUtil.getI18nValue(DELETE_OPERATION_FAILED, Collections.singletonList(e.getMessage()), locale));
            throw e;
        }

        OperLogUtils.writeLog(context, true, I18nUtil.getI18nValue(INCIDENT_OPERATION, locale),
            I18nUtil.getI18nValue("incident.operation.source", locale),
            I18nUtil.getI18nValue(DELETE_OPERATION_SUCCEED, locale));
    }

    /**
     * 查询故障定界所有已支持分组的服务
     *
     * @param context HTTP上下文
     * @return List<RecommendGroupDto>
     * @throws ServiceException 服务异常
     */
    @Override
    public List<RecommendGroupDto> queryRecommendGroups(HttpContext context) throws ServiceException {
        LOGGER.info("queryRecommendGroups enter");
        // The service result is returned without paging or filtering.
        List<RecommendGroupDto> groupInfos = recommendInnerService.queryRecommendGroups();

        return groupInfos;
    }
}
