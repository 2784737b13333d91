/*
 * Fills a Port's speed from a walked value and, when the port has no type yet, sets a type derived
 * from the interface index that ends the OID key. getIndex turns that same trailing number into a
 * port string through PortIndexEngine.getFsp, so the keying step and the field-setting step both
 * read the last dotted segment of the key.
 */
package com.huawei.nce.anscript.collectitem.port;

import com.huawei.nce.anscript.model.entity.Port;
import com.huawei.nce.anscript.util.DecimalUtil;
import com.huawei.nce.cimgr.script.util.PortIndexEngine;

public class GetMA5300EthernetPortSpeed extends GetPortIndex
{
    @Override
    public String getIndex(String key, String deviceType, String deviceVersion)
    {
        String[] temp = key.split("\\.");
        Long ifIndex = Long.parseLong(temp[temp.length - 1]);
        return PortIndexEngine.getInstance().getFsp(ifIndex.longValue(), deviceType, deviceVersion);
    }

    @Override
    public void setFieldValue(Object entry, String key, String value)
    {
        Port port = (Port) entry;
        if (null == port.getPortType())
        {
            String[] temp = key.split("\\.");
            Long ifIndex = Long.parseLong(temp[temp.length - 1]);
            // The bits above bit 24 choose the type: an index of 14 << 25 = 469762048 gives 14 and
            // the first type string, and any other result gives the second.
            long portType = ifIndex >>> 25;
            if (portType == 14)
            {
                port.setPortType(String.valueOf(571));
            }
            else
            {
                port.setPortType(String.valueOf(117));
            }
        }
        Double resultDouble = Double.valueOf(value);
        // Negative readings leave the speed unset, while zero and positive values are rounded by
        // DecimalUtil.formatDouble with 3.
        if (resultDouble.compareTo(0.0) >= 0)
        {
            port.setPortSpeed(DecimalUtil.formatDouble(3, resultDouble));
        }
    }
}
