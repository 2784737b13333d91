/*
 * Picks table names, column lists and column names for IFIT queries by domain type. Exactly
 * "ipran" selects one set; any other value, null included, selects the other, since Objects.equals
 * tolerates null.
 */
package com.huawei.cloudsop.anlyidn5gservice.util;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * 获取domain相关
 */
public final class DomainUtil {
    private static final String DOMAIN_TYPE_IPRAN = "ipran";

    private DomainUtil() {
    }

    public static String getIfitTable(String domainType) {
        if (Objects.equals(domainType, DOMAIN_TYPE_IPRAN)) {
            return "TINYF_OLAP_MOBILECARRIER_IFIT_HOPBYHOP_MIN1";
        }

        return "TINYF_OLAP_MOBILECARRIER_IFITFLOW_MIN1";
    }

    public static List<String> getIfitProperties(String domainType) {
        if (Objects.equals(domainType, DOMAIN_TYPE_IPRAN)) {
            // Arrays.asList gives a new fixed-size list on each call, so callers cannot add or
            // remove columns.
            return Arrays.asList("id", "srcNeId", "dstNeId", "srcIfIndex", "dstIfIndex");
        }

        return Arrays.asList("id", "ne_id", "dst_ne_id", "IFIT_INIF_INDEX", "IFIT_OUTIF_INDEX");
    }

    /**
     * The "ipran" domain gets three indicators; every other domain gets those three plus four
     * jitter, delay and loss-rate averages or maxima.
     */
    public static List<String> getIfitJitterIndicators(String domainType) {
        if (Objects.equals(domainType, DOMAIN_TYPE_IPRAN)) {
            return Arrays.asList("MAX_DELAY", "MAX_PKT_LOSS", "MAX_PKT_LOSS_RATE");
        }

        return Arrays.asList("MAX_DELAY", "MAX_PKT_LOSS", "MAX_PKT_LOSS_RATE", "AVG_DELAY_JITTER",
            "MAX_DELAY_JITTER", "AVG_DELAY", "AVG_PKT_LOSS_RATE");
    }

    /**
     * The column-name getters return the same names used in getIfitProperties for the same domain,
     * so filters and selected columns stay consistent.
     */
    public static String getSrcNodeColumnName(String domainType) {
        if (Objects.equals(domainType, DOMAIN_TYPE_IPRAN)) {
            return "srcNeId";
        }

        return "ne_id";
    }

    public static String getDstNodeColumnName(String domainType) {
        if (Objects.equals(domainType, DOMAIN_TYPE_IPRAN)) {
            return "dstNeId";
        }

        return "dst_ne_id";
    }

    public static String getSrcIfIndexColumnName(String domainType) {
        if (Objects.equals(domainType, DOMAIN_TYPE_IPRAN)) {
            return "srcIfIndex";
        }

        return "IFIT_INIF_INDEX";
    }

    public static String getDstIfIndexColumnName(String domainType) {
        if (Objects.equals(domainType, DOMAIN_TYPE_IPRAN)) {
            return "dstIfIndex";
        }

        return "IFIT_OUTIF_INDEX";
    }
}
