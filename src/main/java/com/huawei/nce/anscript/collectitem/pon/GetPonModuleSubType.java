/*
 * Maps each walked value through OnuModuleSubType's lookup and stores it as the PON module's
 * sub-type.
 */
package com.huawei.nce.anscript.collectitem.pon;

import com.huawei.nce.anscript.model.pon.PonModuleInfo;
import com.huawei.nce.anscript.model.pon.onu.OnuModuleSubType;

/**
 * GetPonModuleSubType.
 */
public class GetPonModuleSubType extends PonModuleCollectScript {

    @Override
    public void setFieldValue(Object entry, String key, String value) {
        PonModuleInfo ponModuleInfo = (PonModuleInfo) entry;
        ponModuleInfo.setModuleSubType(OnuModuleSubType.getOnuModuleSubType(value));
    }
}
