/*
 * Normalises ONU serial numbers to an unbroken hex-or-text string and stores them. Records with no
 * serial are marked "unsupport".
 */
package com.huawei.nce.anscript.collectitem.pon;

import com.huawei.nce.anscript.model.pon.OnuPonPortInfo;
import com.huawei.nce.anscript.util.StringHelper;
import com.huawei.nce.unic.cimgr.enviroment.ITaskEnviroment;

import java.nio.charset.Charset;
import java.util.Collection;

import org.apache.commons.text.StringEscapeUtils;

public class GetOnuSN extends PonPortOnutInfoCollectScript {

    @Override
    public String getValue(String deviceType, String sn) {
        String newSn = " ";
        // A value with no colons is taken as raw octets (ISO-8859-1 keeps one byte per char) and
        // rendered as colon-separated hex; a value with colons is kept. The colons are then
        // stripped in both cases, so the two paths give the same unseparated form.
        if (!sn.contains(":")) {
            newSn = StringHelper.toHexString(sn.getBytes(Charset.forName("ISO-8859-1")), ":", 16);
        } else {
            newSn = sn;
        }
        return newSn.replace(":", "");
    }

    @Override
    public void setInitialvalue(ITaskEnviroment enviroment, Collection<Object> entitys) {
        for (Object ponPort : entitys) {
            OnuPonPortInfo port = (OnuPonPortInfo) ponPort;
            if (port.getSnInfo() == null) {
                port.setSnInfo("unsupport");
            }
        }
    }

    @Override
    public void setFieldValue(Object entry, String key, String value) {
        if (value == null) {
            return;
        }
        // Uses the same escaping as the version script: escape sequences turn into "-" runs and
        // quotes and commas are removed; colons are also removed, e.g. a"b:c ends as a-bc.
        String newValue = StringEscapeUtils.escapeJava(value);
        newValue = newValue.replaceAll("\\\\", "-");
        newValue = newValue.replaceAll("\"", "");
        newValue = newValue.replaceAll(",", "");
        newValue = newValue.replaceAll(":", "");
        OnuPonPortInfo port = (OnuPonPortInfo) entry;
        port.setSnInfo(newValue);
    }
}
