/*
 * Runs the attachment step of the table items owned by another TableAction, at most once per
 * schema name. That TableAction must be set before execute, which reads its item list and casts
 * every item to TableItem.
 */
package com.huawei.nce.common.database.init.action.impl;

import com.huawei.nce.common.database.init.action.AbstractAction;
import com.huawei.nce.common.database.init.action.Item;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Table Attached Action <br/>
 * <p>
 * @see TableAction
 */
public class TableAttachedAction extends AbstractAction {
    /**
     * log handle instance
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(TableAttachedAction.class);

    /**
     * This list is static, so the once-per-schema rule holds across all instances for the life of
     * the process. A later execute skips schemas already handled.
     */
    private static final List<String> DEAL_ITEM_LIST=new ArrayList<>();

    private TableAction attachedTableAction;

    @Override public void execute() {
        LOGGER.info("Start to do TableAttachedAction");
        List<Item> attachedTableActionItems=attachedTableAction.getItems();
        for(Item item:attachedTableActionItems) {
            TableItem tableItem = (TableItem) item;
            String schemaName=tableItem.getSchemaTag().getSchemaName();
            // When two items share a schema name, only the first item's processAttachment runs.
            if(!DEAL_ITEM_LIST.contains(schemaName)){
                tableItem.processAttachment();
                DEAL_ITEM_LIST.add(schemaName);
            }
        }
        LOGGER.info("Do TableAttachedAction finished");
    }

    /**
     * set @this.attachedTableAction
     * @param attachedTableAction relied on TableAction
     */
    public void setAttachedTableAction(TableAction attachedTableAction) {
        this.attachedTableAction = attachedTableAction;
    }
}
