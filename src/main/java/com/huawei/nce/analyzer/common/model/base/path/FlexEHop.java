/*
 * Defines the hop type that FlexEChannel names as its HOP_CLASS. It adds one persisted property,
 * fdnId, on top of the straight hop data and reports FLEX_E as its link type for every instance.
 */
package com.huawei.nce.analyzer.common.model.base.path;

import com.huawei.nce.analyzer.common.model.loader.consts.EnumLinkType;
import com.huawei.nce.analyzer.common.model.metadata.annotation.Entity;
import com.huawei.nce.analyzer.common.model.metadata.annotation.Property;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

/**
 * Description Flexe hop
 *
 */
@Entity(isAggregateRoot = true, relationTables = "")
@EqualsAndHashCode(callSuper = true)
@Getter
@Setter
public class FlexEHop extends StraightHop {
    public FlexEHop(String name, String uniqueId) {
        super(name, uniqueId);
    }

    /**
     * Constant for every instance; it does not depend on fdnId or any other field.
     */
    @Override
    public EnumLinkType getLinkType() {
        return EnumLinkType.FLEX_E;
    }

    /**
     * FlexE hop主表字段
     *
     */
    @Property
    private String fdnId;
}
