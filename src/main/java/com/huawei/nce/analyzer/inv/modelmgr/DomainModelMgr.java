/*
 * Turns domain model requests into database tables and keeps a stored record of each model's
 * version. For each request, sync passes it through paremeterCheck and updateDomain. When the
 * request's version is newer than the stored one, or no record exists, updateTables creates or
 * extends the model's data table and creates its link table. Only after that does the dao insert
 * or update the solution record. Every DDL helper takes its own connection from dao and releases
 * it through closeResource in a finally block. Columns are only ever added: columns missing from a
 * newer model are logged, never dropped.
 */
package com.huawei.nce.analyzer.inv.modelmgr;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.inv.db.DMModelDao;
import com.huawei.nce.analyzer.inv.model.DomainPropertyInfo;
import com.huawei.nce.analyzer.inv.model.DomainSolution;
import com.huawei.nce.analyzer.inv.util.ModelMgrUtil;
import com.huawei.nce.analyzer.model.DomainProproty;
import com.huawei.nce.analyzer.model.InvDomainModelRequest;
import com.huawei.nce.analyzer.model.InvDomainModelResponse;
import com.huawei.nce.anly.inv.cbb.InvModelSource;
import com.huawei.nce.anly.inv.cbb.InvResType;
import com.misara.cbb.common.util.JsonUtil;

import java.io.IOException;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLDataException;
import java.sql.SQLException;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

import org.apache.commons.compress.utils.Lists;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

/**
 * handle domain model and current model that in db of inventory
 */
@Component
public class DomainModelMgr {
    /**
     * domain table column begin time
     */
    public static final String DOMAIN_COL_BEGIN_TIME = "begin_time";
    /**
     * domain table column end time
     */
    public static final String DOMAIN_COL_END_TIME = "end_time";
    /**
     * domain table column update time
     */
    public static final String DOMAIN_COL_UPDATE_TIME = "update_time";
    /**
     * domain table column status
     */
    public static final String DOMAIN_COL_STATUS = "status";
    /**
     * domain table column key id
     */
    public static final String DOMAIN_INV_COL_RES_INST_ID = "res_ins_id";
    private static final Logger LOGGER = OssLogFactory.getLogger(DomainModelMgr.class);
    /**
     * Type names accepted in a property's type field; parseDomainPropertyDataType maps each one to
     * a column type, and any other value makes it return null.
     */
    private static final String DOMAIN_STRING_TYPE = "string";
    private static final String DOMAIN_INT_TYPE = "int";
    private static final String DOMAIN_BYTE_TYPE = "byte";
    private static final String DOMAIN_DOUBLE_TYPE = "double";
    private static final String DOMAIN_LONG_TYPE = "long";
    /**
     * Minimum nvarchar width for string properties; a larger declared length replaces it, a
     * smaller one is ignored.
     */
    private static final int DEFAULT_VARCHAR_LENGTH = 255;
    /**
     * 获取列属性时当前表某列属性的key值列号，用于解析
     */
    private static final int DOMAIN_DB_TABLE_COL_NAME_INDX = 4;
    /**
     * Exclusive upper bound used by matchInput, so table and column names may have at most 39
     * characters.
     */
    private static final int MAX_LENGTH = 40;
    /**
     * The fragment ends with a comma, so each use closes one column definition and the next column
     * can follow directly.
     */
    private static final String BIG_INT_NOT_NULL = " bigint not null ,";
    /**
     * Source of connections and of the property and solution records; every method that touches
     * the database goes through it.
     */
    @Autowired
    private DMModelDao dao;
    /**
     * Set while sync runs and cleared in its finally block; sync returns null if the flag is
     * already set when it takes the lock.
     */
    private AtomicBoolean isModelSyncInProgress = new AtomicBoolean(false);

    /**
     * Issues CREATE INDEX IF NOT EXISTS on the caller's connection, so running it again for an
     * existing index does nothing. It closes only its own statement; the connection stays open for
     * the caller's later steps. A failure is logged and rethrown as a new SQLException that
     * carries only the message.
     */
    private static void creatIndexOnTableColumn(Connection con, String tableName, String columnName, String indexName)
        throws SQLException {
        PreparedStatement statement = null;
        String sqlStr = null;
        try {
            StringBuilder sbSQL = new StringBuilder();
            sbSQL.append("CREATE INDEX IF NOT EXISTS ").append(indexName);
            sbSQL.append(" ON ").append(tableName);
            sbSQL.append('(').append(columnName).append(')');
            sqlStr = sbSQL.toString();
            LOGGER.info("sqlStr:{}", sqlStr);
            statement = con.prepareStatement(sqlStr);
            statement.executeUpdate();
        } catch (SQLException e) {
            LOGGER.error("failed to create index for table:[{}],column:[{}] with sql:[{}]", tableName, columnName,
                sqlStr, e.getMessage());
            throw new SQLException(e.getMessage());
        } finally {
            closeResource(statement);
        }
    }

