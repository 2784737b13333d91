/*
 * Reads a database dictionary XML file and fills a Schema with its tables, columns, primary keys,
 * indexes, foreign keys and unique keys. loadSchemaFromXml gets the document from getDocByFile,
 * then sends each change tag to a handler chosen by its tag name, ignoring case. The constraint
 * and index handlers find their table in the schema by its converted name, so a table's
 * createTable must come before them in document order. Each name goes through
 * EasyUtil.getCaseSensitiveName, and the spelling from the XML is kept alongside as the origin
 * name. Most problems are logged and counted through ErrorCountHandler; only a failure to read the
 * file is thrown, as a PgException.
 */
package com.huawei.nce.common.database.init.dict.util;

import com.huawei.nce.common.database.init.common.AppEnv;
import com.huawei.nce.common.database.init.common.Const;
import com.huawei.nce.common.database.init.common.ErrorCountHandler;
import com.huawei.nce.common.database.init.common.PgException;
import com.huawei.nce.common.database.init.dict.Column;
import com.huawei.nce.common.database.init.dict.Constraint;
import com.huawei.nce.common.database.init.dict.DataTypeMapping;
import com.huawei.nce.common.database.init.dict.ForeignKey;
import com.huawei.nce.common.database.init.dict.Index;
import com.huawei.nce.common.database.init.dict.PrimaryKey;
import com.huawei.nce.common.database.init.dict.Schema;
import com.huawei.nce.common.database.init.dict.Table;
import com.huawei.nce.common.database.init.dict.UniqueKey;
import com.huawei.nce.common.database.init.util.EasyUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xml.sax.SAXException;

/**
 * @Description: 解析XML数据库字典schema
 */
public final class DatabaseParser {
    private static final Logger LOGGER = LoggerFactory.getLogger(DatabaseParser.class);

    /**
     * Only static methods are offered, so no instance is ever made.
     */
    private DatabaseParser() {
    }

    /**
     * Fills the schema passed in and returns that same object, so callers may ignore the return
     * value.
     */
    public static Schema loadSchemaFromXml(String xmlPath, Schema schema) {
        // This call runs before every getCaseSensitiveName call made while parsing, so the setting
        // made here applies to each name converted below.
        EasyUtil.setInstanceSensitive(schema.getSchemaName());
        // The path is logged with AppEnv.APP_ROOT replaced by AppEnv.HIDE_APP_ROOT, so the real
        // root does not appear in the log.
        LOGGER.info("Start Loading Schema from XML:{}", xmlPath.replace(AppEnv.APP_ROOT, AppEnv.HIDE_APP_ROOT));
        Document document = getDocByFile(xmlPath);
        Element rootElement = document.getRootElement();
        // This root attribute is used only for the debug log in getTableFromTblElement; constraint
        // error messages use schema.getSchemaName() instead.
        String schemaName = rootElement.attributeValue("schemaName");
        //获取Schema的安装属性值
        int schemaInitrans = getInitrans(rootElement.attributeValue("initrans"));
        // 按changeSet分组
        List<Element> changeSetNodeList = rootElement.elements();
        // There are two levels: the root's children are changeSet groups, and each child of a
        // group is one change. Elements placed directly under the root are never sent to a handler
        // themselves.
        for (Element changeSet : changeSetNodeList) {
            for (Element elt : changeSet.elements()) {
                // Every matched branch ends with continue, so only tags that no branch handles
                // reach the error log below.
                if ("createTable".equalsIgnoreCase(elt.getName())) {
                    schema.addTable(getTableFromTblElement(schemaName, elt, schemaInitrans));
                    continue;
                } else if ("addPrimaryKey".equalsIgnoreCase(elt.getName())) {
                    handleAddPriKey(schema, elt);
                    continue;
                } else if ("createIndex".equalsIgnoreCase(elt.getName())) {
                    handleCreateIndex(schema, elt);
                    continue;
                } else if ("addForeignKeyConstraint".equalsIgnoreCase(elt.getName())) {
                    handleAddForeignKey(schema, elt);
                    continue;
                } else if ("addUniqueKey".equalsIgnoreCase(elt.getName())) {
                    handleAddUniqueKey(schema, elt);
                    continue;
                } else if ("addPartition".equalsIgnoreCase(elt.getName())) {
                    // addPartition needs no handling here, because getTableFromTblElement reads it
                    // as a sibling of createTable inside the same changeSet.
                    continue;
                }
                // An unknown tag is only logged, not counted as an error, and parsing goes on.
                LOGGER.error("Unhandled changeset: {}", elt.getName());
            }
        }

        LOGGER.info("Finished loading schema from XML!");
        return schema;
    }
    
