/*
 * Maps a device DN to its MAC and AP type. Jackson binds the fields to the JSON names dn, mac and
 * apType, and each field defaults to an empty string.
 */
package com.huawei.nce.collector;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Locale;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

/**
 * 功能描述: 设备Mac和AP类型映射表
 *
 */
public class NeMacInfo {
    @JsonProperty("dn")
    private String dn = "";

    @JsonProperty("mac")
    private String mac = "";

    @JsonProperty("apType")
    private String apType = "";

    /**
     * Equality uses only the DN and ignores case. hashCode lowercases the DN with the English
     * locale so that entries equal here hash alike, as "AP-1" and "ap-1" do.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof  NeMacInfo) {
            NeMacInfo neMacInfo = (NeMacInfo) obj;
            if (neMacInfo.getDn().equalsIgnoreCase(dn)) {
                return true;
            }
        }
        return false;
    }
    @Override
    public int hashCode() {
        return Objects.hash(StringUtils.lowerCase(dn, Locale.ENGLISH));
    }

    public String getDn() {
        return dn;
    }
    public String getMac() {
        return mac;
    }
    public String getApType() {
        return apType;
    }
}
