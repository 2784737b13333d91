/*
 * Converts a raw speed reading into a scaled, three-decimal speed on the Port, and reuses the
 * parent's trailing-index key mapping.
 */
package com.huawei.nce.anscript.collectitem.port;

import com.huawei.nce.anscript.model.entity.Port;
import com.huawei.nce.anscript.util.DecimalUtil;

public class GetPortHighSpeed extends MA5100PortInfoCollectScript
{
    /**
     * A reading equal to this all-ones 32-bit value is stored as speed 0.
     */
    private static final long SPEEDMAXVALUE = 4294967295L;

    @Override
    public void setFieldValue(Object entry, String key, String value)
    {
        Port port = (Port) entry;
        Double resultDouble = Double.valueOf(value);
        long resultLong = resultDouble.longValue();
        if (resultLong == SPEEDMAXVALUE)
        {
            port.setPortSpeed(0.0);
            return;
        }
        // The reading is scaled by its size: 20000000 becomes 20.0, 50000 becomes 50.0, and 10001
        // or less is kept as read.
        if (resultLong > 10000001L)
        {
            resultDouble = resultLong / 1000000.0D;
        }
        else if (resultLong > 10001L)
        {
            resultDouble = resultLong / 1000.0D;
        }
        port.setPortSpeed(DecimalUtil.formatDouble(3, resultDouble));
    }
}
