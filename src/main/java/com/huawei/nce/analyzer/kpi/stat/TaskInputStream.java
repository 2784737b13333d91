/*
 * Spark input stream that, on each batch, finds task JSON files in time-partition folders that
 * finished since the last batch and emits them grouped by NE. compute calls getNewTasks, which
 * reads the last processed end time from an HDFS status file and summarizes the end times of
 * folders at least one partition old. It then lists the folders whose end time falls in the new
 * window and writes the new maximum back to the status file. Each NE's sorted path list becomes
 * one JSON string in its own RDD partition, and a batch with nothing new returns an empty RDD. All
 * setters must be called before the first batch.
 */
package com.huawei.nce.analyzer.kpi.stat;

import com.huawei.sqm.odae.plugin.comm.Utils;
import com.huawei.sqm.odae.plugin.hdfs.HdfsStatus;
import com.huawei.sqm.odae.plugin.hdfs.HdfsUtils;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.LongSummaryStatistics;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.hadoop.fs.FileStatus;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;
import org.apache.spark.rdd.RDD;
import org.apache.spark.streaming.StreamingContext;
import org.apache.spark.streaming.Time;
import org.apache.spark.streaming.dstream.InputDStream;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import scala.Option;
import scala.collection.JavaConverters;
import scala.collection.Seq;
import scala.reflect.ClassTag;

/**
 * TaskInputStream.
 */
public class TaskInputStream extends InputDStream<String> {
    private static final long serialVersionUID = 7453435752672284018L;
    private static final Logger LOGGER = LoggerFactory.getLogger(TaskInputStream.class);
    private static final String TASK_FILE_NAME = "processedMaxTime.json";
    /**
     * Matches paths ending in "/<digits>_<digits>_<digits>.json". For example,
     * ".../42_7_1590523860000.json" gives NE 42 from group 1 and end time 1590523860000 from group
     * 3.
     */
    private static final Pattern TASK_FILE_PATTERN = Pattern.compile(".+/(\\d+)_(\\d+)_(\\d+).json");
    private static final int END_TIME_GROUP = 3;
    private static final int NE_ID_GROUP = 1;
    private static final String END_TIME = "endTime";
    private final ClassTag<String> classTag;
    private Map<String, String> hadoopConf;
    private String applicationName;
    private String taskDatasetName;
    private String partitionPolicy;
    private long partitionTime;
    /**
     * Created once and returned for every batch that has no new tasks or fails to list them.
     */
    private final RDD<String> emptyRDD;

    /**
     * constructor.
     *
     * @param ssc      StreamingContext
     * @param classTag ClassTag
     */
    public TaskInputStream(final StreamingContext ssc, final ClassTag<String> classTag) {
        super(ssc, classTag);
        this.classTag = classTag;
        this.emptyRDD = ssc.sparkContext().emptyRDD(classTag);
    }

    @Override
    public void start() {
        LOGGER.warn("TaskInputStream start");
    }

    @Override
    public Option<RDD<String>> compute(final Time validTime) {
        try {
            // new task file paths grouped by neId, each list sorted by end time
            Collection<List<String>> newTasks = getNewTasks();
            if (CollectionUtils.isEmpty(newTasks)) {
                return Option.apply(emptyRDD);
            }

            // Serializing each NE's list to one JSON string keeps that NE's files together in one
            // element, in end-time order.
            List<String> tasksGroupByNeId = newTasks.stream().map(Utils::toJson).collect(Collectors.toList());
            Seq<String> seq = JavaConverters.asScalaIteratorConverter(tasksGroupByNeId.iterator()).asScala().toSeq();
            // The slice count equals the number of groups, so each partition holds exactly one
            // NE's list.
            return Option.apply(this.ssc().sparkContext().parallelize(seq, newTasks.size(), classTag));
        } catch (IOException | UncheckedIOException e) {
            // UncheckedIOException comes from listFile when a single task folder cannot be listed.
            LOGGER.error("getNewTasks error", e);
        }
        // The status file is written only after the task folders are listed, so an IOException
        // leaves processedMaxTime unchanged and the periods are read again in the next batch.
        return Option.apply(this.emptyRDD);
    }

    private Collection<List<String>> getNewTasks() throws IOException {
        HdfsStatus hdfsStatus = HdfsStatus.getInstance(applicationName, hadoopConf);
        // With no status file the processed time is 0, so the first run takes every finished
        // folder.
        long processedMaxTime = hdfsStatus.readStatusFromHdfs(TASK_FILE_NAME, ProcessedMaxTime.class).map(ProcessedMaxTime::getTime).orElse(0L);

        String taskFolder = String.format(Locale.ROOT, "/srv/bigdata/datasets/_DEFAULT/%s/%s", taskDatasetName, partitionPolicy);
        FileSystem fs = FileSystem.get(HdfsUtils.getConf(hadoopConf));
        LongSummaryStatistics timeSummary = getTimeSummary(taskFolder, fs, partitionTime);
        // An empty summary has a max of Long.MIN_VALUE, which is never above processedMaxTime, so
        // an empty or entirely unfinished dataset yields no tasks.
        long maxTime = timeSummary.getMax();
        if (maxTime <= processedMaxTime) {
            LOGGER.warn("no newFiles to process");
            return Collections.emptyList();
        }

        // skip periods already processed, starting from the period after processedMaxTime
        long minTime = timeSummary.getMin();
        // Example with 15m partitions (900000 ms): a processedMaxTime of 1000000 gives a minTime
        // of 1900000, the end of the next period. If the oldest existing folder already ends after
        // processedMaxTime, the scan starts at that folder instead.
        if (minTime > processedMaxTime) {
            LOGGER.warn("process too slow,processedMaxTime:{},exist minTime:{}", processedMaxTime, minTime);
        } else {
            minTime = processedMaxTime + partitionTime;
        }

        Collection<List<String>> tasks = listTasks(taskFolder, fs, maxTime, minTime);
        // The status is written before the returned RDD is processed, so these periods are not
        // offered again in a later batch.
        hdfsStatus.writeStatusToHdfs(TASK_FILE_NAME, new ProcessedMaxTime().setTime(maxTime));
        return tasks;
    }

