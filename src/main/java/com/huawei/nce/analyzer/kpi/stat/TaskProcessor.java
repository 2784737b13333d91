/*
 * Runs as a Spark partition function that turns per-device KPI files on HDFS into Kafka records
 * and tracks per-KPI progress between runs. Each input element is a JSON array of task file paths,
 * and each task file gets its own Context holding the HDFS file system, the task, the status
 * store, the loaded per-KPI start times and a Kafka saver. For one task the order is fixed: ini
 * loads the task and status, parseDatToCsv converts matching .dat/.datzip files to CSV beside
 * them, findStatCsv picks CSVs by time, parseAndSave sends qualifying rows, and end writes the new
 * status and closes the saver.
 */
package com.huawei.nce.analyzer.kpi.stat;

import com.fasterxml.jackson.core.type.TypeReference;
import com.google.common.collect.Maps;
import com.huawei.nce.analyzer.kpi.stat.dattransform.BasicEvent;
import com.huawei.nce.analyzer.kpi.stat.dattransform.KpiFileParser;
import com.huawei.nce.analyzer.kpi.stat.exception.ParseException;
import com.huawei.nce.analyzer.kpi.stat.util.CleanerUtil;
import com.huawei.nce.analyzer.kpi.stat.util.KpiParseCommonUtil;
import com.huawei.nce.analyzer.kpi.stat.util.WorkDirUtil;
import com.huawei.nce.analyzer.kpi.stat.util.ZipUtil;
import com.huawei.sqm.odae.plugin.comm.Utils;
import com.huawei.sqm.odae.plugin.hdfs.HdfsStatus;
import com.huawei.sqm.odae.plugin.hdfs.HdfsUtils;
import com.huawei.sqm.odae.plugin.kafka.producer.KafkaSaver;
import com.misara.cbb.sdk.csv.CSVReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import org.apache.commons.io.FileUtils;
import org.apache.hadoop.fs.FSDataInputStream;
import org.apache.hadoop.fs.FileStatus;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;
import org.apache.spark.api.java.function.VoidFunction;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 任务处理程序 1，根据任务解析性能文件 2，性能落库 3，刷新kpi状态
 */
public class TaskProcessor implements VoidFunction<Iterator<String>> {

    private static final long serialVersionUID = -5036577895619544145L;

    private static final Logger LOGGER = LoggerFactory.getLogger(TaskProcessor.class);

    /**
     * Lets readStatusFromHdfs turn the status JSON back into a typed list of KPIStatus entries.
     */
    private static final TypeReference<List<KPIStatus>> TYPE_REFERENCE = new TypeReference<List<KPIStatus>>() {
    };

    /**
     * Only plain configuration maps and the application name are kept as fields; the file system
     * and Kafka saver are built from them for each task file in ini.
     */
    private final Map<String, String> hadoopConf;
    private final Map<String, Object> kafkaConf;
    private final String applicationName;

    public TaskProcessor(Map<String, String> hadoopConf, Map<String, Object> kafkaConf, String applicationName) {
        this.hadoopConf = hadoopConf;
        this.kafkaConf = kafkaConf;
        this.applicationName = applicationName;
    }

    @Override
    public void call(Iterator<String> taskIt) throws Exception {
        while (taskIt.hasNext()) {
            // 解析任务文件列表
            String[] taskFiles = Utils.fromJson(taskIt.next(), String[].class);
            // 初始化，task对象和kpi状态
            for (String taskFile : taskFiles) {
                // A fresh Context per task file, so status and Kafka output never mix between
                // tasks.
                Context context = ini(taskFile);
                // parse .dat to .csv
                parseDatToCsv(context);
                // 解析stat csv并落库
                Collection<Path> statCsvPaths = findStatCsv(context);
                // lstTimes holds, per KPI, the largest device time actually sent to Kafka in this
                // run.
                Map<Task.KPI, Long> lstTimes = parseAndSave(context, statCsvPaths);
                end(context, lstTimes);
            }
        }
    }

