/*
 * Checks whether one address is reachable and returns the outcome, as a Callable so an executor
 * can run many checks at once. The entry's value is the address and its key is the name under
 * which the result is stored. The result is a one-entry map from that key to "true" or "false".
 */
package com.huawei.nce.collector.snmp.business;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

class PingTask implements Callable<Map<String, String>> {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(PingTask.class);

    private final Map.Entry<String, String> entry;

    @Override
    public Map<String, String> call() throws Exception {
        Map<String, String> result = new ConcurrentHashMap<>();
        // An address that fails validation is recorded as "false" without any ping being sent.
        if (!IcmpPingBusiness.getInstance().isValidIpAddr(entry.getValue())) {
            LOGGER.error("ip {} is not regular, return false.", entry.getValue());
            result.put(entry.getKey(), Boolean.toString(false));
        } else {
            boolean status = IcmpPingBusiness.getInstance().ping(entry.getValue(), 1, 3000);
            result.put(entry.getKey(), Boolean.toString(status));
        }
        return result;
    }

    PingTask(Map.Entry<String, String> entry) {
        this.entry = entry;
    }
}
