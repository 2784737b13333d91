/*
 * Stores each ONU's software version after removing spaces and neutralising escapes, quotes and
 * commas. Versions that are still null default to an empty string.
 */
package com.huawei.nce.anscript.collectitem.pon;

import com.huawei.nce.anscript.model.pon.OnuPonPortInfo;

import java.util.Collection;

import org.apache.commons.text.StringEscapeUtils;

public class GetOnuGponVersion extends PonPortOnutInfoCollectScript {

    @Override
    public String getValue(String deviceType, String version) {
        return version.replace(" ", "");
    }

    @Override
    public void setDefaultValue(Collection<Object> ports) {
        for (Object ponPort : ports) {
            OnuPonPortInfo port = (OnuPonPortInfo) ponPort;
            if (port.getOnuVersion() == null) {
                port.setOnuVersion("");
            }
        }
    }

    @Override
    public void setFieldValue(Object entry, String key, String value) {
        if (value == null) {
            return;
        }
        // Traced for a"b: escapeJava gives a\"b, the backslash becomes "-" to give a-"b, and
        // removing the quote leaves a-b; a tab likewise ends as "-t".
        String valueNew = StringEscapeUtils.escapeJava(value);
        valueNew = valueNew.replaceAll("\\\\", "-");
        valueNew = valueNew.replaceAll("\"", "");
        valueNew = valueNew.replaceAll(",", "");
        OnuPonPortInfo port = (OnuPonPortInfo) entry;
        port.setOnuVersion(valueNew);
    }
}
