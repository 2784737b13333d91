/*
 * Translates the reported vendor code into a vendor ID string and stores it on the ONU record.
 */
package com.huawei.nce.anscript.collectitem.pon;

import com.huawei.nce.anscript.model.pon.OnuPonPortInfo;

/**
 * <get onu vendor id from the reported vendor code>.
 */
public class GetOnuVendorID extends PonPortOnutInfoCollectScript {
    @Override
    public String getValue(String deviceType, String value) {
        String newVale = null;
        // Only two codes are mapped, "2011" to "HWTC" and "-1" to an empty string; every other
        // value, null included, yields null.
        if ("2011".equals(value)) {
            newVale = "HWTC";
        } else if ("-1".equals(value)) {
            newVale = "";
        }
        return newVale;
    }

    @Override
    public void setFieldValue(Object entry, String key, String value) {
        OnuPonPortInfo port = (OnuPonPortInfo) entry;
        port.setVendorID(value);
    }

}