    /**
     * Turns an initrans attribute into an int, where 0 means unset to the callers. For example "4"
     * gives 4, null gives 0, and "abc" logs an error and gives 0.
     */
    private static int getInitrans(String initAttr) {
        if (null == initAttr) {
            return 0;
        }
        int reInitrans = 0;
        try {
            reInitrans = Integer.parseInt(initAttr);
        } catch (NumberFormatException e) {
            LOGGER.error("initrans attribute is not a number!");
        }
        return reInitrans;
    }

    /**
     * 读取XML文件，禁用DTD和外部实体解析以防止XXE。
     *
     * @param filePath 传入xml文件的路径
     * @return 解析后的文档
     */
    public static Document getDocByFile(String filePath) {
        Document document = null;
        try {
            SAXReader saxReader = new SAXReader();
            // Turning on disallow-doctype-decl makes any file that has a DOCTYPE fail to read,
            // which ends in the PgException below.
            saxReader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            saxReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            saxReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            document = saxReader.read(new File(filePath));
        } catch (SAXException | DocumentException | PgException e) {
            // SAXException can come from setFeature and DocumentException from read. Both are
            // wrapped in a single PgException that carries the masked path.
            throw new PgException("Failed to Load databaseDictionary definition XML :"
                    + filePath.replace(AppEnv.APP_ROOT, AppEnv.HIDE_APP_ROOT), e);
        }
        return document;
    }

    /**
     * @Description: 从单个Table节点解析表字典
     * @param tblElement 表节点
     * @return Table
     */
    public static Table getTableFromTblElement(final String schemaName, Element tblElement, int schemaInitrans) {
        // tblName is the converted key that the later constraint and index handlers use with
        // schema.getTable; originTblName keeps the name exactly as written in the XML.
        String originTblName = tblElement.attributeValue("tableName");
        String tblName = EasyUtil.getCaseSensitiveName(originTblName, "table_name");
        Table table = new Table(tblName);
        table.setOriginName(originTblName);
        // Only the exact lowercase "public" counts here, and only the exact lowercase "true" for
        // partitioned. Tag dispatch, by contrast, ignores case.
        if ("public".equals(tblElement.attributeValue("scope"))) {
            table.setPublicTbl(true);
        }
        if ("true".equals(tblElement.attributeValue("partitioned"))) {
            table.setPartitioned(true);
            // The partition clause is taken from the first addPartition element in this table's
            // own changeSet. Among its children, the first one whose dbms value equals
            // AppEnv.DB_TYPE, ignoring case, supplies the append value, and the search stops
            // there.
            Element changeSetTag = tblElement.getParent();
            Element addPartitionTag = changeSetTag.element("addPartition");
            if (addPartitionTag != null) {
                for (Element addPartitionChild : addPartitionTag.elements()) {
                    if (AppEnv.DB_TYPE.equalsIgnoreCase(addPartitionChild.attributeValue("dbms"))) {
                        Element appendTag = addPartitionChild.element("append");
                        table.setAppendSqls(appendTag.attributeValue("value"));
                        break;
                    }
                }
            } else {
                LOGGER.error("partitioned=\"true\" but Tag<addPartition> not found when createTable:{}.",
                    tblName);
            }
            // This check also covers an addPartition that is present but has no child matching the
            // current DB_TYPE.
            if (table.getAppendSqls() == null) {
                LOGGER.error("partitioned=\"true\" but Tag<append> not found when createTable:{}.", tblName);
            }
        }
        if (null != tblElement.attributeValue("comment")) {
            table.setComment(tblElement.attributeValue("comment"));
        }
        // Both counters start at 1 and rise together, so each holds the 1-based position of the
        // child element. For example, the third child gets 3 and 3. Every child element is treated
        // as a column, whatever its tag.
        int colId = 1;
        int colVId = 1;
        LOGGER.debug("Parsing table:{}..{}", schemaName, tblName);
        // 循环处理所有的column
        for (Element colElement : tblElement.elements()) {
            table.addColumn(getColumnFromColElement(colElement, tblName, originTblName, colId, colVId));
            colId += 1;
            colVId += 1;
        }
        int tmpTblInitrans = getInitrans(tblElement.attributeValue("initrans"));
        // The table's own non-zero initrans wins; otherwise the schema value is used. For example,
        // a table with no initrans in a schema with 2 gets 2.
        table.setInitrans(tmpTblInitrans != 0 ? tmpTblInitrans : schemaInitrans);
        return table;
    }

