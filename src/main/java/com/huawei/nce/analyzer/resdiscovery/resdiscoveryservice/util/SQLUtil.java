package com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

/**
 * Builds the ORDER BY items of the batch queries from the requested sort entries. An entry is an
 * attribute name, optionally preceded by "+" or "-" or followed by "asc" or "desc" ("-name" and
 * "name desc" sort descending); brackets and quotes around it (pieces of a JSON array) are
 * dropped and empty entries skipped. Every attribute must be one of the allowed ones.
 */
public final class SQLUtil {
    private SQLUtil() {
    }

    /**
     * The ORDER BY items, each "attribute asc" or "attribute desc".
     *
     * @param sortList the requested sort entries
     * @param allAttrList the allowed attribute names, upper case
     * @return the order items, empty when nothing is sorted
     * @throws IllegalArgumentException for an attribute that is not allowed
     */
    public static List<String> getOrderFieldList(List<String> sortList, List<String> allAttrList) {
        List<String> orders = new ArrayList<>();
        if (sortList == null) {
            return orders;
        }
        for (String entry : sortList) {
            String item = StringUtils.strip(entry == null ? "" : entry, "[]\" \t");
            if (item.isEmpty()) {
                continue;
            }
            String direction = "asc";
            if (item.startsWith("-") || item.startsWith("+")) {
                direction = item.startsWith("-") ? "desc" : "asc";
                item = item.substring(1).trim();
            }
            String[] parts = item.split("\\s+");
            if (parts.length == 2 && ("asc".equalsIgnoreCase(parts[1]) || "desc".equalsIgnoreCase(parts[1]))) {
                direction = parts[1].toLowerCase(Locale.ENGLISH);
            } else if (parts.length != 1) {
                throw new IllegalArgumentException("invalid sort entry: " + entry);
            }
            String field = parts[0];
            if (allAttrList == null || !allAttrList.contains(field.toUpperCase(Locale.ENGLISH))) {
                throw new IllegalArgumentException("invalid sort attribute: " + field);
            }
            orders.add(field + " " + direction);
        }
        return orders;
    }
}
