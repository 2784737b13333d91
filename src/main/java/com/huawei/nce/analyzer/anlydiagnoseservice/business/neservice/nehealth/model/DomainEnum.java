/*
 * Maps domain names from KPI events to enum constants through a lookup table filled from every
 * constant when the enum class initializes.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.nehealth.model;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * KPI事件中的域枚举类
 */
public enum DomainEnum {
    IPRAN_DOMIAN_TYPE("IP"),
    PTN_DOMAIN_TYPE("PTN"),
    UNKNOWN("UNKNOWN");

    private static final Map<String, DomainEnum> STRING_VALUE_MAP;

    static {
        STRING_VALUE_MAP = new HashMap<>(0);
        for (DomainEnum domainEnum : DomainEnum.values()) {
            STRING_VALUE_MAP.put(domainEnum.domainName, domainEnum);
        }
    }

    private String domainName;
    DomainEnum(String domainName) {
        this.domainName = domainName;
    }

    public String getDomainName() {
        return domainName;
    }

    /**
     * Null or empty input gives UNKNOWN; otherwise the text is upper-cased with Locale.ROOT before
     * lookup, so "ptn" becomes "PTN" and returns PTN_DOMAIN_TYPE, while a non-empty value matching
     * no constant returns null.
     */
    public static DomainEnum forStringValue(String strValue) {
        if (!StringUtils.isEmpty(strValue)) {
            return STRING_VALUE_MAP.get(strValue.toUpperCase(Locale.ROOT));
        }
        return UNKNOWN;
    }
}