    /**
     * create/modify domain tables
     *
     * @param domainProperty domain property list
     * @param strTableName   table name
     * @throws SQLException SQLException
     */
    private void manageInvDomainTable(List<DomainProproty> domainProperty, String strTableName) throws SQLException {
        // An empty or null name returns quietly rather than throwing, so updateTables still goes
        // on to the link table and reports success.
        if (strTableName == null || strTableName.isEmpty()) {
            LOGGER.error("TableName is empty or Null, unable to prepare query");
            return;
        }
        PreparedStatement oStatement = null;
        ResultSet oRes = null;
        Connection oConn = null;
        try {
            oConn = dao.getConnection();
            DatabaseMetaData oMeta = oConn.getMetaData();
            // The upper-cased NFKC form is used for the metadata lookup and in the DDL. The
            // caller's original string is what insertProperty and the stored-property query
            // receive.
            String tableName = Normalizer.normalize(strTableName, Normalizer.Form.NFKC).toUpperCase(Locale.ENGLISH);
            oRes = oMeta.getTables(null, null, tableName, null);
            String sql;
            // No matching table means a first-time model. The full create statement is built, and
            // every property is recorded under the original name before that statement runs.
            if (!oRes.next()) {
                sql = genCreateInvDomainSQL(domainProperty, tableName);
                if (null == sql) {
                    throw new SQLException("invalid data type for domain property");
                }
                dao.insertProperty(domainProperty, strTableName);
            } else {
                // An existing table goes down the alter path. It may return null for a bad type,
                // an empty string when nothing is missing, or an add-columns statement.
                sql = genModifyInvDomainTableSQL(domainProperty, tableName, strTableName);
            }
            // A null SQL comes from an unknown property type and fails the update; an empty one
            // means no column is missing, so no DDL runs and no index is created.
            if (null == sql) {
                throw new SQLException("invalid data type for domain property");
            }
            if (sql.isEmpty()) {
                LOGGER.warn("no need to handle Domain model:[{}]",  tableName);
                return;
            }
            oStatement = oConn.prepareStatement(sql);
            oStatement.executeUpdate();

            // create index on columns for domain table
            creatIndexOnTableColumn(oConn, tableName, "RES_INS_ID", "INDEX_RES_INS_ID_" + tableName);
            creatIndexOnTableColumn(oConn, tableName, "STATUS", "INDEX_STATUS_" + tableName);
            creatIndexOnTableColumn(oConn, tableName, "RSSUUID", "INDEX_RSSUUID_" + tableName);
        } catch (SQLException e) {
            LOGGER.error("SQL Exception while handle domain model:[{},{}]", strTableName);
            LOGGER.error("SQLException:{}", e.getMessage());
            throw new SQLException(e.getMessage());
        } finally {
            // Closed in reverse order of opening; closeResource swallows its own errors, so a
            // failure on one still lets the others close.
            closeResource(oRes);
            closeResource(oStatement);
            closeResource(oConn);
        }
    }

