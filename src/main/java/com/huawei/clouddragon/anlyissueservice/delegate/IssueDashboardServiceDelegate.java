package com.huawei.clouddragon.anlyissueservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.clouddragon.anlyissueservice.model.IssueCountPair;
import com.huawei.clouddragon.anlyissueservice.model.IssueNodebCount;

import java.util.List;
import java.util.Map;

/**
 * Issue dashboard statistics.
 */
public interface IssueDashboardServiceDelegate {
    /**
     * Issue counts of the overview.
     */
    Map<String, Long> getOverviewIssueInfo(HttpContext context, Long timestamp, String userDefinedPeriod, String region) throws ServiceException;

    /**
     * Issue count per time unit.
     */
    List<IssueCountPair> getIssueThrend(HttpContext context, String region) throws ServiceException;

    /**
     * Issue count per issue type and time unit, as JSON.
     */
    String getIssueTypeThrend(HttpContext context, String region) throws ServiceException;

    /**
     * The base stations with the most issues.
     */
    List<IssueNodebCount> getTopIssueNodebCount(HttpContext context, String region) throws ServiceException;

    /**
     * Updates the service resume status of the base station issues.
     */
    void updateIssueBsResumeStatus(HttpContext context) throws ServiceException;
}
