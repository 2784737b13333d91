/*
 * Uploads a one-line CSV from a temporary folder into a dataset and compares the stored copy byte
 * for byte; a path to a file that does not exist gives -1 instead.
 */
package com.huawei.nce.analyzer.odae.upload;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.huawei.cloudsop.odaehelper.api.conn.file.LocalFileDatasetConn;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BatchUploaderTest {
    @TempDir
    Path dir;

    @Test
    void uploadsFileIntoDataset() throws IOException {
        Path file = dir.resolve("inv_ne_1.csv");
        Files.write(file, "ne1,router\n".getBytes(StandardCharsets.UTF_8));

        // 0 is the success code.
        assertEquals(0, BatchUploader.upload("batch_upload_test", file.toString()));

        // The copy is stored below the local dataset root, in a folder named after the dataset,
        // under the file's own name.
        Path stored = LocalFileDatasetConn.root().resolve("batch_upload_test").resolve("inv_ne_1.csv");
        assertArrayEquals(Files.readAllBytes(file), Files.readAllBytes(stored));
    }

    @Test
    void missingFileReportsConnectionError() {
        // The file is never created, so the upload must report -1 rather than throw.
        assertEquals(-1, BatchUploader.upload("batch_upload_test", dir.resolve("absent.csv").toString()));
    }
}