    /**
     * create domain link tables
     *
     * @param domainLinkTableName domain link name
     * @throws SQLException SQLException
     */
    private void manageDomainLinkTable(String domainLinkTableName) throws SQLException {
        // Kept outside the try so the catch block can log the statement that failed.
        String sqlCreate = null;
        Connection oConn = null;
        PreparedStatement oStatement = null;
        ResultSet oRes = null;

        try {
            oConn = dao.getConnection();
            DatabaseMetaData oMeta = oConn.getMetaData();
            // The parameter is replaced by its normalized upper-case form, so the lookup, the DDL,
            // the index names and the error log all use that spelling.
            domainLinkTableName = Normalizer.normalize(domainLinkTableName, Normalizer.Form.NFKC)
                .toUpperCase(Locale.ENGLISH);
            oRes = oMeta.getTables(null, null, domainLinkTableName, null);
            // The link table is created only when absent. An existing one is left exactly as is,
            // with no column comparison.
            if (!oRes.next()) {
                StringBuilder sbSQL = new StringBuilder();
                sbSQL.append("create table IF NOT EXISTS ").append(domainLinkTableName);
                sbSQL.append('(');
                sbSQL.append("dst_uuid").append(BIG_INT_NOT_NULL);
                sbSQL.append("src_uuid").append(BIG_INT_NOT_NULL);
                sbSQL.append("dst_restype").append(" varchar(50) not null ,");
                sbSQL.append("begin_time").append(BIG_INT_NOT_NULL);
                sbSQL.append("end_time").append(BIG_INT_NOT_NULL);
                sbSQL.append("update_time").append(BIG_INT_NOT_NULL);
                sbSQL.append("status").append(" int not null ,");
                sbSQL.append("servicetype").append(" nvarchar(50) not null,");
                sbSQL.append("relation").append(" nvarchar(50) not null,");
                sbSQL.append("dsrcid").append(" bigint,");
                sbSQL.append("srcResId").append(" nvarchar(36),");
                sbSQL.append("dstResId").append(" nvarchar(36),");
                sbSQL.append("KEY_ID").append(" nvarchar(255),");
                // A link row is identified by source uuid, destination uuid and begin time, so the
                // same pair can appear once per begin time.
                sbSQL.append("PRIMARY KEY(SRC_UUID,DST_UUID,BEGIN_TIME)");
                sbSQL.append(')');
                sqlCreate = sbSQL.toString();
                LOGGER.warn("Success generate sql for domain link table create :[{}]", sqlCreate);

                oStatement = oConn.prepareStatement(sqlCreate);
                oStatement.executeUpdate();

                // create index on columns
                creatIndexOnTableColumn(oConn, domainLinkTableName, "SRC_UUID",
                    "INDEX_SRC_UUID_" + domainLinkTableName);
                creatIndexOnTableColumn(oConn, domainLinkTableName, "DST_UUID",
                    "INDEX_DST_UUID_" + domainLinkTableName);
                creatIndexOnTableColumn(oConn, domainLinkTableName, "STATUS",
                    "INDEX_STATUS_" + domainLinkTableName);
                creatIndexOnTableColumn(oConn, domainLinkTableName, "KEY_ID",
                    "INDEX_KEY_ID_" + domainLinkTableName);
            } else {
                LOGGER.warn("Domain Link table already present:{}", domainLinkTableName);
            }
        } catch (SQLException e) {
            LOGGER.error("failed to create domain link table for :[{}] with sql:[{}]", domainLinkTableName, sqlCreate);
            LOGGER.error("SQLException:{}", e.getMessage());
            throw new SQLException(e.getMessage());
        } finally {
            closeResource(oRes);
            closeResource(oStatement);
            closeResource(oConn);
        }
    }

