/*
 * Parses a service's own init_database.xml as a single upgrade step with index 0. parse resets and
 * recreates the per-step structures in UpgradeActionMgr and Dict, builds the step from the first
 * upgrade element, and handles imports before the service's own actions. As a result, each
 * imported cbb module is parsed with the same step and registers its schemas first. Each ordinary
 * action tag is matched by name to an action from UpgradeActionMgr, and each schema child is
 * registered in the Dict maps of the step index and passed with its items to
 * addItemIntoUpgradeAction. The V2 subclass reuses the import and action methods once per upgrade
 * path step.
 */
package com.huawei.nce.common.database.init.common;

import com.huawei.nce.common.database.init.action.AbstractAction;
import com.huawei.nce.common.database.init.dict.Dict;
import com.huawei.nce.common.database.init.dict.Schema;
import com.huawei.nce.common.database.init.upgrade.UpgradeStep;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.dom4j.Element;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * resolves service initdatabase files (database/init_database.xml)
 */
public class ParseInitDataBaseFile extends InitDatabaseFile {
    private static final Logger LOGGER = LoggerFactory.getLogger(ParseInitDataBaseFile.class);

    public ParseInitDataBaseFile(Element element, String version) {
        super(element, version);
    }

    @Override
    public boolean parse() {
        // Prepare data structures used by the upgrade actions
        UpgradeActionMgr.clearListOfObjectsRelatedToUpgradeActions();
        // Clearing, one add and the schema map added below prepare the structures for the single
        // step; initUpgradeActions then fills in the actions for it.
        UpgradeActionMgr.addObjectsToListRelatedToUpgradeActions();

        Dict.addSchemaMapIntoList();
        // The first upgrade element supplies the upgrade name, and the step index is always 0
        // here.
        UpgradeStep step = getUpgradeStep(scriptElement.element("upgrade"));
        UpgradeActionMgr.initUpgradeActions(step);

        // Parse all the import-cbb modules init_database.xml config and init their upgradeActions data.
        Element importsTagElement = scriptElement.element("imports");
        // A missing or empty imports element is only logged, and the service's own actions are
        // still parsed.
        if (importsTagElement == null) {
            LOGGER.info("No imports element defined in init_database.xml, please check out.");
        } else {
            List<Element> importTagList = importsTagElement.elements();
            if (importTagList == null || importTagList.isEmpty()) {
                LOGGER.warn("No import element defined in init_database.xml, please check out.");
            } else {
                parseImportsElement(importTagList, step);
            }
        }
        // An upgrade element with no children still ends the parse with true.
        List<Element> upgradeActionElements = scriptElement.element("upgrade").elements();
        if (upgradeActionElements == null || upgradeActionElements.isEmpty()) {
            LOGGER.warn("No upgrade element defined in init_database.xml, please check out.");
            return true;
        }
        for (Element upgradeActionElmt : upgradeActionElements) {
            if (Const.getOrdinaryTagList().contains(upgradeActionElmt.getName())) {
                parseUpgradeActionElement(upgradeActionElmt, step);
            }
        }
        LOGGER.info("Parse init database file finished");
        return true;
    }

    /**
     * Parse all the import-cbb module xml files config and init their upgradeActions data.
     *
     * @param importTagList import tag property
     */
    protected void parseImportsElement(List<Element> importTagList, UpgradeStep step) {
        LOGGER.info("Start parse import cbb module init_database config");
        for (Element importElement : importTagList) {
            parseCbbModules(importElement, step);
        }
        LOGGER.info("Parse import cbb module init_database config finished");
    }

