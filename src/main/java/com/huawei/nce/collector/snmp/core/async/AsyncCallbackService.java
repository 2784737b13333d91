/*
 * Singleton that AsyncOperMgr calls once a device and feature operation has collected a response
 * for every item. Given a null model, it logs at info level and returns.
 */
package com.huawei.nce.collector.snmp.core.async;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

public final class AsyncCallbackService {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(AsyncSnmpOperModel.class);

    private static final AsyncCallbackService INSTANCE = new AsyncCallbackService();

    private AsyncCallbackService() {
    }

    public static AsyncCallbackService getInstance() {
        return INSTANCE;
    }

    public void snmpCallback(AsyncSnmpOperModel snmpOperModel) {
        if (null == snmpOperModel) {
            LOGGER.info("Snmp operation model is null.");
            return;
        }
    }
}
