package com.huawei.nce.common.database.init.common;

import com.huawei.nce.common.database.init.staticdata.bcp.BcpInfo;
import com.huawei.nce.common.database.init.upgrade.UpgradeStep;
import com.huawei.nce.common.database.init.version.SchemaInfo;
import com.huawei.nce.common.database.init.version.VersionCtrl;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 
 * <br>Description: SchemaTag properties.
 */
public final class SchemaTag {
    /**
     * Shown paths join a module name and a schema or file name with this, e.g. module "m" and
     * schema "abc" give "m_abc".
     */
    private static final String UNDER_SCORE = "_";
    private static final String EMPTY_STRING = "";
    /**
     * dict directory name.
     */
    private static final String DICT_DIR = "dict";
    private static final String SQL_FILE_EXT = ".sql";
    private static final String TABLEKEY_ITEM_LIST_XML_FILENAME = "tablekey_item_list.xml";
    private static final String XML_FILE_EXT = ".xml";

    /**
     * Current database related dir.
     */
    private static final String SQLSCRIPT_DBTYPE_DIR = "sqlscript" + File.separator + AppEnv.DB_TYPE + File.separator;

    private static final String STATICDATA = "staticdata";
    private static final String STATICDATA_BCP_DIR = STATICDATA + File.separator + "bcp" + File.separator;
    private static final String STATICDATA_CONF_DIR = STATICDATA + File.separator + "conf";
    /**
     * Built once when this class is initialized, so it holds whatever AppEnv.DB_LANG was at that
     * moment.
     */
    private static final String STATICDATA_XML_LANG_DIR =
            STATICDATA + File.separator + "xml" + File.separator + AppEnv.DB_LANG + File.separator;
    private static final String STATICDATA_XML_COMMON_DIR =
            STATICDATA + File.separator + "xml" + File.separator + "common" + File.separator;

    /**
     * Schema's name.
     */
    private String schemaName;
    /**
     * Schema is sharding or not.
     */
    private boolean sharding;
    /**
     * Upgrade action's name.
     */
    private String originate;
    /**
     * Need to execute mocreate or not.
     */
    private boolean mocreate;
    /**
     * The name of the specified mocreate script.
     */
    private String mocreateScript;
    /**
     * Dilatation flag.
     */
    private boolean dilatation;
    /**
     * CBB name.
     */
    private String cbbName;
    /**
     * Module name for CBB.
     */
    private String moduleName;
    /**
     * CBB flag.
     */
    private boolean cbbFlag;
    /**
     * Current database dir path.
     */
    private String currentDatabaseDir;

    /**
     * Upgrade step this schema belongs to.
     */
    private UpgradeStep upgradeStep;

    /**
     * Constructor.
     * 
     * @param schemaName schema name
     * @param sharding schema is sharding or not
     * @param action upgrage action name
     * @param mocreate need to run mocreate or not
     * @param mocreateScript script file for mocreate
     * @param step upgrade step object
     */
    public SchemaTag(String schemaName, boolean sharding, String action, boolean mocreate, String mocreateScript,
            UpgradeStep step) {
        // An empty action selects app-level files and app schema info. Any other value, null
        // included, selects module-prefixed files and is the key into the cbb schema info maps.
        this.schemaName = schemaName;
        this.sharding = sharding;
        this.originate = action;
        this.mocreate = mocreate;
        this.mocreateScript = mocreateScript;
        this.upgradeStep = step;
    }

    /**
     * Set cbb name and current database dir.
     * 
     * @param cbbNameInput cbb name
     */
    public void setCbbNameAndCurrentDatabaseDir(String cbbNameInput) {
        // cbbName is assigned first because it is passed to getCurrentDatabaseDir. Every path
        // getter below concatenates currentDatabaseDir, so call this first or paths start with
        // "null".
        this.cbbName = cbbNameInput;
        // Calc database dir
        this.currentDatabaseDir = upgradeStep.getCurrentDatabaseDir(originate, cbbName);
    }

    /**
     * Get schema's dict xml path.
     *
     * @return dict xml path
     */
    public String getDictXmlPath() {
        // currentDatabaseDir is joined with no separator, so it must end with one. With originate
        // non-empty, moduleName must already be set, or the name becomes "null_abc.xml".
        if (EMPTY_STRING.equals(originate)) {
            return currentDatabaseDir + DICT_DIR + File.separator + schemaName + XML_FILE_EXT;
        } else {
            return currentDatabaseDir + DICT_DIR + File.separator + moduleName + UNDER_SCORE + schemaName + XML_FILE_EXT;
        }
    }

