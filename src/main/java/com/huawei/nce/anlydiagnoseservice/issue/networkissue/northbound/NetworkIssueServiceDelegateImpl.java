/*
 * Implements the northbound network-issue interface as a Spring component, mostly by forwarding
 * each request to the inner query, relation-graph or related-issue service, sometimes after
 * logging its fields. Two operations carry their own logic. Cleanup deletes expired issues and
 * events but keeps the issues that service-issue relations reserve, together with the events
 * linked to them. Configuration validates the request, then runs diagnose, confirm or
 * follow/unfollow, and writes an operation-log entry for success or failure. Diagnose builds its
 * parameter from the stored issue and its events, and is skipped while the issue is already being
 * diagnosed or has no events.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.northbound;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.common.util.I18nUtil;
import com.huawei.nce.anlydiagnoseservice.common.util.JsonUtil;
import com.huawei.nce.anlydiagnoseservice.delegate.NetworkIssueServiceDelegate;
import com.huawei.nce.anlydiagnoseservice.diagnose.model.DiagnoseStatusEnum;
import com.huawei.nce.anlydiagnoseservice.diagnose.model.NetworkIssueParam;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.dao.NetworkEventInfoDao;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.dao.NetworkEventIssueRelationDao;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.dao.NetworkIssueInfoDao;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.dao.ServiceIssueRelationDao;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity.NetworkEventInfoExt;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity.NetworkIssueInfo;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.service.NetworkIssueDataDeleteService;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.service.NetworkIssueInnerOperateService;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.service.NetworkIssueInnerQueryService;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.service.NetworkIssueInnerRelatedIssueService;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.service.NetworkIssueRelationGraphService;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.util.NetworkIssueHelper;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.util.NetworkIssueParamChecker;
import com.huawei.nce.anlydiagnoseservice.model.AlterNativeIssuesResponse;
import com.huawei.nce.anlydiagnoseservice.model.ConfigNetworkIssueReqDto;
import com.huawei.nce.anlydiagnoseservice.model.NetworkEventsResponse;
import com.huawei.nce.anlydiagnoseservice.model.NetworkIssueDetailResponse;
import com.huawei.nce.anlydiagnoseservice.model.NetworkIssuesResponse;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.issuerelation.model.QueryAlternativeDataReqDto;
import com.huawei.nce.anlydiagnoseservice.model.QueryNetworkIssueDetailReqDto;
import com.huawei.nce.anlydiagnoseservice.model.QueryNetworkIssuesReqDto;
import com.huawei.nce.anlydiagnoseservice.model.QueryRepeatNetworkIssuesReqDto;
import com.huawei.nce.anlydiagnoseservice.model.RelatedServiceIssuesResponse;
import com.huawei.nce.anlydiagnoseservice.model.RelationGraphResponse;
import com.huawei.nce.anlydiagnoseservice.model.SuggestionResponse;
import com.huawei.sqm.uiframework.OperLogUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.ListUtils;
import org.apache.commons.compress.utils.Lists;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 网络问题北向接口实现
 *
 */
@Component
public class NetworkIssueServiceDelegateImpl implements NetworkIssueServiceDelegate {
    private static final Logger LOGGER = LoggerFactory.getLogger(NetworkIssueServiceDelegateImpl.class);

    /**
     * I18n key for the action name written to the operation log by configNetworkIssue, shared by
     * the success and failure entries.
     */
    private static final String CONFIG_ISSUE_KEY = "incident.operation.type.009";

    /**
     * Failure detail key, filled with three arguments: the csn list, the operation name (or
     * "null"), and the exception message.
     */
    private static final String FAILED_DETAIL_MSG = "operator.incident.failed";

    /**
     * Success detail key, filled with two arguments: the csn list and the operation.
     */
    private static final String SUCCEED_DETAIL_MSG = "operator.incident.success";

    @Autowired
    private NetworkIssueInnerOperateService networkIssueInnerOperateService;

    @Autowired
    private NetworkIssueInnerQueryService networkIssueInnerQueryService;

    @Autowired
    private NetworkIssueRelationGraphService relationGraphService;

    @Autowired
    private NetworkIssueInfoDao issueInfoDao;

