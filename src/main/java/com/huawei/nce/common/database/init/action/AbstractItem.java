/*
 * Holds the state that items share: the exec type, schema tag and ancestor tag given at
 * construction. It also holds a mutable priority and custom file name, which subclasses and
 * callers read through getters.
 */
package com.huawei.nce.common.database.init.action;

import com.huawei.nce.common.database.init.common.SchemaTag;

public abstract class AbstractItem implements Item {
    protected String exectype;
    protected SchemaTag schemaTag;
    protected String ancestorTag;

    /**
     * Items that are never given a priority sort as 200 in AbstractAction.addItem, so lower values
     * run before them and higher values run after.
     */
    private int priority = 200;      //默认优先级为200

    private String customFileName;

    public AbstractItem(String exectype, SchemaTag schemaTag, String ancestorTag) {
        this.exectype = exectype;
        this.schemaTag = schemaTag;
        this.ancestorTag = ancestorTag;
    }

    public String getExceType() {
        return exectype;
    }

    public SchemaTag getSchemaTag() {
        return schemaTag;
    }

    public String getAncestorTag() {
        return ancestorTag;
    }

    @Override
    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getCustomFileName() {
        return customFileName;
    }

    public void setCustomFileName(String customFileName) {
        this.customFileName = customFileName;
    }
}
