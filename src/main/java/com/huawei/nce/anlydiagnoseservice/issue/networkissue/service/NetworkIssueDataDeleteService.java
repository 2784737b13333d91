/*
 * Removes expired network issue and event data and computes the cutoff time used to decide what
 * has expired. Issue cleanup is a fixed sequence of DAO calls on one issue CSN list: issue rows
 * are deleted and repeat counts updated, event and service links are removed, relations the DAOs
 * treat as invalid are swept, affected-service counts are refreshed, and diagnose results are
 * cleared last. Event cleanup is a single batch delete.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.service;

import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.common.util.TimeUtil;
import com.huawei.nce.anlydiagnoseservice.diagnose.core.service.HandleDiagnoseResultService;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.dao.NetworkEventInfoDao;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.dao.NetworkEventIssueRelationDao;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.dao.NetworkIssueInfoDao;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.dao.ServiceIssueRelationDao;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.util.IssueConfig;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class NetworkIssueDataDeleteService {

    private static final Logger LOGGER = LoggerFactory.getLogger(NetworkIssueDataDeleteService.class);

    /**
     * 86400000 is 24 × 60 × 60 × 1000, one day in milliseconds; calcExpireTime scales the
     * configured day count by it.
     */
    private static final long SECONDS_PER_DAY = 86400000L;

    @Autowired
    private NetworkIssueInfoDao issueInfoDao;

    @Autowired
    private NetworkEventInfoDao eventInfoDao;

    @Autowired
    private NetworkEventIssueRelationDao eventIssueRelationDao;

    @Autowired
    private ServiceIssueRelationDao serviceIssueRelationDao;

    @Autowired
    private HandleDiagnoseResultService handleDiagnoseResultService;

    /**
     * issueCsns must be non-null, because size() is read for logging before any DAO call; each
     * later step receives the same list.
     */
    public void cleanExpireIssueData(List<Long> issueCsns) {
        LOGGER.info("End execute clean network issue, num is {}.", issueCsns.size());
        LOGGER.debug("Deleted issueCsns=[{}].", issueCsns);
        issueInfoDao.deleteIssuesByIssueCsns(issueCsns);
        issueInfoDao.updateRepeatTimes(issueCsns);
        eventIssueRelationDao.deleteEventIssueRelationsByIssueCsns(issueCsns);
        serviceIssueRelationDao.deleteRelationsByIssueCsns(issueCsns);
        // 删除无效的Event-Issue绑定关系
        eventIssueRelationDao.deleteInvalidEventIssueRelations();
        // 删除无效的Service-Issue绑定关系
        serviceIssueRelationDao.deleteInvalidServiceIssueRelations();
        // 更新issue受影响业务数量
        issueInfoDao.updateAffectedServiceNum(issueCsns);
        handleDiagnoseResultService.cleanDiagnoseInfoByIssueIds(issueCsns);
    }

    /**
     * eventCsns must be non-null, as size() is read for logging first.
     */
    public void cleanExpireEventData(List<Long> eventCsns) {
        LOGGER.info("End execute clean network event, num is {}.", eventCsns.size());
        LOGGER.debug("Deleted eventCsns=[{}].", eventCsns);

        // 批量删除事件
        eventInfoDao.deleteEventsByCsns(eventCsns);
    }

    /**
     * 计算过期时间
     */
    public long calcExpireTime(String expireIntervalConfigName, int defaultExpireInterval) {
        // A present config value wins; otherwise the default is turned into a string so both paths
        // share the parse below.
        String issueExpireInterval = IssueConfig
            .getProperty(expireIntervalConfigName)
            .orElse(String.valueOf(defaultExpireInterval));
        long expireDays;
        try {
            expireDays = Long.parseLong(issueExpireInterval);
        } catch (NumberFormatException e) {
            LOGGER.warn("Parse issue expire time error, issue clean interval={}.", issueExpireInterval);
            expireDays = defaultExpireInterval;
        }
        // Subtracting expireDays − 1 days counts the current day as one: with 7 days, 6 × 86400000
        // = 518,400,000 is taken off getZeroPointOfDay(); with 1 the result is that value itself,
        // and with 0 it is one day later.
        return TimeUtil.getZeroPointOfDay() - (expireDays - 1) * SECONDS_PER_DAY;
    }

}
