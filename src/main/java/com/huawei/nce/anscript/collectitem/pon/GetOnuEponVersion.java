/*
 * Converts a walked ONU version from hex form to text and cleans it for storage, defaulting
 * missing versions to an empty string.
 */
package com.huawei.nce.anscript.collectitem.pon;

import com.huawei.nce.anscript.model.pon.OnuPonPortInfo;
import com.huawei.nce.anscript.util.ProfileNameUtil;

import java.util.Collection;

import org.apache.commons.text.StringEscapeUtils;

public class GetOnuEponVersion extends PonPortOnutInfoCollectScript {
    @Override
    public String getValue(String deviceType, String version) {
        String newVersion = null;
        // The all-zero value is blanked before conversion; any other value goes to
        // ProfileNameUtil.convertHextoStringName unchanged.
        if ("00:00:00:00:00:00:00:00:00:00:00:00:00:00:00:00".equals(version)) {
            newVersion = "";
        } else {
            newVersion = version;
        }
        return ProfileNameUtil.convertHextoStringName(newVersion);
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

        String newValue = null;
        // escapeJava turns quotes, backslashes, control characters and non-ASCII characters into
        // backslash escapes; the replacements then turn each backslash into "-" and drop quotes,
        // commas and colons. Example: a"b becomes a\"b, then a-"b, then a-b; a tab between a and b
        // ends up as a-tb.
        newValue = StringEscapeUtils.escapeJava(value);
        newValue = newValue.replaceAll("\\\\", "-");
        newValue = newValue.replaceAll("\"", "");
        newValue = newValue.replaceAll(",", "");
        newValue = newValue.replaceAll(":", "");

        OnuPonPortInfo port = (OnuPonPortInfo) entry;
        port.setOnuVersion(newValue);
    }
}
