/*
 * A named object tied to an ObjectType, with capability and config hooks that do nothing here:
 * getSupportCap and createConfig return null, and addConfig ignores its argument.
 */
package com.huawei.nce.analyzer.common.model.base;

import com.huawei.nce.analyzer.common.model.base.cap.Cap;
import com.huawei.nce.analyzer.common.model.base.cap.CapID;
import com.huawei.nce.analyzer.common.model.base.config.Config;

public class Typed extends Named {

    private ObjectType type;//类型

    public Typed(String name) {
        super(name);
        this.type = null;
    }

    public Cap getSupportCap(CapID capId) {
        return null;
    }

    public void addConfig(Config config) {
    }

    public Config createConfig(String capId, String name) {
        return null;
    }

    public ObjectType getType() {
        return type;
    }

    /**
     * Protected; ObjectType.newInstance sets the type right after reflective construction.
     */
    protected void setType(ObjectType type) {
        this.type = type;
    }
}
