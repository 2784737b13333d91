package com.huawei.nce.analyzer.anlydiagnoseservice.core.drools;

import org.kie.api.runtime.StatelessKieSession;

/**
 * drools规则管理服务类
 */
public interface DroolsRuleManagerService {
    /**
     * 通过规则名称获取规则的StatelessKieSession
     *
     * @param rulePathName 规则名称
     * @return 规则对应的StatelessKieSession
     */
    StatelessKieSession getKieSessionByName(String rulePathName);
}
