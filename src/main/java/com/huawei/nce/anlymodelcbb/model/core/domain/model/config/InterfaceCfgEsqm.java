/*
 * An interface config entity with one property, a map from Direction to an enable flag, plus its
 * getter and setter.
 */
package com.huawei.nce.anlymodelcbb.model.core.domain.model.config;

import com.huawei.nce.anlymodelcbb.model.core.domain.metadata.annotation.Entity;
import com.huawei.nce.anlymodelcbb.model.core.domain.metadata.annotation.Property;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Measurable;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.constant.base.Direction;

import java.util.Map;

@Entity
public class InterfaceCfgEsqm extends InterfaceConfig {
    @Property
    private Map<Direction, Boolean> enableDirections;

    public InterfaceCfgEsqm(Measurable measurable) {
        super(measurable);
    }

    public Map<Direction, Boolean> getEnableDirections() {
        return enableDirections;
    }

    /**
     * The map is stored by reference, so later edits to its entries bypass this setter and never
     * reach ConfigProxy's setter recording.
     */
    public void setEnableDirections(Map<Direction, Boolean> enableDirections) {
        this.enableDirections = enableDirections;
    }
}