    /**
     * produce changes when domain model modify
     *
     * @param domainProperty domain property list
     * @param tableName      table name
     * @param strTableName   domain table name
     * @return sql
     * @throws SQLException SQLException
     */
    private String genModifyInvDomainTableSQL(List<DomainProproty> domainProperty, String tableName,
        String strTableName) throws SQLException {
        // An empty model is rejected here rather than treated as "delete everything", which the
        // size check below would also refuse.
        if (CollectionUtils.isEmpty(domainProperty)) {
            LOGGER.error("Domain Property Empty or NULL DomainTableName:{}", strTableName);
            throw new SQLException("domain property is emtpry or null");
        }
        // The stored properties are looked up by the table name with the TBL_DOMAIN_INV_ prefix
        // stripped. Only their names are kept for comparison.
        List<String> propertyInfos = dao.queryPropertyByName(
                strTableName.replace("TBL_DOMAIN_INV_", "")).stream()
                .map(DomainPropertyInfo::getPropertyName).collect(Collectors.toList());
        LOGGER.warn("Column list from domain property, size is :{} ", propertyInfos.size());

        // Fewer properties than already stored counts as a deletion and aborts the update. For
        // example, 3 stored and 2 requested throws; 3 stored and 3 requested passes this check.
        if (domainProperty.size() < propertyInfos.size()) {
            LOGGER.error("Domain Property not support delete {}", strTableName);
            throw new SQLException("domain property not support delete");
        }
        List<String> columnNameListFromModel = getCurrentDomainColumnList(domainProperty);
        LOGGER.warn("Column list from domain model [{}], size is :{} ", strTableName, columnNameListFromModel.size());
        // Model names absent from the stored list, compared by exact spelling, are new properties.
        // Each one's type is checked before any of them is written, so a bad type inserts nothing.
        List<String> oPropertysAdded = columnNameListFromModel.stream().filter(pro -> !propertyInfos.contains(pro))
                .collect(Collectors.toList());
        if (!oPropertysAdded.isEmpty()) {
            List<DomainProproty> oPropertyListToAdd = getDomainPropertiesToAdd(oPropertysAdded, domainProperty);
            for (DomainProproty oProperty : oPropertyListToAdd) {
                if (null == parseDomainPropertyDataType(oProperty.getType(), oProperty.getLength(),
                    oProperty.getPrecision())) {
                    throw new SQLException("invalid data type for domain property");
                }
            }
            dao.insertProperty(oPropertyListToAdd, strTableName);
        }

        // A second comparison, against the actual table columns, decides which columns the alter
        // statement adds. This is separate from the property records above.
        List<String> columnNameListFromDB = getDomainColumnListFromDB(tableName);
        LOGGER.warn(" Column list from DB domain model [{}], size is: {}", tableName, columnNameListFromDB.size());

        // Case-insensitive removal of names already in the table, because the database returns
        // column names in its own case. For example, model [speed, load, temp] against table
        // columns [RES_INS_ID, …, SPEED, LOAD] leaves [temp].
        List<String> oColumnsAdded = new ArrayList<>(columnNameListFromModel);
        for (String s : columnNameListFromDB) {
            for (int j = 0; j < oColumnsAdded.size(); j++) {
                if (s.equalsIgnoreCase(oColumnsAdded.get(j))) {
                    oColumnsAdded.remove(j);
                }
            }
        }
        LOGGER.warn("Added columns for domain model [{}] columns:[{}] ", strTableName, JsonUtil.toJson(oColumnsAdded));

        // 判断删除属性
        List<String> columnsDeleted = new ArrayList<>(columnNameListFromDB);
        columnsDeleted.removeAll(columnNameListFromModel);
        // 移除需要排除的字段
        columnsDeleted.remove(DomainModelMgr.DOMAIN_INV_COL_RES_INST_ID);
        columnsDeleted.remove(DomainModelMgr.DOMAIN_COL_BEGIN_TIME);
        columnsDeleted.remove(DomainModelMgr.DOMAIN_COL_UPDATE_TIME);
        columnsDeleted.remove(DomainModelMgr.DOMAIN_COL_END_TIME);
        columnsDeleted.remove(DomainModelMgr.DOMAIN_COL_STATUS);
        // Such columns are only reported; no DROP statement is ever generated for them.
        if (!columnsDeleted.isEmpty()) {
            LOGGER.error("[jump not suported]deleted columns for domain model [{}] columns:[{}] ", strTableName,
                JsonUtil.toJson(columnsDeleted));
        }

        if (!oColumnsAdded.isEmpty()) {
            List<DomainProproty> oPropertyListToAdd = getDomainPropertiesToAdd(oColumnsAdded, domainProperty);
            // Returns null if a property type is unknown, or the alter statement otherwise;
            // manageInvDomainTable treats null as an error.
            return genAddInvDomainTableColSQL(oPropertyListToAdd, tableName);
        }

        LOGGER.warn("no need to modify table for domain model [{}]", tableName);
        return "";
    }

    /**
     * generate create table sql
     *
     * @param domainProperty domain property list
     * @param strTableName   domain table name
     * @return create table sql
     */
    private static String genCreateInvDomainSQL(List<DomainProproty> domainProperty, String strTableName) {
        // The name arrives already upper-cased from manageInvDomainTable; only normalization is
        // applied here.
        String tmpTableName = Normalizer.normalize(strTableName, Normalizer.Form.NFKC);
        StringBuilder sb = new StringBuilder();
        // Five fixed columns come first: the instance id, begin, end and update times, and a
        // smallint status. Every property column follows them.
        sb.append("create table IF NOT EXISTS ").append(tmpTableName).append('(').append(DOMAIN_INV_COL_RES_INST_ID)
            .append(BIG_INT_NOT_NULL).append(DOMAIN_COL_BEGIN_TIME).append(BIG_INT_NOT_NULL)
            .append(DOMAIN_COL_END_TIME).append(BIG_INT_NOT_NULL).append(DOMAIN_COL_UPDATE_TIME)
            .append(BIG_INT_NOT_NULL).append(DOMAIN_COL_STATUS).
            append(" smallint not null ");
        for (DomainProproty oProperty : domainProperty) {
            // Each property adds a nullable column. For example, {name: speed, type: int} appends
            // ",speed int  DEFAULT NULL ".
            sb.append(',').append(oProperty.getName());
            String type = oProperty.getType();

            String fieldPart = parseDomainPropertyDataType(type, oProperty.getLength(), oProperty.getPrecision());
            if (fieldPart == null) {
                // One unknown type abandons the whole statement. The caller turns the null into an
                // SQLException before anything runs.
                return null;
            }

            sb.append(fieldPart).append(" DEFAULT NULL ");
        }
        // The key is (instance id, begin time), so one instance can hold several rows with
        // different begin times.
        sb.append(",PRIMARY KEY(").append(DOMAIN_INV_COL_RES_INST_ID).append(',').append(DOMAIN_COL_BEGIN_TIME)
            .append(')');
        sb.append(')');
        LOGGER.warn("Success generate sql for creation:[{}]", sb.toString());
        return sb.toString();
    }