    @Autowired
    private NetworkEventInfoDao eventInfoDao;

    @Autowired
    private ServiceIssueRelationDao serviceIssueRelationDao;

    @Autowired
    private NetworkEventIssueRelationDao networkEventIssueRelationDao;

    @Autowired
    private NetworkIssueDataDeleteService issueDataDeleteService;

    @Autowired
    private NetworkIssueInnerRelatedIssueService relatedServiceIssue;

    @Override
    public NetworkIssuesResponse queryNetworkIssues(HttpContext context,
                                                    QueryNetworkIssuesReqDto queryNetworkIssuesReq)
            throws ServiceException {
        // The HttpContext is not used; the request object is passed on whole.
        return networkIssueInnerQueryService.queryNetworkIssues(queryNetworkIssuesReq);
    }

    @Override
    public NetworkEventsResponse queryAlternativeNetworkEvents(HttpContext context,
                                                               QueryAlternativeDataReqDto queryAlternativeNetworkEventsReq)
            throws ServiceException {
        return networkIssueInnerQueryService.queryAlternativeNetworkEvents(queryAlternativeNetworkEventsReq);
    }

    @Override
    public AlterNativeIssuesResponse queryAlternativeNetworkIssues(HttpContext context,
                                                                   QueryAlternativeDataReqDto queryAlternativeNetworkIssuesReq)
            throws ServiceException {
        return networkIssueInnerQueryService.queryAlternativeNetworkIssues(queryAlternativeNetworkIssuesReq);
    }

    @Override
    public void cleanNetworkIssueData(HttpContext context) throws ServiceException {
        // Issues are deleted before expired events are queried, and both deletions skip everything
        // reserved by a service-issue relation.
        LOGGER.info("begin to clean networkIssue data.");

        // 根据配置计算过期时间
        long expireTime = issueDataDeleteService.calcExpireTime("task.clean.networkissue.interval", 15);
        LOGGER.info("Begin to clean expired data, expireTime is {}.", expireTime);

        // Csns of issues whose time is past expireTime; this list may still contain reserved
        // issues, which are subtracted below.
        List<Long> issueCsns = issueInfoDao.queryIssueCsnsByExpireTime(expireTime);
        // 查出需要保留的问题，及其关联的事件
        List<Long> excludedIssueCsns = serviceIssueRelationDao.queryExpireButReservedIssueCsns(expireTime);

        LOGGER.info("Reserved issue csns are {}.", excludedIssueCsns);

        // Starts empty, so when no issue is reserved the relation lookup is skipped and no expired
        // event is kept.
        List<Long> excludedEventCsns = Lists.newArrayList();
        if (CollectionUtils.isNotEmpty(excludedIssueCsns)) {
            excludedEventCsns.addAll(networkEventIssueRelationDao.queryEventCsnsByIssueCsns(excludedIssueCsns));
        }

        // 清理过期的问题数据
        issueDataDeleteService.cleanExpireIssueData(ListUtils.removeAll(issueCsns, excludedIssueCsns));

        // 清理过期的事件数据
        List<Long> eventCsns = eventInfoDao.queryEventCsnsByExpireTime(expireTime);
        // ListUtils.removeAll returns a new list of the first list's elements that are not in the
        // second. For example, expired issues [1,2,3] with reserved [2] delete [1,3]; expired
        // events [10,11,12] with [11] linked to issue 2 delete [10,12].
        issueDataDeleteService.cleanExpireEventData(ListUtils.removeAll(eventCsns, excludedEventCsns));
    }

    @Override
    public NetworkIssueDetailResponse queryNetworkIssueDetail(HttpContext context,
                                                              QueryNetworkIssueDetailReqDto queryNetworkIssueDetailReq)
            throws ServiceException {
        Long csn = queryNetworkIssueDetailReq.getCsn();
        Boolean needIssueInfo = queryNetworkIssueDetailReq.getNeedIssueInfo();
        String sortStr = queryNetworkIssueDetailReq.getSort();
        // The request fields are only logged here at warn level; paging and sorting are applied by
        // the inner query service.
        LOGGER.warn("[queryNetworkIssueDetail] id: {}, needIssueInfo: {}, sort: {}, pageSize: {}, currentPage: {}",
                csn,
                needIssueInfo,
                sortStr,
                queryNetworkIssueDetailReq.getPageSize(),
                queryNetworkIssueDetailReq.getCurrentPage());

        return networkIssueInnerQueryService.queryNetworkIssueDetail(queryNetworkIssueDetailReq);
    }

