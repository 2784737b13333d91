/*
 * Handles each inventory schema in turn: it deletes the old CSV, exports the matching table's
 * status-0 rows through DataDBExport, and uploads the resulting file with BatchUploader. The SQL
 * is built here from the last part of the schema name and the schema's column list. A failure on
 * one schema is logged, and the loop moves on to the next.
 */
package com.huawei.nce.analyzer.inventory.sync.consume;

import com.huawei.nce.analyzer.inventory.query.dao.InvQueryDao;
import com.huawei.nce.analyzer.inventory.sync.model.DataSetSchema;
import com.huawei.nce.analyzer.inventory.sync.output.CSVDataSet;
import com.huawei.nce.analyzer.inventory.sync.output.CSVExporter;
import com.huawei.nce.analyzer.odae.upload.BatchUploader;
import com.huawei.nce.analyzer.util.AnlyCollectionUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.io.File;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class FullSyncDataWork {
    private static final Logger LOGGER = LoggerFactory.getLogger(FullSyncDataWork.class);

    @Autowired
    private InvQueryDao invQuery;

    @Autowired
    private DataDBExport dataDBExport;

    /**
     * Null or empty lists return before anything is logged or exported.
     */
    void fullSyncData(List<DataSetSchema> dataSetSchemas) {
        if (AnlyCollectionUtils.isEmpty(dataSetSchemas)) {
            return;
        }
        LOGGER.warn("begin to fullSyncDataTask:");

        send2Hdfs(dataSetSchemas);
        LOGGER.info("full syc upload end!");
    }

    /**
     * Export each schema to a CSV file and upload it to HDFS
     *
     * @param dataSetSchemas schemas to export
     */
    public void send2Hdfs(List<DataSetSchema> dataSetSchemas) {
        for (DataSetSchema dataSetSchema : dataSetSchemas) {
            if (dataSetSchema == null) {
                continue;
            }
            try {
                String schemaName = dataSetSchema.getName();
                // The text after the last underscore names the table: "A_B_NE" gives "NE" and
                // table tbl_domain_inv_NE; a name without underscores is used whole.
                String[] array = schemaName.split("_");
                String resourceName = array[array.length - 1];
                List<String> columns = dataSetSchema.getColumns();

                // delete old file
                CSVExporter.deleteCSV(schemaName);

                // write to CSV
                CSVDataSet file = dataDBExport.exportDataToCsvFile(schemaName, invQuery.getConnection(), generateSql(
                    resourceName, columns));
                LOGGER.info("write to vsv success:{}", schemaName);

                // upload CSV
                if (StringUtils.isEmpty(file.getFilePath()) || !new File(file.getFilePath()).exists()) {
                    continue;
                }
                LOGGER.warn("upload file [{}] start,update time:[{}]", file.getDatasetName(), file.getUpdateTime());
                BatchUploader.upload(file.getDatasetName(), file.getFilePath());
            } catch (Exception e) {
                // The per-schema catch keeps one failing schema from stopping the rest.
                LOGGER.warn("upload file [{}] error.", dataSetSchema.getName(), e);
            }
        }
    }

    /**
     * Generate the select statement for a resource, with the columns in list order
     *
     * @param resName resource name
     * @param properties property list to be queried
     * @return sql statement
     */
    private String generateSql(String resName, List<String> properties) {
        // Example: resName "NE" with columns [id, name] gives "select ID,NAME from
        // tbl_domain_inv_NE where status=0"; a comma follows every column but the last.
        StringBuilder sql = new StringBuilder("select ");
        int index = 0;
        for (String proName : properties) {
            // The English locale makes the upper-casing independent of the server's default
            // locale.
            String upperProperty = proName.toUpperCase(Locale.ENGLISH);
            sql.append(upperProperty);
            if (index < properties.size() - 1) {
                sql.append(',');
                index++;
            }
        }
        sql.append(" from tbl_domain_inv_").append(resName).append(" where status=0");
        return sql.toString();
    }
}
