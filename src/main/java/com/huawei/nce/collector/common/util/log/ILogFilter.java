package com.huawei.nce.collector.common.util.log;

/**
 * Log filter
 */
public interface ILogFilter {
    /**
     * filter target message
     *
     * @param msg msg
     * @return string
     */
    String filterMsg(String msg);
}
