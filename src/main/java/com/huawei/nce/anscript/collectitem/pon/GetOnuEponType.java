/*
 * Turns a numeric ONU type code into a type name, adds a product prefix based on membership in the
 * inherited product sets, and stores it on the port entity; missing types default to an empty
 * string.
 */
package com.huawei.nce.anscript.collectitem.pon;

import com.huawei.nce.anscript.model.pon.OnuPonPortInfo;
import com.huawei.nce.anscript.util.VlanPortListStrUtil;

import java.util.Collection;
import java.util.Locale;

public class GetOnuEponType extends PonPortOnutInfoCollectScript {

    @Override
    public String getValue(String deviceType, String value) {
        // The value must parse as an integer; -1 and 0 both mean no type and return "".
        Integer typeIndex = Integer.parseInt(value);
        if (typeIndex == -1 || typeIndex == 0) {
            return "";
        } else {
            // The code is rendered in hex, so 255 becomes "ff", then converted by
            // VlanPortListStrUtil.hexStringToAsc and upper-cased.
            String v = Integer.toHexString(typeIndex);
            String temp = VlanPortListStrUtil.hexStringToAsc(v).toUpperCase(Locale.ENGLISH);
            // 已包含HG前缀时直接返回
            if (temp.toUpperCase(Locale.ENGLISH).contains("HG")) {
                return temp;
            } else if (HG8PRODUCTS.contains(temp)) {
                temp = "HG8" + temp;
            } else if (HGPRODUCTS.contains(temp)) {
                temp = "HG" + temp;
            } else if (temp.contains("ECHOLIFE")) {
                // EchoLife型号取冒号后的部分
                String[] onuType = temp.split(":");
                temp = onuType[1];
            } else if (MXUPRODUCTS.contains(temp)) {
                temp = "MA" + temp;
            }
            return temp;
        }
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