    /**
     * parse domain model property type to sql
     *
     * @param type       property type
     * @param length     property length
     * @param procision  property precision
     * @return sql column type, or null for an unknown type
     */
    private static String parseDomainPropertyDataType(String type, int length, int procision) {
        String sqlConstruct = "";
        // A switch on a String throws NullPointerException when type is null, so a property
        // without a type fails before reaching default.
        switch (type) {
            case DOMAIN_STRING_TYPE: {
                int iLen = DEFAULT_VARCHAR_LENGTH;
                // A string property's width is whichever is larger of the declared length and 255.
                // Length 100 gives nvarchar(255); length 500 gives nvarchar(500).
                if (length > iLen) {
                    iLen = length;
                }
                sqlConstruct += " nvarchar(" + iLen + ") ";
                break;
            }
            case DOMAIN_INT_TYPE: {
                sqlConstruct += " int ";
                break;
            }
            case DOMAIN_BYTE_TYPE: {
                sqlConstruct += " smallint ";
                break;
            }
            case DOMAIN_DOUBLE_TYPE: {
                // Length and precision pass straight into the decimal, so length 10 and precision
                // 2 give decimal(10,2).
                sqlConstruct += " decimal(" + length + "," + procision + ") ";
                break;
            }
            case DOMAIN_LONG_TYPE: {
                sqlConstruct += " bigint ";
                break;
            }
            default: {
                LOGGER.error("Invalid data type for property specification table");
                // Null is the signal every caller checks, so no invalid type reaches a DDL
                // statement.
                sqlConstruct = null;
                break;
            }
        }
        return sqlConstruct;
    }

    /**
     * Keeps the property names in model order and spelling; duplicates are kept as they are.
     */
    private static List<String> getCurrentDomainColumnList(List<DomainProproty> domainProperty) {
        List<String> oColumnNameList = new ArrayList<>(domainProperty.size());
        for (DomainProproty oProperty : domainProperty) {
            oColumnNameList.add(oProperty.getName());
        }
        return oColumnNameList;
    }

    private List<String> getDomainColumnListFromDB(String strTableName) throws SQLException {
        // Unlike manageInvDomainTable, an empty name throws here, because a column comparison
        // cannot go on without a table.
        if (null == strTableName || strTableName.isEmpty()) {
            LOGGER.error("strTableName is empty or null unable to prepare query");
            throw new SQLDataException("get column list fail because of null or emtpy name");
        }

        String tmpStrTableName = Normalizer.normalize(strTableName, Normalizer.Form.NFKC);
        Connection oConn = null;
        ResultSet oRes = null;

        try {
            oConn = dao.getConnection();
            DatabaseMetaData oMeta = oConn.getMetaData();
            // The name is not upper-cased here; the caller passes the already upper-cased name, so
            // the metadata lookup matches the table.
            oRes = oMeta.getColumns(null, null, tmpStrTableName, null);
            List<String> oColumnNameListFromDB = new ArrayList<>(0);
            while (oRes.next()) {
                // Index 4 of a JDBC getColumns row is COLUMN_NAME. Each row adds one column of the
                // table.
                oColumnNameListFromDB.add(oRes.getString(DOMAIN_DB_TABLE_COL_NAME_INDX));
            }
            return oColumnNameListFromDB;

        } catch (SQLException e) {
            LOGGER.warn("SQL Exception while get column for table : [{}]", tmpStrTableName, e.getMessage());
            // Any metadata failure becomes an SQLDataException, which aborts the modify path and
            // so the whole table update.
            throw new SQLDataException("SQL Exception while get column for table : [{}]", tmpStrTableName);
        } finally {
            closeResource(oRes);
            closeResource(oConn);
        }
    }

    /**
     * get domain property changes which need adding
     *
     * @param oColumnsAdded  changed columns
     * @param domainProperty new domain property list
     * @return changed properties
     */
    private static List<DomainProproty> getDomainPropertiesToAdd(List<String> oColumnsAdded,
        List<DomainProproty> domainProperty) {
        // Names are matched case-insensitively and the first matching property wins. The result
        // follows the order of oColumnsAdded, and a name with no matching property is dropped.
        List<DomainProproty> oPropertyListToAdd = new ArrayList<>(oColumnsAdded.size());
        for (String strColumnName : oColumnsAdded) {
            for (DomainProproty oProperty : domainProperty) {
                if (strColumnName.equalsIgnoreCase(oProperty.getName())) {
                    oPropertyListToAdd.add(oProperty);
                    break;
                }
            }
        }
        return oPropertyListToAdd;
    }

