/*
 * Maps each walked value through OnuModuleSubType's lookup and stores the resulting sub-type on
 * the ONU record.
 */
package com.huawei.nce.anscript.collectitem.pon;

import com.huawei.nce.anscript.model.pon.OnuPonPortInfo;
import com.huawei.nce.anscript.model.pon.onu.OnuModuleSubType;

/**
 * GetOnuModuleSubType.
 */
public class GetOnuModuleSubType extends PonPortOnutInfoCollectScript {

    @Override
    public void setFieldValue(Object entry, String key, String value) {
        OnuPonPortInfo onuPonPortInfo = (OnuPonPortInfo) entry;
        onuPonPortInfo.setOnuModuleSubType(OnuModuleSubType.getOnuModuleSubType(value));
    }
}