    /**
     * Get schema's dict xml path.
     *
     * @param fileName file name
     * @return dict xml path
     */
    public String getCustomizedDictXmlPath(String fileName) {
        // fileName is used as given, extension included, e.g. "x.xml" becomes "dict/m_x.xml" for
        // module "m".
        if (EMPTY_STRING.equals(originate)) {
            return currentDatabaseDir + DICT_DIR + File.separator + fileName;
        } else {
            return currentDatabaseDir + DICT_DIR + File.separator + moduleName + UNDER_SCORE + fileName;
        }
    }

    /**
     * Get bcp info.
     * 
     * @return bcp info
     */

    public BcpInfo getBcpInfo() {
        if (EMPTY_STRING.equals(originate)) {
            // The bcp path has no extension. The table key list file is shared by every schema of
            // the same originate.
            String bcpFilePath = currentDatabaseDir + STATICDATA_BCP_DIR + schemaName;
            String tableKeyListFile = currentDatabaseDir + STATICDATA_BCP_DIR + TABLEKEY_ITEM_LIST_XML_FILENAME;
            return new BcpInfo(bcpFilePath, tableKeyListFile);
        } else {
            // Module "m" and schema "abc" give "staticdata/bcp/m_abc" and
            // "staticdata/bcp/m_tablekey_item_list.xml".
            String bcpFilePath = currentDatabaseDir + STATICDATA_BCP_DIR + moduleName + UNDER_SCORE + schemaName;
            String tableKeyListFile = currentDatabaseDir + STATICDATA_BCP_DIR + moduleName + UNDER_SCORE
                    + TABLEKEY_ITEM_LIST_XML_FILENAME;
            return new BcpInfo(bcpFilePath, tableKeyListFile);
        }
    }

    /**
     * Get sql script file path.
     * 
     * @param sqlDir sql script sub directory
     * @return sql script path
     */
    public String getSqlScriptPath(String sqlDir) {
        if (EMPTY_STRING.equals(originate)) {
            // With sqlDir "preupgrade" and schema "abc" this is
            // "sqlscript/<DB_TYPE>/preupgrade/abc.sql" under currentDatabaseDir.
            return currentDatabaseDir + SQLSCRIPT_DBTYPE_DIR + sqlDir + File.separator + schemaName + SQL_FILE_EXT;
        } else {
            return currentDatabaseDir + SQLSCRIPT_DBTYPE_DIR + sqlDir + File.separator + moduleName + UNDER_SCORE
                    + schemaName + SQL_FILE_EXT;
        }
    }

    /**
     * Get sql script file paths.
     * 
     * @param sqlDir sql script sub directory
     * @return sql script path
     */
    public List<String> getSqlScriptPaths(String sqlDir) {
        List<String> itemSqlList = new ArrayList<>();
        if (EMPTY_STRING.equals(originate)) {
            String incrementSqlDir = currentDatabaseDir + SQLSCRIPT_DBTYPE_DIR + sqlDir + File.separator + schemaName;
            itemSqlList.add(incrementSqlDir + SQL_FILE_EXT);
            // Get current schema info
            SchemaInfo schemaInfo = VersionCtrl.getAppSchemaInfoMap().get(schemaName);
            addIncrementSql(sqlDir, itemSqlList, incrementSqlDir, schemaInfo);
        } else {
            String incrementSqlDir =
                    currentDatabaseDir + SQLSCRIPT_DBTYPE_DIR + sqlDir + File.separator + moduleName + UNDER_SCORE
                            + schemaName;
            itemSqlList.add(incrementSqlDir + SQL_FILE_EXT);
            // The cbb may have no schema info in the version info.
            if (VersionCtrl.getCbbSchemaInfoMaps().get(originate) != null) {
                SchemaInfo schemaInfo = VersionCtrl.getCbbSchemaInfoMaps().get(originate).get(schemaName);
                addIncrementSql(sqlDir, itemSqlList, incrementSqlDir, schemaInfo);
            }
        }
        return itemSqlList;
    }

