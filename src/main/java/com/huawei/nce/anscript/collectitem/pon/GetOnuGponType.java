/*
 * Normalises the ONU model string reported by the device into a prefixed model name and stores it
 * on the ONU record. Unset types default to an empty string.
 */
package com.huawei.nce.anscript.collectitem.pon;

import com.huawei.nce.anscript.model.pon.OnuPonPortInfo;

import java.util.Collection;
import java.util.Locale;

/**
 * <get onu type, online Results tab>.
 */
public class GetOnuGponType extends PonPortOnutInfoCollectScript {
    @Override
    public String getValue(String deviceType, String value) {
        // The value is upper-cased once so the lookups match the upper-case list entries; a value
        // with the first marker keeps only its second space-separated word.
        String onuType = value.toUpperCase(Locale.ENGLISH);
        if (onuType.contains("SMARTAX")) {
            String[] type = onuType.split(" ");
            onuType = type[1];
        }

        // Values that already contain "HG" are returned as they are.
        if (onuType.toUpperCase(Locale.ENGLISH).contains("HG")) {
            return onuType;
        }

        // The order of the checks matters: "245" becomes "HG8245", "8245" also becomes "HG8245",
        // "550" becomes "OT550", a value with the second marker keeps its text after the colon,
        // and "5620" becomes "MA5620"; anything else is returned upper-cased.
        if (HG8PRODUCTS.contains(onuType)) {
            onuType = "HG8" + onuType;
        } else if (HGPRODUCTS.contains(onuType)) {
            onuType = "HG" + onuType;
        } else if (OTPRODUCTS.contains(onuType)) {
            onuType = "OT" + onuType;
        } else if (onuType.contains("ECHOLIFE")) {
            String[] type = onuType.split(":");
            onuType = type[1];
        } else if (MXUPRODUCTS.contains(onuType)) {
            onuType = "MA" + onuType;
        }
        return onuType;
    }

    @Override
    public void setDefaultValue(Collection<Object> ports) {
        for (Object ponPort : ports) {
            OnuPonPortInfo port = (OnuPonPortInfo) ponPort;
            if (port.getOnuType() == null) {
                port.setOnuType("");
            }
        }
    }

    @Override
    public void setFieldValue(Object entry, String key, String value) {
        OnuPonPortInfo port = (OnuPonPortInfo) entry;
        port.setOnuType(value);
    }
}
