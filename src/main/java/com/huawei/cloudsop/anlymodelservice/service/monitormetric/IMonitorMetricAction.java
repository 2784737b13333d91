package com.huawei.cloudsop.anlymodelservice.service.monitormetric;

/**
 * One stage of the monitor pipeline: doCurrent does the stage's work, then hands off to doNext on
 * success or doException on failure.
 */
public interface IMonitorMetricAction
{
    /**
     * The operation associated with the current stage
     *
     * @param commonParams {@link CommonParameters}
     */
    void doCurrent(CommonParameters commonParams);

    /**
     * Operation of next stage
     *
     * @param commonParams {@link CommonParameters}
     */
    void doNext(CommonParameters commonParams);

    /**
     * Operation of exception handling
     *
     * @param commonParams {@link CommonParameters}
     */
    void doException(CommonParameters commonParams);
}
