/*
 * Holds a node's white-list group settings, an enabled flag and a whiteListGroupId, both marked
 * @Property in an @Entity class, with the Measurable handed on to NodeCfg.
 */
package com.huawei.nce.anlymodelcbb.model.core.domain.model.config;

import com.huawei.nce.anlymodelcbb.model.core.domain.metadata.annotation.Entity;
import com.huawei.nce.anlymodelcbb.model.core.domain.metadata.annotation.Property;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Measurable;

/**
 * class: NodeCfgWhiteList
 * description: 节点的白名单组配置(CapId.WHITE_LIST_GROUP)
 */
@Entity
public class NodeCfgWhiteList extends NodeCfg {
    /**
     * A boxed Boolean, so it can be null as well as true or false; getEnabled returns it unchanged
     * and callers must handle null.
     */
    @Property
    private Boolean enabled;

    @Property
    private String whiteListGroupId;

    /**
     * NodeCfgWhiteList.
     *
     * @param measurable param
     */
    public NodeCfgWhiteList(Measurable measurable) {
        super(measurable);
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public String getWhiteListGroupId() {
        return whiteListGroupId;
    }

    public void setWhiteListGroupId(String whiteListGroupId) {
        this.whiteListGroupId = whiteListGroupId;
    }
}
