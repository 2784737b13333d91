/*
 * Interface bound to one VLAN id that is mirrored in the inherited VLAN set, and it reports itself
 * as a VLAN interface.
 */
package com.huawei.nce.analyzer.common.model.base.interfaces;

import com.huawei.nce.analyzer.common.model.metadata.annotation.Property;
import com.huawei.nce.analyzer.common.model.metadata.annotation.TypeIds;

import lombok.EqualsAndHashCode;
import lombok.Getter;

@EqualsAndHashCode(callSuper = true)
@Getter
@TypeIds("VLAN_INTERFACE")
public class VlanInterface extends Interface {

    @Property
    private int vlanId = 0;

    public VlanInterface(String name, String nameOnNode, String nodeId) {
        super(name, nameOnNode, nodeId);
    }

    /**
     * Swaps the old id for the new one, so setting 10 and then 20 leaves the set at {20}. Unlike
     * addVlanId, this step applies no range check. Removing the old id also drops it if it was
     * added through addVlanId.
     */
    public void setVlanId(int vlanId) {
        vlanIds.remove(this.vlanId); // delete old vlan id.
        vlanIds.add(vlanId);
        this.vlanId = vlanId;
    }

    @Override
    public boolean isVlanInterface() {
        return true;
    }
}
