/*
 * Sets a port's type: getIndex maps the last dotted segment of the OID key (".3.42" gives "42")
 * through PortUtil to the port name, and setFieldValue copies a non-empty value into the port
 * type.
 */
package com.huawei.nce.anscript.collectitem.port.zte;

import com.huawei.nce.anscript.collectitem.port.PortInfoCollectScript;
import com.huawei.nce.anscript.model.entity.Port;
import com.huawei.nce.anscript.util.PortUtil;

public class GetPortType extends PortInfoCollectScript {
    @Override
    public String getIndex(String key, String deviceType, String deviceVersion) {
        String[] temp = key.split("\\.");
        String portIndex = temp[temp.length - 1];
        return PortUtil.getZTEPortIndex(portIndex);
    }

    @Override
    public void setFieldValue(Object entry, String key, String value) {
        Port port = (Port)entry;
        if (value != null && !value.isEmpty()) {
            port.setPortType(value);
        }
    }
}
