/*
 * Maps each enum constant to a calculator for one kind of sensor data. Every call to create
 * returns a new object; the history used for differences lives in DerivativeMetricCache, not in
 * these objects.
 */
package com.huawei.nce.collect.filter.util.derivative.util;

import com.huawei.nce.collect.filter.util.derivative.xpathinstance.CPUinfoXpathInstance;
import com.huawei.nce.collect.filter.util.derivative.xpathinstance.EthPortErrStsInstance;
import com.huawei.nce.collect.filter.util.derivative.xpathinstance.IfClearedStatInstance;
import com.huawei.nce.collect.filter.util.derivative.xpathinstance.IfStatisticsStatInstance;
import com.huawei.nce.collect.filter.util.derivative.xpathinstance.MemoryXpathInstance;
import com.huawei.nce.collect.filter.util.derivative.xpathinstance.QosPortQueueStatInstance;
import com.huawei.nce.collect.filter.util.derivative.xpathinstance.XpathInstance;

/**
 * 根据xpath 路径生成指标计算实例
 *
 */
public enum XpathInstanceFactory {

    CPU_XPATH, MEM_XPATH, IF_STATICS_XPATH, IF_CLEAR_XPATH, EPORT_XPATH, QOSPORT_XPATH, QOS_CHANNEL_XPATH;


    /**
     * 创建具体的指标计算实例
     * @return 指标计算实例
     */
    public XpathInstance create() {
        switch (this) {
            case CPU_XPATH:
                return new CPUinfoXpathInstance();
            case MEM_XPATH:
               return new MemoryXpathInstance();
            case IF_STATICS_XPATH :
                return new IfStatisticsStatInstance();
            case IF_CLEAR_XPATH :
                return new IfClearedStatInstance();
            case EPORT_XPATH:
                return new EthPortErrStsInstance();
            case QOSPORT_XPATH:
            // Both QoS constants fall through to the same queue-statistics calculator.
            case QOS_CHANNEL_XPATH:
                return new QosPortQueueStatInstance();
            // All seven constants have cases above; this branch falls back to the CPU calculator.
            default:
                return new CPUinfoXpathInstance();
        }
    }
}
