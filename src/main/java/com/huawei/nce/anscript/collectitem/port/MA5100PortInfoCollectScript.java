/*
 * Keys port data by the interface index at the end of each OID key, which PortIndexEngine maps to
 * a port string for the given device type and version. Speed and index items in this package
 * inherit this mapping.
 */
package com.huawei.nce.anscript.collectitem.port;

import com.huawei.nce.cimgr.script.util.PortIndexEngine;

public class MA5100PortInfoCollectScript extends PortInfoCollectScript
{

    /**
     * <根据端口格式key返回ma5100端口唯一值，如1.2.0>
     * 
     * @param key 以.分隔的key
     * @return 以.分隔的唯一端口值
     */
    @Override
    public String getIndex(String key, String deviceType, String deviceVersion)
    {
        String[] temp = key.split("\\.");
        // Long.parseLong throws NumberFormatException when the last segment is not numeric.
        Long ifIndex = Long.parseLong(temp[temp.length - 1]);

        return PortIndexEngine.getInstance().getFsp(ifIndex.longValue(), deviceType, deviceVersion);
    }

}
