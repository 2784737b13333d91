/*
 * Sets a port's status: getIndex reduces a walked OID key to the port name used as the entity key,
 * getValue maps the raw device value to a PortStatus text per device type, and setFieldValue
 * stores it as both operational and overall status.
 */
package com.huawei.nce.anscript.collectitem.port.alu;

import com.huawei.nce.anscript.collectitem.port.PortInfoCollectScript;
import com.huawei.nce.anscript.model.entity.Port;
import com.huawei.nce.anscript.util.PortUtil;
import com.huawei.nce.cimgr.PortStatus;

public class GetPortStatus extends PortInfoCollectScript {
    @Override
    public String getValue(String deviceType, String value) {
        return PortStatus.getPortStatus(deviceType, value).toString();
    }

    @Override
    public void setFieldValue(Object entry, String key, String value) {
        Port port = (Port)entry;
        if (value != null && !value.isEmpty()) {
            // valueOf accepts only exact enum constant names, so any other non-empty text throws
            // IllegalArgumentException; null or empty leaves the port unchanged.
            port.setOperStatus(PortStatus.valueOf(value));
            port.setStatus(port.getOperStatus());
        }
    }

    @Override
    public String getIndex(String key, String deviceType, String deviceVersion) {
        // Key "a.b.7" gives "7" before mapping.
        String[] temp = key.split("\\.");
        String portIndex = temp[temp.length - 1];
        return PortUtil.getALUPortIndex(portIndex);
    }
}
