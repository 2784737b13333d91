package com.huawei.nce.anlydiagnoseservice.common.model;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * The enum supported domain
 */
public enum DomainTypeEnum {
    /**
     * IpRan
     */
    IP_RAN("IP"),
    /**
     * PTN
     */
    PTN("PTN");

    /**
     * Keyed by domain name, not constant name, so IP_RAN is found under "IP".
     */
    private static final Map<String, DomainTypeEnum> STRING_VALUE_MAP = new HashMap<>(0);

    static {
        for (DomainTypeEnum domainEnum : DomainTypeEnum.values()) {
            STRING_VALUE_MAP.put(domainEnum.domainName, domainEnum);
        }
    }

    private String domainName;

    DomainTypeEnum(String domainName) {
        this.domainName = domainName;
    }

    public String getDomainName() {
        return domainName;
    }

    /**
     * Get lower case domain name
     *
     * @return lower case domain name.
     */
    public String getLowerDomainName() {
        return domainName.toLowerCase(Locale.ROOT);
    }

    /**
     * return domain type enum name
     *
     * @param strValue the domain name
     * @return enum instance
     */
    public static DomainTypeEnum forStringValue(String strValue) {
        // Input is upper-cased first, so "ptn" finds PTN; unknown text such as "IP_RAN" returns
        // null, and only null or empty falls back to IP_RAN.
        if (StringUtils.isNotEmpty(strValue)) {
            return STRING_VALUE_MAP.get(strValue.toUpperCase(Locale.ROOT));
        }
        return DomainTypeEnum.IP_RAN;
    }
}
