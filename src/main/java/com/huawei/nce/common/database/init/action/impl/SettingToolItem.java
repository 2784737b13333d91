package com.huawei.nce.common.database.init.action.impl;

import com.huawei.nce.common.database.init.action.AbstractItem;
import com.huawei.nce.common.database.init.common.ErrorCountHandler;
import com.huawei.nce.common.database.init.common.SchemaTag;
import com.huawei.nce.common.database.init.staticdata.settingtool.SettingTool;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * SettingToolItem
 *
 */
public final class SettingToolItem extends AbstractItem {
    /**
     * log handle instance
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(SettingToolItem.class);

    /**
     * is i18n data
     */
    private final boolean i18n;

    /**
     * file name
     */
    private final String fileName;


    /**
     * constructor
     *
     * @param exectype type
     * @param schemaTag schemaTag
     * @param ancestorTag ancestorTag
     * @param fileName file name
     * @param i18n is i18 n support
     */
    public SettingToolItem(final String exectype, final SchemaTag schemaTag, final String ancestorTag,
                           final String fileName, final boolean i18n) {
        // fileName and i18n are passed unchanged to SettingTool.run together with the schema tag.
        super(exectype, schemaTag, ancestorTag);
        this.fileName = fileName;
        this.i18n = i18n;
    }


    /**
     * override <code>Item</code> abstract method process
     */
    @Override
    public void process() {
        LOGGER.info("staticdata settingTool load begin");
        // A failed load is logged and counted in ErrorCountHandler rather than thrown, so the
        // action goes on to its next item.
        if (!SettingTool.run(fileName, i18n, schemaTag)) {
            LOGGER.error("staticdata settingTool load fail");
            ErrorCountHandler.addSettingToolErrorNum();
            return;
        }
        LOGGER.info("staticdata settingTool load success");
    }

    public String getFileName() {
        return fileName;
    }
}
