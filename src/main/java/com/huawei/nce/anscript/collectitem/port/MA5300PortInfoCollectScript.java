/*
 * Builds port keys from OID keys with PortUtil. The board number is read as the third segment from
 * the end, and boards 7 and 8 get the full form.
 */
package com.huawei.nce.anscript.collectitem.port;

import com.huawei.nce.anscript.util.PortUtil;

public class MA5300PortInfoCollectScript extends PortInfoCollectScript
{

    /**
     * <根据端口格式key返回ma5300端口唯一值，如0.6.0>
     * 
     * @param key 以.分隔的key
     * @return 以.分隔的唯一端口值
     */
    @Override
    public String getIndex(String key, String deviceType, String deviceVersion)
    {
        final String seven = "7";
        final String eight = "8";
        String[] temp = key.split("\\.");
        String boardID = temp[temp.length - 3];
        if (boardID.equals(seven) || boardID.equals(eight))
        {
            return PortUtil.getFullPortID(getOid().getValue(), key);
        }
        return PortUtil.getPortID(getOid().getValue(), key);
    }

}