    /**
     * generate add change sql for domain model
     *
     * @param oPropertyListToAdd changes of property list
     * @param strTableName       domain table name
     * @return add change sql for domain model
     */
    private static String genAddInvDomainTableColSQL(List<DomainProproty> oPropertyListToAdd, String strTableName) {
        // An empty list gives an empty string, which manageInvDomainTable reads as nothing to do.
        if (oPropertyListToAdd.isEmpty()) {
            return "";
        }

        StringBuffer sqlBuff = new StringBuffer();
        // alter table name add column definition
        sqlBuff.append(" alter table  ").append(strTableName).append(' ');
        DomainProproty oProp = null;
        sqlBuff.append(" add ( ");
        int iSize = oPropertyListToAdd.size();
        // For example, two properties a:int and b:long build " alter table  T  add ( a int
        // default null ,b bigint  default null )". No comma follows the last column.
        for (int i = 0; i < iSize; i++) {
            oProp = oPropertyListToAdd.get(i);
            String fieldPart = parseDomainPropertyDataType(oProp.getType(), oProp.getLength(), oProp.getPrecision());
            if (fieldPart == null) {
                // Abandons the statement on the first unknown type, even if earlier columns were
                // already appended.
                return null;
            }
            sqlBuff.append(oProp.getName());
            sqlBuff.append(fieldPart);
            sqlBuff.append(" default null ");
            if (i != iSize - 1) {
                sqlBuff.append(',');
            }
        }
        sqlBuff.append(')');
        String sql = sqlBuff.toString();
        LOGGER.warn("alter table sql (add column): {}", sql);
        return sql;
    }

    /**
     * Never throws, so a close failure in a finally block cannot hide the original exception or
     * stop later closes.
     */
    private static void closeResource(AutoCloseable resource) {
        try {
            if (resource != null) {
                resource.close();
            }
        } catch (IOException e) {
            LOGGER.error("close resource fail, IOException");
        } catch (SQLException e) {
            LOGGER.error("close resource fail, SQLException {}", e.getMessage());
        } catch (Exception e) {
            LOGGER.error("close resource fail {}", e.getMessage());
        }
    }

    /**
     * sync inventory
     *
     * @param requestList domain model requests
     * @return responses, or null if a sync is already running or failed
     */
    public List<InvDomainModelResponse> sync(List<InvDomainModelRequest> requestList) {
        // The same monitor guards updateTables. Because Java monitors are reentrant, the nested
        // lock taken there from this thread does not block.
        synchronized (this) {
            if (isModelSyncInProgress.get()) {
                LOGGER.warn("Last sync request is not finished yet.");
                return null;
            }
            isModelSyncInProgress.set(true);
            LOGGER.warn("[START]start init domain model to database");
            try {
                // The flag is cleared in finally whatever the outcome, so one failed sync does not
                // block later ones.
                return syncDomainModel(requestList);
            } catch (ServiceException exp) {
                LOGGER.error("[END]EXCEPTION :Exception occured during creating domain table {}", exp);
            } finally {
                isModelSyncInProgress.set(false);
            }
        }
        // Reached only after a ServiceException; callers must handle null as well as a list with
        // per-request failures.
        return null;
    }

    /**
     * receive request, start sync domain model
     *
     * @param requestList domain model requests
     * @return inventory domain model response
     */
    private List<InvDomainModelResponse> syncDomainModel(List<InvDomainModelRequest> requestList)
        throws ServiceException {
        LOGGER.warn("Receive InvDomainModel Request , Start Sync Domain Model");
        // Responses are added in the same order as the requests, one per request.
        List<InvDomainModelResponse> responses = Lists.newArrayList();
        requestList.forEach(request -> {
            InvDomainModelResponse response = new InvDomainModelResponse();
            // A request with an illegal model or property name gets a failure response without
            // touching the database. The rest of the list is still processed.
            if (!paremeterCheck(request)) {
                LOGGER.warn(
                    "Illegal tableName or columnName, tableName or columnName can only contain numbers,letters and underscore");
                response.setName(request.getName());
                response.setDetail(
                    "Illegal table name or column name, table name or column name can only contain numbers,letters and underscore ");
                response.setVersion(request.getVersion());
                response.setStatus(false);
            } else {
                // The response from updateDomain replaces the one created above. On success only
                // the detail text is overwritten here.
                response = updateDomain(request);
                if (response.getStatus()) {
                    LOGGER.warn("success to update invdomain for invDomainMoel,Name:{},Version:{}",
                        request.getName(), request.getVersion());
                    response.setDetail("success to update invdomain for invDomainMoel");
                } else {
                    LOGGER.warn("fail to update invdomain for invDomainMoel,Name:{},Version:{}", request.getName(),
                        request.getVersion());
                }
            }
            responses.add(response);
        });
        return responses;
    }

