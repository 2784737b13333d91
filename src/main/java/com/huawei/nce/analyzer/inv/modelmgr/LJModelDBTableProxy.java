/*
 * Keeps database tables in step with the resource specifications of a performance solution. For
 * each specification, updateTables calls manageInvTable and then manageLinkTable. manageInvTable
 * reads JDBC metadata to decide between a full CREATE statement and an ALTER that adds only the
 * missing columns, then drops and recreates named indexes. manageLinkTable creates a fixed-layout
 * link table or refreshes its indexes. Extra indexes for each table come from a JSON file loaded
 * once into CREATE_INDEX_MAP, and all index creation goes through a mapper bean rather than the
 * open JDBC connection.
 */
package com.huawei.nce.analyzer.inv.modelmgr;

import com.fasterxml.jackson.databind.JsonNode;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.inv.db.AnlyInvDao;
import com.huawei.nce.analyzer.inv.db.AnlyInvMapperMgr;
import com.huawei.nce.analyzer.inv.db.AnlyModelMapper;
import com.huawei.nce.analyzer.inv.util.InvCxtAware;
import com.misara.cbb.common.util.JsonUtil;
import com.misara.cbb.perfinventory.common.PerfInventoryUtil;
import com.misara.cbb.sysconfig.model.sdk.PerformanceSolution;
import com.misara.cbb.sysconfig.model.sdk.Property;
import com.misara.cbb.sysconfig.model.sdk.ResourceSpecification;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * anlyModelMgr databse schema Management
 * 
 */
@Component
public class LJModelDBTableProxy
{
    /**
     * Column names are built as "R" + spec ID + "_P" + property ID, so spec 2080 and property 1004
     * give R2080_P1004.
     */
    public static final String PREFIX_RESID = "R";
    
    public static final String PREFIX_PROPID = "_P";
    
    private static final Logger LOGGER = OssLogFactory.getLog(LJModelDBTableProxy.class);
    
    /**
     * Position of COLUMN_NAME in the rows returned by JDBC DatabaseMetaData.getColumns.
     */
    private static final int DB_TABLE_COL_NAME_INDEX = 4;
    
    /**
     * Property ID whose column receives its own index named INDEX_1004_<table> in
     * createSpecialIndexOnTable.
     */
    private static final int UUID_COLUMN_INDEX = 1004;
    
    /**
     * Property ID whose column receives its own index named INDEX_1902_<table>, handled the same
     * way as 1004.
     */
    private static final int RESID_COLUMN_INDEX = 1902;
    
    /**
     * Above this length a string property is stored as longtext.
     */
    private static final int MAX_VARCHAR_LENGTH = 8000;
    
    private static final String BIGINT_NOT_NULL = " bigint not null ";
    
    /**
     * A relative path, so java.io.File resolves it against the process working directory.
     */
    private static final String INDEX_CONFIGURATION_PATH = "module" + File.separator + "inventory.adaptor"
            + File.separator + "com.misara.srv.inventory.adaptor" + File.separator + "config" + File.separator
            + "index_configuration.json";
    
    /**
     * Static initializers run in textual order, so LOGGER and INDEX_CONFIGURATION_PATH above must
     * stay declared before this field, since getCreateIndex uses both.
     */
    private static final Index CREATE_INDEX_MAP = getCreateIndex();
    
    /**
     * A named subclass carries its generic parameters, so Jackson's convertValue can build the
     * nested map and list types from Index.class without a TypeReference.
     */
    private static class Index extends HashMap<String, List<Map<String, String>>>
    {
        private static final long serialVersionUID = -8684325830513717092L;
    }
    
