/*
 * Parses a service init_database.xml that describes several upgrade paths, each made of numbered
 * steps. parse first loads ms2db_version_map from the maps element, translates the old and new
 * service versions to database versions, and keeps each upgrade element whose source and target
 * equal them. For each kept path it clears the per-step structures. Then, step by step, it adds
 * one set of structures, initializes the step's actions, parses the imports tied to that path name
 * and step index, and parses the step's own ordinary action tags through the inherited methods.
 */
package com.huawei.nce.common.database.init.common;

import com.huawei.nce.common.database.init.dict.Dict;
import com.huawei.nce.common.database.init.upgrade.UpgradeStep;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.dom4j.Element;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * resolves service initdatabase files (database/init_database.xml)
 */
public class ParseInitDataBaseFilieV2 extends ParseInitDataBaseFile {
    private static final Logger LOGGER = LoggerFactory.getLogger(ParseInitDataBaseFilieV2.class);
    /**
     * A version map entry must split on = into exactly this many parts.
     */
    private static final int MS_DB_VERSION_PARTS_NUMBER = 2;
    /**
     * Maps service version keys, with ${current_version} already replaced by the new service
     * version, to database versions; loadMS2DBVersionMap fills it before any lookup.
     */
    private final Map<String, String> ms2dbVersionMap = new HashMap<String, String>();

    public ParseInitDataBaseFilieV2(Element element, String version) {
        super(element, version);
    }

    @Override
    public boolean parse() {
        loadMS2DBVersionMap();
        List<Element> upgradePaths = findUpgradePath();
        if (upgradePaths.isEmpty()) {
            LOGGER.warn("No upgrade path element found in init_database.xml, please check out.");
            return true;
        }
        for (Element upgradePath : upgradePaths) {
            String pathname = upgradePath.attributeValue("pathname");
            List<Element> upgradePathSteps = upgradePath.elements("step");
            // The step counter restarts at 0 for each path, so the per-step structures are cleared
            // here and rebuilt with one entry per step.
            UpgradeActionMgr.clearListOfObjectsRelatedToUpgradeActions();

            int idxUpgradeActions = 0;
            for (Element stepElmt : upgradePathSteps) {
                UpgradeStep step = getUpgradeStep(stepElmt);
                // Steps are checked in document order against a counter, so steps reading 0, 2 or
                // starting at 1 stop the whole parse with false, after earlier paths and steps
                // have already been parsed.
                if (step.getStepIndex() != idxUpgradeActions) {
                    LOGGER.warn(
                            "The stepindex is not in consecutive order in init_database.xml for upgrade path {}",
                            pathname);
                    return false;
                }
                // These must run before imports and actions, because both look up the action map
                // and Dict schema maps by this step's index.
                UpgradeActionMgr.addObjectsToListRelatedToUpgradeActions();
                Dict.addSchemaMapIntoList();
                UpgradeActionMgr.initUpgradeActions(step);
                Element importsTagElement = scriptElement.element("imports");
                String index = stepElmt.attributeValue("index");
                if (importsTagElement == null) {
                    LOGGER.info("No imports element defined in init_database.xml, please check out.");
                } else {
                    // Parse all the import-cbb module xml configurations and initialize their upgradeActions data.
                    List<Element> importTagList = findImportByTheUpgradePathStep(pathname, index);
                    if (!importTagList.isEmpty()) {
                        parseImportsElement(importTagList, step);
                    } else {
                        LOGGER.warn("No import elements found in init_database.xml, please check out.");
                    }
                }
                List<Element> stepActions = stepElmt.elements();
                for (Element action : stepActions) {
                    if (Const.getOrdinaryTagList().contains(action.getName())) {
                        parseUpgradeActionElement(action, step);
                    }
                }
                ++idxUpgradeActions;
            }
        }
        LOGGER.info("Parse init database file finished");
        return true;
    }

    @Override
    protected UpgradeStep getUpgradeStep(Element elment) {
        UpgradeStep step = null;
        // Integer.valueOf throws NumberFormatException when the index attribute is missing or not
        // a number.
        Integer index = Integer.valueOf(elment.attributeValue("index"));
        String name = elment.attributeValue("name");
        step = new UpgradeStep(index, name);
        // The enclosing upgrade element supplies the name, pathname, source, target, type and mode
        // shared by all its steps.
        Element upgradeElmt = elment.getParent();
        step.setUpgradeName(upgradeElmt.attributeValue("name"));
        step.setUpgradePathname(upgradeElmt.attributeValue("pathname"));
        step.setUpgradeSource(upgradeElmt.attributeValue("source"));
        step.setUpgradeTarget(upgradeElmt.attributeValue("target"));
        step.setUpgradeType(upgradeElmt.attributeValue("type"));
        step.setUpgradeMode(upgradeElmt.attributeValue("mode"));
        return step;
    }

