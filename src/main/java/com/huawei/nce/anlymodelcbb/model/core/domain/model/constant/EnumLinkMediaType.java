package com.huawei.nce.anlymodelcbb.model.core.domain.model.constant;

/**
 * Media type of a link.
 */
public enum EnumLinkMediaType {
    /** Physical link. */
    PHYSICAL_LINK,

    /** Logic link. */
    LOGIC_LINK,

    /** Microwave link. */
    MICROWAVE_LINK,

    /** Wireless link. */
    WIRELESS_LINK;
}
