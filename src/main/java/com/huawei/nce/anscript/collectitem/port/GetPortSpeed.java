/*
 * Stores a speed reading divided by one million and rounded to three decimals on the Port; for
 * example, 100000000 becomes 100.0. A null or non-numeric value throws from Double.valueOf.
 */
package com.huawei.nce.anscript.collectitem.port;

import com.huawei.nce.anscript.model.entity.Port;
import com.huawei.nce.anscript.util.DecimalUtil;

public class GetPortSpeed extends MA5100PortInfoCollectScript
{
    private static final int ONE_M = 1000000;

    @Override
    public void setFieldValue(Object entry, String key, String value)
    {
        Port port = (Port) entry;
        Double resultDouble = Double.valueOf(value) / ONE_M;
        port.setPortSpeed(DecimalUtil.formatDouble(3, resultDouble));
    }
}
