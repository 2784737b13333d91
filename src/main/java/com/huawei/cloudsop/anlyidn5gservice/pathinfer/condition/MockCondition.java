/*
 * Spring condition that matches only when MockPropertiesHolder reports REST mocking enabled, so
 * anything guarded by it through @Conditional is registered in that mode.
 */
package com.huawei.cloudsop.anlyidn5gservice.pathinfer.condition;

import com.huawei.cloudsop.anlyidn5gservice.pathinfer.common.MockPropertiesHolder;

import org.springframework.context.annotation.Condition;
import org.springframework.context.annotation.ConditionContext;
import org.springframework.core.type.AnnotatedTypeMetadata;

public class MockCondition implements Condition {
    @Override
    public boolean matches(ConditionContext context, AnnotatedTypeMetadata metadata) {
        // The context and metadata are ignored; the answer depends only on the holder's flag.
        return MockPropertiesHolder.isRestMockEnable();
    }
}
