package com.huawei.nce.anlymodelcbb.model.core.domain.model.constant;

/**
 * Enumeration to describe to sequence of the path in a link.
 */
public enum EnumLinkPathOrder {
    /** Combination Serial path. */
    SERIES,

    /** Combination Parallel path. */
    PARALLEL;
}
