/*
 * Translates a raw module type value through LowVerOnuModuleType.getLowVerOnuModuleType and stores
 * the result as the module type of a PonModuleInfo.
 */
package com.huawei.nce.anscript.collectitem.pon;

import com.huawei.nce.anscript.model.pon.PonModuleInfo;
import com.huawei.nce.anscript.model.pon.onu.LowVerOnuModuleType;

/**
 * class GetLowVerPonModuleType
 *
 */
public class GetLowVerPonModuleType extends PonModuleCollectScript {

    @Override
    public void setFieldValue(Object entry, String key, String value) {
        PonModuleInfo ponModuleInfo = (PonModuleInfo) entry;
        ponModuleInfo.setModuleType(LowVerOnuModuleType.getLowVerOnuModuleType(value));
    }

}