    /**
     * nullable starts as false, so a column is NOT NULL unless nullable="true". originName first
     * holds the table's origin name, and a name attribute replaces it.
     */
    public static Column getColumnFromColElement(Element colElement, String tblName, final String originTblName, final int colId,
            final int colVId) {
        Column column = new Column();
        column.setTableName(tblName);
        column.setOriginName(originTblName);
        column.setColId(colId);
        column.setColVId(colVId);
        column.setNullable(false);
        // Attribute order matters: handleType passes column.getName() to the type mapping, so a
        // type attribute placed before name maps with whatever name is set at that moment.
        for (Attribute colAttr : colElement.attributes()) {
            String colName = colAttr.getName();
            String colValue = colAttr.getValue();

            switch (colName) {
                case "name":
                    column.setOriginName(colValue);
                    column.setName(EasyUtil.getCaseSensitiveName(colValue, "column_name"));
                    break;
                case "nullable":
                    column.setNullable("true".equalsIgnoreCase(colValue));
                    break;
                // Only "true", ignoring case, sets these flags; any other value gives false.
                case "autoIncrement":
                    column.setAutoIncrement("true".equalsIgnoreCase(colValue));
                    break;
                case "defaultValue":
                    column.setDefaultValue(colValue);
                    break;
                case "type":
                    handleType(column, colValue);
                    break;
                case "comment":
                    column.setComment(colValue);
                    break;
                case "baseType":
                    column.setBaseType(colValue);
                    break;
                // An unknown attribute is warned about and skipped, so the column is still built.
                default:
                    LOGGER.warn("{} is not the column element", colName);
                    break;
            }
        }
        // The default value is worked out once every attribute has been applied. This happens
        // before handleRealType, so for json columns it is based on the json type, not the base
        // type.
        String realDefaultValue = SqlUtils.handleDefaultValue(column);
        column.setDefaultValue(realDefaultValue);
        //handle real type for json
        handleRealType(column);
        //check
        if (!isColLegal(column)) {
            ErrorCountHandler.addTableErrorNum();
            ErrorCountHandler.exitDBupsWithError();
        }
        return column;
    }

    /**
     * To get the real default value and type to handle json
     *
     * @param column
     */
    private static void handleRealType(Column column) {
        // The base type is cut at "(" only to test it against Const.JSON_BASE_TYPE_LIST. If it
        // matches, the check constraints are built while the column is still json, and then
        // handleType is given the full baseType. For example, "varchar(100)" is tested as
        // "varchar", and if that is listed the column gets a length of 100.
        if ("json".equalsIgnoreCase(column.getType())) {
            String baseType = column.getBaseType();
            baseType = baseType != null && baseType.contains("(") ? baseType.substring(0, baseType.indexOf('(')) : baseType;
            if (column.getBaseType() != null && Const.JSON_BASE_TYPE_LIST.contains(baseType)) {
                column.setCheckContraints(SqlUtils.handleColCheckCons(column));
                handleType(column, column.getBaseType());
            }
        }
    }


    /**
     * @Description: 对column进行校验
     * @param column 待校验的列
     * @return boolean
     */
    private static boolean isColLegal(Column column) {
        // A type left unset, or set to null by DataTypeMapping, fails here and is counted as a
        // table error.
        if (column.getType() == null) {
            LOGGER.error("The abstract data type is illegal or empty.Please set right abstract "
                    + "data type for column {}.{}", column.getTableName(), column.getName());
            return false;
        }
        return true;
    }

