/*
 * Value holder for one imported module: its cbb name, module name, schema list and the UpgradeStep
 * it belongs to. The schema array is copied on the way in and cloned on the way out, so changes to
 * a caller's array never reach the stored one; a null list stays null.
 */
package com.huawei.nce.common.database.init.common;

import com.huawei.nce.common.database.init.upgrade.UpgradeStep;

import java.util.Arrays;

/**
 * Importee upgrade step info
 *
 */
public class Importee {
    private String cbbName;
    private String moduleName;
    private String[] schemaList;
    private UpgradeStep upgradeStep;

    /**
     * constructor for Importee
     * 
     * @param importCbbName
     *            cbbName
     * @param importModuleName
     *            moduleName
     * @param importschemaList
     *            schemaList
     * @param step
     *            upgradeStep
     */
    public Importee(String importCbbName, String importModuleName, String[] importschemaList, UpgradeStep step) {
        cbbName = importCbbName;
        moduleName = importModuleName;
        // A null schema list is kept as null, and getSchemaList then returns null as well.
        if (importschemaList != null) {
            schemaList = Arrays.copyOf(importschemaList, importschemaList.length);
        }
        upgradeStep = step;
    }

    /**
     * get schemaList
     * 
     * @return 数组
     */
    public String[] getSchemaList() {
        String[] list = null;
        if (schemaList != null) {
            list = schemaList.clone();
        }
        return list;
    }

    public String getCbbName() {
        return cbbName;
    }

    public String getModuleName() {
        return moduleName;
    }

    public UpgradeStep getUpgradeStep() {
        return upgradeStep;
    }
}