    @Override
    public RelatedServiceIssuesResponse queryRelatedServiceIssues(HttpContext context, Long csn, Integer pageSize,
                                                                  Integer currentPage)
            throws ServiceException {
        // Logged at warn level, then the csn and paging values are forwarded unchanged.
        LOGGER.warn("[queryRelatedServiceIssues] csn: {}, pageSize: {}, currentPage: {}", csn, pageSize, currentPage);
        return relatedServiceIssue.queryRelatedServiceIssues(csn, pageSize, currentPage);
    }

    @Override
    public RelationGraphResponse queryIssueRelationGraph(HttpContext context, Long csn) throws ServiceException {
        LOGGER.warn("[Begin]: queryIssueRelationGraph with IssueCsn {}", csn);
        // The issue csn is forwarded unchanged to the relation-graph service.
        return relationGraphService.queryRelationGraph(csn);
    }

    @Override
    public NetworkIssuesResponse queryRepeatNetworkIssues(HttpContext context,
                                                          QueryRepeatNetworkIssuesReqDto req) throws ServiceException {
        // Unpacks the request into csn, page size and current page for the inner query service.
        return networkIssueInnerQueryService.queryRepeatNetworkIssues(req.getCsn(), req.getPageSize(),
                req.getCurrentPage());
    }

    @Override
    public SuggestionResponse queryIssueSuggestion(HttpContext context, Long csn) throws ServiceException {
        LOGGER.info("[Begin]: queryIssueSuggestion with IssueCsn {}.", csn);
        // The issue csn is forwarded unchanged to the inner query service's suggestion method.
        return networkIssueInnerQueryService.queryNetworkIssueSuggestion(csn);
    }

    @Override
    public void configNetworkIssue(HttpContext context, ConfigNetworkIssueReqDto configNetworkIssueReqInfo)
            throws ServiceException {
        // The locale is read once, so the action, source and detail texts of either log entry use
        // the same language.
        Locale locale = I18nUtil.getLocale();
        try {
            // Only a ServiceException produces a failure log entry. Other exceptions leave this
            // method without any operation log.
            doConfigNetworkIssue(configNetworkIssueReqInfo);
        } catch (ServiceException exception) {
            // String.valueOf and the null check keep the detail text printable when the csn list
            // or the operation is null, which is possible here because validation may be what
            // failed.
            OperLogUtils.writeLog(context, false, I18nUtil.getI18nValue(CONFIG_ISSUE_KEY, locale),
                    I18nUtil.getI18nValue("incident.operation.source", locale),
                    I18nUtil.getI18nValue(FAILED_DETAIL_MSG,
                            Arrays.asList(String.valueOf(configNetworkIssueReqInfo.getCsns()),
                                    Objects.isNull(configNetworkIssueReqInfo.getOperation())
                                            ? "null"
                                            : configNetworkIssueReqInfo.getOperation().name(),
                                    exception.getMessage()), locale));
            // Rethrown after logging so the caller still receives the original error and its HTTP
            // code.
            throw exception;
        }
        // Reached whenever doConfigNetworkIssue returns normally, including when diagnose was
        // skipped because the issue was already being diagnosed or had no events.
        OperLogUtils.writeLog(context, true, I18nUtil.getI18nValue(CONFIG_ISSUE_KEY, locale),
                I18nUtil.getI18nValue("incident.operation.source", locale),
                I18nUtil.getI18nValue(SUCCEED_DETAIL_MSG,
                        Arrays.asList(configNetworkIssueReqInfo.getCsns().toString(),
                                String.valueOf(configNetworkIssueReqInfo.getOperation())), locale));
    }

