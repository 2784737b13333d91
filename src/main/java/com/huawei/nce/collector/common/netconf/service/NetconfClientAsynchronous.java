/*
 * Runnable that wraps a batch of Netconf requests so a worker thread can run them through
 * NetconfServiceImpl's doNetconfOperTask; a NetconfException is logged instead of rethrown, so run
 * ends normally.
 */
package com.huawei.nce.collector.common.netconf.service;

import com.huawei.nce.collector.common.netconf.entity.NetconfReqParam;
import com.huawei.nce.collector.common.netconf.exception.NetconfException;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.util.List;

/**
 * 采集异步分发
 *
 */
public class NetconfClientAsynchronous implements Runnable {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(NetconfClientAsynchronous.class);

    /**
     * Stored as passed in, without a copy, and handed unchanged to doNetconfOperTask.
     */
    private final List<NetconfReqParam> requestList;

    @Override
    public void run() {
        try {
            // 具体的Netconf采集，通过worker线程异步执行
            NetconfServiceImpl.getInstance().doNetconfOperTask(requestList);
        } catch (NetconfException e) {
            // Only NetconfException is caught; any other exception leaves run and reaches the
            // executing thread.
            LOGGER.error("doNetconfOperTask error: ", e.getMessage());
        }
    }

    /**
     * 构造函数
     *
     * @param requestList 异步采集请求的数据
     */
    public NetconfClientAsynchronous(List<NetconfReqParam> requestList) {
        this.requestList = requestList;
    }
}
