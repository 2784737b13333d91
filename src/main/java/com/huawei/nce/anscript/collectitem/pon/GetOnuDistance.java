/*
 * Stores the walked ONU distance, with null or "-1" turned into an empty string.
 */
package com.huawei.nce.anscript.collectitem.pon;

import com.huawei.nce.anscript.model.pon.OnuPonPortInfo;

/**
 * 获取onu距离
 *
 */
public class GetOnuDistance extends PonPortOnutInfoCollectScript {
    @Override
    public void setFieldValue(Object entry, String key, String value) {
        String newValue = null;
        // Example: "1200" is stored as it is, while "-1" and null both become "".
        if (value != null && !value.equals("-1")) {
            newValue = value;
        } else {
            newValue = "";
        }
        OnuPonPortInfo port = (OnuPonPortInfo) entry;
        port.setOnuDistance(newValue);
    }
}
