/*
 * Turns time-partitioned folders under an HDFS dataset path into a Spark RDD of
 * per-network-element task file lists, taking only folders newer than the last recorded end time.
 * compute calls getNewTasks. That method reads the stored processed max time through HdfsStatus
 * and uses getTimeSummary to find the range of folders old enough to read. It then lists their
 * .json files with listTasks and records the new max time. hadoopConMap, applicationName,
 * taskDatasetName, partitionPolicy and partitionTime are all read by getNewTasks, so their setters
 * must run before compute.
 */
package com.huawei.nce.analyzer.train;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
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

import lombok.Data;
import lombok.experimental.Accessors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.hadoop.fs.FileStatus;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;
import org.apache.spark.SparkContext;
import org.apache.spark.api.java.JavaSparkContext;
import org.apache.spark.rdd.RDD;

import scala.collection.JavaConverters;
import scala.collection.Seq;
import scala.reflect.ClassTag;

/**
 * 从HDFS任务目录中读取新增的task文件，按网元分组生成任务输入
 */
public class TaskInput {
  private static final long serialVersionUID = -6011181255149466556L;
  private static final OssLog LOGGER = OssLogFactory.getLogger(TaskInput.class);

  private static final String TASK_FILE_NAME = "processedMaxTime.json";
  /**
   * 正则：.+/(\d+)_(\d+)_(\d+).json
   */
  private static final Pattern TASK_FILE_PATTERN = Pattern.compile(".+/(\\d+)_(\\d+)_(\\d+).json");
  /**
   * endTime位于正则的第3组
   */
  private static final int END_TIME_GROUP = 3;
  /**
   * NeId位于正则的第1组
   */
  private static final int NE_ID_GROUP = 1;
  /**
   * endTime标志
   */
  private static final String END_TIME = "endTime";

  /**
   * spark上下文
   */
  private transient JavaSparkContext javaSparkContext;
  private ClassTag<String> classTag;
  /**
   * Hadoop conf配置
   */
  private Map<String, String> hadoopConMap;
  /**
   * application name
   */
  private String applicationName;
  /**
   * 任务数据集名称
   */
  private String taskDatasetName;
  /**
   * 分区策略
   */
  private String partitionPolicy;
  /**
   * 分区时间
   */
  private long partitionTime;
  /**
   * Built once in the constructor and returned whenever there is nothing new or an IOException
   * ends the run.
   */
  private final RDD<String> emptyRDD;

  public TaskInput(SparkContext sc, ClassTag<String> classTag) {
    LOGGER.warn("taskInput init");
    this.javaSparkContext = JavaSparkContext.fromSparkContext(sc);
    this.classTag = classTag;
    this.emptyRDD = sc.emptyRDD(classTag);
  }

  /**
   * @return 按网元分组的任务RDD
   */
  public RDD<String> compute() {
    LOGGER.warn("Starting compute tasks");
    try {
      Collection<List<String>> newTasks = getNewTasks();
      if (CollectionUtils.isEmpty(newTasks)) {
        return emptyRDD;
      }
      // Each network element's ordered path list becomes one JSON string. parallelize asks for one
      // slice per group, so three network elements give three slices.
      List<String> jsonTasks = newTasks.stream()
          .map(Utils::toJson)
          .collect(Collectors.toList());
      Seq<String> seq = JavaConverters.asScalaIteratorConverter(jsonTasks.iterator()).asScala().toSeq();
      return javaSparkContext.sc().parallelize(seq, newTasks.size(), classTag);
    } catch (IOException e) {
      LOGGER.error("getNewTasks error", e);
    }
    // Reached only after getNewTasks throws an IOException; the caller sees an empty RDD and the
    // error exists only in the log.
    return emptyRDD;
  }