    private Collection<List<String>> listTasks(String taskFolder, FileSystem fs, long maxTime, long minTime) throws IOException {
        // Both ends of the window are inclusive. No age check is needed here because any folder
        // ending at or before maxTime is at least as old as the folder that gave maxTime. Sorting
        // happens before groupingBy, which keeps encounter order inside each list, so every NE's
        // paths stay ordered by end time.
        return Arrays.stream(fs.listStatus(new Path(taskFolder)))
                .filter(file -> {
                    long endTime = StatUtils.getTime(file.getPath().getName(), END_TIME);
                    return (endTime >= minTime && endTime <= maxTime);

                })
                .flatMap(file -> this.listFile(fs, file.getPath()))
                .filter(fileStatus -> fileStatus.getPath().getName().endsWith(".json"))
                .map(fileStatus -> fileStatus.getPath().toString())
                .sorted(Comparator.comparingLong(TaskInputStream::getEndTime))
                .collect(Collectors.groupingBy(TaskInputStream::getNeId)).values();

    }

    private static String getNeId(String path) {
        Matcher matcher = TASK_FILE_PATTERN.matcher(path);
        if (matcher.matches()) {
            return matcher.group(NE_ID_GROUP);
        }
        // A path that does not match forms its own group, keyed by the full path.
        return path;
    }

    private static long getEndTime(String path) {
        Matcher matcher = TASK_FILE_PATTERN.matcher(path);
        if (matcher.matches()) {
            return Long.parseLong(matcher.group(END_TIME_GROUP));
        }
        // A path that does not match sorts as end time 0, ahead of the matching files of its
        // group.
        return 0L;
    }

    private Stream<FileStatus> listFile(FileSystem fs, Path path) {
        try {
            return Stream.of(fs.listStatus(path));
        } catch (IOException e) {
            // A folder that cannot be listed fails the whole batch, so its tasks are not skipped.
            LOGGER.error("path = {} and listStatus error {}", path.toString(), e);
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Only folders whose end time is more than one partition before now are counted, so a period
     * that may still be written is skipped. For example, with 15m partitions at 12:00, a folder
     * ending at 11:50 is excluded because 11:45 is not after it, and one ending at 11:40 is
     * included.
     */
    private static LongSummaryStatistics getTimeSummary(String folder, FileSystem fs, long partitionTime) throws IOException {
        FileStatus[] flies = fs.listStatus(new Path(folder));
        return ArrayUtils.isEmpty(flies) ? new LongSummaryStatistics()
                : Arrays.stream(flies)
                .mapToLong(file -> StatUtils.getTime(file.getPath().getName(), END_TIME))
                .filter(maxTime -> System.currentTimeMillis() - partitionTime > maxTime)
                .summaryStatistics();
    }

    @Override
    public void stop() {
        LOGGER.warn("TaskInputStream stop");
    }

    /**
     * set hadoopConf.
     *
     * @param hadoopConf hadoop conf
     * @return TaskInputStream
     */
    public TaskInputStream setHadoopConf(Map<String, String> hadoopConf) {
        this.hadoopConf = hadoopConf;
        return this;
    }

    /**
     * set application.
     *
     * @param applicationName application name
     * @return TaskInputStream
     */
    public TaskInputStream setApplicationName(String applicationName) {
        this.applicationName = applicationName;
        return this;
    }

    /**
     * set task dataset name.
     *
     * @param taskDatasetName task dataset name
     * @return TaskInputStream
     */
    public TaskInputStream setTaskDatasetName(String taskDatasetName) {
        this.taskDatasetName = taskDatasetName;
        return this;
    }

    /**
     * set partition policy.
     * 15m 60m ...
     *
     * @param partitionPolicy partition policy
     * @return TaskInputStream
     */
    public TaskInputStream setPartitionPolicy(String partitionPolicy) {
        this.partitionPolicy = partitionPolicy;
        return this;
    }

    /**
     * setPartitionTime.
     *
     * @param partitionTime partition ms time
     * @return TaskInputStream
     */
    public TaskInputStream setPartitionTime(long partitionTime) {
        this.partitionTime = partitionTime;
        return this;
    }

    @lombok.Data
    @lombok.NoArgsConstructor
    @lombok.ToString
    @lombok.experimental.Accessors(chain = true)
    private static class ProcessedMaxTime {
        /**
         * Epoch milliseconds end time of the newest folder already handed out, stored in
         * processedMaxTime.json.
         */
        private long time;
    }
}
