/*
 * Lombok data holder that pairs an object ID with one ConfigMembers value and its property change
 * items; the change list starts empty, not null.
 */
package com.huawei.nce.analyzer.common.repository.pm;

import com.huawei.nce.analyzer.common.model.base.config.ConfigMembers;
import com.huawei.nce.analyzer.common.model.base.delta.ConfigPropertyChangeItem;

import lombok.Data;

import java.util.ArrayList;
import java.util.List;

@Data
public class ConfigMemberPm {
    private String objectId;
    private ConfigMembers configMember;
    private List<ConfigPropertyChangeItem> configPropertyChangeItem = new ArrayList<>(10);

    @Override
    public String toString() {
        // Prints only objectId, under the label ConfigPm, so the member and its changes never show
        // in logs.
        return "ConfigPm [" + objectId + "]";
    }
}
