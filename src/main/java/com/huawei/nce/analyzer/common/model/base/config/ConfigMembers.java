/*
 * Holds a name, inherited from Named, plus id and objectId strings marked @ConfigProperty, with
 * plain getters and setters and no further behaviour.
 */
package com.huawei.nce.analyzer.common.model.base.config;

import com.huawei.nce.analyzer.common.model.base.Named;
import com.huawei.nce.analyzer.common.model.metadata.annotation.ConfigProperty;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConfigMembers extends Named {
    private static final Logger LOGGER = LoggerFactory.getLogger(ConfigMembers.class);

    @ConfigProperty
    private String id;

    @ConfigProperty
    private String objectId;

    public ConfigMembers(String name) {
        super(name);
    }

    public String getId() {
        return id;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }
}