    /**
     * Expects a JSON object with a "createIndex" member that maps lower-case table names to lists
     * of objects with "columns" and "indexName". An unreadable file, or a file without that
     * member, yields an empty map, and tables then get only the built-in indexes.
     */
    private static Index getCreateIndex()
    {
        Index index = new Index();
        JsonNode jsonNode;
        try
        {
            jsonNode = JsonUtil.getMapper().readTree(new File(INDEX_CONFIGURATION_PATH));
        }
        catch (IOException e)
        {
            LOGGER.error("init index error", e);
            return index;
        }
        JsonNode tableAndIndex = jsonNode.get("createIndex");
        if (null != tableAndIndex)
        {
            index = JsonUtil.getMapper().convertValue(tableAndIndex, Index.class);
        }
        
        LOGGER.info("Index is {}", index);
        return index;
    }
    
    /**
     * Upper-case names, because callers compare against names already upper-cased; these tables
     * get two extra index drops in dropSpecialIndexOnTable.
     */
    private static final List<String> SPECIALTABLE = new ArrayList<>(Arrays.asList("TBL_INVENTORY_5022",
            "TBL_INVENTORY_2020",
            "TBL_INVENTORY_7023",
            "TBL_INVENTORY_2030",
            "TBL_INVENTORY_2050"));
    
    /**
     * Source of the JDBC connections used for metadata reads and DDL; each method opens its own
     * connection and closes it in a finally block.
     */
    @Autowired
    AnlyInvDao dao;
    
    /**
     * update the inventory table with latest performance solution
     * 
     * @param solutionInfo
     * @return boolean
     */
    public boolean updateTables(PerformanceSolution solutionInfo)
    {
        // Locks on the class object, not the instance, so DDL runs from different instances of
        // this component cannot interleave.
        synchronized (LJModelDBTableProxy.class)
        {
            LOGGER.warn("[Start] Inventory table update,for Solution ID :{},Solution Name:{}",
                    solutionInfo.getID(),
                    solutionInfo.getName());
            List<ResourceSpecification> lstResSpecs = solutionInfo.getResSpecifications();
            if (CollectionUtils.isEmpty(lstResSpecs))
            {
                LOGGER.error(
                        "[Terminated]ResourceSpecList empty" + ", can't create inventory tables for Solution ID:{},"
                                + " Name:{}",
                        solutionInfo.getID(),
                        solutionInfo.getName());
                return false;
            }
            
            // The first SQLException stops the loop and returns false, so specifications later in
            // the list are not processed in that call. A false result from manageInvTable for an
            // empty table name is not checked, and the link table is still handled.
            for (ResourceSpecification resSpecInfo : lstResSpecs)
            {
                try
                {
                    String strTableName = PerfInventoryUtil.getDataTableNameForResSpec(resSpecInfo.getID());
                    
                    manageInvTable(resSpecInfo, strTableName);
                    
                    manageLinkTable(resSpecInfo.getID());
                }
                catch (SQLException e)
                {
                    LOGGER.error("[Terminated]failed to update res:[{},{}]",
                            resSpecInfo.getID(),
                            resSpecInfo.getName());
                    LOGGER.error("SQLException:", e);
                    return false;
                }
            }
            LOGGER.warn("[Success] update Inventory table size:[{}]," + " for solution ID:[{}], Name:[{}]",
                    lstResSpecs.size(),
                    solutionInfo.getID(),
                    solutionInfo.getName());
        }
        return true;
    }
    
    /**
     * Gets the mapper from the application context on each call, so the index is created outside
     * the Connection held by the caller.
     */
    private static void creatIndexOnTableColumn(String tableName, String columnName, String indexName)
            throws SQLException
    {
        AnlyInvMapperMgr mapperMgr = InvCxtAware.getBean(AnlyInvMapperMgr.class);
        AnlyModelMapper anlyModelMapper = mapperMgr.getMapper(AnlyModelMapper.class);
        anlyModelMapper.createIndex(tableName, columnName, indexName);
    }
    