    /**
     * @Description: 对类型进行处理，兼容枚举型，普通型和枚举型
     * @param column 列
     * @return void
     */
    private static void handleType(Column column, String colType) {
        // A trailing "[]" marks the column as an array and is removed before parsing. Three forms
        // are accepted: a plain name; name(n), which sets the length; and name(p,s), which sets
        // the length and precision to p and the scale to s. For "decimal(10,2)" the split gives
        // ["decimal","10","2"], so the precision is 10 and the scale 2. "decimal(10, 2)" has a
        // space, matches neither pattern and is reported as unknown. Digits beyond the int range
        // make parseInt throw NumberFormatException.
        String type = colType;
        if (type.endsWith("[]")) {
            column.setArray(true);
            type = SqlUtils.dealColTypeArrayFlag(type, "delete");
        }
        // 处理枚举类型
        if (!type.contains("(") && !type.contains(")")) {
            column.setType(DataTypeMapping.getSpecificDataType(type, AppEnv.DB_TYPE, column.getName()));
            return;
        } else if (type.matches(".+\\([0-9]+\\)")) {
            String rawType = type.substring(0, type.indexOf('('));
            column.setType(DataTypeMapping.getSpecificDataType(rawType, AppEnv.DB_TYPE, column.getName()));
            int length = Integer.parseInt(type.split("[\\(\\)]")[1]);
            column.setLength(length);
        } else if (type.matches(".+\\([0-9]+,[0-9]+\\)")) {
            String rawType = type.substring(0, type.indexOf('('));
            column.setType(DataTypeMapping.getSpecificDataType(rawType, AppEnv.DB_TYPE, column.getName()));
            int precision = Integer.parseInt(type.split("[\\(,\\)]")[1]);
            int scale = Integer.parseInt(type.split("[\\(,\\)]")[2]);
            column.setLength(precision);
            column.setPrecision(precision);
            column.setScale(scale);
        } else {
            LOGGER.error("Unknow datatype '{}' defined in table {}", type, column.getTableName());
            ErrorCountHandler.addTableErrorNum();
            ErrorCountHandler.exitDBupsWithError();
        }
    }

    // 处理<addPrimaryKey>节点
    private static void handleAddPriKey(Schema schema, Element addPriKeyElement) {
        // The constraint name may be absent; the table-existence message then shows "Primary Key"
        // in its place.
        String originConstraintName = addPriKeyElement.attributeValue("constraintName");
        String constraintName = EasyUtil.getCaseSensitiveName(originConstraintName, "constraint_name");
        String originTblName = addPriKeyElement.attributeValue("tableName");
        String tblName = EasyUtil.getCaseSensitiveName(originTblName, "table_name");
        // The names are split on commas and each is trimmed before conversion. For example, "id,
        // name" gives "id" and "name".
        String[] columnNames = addPriKeyElement.attributeValue("columnNames").split(",");
        Table tableToAddPK = schema.getTable(tblName);
        // Constraint may be in the Database which not in XML.
        checkTabExistsInXML(schema, originConstraintName == null ? "Primary Key" : originConstraintName, tblName,
                tableToAddPK);

        List<String> originColList = new ArrayList<>();
        List<String> colList = new ArrayList<>();
        // 处理columns
        for (String columnName : columnNames) {
            String originColumnName = columnName.trim();
            columnName = EasyUtil.getCaseSensitiveName(columnName.trim(), "column_name");
            // The lookup uses the converted name, which must match the name the column got in
            // getColumnFromColElement.
            Column column = tableToAddPK.getColumn(columnName);
            if (null == column) {
                LOGGER.error("PrimaryKey on Column '{}' is illegal. Cause: The Column '{}' is not exist in table '{}'.",
                    columnName, columnName, tblName);
                ErrorCountHandler.addTableErrorNum();
                ErrorCountHandler.exitDBupsWithError();
            }
            column.setPrimaryKey(true);
            checkPKColNullable(tblName, column);
            // A primary key column marked nullable in the XML gets a warning first and is then
            // forced to NOT NULL.
            column.setNullable(false);
            originColList.add(originColumnName);
            colList.add(columnName);
        }
        // create primary key object
        PrimaryKey pkToAdd = new PrimaryKey();
        pkToAdd.setName(constraintName);
        pkToAdd.setOriginName(originConstraintName);
        pkToAdd.setPrimaryKeyColumns(colList);
        pkToAdd.setOriginPrimaryKeyColumns(originColList);
        // The Constraint container is created when a table gets its first constraint, and the PK,
        // FK and UK handlers all share it.
        if (null == tableToAddPK.getConstraints()) {
            tableToAddPK.setConstraints(new Constraint());
        }
        Constraint constraintToOp = tableToAddPK.getConstraints();
        // 判断是否存在主键，抛出异常
        if (null != constraintToOp.getPrimaryKey()) {
            LOGGER.error("Duplicate PrimaryKey on {}_{}", schema.getSchemaName(), tableToAddPK.getName());
            ErrorCountHandler.addTableErrorNum();
            ErrorCountHandler.exitDBupsWithError();
        } else {
            constraintToOp.setPrimaryKey(pkToAdd);
        }
    }

