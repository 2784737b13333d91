/*
 * Stores the ONU transmit optical power after the shared parseOnuOptPower scaling by 1/100, so a
 * raw "250" becomes 2.5.
 */
package com.huawei.nce.anscript.collectitem.pon.onu;

import com.huawei.nce.anscript.model.pon.onu.OnuPonLineQuality;

/**
 * 脚本采集GetOnuTxOpticalPower
 *
 */
public class GetOnuTxOpticalPower extends OnuPonLineCollectScript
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
        OnuPonLineQuality onuTrafficInfo = (OnuPonLineQuality) entry;
        Double oltTxOntPower = parseOnuOptPower(value);
        // A null result means non-numeric text or one of the two no-reading markers, so the
        // previous field value stays.
        if (oltTxOntPower != null)
        {
            onuTrafficInfo.setOnutxOpticalPower(oltTxOntPower);
        }
    }
}
