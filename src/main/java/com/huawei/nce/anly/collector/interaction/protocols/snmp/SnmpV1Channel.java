/*
 * Creates an SNMPv1 channel by building the shared REST SNMP proxy from the SNMPV1 entry of the
 * protocol map, after the base class has validated the parameters.
 */
package com.huawei.nce.anly.collector.interaction.protocols.snmp;

import com.huawei.nce.anly.collector.interaction.inf.CommParam;
import com.huawei.nce.anly.collector.modelsupt.model.ProtocolType;
import com.puer.col.cbb.protocol.exception.CommException;
import com.puer.col.cbb.protocol.restproxy.snmp.RestSnmpProxy;
import com.puer.col.cbb.protocol.restproxy.snmp.model.V1And2cSnmpParam;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SnmpV1Channel extends SnmpChannel
{
    private static final Logger LOGGER = LoggerFactory.getLogger(SnmpV1Channel.class);
    ProtocolType protocol = ProtocolType.SNMPV1;
    V1And2cSnmpParam v1CommParam;

    @Override
    public int create(CommParam commPara)
    {
        // The base check guarantees a non-null, non-empty protocol map, which the lookups below
        // rely on.
        if (super.create(commPara) != 0)
        {
            return 4100002;
        }
        // A repeated create keeps the existing proxy and reports success without reading the
        // parameters again.
        if (null != snmpProxy)
        {
            return 0;
        }

        if (!commPara.getProtocolMap().containsKey(protocol))
        {
            LOGGER.error("col object {} does not define {} protocol param", coluuid, protocol.toString());
            return 4100002;
        }
        v1CommParam = (V1And2cSnmpParam)commPara.getProtocolMap().get(protocol);
        try
        {
            snmpProxy = new RestSnmpProxy(v1CommParam);
        }
        catch (CommException e)
        {
            LOGGER.error("col object {} create or connect snmp proxy exception {}", coluuid, e);
            snmpProxy = null;
            // Error code 10 maps to 4100002, and any other code to 4100001.
            return getNewOrConnectErrCode(e.getErrorCode());
        }

        return 0;
    }
}