  private Collection<List<String>> getNewTasks() throws IOException {
    HdfsStatus hdfsStatus = HdfsStatus.getInstance(applicationName, hadoopConMap);
    // With no status file yet, the processed time counts as 0.
    long processedMaxTime = hdfsStatus.readStatusFromHdfs(TASK_FILE_NAME, ProcessedMaxTime.class)
        .map(ProcessedMaxTime::getTime)
        .orElse(0L);
    final String taskFolder = String.format(Locale.ROOT, "/srv/bigdata/datasets/_DEFAULT/%s/%s",
        taskDatasetName, partitionPolicy);
    final FileSystem fs = FileSystem.get(HdfsUtils.getConf(hadoopConMap));
    LongSummaryStatistics timeSummary = getTimeSummary(taskFolder, fs, partitionTime);
    // With no folders, or none old enough, the summary is empty and getMax returns Long.MIN_VALUE.
    // That is never above processedMaxTime, so no tasks are returned.
    long maxTime = timeSummary.getMax();
    if (maxTime <= processedMaxTime) {
      LOGGER.warn("no newFiles to process");
      return Collections.emptyList();
    }
    long minTime = timeSummary.getMin();
    // Example with partitionTime 300, processed 1000 and folder end times 700, 1000, 1300 and
    // 1600: min 700 is not above 1000, so minTime becomes 1300 and the folders 1300 and 1600 are
    // read. If every folder ends after 1000, reading starts at the oldest one instead.
    if (minTime > processedMaxTime) {
      LOGGER.warn("process too slow,processedMaxTime:{},exist minTime:{}", processedMaxTime, minTime);
    } else {
      minTime = processedMaxTime + partitionTime;
    }
    // The status is written only after the files are listed, so a failure in listTasks leaves
    // maxTime unrecorded and the window is read again on the next run.
    Collection<List<String>> tasks = listTasks(taskFolder, fs, maxTime, minTime);
    // The chained setter lets the status object be built inline with maxTime.
    hdfsStatus.writeStatusToHdfs(TASK_FILE_NAME, new ProcessedMaxTime().setTime(maxTime));
    return tasks;
  }

  private Collection<List<String>> listTasks(String taskFolder, FileSystem fs, long maxTime, long minTime)
      throws IOException {

    try {
      // Keeps top-level folders whose endTime lies in [minTime, maxTime], both ends inclusive,
      // then lists each folder's children.
      return Arrays.stream(fs.listStatus(new Path(taskFolder)))
        .filter(file -> {
          long endTime = StatUtils.getTime(file.getPath().getName(), END_TIME);
          return endTime >= minTime && endTime <= maxTime;
        })
        .flatMap(file -> listFile(fs, file.getPath()))
        .filter(fileStatus -> fileStatus.getPath().getName().endsWith(".json"))
        .map(fileStatus -> fileStatus.getPath().toString())
        .sorted(Comparator.comparingLong(TaskInput::getEndTime))
        .collect(Collectors.groupingBy(TaskInput::getNeId)).values();
    } catch (UncheckedIOException e) {
      // Unwrapping restores the checked IOException from listFile, so compute's catch handles it.
      throw e.getCause();
    }
  }

  private static String getNeId(String path) {
    Matcher matcher = TASK_FILE_PATTERN.matcher(path);
    if (matcher.matches()) {
      return matcher.group(NE_ID_GROUP);
    }
    // A path that does not match the pattern is grouped under its own full path string.
    return path;
  }

  private static long getEndTime(String path) {
    Matcher matcher = TASK_FILE_PATTERN.matcher(path);
    if (matcher.matches()) {
      return Long.parseLong(matcher.group(END_TIME_GROUP));
    }
    // Non-matching paths sort as time 0, ahead of every matched file.
    return 0L;
  }

  private Stream<FileStatus> listFile(FileSystem fs, Path path) {
    try {
      return Stream.of(fs.listStatus(path));
    } catch (IOException e) {
      // A folder that cannot be listed is logged and the failure is passed on to listTasks.
      LOGGER.error("{}, listStatus error: {}", path.toString(), e);
      throw new UncheckedIOException(e);
    }
  }


  /**
   * @param folder 时间路径
   * @param fs 用于hdfs连接
   * @param partitionTime 窗口时间
   * @return 各路径endTime的统计信息
   * @throws IOException 读取hdfs目录的IOException
   */
  private static LongSummaryStatistics getTimeSummary(String folder, FileSystem fs, long partitionTime)
      throws IOException {
    FileStatus[] flies = fs.listStatus(new Path(folder));
    return ArrayUtils.isEmpty(flies) ? new LongSummaryStatistics()
        : Arrays.stream(flies)
        // 获取task文件中的endTime信息
        .mapToLong(file -> StatUtils.getTime(file.getPath().getName(), END_TIME))
        // 剔除同当前时间间隔不足partitionTime的路径
        .filter(maxTime -> System.currentTimeMillis() - partitionTime > maxTime)
        .summaryStatistics();
  }

  public void setHadoopConMap(Map<String, String> hadoopConMap) {
    this.hadoopConMap = hadoopConMap;
  }

  public void setApplicationName(String applicationName) {
    this.applicationName = applicationName;
  }

  public void setTaskDatasetName(String taskDatasetName) {
    this.taskDatasetName = taskDatasetName;
  }

  public void setPartitionPolicy(String partitionPolicy) {
    this.partitionPolicy = partitionPolicy;
  }

  public void setPartitionTime(long partitionTime) {
    this.partitionTime = partitionTime;
  }

  /**
   * Status record whose single field is the highest folder endTime already handed out; chained
   * accessors make setTime return the instance.
   */
  @Data
  @Accessors(chain = true)
  private static class ProcessedMaxTime {
    private long time;
  }
}
