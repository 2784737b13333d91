package com.misara.app.monitorinstance.pon.mgr.deployer.model;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * An inventory resource type of the access network: id, name and display name.
 */
@Data
@NoArgsConstructor
public class ResourceType {
    private long id;

    private String name;

    private String displayName;

    public ResourceType(long id, String name, String displayName) {
        this.id = id;
        this.name = name;
        this.displayName = displayName;
    }
}