    /**
     * Relies on the IF EXISTS form, so an absent index is not an error. Any failure is logged and
     * rethrown as a new SQLException carrying only the message.
     */
    private static void dropIndexOnTableName(Connection con, String tableName, String indexName) throws SQLException
    {
        PreparedStatement statement = null;
        try
        {
            StringBuilder sbSQL = new StringBuilder();
            sbSQL.append("DROP INDEX IF EXISTS " + indexName + " ON ").append(tableName);
            String sqlStr = sbSQL.toString();
            LOGGER.info("sqlStr:{}", sqlStr);
            statement = con.prepareStatement(sqlStr);
            statement.executeUpdate();
        }
        catch (SQLException e)
        {
            LOGGER.error("failed to drop index for table:[{}]," + "column:[{}] with sql:[{}]", tableName, e.getMessage());
            throw new SQLException(e.getMessage());
        }
        finally
        {
            closeResource(statement);
        }
    }
    
    private void manageLinkTable(int resSpecID) throws SQLException
    {
        // For spec 2080 this becomes tbl_link_2080 and, after normalizing and upper-casing,
        // TBL_LINK_2080, the form used for the metadata lookup and the index names.
        String resSpecLinkTableName = "tbl_link_" + resSpecID;
        String sqlCreate = null;
        Connection oConn = null;
        PreparedStatement oStatement = null;
        ResultSet oRes = null;
        try
        {
            oConn = dao.getConnection();
            DatabaseMetaData oMeta = oConn.getMetaData();
            resSpecLinkTableName = Normalizer.normalize(resSpecLinkTableName, Normalizer.Form.NFKC)
                    .toUpperCase(Locale.ENGLISH);
            oRes = oMeta.getTables(null, null, resSpecLinkTableName, null);
            // An empty metadata result means the table does not exist yet. The primary key spans
            // SRC_UUID, DST_UUID, DST_RESTYPE, SERVICETYPE and BEGIN_TIME.
            if (!oRes.next())
            {
                StringBuilder sbSQL = new StringBuilder();
                sbSQL.append("create table if not exists ").append(resSpecLinkTableName).append("(dst_uuid")
                        .append(BIGINT_NOT_NULL)
                        .append(",src_uuid")
                        .append(BIGINT_NOT_NULL)
                        .append(",dst_restype")
                        .append(BIGINT_NOT_NULL)
                        .append(",begin_time")
                        .append(BIGINT_NOT_NULL)
                        .append(",end_time")
                        .append(BIGINT_NOT_NULL)
                        .append(",update_time")
                        .append(BIGINT_NOT_NULL)
                        .append(",status int not null,servicetype nvarchar(50) not null,relation "
                                + "nvarchar(50) not null,dsrcid bigint,srcResId nvarchar(36),dstResId nvarchar(36),KEY_ID nvarchar(255),PRIMARY KEY(SRC_UUID,DST_UUID,DST_RESTYPE,SERVICETYPE,BEGIN_TIME))");
                sqlCreate = sbSQL.toString();
                oStatement = oConn.prepareStatement(sqlCreate);
                oStatement.executeUpdate();
                createSpecialIndexOnLinkTable(resSpecLinkTableName);
            }
            else
            {
                // For an existing link table, INDEX_STATUS_<table> is dropped and the KEY_ID and
                // DST_UUID indexes are requested again, while the columns are left unchanged.
                dropIndexOnTableName(oConn, resSpecLinkTableName, "INDEX_STATUS_" + resSpecLinkTableName);
                createSpecialIndexOnLinkTable(resSpecLinkTableName);
                LOGGER.info("Link table already present ResSpecID:" + "{}", resSpecID);
            }
        }
        catch (SQLException e)
        {
            LOGGER.error("failed to create link table for resspecId:[{}]" + " with sql:[{}]", resSpecID, sqlCreate);
            LOGGER.error("SQLException:", e.getMessage());
            throw new SQLException(e.getMessage());
        }
        finally
        {
            closeResource(oRes);
            closeResource(oStatement);
            closeResource(oConn);
        }
    }
    