    private void addIncrementSql(String sqlDir, List<String> itemSqlList, String incrementSqlDir,
            SchemaInfo schemaInfo) {
        List<String> tmpIncrementSqlList = getIncrementSqlList(schemaInfo, sqlDir);
        // The list from SchemaInfo may be null, so it is checked; a null list adds nothing.
        if (tmpIncrementSqlList != null) {
            for (String sqlFileName : tmpIncrementSqlList) {
                itemSqlList.add(incrementSqlDir + File.separator + sqlFileName);
            }
        }
    }

    /**
     * A null schemaInfo gives an empty list. Any sqlDir other than the two names below selects the
     * post-upgrade list.
     */
    private List<String> getIncrementSqlList(SchemaInfo schemaInfo, String sqlDir) {
        List<String> resultSqlList = new ArrayList<>();
        if (schemaInfo != null) {
            // These literals match the action tag names registered in
            // UpgradeActionMgr.initUpgradeActions.
            if ("preupgrade".equals(sqlDir)) {
                resultSqlList = schemaInfo.getPreUpgradeSqlList();
            } else if ("prestaticdata".equals(sqlDir)) {
                resultSqlList = schemaInfo.getPreStaticDataSqlList();
            } else {
                resultSqlList = schemaInfo.getPostUpgradeSqlList();
            }
        }
        return resultSqlList;
    }

    /**
     * Get the file path of the conf dir of the db dir according to the schemaTag.
     * 
     * @return the file path of the conf dir of the db dir
     */
    public String getConfPath() {
        return currentDatabaseDir + STATICDATA_CONF_DIR;
    }

    /**
     * This method uses to get the current Language's Setting tool file source path.
     * 
     * @param fileName filename
     * @param i18n if i18n return true, else return false
     * @return filePath
     */
    public String getSettingToolPath(String fileName, boolean i18n) {
        String settingToolFullFilename = null;
        // i18n files come from the directory named by AppEnv.DB_LANG; all others come from
        // "common".
        if (i18n) {
            settingToolFullFilename = currentDatabaseDir + STATICDATA_XML_LANG_DIR + fileName;
        } else {
            settingToolFullFilename = currentDatabaseDir + STATICDATA_XML_COMMON_DIR + fileName;
        }
        return settingToolFullFilename;
    }

    /**
     * method getSchemaName.
     * @return schemaName
     */
    public String getSchemaName() {
        return schemaName;
    }

    /**
     * Is sharding or not
     * @return true if sharding
     */
    public boolean isSharding() {
        return sharding;
    }

    /**
     * method getOriginate.
     * @return originate
     */
    public String getOriginate() {
        return originate;
    }

    /**
     * Is need mocreate
     * @return true if need mocreate
     */
    public boolean isMocreate() {
        return mocreate;
    }

    /**
     * method getMocreateScript
     * @return mocreateScript
     */
    public String getMocreateScript() {
        return mocreateScript;
    }

    /**
     * method isDilatation
     * @return dilatation
     */
    public boolean isDilatation() {
        return dilatation;
    }

    /**
     * method getCbbName
     * @return cbbName
     */
    public String getCbbName() {
        return cbbName;
    }

    /**
     * method getModuleName
     * @return moduleName
     */
    public String getModuleName() {
        return moduleName;
    }

    /**
     * method isCbbFlag
     * @return cbbFlag
     */
    public boolean isCbbFlag() {
        return cbbFlag;
    }

    /**
     * method getCurrentDatabaseDir
     * @return currentDatabaseDir
     */
    public String getCurrentDatabaseDir() {
        return currentDatabaseDir;
    }

    /**
     * @param dilatation the dilatation to set
     */
    public void setDilatation(boolean dilatation) {
        this.dilatation = dilatation;
    }

    /**
     * @param cbbName the cbbName to set
     */
    public void setCbbName(String cbbName) {
        this.cbbName = cbbName;
    }

    /**
     * @param moduleName the moduleName to set
     */
    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    /**
     * @param cbbFlag the cbbFlag to set
     */
    public void setCbbFlag(boolean cbbFlag) {
        this.cbbFlag = cbbFlag;
    }

    /**
     * method getUpgradeStep.
     * @return upgradeStep
     */
    public UpgradeStep getUpgradeStep() {
        return upgradeStep;
    }


}
