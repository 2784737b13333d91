/*
 * Runs a caller-supplied SQL query on a given connection and streams every result row into a UTF-8
 * CSV file created for the schema. It returns a CSVDataSet that names the file. The statement, the
 * CSV printer and the output stream are opened in one try-with-resources block, so they are
 * closed, and the printer flushed, on both success and failure. SQL and I/O errors are logged and
 * swallowed, so callers must check the returned path rather than expect an exception.
 */
package com.huawei.nce.analyzer.inventory.sync.consume;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.inventory.sync.output.CSVDataSet;
import com.huawei.nce.analyzer.inventory.sync.output.CSVExporter;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVPrinter;
import org.springframework.stereotype.Component;

/**
 * Database export, export to CSV file
 */
@Component
public class DataDBExport {
    /**
     * Default CSV quoting, but with a bare newline between records instead of the default carriage
     * return plus newline.
     */
    public static final CSVFormat CSV_FORMAT = CSVFormat.DEFAULT.withRecordSeparator('\n');

    private static final Logger LOGGER = OssLogFactory.getLogger(DataDBExport.class);

    /**
     * Serves both as the JDBC fetch-size hint and as the row interval between explicit flushes of
     * the CSV printer.
     */
    private static final int EXPORT_BATCH_READ_DB_BUFFER = 3000;

    /**
     * Read timeout period
     */
    private static final int QUERY_TIME_OUT = 5 * 60 * 60;  // s


    /**
     * Export the key data from the resource management database to CSV
     *
     * @param schemaName schemaName
     * @param connection database connection
     * @param sql sql
     * @return CSVDataSet
     */
    public CSVDataSet exportDataToCsvFile(String schemaName, Connection connection, String sql) {
        long startTime = System.currentTimeMillis();
        File file = CSVExporter.createCSV(schemaName);
        CSVDataSet dataSet = new CSVDataSet();
        // On failure the setters at the end of this block are never reached, so the returned set
        // carries none of the name, path or time set on success.
        try (
            OutputStream out = Files.newOutputStream(Paths.get(file.getCanonicalPath()));
            CSVPrinter csvPrinter = new CSVPrinter(new OutputStreamWriter(out, StandardCharsets.UTF_8), CSV_FORMAT);
            PreparedStatement prepareStatement = connection.prepareStatement(sql);
        ) {
            // 5 * 60 * 60 = 18000 seconds, so a query may run up to five hours before the driver
            // cancels it.
            prepareStatement.setQueryTimeout(QUERY_TIME_OUT);
            prepareStatement.setFetchSize(EXPORT_BATCH_READ_DB_BUFFER);
            try (
                ResultSet retSet = prepareStatement.executeQuery();
            ) {
                long returnTime = System.currentTimeMillis();
                ResultSetMetaData rmd = retSet.getMetaData();

                // With zero columns no rows are read and the timing lines are skipped, but the
                // empty file is still reported as written below.
                if (rmd.getColumnCount() > 0) {
                    int count = 0;
                    while (retSet.next()) {
                        // Flushes before rows 1, 3001, 6001 and so on: at count 0 nothing is
                        // buffered yet, and at count 3000 the first 3000 rows are pushed to the
                        // file.
                        if (count % EXPORT_BATCH_READ_DB_BUFFER == 0) {
                            csvPrinter.flush();
                        }
                        ++count;
                        // JDBC columns are 1-based, hence i + 1; every value is written in its
                        // string form.
                        for (int i = 0; i < rmd.getColumnCount(); ++i) {
                            csvPrinter.print(retSet.getString(i + 1));
                        }
                        csvPrinter.println();
                    }
                    long timeCost = returnTime - startTime;
                    LOGGER.info("query time cost: {} ms, for schemaName:{} ", timeCost, schemaName);
                    long finshTime = System.currentTimeMillis() - returnTime;
                    LOGGER.info("finish reading query result cost time:{}, return records size:{}", finshTime, count);
                }
            }
            LOGGER.info("write to vsv success:{}", schemaName);
            dataSet.setDatasetName(schemaName);
            dataSet.setFilePath(file.getCanonicalPath());
            // -1 marks the update time as not set by this export.
            dataSet.setUpdateTime(-1L);
        } catch (SQLException | IOException e) {
            LOGGER.error("exportCSV, sql:{}, exception {}", sql, e);
        }
        return dataSet;
    }
}
