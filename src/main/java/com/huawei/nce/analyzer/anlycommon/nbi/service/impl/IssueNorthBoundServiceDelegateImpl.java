/*
 * Serves the REST delegate for the issue northbound reporting switch. The get call wraps the
 * current switch state from the enable service in a status response. The post call writes an
 * operation log entry, stores the requested state through the same service and answers with a
 * result code. Both calls share only that service, so a get after a post reflects the stored
 * value.
 */
package com.huawei.nce.analyzer.anlycommon.nbi.service.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.clouddragon.anlyissueservice.delegate.IssueNorthBoundServiceDelegate;
import com.huawei.clouddragon.anlyissueservice.model.GetStatusResponse;
import com.huawei.clouddragon.anlyissueservice.model.IssueNorthBoundStatusParam;
import com.huawei.clouddragon.anlyissueservice.model.PostStatusResponse;
import com.huawei.nce.analyzer.anlycommon.nbi.service.IssueNorthBoundEnableService;
import com.huawei.nce.analyzer.anlycommon.utils.I18nUtil;
import com.huawei.sqm.uiframework.OperLogUtils;

import java.util.Collections;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 查询和设置 issue 北向上报开关状态
 */
@Component
public class IssueNorthBoundServiceDelegateImpl implements IssueNorthBoundServiceDelegate {
    @Autowired
    IssueNorthBoundEnableService issueNorthBoundEnableService;

    /**
     * get issue north bound's status
     *
     * @param context http context
     * @return isEnable
     * @throws ServiceException ServiceException
     */
    @Override
    public GetStatusResponse getIssueNorthBoundStatus(HttpContext context) throws ServiceException {
        GetStatusResponse issueGetNorthBoundStatusResponse = new GetStatusResponse();
        // The state is read from storage on every call.
        issueGetNorthBoundStatusResponse.setEnable(issueNorthBoundEnableService.isFeatureEnabled());
        return issueGetNorthBoundStatusResponse;
    }

    /**
     * set issue north bound's status
     *
     * @param context http context
     * @param issueNorthBoundStatusParam issue's status
     * @return result code
     * @throws ServiceException ServiceException
     */
    @Override
    public PostStatusResponse postWithIssueNorthBoundStatus(HttpContext context,
        IssueNorthBoundStatusParam issueNorthBoundStatusParam) throws ServiceException {
        boolean enableNorthBound = issueNorthBoundStatusParam.getEnable();

        // write operation log
        String operName = I18nUtil.getMessage("issue.operation.northboundstatus");
        String sourceName = I18nUtil.getMessage("issue.strategy.operation.source");
        // The detail message takes the requested state as its single argument, rendered as true or
        // false.
        String detailMsg =
            I18nUtil.getMessage("issue.operation.northboundstatus.msg", Collections.singletonList(String.valueOf(enableNorthBound)));
        // The log entry is written with the success flag set before the update runs, so it is
        // recorded even if the update then throws.
        OperLogUtils.writeLog(context, true, operName, sourceName, detailMsg);

        // update status
        issueNorthBoundEnableService.updateStatus(issueNorthBoundStatusParam.getEnable());

        PostStatusResponse issuePostNorthBoundStatusResponse = new PostStatusResponse();

        // SUCC is the only result code produced; a failure in the calls above leaves the method by
        // exception instead.
        issuePostNorthBoundStatusResponse.setResultCode("SUCC");

        return issuePostNorthBoundStatusResponse;
    }
}
