/*
 * Stores the ONU module type, mapping the raw text through OnuModuleType.getOnuModuleType.
 */
package com.huawei.nce.anscript.collectitem.pon.onu;

import com.huawei.nce.anscript.model.pon.onu.OnuModuleType;
import com.huawei.nce.anscript.model.pon.onu.OnuPonLineQuality;

/**
 * 脚本采集GetOnuModuleType
 *
 */
public class GetOnuModuleType extends OnuPonLineCollectScript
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
        // The mapped result is set without any check, unlike the error count items that skip
        // unparsable values; entry must be an OnuPonLineQuality.
        onuTrafficInfo.setModuleType(OnuModuleType.getOnuModuleType(value));
    }
}
