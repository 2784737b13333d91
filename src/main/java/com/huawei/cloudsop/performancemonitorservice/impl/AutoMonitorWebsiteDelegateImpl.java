/*
 * Serves the strategy template pages. State changes go straight to TemplateReqHandler, while
 * template queries go to the same handler and then write an operation log entry. The log texts
 * come from the i18n keys held in the constants, resolved through ResourceUtil at call time.
 */
package com.huawei.cloudsop.performancemonitorservice.impl;

import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.performancemonitorservice.delegate.AutoMonitorWebsiteDelegate;
import com.huawei.cloudsop.performancemonitorservice.model.ActiveRequest;
import com.huawei.cloudsop.performancemonitorservice.model.ActiveResp;
import com.huawei.cloudsop.performancemonitorservice.model.PageParam;
import com.huawei.cloudsop.performancemonitorservice.model.TemplatePage;
import com.huawei.cloudsop.sys.util.i18n.ResourceUtil;
import com.huawei.nce.pm.auto.TemplateReqHandler;
import com.misara.cbb.common.log.LogLevel;
import com.misara.cbb.common.log.LogResult;
import com.misara.cbb.common.log.OperationLogUtils;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * @see AutoMonitorWebsiteDelegate
 */
@Component
public class AutoMonitorWebsiteDelegateImpl implements AutoMonitorWebsiteDelegate {
    /**
     * These constants are message keys, not display text; ResourceUtil.getMessage turns each one
     * into the localized string written to the log.
     */
    private static final String TEMPLATE_QUERY = "com.huawei.ui.anlymonitor.strategyManager.query";

    private static final String TEMPLATE_QUERY_DETAIL = "com.huawei.ui.anlymonitor.strategyManager.query.detail";

    //成功/失败
    private static final String SUCCESS = "com.huawei.ui.anlymonitor.result.success";

    private static final String TEMPLATE_MGR = "com.huawei.ui.anlymonitor.strategyManager";

    @Autowired
    private TemplateReqHandler templateReqHandler;

    @Override
    public ActiveResp alterTemplateState(HttpContext httpContext, ActiveRequest req) {
        // No operation log is written for state changes, unlike queryTemplate.
        return templateReqHandler.alterTemplateState(httpContext, req);
    }

    @Override
    public TemplatePage queryTemplate(HttpContext httpContext, PageParam pageParam) {
        TemplatePage page = templateReqHandler.queryTemplate(pageParam);
        // The entry is logged only after queryTemplate returns, so a query that throws leaves no
        // entry. Once the query returns, the entry is always marked successful, whatever the page
        // holds.
        OperationLogUtils.writeLogString(httpContext.getHttpServletRequest(), LogLevel.MINOR, ResourceUtil.getMessage(TEMPLATE_QUERY), ResourceUtil.getMessage(TEMPLATE_MGR), ResourceUtil.getMessage(TEMPLATE_QUERY_DETAIL), ResourceUtil.getMessage(SUCCESS), LogResult.SUCCESSFUL);

        return page;
    }
}