    private boolean manageInvTable(ResourceSpecification oResSpec, String strTableName) throws SQLException
    {
        // Returns false without touching the database; a thrown SQLException is the only signal
        // that updateTables treats as failure.
        if (strTableName == null || strTableName.isEmpty())
        {
            LOGGER.error("TableName is empty or Null, unable to prepare query");
            return false;
        }
        PreparedStatement oStatement = null;
        ResultSet oRes = null;
        Connection oConn = null;
        try
        {
            oConn = dao.getConnection();
            DatabaseMetaData oMeta = oConn.getMetaData();
            // Upper-casing here means later comparisons against SPECIALTABLE match directly, while
            // the tbl_inventory_2080 and tbl_inventory_8017 checks need equalsIgnoreCase.
            String tableName = Normalizer.normalize(strTableName, Normalizer.Form.NFKC).toUpperCase(Locale.ENGLISH);
            oRes = oMeta.getTables(null, null, tableName, null);
            String sql;
            if (!oRes.next())
            {
                sql = genCreateInvSQL(oResSpec, tableName);
            }
            else
            {
                sql = genModifyInvTableSQL(oResSpec, tableName);
            }
            
            // An empty string means no columns are missing. A null result from genCreateInvSQL,
            // caused by an unsupported property type, also skips execution, yet the index steps
            // below still run.
            if (!StringUtils.isEmpty(sql))
            {
                oStatement = oConn.prepareStatement(sql);
                oStatement.executeUpdate();
            }
            // Drops come before creation so that the index names handled in both methods can be
            // created again.
            dropSpecialIndexOnTable(oConn, tableName);
            createSpecialIndexOnTable(tableName, oResSpec);
            // Runs after createSpecialIndexOnTable, so for this table the INDEX_1004_ index
            // created there is removed again and the table ends without it.
            if ("tbl_inventory_2080".equalsIgnoreCase(tableName))
            {
                dropIndexOnTableName(oConn, tableName, "INDEX_1004_" + tableName);
            }
        }
        catch (SQLException e)
        {
            LOGGER.error("SQL Exception while handle model:[{},{}], " + "error is {}",
                    oResSpec.getID(),
                    oResSpec.getName(),
                    e.getMessage());
            throw new SQLException(e.getMessage());
        }
        finally
        {
            closeResource(oRes);
            closeResource(oStatement);
            closeResource(oConn);
        }
        return true;
    }
    
    private void dropSpecialIndexOnTable(Connection con, String tableName) throws SQLException
    {
        // Every inventory table loses INDEX_STATUS_<table>. The other names apply only to the
        // listed tables, and several of them have no underscore before the table name.
        dropIndexOnTableName(con, tableName, "INDEX_STATUS_" + tableName);
        if (SPECIALTABLE.contains(tableName))
        {
            dropIndexOnTableName(con, tableName, "INDEX_STATUS_P1005_" + tableName);
            dropIndexOnTableName(con, tableName, "INDEX_P1005_" + tableName);
        }
        if ("tbl_inventory_2080".equalsIgnoreCase(tableName))
        {
            dropIndexOnTableName(con, tableName, "INDEX_P1022_P1004" + tableName);
            dropIndexOnTableName(con, tableName, "INDEX_STATUS_P1005_" + tableName);
            dropIndexOnTableName(con, tableName, "INDEX_P1022" + tableName);
            dropIndexOnTableName(con, tableName, "INDEX_P1005_" + tableName);
            dropIndexOnTableName(con, tableName, "INDEX_P1007" + tableName);
            dropIndexOnTableName(con, tableName, "INDEX_P1015" + tableName);
            dropIndexOnTableName(con, tableName, "INDEX_P1005_RES_INS_ID" + tableName);
            dropIndexOnTableName(con, tableName, "INDEX_STATUS_P1022_P1004" + tableName);
        }
        if ("tbl_inventory_8017".equalsIgnoreCase(tableName))
        {
            dropIndexOnTableName(con, tableName, "INDEX_P1011_P1030_P1039" + tableName);
        }
    }
    
