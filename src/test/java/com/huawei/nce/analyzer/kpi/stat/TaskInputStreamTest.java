/*
 * Checks the case where listing a 15-minute period folder below the task dataset fails. compute
 * must then give an empty result and write no processedMaxTime.json, so the period is not recorded
 * as processed. The status folder property is set before any test, and the test looks for the
 * status file on the job file system.
 */
package com.huawei.nce.analyzer.kpi.stat;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.huawei.nce.analyzer.odae.TestPlatform;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

import org.apache.spark.streaming.Time;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import sun.misc.Unsafe;

class TaskInputStreamTest {
    private static final String TASKS = "/srv/bigdata/datasets/_DEFAULT/kpistat_task/15m";

    @BeforeAll
    static void keepStatusOnJobFileSystem() {
        System.setProperty("odae.plugin.status.dir", "/srv/bigdata/status");
    }

    @Test
    void aPeriodFolderThatCannotBeListedIsNotMarkedProcessed() throws Exception {
        // The dataset's 15m folder exists on the job file system, so the period folder's broken
        // mount is what makes the listing fail.
        Files.createDirectories(TestPlatform.hdfsFile(TASKS));
        Map<String, String> hadoopConf = TestPlatform.hadoopConf();
        // The period folder is a mount whose target is gone, so listing it fails.
        hadoopConf.put("fs.viewfs.mounttable.analyzer.link." + TASKS + "/20200526T200000.000Z_20200526T201500.000Z",
            TestPlatform.hdfsRoot().resolve("gone").toUri().toString());
        // The stream is used without a streaming context, which the test class path cannot start.
        Field theUnsafe = Unsafe.class.getDeclaredField("theUnsafe");
        theUnsafe.setAccessible(true);
        TaskInputStream stream = (TaskInputStream) ((Unsafe) theUnsafe.get(null)).allocateInstance(TaskInputStream.class);
        // The setters return the stream, so they chain; 900000 ms is the 15 minutes of the "15m"
        // partition policy.
        stream.setHadoopConf(hadoopConf).setApplicationName("kpistat-input").setTaskDatasetName("kpistat_task")
            .setPartitionPolicy("15m").setPartitionTime(900000L);

        // The status file's path is the status folder followed by the application name given to
        // the stream.
        assertTrue(stream.compute(new Time(System.currentTimeMillis())).isEmpty());
        assertFalse(Files.exists(TestPlatform.hdfsFile("/srv/bigdata/status/kpistat-input/processedMaxTime.json")));
    }
}
