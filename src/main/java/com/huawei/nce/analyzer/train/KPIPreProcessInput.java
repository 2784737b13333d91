/*
 * Turns KPI history files that appeared on HDFS since the last run into a Spark RDD of task keys.
 * compute calls getNewTasks, which reads the last checkpoint time from an HDFS status file. It
 * then lists the partition folders modified between that time and now, builds one key per device
 * from the file names inside them, and stores the current time as the next checkpoint.
 * setHadoopConMap and setApplicationName must be called before compute, because getNewTasks reads
 * both fields. A listing failure makes compute return an empty RDD and leaves the checkpoint
 * unchanged.
 */
package com.huawei.nce.analyzer.train;

import com.huawei.sqm.odae.plugin.hdfs.HdfsStatus;
import com.huawei.sqm.odae.plugin.hdfs.HdfsUtils;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.Data;
import lombok.experimental.Accessors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.hadoop.fs.FileStatus;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;
import org.apache.spark.SparkContext;
import org.apache.spark.api.java.JavaSparkContext;
import org.apache.spark.rdd.RDD;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import scala.collection.JavaConverters;
import scala.collection.Seq;
import scala.reflect.ClassTag;

public class KPIPreProcessInput {
    private static final long serialVersionUID = -6011181255149466556L;

    private static final Logger LOGGER = LoggerFactory.getLogger(TaskInput.class);

    private static final String FINISHED_TASK_TIME = "processedTaskLatestTime.json";

    private static final String PREPROCESS_TASK_DATASET_NAME = "unicollector_topic_kpi_historykpifile";

    private static final String PREPROCESS_TASK_PARTITION_POLICY = "time_15m";

    /**
     * File names shorter than this are skipped; longer ones are cut to this many leading
     * characters to form the device part of a key.
     */
    private static final int DEVICE_ID_LENGTH = 17;

    private final transient JavaSparkContext javaSparkContext;

    private final ClassTag<String> classTag;

    private Map<String, String> hadoopConMap;

    private String applicationName;

    private final RDD<String> emptyRDD;

    public KPIPreProcessInput(SparkContext sc, ClassTag<String> classTag) {

        LOGGER.warn("PreProcessTaskInput init");
        this.javaSparkContext = JavaSparkContext.fromSparkContext(sc);
        this.classTag = classTag;
        // A single empty RDD is built once and returned whenever there are no tasks or the HDFS
        // read fails.
        this.emptyRDD = sc.emptyRDD(classTag);
    }

    public RDD<String> compute() {
        try {
            Set<String> newTasks = getNewTasks();

            LOGGER.warn("newTasks: {}", newTasks);

            if (CollectionUtils.isEmpty(newTasks)) {
                return emptyRDD;
            }

            // parallelize takes a Scala Seq, so the Java set is converted first.
            Seq<String> seq = JavaConverters.asScalaIteratorConverter(newTasks.iterator()).asScala().toSeq();

            // One slice per task puts each key in its own partition; for example, 3 keys give 3
            // partitions of one key each.
            return javaSparkContext.sc().parallelize(seq, newTasks.size(), classTag);
        } catch (IOException e) {
            LOGGER.error("getNewTasks error", e);
            return emptyRDD;
        }
    }

    private Set<String> getNewTasks() throws IOException {
        HdfsStatus hdfsStatus = HdfsStatus.getInstance(applicationName, hadoopConMap);

        long computeStartTime;
        Optional<ProcessedTaskLatestTime> processedTaskLatestTimeOptional =
                hdfsStatus.readStatusFromHdfs(FINISHED_TASK_TIME, ProcessedTaskLatestTime.class);

        // With no stored status the window starts at 0, so the first run takes every folder
        // modified up to now.
        computeStartTime = processedTaskLatestTimeOptional.map(ProcessedTaskLatestTime::getTime).orElse(0L);

        String taskFolder = String.format(Locale.ROOT, "/srv/bigdata/datasets/_DEFAULT/%s/%s",
                PREPROCESS_TASK_DATASET_NAME, PREPROCESS_TASK_PARTITION_POLICY);

        FileSystem fs = FileSystem.get(HdfsUtils.getConf(hadoopConMap));

        long currentTime = System.currentTimeMillis();

        // The new checkpoint is written only after listing, so a listing that throws leaves it
        // unchanged and the window is read again on the next run.
        Set<String> tasks = listTasks(taskFolder, fs, currentTime, computeStartTime);
        hdfsStatus.writeStatusToHdfs(FINISHED_TASK_TIME, new ProcessedTaskLatestTime().setTime(currentTime));
        return tasks;
    }

    /**
     * Only top-level entries are filtered by modification time, with both bounds inclusive; the
     * files inside a matching folder are then kept whatever their own times.
     */
    private Set<String> listTasks(String taskFolder, FileSystem fs, long maxTime, long minTime) throws IOException {
        try {
            return Arrays.stream(fs.listStatus(new Path(taskFolder)))
                .filter(fileStatus -> fileStatus.getModificationTime() >= minTime)
                .filter(fileStatus -> fileStatus.getModificationTime() <= maxTime)
                .flatMap(file -> listFile(fs, file.getPath()))
                .filter(fileStatus -> fileStatus.getPath().getName().contains("datzip")
                        || fileStatus.getPath().getName().contains("dat"))
                .filter(fileStatus -> fileStatus.getPath().getName().length() >= DEVICE_ID_LENGTH)
                .map(fileStatus -> fileStatus.getPath().getName().substring(0, DEVICE_ID_LENGTH) + "_" + minTime
                        + "_" + maxTime)
                .collect(Collectors.toSet());
        } catch (UncheckedIOException e) {
            // The checked IOException is rethrown so the caller's catch in compute handles it.
            throw e.getCause();
        }
    }

    /**
     * A folder that can't be listed is logged and the failure is passed on to listTasks.
     */
    private Stream<FileStatus> listFile(FileSystem fs, Path path) {
        try {
            return Stream.of(fs.listStatus(path));
        } catch (IOException e) {
            LOGGER.error("{}, listStatus error: {}", path.toString(), e);
            throw new UncheckedIOException(e);
        }
    }

    public void setHadoopConMap(Map<String, String> hadoopConMap) {
        this.hadoopConMap = hadoopConMap;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    @Data
    @Accessors(chain = true)
    private static class ProcessedTaskLatestTime {

        /**
         * The checkpoint in epoch milliseconds, stored in the JSON status file; chained accessors
         * let setTime return the object for inline use.
         */
        private long time;
    }
}
