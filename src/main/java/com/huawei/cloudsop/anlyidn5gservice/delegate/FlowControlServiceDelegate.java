package com.huawei.cloudsop.anlyidn5gservice.delegate;

import com.huawei.bsp.roa.common.HttpContext;

/**
 * Flow control of the analyzer: its threshold and whether it is on.
 */
public interface FlowControlServiceDelegate {
    Integer getFlowControlThreshold(HttpContext context, String domainType);

    Integer getFlowControlEnable(HttpContext context);
}
