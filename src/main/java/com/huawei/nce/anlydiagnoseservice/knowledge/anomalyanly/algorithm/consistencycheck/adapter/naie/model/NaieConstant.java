/*
 * Holds the naie inference and training API paths, job status values, a training timeout, dataset
 * names and model file names shared by the naie consistency-check adapter; only a non-instantiable
 * holder of constants.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.algorithm.consistencycheck.adapter.naie.model;

/**
 * naie接口以及一些相关常数的常量
 */
public final class NaieConstant {
    /**
     * 推理api
     */
    public static final String URL_NAIE_CONSISTENCY_CHECK_PREDICT = "/rest/softcomai/ai-service-async/1/configanomalyanly/predict";

    /**
     * 训练api
     */
    public static final String URL_NAIE_CONSISTENCY_CHECK_TRAIN = "/rest/softcomai/ai-service-async/1/configanomalyanly/train";

    /**
     * job状态查询url prefix
     */
    public static final String URL_NAIE_JOB_STATUS_PREFIX = "/rest/softcomai/inference/v1/services/jobs/";

    /**
     * job成功状态
     */
    public static final String JOB_SUCCEED = "job_succeed";

    /**
     * job正在计算状态
     */
    public static final String JOB_RUNNING = "job_running";

    /**
     * Job status value for a queued job, beside the succeeded and running states.
     */
    public static final String JOB_WAITING = "job_waiting";

    /**
     * 训练job在naie请求timeout的时间,单位min
     */
    public static final long TIMEOUT_MINUTES = 100L;

    /**
     * 配置一致性异常检测 的结果数据集
     */
    public static final String CONSISTENCY_CHECK_RESULT_DATASET = "json_data_res_config_anomaly_predict";

    /**
     * 拓扑特征数据集
     */
    public static final String TOPO_FEATURE_DIR_DATASET = "json_data_res_config_anomaly_feature";

    /**
     * 配置一致性异常检测模型 训练结果数据集
     */
    public static final String MODEL_PATH_FOR_TRAIN_DATASET = "json_data_res_config_anomaly_train_model";

    /**
     * 配置一致性异常检测模型 推理数据集
     */
    public static final String MODEL_PATH_FOR_PREDICT_DATASET = "json_data_res_config_anomaly_predict_model";

    /**
     * Used both as the key for the local path lookup and as the uploaded file name.
     */
    public static final String TOPO_FEATURE_FILE = "feature.json";

    public static final String ISOLATION_FOREST_MODEL_FILE = "iforest.json";

    public static final String NORMAL_CFG_FEATURES_FILE = "normal_cfg.json";

    public static final String CONSISTENCY_MODEL_FILE = "consistency_model.json";

    public static final String CONSISTENCY_TEMPLATE = "right_template.json";

    /**
     * Passed as the partition policy on each HDFS upload.
     */
    public static final String DEFAULT_PARTITION_POLICY = "";

    /**
     * 私有构造
     */
    private NaieConstant() {}
}
