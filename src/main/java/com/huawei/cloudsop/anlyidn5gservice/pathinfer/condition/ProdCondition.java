/*
 * Spring condition that negates MockCondition, matching when REST mocking is reported disabled, so
 * a @Conditional pair selects one side per evaluation.
 */
package com.huawei.cloudsop.anlyidn5gservice.pathinfer.condition;

import com.huawei.cloudsop.anlyidn5gservice.pathinfer.common.MockPropertiesHolder;

import org.springframework.context.annotation.Condition;
import org.springframework.context.annotation.ConditionContext;
import org.springframework.core.type.AnnotatedTypeMetadata;

public class ProdCondition implements Condition {
    @Override
    public boolean matches(ConditionContext context, AnnotatedTypeMetadata metadata) {
        // Inverts the flag MockCondition reads, so the two never match together for one flag
        // value.
        return !MockPropertiesHolder.isRestMockEnable();
    }
}
