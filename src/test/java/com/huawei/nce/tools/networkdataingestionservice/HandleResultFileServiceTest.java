/*
 * Calls the service's deletion method directly instead of waiting for its cron, after checking
 * that its @Scheduled cron resolves to 03:00 every day in this environment. The setup is one
 * result file aged 8 days and one fresh file in the download results directory. It also adds two
 * DOWNLOADRESULT rows to ndi_system_task: one created 1 s before the old file's time, and one
 * created now. After the run, the old file and row must be gone and the recent ones kept, and the
 * finally block removes the leftovers. It uses running() because no collection task is started.
 */
package com.huawei.nce.tools.networkdataingestionservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.huawei.nce.tools.networkdataingestionservice.constant.GlobalConstant;
import com.huawei.nce.tools.networkdataingestionservice.task.async.deleteresult.HandleResultFileService;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.springframework.scheduling.annotation.Scheduled;

/**
 * The scheduled deletion of the downloaded collection results (HandleResultFileService, on the
 * cron of the setting job.schedule.deleteResult): a result older than storageDuration days (7) is
 * deleted with the download tasks created up to its time; a newer one stays.
 */
class HandleResultFileServiceTest {
    @Test
    void resultsOlderThanTheStorageDurationAreDeleted() throws Exception {
        IngestionProgram program = IngestionProgram.running();
        HandleResultFileService service = program.context().getBean(HandleResultFileService.class);
        // getMethod finds only public methods. Reading the annotation by reflection and resolving
        // its placeholder through the context's environment checks the configured cron value
        // rather than a literal.
        Scheduled scheduled = HandleResultFileService.class.getMethod("scheduledDeleteResultFile")
            .getAnnotation(Scheduled.class);
        assertNotNull(scheduled);
        assertEquals("0 0 3 * * ?", program.context().getEnvironment().resolvePlaceholders(scheduled.cron()));

        Path results = Paths.get(GlobalConstant.DOWNLOAD_RESULT_PATH);
        Files.createDirectories(results);
        File old = Files.write(results.resolve("old_" + UUID.randomUUID() + ".zip"), new byte[] {1}).toFile();
        // 8 days is one day past the storage duration of 7. setLastModified returns false when the
        // file system refuses the change, so asserting it makes sure the file's age is really set.
        long oldTime = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(8);
        assertTrue(old.setLastModified(oldTime));
        File recent = Files.write(results.resolve("new_" + UUID.randomUUID() + ".zip"), new byte[] {1}).toFile();
        String oldTask = UUID.randomUUID().toString().replace("-", "");
        String recentTask = UUID.randomUUID().toString().replace("-", "");
        String insert = "INSERT INTO ndi_system_task (id, type, param, creator, status, createTime) "
            + "VALUES (?, 'DOWNLOADRESULT', ?, 'admin', 'SUCCESS', ?)";
        // Both id and param take the task id. createTime is 1000 ms before the old file's time, so
        // the row falls within "created up to its time", while the recent row is created now.
        program.jdbc().update(insert, oldTask, oldTask, old.lastModified() - 1000);
        program.jdbc().update(insert, recentTask, recentTask, System.currentTimeMillis());
        try {
            // Runs synchronously on the test thread, so the checks below see its full effect.
            service.scheduledDeleteResultFile();

            assertFalse(old.exists());
            assertTrue(recent.exists());
            String count = "SELECT COUNT(*) FROM ndi_system_task WHERE id = ?";
            assertEquals(0, program.jdbc().queryForObject(count, Integer.class, oldTask));
            assertEquals(1, program.jdbc().queryForObject(count, Integer.class, recentTask));
        } finally {
            // The rows are removed by id whether or not the service deleted them; deleting an
            // absent row changes nothing.
            Files.deleteIfExists(recent.toPath());
            program.jdbc().update("DELETE FROM ndi_system_task WHERE id IN (?, ?)", oldTask, recentTask);
        }
    }
}
