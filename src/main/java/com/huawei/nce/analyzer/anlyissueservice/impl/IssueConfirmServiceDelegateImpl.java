/*
 * Confirms or cancels confirmation of a batch of issues in one request. It checks the id array and
 * the operation string, writes an operation-log entry with localized texts, then has the issue DAO
 * mark the issues. Bad input gets an ERROR response. Any operation other than "confirm" or
 * "cancel" skips both branches and still returns OK, with nothing logged or changed.
 */
package com.huawei.nce.analyzer.anlyissueservice.impl;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.clouddragon.anlyissueservice.delegate.IssueConfirmServiceDelegate;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.vo.RestResponse;
import com.huawei.nce.analyzer.anlycommon.utils.I18nUtil;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.query.RestUtils;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.dao.IssueInfoDao;
import com.huawei.sqm.uiframework.OperLogUtils;

import java.util.Arrays;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class IssueConfirmServiceDelegateImpl implements IssueConfirmServiceDelegate {
    private static final Logger LOGGER = OssLogFactory.getLogger(IssueConfirmServiceDelegateImpl.class);

    private static final String CONFIRM_ISSUE_STATUS = "confirm";

    private static final String UNCONFIRM_ISSUE_STATUS = "cancel";

    @Autowired
    private IssueInfoDao issueInfoDao;

    @Override
    public RestResponse setIssueStatus(HttpContext context, String[] ids, String operate) throws ServiceException {
        // Only null and length are checked, so an array holding a single empty string, or an
        // operate value such as "x", passes this guard.
        if (ids == null || operate == null || ids.length == 0 || operate.length() == 0) {
            LOGGER.error("Request params error.");
            String des = "Error request params";
            return RestUtils.newResponse(RestResponse.ResultEnum.ERROR, des, des);
        }

        // The same list is used for the log line, the localized detail message and the DAO call,
        // so all three show the same ids in the same order.
        List<String> issueList = Arrays.asList(ids);
        LOGGER.info("ready to confirmIssueStatus issues ids= {}, operate = {}", issueList, operate);
        if (CONFIRM_ISSUE_STATUS.equals(operate)) {
            // 确认
            String operName = I18nUtil.getMessage("issue.operation.confirmissue");
            String sourceName = I18nUtil.getMessage("issue.operation.source");
            String detailMsg = I18nUtil.getMessage("issue.operation.confirmissue.msg", issueList);
            // The log entry is written with the success flag set before the DAO update runs, so it
            // is recorded even if the update then throws.
            OperLogUtils.writeLog(context, true, operName, sourceName, detailMsg);
            issueInfoDao.confirmIssueStatus(issueList);
        } else if(UNCONFIRM_ISSUE_STATUS.equals(operate)) {
            // 取消确认
            String operName = I18nUtil.getMessage("issue.operation.unconfirmissue");
            String sourceName = I18nUtil.getMessage("issue.operation.source");
            String detailMsg = I18nUtil.getMessage("issue.operation.unconfirmissue.msg", issueList);
            OperLogUtils.writeLog(context, true, operName, sourceName, detailMsg);
            issueInfoDao.unConfirmIssueStatus(issueList);
        }
        // Reached both after a change and after an unknown operation, with "OK" as the message and
        // an empty detail.
        return RestUtils.newResponse(RestResponse.ResultEnum.OK, "OK", "");
    }
}
