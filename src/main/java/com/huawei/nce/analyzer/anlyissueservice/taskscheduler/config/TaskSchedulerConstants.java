package com.huawei.nce.analyzer.anlyissueservice.taskscheduler.config;

/**
 * constants replated with the task .
 */
public interface TaskSchedulerConstants {
    /**
     * 分析服务的对应的db redis name.
     */
    String REDIS_DBNAME = "anlyissueservicerdb";

    /**
     * redis中master name.
     */
    String MASTER_ROLE = "master";

    /**
     * redis中 worker name.
     */
    String WORKER_ROLE = "worker";

    /**
     * master 在redis中所在的hashKey.
     */
    String MASTER_KEY = "master";

    /**
     * worker 在redis中所在的hashKey.
     */
    String WORKER_KEY = "worker";

    /**
     * undersplit symbol.
     */
    String UNDERLINE_SPLIT_SIMBOL = "_";

    /**
     * key expired timer.
     */
    String NODE_LOSS_HRTBT_EXPIRE_TIMEOUT = "node.loss.heartbeat.expire.timeout";

    /**
     * timer default value.
     */
    int DEFAULT_NODE_LOSS_HRTBT_EXPIRE_TIMEOUT = 30;


    /**
     * redis key name prefix.
     */
    String REDIS_KEYNAME_PREFIX = "anlyissue-";

    /**
     * topic names.
     */
    String TOPIC_NAMES = "topicNames";

    /**
     * ope successfully.
     */
    String OPE_SUCC = "successfully";

    /**
     * ope failed.
     */
    String OPE_FAILED = "failed";

    /**
     * NODE_HEARTBEAT_SELECTOR_INTERVAL.
     */
    String NODE_HEARTBEAT_SELECTOR_INTERVAL = "node.heartbeat.selector.interval";

    /**
     * TASK_MONITOR_CRUISER_INTERVAL.
     */
    String TASK_MONITOR_CRUISER_INTERVAL = "task.monitor.cruiser.interval";

    /**
     * 本地测试时，使用假的redis IP.
     */
    String MOCK_REDIS_IP = "mock.redis.ip";

    /**
     * 本地测试时，使用假的redis PORT.
     */
    String MOCK_REDIS_PORT = "mock.redis.port";
}