    /**
     * Validates the request, then dispatches on the operation to one call of the inner operate
     * service.
     */
    private void doConfigNetworkIssue(ConfigNetworkIssueReqDto configNetworkIssueReqInfo) throws ServiceException {
        boolean checkResult = NetworkIssueParamChecker.checkConfigNetworkIssueReqDtoParam(configNetworkIssueReqInfo);
        // An invalid request is reported as HTTP 400 before anything is logged or changed.
        if (!checkResult) {
            ServiceException ex = new ServiceException("configNetworkIssueReqInfo parameter error");
            ex.setHttpCode(400);
            throw ex;
        }

        LOGGER.info("configNetworkIssueReqInfo is {}", JsonUtil.toJson(configNetworkIssueReqInfo));

        ConfigNetworkIssueReqDto.OperationEnum operation = configNetworkIssueReqInfo.getOperation();
        List<Long> issueCsns = configNetworkIssueReqInfo.getCsns();
        if (ConfigNetworkIssueReqDto.OperationEnum.DIAGNOSE.equals(operation)) {
            // Only the first csn is diagnosed; any further entries in the list are ignored for
            // this operation.
            NetworkIssueParam networkIssue = getNetworkIssueParam(issueCsns.get(0));
            // A null parameter means the issue is already processing or has no events; returning
            // normally lets the caller log success.
            if (Objects.isNull(networkIssue)) {
                LOGGER.info("networkIssue is null");
                return;
            }
            networkIssueInnerOperateService.diagnoseNetworkIssue(networkIssue, true);
        } else if (ConfigNetworkIssueReqDto.OperationEnum.CONFIRM.equals(operation)) {
            LOGGER.info("Do confirm for networkIssues.");
            networkIssueInnerOperateService.confirmNetworkIssue(issueCsns);
        } else {
            // Every operation other than DIAGNOSE and CONFIRM lands here. The flag is true only
            // for UNFOLLOWED and false for any other value.
            boolean unfollow = Objects.equals(ConfigNetworkIssueReqDto.OperationEnum.UNFOLLOWED, operation);
            LOGGER.info("IssueCsns are {}, and follow is {}", JsonUtil.toJson(issueCsns), unfollow);
            networkIssueInnerOperateService.followedNetworkIssue(issueCsns, unfollow);
        }
    }

    /**
     * Returns the diagnose input for one issue. A missing issue throws with HTTP 400, an issue in
     * processing status yields null, and an issue without events yields null. Otherwise the result
     * holds the issue's csn, its name and its adapted events.
     */
    private NetworkIssueParam getNetworkIssueParam(long issueCsn) throws ServiceException {
        NetworkIssueInfo issuePojo = issueInfoDao.queryIssueByCsn(issueCsn);
        if (Objects.isNull(issuePojo)) {
            LOGGER.error("can not get issueInfo by issueId and issueCsn is {}", issueCsn);
            ServiceException ex = new ServiceException("can not get issueInfo by issueId");
            ex.setHttpCode(400);
            throw ex;
        }

        // The stored status is compared with the enum name lowercased under Locale.ENGLISH, for
        // example "processing", so the comparison does not depend on the default locale.
        // StringUtils.equals is null-safe, so a null status does not match and diagnosis
        // continues.
        if (StringUtils.equals(DiagnoseStatusEnum.PROCESSING.name().toLowerCase(Locale.ENGLISH),
                issuePojo.getStatus())) {
            LOGGER.info("issue is diagnosing");
            return null;
        }

        // Events are loaded only after the status check, so an issue that is already being
        // diagnosed costs no event query.
        List<NetworkEventInfoExt> eventInfos = eventInfoDao.queryEventInfoExtsByIssueCsn(issueCsn);
        if (CollectionUtils.isEmpty(eventInfos)) {
            LOGGER.error("eventInfos is empty");
            return null;
        }

        NetworkIssueParam networkIssueParam = new NetworkIssueParam();
        networkIssueParam.setCsn(issuePojo.getCsn());
        networkIssueParam.setIssueName(issuePojo.getName());
        // The stored event records are converted by NetworkIssueHelper into the event form that
        // diagnosis takes.
        networkIssueParam.setDiagnoseEvents(NetworkIssueHelper.adapterDiagnoseEvent(eventInfos));

        return networkIssueParam;
    }
}
