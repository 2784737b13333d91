/*
 * Creates an SNMPv3 channel by building the REST SNMP proxy from the SNMPV3 entry, cast to the v3
 * parameter type, once the base class has validated the parameters and recorded the UUID.
 */
package com.huawei.nce.anly.collector.interaction.protocols.snmp;

import com.huawei.nce.anly.collector.interaction.inf.CommParam;
import com.huawei.nce.anly.collector.modelsupt.model.ProtocolType;
import com.puer.col.cbb.protocol.exception.CommException;
import com.puer.col.cbb.protocol.restproxy.snmp.RestSnmpProxy;
import com.puer.col.cbb.protocol.restproxy.snmp.model.V3SnmpParam;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SnmpV3Channel extends SnmpChannel
{
    private static final Logger LOGGER = LoggerFactory.getLogger(SnmpV3Channel.class);
    ProtocolType protocol = ProtocolType.SNMPV3;
    V3SnmpParam v3CommParam;

    @Override
    public int create(CommParam commPara)
    {
        if (super.create(commPara) != 0)
        {
            return 4100002;
        }

        // Repeat calls reuse the existing proxy and return 0.
        if (null != snmpProxy)
        {
            return 0;
        }

        // A map that lacks the SNMPV3 key yields 4100002 without touching the proxy.
        if (!commPara.getProtocolMap().containsKey(protocol))
        {
            LOGGER.error("col object {} does not define {} protocol param", coluuid, protocol.toString());
            return 4100002;
        }

        v3CommParam = (V3SnmpParam)commPara.getProtocolMap().get(protocol);
        try
        {
            snmpProxy = new RestSnmpProxy(v3CommParam);
        }
        catch (CommException e)
        {
            LOGGER.error("col object {} create or connect snmp proxy exception {}", coluuid, e);
            // Resetting to null lets a later create try again; error code 10 maps to 4100002, and
            // anything else to 4100001.
            snmpProxy = null;
            return getNewOrConnectErrCode(e.getErrorCode());
        }

        return 0;
    }
}
