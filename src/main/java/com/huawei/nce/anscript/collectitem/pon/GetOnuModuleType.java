/*
 * Maps each walked value through OnuModuleType's lookup and stores the resulting module type on
 * the ONU record.
 */
package com.huawei.nce.anscript.collectitem.pon;

import com.huawei.nce.anscript.model.pon.OnuPonPortInfo;
import com.huawei.nce.anscript.model.pon.onu.OnuModuleType;

/**
 * GetOnuModuleType.
 */
public class GetOnuModuleType extends PonPortOnutInfoCollectScript {
    @Override
    public void setFieldValue(Object entry, String key, String value) {
        OnuPonPortInfo onuPonPortInfo = (OnuPonPortInfo) entry;
        onuPonPortInfo.setOnuModuleType(OnuModuleType.getOnuModuleType(value));
    }
}
