/*
 * Runs the cyclic parse, then joins each parsed interface record with the IP address records
 * cached under the IpAddress class name. An address matches when its ipAddrIndex equals the
 * interface's index, and then its index, address and mask are copied onto the interface. Both
 * caches are emptied afterwards.
 */
package com.huawei.unic.ip.script;

import com.huawei.nce.collector.common.model.EnumProtocol;
import com.huawei.nce.collector.pipeline.api.builtin.CommandSender;
import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.nce.msgdata.MsgDataMgr;
import com.huawei.nce.script.java.CycleParseScript;
import com.huawei.nce.script.param.ScriptParameter;
import com.huawei.unic.ip.config.model.DeviceIfDetail;
import com.huawei.unic.ip.config.model.IpAddress;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SnmpDeviceIfConfigScript extends CycleParseScript {

    @Override
    public String getIndex(String key, String deviceType, String deviceVersion) {
        String[] temp = key.split("\\.");
        return temp[temp.length - 1];
    }

    @Override
    public void run(ScriptParameter parameter, PipelinePluginContext context,
        Map<EnumProtocol, CommandSender> commandSender, MsgDataMgr msgDataMgr) throws PipelineTaskRunException {
        super.run(parameter, context, commandSender, msgDataMgr);
        List<?> devIfObjs = ciPersistentData.getResult();
        // A missing cache key gives null here, which getMapIpAddress turns into an empty map, so
        // no interface is changed.
        List<Object> ipAddresses =
            (List) ciPersistentData.getCacheResultList().get(IpAddress.class.getName());
        Map<String, IpAddress> mapIpAddress = getMapIpAddress(ipAddresses);
        for (Object obj : devIfObjs) {
            if (!(obj instanceof DeviceIfDetail)) {
                continue;
            }
            DeviceIfDetail ifDetail = (DeviceIfDetail)obj;
            IpAddress address = mapIpAddress.get(ifDetail.getIndex());
            // Interfaces with no name, or with no address whose ipAddrIndex equals their index,
            // keep their current address fields.
            if (null == ifDetail.getIfName() || null == address) {
                continue;
            }
            ifDetail.setIpAddrIndex(address.getIpAddrIndex());
            ifDetail.setIpAddr(address.getIpAddr());
            ifDetail.setMask(address.getMask());
        }
        // Clearing happens only after the join, because the address list read above comes from
        // this cache.
        ciPersistentData.getCacheResultList().clear();
        ciPersistentData.getCacheResultMap().clear();
    }

    /**
     * Addresses are keyed by ipAddrIndex, so when two share an index the later one in the list
     * replaces the earlier. Non-IpAddress entries are skipped, and a null list yields an empty
     * map.
     */
    private Map<String, IpAddress> getMapIpAddress(List<Object> ipAddresses) {
        Map<String, IpAddress> mapIpAddress = new HashMap<String, IpAddress>();
        if (ipAddresses != null) {
            for (Object obj : ipAddresses) {
                if (!(obj instanceof IpAddress)) {
                    continue;
                }
                IpAddress address = (IpAddress)obj;
                mapIpAddress.put(address.getIpAddrIndex(), address);
            }
        }
        return mapIpAddress;
    }
}
