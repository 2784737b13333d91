/*
 * Hop on a PTN ring that inherits all path fields from Hop and reports LINK as its link type.
 */
package com.huawei.nce.analyzer.common.model.base.path;

import com.huawei.nce.analyzer.common.model.loader.consts.EnumLinkType;

import lombok.EqualsAndHashCode;

/**
 * PTN Ring's Hop
 *
 */
@EqualsAndHashCode(callSuper = true)
public class RingHop extends Hop {

    public RingHop(String name, String uniqueId) {
        super(name, uniqueId);
    }

    @Override
    public EnumLinkType getLinkType() {
        return EnumLinkType.LINK;
    }

}
