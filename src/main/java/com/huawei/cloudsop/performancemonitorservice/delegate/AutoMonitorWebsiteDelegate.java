/*
 * Declares two template operations: switching one template's state through an ActiveRequest, and
 * paging templates with a PageParam.
 */
package com.huawei.cloudsop.performancemonitorservice.delegate;

import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.performancemonitorservice.model.ActiveRequest;
import com.huawei.cloudsop.performancemonitorservice.model.ActiveResp;
import com.huawei.cloudsop.performancemonitorservice.model.PageParam;
import com.huawei.cloudsop.performancemonitorservice.model.TemplatePage;

/**
 * The performancemonitorservice REST service's delegate: the operations behind its resource, implemented by AutoMonitorWebsiteDelegateImpl.
 */
public interface AutoMonitorWebsiteDelegate {
    /**
     * No checked exception is declared, so failure can surface only through ActiveResp or an
     * unchecked exception.
     */
    ActiveResp alterTemplateState(HttpContext httpContext, ActiveRequest req);

    TemplatePage queryTemplate(HttpContext httpContext, PageParam pageParam);
}
