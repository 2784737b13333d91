/*
 * Registers a Spring component whose afterPropertiesSet hook does no work, so creating it has no
 * side effects and needs no injected dependencies.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.init;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.stereotype.Component;

@Component
public final class IssueTaskInitializer implements InitializingBean {
    public IssueTaskInitializer() {
    }

    @Override
    public void afterPropertiesSet() throws Exception {
        // nothing to initialize
    }
}
