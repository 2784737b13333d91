package com.huawei.nce.common.database.init.action.impl;

import com.huawei.nce.common.database.init.action.AbstractItem;
import com.huawei.nce.common.database.init.common.SchemaTag;

/**
 * Programmability type item
 *
 */
public final class ProgrammabilityItem extends AbstractItem {
    /**
     * constructor
     *
     * @param exectype type
     * @param schemaTag schema tag
     * @param ancestorTag ancestor tag
     */
    public ProgrammabilityItem(final String exectype, final SchemaTag schemaTag, final String ancestorTag) {
        // Adds nothing to the base item; process() below is empty, so running this item changes no
        // database state.
        super(exectype, schemaTag, ancestorTag);
    }

    /**
     * override <code>Item</code> abstract method process
     */
    @Override
    public void process() {
    }
}
