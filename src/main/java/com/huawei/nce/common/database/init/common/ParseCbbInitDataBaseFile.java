/*
 * Parses one imported module's section of a cbb init_database.xml and adds its schemas and items
 * to the upgrade actions of the importing step. parse first builds the per-instance placeholder
 * map from the importee's schema list. It then finds the upgrade element whose name equals the
 * module name and feeds each ordinary action tag to parseUpgradeActionElement. Schemas are
 * registered in the Dict maps of the step's index under a cbbName_moduleName_schemaName key, and
 * the static cbbSchemaMap, shared by every instance, records the real schema name each key
 * resolves to.
 */
package com.huawei.nce.common.database.init.common;

import com.huawei.nce.common.database.init.action.AbstractAction;
import com.huawei.nce.common.database.init.dict.Dict;
import com.huawei.nce.common.database.init.dict.Schema;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dom4j.Element;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ParseCbbInitDataBaseFile extends InitDatabaseFile {
    private static final Logger LOGGER = LoggerFactory.getLogger(ParseCbbInitDataBaseFile.class);
    /**
     * Keys are cbbName_moduleName_schemaName and values are the schema name the key resolves to.
     * An entry is written only when its key is not yet in the step's target schema map.
     */
    private static Map<String, String> cbbSchemaMap = new HashMap<String, String>();
    /**
     * Maps cbbName_moduleName_importSchemaN to the N-th entry of the importee's schema list, and
     * must be filled before any action tag is parsed.
     */
    private final Map<String, String> curCbbVarSchemaMap = new HashMap<String, String>();

    /**
     * The import entry this cbb module was referenced by
     */
    private final Importee associatedImport;

    public ParseCbbInitDataBaseFile(Element element, String version, Importee anImportee) {
        super(element, version);
        associatedImport = anImportee;
    }

    @Override
    public boolean parse() {
        // Initializes cbb variable and schema variable mapping
        initCbbVarSchemaMap();
        // The placeholder map built above is needed here because parseUpgradeActionElement
        // resolves schema names against it.
        Element upgradeElmt = findCbbUgradeElementByModuleName(scriptElement);
        if (upgradeElmt == null) {
            LOGGER.error("No upgrade element found in init_database.xml for this cbb module, please check out.");
            ErrorCountHandler.addPubErrorNum();
            return false;
        }
        List<Element> upgradeActionElements = upgradeElmt.elements();
        if (upgradeActionElements == null || upgradeActionElements.isEmpty()) {
            LOGGER.error("No upgrade action element defined in init_database.xml for this cbb module, please check out.");
            ErrorCountHandler.addPubErrorNum();
            return false;
        }
        for (Element upgradeActionElmt : upgradeActionElements) {
            if (Const.getOrdinaryTagList().contains(upgradeActionElmt.getName())) {
                parseUpgradeActionElement(upgradeActionElmt);
            }
        }
        LOGGER.info("Parse init database file finished");
        return true;
    }

    /**
     * Returns the first upgrade child whose name attribute equals the importee's module name, so
     * other modules in the same cbb file are ignored. Returns null when nothing matches or there
     * are no upgrade children.
     */
    private Element findCbbUgradeElementByModuleName(Element scriptElement) {
        Element result = null;
        List<Element> allCbbUgradeElmts = scriptElement.elements("upgrade");
        if (allCbbUgradeElmts == null || allCbbUgradeElmts.isEmpty()) {
            return result;
        }
        String moduleName = associatedImport.getModuleName();
        for (Element upgradeElmt : allCbbUgradeElmts) {
            if (upgradeElmt.attributeValue("name").equals(moduleName)) {
                result = upgradeElmt;
                break;
            }
        }
        return result;
    }

    /**
     * Each cbb schemaList variable needs to be initialized into the map
     */
    private void initCbbVarSchemaMap() {
        String cbbName = associatedImport.getCbbName();
        String moduleName = associatedImport.getModuleName();
        String[] schemaList = associatedImport.getSchemaList();
        if (schemaList == null || schemaList.length == 0) {
            LOGGER.info("There is no variable schemaname in current cbb module");
            return;
        }
        // Numbering starts at 1. With cbb cbbA, module modX and schema list [s1, s2], the map gets
        // cbbA_modX_importSchema1 -> s1 and cbbA_modX_importSchema2 -> s2.
        for (int i = 1; i <= schemaList.length; ++i) {
            curCbbVarSchemaMap.put(
                    cbbName + "_" + moduleName + "_" + "importSchema" + i, schemaList[i - 1]);
        }
    }

    private void parseUpgradeActionElement(Element upgradeActionElmt) {
        try {
            List<Element> schemaTagList = upgradeActionElmt.elements();
            if (validateEmpty(upgradeActionElmt, schemaTagList)) {
                return;
            }
            // The importee's step index selects which per-step action map and Dict schema maps
            // this module writes into, so it matches the step of the importing service file.
            int idx = associatedImport.getUpgradeStep().getStepIndex();
            String cbbName = associatedImport.getCbbName();
            String moduleName = associatedImport.getModuleName();
            AbstractAction upgradeAction =
                    UpgradeActionMgr.getUpgradeActions(idx).get(upgradeActionElmt.getName());
            for (Element schemaElmt : schemaTagList) {
                // Strips the ${ and } markers, so ${importSchema1} becomes importSchema1, which
                // gives the key cbbA_modX_importSchema1 below.
                String schemaName = schemaElmt.attributeValue("name").replace("${", "").replace("}", "");
                boolean sharding = "true".equals(schemaElmt.attributeValue("sharding"));
                // The origin joins the cbb and module names with &&&&, while service files pass an
                // empty origin.
                String originate = cbbName + "&&&&" + moduleName;
                boolean mocreate = false;
                String mocreateScript = null;
                // Both attributes must be present; if either is missing, mocreate stays false and
                // there is no script.
                if (schemaElmt.attributeValue("mocreate") != null && schemaElmt.attributeValue("mocreatescript") != null) {
                    mocreate = "true".equals(schemaElmt.attributeValue("mocreate"));
                    mocreateScript = schemaElmt.attributeValue("mocreatescript").trim();
                }
                SchemaTag schemaTag = new SchemaTag(schemaName, sharding, originate, mocreate, mocreateScript,
                        associatedImport.getUpgradeStep());
                schemaTag.setCbbFlag(true);
                schemaTag.setCbbNameAndCurrentDatabaseDir(cbbName);
                schemaTag.setModuleName(moduleName);

                // Mark tables that declare a dilatation attribute
                if ("table".equals(schemaElmt.getParent().getName())
                        && schemaElmt.attributeValue("dilatation") != null) {
                    schemaTag.setDilatation(true);
                }
                String cbbModuleSchemaName = cbbName + "_" + moduleName + "_" + schemaName;
                // Only an unseen key creates target and old Schema objects and a cbbSchemaMap
                // entry. The entry resolves a placeholder through curCbbVarSchemaMap, so
                // cbbA_modX_importSchema1 maps to s1, and it falls back to the bare schema name
                // when no importee schema matches.
                if (!Dict.getTargetSchemaMap(idx).containsKey(cbbModuleSchemaName)) {
                    Dict.getTargetSchemaMap(idx).put(cbbModuleSchemaName, new Schema(schemaName, AppEnv.DB_TYPE));
                    Dict.getOldSchemaMap(idx).put(cbbModuleSchemaName, new Schema(schemaName, AppEnv.DB_TYPE));
                    cbbSchemaMap.put(cbbModuleSchemaName, curCbbVarSchemaMap.get(cbbModuleSchemaName) != null ? curCbbVarSchemaMap.get(cbbModuleSchemaName) : schemaName);
                    setCbbSchemaMap(cbbSchemaMap);
                }
                List<Element> itemList = schemaElmt.elements();
                InitDatabaseFile.addItemIntoUpgradeAction(upgradeAction, itemList, schemaTag, upgradeActionElmt);
            }
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException |
                 InstantiationException e) {
            // A reflection failure is logged and counted, and the remaining schema elements of
            // this tag are not processed.
            LOGGER.error("Parse cbb initdatabase config occur exception", e);
            ErrorCountHandler.addPubErrorNum();
        }
    }

    /**
     * Returns true and counts a public error when an action tag has no schema children, so the
     * caller skips that tag.
     */
    private boolean validateEmpty(Element upgradeActionElmt, List<Element> schemaTagList) {
        if (schemaTagList.isEmpty()) {
            LOGGER.error("No schema in tag {}", upgradeActionElmt.getName());
            ErrorCountHandler.addPubErrorNum();
            return true;
        }
        return false;
    }

    /**
     * Returns the shared static field itself, so callers see entries added by later cbb parses.
     */
    public static Map<String, String> getCbbSchemaMap() {
        return cbbSchemaMap;
    }

    public static void setCbbSchemaMap(Map<String, String> cSchemaMap) {
        ParseCbbInitDataBaseFile.cbbSchemaMap = cSchemaMap;
    }
}
