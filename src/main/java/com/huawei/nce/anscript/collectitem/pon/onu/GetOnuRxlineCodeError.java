/*
 * Stores the ONU received line code error count as a BigInteger, but only when the value parses as
 * a long.
 */
package com.huawei.nce.anscript.collectitem.pon.onu;

import com.huawei.nce.anscript.model.pon.onu.OnuPonLineQuality;

import java.math.BigInteger;

/**
 * 脚本采集GetOnuRxlineCodeError
 *
 */
public class GetOnuRxlineCodeError extends OnuPonLineCollectScript
{
    /**
     * 设置值
     * 
     * @param entry 表的对象
     * @param key 主键
     * @param value 对应的值
     */
    @Override
    public void setFieldValue(Object entry, String key, String value)
    {
        // entry must be an OnuPonLineQuality built by the base createNewEntity.
        OnuPonLineQuality onuTrafficInfo = (OnuPonLineQuality) entry;
        BigInteger rxlineCodeError;
        try
        {
            // Long.parseLong rejects null, blank, decimal and out-of-range text; in each of those
            // cases the field keeps its previous value.
            rxlineCodeError = BigInteger.valueOf(Long.parseLong(value));
        }
        catch (NumberFormatException e)
        {
            rxlineCodeError = null;
        }
        if (rxlineCodeError != null)
        {
            onuTrafficInfo.setOnuRxlineCodeError(rxlineCodeError);
        }
    }
}