    private void createSpecialIndexOnTable(String tableName, ResourceSpecification oResSpec) throws SQLException
    {
        // Keys from the JSON file are looked up in lower case, so a table TBL_INVENTORY_8017
        // matches the key tbl_inventory_8017.
        if (CREATE_INDEX_MAP.containsKey(tableName.toLowerCase(Locale.ENGLISH)))
        {
            for (Map<String, String> keyValue : CREATE_INDEX_MAP.get(tableName.toLowerCase(Locale.ENGLISH)))
            {
                String columns = keyValue.get("columns");
                String indexName = keyValue.get("indexName");
                // Entries with a null or empty "columns" or "indexName" are skipped silently. A
                // creation failure for a configured index is only logged, so one bad entry does
                // not stop the rest.
                if (checkString(columns) && checkString(indexName))
                {
                    try
                    {
                        creatIndexOnTableColumn(tableName, columns, indexName);
                    }
                    catch (SQLException e)
                    {
                        LOGGER.error("create index {} fail", indexName);
                    }
                }
                
            }
        }
        
        // Unlike the configured indexes, a failure here propagates and makes manageInvTable
        // rethrow, which ends updateTables with false. For spec 2080 and property 1004 the column
        // is R2080_P1004 and the index is INDEX_1004_TBL_INVENTORY_2080.
        for (Property prop : oResSpec.getPropertySpecification())
        {
            if (prop.getID() == UUID_COLUMN_INDEX)
            {
                creatIndexOnTableColumn(tableName,
                        PREFIX_RESID + oResSpec.getID() + PREFIX_PROPID + UUID_COLUMN_INDEX,
                        "INDEX_" + UUID_COLUMN_INDEX + "_" + tableName);
            }
            if (prop.getID() == RESID_COLUMN_INDEX)
            {
                creatIndexOnTableColumn(tableName,
                        PREFIX_RESID + oResSpec.getID() + PREFIX_PROPID + RESID_COLUMN_INDEX,
                        "INDEX_" + RESID_COLUMN_INDEX + "_" + tableName);
            }
        }
    }
    
    /**
     * Failures propagate to manageLinkTable, which logs them and rethrows.
     */
    private void createSpecialIndexOnLinkTable(String linkTableName) throws SQLException
    {
        creatIndexOnTableColumn(linkTableName, "KEY_ID", "INDEX_KEY_ID_" + linkTableName);
        creatIndexOnTableColumn(linkTableName, "DST_UUID", "INDEX_DST_UUID_" + linkTableName);
    }
    
