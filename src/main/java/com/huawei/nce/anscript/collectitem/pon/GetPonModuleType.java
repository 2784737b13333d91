/*
 * Maps each walked value through OnuModuleType's lookup and stores it as the PON module's type.
 */
package com.huawei.nce.anscript.collectitem.pon;

import com.huawei.nce.anscript.model.pon.PonModuleInfo;
import com.huawei.nce.anscript.model.pon.onu.OnuModuleType;

/**
 * <get pon module type, online Results tab>.
 */
public class GetPonModuleType extends PonModuleCollectScript {
    @Override
    public void setFieldValue(Object entry, String key, String value) {
        PonModuleInfo ponModuleInfo = (PonModuleInfo) entry;
        ponModuleInfo.setModuleType(OnuModuleType.getOnuModuleType(value));
    }
}