    /**
     * Compares attributes as text, so an import with stepindex 01 does not match a step whose
     * index attribute is 1.
     */
    private List<Element> findImportByTheUpgradePathStep(String upgradePathname, String stepIndex) {
        List<Element> filterredImports = new ArrayList<Element>();
        Element importsElement = scriptElement.element("imports");
        List<Element> allImports = importsElement.elements();
        for (Element importee : allImports) {
            if (upgradePathname.equals(importee.attributeValue("pathname")) && stepIndex.equals(importee.attributeValue("stepindex"))) {
                filterredImports.add(importee);
            }
        }
        return filterredImports;
    }

    /**
     * Only map elements named ms2db_version_map are loaded. Without a maps element, the map stays
     * empty and any non-empty service version later fails lookup with a PgException.
     */
    private void loadMS2DBVersionMap() {
        Element mapsElmt = scriptElement.element("maps");
        if (mapsElmt != null) {
            List<Element> maps = mapsElmt.elements();
            if (maps != null) {
                for (Element map : maps) {
                    String msVersionMapName = "ms2db_version_map";
                    if (msVersionMapName.equals(map.attributeValue("name"))) {
                        List<Element> kvList = map.elements();
                        initMs2dbVersionMap(kvList);
                    }
                }
            } else
                LOGGER.error("No map element defined in init_database.xml");
        } else
            LOGGER.error("No maps element defined in init_database.xml");
    }

    /**
     * Each child's text must have the form key=value. For example, ${current_version}=db2 with new
     * service version X stores X -> db2. a=b=c is rejected because it splits into three parts, and
     * a= is rejected because split drops the trailing empty part and leaves one.
     */
    private void initMs2dbVersionMap(List<Element> kvList) {
        for (Element kv : kvList) {
            String kvString = kv.getStringValue();
            if (kvString == null || !kvString.contains("="))
                throw new PgException("Null key-value or Malfomatted key-value:" + kvString);
            String[] kvParts = kvString.split("=");
            if (kvParts.length != MS_DB_VERSION_PARTS_NUMBER || CommonUtils.isEmpty(kvParts[1]))
                throw new PgException("Malfomatted key-value:" + kvString);
            if (kvParts[0].contains("${current_version}")) {
                ms2dbVersionMap.put(kvParts[0].replace("${current_version}", AppEnv.SERVICE_NEW_VERSION),
                        kvParts[1]);
            } else {
                ms2dbVersionMap.put(kvParts[0], kvParts[1]);
            }
        }
    }

    private List<Element> findUpgradePath() {
        // An empty old service version becomes the text NULL, which skips the ordering check and
        // then matches only paths whose source attribute is NULL.
        String dbSrcVersion = getDBVersionByMSVersion(AppEnv.SERVICE_OLD_VERSION);
        LOGGER.info("DB Source version:{}", dbSrcVersion);
        String dbTgtVersion = getDBVersionByMSVersion(AppEnv.SERVICE_NEW_VERSION);
        LOGGER.info("DB target version:{}", dbTgtVersion);
        // Only a source that compare ranks above the target is rejected, so equal versions are
        // allowed.
        if ((!"NULL".equals(dbSrcVersion)) && (compare(dbSrcVersion, dbTgtVersion) > 0)) {
            throw new PgException("DB Source version is Not allowed to larger than DB target version");
        }
        List<Element> correctLinkedUpgradePaths = new ArrayList<Element>();
        // Each path with matching source and target is returned in document order, so several
        // paths may be parsed one after another.
        for (Element path : scriptElement.elements("upgrade")) {
            String source = path.attributeValue("source");
            String target = path.attributeValue("target");
            if (source.equals(dbSrcVersion) && target.equals(dbTgtVersion)) {
                correctLinkedUpgradePaths.add(path);
            }
        }
        return correctLinkedUpgradePaths;
    }

    /**
     * Tries every map entry, and exactly one must give a non-empty result from matchByMSVersion;
     * zero or several matches throw a PgException. An empty service version skips the map and
     * yields the text NULL.
     */
    private String getDBVersionByMSVersion(String msVersion) {
        String dbVersion = null;
        int matchTime = 0;
        if (!CommonUtils.isEmpty(msVersion)) {
            Set<Map.Entry<String, String>> entries = ms2dbVersionMap.entrySet();
            Iterator<Map.Entry<String, String>> it = entries.iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> entry = it.next();
                String matchDBVersion = matchByMSVersion(entry, msVersion);
                if (!CommonUtils.isEmpty(matchDBVersion)) {
                    dbVersion = matchDBVersion;
                    ++matchTime;
                }
            }
        } else {
            dbVersion = "NULL";
            ++matchTime;
        }
        if (matchTime == 0) {
            throw new PgException("Failed to get DB Version By MS Version :" + msVersion);
        } else if (matchTime > 1) {
            throw new PgException("Not allowed to get multi DB Versions By MS Version :" + msVersion);
        } else {
            return dbVersion;
        }
    }
}
