/*
 * Fills one attribute of cached IpAddress objects from an OID fetch: each value of the fetched map
 * is written, by position, into the attribute named by oid's name. The IpAddress list lives in the
 * persistent cache under the class name. A later run therefore reuses and grows the same objects
 * rather than creating new ones.
 */
package com.huawei.unic.ip.script;

import com.huawei.nce.collector.common.model.EnumProtocol;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.api.builtin.CommandSender;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.nce.msgdata.MsgDataMgr;
import com.huawei.nce.script.java.CycleParseScript;
import com.huawei.nce.script.param.ScriptParameter;
import com.huawei.unic.ip.config.model.IpAddress;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

/**
 * 获取ip地址解析类
 */
public class IfIPAddressScript extends CycleParseScript {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(IfIPAddressScript.class);

    @Override
    public void run(ScriptParameter param, PipelinePluginContext context, Map<EnumProtocol, CommandSender> commandSender,
        MsgDataMgr msgDataMgr) {
        Map<String, String> resultMap = fetchOidInfo(commandSender);
        if (null == resultMap || resultMap.isEmpty()) {
            String deviceIP = context.getRuntimeParams().get("neIp");
            LOGGER.warn("DeviceIP: {} ,OID: {} value is null.", deviceIP, oid.getValue());
            return;
        }

        // Reuses the list cached under IpAddress's class name; an absent or empty list is replaced
        // by a freshly built one, sized to the result map, and stored back.
        List<Object> results = (List) getCiPersistentData().getCacheResultList().get(IpAddress.class.getName());
        if (CollectionUtils.isEmpty(results)) {
            results = initIpAddress(resultMap.size());
            getCiPersistentData().getCacheResultList().put(IpAddress.class.getName(), results);
        }
        // Pads a cached list shorter than the result map with new IpAddress objects, so every
        // entry has a target at its index; for example, 3 cached objects and 5 results adds 2.
        while (results.size() < resultMap.size()) {
            results.add(new IpAddress());
        }

        int i = 0;
        // Entries pair with list elements by the map's iteration order: the first entry is written
        // to index 0, the second to index 1, and so on.
        for (Map.Entry<String, String> entry : resultMap.entrySet()) {
            if (!(results.get(i) instanceof IpAddress)) {
                continue;
            }

            IpAddress address = (IpAddress) results.get(i);
            setAttribute(IpAddress.class, address, oid.getName(), entry.getValue());
            ++i;
        }
    }

    private List<Object> initIpAddress(int size) {
        List<Object> results = new ArrayList<>();
        for (int i = 0; i < size; ++i) {
            IpAddress address = new IpAddress();
            results.add(address);
        }
        return results;
    }

}