    /**
     * Sent times overwrite the loaded start times; KPIs with no new data keep the value loadStatus
     * gave them, and KPIs only known from the old status file are written back too.
     */
    private void end(Context context, Map<Task.KPI, Long> lstTimes) throws IOException {
        // 有些kpi可能一直未采到数据，用开始时间填充
        context.kpiStatusMap.putAll(lstTimes);
        List<KPIStatus> kpiStatus = context.kpiStatusMap.entrySet().stream()
                .map(entry -> new KPIStatus().setKpi(entry.getKey()).setLstTime(entry.getValue()))
                .collect(Collectors.toList());
        // The whole status list replaces the file for this NE before the Kafka saver is closed.
        context.hdfsStatus.writeStatusToHdfs(context.statusFileName, kpiStatus);
        // 关闭输出流
        context.kafkaSaver.close();
    }

    private Context ini(String taskFile) throws IOException {
        Context context = new Context();
        context.fs = FileSystem.get(HdfsUtils.getConf(hadoopConf));
        context.task = Utils.fromJson(context.fs.open(new Path(taskFile)), Task.class);
        context.hdfsStatus = HdfsStatus.getInstance(applicationName, hadoopConf);
        // The NE id and "kpiStatus.json" are joined with no separator.
        context.statusFileName = context.task.getNeId() + "kpiStatus.json";
        // Must run after task and hdfsStatus are set, because loadStatus reads both.
        context.kpiStatusMap = loadStatus(context);
        context.kafkaSaver = new KafkaSaver(kafkaConf,
                "ODAEDATASET._DEFAULT.topic_data_res_nehealth_kpi_stat._DEFAULT", null);
        // Runs last, since it reads the map built by loadStatus and may change the start time used
        // by later filtering.
        adjustStartTime(context);
        return context;
    }

    /**
     * Moves the task start only later, never earlier. Every task KPI has an entry (task start or
     * stored lstTime+1), so the minimum exceeds the start only when all entries do: start 1000
     * with entries 1500 and 1800 gives a new start of 1500; an empty map keeps 1000.
     */
    private void adjustStartTime(Context context) {
        // 取kpi状态中最小lstTime，视为解析起始点，避免丢数据
        long minTime = context.kpiStatusMap.values().stream()
                .min(Long::compare)
                .orElse(context.task.getStartTime());
        if (minTime > context.task.getStartTime()) {
            LOGGER.warn("adjust starttime from {} to {}", context.task.getStartTime(), minTime);
            context.task.setStartTime(minTime);
        }
    }

    // 从HDFS读取{neId}kpiStatus.json状态文件到内存
    private Map<Task.KPI, Long> loadStatus(Context context) throws IOException {
        // When nothing is read, an empty list is used and every task KPI falls back to the task
        // start time.
        List<KPIStatus> kpiStatus = context.hdfsStatus.readStatusFromHdfs(context.statusFileName, TYPE_REFERENCE)
                .orElse(Collections.emptyList());
        // 已记录的kpi从lstTime+1开始，未记录的kpi使用任务开始时间
        Map<Task.KPI, Long> kpiStatusMap = new HashMap<>(kpiStatus.size());
        for (KPIStatus status : kpiStatus) {
            // Storing lstTime+1 keeps the last sent point out of the next run, since
            // processOneFile accepts times greater than or equal to this value.
            kpiStatusMap.put(status.kpi, status.lstTime + 1);
        }
        context.task.getKpis().forEach(kpi -> {
            // putIfAbsent keeps stored progress; only KPIs missing from the status file get the
            // task start.
            kpiStatusMap.putIfAbsent(kpi, context.task.getStartTime());
        });
        return kpiStatusMap;
    }