    private String genModifyInvTableSQL(ResourceSpecification oResSpec, String strTableName) throws SQLException
    {
        // Reached only for existing tables; an empty property list aborts the update, whereas the
        // create path would build a table with only the five fixed columns.
        if (null == oResSpec.getPropertySpecification() || oResSpec.getPropertySpecification().isEmpty())
        {
            LOGGER.error(" Property Empty or NULL ResSpec:[{},{}]", oResSpec.getID(), oResSpec.getName());
            throw new SQLException(" property is emtpry or null");
        }
        
        List<String> columnNameListFromModel = getCurrentColumnList(oResSpec);
        LOGGER.info("Column list from model [{},{}], size is :{} ",
                oResSpec.getID(),
                oResSpec.getName(),
                columnNameListFromModel.size());
        List<String> columnNameListFromDB = getColumnListFromDB(strTableName);
        LOGGER.info(" Column list from DB model [{},{}]," + " size is: {}",
                oResSpec.getID(),
                oResSpec.getName(),
                columnNameListFromDB.size());
        
        // Set differences are exact string matches. Model names are upper-cased, so a mixed-case
        // column name from the database would appear both as added and as deleted.
        List<String> oColumnsAdded = new ArrayList<String>(columnNameListFromModel);
        oColumnsAdded.removeAll(columnNameListFromDB);
        
        LOGGER.info("Added columns for model [{},{}]" + " columns:[{}] ",
                oResSpec.getID(),
                oResSpec.getName(),
                JsonUtil.toJson(oColumnsAdded));
        
        // The five fixed columns written by genCreateInvSQL are removed from this list. Whatever
        // remains is only logged and never dropped, so removing a property from the model leaves
        // its column in place.
        List<String> columnsDeleted = new ArrayList<String>(columnNameListFromDB);
        columnsDeleted.removeAll(columnNameListFromModel);
        columnsDeleted.remove("res_ins_id");
        columnsDeleted.remove("BEGIN_TIME");
        columnsDeleted.remove("UPDATE_TIME");
        columnsDeleted.remove("END_TIME");
        columnsDeleted.remove("STATUS");
        
        if (!columnsDeleted.isEmpty())
        {
            LOGGER.error("[jump not suported]deleted columns for model [{},{}] " + "columns:[{}] ",
                    oResSpec.getID(),
                    oResSpec.getName(),
                    JsonUtil.toJson(columnsDeleted));
        }
        
        if (!oColumnsAdded.isEmpty())
        {
            // Sorting is lexical, so R5_P1004 comes before R5_P999 because '1' sorts before '9'.
            // This order fixes the order of the columns in the ALTER statement.
            Collections.sort(oColumnsAdded);
            LOGGER.warn("oColumnsAdded is not Empty:{}", oColumnsAdded);
            List<Property> oPropertyListToAdd = getPropertiesToAdd(oColumnsAdded, oResSpec);
            LOGGER.warn("oPropertyListToAdd:{}", JsonUtil.toJson(oPropertyListToAdd));
            return genAddInvTableColSQL(oPropertyListToAdd, strTableName, oResSpec.getID());
        }
        
        LOGGER.info("no need to modify table for model [{},{}]", oResSpec.getID(), oResSpec.getName());
        return "";
    }
    
    /**
     * generate the create table sql for the res spec
     * 
     * @param oResSpec
     * @param strTableName
     * @return create sql, or null if a property has an unsupported data type
     */
    private static String genCreateInvSQL(ResourceSpecification oResSpec, String strTableName)
    {
        // The caller has already upper-cased the name, so only the NFKC step can change it here.
        String tableName = Normalizer.normalize(strTableName, Normalizer.Form.NFKC);
        StringBuilder sb = new StringBuilder();
        sb.append("create table IF NOT EXISTS ")
                .append(tableName)
                .append(" ( ")
                .append("res_ins_id")
                .append(BIGINT_NOT_NULL)
                .append(',')
                .append("BEGIN_TIME")
                .append(BIGINT_NOT_NULL)
                .append(',')
                .append("END_TIME")
                .append(BIGINT_NOT_NULL)
                .append(',')
                .append("UPDATE_TIME")
                .append(BIGINT_NOT_NULL)
                .append(',')
                .append("STATUS")
                .append(" smallint not null ");
        
        // Fixed columns come first and property columns follow. Every property column is nullable,
        // and the key is res_ins_id plus BEGIN_TIME.
        List<Property> oPropertyList = oResSpec.getPropertySpecification();
        // sort the property spec by ID
        
        for (int i = 0; i < oPropertyList.size() - 1; i++)
        {
            // A selection sort by property ID that swaps in place, so the list received from
            // getPropertySpecification is left in ascending ID order.
            int minIndex = i;
            for (int j = i + 1; j < oPropertyList.size(); j++)
            {
                if (oPropertyList.get(j).getID() < oPropertyList.get(minIndex).getID())
                    minIndex = j;
            }
            Collections.swap(oPropertyList, i, minIndex);
        }
        
        for (Property oProperty : oPropertyList)
        {
            // skip multivalued properties
            if (!oProperty.isMultivalued())
            {
                // Multivalued properties get no column. For spec 7 with property 1 (type 0, length
                // 100) and property 3 (type 9), this appends ",R7_P1 nvarchar(255) DEFAULT NULL
                // ,R7_P3 int DEFAULT NULL ".
                sb.append(',').append(getColumnNameFromPropID(oResSpec.getID(), oProperty.getID()));
                int type = oProperty.getType();
                String fieldPart = parsePropertyDataType(type, oProperty.getLength());
                if (fieldPart == null)
                {
                    // One unsupported type discards the whole statement, so manageInvTable creates
                    // no table rather than a table with some columns missing.
                    return null;
                }
                sb.append(fieldPart).append(" DEFAULT NULL ");
            }
        }
        
        sb.append(",PRIMARY KEY(").append("res_ins_id").append(',').append("BEGIN_TIME").append(')');
        sb.append(')');
        
        LOGGER.warn("Success generate sql for creation:[{}]", sb.toString());
        return sb.toString();
    }
    
