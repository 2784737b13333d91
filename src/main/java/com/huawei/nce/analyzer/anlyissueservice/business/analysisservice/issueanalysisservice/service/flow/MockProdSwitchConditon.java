/*
 * Supplies two Spring conditions that choose mock or production beans from one switch. The switch
 * is the mock.enable environment variable, or, when that is empty, the mock.enable setting from
 * IssueConfig, defaulting to false.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.service.flow;

import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.config.IssueConfig;

import org.apache.commons.lang3.StringUtils;
import org.springframework.context.annotation.Condition;
import org.springframework.context.annotation.ConditionContext;
import org.springframework.core.type.AnnotatedTypeMetadata;

/**
 * 启动mock与生产网络的开关类
 * 生产网络资源的配置文件：com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.service.flow.IssueResourceService
 *
 */
public class MockProdSwitchConditon {
    /**
     * Matches only when the switch parses as true, ignoring case; values such as "yes" or "1"
     * count as false.
     */
    public static final class MockCondition implements Condition {
        @Override
        public boolean matches(ConditionContext conditionContext, AnnotatedTypeMetadata annotatedTypeMetadata) {
            String mockEnable = System.getenv("mock.enable"); // 环境变量中的mock开关
            if (StringUtils.isEmpty(mockEnable)) {
                mockEnable = IssueConfig.getProperty("mock.enable").orElse("false");
            }
            return Boolean.parseBoolean(mockEnable);
        }
    }

    /**
     * Exact negation of MockCondition for the same inputs, so exactly one of the two matches;
     * IssueResourceService is registered under it.
     */
    public static final class ProdCondition implements Condition {
        @Override
        public boolean matches(ConditionContext conditionContext, AnnotatedTypeMetadata annotatedTypeMetadata) {
            String mockEnable = System.getenv("mock.enable"); // 环境变量中的mock开关
            if (StringUtils.isEmpty(mockEnable)) {
                mockEnable = IssueConfig.getProperty("mock.enable").orElse("false");
            }
            return !Boolean.parseBoolean(mockEnable);
        }
    }
}
