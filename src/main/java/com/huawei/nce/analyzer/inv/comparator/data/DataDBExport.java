/*
 * Exports the live rows (status=0) of one resource or relation table to CSV files for comparison.
 * A static factory fixes the type, table name and CSV headers. exportResDataToCsvFile maps headers
 * to column names, builds a select in header order, wipes and recreates the per-table output
 * directory, then streams the result set through a BatchCsvWriter and returns the files it
 * produced. Query column order and CSV header order must match, since each row value is paired
 * with a header by position.
 */
package com.huawei.nce.analyzer.inv.comparator.data;

import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.inv.db.AnlyInvDao;
import com.huawei.nce.analyzer.inv.util.InvCxtAware;
import com.huawei.nce.analyzer.inv.util.ModelMgrUtil;
import com.huawei.nce.anly.comparator.cbb.common.BatchCsvWriter;
import com.huawei.nce.anly.comparator.cbb.common.CompException;
import com.huawei.nce.anly.comparator.cbb.common.CompFileUtil;
import com.huawei.nce.anly.inv.cbb.InvModelSource;
import com.huawei.nce.anly.inv.cbb.InvResType;
import com.huawei.nce.anly.inv.cbb.model.ResDataType;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.collections4.BidiMap;
import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 资源和关系比对。在比对资源比对生成的临时文件夹中，将资源和关系分别写入多个 csv文件中
 */
public final class DataDBExport {

    private static final Logger LOGGER = OssLogFactory.getLogger(DataDBExport.class);
    /**
     * Output root under the application temp directory; each table gets its own subdirectory named
     * after tblName.
     */
    private static final String OUTPUT_PATH = DefaultEnvUtil.getAppTmpDir() + "/resource/comparation/";
    /**
     * Fetch size hint passed to the JDBC driver so rows come from the database 1000 at a time
     * instead of all at once.
     */
    private static final int EXPORT_BATCH_READ_DB_BUFFER = 1000;

    private final InvResType resType;
    private final String tblName;
    private final String[] headers;
    private final boolean isResource;

    /**
     * 构造函数.
     *
     * @param resType 资源类型
     * @param headers csv文件中的头
     */
    private DataDBExport(InvResType resType, String[] headers, boolean isResource) {
        this.resType = resType;
        // The table name depends on both the type and the resource/relation flag, so a resource
        // and a relation of the same type read different tables and write to different
        // directories.
        this.tblName = ModelMgrUtil.INSTANCE.buildTableName(resType, isResource);
        // The array is copied so later changes to the caller's array cannot shift the headers used
        // for column order and type lookup.
        this.headers = headers.clone();
        this.isResource = isResource;
    }

    /**
     * 生成关系数据库导出工具.
     *
     * @param resType resource type
     * @param headers csv headers
     * @return 数据库导出工具对象
     */
    public static DataDBExport buildRel(InvResType resType, String[] headers) {
        return new DataDBExport(resType, headers, false);
    }

    /**
     * 生成资源数据库导出工具.
     *
     * @param resType resource type
     * @param headers csv headers
     * @return 数据库导出工具对象
     */
    public static DataDBExport buildRes(InvResType resType, String[] headers) {
        return new DataDBExport(resType, headers, true);
    }

    /**
     * 将数据库查询的数据写入csv文件.
     *
     * @return 写好的csv文件
     * @throws CompException 导出失败
     */
    public List<File> exportResDataToCsvFile() throws CompException {
        List<String> properties = new ArrayList<>(headers.length);
        if (isResource) {
            BidiMap<String, String> proName2TblName = ModelMgrUtil.INSTANCE.getPropertyNameToIDMap(resType);
            // 因为csv中是属性名，所以这里要转成数据库的列名
            Arrays.asList(headers).forEach(csvHeaderName -> {
                String colName = proName2TblName.get(csvHeaderName);
                // A header with no entry in the map is used unchanged as the column name, so the
                // list keeps one entry per header in the same order.
                properties.add(colName == null ? csvHeaderName : colName);
            });
        } else {
            // Relation headers are used as column names without any mapping.
            properties.addAll(Arrays.asList(headers));
        }
        return exportDataToCsvFile(properties);
    }

    // 生成导出目录的时候，需要把已经存在的东西全部删除，否则结果会影响
    private File createExportDir() throws CompException {
        File resDir = new File(OUTPUT_PATH + File.separator + tblName);
        try {
            // FileUtils.deleteDirectory does nothing when the directory is absent, so the first
            // export for a table passes straight through; a failed delete stops the export instead
            // of mixing old files with new ones.
            FileUtils.deleteDirectory(resDir);
        } catch (IOException ioe) {
            LOGGER.error("delete old resource file failed, path name is {}, exception", resDir.getPath());
            throw new CompException("delete old resource file failed, path name is " + resDir.getName());
        }

        CompFileUtil.createDir(resDir.getPath());
        return resDir;
    }

