/*
 * Writes the given flow ids to a temporary CSV, one id per record, uploads the file under the
 * schema TINYF_INV_IFIT_RES_TRIGGER_BY_ESQM, and reports whether the uploader returned 0. The file
 * is created and deleted by schema name alone. The static lock keeps concurrent calls from
 * interleaving between that create and that delete.
 */
package com.huawei.cloudsop.anlymodelservice.util;

import com.huawei.nce.analyzer.inventory.sync.consume.DataDBExport;
import com.huawei.nce.analyzer.inventory.sync.output.CSVExporter;
import com.huawei.nce.analyzer.odae.upload.BatchUploader;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.apache.commons.csv.CSVPrinter;

public final class SyncFlowTriggerInfoUtil {
    private static final String SCHEMA_NAME = "TINYF_INV_IFIT_RES_TRIGGER_BY_ESQM";
    private static final Logger LOGGER = LoggerFactory.getLogger(SyncFlowTriggerInfoUtil.class);
    private static final Object LOCK = new Object();
    private static final int HDFS_SUCCESS = 0;

    private SyncFlowTriggerInfoUtil() {
    }

    public static boolean pushCsvToDataset(List<String> flowIds) {
        synchronized (LOCK) {
            boolean isSuccess = false;
            File file = CSVExporter.createCSV(SCHEMA_NAME);
            try (OutputStream out = Files.newOutputStream(Paths.get(file.getCanonicalPath()));
                 final CSVPrinter csvPrinter = new CSVPrinter(new OutputStreamWriter(out, StandardCharsets.UTF_8),
                         DataDBExport.CSV_FORMAT)) {
                for (String id : flowIds) {
                    csvPrinter.print(id);
                    csvPrinter.println();
                }
                // Flushes before uploading because the writer is still open at this point; without
                // the flush, buffered ids might not have reached the file the uploader reads.
                csvPrinter.flush();
                isSuccess = BatchUploader.upload(SCHEMA_NAME, file.getCanonicalPath()) == HDFS_SUCCESS;
            } catch (IOException e) {
                LOGGER.error(" write TINYF_INV_IFIT_RES_TRIGGER_BY_ESQM error");
            } finally {
                // Runs after success, IOException or any other exception, so deletion is requested
                // in every case; an empty id list still uploads an empty file.
                CSVExporter.deleteCSV(SCHEMA_NAME);
            }
            return isSuccess;
        }
    }
}
