/*
 * Creates an SNMPv2c channel: after the base class validates the parameters, it builds the REST
 * SNMP proxy from the SNMPV2C entry, which is cast to the v1/v2c parameter type.
 */
package com.huawei.nce.anly.collector.interaction.protocols.snmp;

import com.huawei.nce.anly.collector.interaction.inf.CommParam;
import com.huawei.nce.anly.collector.modelsupt.model.ProtocolType;
import com.puer.col.cbb.protocol.exception.CommException;
import com.puer.col.cbb.protocol.restproxy.snmp.RestSnmpProxy;
import com.puer.col.cbb.protocol.restproxy.snmp.model.V1And2cSnmpParam;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SnmpV2Channel extends SnmpChannel
{
    private static final Logger LOGGER = LoggerFactory.getLogger(SnmpV2Channel.class);
    ProtocolType protocol = ProtocolType.SNMPV2C;
    V1And2cSnmpParam v2CommParam;

    public SnmpV2Channel()
    {
    };

    @Override
    public int create(CommParam commPara)
    {
        // Any base failure, including a null parameter, is reported as 4100002.
        if (super.create(commPara) != 0)
        {
            return 4100002;
        }

        // Once a proxy exists, later calls return 0 and ignore the new parameters.
        if (null != snmpProxy)
        {
            return 0;
        }

        if (!commPara.getProtocolMap().containsKey(protocol))
        {
            LOGGER.error("col object {} does not define {} protocol param", coluuid, protocol.toString());
            return 4100002;
        }

        v2CommParam = (V1And2cSnmpParam)commPara.getProtocolMap().get(protocol);
        try
        {
            snmpProxy = new RestSnmpProxy(v2CommParam);
        }
        catch (CommException e)
        {
            LOGGER.error("col object {} create or connect snmp proxy exception {}", coluuid, e);
            // Clearing the proxy leaves the channel uncreated, so send returns null and a later
            // create retries; code 10 becomes 4100002, and others become 4100001.
            snmpProxy = null;
            return getNewOrConnectErrCode(e.getErrorCode());
        }

        return 0;
    }
}