    /**
     * Partition folders are visited in listing order and device files inside each by name; files
     * outside the NE or name rules, or earlier than the window, are skipped.
     */
    private void parseDatToCsv(Context context) throws IOException {
        // 根目录下的partitions文件夹
        FileStatus[] partitionFolders = context.fs.listStatus(
                new Path("/srv/bigdata/datasets/_DEFAULT/unicollector_topic_kpi_kpifile/time_15m"));
        // 遍历partition文件夹
        for (FileStatus partitionsFolder : partitionFolders) {
            // 遍历device文件
            FileStatus[] deviceFiles = context.fs.listStatus(partitionsFolder.getPath());
            // 文件名以{neid}开头、后接时间，按文件名排序
            Arrays.sort(deviceFiles, Comparator.comparing(deviceFile -> deviceFile.getPath().getName()));
            for (FileStatus deviceFile : deviceFiles) {
                String fileName = deviceFile.getPath().getName();
                // The real name is the part before the first dot, and it is what must end in "dat"
                // or "datzip".
                String fileRealName = fileName.split("\\.")[0];
                // 判断partition目录下的dat文件是否合法，不合法则文件不处理
                if ("_SUCCESS".equals(fileName) || !isValidFileName(fileRealName, context)) {
                    LOGGER.error("Wrong format or NeId, file {} is invalid", fileName);
                } else {
                    // getFileStatus is evaluated twice per file; it reads only the name and the
                    // task, so both calls agree.
                    if (getFileStatus(deviceFile, context) == 1) {
                        LOGGER.error("File {} is not in the correct time interval", fileName);
                        // 记录日志，不在时间段内，不进行处理
                    } else if (getFileStatus(deviceFile, context) == -1) {
                        // 记录日志，晚于任务结束时间的文件，处理后结束
                        LOGGER.info("Fetch the latest file {}", fileName);
                        processFile(fileName, context, deviceFile);
                        // The return ends the whole scan, remaining partitions included, so only
                        // the first file past the end time in this order is converted.
                        return;
                    } else {
                        LOGGER.info("Process file : {}", fileName);
                        processFile(fileName, context, deviceFile);
                    }
                }
            }
        }
    }

    /**
     * Repeats the name check, then copies the file to the local work dir, converts it, and uploads
     * the CSV into the same partition folder the source came from.
     */
    private void processFile(String fileName, Context context, FileStatus deviceFile) throws IOException {
        String fileRealName = fileName.split("\\.")[0];
        LOGGER.info("file real name: {}", fileRealName);
        if (!isValidFileName(fileRealName, context)) {
            LOGGER.error("Invalid file {}, which will not be processed", fileName);
        } else {
            // 将dat文件拷贝至本地
            Path tempStorage = new Path(WorkDirUtil.getWorkDir());
            // The false flag keeps the HDFS source file in place.
            context.fs.copyToLocalFile(false, deviceFile.getPath(), tempStorage);
            // 解析文件
            String csvFileName = parseDeviceFiles(fileName, context);
            Path uploadPath = deviceFile.getPath().getParent();
            // 将csv文件拷贝至性能文件目录下
            context.fs.copyFromLocalFile(new Path(FileUtils.getFile(WorkDirUtil.getWorkDir(), "csv", csvFileName).toString()),
                    uploadPath);
            // 清理本地文件
            CleanerUtil.cleanFile(Arrays.asList(WorkDirUtil.getWorkDir(), "csv", csvFileName));
        }
    }

    private String parseDeviceFiles(String fileName, Context context) {
        // Names ending in "datzip" before the first dot are unzipped first; other valid names end
        // in "dat" and go straight to parseDat.
        if (fileName.split("\\.")[0].endsWith("datzip")) {
            // 解压文件
            String datFileName = unzip(fileName);
            return parseDat(datFileName, context);
        } else {
            return parseDat(fileName, context);
        }
    }

    private String unzip(String fileName) {
        try {
            // ZipUtil returns the extracted file name, and the archive itself is then removed from
            // the work dir.
            String datName = ZipUtil.unzip(FileUtils.getFile(WorkDirUtil.getWorkDir(), fileName).toString(),
                    WorkDirUtil.getWorkDir());
            CleanerUtil.cleanFile(Arrays.asList(WorkDirUtil.getWorkDir(), fileName));
            return datName;
        } catch (IOException e) {
            LOGGER.error("unzip failed");
            return "unzip failed";
        }
    }

    private String parseDat(String fileName, Context context) {
        // dat文件转成csv性能文件
        try {
            // Reads the local dat file for this NE into an event; doParse then writes the CSV
            // under the work dir, and the event header "fileName" names it.
            BasicEvent basicEvent = KpiFileParser.datToByteArray(fileName,
                    WorkDirUtil.getWorkDir(), context.task.getNeId());
            KpiFileParser kpiFileParser = new KpiFileParser();
            kpiFileParser.doParse(basicEvent, WorkDirUtil.getWorkDir());
            // The local dat file is removed once the CSV has been written.
            CleanerUtil.cleanFile(Arrays.asList(WorkDirUtil.getWorkDir(), fileName));
            return (String) basicEvent.getHeaders().get("fileName");
        } catch (ParseException e) {
            LOGGER.error("Parse failed");
            return "Parse failed";
        }
    }

