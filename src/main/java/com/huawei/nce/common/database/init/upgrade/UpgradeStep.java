/*
 * Describes one upgrade step: a fixed index and name given to the constructor, plus settable path
 * name, upgrade name, source, target, type and mode, where the mode starts as offline.
 * getCurrentDatabaseDir combines the step name and type into a database directory path. That path
 * is either under the application's database folder or under a cbb folder below RTSP_PATH.
 */
package com.huawei.nce.common.database.init.upgrade;

import com.huawei.nce.common.database.init.common.AppEnv;
import com.huawei.nce.common.database.init.common.CommonUtils;
import com.huawei.nce.common.database.init.common.Const;

import java.io.File;

/** CMTE offline upgrading step management.
 *
 * */
public class UpgradeStep {


    private String upgradePathname;


    private String upgradeName;

    private String upgradeSource;

    private String upgradeTarget;

    private String upgradeType;

    /**
     * Stays offline unless setUpgradeMode changes it.
     */
    private String upgradeMode = "offline";

    private static final String DATABASE_DIR = "database";

    /**
     * Set only by the constructor; EasyUtil.getSchema uses it to pick the per-step target or old
     * schema map.
     */
    private int stepIndex;

    /**
     * Set only by the constructor; when not empty and the type is not install it becomes a
     * changelog subdirectory in getCurrentDatabaseDir.
     */
    private String stepName;

    public UpgradeStep (int index, String name) {
        this.stepIndex = index;
        this.stepName = name;
    }

    /**
     * Get the database directory path of the current step.
     * @param originate empty for the App itself, otherwise the directory of the given cbb is used
     * @param cbbName
     * @return
     */
    public String getCurrentDatabaseDir(String originate, String cbbName) {
        String currentDatabaseDir = null;
        // Only an empty originate selects the application directories; null or any other value
        // takes the cbb branch, which uses cbbName and not originate itself.
        if ("".equals(originate)) {
            // Install steps and steps whose name CommonUtils.isEmpty reports as empty share the
            // base database directory.
            if (CommonUtils.isEmpty(getStepName()) || "install".equals(getUpgradeType())) {
                currentDatabaseDir = AppEnv.APP_ROOT + File.separator + DATABASE_DIR + File.separator;
            } else {
                // A step named V2 with separator / gives APP_ROOT + /database/changelog/V2/; every
                // branch ends with a separator, so a file name can be appended directly.
                currentDatabaseDir = AppEnv.APP_ROOT + File.separator + DATABASE_DIR + File.separator
                    + "changelog" + File.separator + getStepName() + File.separator;
            }
        } else {
            currentDatabaseDir = Const.RTSP_PATH + File.separator + cbbName
                + File.separator + DATABASE_DIR + File.separator;
        }
        return currentDatabaseDir;
    }


    public String getUpgradeName() {
        return upgradeName;
    }

    public void setUpgradeName(String upgradeName) {
        this.upgradeName = upgradeName;
    }

    public String getUpgradePathname() {
        return upgradePathname;
    }

    public void setUpgradePathname(String upgradePathname) {
        this.upgradePathname = upgradePathname;
    }

    public String getUpgradeSource() {
        return upgradeSource;
    }

    public void setUpgradeSource(String upgradeSource) {
        this.upgradeSource = upgradeSource;
    }

    public String getUpgradeTarget() {
        return upgradeTarget;
    }

    public void setUpgradeTarget(String upgradeTarget) {
        this.upgradeTarget = upgradeTarget;
    }

    public String getUpgradeType() {
        return upgradeType;
    }

    public void setUpgradeType(String upgradeType) {
        this.upgradeType = upgradeType;
    }

    public String getUpgradeMode() {
        return upgradeMode;
    }

    public void setUpgradeMode(String upgradeMode) {
        this.upgradeMode = upgradeMode;
    }

    public int getStepIndex() {
        return stepIndex;
    }

    public String getStepName() {
        return stepName;
    }
}
