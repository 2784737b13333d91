/*
 * Fills the management IP of each ONU record from walked values, keyed by frame/slot/port plus ONU
 * index. Records left null default to an empty string, and walked values are written only on
 * records whose management mode is not OAM.
 */
package com.huawei.nce.anscript.collectitem.pon;

import com.huawei.nce.anscript.model.pon.OnuManagementMode;
import com.huawei.nce.anscript.model.pon.OnuPonPortInfo;
import com.huawei.nce.anscript.util.MathUtils;
import com.huawei.nce.cimgr.script.util.PortIndexEngine;

import java.util.Collection;
import java.util.Locale;

/**
 * GetOnuGponIpAddress
 */
public class GetOnuGponIpAddress extends PonPortOnutInfoCollectScript {

    @Override
    public void setDefaultValue(Collection<Object> ports) {
        for (Object ponPort : ports) {
            OnuPonPortInfo port = (OnuPonPortInfo) ponPort;
            if (port.getOnuIp() == null) {
                port.setOnuIp("");
            }
        }
    }

    @Override
    public void setFieldValue(Object entry, String key, String onuIp) {
        OnuPonPortInfo port = (OnuPonPortInfo) entry;
        // Records managed over OAM keep their current IP (the empty default or an earlier value);
        // any other mode, null included, takes the walked value.
        if (OnuManagementMode.OAM!=port.getManagementMode()) {
            port.setOnuIp(onuIp);
        }
    }

    @Override
    public String getIndex(String key, String deviceType, String deviceVersion) {
        // Removes the OID prefix, so "X.100.7" with OID "X" becomes ".100.7" and splits to ["",
        // "100", "7"]; the leading dot makes element 0 empty, which puts the port index at 1 and
        // the ONU index at 2.
        String result = key.replace(getOid().getValue(), "");
        String[] temp = result.split("\\.");
        if (temp.length > 2) {
            String fsp = PortIndexEngine.getInstance().getFsp(MathUtils.toLong(temp[1]), deviceType);
            if (fsp == null) {
                return null;
            }
            // A frame/slot/port string F and ONU index 7 give "F;7", the same shape the parent
            // builds with KEYFORMAT.
            return String.format(Locale.ENGLISH, "%s;%s", fsp, temp[2]);
        }
        return null;
    }
}
