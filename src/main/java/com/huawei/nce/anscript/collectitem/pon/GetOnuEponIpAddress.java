/*
 * Records ONU IP addresses, defaulting missing ones to an empty string and writing walked values
 * only for ports not in OAM management mode.
 */
package com.huawei.nce.anscript.collectitem.pon;

import com.huawei.nce.anscript.model.pon.OnuManagementMode;
import com.huawei.nce.anscript.model.pon.OnuPonPortInfo;

import java.util.Collection;

public class GetOnuEponIpAddress extends PonPortOnutInfoCollectScript {

    @Override
    public void setDefaultValue(Collection<Object> ports) {

        for (Object ponPort : ports) {

            OnuPonPortInfo port = (OnuPonPortInfo) ponPort;

            // Existing addresses, even empty ones, are kept; only null becomes "".
            if (port.getOnuIp() == null) {
                port.setOnuIp("");
            }
        }
    }

    @Override
    public void setFieldValue(Object entry, String key, String value) {
        OnuPonPortInfo port = (OnuPonPortInfo) entry;
        // Ports in OAM mode keep their current address; a port whose mode is still null counts as
        // not OAM and is written.
        if (port.getManagementMode() != OnuManagementMode.OAM) {
            port.setOnuIp(value);
        }
    }

}