    /**
     * String types take at least 255 characters and become longtext above 8000. For example, length
     * 100 gives nvarchar(255), 4000 gives nvarchar(4000) and 9000 gives longtext. Any other type
     * code returns null.
     */
    private static String parsePropertyDataType(int type, int iLength)
    {
        // The returned fragment starts and ends with a space so callers can join it directly after
        // a column name.
        String sqlConstruct = "";
        switch (type)
        {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 15:
                int iLen = 255;
                if (iLength > iLen)
                    iLen = iLength;
                if (iLen > MAX_VARCHAR_LENGTH)
                {
                    sqlConstruct = sqlConstruct + " longtext ";
                }
                else
                {
                    sqlConstruct = sqlConstruct + " nvarchar(" + iLen + ") ";
                }
                break;
            
            case 9:
                sqlConstruct = sqlConstruct + " int ";
                break;
            
            case 10:
                sqlConstruct = sqlConstruct + " bigint ";
                break;
            
            case 14:
                sqlConstruct = sqlConstruct + " float ";
                break;
            
            case 17:
                sqlConstruct = sqlConstruct + " decimal(20) ";
                break;
            // A null result makes genCreateInvSQL abandon its statement.
            default:
                LOGGER.error("Invalid data type for property specification table");
                sqlConstruct = null;
                break;
        }
        return sqlConstruct;
    }
    
    /**
     * Only the names are upper-cased, to match what getColumnListFromDB returns for the same
     * table, and multivalued properties are left out as in genCreateInvSQL.
     */
    private static List<String> getCurrentColumnList(ResourceSpecification oResSpec)
    {
        List<String> oColumnNameList = new ArrayList<String>();
        List<Property> oPropertyList = oResSpec.getPropertySpecification();
        for (Property oProperty : oPropertyList)
        {
            // skip multivalued properties
            if (!oProperty.isMultivalued())
            {
                oColumnNameList.add(PerfInventoryUtil.getColumnNameFromPropID(oResSpec.getID(), oProperty.getID())
                        .toUpperCase(Locale.ENGLISH));
            }
        }
        return oColumnNameList;
    }
    
    private static List<Property> getPropertiesToAdd(List<String> oColumnsAdded, ResourceSpecification oResSpec)
    {
        List<Property> oPropertyListToAdd = new ArrayList<Property>();
        // Working copy: each matched property is removed so it cannot match a second column, and
        // the result follows the order of oColumnsAdded. A column with no matching property
        // contributes nothing.
        List<Property> oPropertyList = new ArrayList<Property>(oResSpec.getPropertySpecification());
        for (String strColumnName : oColumnsAdded)
        {
            for (Property oProperty : oPropertyList)
            {
                if (strColumnName
                        .equals(PerfInventoryUtil.getColumnNameFromPropID(oResSpec.getID(), oProperty.getID())
                                .toUpperCase(Locale.ENGLISH)))
                {
                    oPropertyListToAdd.add(oProperty);
                    oPropertyList.remove(oProperty);
                    break;
                }
            }
        }
        
        return oPropertyListToAdd;
    }
    