    private List<File> exportDataToCsvFile(List<String> properties) throws CompException {
        // The connection stays open only inside this block, so exportCSV must read the whole
        // result set before returning.
        try (Connection conn = InvCxtAware.getBean(AnlyInvDao.class).getConnection()) {
            String sqlStr = generateSql(properties);
            return exportCSV(conn, sqlStr);
        } catch (SQLException sqlE) {
            LOGGER.error("database operator failed.", sqlE.getMessage());
            throw new CompException("database operator failed," + sqlE.getMessage());
        }
    }

    private String generateSql(List<String> properties) {
        StringBuilder sql = new StringBuilder("select ");
        int index = 0;
        for (String proName : properties) {
            // Example: properties ["name", "id"] give "select NAME,ID from T where status=0"; a
            // comma follows every entry but the last.
            String upperProperty = proName.toUpperCase(Locale.ENGLISH);
            sql.append(upperProperty);
            if (index < properties.size() - 1) {
                sql.append(',');
                index++;
            }
        }
        sql.append(" from ").append(tblName).append(" where status=0");
        // 分析侧模型的资源，过滤掉复制标记为Y的数据
        if (isResource && (resType.getOwner() == InvModelSource.ANLY)) {
            // For an analysis-side resource whose type ID is 12, StringUtils.join builds the
            // column "R12_P1901", and the filter keeps rows where it is not 'Y' or is null; the
            // explicit null test is needed because != is never true for a SQL NULL.
            Integer resTypeID = ModelMgrUtil.INSTANCE.getResTypeID(resType.getResType());
            String copyColumn = StringUtils.join("R", resTypeID, "_P1901");
            sql.append(" and (").append(copyColumn).append("!='Y' or (").append(copyColumn).append(" is null))");
        }
        return sql.toString();
    }

    private List<File> exportCSV(Connection conn, final String querySQL) throws CompException {
        final long startTime = System.currentTimeMillis();
        final File resDir = createExportDir();
        Map<String, String> propTypeMap = ModelMgrUtil.INSTANCE.getPropertyNameToTypeMap(resType);
        BatchCsvWriter writer = new BatchCsvWriter(1000000, resDir.getPath(), headers);
        try (PreparedStatement prepareStatement = conn.prepareStatement(querySQL)) {
            prepareStatement.setFetchSize(EXPORT_BATCH_READ_DB_BUFFER);
            try (ResultSet retSet = prepareStatement.executeQuery()) {
                final long returnTime = System.currentTimeMillis();
                ResultSetMetaData rmd = retSet.getMetaData();
                if (rmd.getColumnCount() > 0) {
                    int count = 0;
                    while (retSet.next()) {
                        count++;
                        final String[] values = new String[rmd.getColumnCount()];
                        for (int i = 0; i < rmd.getColumnCount(); i++) {
                            // Column i+1 lines up with headers[i] because generateSql selected one
                            // column per header in header order; the type is looked up by header
                            // (property) name, not by column name.
                            values[i] = getResultSetColValue(retSet, i + 1, propTypeMap.get(headers[i]));
                        }
                        writer.writeRecord(values);
                    }
                    // timeCost covers statement execution up to the first result; finshTime covers
                    // reading and writing every row.
                    final long timeCost = returnTime - startTime;
                    LOGGER.info("query time cost: {} ms, for sql:{} ", timeCost, querySQL);
                    final long finshTime = System.currentTimeMillis() - returnTime;
                    LOGGER.info("finish reading query  result cost time:{}, return records size:{}", finshTime, count);

                }
            }
        } catch (SQLException e) {
            LOGGER.error("execute SQL failed, sql:{}, exception {}", querySQL, e.getMessage());
            throw new CompException("execute SQL failed " + querySQL);
        } finally {
            // The writer is closed in finally so it is released even when the query fails; the
            // file list is read only after closing.
            CompFileUtil.closeBacthCsvWriter(writer);
        }
        return writer.getResultFileList();
    }

    private String getResultSetColValue(ResultSet retSet, int index, String dataType) throws SQLException {
        // A SQL NULL becomes an empty CSV cell.
        if (retSet.getString(index) == null) {
            return "";
        }

        // Float, double and decimal columns are rewritten through Java's double formatting: "1.50"
        // is written as "1.5" and "3" as "3.0". A null or unrecognised dataType falls through to
        // the raw string.
        if (ResDataType.FLOAT.name().equalsIgnoreCase(dataType)
                || ResDataType.DOUBLE.name().equalsIgnoreCase(dataType)
                || ResDataType.DECIMAL.name().equalsIgnoreCase(dataType)) {
            return String.valueOf(retSet.getDouble(index));
        }

        return retSet.getString(index);
    }
}
