/*
 * Shared constants for network-element risk prediction: topic names, an alarm id, an inner receive
 * path, identifier strings and integer event states; the final class with a private constructor
 * cannot be instantiated.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.riskpredict.constant;

public final class NePredictConstant {
    private NePredictConstant(){

    }
    public static final String TOPIC_NE_RISK_PRDICT ="topic_data_res_nehealth_risk_predict";
    public static final String TOPIC_NE_RESOURCE_PREDICT ="topic_data_res_nehealth_risk_predict_stat";
    public static final String TOPIC_NE_RESOURCE_HISTORY_PREDICT ="topic_data_res_nehealth_risk_predict_history_stat";
    public static final String NE_PREDICT_ALARM_ID = "2616193";

    public static final String NE_PREDICT_RECEIVE_PATH ="/rest/anlydiagnoseservice/v1/inner/neriskpredict/nealarminforeport";

    public static final String NE_HEALTH_RESOURCE_PREDICT_IDENTIFY ="resourcePredict";

    /**
     * Same string as NE_HEALTH_RESOURCE_PREDICT_IDENTIFY, so the two constants are interchangeable
     * in comparisons.
     */
    public static final String NE_PREDICT_IDENTIFY = "resourcePredict";


    /**
     * 事件状态:正常
     */
    public static final int EVENT_STATE_NORMAL = 1;

    /**
     * 事件状态:异常
     */
    public static final int EVENT_STATE_ABNORMAL = 0;
}
