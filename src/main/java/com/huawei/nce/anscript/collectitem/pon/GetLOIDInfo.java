/*
 * Copies the walked LOID string onto the ONU port entity.
 */
package com.huawei.nce.anscript.collectitem.pon;

import com.huawei.nce.anscript.model.pon.OnuPonPortInfo;

/**
 * 获取loid
 */
public class GetLOIDInfo extends PonPortOnutInfoCollectScript {

    @Override
    public void setFieldValue(Object entry, String key, String value) {
        // Only null is skipped; an empty string is still stored.
        if (value == null) {
            return;
        }
        OnuPonPortInfo onuPonPortInfo = (OnuPonPortInfo) entry;
        onuPonPortInfo.setLoid(value);
    }
}