    /**
     * Reads the cbb, module and importschemas attributes. importschemas is split on commas without
     * trimming each entry, so "s1, s2" gives "s1" and " s2". The cbb file is read from
     * RTSP_PATH/<cbb>/database/init_database.xml.
     */
    protected void parseCbbModules(Element importElement, UpgradeStep step) {
        String cbbName = importElement.attributeValue("cbb");
        String moduleName = importElement.attributeValue("module");
        String importSchemas = importElement.attributeValue("importschemas");
        String[] schemas = null;
        if (importSchemas != null && !"".equals(importSchemas.trim())) {
            schemas = importElement.attributeValue("importschemas").split(",");
        }
        File initCbbDatabaseFile = FileUtils.getFile(new String[]{
                Const.RTSP_PATH + File.separator + cbbName + File.separator + "database" + File.separator + "init_database.xml"
        });

        // The importee carries the shared step, so the cbb parse writes into the same per-step
        // action and schema maps as this service.
        InitDatabaseFile parseCbbInit = InitDatabaseBuilder.buildInitDatabase(initCbbDatabaseFile, "cbb",
                new Importee(cbbName, moduleName, schemas, step));
        // To parse init_database.xml,
        // it is mainly to add the schema in the cbb module's init_database.xml to the initialization library
        parseCbbInit.parse();
    }

    protected void parseUpgradeActionElement(Element upgradeActionElmt, UpgradeStep step) {
        try {
            int idx = step.getStepIndex();
            Map<String, AbstractAction> upgradeActions = UpgradeActionMgr.getUpgradeActions(idx);
            AbstractAction upgradeAction = upgradeActions.get(upgradeActionElmt.getName());
            List<Element> schemaElements = upgradeActionElmt.elements();
            // A tag with no schema children, or whose name has no registered action for this step,
            // is skipped with a warning and no error count.
            if (schemaElements.isEmpty() || upgradeAction == null) {
                LOGGER.warn("No schema in tag {}", upgradeActionElmt.getName());
                return;
            }
            for (Element schemaElmt : schemaElements) {
                // Unlike cbb schemas, the name is used as written, without stripping ${ } markers,
                // and serves directly as the Dict key.
                String schemaName = schemaElmt.attributeValue("name");
                boolean sharding = "true".equals(schemaElmt.attributeValue("sharding"));
                String originate = "";
                boolean mocreate = false;
                String mocreateScript = null;
                if (schemaElmt.attributeValue("mocreate") != null && schemaElmt.attributeValue("mocreatescript") != null) {
                    mocreate = "true".equals(schemaElmt.attributeValue("mocreate"));
                    mocreateScript = schemaElmt.attributeValue("mocreatescript").trim();
                }
                SchemaTag schemaTag = new SchemaTag(schemaName, sharding, originate, mocreate, mocreateScript, step);
                schemaTag.setCbbNameAndCurrentDatabaseDir(null);
                // Mark tables that declare a dilatation attribute
                if ("table".equals(schemaElmt.getParent().getName()) && schemaElmt.attributeValue("dilatation") != null) {
                    schemaTag.setDilatation(true);
                }

                // Only the first occurrence of a schema name for this step creates its target and
                // old Schema objects, and later action tags reuse them.
                if (!Dict.getTargetSchemaMap(idx).containsKey(schemaName)) {
                    Dict.getTargetSchemaMap(idx).put(schemaName, new Schema(schemaName, AppEnv.DB_TYPE));
                    Dict.getOldSchemaMap(idx).put(schemaName, new Schema(schemaName, AppEnv.DB_TYPE));
                }
                List<Element> itemList = schemaElmt.elements();
                InitDatabaseFile.addItemIntoUpgradeAction(upgradeAction, itemList, schemaTag, upgradeActionElmt);
            }
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException |
                 InstantiationException e) {
            // The remaining schema elements of this tag are skipped after the failure is counted.
            LOGGER.error("Parse service initdatabase config occur exception", e);
            ErrorCountHandler.addPubErrorNum();
        }
    }

    /**
     * Builds a step with index 0 and no step name, taking only the upgrade name from the given
     * element. The V2 subclass overrides this to read the index and path data from a step element.
     */
    protected UpgradeStep getUpgradeStep(Element elment) {
        UpgradeStep step = null;
        step = new UpgradeStep(0, null);
        step.setUpgradeName(elment.attributeValue("name"));
        return step;
    }
}
