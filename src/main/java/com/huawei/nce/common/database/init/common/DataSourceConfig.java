/*
 * Loads the data source definitions listed under the databases field of a JSON file and keeps only
 * those whose type equals AppEnv.DB_TYPE, in one static list shared by every caller.
 * initDatasource must run first; until then the list is empty and the lookups return null or an
 * empty list. getConfig resolves one database name to one entry. getConfigMulti expands a name
 * through schema_map.properties, the CBB schema map and % wildcards into several entries. Failures
 * are logged with the app root hidden and counted through ErrorCountHandler.
 */
package com.huawei.nce.common.database.init.common;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.nce.common.database.init.util.EasyUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class DataSourceConfig {
    
    private static final Logger LOGGER = LoggerFactory.getLogger(DataSourceConfig.class);
    
    private static ObjectMapper mapper = new ObjectMapper();
    
    /**
     * Filled only by initDatasource and never cleared, so a second call appends the same entries
     * again.
     */
    private static List<DataSourceMeta> dsMetaList = new ArrayList<DataSourceMeta>();
    
    private static final String SCHEMA_REGEX = "^\\@[\\s\\S]*\\@$";
    
    static {
        // Lets DataSourceMeta skip JSON fields it has no property for, instead of failing the
        // read.
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }
    
    private DataSourceConfig() {
        
    }
    
    /**
     * Returns false after logging and counting an error when the file is missing or cannot be
     * read. Otherwise returns true, even when the databases field is absent or no entry has the
     * current type.
     */
    public static boolean initDatasource(File initFile) {
        if (!initFile.exists()) {
            LOGGER.error("Can't find APP_CONF_FILE: {}.",
                CommonUtils.getFileCanonicalPath(initFile).replace(AppEnv.APP_ROOT, AppEnv.HIDE_APP_ROOT));
            ErrorCountHandler.addPubErrorNum();
            return false;
        }
        
        try {
            JsonNode databasesNodes = readDataSourceNode(initFile);
            
            if (null != databasesNodes) {
                Iterator<JsonNode> dbNodes = databasesNodes.elements();
                while (dbNodes.hasNext()) {
                    JsonNode node = dbNodes.next();
                    // Each element of databases is itself read as an array of DataSourceMeta, and
                    // only its first object is kept, so the element must be a non-empty JSON
                    // array.
                    DataSourceMeta currentDsMeta =
                        mapper.readValue(node.toString(), DataSourceMeta[].class)[0];
                    // filter out data sources for other dbs
                    if (AppEnv.DB_TYPE.equals(currentDsMeta.getType())) {
                        dsMetaList.add(currentDsMeta);
                    }
                }
            }
            
        } catch (IOException e) {
            LOGGER.error("Failed to init datasource, failed to read {} file", initFile.getName());
            ErrorCountHandler.addPubErrorNum();
            return false;
        }
        
        return true;
    }
    
    /**
     * Returns null when the top-level JSON has no databases field. The stream is closed in finally
     * whether or not parsing succeeds.
     */
    private static JsonNode readDataSourceNode(File initFile) throws IOException {
        InputStream is = null;
        try {
            is = new BufferedInputStream(Files.newInputStream(
                Paths.get(CommonUtils.getFileCanonicalPath(FileUtils.getFile(initFile)))));
            return mapper.readTree(is).get(Const.DATABASES_FIELD);
        } finally {
            EasyUtil.close(is);
        }
    }
    
    /**
     * Returns the first loaded entry, in file order, whose dbName equals the id. If none matches,
     * it logs, counts an error and returns null. For N/A or an empty list it returns null without
     * logging.
     */
    public static DataSourceMeta getConfig(String dsId) {
        String dataSourceId = dsId;
        if (dsMetaList.isEmpty() || Const.SCHEMA_NAME_NA.equals(dataSourceId)) {
            return null;
        }

        
        // An id with at least two underscores between non-empty parts, such as a_b_c, is looked up
        // in the CBB schema map and replaced by the mapped name when present; otherwise it is used
        // as given.
        if (Pattern.matches("(.)+_(.)+_(.)+", dataSourceId)) {
            if (null != ParseCbbInitDataBaseFile.getCbbSchemaMap().get(dataSourceId)) {
                dataSourceId = ParseCbbInitDataBaseFile.getCbbSchemaMap().get(dataSourceId);
            }
        }
        
        for (DataSourceMeta dsMeta : dsMetaList) {
            if (dsMeta.getDbName().equals(dataSourceId)) {
                return dsMeta;
            }
        }
        LOGGER.error(
            "Not found any database meta from DB which database name is {}. Please check database configuration in {}.",
            dataSourceId, AppEnv.APP_CONF_FILE.replace(AppEnv.APP_ROOT, AppEnv.HIDE_APP_ROOT));
        ErrorCountHandler.addPubErrorNum();
        return null;
    }

    /**
     * getConfigMulti
     * @param dsId dsId
     * @return List
     */
    public static List<DataSourceMeta> getConfigMulti(String dsId) {
        // Returns an empty list for N/A or before loading, but null when a lookup fails, so
        // callers must handle both.
        String dataSourceId = dsId;
        List<DataSourceMeta> dsMetaMutiList = new ArrayList<DataSourceMeta>();
        if (dsMetaList.isEmpty() || Const.SCHEMA_NAME_NA.equals(dataSourceId)) {
            return dsMetaMutiList;
        }
        
        List<String> srcIdList = new ArrayList<String>();
        
        // Without the schema map file, the id is used as is; an id such as @core@ then finds
        // nothing and ends in the error below.
        if (FileUtils.getFile(Const.SCHEMA_MAP_FILE_PATH).exists()) {
            srcIdList = getDsIdFromSchemaMap(dataSourceId);
            if (srcIdList == null) {
                LOGGER.error("Parse " + Const.SCHEMA_MAP + " fail,please check " + Const.SCHEMA_MAP + ".");
                ErrorCountHandler.addPubErrorNum();
                // The return below is reached only if exitDBupsWithError returns.
                ErrorCountHandler.exitDBupsWithError();
                return null;
            }
        } else {
            srcIdList.add(dataSourceId);
        }
        
        if (!srcIdList.isEmpty()) {
            for (String currSrcId : srcIdList) {
                // A CBB value of @name@ form is expanded by calling this method again on it, which
                // goes through the schema map. A value of any other form falls through to the
                // wildcard match below.
                if (Pattern.matches("(.)+_(.)+_(.)+", currSrcId)) {
                    if (null != ParseCbbInitDataBaseFile.getCbbSchemaMap().get(currSrcId)) {
                        currSrcId = ParseCbbInitDataBaseFile.getCbbSchemaMap().get(currSrcId);
                        if (Pattern.matches(SCHEMA_REGEX, currSrcId)) {
                            dsMetaMutiList.addAll(getConfigMulti(currSrcId));
                        }
                    }
                }
                // Placeholders are never wildcard-matched. Results from several ids are appended
                // without removing duplicates.
                if (!Pattern.matches(SCHEMA_REGEX, currSrcId)) {
                    dsMetaMutiList.addAll(initDsMetaList(currSrcId));
                }
            }
        }
        
        if (!dsMetaMutiList.isEmpty()) {
            return dsMetaMutiList;
        } else {
            LOGGER.error(
                "Not found any database meta from DB which database name is {}. "
                    + "Please check database config in {}.",
                dataSourceId, AppEnv.APP_CONF_FILE.replace(AppEnv.APP_ROOT, AppEnv.HIDE_APP_ROOT));
            ErrorCountHandler.addPubErrorNum();
            return null;
        }
        
    }
    
    private static List<String> getDsIdFromSchemaMap(String dataSourceId) {
        String currSourceId = dataSourceId;
        List<String> srcIdsList = new ArrayList<String>();
        
        if (Pattern.matches(SCHEMA_REGEX, currSourceId) && !SchemaMap.getSchemaMap().isEmpty()) {
            if (!SchemaMap.getSchemaMap().containsKey(currSourceId)) {
                LOGGER.error(
                    "Not found schema map for {} from " + Const.SCHEMA_MAP
                        + ".Please check this file.",
                    currSourceId);
                ErrorCountHandler.addPubErrorNum();
                return null;
            }
            
            String[] srcIdStrs = SchemaMap.getSchemaMap().get(currSourceId).split(Const.DELIM);
            LOGGER.info("Matched value for {} in " + Const.SCHEMA_MAP + " is {} ",
                currSourceId,
                SchemaMap.getSchemaMap().get(currSourceId));

            for (String srcIdStr : srcIdStrs) {
                boolean hasMatch = false;
                for (DataSourceMeta dsMeta : dsMetaList) {
                    String currCfgDs = dsMeta.getDbName();
                    if (currCfgDs.equals(srcIdStr.trim())) {
                        hasMatch = true;
                        break;
                    }
                }
                if (!hasMatch) {
                    String errorInfo =
                        "Not found any database meta from DB which database name is {}. "
                            + "Please check database config in {}.";
                    LOGGER.error(errorInfo, srcIdStr.trim(),
                        AppEnv.APP_CONF_FILE.replace(AppEnv.APP_ROOT, AppEnv.HIDE_APP_ROOT));
                    ErrorCountHandler.addPubErrorNum();
                    return null;
                }
                srcIdsList.add(srcIdStr.trim());
            }
        } else {
            srcIdsList.add(currSourceId);
        }
        return srcIdsList;
    }
    
    /**
     * Tries three matches in turn, each only if the previous one found nothing, and keeps the
     * order of the loaded list. The id goes into the regex unquoted, so regex characters in it
     * keep their regex meaning.
     */
    private static List<DataSourceMeta> initDsMetaList(String dataSourceId) {
        List<DataSourceMeta> dsMetaMutiList = new ArrayList<DataSourceMeta>();
        
        // ne_% matches ne_1 and ne_12 but not ne_a or ne. Every _% in the id is removed, not just
        // the last one.
        if (dataSourceId.endsWith("_%")) {
            for (DataSourceMeta dsMeta : dsMetaList) {
                boolean isMatch = Pattern.matches(
                    "^" + dataSourceId.replace("_%", "") + "(_\\d+)$", dsMeta.getDbName());
                if (isMatch) {
                    dsMetaMutiList.add(dsMeta);
                }
            }
        }
        
        // With no numbered match, ne_% becomes the prefix ne_ and matches any name starting with
        // it, such as ne_a. Every % in the id is removed.
        if (dsMetaMutiList.isEmpty() && dataSourceId.endsWith("%")) {
            for (DataSourceMeta dsMeta : dsMetaList) {
                boolean isMatch = Pattern.matches(
                    "^" + dataSourceId.replace("%", "") + "[\\s\\S]*", dsMeta.getDbName());
                if (isMatch) {
                    dsMetaMutiList.add(dsMeta);
                }
            }
        }
        
        // Finally the whole id must match the whole name, so ne_1 matches only ne_1.
        if (dsMetaMutiList.isEmpty()) {
            for (DataSourceMeta dsMeta : dsMetaList) {
                boolean isMatch = Pattern.matches("^" + dataSourceId + "$", dsMeta.getDbName());
                if (isMatch) {
                    dsMetaMutiList.add(dsMeta);
                }
            }
        }
        return dsMetaMutiList;
    }
    
    /**
     * Returns the first entry in file order among those kept for AppEnv.DB_TYPE, or null before
     * loading or when none matched.
     */
    public static DataSourceMeta getFirstdsMeta() {
        if (!dsMetaList.isEmpty()) {
            return dsMetaList.get(0);
        }
        
        return null;
    }
    
    /**
     * Returns the shared list itself, so changes made by a caller affect every later lookup.
     */
    public static List<DataSourceMeta> getDsMetaList() {
        return dsMetaList;
    }
    
    
}
