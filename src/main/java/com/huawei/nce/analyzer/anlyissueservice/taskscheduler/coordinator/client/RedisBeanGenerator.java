/*
 * Supplies the JedisCommands client beans that the scheduler's coordination code injects, choosing
 * between two variants by the matching RedisTypeSwitchCondition. The local variant connects to a
 * host and port that start as loopback and 6379. Each of the two can be replaced once, when the
 * class loads, from the scheduler configuration.
 */
package com.huawei.nce.analyzer.anlyissueservice.taskscheduler.coordinator.client;

import com.huawei.bsp.redis.RedisProxy;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.config.TaskSchedulerConfig;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.coordinator.RedisTypeSwitchCondition;

import org.apache.commons.lang3.StringUtils;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Conditional;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Scope;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.commands.JedisCommands;

/**
 * redis 首选为分布式缓存，其次为本地redis，单元测试，本地直接运行时需要
 */
@Configuration
public class RedisBeanGenerator {
    private static String MOCK_REDIS_IP = "127.0.0.1";
    private static int MOCK_REDIS_PORT = 6379;

    static {
        // An empty or missing "mock.redis.ip" keeps the default host.
        String redisIp = TaskSchedulerConfig.getProperty("mock.redis.ip");
        if (StringUtils.isNotEmpty(redisIp)) {
            MOCK_REDIS_IP = redisIp;
        }
        String portStr = TaskSchedulerConfig.getProperty("mock.redis.port");
        // The port is taken only when it is all digits and within 1..65535. For example "70000"
        // fails the range check and "-1" fails isNumeric on the minus sign, so both leave 6379 in
        // place.
        if (StringUtils.isNotEmpty(portStr) && StringUtils.isNumeric(portStr)) {
            int portNum = Integer.parseInt(portStr);
            if (portNum > 0 && portNum < 65536L) {
                MOCK_REDIS_PORT = portNum;
            }
        }
    }

    /**
     * Prototype scope: each injection point gets its own connection, opened directly on the host
     * and port above.
     */
    @Bean
    @Scope("prototype")
    @Conditional(RedisTypeSwitchCondition.LocalRedis.class)
    public JedisCommands localRedisClient() {
        return new Jedis(MOCK_REDIS_IP, MOCK_REDIS_PORT);
    }

    /**
     * Also prototype-scoped, so each injection gets a new proxy instance for the named Redis
     * database instead of a shared one.
     */
    @Bean
    @Conditional(RedisTypeSwitchCondition.CloudsopRedis.class)
    @Scope("prototype")
    public JedisCommands cloudsopRedisClient() {
        return RedisProxy.newInstance("anlyissueservicerdb");
    }
}