    /**
     * Returns 0 inside the window, 1 before it, -1 after it; both bounds are inclusive and shifted
     * by the task's time offset.
     */
    private int getFileStatus(FileStatus fileStatus, Context context) throws ParseException {
        String fileName = fileStatus.getPath().getName();
        // Takes the characters from the end of the NE id up to index 31, so a 10-character NE id
        // leaves 21 characters for convertTime.
        String time = fileName.substring(context.getTask().getNeId().length(), 31);
        long deviceAlarmOccurredTime = KpiParseCommonUtil.convertTime(time);
        long realStartTime = context.getTask().getStartTime() + context.getTask().getTimeOffset();
        long realEndTime = context.getTask().getEndTime() + context.getTask().getTimeOffset();
        if (deviceAlarmOccurredTime >= realStartTime && deviceAlarmOccurredTime <= realEndTime) {
            // 文件时间戳在任务的开始和结束时间之内
            return 0;
        } else if (deviceAlarmOccurredTime < realStartTime) {
            // 文件时间戳早于任务的开始时间
            return 1;
        } else {
            // 最新的文件
            return -1;
        }
    }

    private boolean isValidFileName(String fileName, Context context) {
        // Requires the NE id prefix and a real name ending in "dat" or "datzip".
        return fileName.startsWith(context.task.getNeId()) && (fileName.endsWith("dat")
                || fileName.endsWith("datzip"));
    }

    private boolean isValidCsv(String fileName, Context context) {
        // Accepted CSV names start with the NE id, end in "csv" and contain no "dat" anywhere.
        return fileName.startsWith(context.task.getNeId())
                && fileName.endsWith("csv")
                && !fileName.contains("dat");
    }

    /**
     * Returns CSV paths ordered by ascending max time, which parseAndSave relies on when it skips
     * already sent times.
     */
    private Collection<Path> findStatCsv(Context context) throws IOException {
        // 打开HDFS性能文件目录，在各partition目录下查找符合要求的csv
        FileStatus[] partitionFolders = context.fs.listStatus(
                new Path("/srv/bigdata/datasets/_DEFAULT/unicollector_topic_kpi_kpifile/time_15m"));
        // Newest-modified partitions and files come first, so the scan can stop at the first CSV
        // older than the task start.
        sortByTimeDesc(partitionFolders);
        // 已解析的csv，按最大时间戳保存
        TreeMap<Long, Path> paths = new TreeMap<>(Long::compare);
        for (FileStatus partitionFolder : partitionFolders) {
            FileStatus[] stats = context.fs.listStatus(partitionFolder.getPath());
            sortByTimeDesc(stats);
            for (FileStatus stat : stats) {
                String name = stat.getPath().getName();
                if (isValidCsv(name, context)) {
                    long maxTime = StatUtils.getMaxTime(context.task.getTimeOffset(), name);
                    if (context.task.getStartTime() > maxTime) {
                        LOGGER.warn("task.startTime>maxTime :{},break", stat.getPath());
                        // Stops the whole search; paths gathered so far are returned.
                        return paths.values();
                    }
                    // For equal max times, the first seen, that is the newest-modified, file wins.
                    paths.putIfAbsent(maxTime, stat.getPath());
                    // Among CSVs past the end time, a smaller max time replaces the current
                    // largest key. With end 100 and key 120 present, a file with max time 110
                    // evicts 120; {90,110} plus 105 becomes {90,105}.
                    if (context.task.getEndTime() < maxTime && maxTime < paths.lastEntry().getKey()) {
                        paths.pollLastEntry();
                    }
                } else {
                    LOGGER.error("File {} is not a valid csv file", name);
                }
            }
        }
        return paths.values();
    }

    private void sortByTimeDesc(FileStatus[] partitionFolders) {
        Arrays.sort(partitionFolders, Comparator.comparingLong(FileStatus::getModificationTime).reversed());
    }

    /**
     * Files are handled in ascending max time, and each file's maxima overwrite earlier ones; they
     * can only be larger, since processOneFile sends only times above the current entry.
     */
    private Map<Task.KPI, Long> parseAndSave(Context context, Collection<Path> statCsvPaths) throws IOException {
        // Sized for about 60 KPIs; the map grows if there are more.
        Map<Task.KPI, Long> lastTimeMap = Maps.newHashMapWithExpectedSize(60);
        for (Path statCsvPath : statCsvPaths) {
            lastTimeMap.putAll(processOneFile(context, statCsvPath, lastTimeMap));
        }
        return lastTimeMap;
    }

