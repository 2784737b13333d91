package com.huawei.nce.anly.comparator.cbb.common;

import java.util.Locale;

/**
 * compartor field diff result type
 *
 */
public enum CompDiffType {
    /**
     * delete
     */
    DELETE,
    /**
     * add
     */
    ADD,
    /**
     * updated
     */
    UPDATE;

    /**
     * get diff type by lower string
     * @param diffType diffType
     * @return lower string
     */
    public static String getLowerStr(CompDiffType diffType) {
        // Locale.US keeps the result independent of the default locale, so UPDATE gives "update".
        return diffType.toString().toLowerCase(Locale.US);
    }
}
