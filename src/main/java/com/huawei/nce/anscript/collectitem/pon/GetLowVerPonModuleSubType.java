/*
 * Translates a raw module subtype value through LowVerOnuModuleSubType.getLowVerOnuModuleSubType
 * and stores the result on the PON module entity.
 */
package com.huawei.nce.anscript.collectitem.pon;

import com.huawei.nce.anscript.model.pon.PonModuleInfo;
import com.huawei.nce.anscript.model.pon.onu.LowVerOnuModuleSubType;

/**
 * class GetLowVerPonModuleSubType
 */

public class GetLowVerPonModuleSubType extends PonModuleCollectScript {

    @Override
    public void setFieldValue(Object entry, String key, String value) {
        // The value is passed on without a null check here, so the lookup decides what null
        // yields.
        PonModuleInfo ponModuleInfo = (PonModuleInfo) entry;
        ponModuleInfo.setModuleSubType(LowVerOnuModuleSubType.getLowVerOnuModuleSubType(value));
    }

}
