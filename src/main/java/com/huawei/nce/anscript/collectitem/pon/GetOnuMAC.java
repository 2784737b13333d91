/*
 * Normalises ONU MAC addresses to a dash-separated form and stores them on the record. Records
 * without a value are marked "unsupport".
 */
package com.huawei.nce.anscript.collectitem.pon;

import com.huawei.nce.anscript.model.pon.OnuPonPortInfo;
import com.huawei.nce.anscript.util.StringHelper;
import com.huawei.nce.unic.cimgr.enviroment.ITaskEnviroment;

import java.nio.charset.Charset;
import java.util.Collection;

public class GetOnuMAC extends PonPortOnutInfoCollectScript {

    @Override
    public String getValue(String deviceType, String value) {
        // "00:11:22:33:44:55" becomes "00-11-22-33-44-55"; a value that does not split into six
        // groups is taken as raw octets, since ISO-8859-1 maps each char 0-255 to one byte, and is
        // rendered as dashed hex.
        String mac = value.replace(":", "-");
        if (mac.split("-").length != 6) {
            mac = StringHelper.toHexString(value.getBytes(Charset.forName("ISO-8859-1")), "-", 16);
        }

        return mac;
    }

    @Override
    public void setInitialvalue(ITaskEnviroment enviroment, Collection<Object> entitys) {
        for (Object ponPort : entitys) {
            OnuPonPortInfo port = (OnuPonPortInfo) ponPort;
            if (port.getMacAddr() == null) {
                port.setMacAddr("unsupport");
            }
        }
    }

    @Override
    public void setFieldValue(Object entry, String key, String value) {
        OnuPonPortInfo port = (OnuPonPortInfo) entry;
        port.setMacAddr(value);
    }
}