    private List<String> getColumnListFromDB(String strTableName) throws SQLException
    {
        // Null or empty names throw instead of returning an empty list, which would otherwise make
        // every model column look new.
        if (StringUtils.isEmpty(strTableName))
        {
            LOGGER.error("strTableName is empty or null unable to prepare query");
            throw new SQLException("get column list fail because of null or emtpy name");
        }
        String tableName = Normalizer.normalize(strTableName, Normalizer.Form.NFKC);
        ResultSet oRes = null;
        Connection oConn = null;
        try
        {
            // Opens a second connection while manageInvTable still holds its own. A table that
            // does not exist yields an empty list.
            oConn = dao.getConnection();
            DatabaseMetaData oMeta = oConn.getMetaData();
            oRes = oMeta.getColumns(null, null, tableName, null);
            List<String> oColumnNameListFromDB = new ArrayList<String>(0);
            while (oRes.next())
            {
                oColumnNameListFromDB.add(oRes.getString(DB_TABLE_COL_NAME_INDEX));
            }
            return oColumnNameListFromDB;
        }
        catch (SQLException e)
        {
            LOGGER.warn("SQL Exception while get column for table : " + "[{}]", tableName, e.getMessage());
            throw new SQLException(e);
        }
        finally
        {
            closeResource(oRes);
            closeResource(oConn);
        }
    }
    
    private static String genAddInvTableColSQL(List<Property> oPropertyListToAdd, String strTableName, int iResSpedID)
    {
        // An empty list yields an empty string, which manageInvTable treats as nothing to execute.
        if (oPropertyListToAdd.isEmpty())
        {
            return "";
        }
        
        StringBuffer sqlBuff = new StringBuffer();
        // One ALTER adds all columns at once. Two properties give "alter table T add (R7_P5 int
        // default null ,R7_P6 bigint  default null )", with a comma only between items.
        sqlBuff.append(" alter table  ").append(strTableName).append(" add (");
        int iSize = oPropertyListToAdd.size();
        for (int i = 0; i < iSize; i++)
        {
            Property oProp = oPropertyListToAdd.get(i);
            sqlBuff.append(getColumnNameFromPropID(iResSpedID, oProp.getID()));
            sqlBuff.append(parsePropertyDataType(oProp.getType(), oProp.getLength()));
            sqlBuff.append(" default null ");
            if (i != iSize - 1)
            {
                sqlBuff.append(',');
            }
        }
        sqlBuff.append(')');
        String sql = sqlBuff.toString();
        LOGGER.warn("alter table sql (add column): {}", sql);
        return sql;
    }
    
    /**
     * Swallows every exception after logging it, so a finally block can go on to close the
     * remaining resources; a null argument does nothing.
     */
    private static void closeResource(AutoCloseable resource)
    {
        try
        {
            if (resource != null)
            {
                resource.close();
            }
        }
        catch (IOException e)
        {
            LOGGER.error("close resource fail, IOException {}", e.getMessage());
        }
        catch (SQLException e)
        {
            LOGGER.error("close resource fail, SQLException {}", e.getMessage());
        }
        catch (Exception e)
        {
            LOGGER.error("close resource fail {}", e.getMessage());
        }
    }
    
    /**
     * get the column name for a property of a res spec
     * 
     * @param resSpecificationID
     * @param propertyID
     * @return
     */
    public static String getColumnNameFromPropID(int resSpecificationID, int propertyID)
    {
        // Spec 2080 and property 1004 give R2080_P1004; genCreateInvSQL and genAddInvTableColSQL
        // name their columns with this method.
        StringBuilder tempName = new StringBuilder();
        tempName.append(PREFIX_RESID).append(resSpecificationID).append(PREFIX_PROPID).append(propertyID);
        return tempName.toString();
    }
    
    private boolean checkString(String str)
    {
        // A string of spaces counts as non-empty and passes this check.
        return str != null && str.length() > 0;
    }
    
}