    /**
     * update domain info
     *
     * @param invDomainModelRequest domian model request
     * @return inventory domain model response
     */
    private InvDomainModelResponse updateDomain(InvDomainModelRequest invDomainModelRequest) {
        // Status starts as true and is switched off by any later failure; name and version always
        // echo the request.
        InvDomainModelResponse response = new InvDomainModelResponse();
        response.setName(invDomainModelRequest.getName());
        response.setVersion(invDomainModelRequest.getVersion());
        response.setStatus(true);
        DomainSolution domainSolution = dao.queryByName(invDomainModelRequest.getName());
        boolean isNeedUpdated = false;
        // No stored record means a new model, so tables are built and the record is then inserted
        // instead of updated.
        if (domainSolution == null) {
            LOGGER.warn("Insert new invDomain Solution Info Into DB Name:{},Version:{}", invDomainModelRequest.getName(),
                invDomainModelRequest.getVersion());
            isNeedUpdated = true;
        } else {
            LOGGER.warn("get current invdomain solution from db Name:{},Version:{}", domainSolution.getName(),
                domainSolution.getVersion());
            if (isVersionChanged(domainSolution, invDomainModelRequest)) {
                LOGGER.warn("Update Domain Solution Info In DB Solution Name:[{}]", domainSolution.getName());
                isNeedUpdated = true;
            } else {
                LOGGER.warn("version has not changed or version numbers is smaller than the former");
                // An equal or older version is reported as a failure, with nothing written to any
                // table or record.
                response.setStatus(false);
                response.setDetail("version has not changed or version numbers is smaller than the former");
            }
        }

        if (isNeedUpdated) {
            // Tables are handled before the solution record, so the record moves to the new
            // version only after the DDL succeeded.
            InvDomainModelResponse tmpResponse = updateTables(invDomainModelRequest);
            if (!tmpResponse.getStatus()) {
                LOGGER.error("failed to update tables for domain:Name:[{}],Version:[{}]",
                    invDomainModelRequest.getName(), invDomainModelRequest.getVersion());
                response.setStatus(false);
                response.setDetail("faile to create or update tables" + tmpResponse.getDetail());
                return response;
            }
            // Insert or update follows what the earlier lookup found. The dao's detail text is
            // appended to this method's own message.
            if (null == domainSolution) {
                InvDomainModelResponse insertResponse = dao.insert(invDomainModelRequest);
                //  insert fail,return the error message of insert
                if (!insertResponse.getStatus()) {
                    LOGGER.error("failed to insert table perfinv_domainsolution");
                    response.setStatus(false);
                    response.setDetail("faile to insert table perfinv_domainsolution" + insertResponse.getDetail());
                    return response;
                }
            } else {
                InvDomainModelResponse updateResponse = dao.update(invDomainModelRequest);
                if (!updateResponse.getStatus()) {
                    LOGGER.error("failed to update table perfinv_domainsolution");
                    response.setStatus(false);
                    response.setDetail("failed to update table perfinv_domainsolution" + updateResponse.getDetail());
                    return response;
                }
            }
        } else {
            LOGGER.warn("no need update domain Solution Info In DB Name:[{}],Version:[{}]",
                invDomainModelRequest.getName(), invDomainModelRequest.getVersion());
        }
        return response;
    }

    private boolean isVersionChanged(DomainSolution domainSolution, InvDomainModelRequest invDomainModelRequest) {
        // A stored record without a version always allows the update. A request without a version
        // never does once a stored version exists.
        if (null == domainSolution.getVersion()) {
            return true;
        }
        if (null == invDomainModelRequest.getVersion()) {
            LOGGER.error("request version is null for domain model:[{}]", invDomainModelRequest.getName());
            return false;
        }
        try {
            // A positive result means the request is newer. For example, stored 1.2 and request
            // 1.10 give [1,2] against [1,10], so the result is 1 and the update proceeds.
            return compareVersion(domainSolution.getVersion(), invDomainModelRequest.getVersion()) > 0;
        } catch (NumberFormatException e) {
            LOGGER.error("invalid version format, stored:[{}], request:[{}]", domainSolution.getVersion(),
                invDomainModelRequest.getVersion());
            return false;
        }
    }

