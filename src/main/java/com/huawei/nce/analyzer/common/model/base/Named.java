package com.huawei.nce.analyzer.common.model.base;

import com.huawei.nce.analyzer.common.model.metadata.annotation.Property;

/**
 * An object with a name, and an alias name that type templates give (ObjectType keeps its type id
 * there). The name field is the name property of the entity metadata.
 */
public class Named {
    @Property(isName = true)
    private String name;

    private String aliasName;

    public Named(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    protected void setName(String name) {
        this.name = name;
    }

    public String getAliasName() {
        return aliasName;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }
}