    /**
     * Returns the largest sent device time per KPI for this one file; lastTimeMap is only read
     * here.
     */
    private Map<Task.KPI, Long> processOneFile(Context context, Path statCsvPath,
                                               Map<Task.KPI, Long> lastTimeMap) {
        Map<Task.KPI, Long> currentFileLastTimeMap = Maps.newHashMapWithExpectedSize(60);
        try (FSDataInputStream inputStream = context.getFs().open(statCsvPath)) {
            CSVReader csvReader = new CSVReader(inputStream);
            // 去掉表头
            csvReader.readNextRecord();
            while (csvReader.hasNext()) {
                // Column 6 holds device time in seconds, 7, 8, 9, 13 and 15 identify the KPI, 10
                // is the period in seconds and 16 the value.
                List<String> oneRecord = new ArrayList<>(Arrays.asList(csvReader.readNextRecord()));
                long devTime = getDevTime(oneRecord, context);
                Task.KPI kpi = new Task.KPI()
                        .setChassisId(oneRecord.get(7))
                        .setSlotId(oneRecord.get(8))
                        .setModuleId(oneRecord.get(9))
                        .setObjectId(oneRecord.get(13))
                        .setIndicatorId(oneRecord.get(15));
                // 检查是否关注指标
                if (!context.getTask().getKpis().contains(kpi)) {
                    // Rows for KPIs outside the task are dropped; because of this check, the
                    // status map lookup below always finds an entry, since loadStatus added every
                    // task KPI.
                    LOGGER.error("This record is not considered as abnormal kpi");
                    continue;
                }
                // A period of "900" seconds becomes 900000 ms.
                KPIStatPerf perf = new KPIStatPerf()
                        .setDevTime(devTime)
                        // 性能文件单位为秒，返回值里要求为毫秒
                        .setPeriod((int) (Integer.parseInt(oneRecord.get(10)) * 1000L))
                        .setIndicatorValue(Double.parseDouble(oneRecord.get(16)));
                // 0 when the KPI has no sent value yet from earlier files in this task.
                long lstTime = lastTimeMap.getOrDefault(kpi, 0L);
                // 只保存比kpi状态中lstTime大的数据,这里不仅包括当前csv的值，也包括同一个任务已解析过的csv值
                if (perf.getDevTime() >= context.getKpiStatusMap().get(kpi)
                        && perf.getDevTime() <= context.getTask().getEndTime() + 3600000L
                        && perf.getDevTime() > lstTime) {
                    // 保存该kpi落库的最大时间，用于下一次落库
                    currentFileLastTimeMap.merge(kpi, perf.getDevTime(), Math::max);
                    Map<String, Object> kpiMap = Utils.toMap(kpi);
                    Map<String, Object> rst = new HashMap<>();
                    // 补充时间和设备信息
                    rst.put("timeId", System.currentTimeMillis());
                    rst.put("deviceId", context.getTask().getNeId());
                    rst.putAll(kpiMap);
                    rst.putAll(Utils.toMap(perf));
                    context.kafkaSaver.save(rst);
                }
            }
        } catch (IOException e) {
            // On a read failure the times collected before the error are still returned, and rows
            // already saved stay sent.
            LOGGER.error("parse csv file failed, reason: {}", e.toString());
        }
        return currentFileLastTimeMap;
    }

    private long getDevTime(List<String> oneRecord, Context context) {
        // Device time in ms minus the task offset: "900" with offset 100 gives 899900.
        return Long.parseLong(oneRecord.get(6)) * 1000L - context.getTask().getTimeOffset();
    }

    /**
     * Chained setters return the object, which end uses to build each entry; kpi and lstTime are
     * the fields written to the status file.
     */
    @lombok.Data
    @lombok.experimental.Accessors(chain = true)
    private static class KPIStatus {
        private Task.KPI kpi;
        private long lstTime;
    }

    @lombok.Data
    private static class Context {
        private FileSystem fs;
        private KafkaSaver kafkaSaver;
        private Task task;
        private HdfsStatus hdfsStatus;
        private String statusFileName;
        private Map<Task.KPI, Long> kpiStatusMap;
    }
}