    /** @Description: warns when a primary key column is declared nullable */
    private static void checkPKColNullable(String tblName, Column column) {
        if (column != null && column.isNullable()) {
            LOGGER.warn("The primary column {}.{} nullable has been set true in dict.xml. DBups force set it to false!",
                tblName, column.getName());
        }
    }

    // 处理<createIndex>节点
    private static void handleCreateIndex(Schema schema, Element createIndexElement) {
        // If tableName is missing or empty, the error is logged and counted and the index is
        // dropped. Unlike the other checks, this branch does not call exitDBupsWithError.
        String originTblName = createIndexElement.attributeValue("tableName");
        if (originTblName != null && !"".equals(originTblName)) {
            String tblName = EasyUtil.getCaseSensitiveName(originTblName, "table_name");
            String originIdxName = createIndexElement.attributeValue("indexName");
            String idxName = EasyUtil.getCaseSensitiveName(originIdxName, "index_name");
            Index index = new Index(tblName, idxName);
            index.setOriginTableName(originTblName);
            index.setOriginName(originIdxName);
            index.setUnique("true".equalsIgnoreCase(createIndexElement.attributeValue("unique")));
            index.setClustered("true".equalsIgnoreCase(createIndexElement.attributeValue("clustered")));
            // Only children named column are read, and their order in the document sets the
            // index's column order.
            for (Element elt : createIndexElement.elements("column")) {
                index.addColumn(EasyUtil.getCaseSensitiveName(elt.attributeValue("name"), "column_name"));
                index.addOriginColumn(elt.attributeValue("name"));
            }
            int tmpIndexInitrans = getInitrans(createIndexElement.attributeValue("initrans"));
            // The index initrans is set only when it is non-zero; unlike tables, there is no
            // fallback to the schema value.
            if (tmpIndexInitrans != 0) {
                index.setInitrans(tmpIndexInitrans);
            }
            schema.getTable(tblName).addIndex(index);
        } else {
            LOGGER.error("The attribute '{}' is not exist in Tag '{}' of {}.xml.", "tableName", "<createIndex>",
                schema.getSchemaName());
            ErrorCountHandler.addTableErrorNum();
        }
    }