    /**
     * compare two versions
     *
     * @param storedVersion store version
     * @param inputVersion  input request version
     * @return -1:storeVersion > inputVersion
     *         1:storeVersion < inputVersion
     *         0:equal
     */
    private int compareVersion(String storedVersion,String inputVersion) {
        int[] storedArray = getVersionArray(storedVersion);
        int[] inputArray = getVersionArray(inputVersion);
        // The shared prefix is compared part by part; the first difference decides. Only when that
        // prefix is equal does the longer version count as newer, so 1.2 to 1.2.0 returns 1.
        int lim = Math.min(storedArray.length, inputArray.length);
        for (int k = 0; k < lim; k++) {
            if (storedArray[k] != inputArray[k]) {
                return (storedArray[k] > inputArray[k]) ? -1 : 1;
            }
        }
        if (storedArray.length == inputArray.length) {
            return 0;
        }
        return (storedArray.length > inputArray.length) ? -1 : 1;
    }

    private int[] getVersionArray(String version) {
        // Splits on literal dots. Integer.parseInt throws NumberFormatException for an empty part,
        // so "" or "1..2" fail in isVersionChanged's catch.
        String[] sarray = version.split("\\.");
        int[] temp = new int[sarray.length];
        for (int k = 0; k < sarray.length; k++) {
            temp[k] = Integer.parseInt(sarray[k]);
        }
        return temp;
    }

    /**
     * parameter check
     *
     * @param invDomainModelReq domain model request
     * @return true or false
     */
    private boolean paremeterCheck(InvDomainModelRequest invDomainModelReq) {
        // The model name must pass, and then every property name. A request with an empty property
        // list passes here and is rejected later in updateTables.
        if (matchInput(invDomainModelReq.getName())) {
            return invDomainModelReq.getProperties().stream()
                    .allMatch(property -> matchInput((property.getName())));
        }
        return false;
    }

    /**
     * match input string
     *
     * @param input param
     * @return true or false
     */
    private boolean matchInput(String input) {
        // Both the length check and the regex must hold. "tbl_1" passes, "a-b" fails; the pattern
        // also accepts an empty string, and a null input throws NullPointerException.
        return (input.length() < MAX_LENGTH) && input.matches("[0-9A-Za-z_]*");
    }

    /**
     * @param invDomainModelRequest domain model request
     * @return InvDomainModelResponse
     */
    private InvDomainModelResponse updateTables(InvDomainModelRequest invDomainModelRequest) {
        synchronized (this) {
            LOGGER.warn("[Start] Domain Inventory table update,Name :{}, Version :{}",
                invDomainModelRequest.getName(), invDomainModelRequest.getVersion());
            InvDomainModelResponse updateTablesResponse = new InvDomainModelResponse();
            List<DomainProproty> lstDomainProperty = invDomainModelRequest.getProperties();
            // Stops before any DDL, so a model without properties never gets a table.
            if (CollectionUtils.isEmpty(lstDomainProperty)) {
                LOGGER.error(
                    "[Terminated]Null or Emprty Domain Property List , can't create inventory Tables for Domain Name:{}, Version:{}",
                    invDomainModelRequest.getName(), invDomainModelRequest.getVersion());
                updateTablesResponse.setDetail("Null or Emprty Domain Property List , can't create inventory Tables");
                updateTablesResponse.setStatus(false);
                return updateTablesResponse;
            }
            try {
                String modelName = invDomainModelRequest.getName();
                // handle domain model
                manageInvDomainTable(lstDomainProperty,
                    ModelMgrUtil.INSTANCE.buildTableName(new InvResType(InvModelSource.DM, modelName), true));
                // handle domain link model
                manageDomainLinkTable(ModelMgrUtil.INSTANCE.buildTableName(new InvResType(InvModelSource.DM, modelName),
                    false));
            } catch (SQLException e) {
                LOGGER.error("[Terminated]failed to update domain res:[{},{}]", invDomainModelRequest.getName(),
                    invDomainModelRequest.getVersion());
                LOGGER.error("SQLException:", e);
                // The detail begins with " ," because updateDomain appends it directly after its
                // own failure text.
                updateTablesResponse.setDetail(" ,failed to update domain res ,SQLException:" + e.getMessage());
                updateTablesResponse.setStatus(false);
                return updateTablesResponse;
            }
            LOGGER.warn("[Success] update Domain Inventory table Name:[{}], Version:[{}]",
                invDomainModelRequest.getName(), invDomainModelRequest.getVersion());
            updateTablesResponse.setDetail(" [Success] update Domain Inventory table");
            updateTablesResponse.setStatus(true);
            return updateTablesResponse;
        }
    }

}
