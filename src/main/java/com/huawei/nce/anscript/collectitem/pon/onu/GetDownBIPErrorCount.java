/*
 * Stores the down BIP error count of one ONU record, converting the raw text with
 * MathUtils.toBigInteger.
 */
package com.huawei.nce.anscript.collectitem.pon.onu;

import com.huawei.nce.anscript.model.pon.onu.OnuPonLineQuality;
import com.huawei.nce.anscript.util.MathUtils;

/**
 * 脚本采集GetDownBIPErrorCount
 *
 */
public class GetDownBIPErrorCount extends OnuPonLineCollectScript
{
    /**
     * 设置值
     * 
     * @param entry
     *            表的对象
     * @param key
     *            主键
     * @param value
     *            对应的值
     */
    @Override
    public void setFieldValue(Object entry, String key, String value)
    {
        // entry must be the OnuPonLineQuality built by OnuPonLineCollectScript.createNewEntity,
        // since any other type fails the cast.
        OnuPonLineQuality onuTrafficInfo = (OnuPonLineQuality) entry;
        onuTrafficInfo.setOnudownBIPErrorCount(MathUtils.toBigInteger(value));
    }
}