    // 处理<addForeignKeyConstraint>节点
    private static void handleAddForeignKey(Schema schema, Element addFkElement) {
        String originFkConstraintName = addFkElement.attributeValue("constraintName");
        String fkConstraintName = EasyUtil.getCaseSensitiveName(addFkElement.attributeValue("constraintName"),
            "constraint_name");
        // Base and referenced columns are paired by position, and the loop runs over the base
        // count. For example, "a,b" with "x,y" gives a→x and b→y. The clones keep the trimmed raw
        // names while the original arrays are converted in place.
        String[] baseColumns = addFkElement.attributeValue("baseColumnNames").split(",");
        String[] refColumns = addFkElement.attributeValue("referencedColumnNames").split(",");
        String[] originBaseColumns = baseColumns.clone();
        String[] originRefColumns = refColumns.clone();
        for (int i = 0; i < baseColumns.length; i++) {
            originBaseColumns[i] = baseColumns[i].trim();
            originRefColumns[i] = refColumns[i].trim();
            baseColumns[i] = EasyUtil.getCaseSensitiveName(baseColumns[i].trim(), "column_name");
            refColumns[i] = EasyUtil.getCaseSensitiveName(refColumns[i].trim(), "column_name");
        }

        ForeignKey foreignKey = new ForeignKey();
        foreignKey.setName(fkConstraintName);
        foreignKey.setOriginName(originFkConstraintName);
        String baseTblName = EasyUtil.getCaseSensitiveName(addFkElement.attributeValue("baseTableName"), "table_name");
        foreignKey.setBaseTableName(baseTblName);
        String originBaseTblName = addFkElement.attributeValue("baseTableName");
        foreignKey.setOriginBaseTableName(originBaseTblName);
        String refTblName = EasyUtil.getCaseSensitiveName(addFkElement.attributeValue("referencedTableName"),
            "table_name");
        foreignKey.setRefTableName(refTblName);
        String originRefTblName = addFkElement.attributeValue("referencedTableName");
        foreignKey.setOriginRefTableName(originRefTblName);
        foreignKey.setBaseColumns(Arrays.asList(baseColumns));
        foreignKey.setOriginBaseColumns(Arrays.asList(originBaseColumns));
        foreignKey.setRefColumns(Arrays.asList(refColumns));
        foreignKey.setOriginRefColumns(Arrays.asList(originRefColumns));
        String refact = addFkElement.attributeValue("refact");
        // A missing refact is stored as an empty string rather than null.
        foreignKey.setRefact(refact == null ? "" : refact);
        // Only the base table is looked up; the referenced table is taken by name alone.
        Table table = schema.getTable(baseTblName);
        checkTabExistsInXML(schema, originFkConstraintName, baseTblName, table);
        if (null == table.getConstraints()) {
            table.setConstraints(new Constraint());
        }
        table.getConstraints().addForeignKey(foreignKey);
    }

    private static void handleAddUniqueKey(Schema schema, Element addUniqueKeyElement) {
        String originConstraintName = addUniqueKeyElement.attributeValue("constraintName");
        String constraintName = EasyUtil.getCaseSensitiveName(addUniqueKeyElement.attributeValue("constraintName"),
            "constraint_name");
        // The columns are split and trimmed the same way as for primary keys, with the trimmed raw
        // names kept as origin columns.
        String[] columnNames = addUniqueKeyElement.attributeValue("columnNames").split(",");
        String[] originColumnNames = new String[columnNames.length];
        for (int i = 0; i < columnNames.length; i++) {
            originColumnNames[i] = columnNames[i].trim();
            columnNames[i] = EasyUtil.getCaseSensitiveName(columnNames[i].trim(), "column_name");
        }

        UniqueKey uniqueKey = new UniqueKey();
        uniqueKey.setName(constraintName);
        uniqueKey.setOriginName(originConstraintName);
        uniqueKey.setColumns(Arrays.asList(columnNames));
        uniqueKey.setOriginColumns(Arrays.asList(originColumnNames));
        String tableName = EasyUtil.getCaseSensitiveName(addUniqueKeyElement.attributeValue("tableName"), "table_name");
        Table table = schema.getTable(tableName);
        if (null == table.getConstraints()) {
            table.setConstraints(new Constraint());
        }
        table.getConstraints().addUniqueKey(uniqueKey);
    }

    // 判断是否存在要操作的表
    private static void checkTabExistsInXML(Schema schema, String originConstraintName, String tblName,
                                            Table tableToAddPK) {
        // Shared by the primary key and foreign key handlers. It logs the table, schema and
        // constraint name to point at the bad entry, then counts a table error.
        if (tableToAddPK == null) {
            LOGGER.error("Table {} is not exists in {}.Please check {} config in {}.xml.", tblName,
                schema.getSchemaName(), originConstraintName, schema.getSchemaName());
            ErrorCountHandler.addTableErrorNum();
            ErrorCountHandler.exitDBupsWithError();
        }
    }

}
