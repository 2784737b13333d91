/*
 * Decides once, at class initialization, whether a local Redis is used. It exposes that choice as
 * two complementary Spring conditions: LocalRedis matches when the flag is true and CloudsopRedis
 * when it is false. As a result, configurations guarded by one and by the other never both apply.
 */
package com.huawei.nce.analyzer.anlyissueservice.taskscheduler.coordinator;

import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.config.TaskSchedulerConfig;

import org.apache.commons.lang3.StringUtils;
import org.springframework.context.annotation.Condition;
import org.springframework.context.annotation.ConditionContext;
import org.springframework.core.type.AnnotatedTypeMetadata;

/**
 * switch impl config.
 */
public class RedisTypeSwitchCondition {
    private static boolean IS_LOCAL_REDIS;

    static {
        // The environment variable redis.local takes precedence; the property of the same name is
        // read only when it is unset or empty.
        String useLocalRedis = System.getenv("redis.local");
        if (StringUtils.isNotEmpty(useLocalRedis)) {
            IS_LOCAL_REDIS = Boolean.parseBoolean(useLocalRedis);
        } else {
            String localRedis = TaskSchedulerConfig.getProperty("redis.local");
            // parseBoolean is true only for "true" ignoring case, so a missing property, which
            // getProperty returns as an empty string, selects the cloud Redis condition.
            IS_LOCAL_REDIS = Boolean.parseBoolean(localRedis);
        }
    }

    /**
     * config for local redis.
     */
    public static class LocalRedis implements Condition {
        @Override
        public boolean matches(ConditionContext context, AnnotatedTypeMetadata metadata) {
            return IS_LOCAL_REDIS;
        }
    }

    /**
     * config for cloudsop redis.
     */
    public static class CloudsopRedis implements Condition {
        @Override
        public boolean matches(ConditionContext context, AnnotatedTypeMetadata metadata) {
            return !IS_LOCAL_REDIS;
        }
    }
}
