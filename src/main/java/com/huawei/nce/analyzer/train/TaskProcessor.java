/*
 * Runs as a Spark partition function: each incoming element is a JSON array of HDFS task-file
 * paths, and each path is handled independently by processOneTask. For one network element (NE) it
 * downloads and deletes that NE's zipped KPI CSVs from HDFS, unzips them, merges same-named CSVs
 * in start-time order, runs three Python scripts (preprocessing, wave, fingerprint), and publishes
 * the wave and fingerprint result rows to Kafka. A per-task Context built by init carries the file
 * system, the parsed Task and three KafkaSavers through every step. Each step reads the local
 * directory the previous one wrote, and several steps delete their input directory afterwards, so
 * the steps must keep the order processOneTask uses. A status record marks the task running at
 * start and successful only after all steps finish.
 */
package com.huawei.nce.analyzer.train;

import com.huawei.nce.analyzer.train.exception.PyScriptException;
import com.huawei.nce.analyzer.train.pyexecutor.PythonExecutor;
import com.huawei.nce.analyzer.train.resultentity.FingerprintResultDtoUtil;
import com.huawei.nce.analyzer.train.util.CleanerUtil;
import com.huawei.nce.analyzer.train.util.WorkDirUtil;
import com.huawei.nce.analyzer.train.util.ZipUtil;
import com.huawei.sqm.odae.plugin.comm.Utils;
import com.huawei.sqm.odae.plugin.hdfs.HdfsStatus;
import com.huawei.sqm.odae.plugin.hdfs.HdfsUtils;
import com.huawei.sqm.odae.plugin.kafka.producer.KafkaSaver;
import com.misara.cbb.sdk.csv.CSVReader;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import lombok.Data;

import org.apache.commons.io.FileUtils;
import org.apache.hadoop.fs.FileStatus;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;
import org.apache.spark.api.java.function.VoidFunction;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("all")
public class TaskProcessor implements VoidFunction<Iterator<String>> {
    /**
     * VoidFunction is Serializable, so Spark serializes this instance with its three config fields
     * to ship it to executors; this id keeps the serialized form compatible.
     */
    private static final long serialVersionUID = 8591422553692082787L;

    private static final Logger LOGGER = LoggerFactory.getLogger(TaskProcessor.class);

    /**
     * Script file names, resolved against WorkDirUtil.getScriptDir() and run through
     * PythonExecutor with an input and an output directory.
     */
    private static final String PY_PROCESS_SCRIPT_ENTRY = "data_process.pyc";

    private static final String PY_WAVE_ALGORITHM_ENTRY = "get_wave3_new.pyc";

    private static final String PY_FINGERPRINT_ALGORITHM_ENTRY = "offline_main.pyc";

    /**
     * Result files the wave and fingerprint scripts are expected to leave in their output
     * directories; both save methods skip the first row as a header.
     */
    private static final String WAVE_FILE_NAME = "waves_experience.csv";

    private static final String FINGERPRINT_FILE_NAME = "fingers_nce.csv";

    /**
     * Status codes written to the task-status topic: 1 is sent by initTaskStatus, 0 by
     * updateTaskStatus only after every step succeeded; no other code is sent.
     */
    private static final int TASK_STATUS_RUNNING = 1;

    private static final int TASK_STATUS_SUCCESS = 0;

    /**
     * Zero-based column indexes into result CSV rows: column 1 holds a path whose last segment
     * getKpiInfos parses, column 7 the algorithm id, read only for wave rows.
     */
    private static final int FILENAME_COLUMN = 1;

    private static final int ALGORITHM_ID_COLUMN = 7;

    /**
     * Configuration kept from the driver; file systems and Kafka producers are created per task in
     * init rather than held here.
     */
    private final Map<String, String> hadoopConf;

    private final Map<String, Object> kafkaConf;

    private final String applicationName;

    public TaskProcessor(Map<String, String> hadoopConf, Map<String, Object> kafkaConf, String applicationName) {
        this.hadoopConf = hadoopConf;
        this.kafkaConf = kafkaConf;
        this.applicationName = applicationName;
    }

    /**
     * Runs the whole pipeline for one task file; an IOException from any step is logged and the
     * remaining steps are skipped, but the savers are still closed.
     */
    private void processOneTask(String taskFile) {
        Context context = null;
        try {
            context = init(taskFile);

            downloadDeviceFiles(context);

            mergeDeviceFiles(context);

            processCsv(context);

            calculateWave(context);

            calculateFingerPrint(context);

            saveWaveResult2Druid(context);

            saveFingerprintResult2Druid(context);
            // Set only after both result sets were sent, so end reports success solely for a run
            // that reached this line.
            context.setSucceeded(true);
        } catch (IOException e) {
            LOGGER.error("failed to process task {}, {}", taskFile, e);
        } finally {
            // context stays null when init itself throws, in which case there is nothing to close
            // or report.
            if (context != null) {
                end(context);
            }
        }
    }

    @Override
    public void call(Iterator<String> tasks) {
        LOGGER.warn("Tasks: {}", tasks.toString());
        while (tasks.hasNext()) {
            // Each element is a JSON array, e.g. ["/tasks/a.json","/tasks/b.json"]; the tasks run
            // one after another in this thread.
            String[] taskFiles = Utils.fromJson(tasks.next(), String[].class);
            for (String taskFile : taskFiles) {
                processOneTask(taskFile);
            }
        }
    }

    /**
     * Opens the file system, reads the Task JSON from the given HDFS path, and creates one
     * KafkaSaver per output topic; all are stored in the new Context that later steps and end use.
     */
    private Context init(String taskFile) throws IOException {
        Context context = new Context();
        context.setFileSystem(FileSystem.get(HdfsUtils.getConf(hadoopConf)));
        context.setTask(Utils.fromJson(context.getFileSystem().open(new Path(taskFile)), Task.class));
        context.setHdfsStatus(HdfsStatus.getInstance(applicationName, hadoopConf));
        context.setWaveKafkaSaver(new KafkaSaver(kafkaConf,
                "ODAEDATASET._DEFAULT.topic_data_res_kpitrain_algorithm._DEFAULT", null));
        context.setFingerPrintKafkaSaver(new KafkaSaver(kafkaConf,
                "ODAEDATASET._DEFAULT.topic_data_res_kpitrain_fingerprint._DEFAULT", null));
        context.setTaskStatusKafkaSaver(
                new KafkaSaver(kafkaConf, "ODAEDATASET._DEFAULT.topic_kpitrain_task_status._DEFAULT", null));
        // The running status is sent before the work directories are created, so a failure in
        // mkdir still leaves a running record behind.
        initTaskStatus(context);
        mkdir(context);
        return context;
    }

    private void mkdir(Context context) throws IOException {
        // forceMkdir creates missing parents and succeeds if the directory exists; every later
        // step writes into one of these six NE-specific directories.
        FileUtils.forceMkdir(new File(WorkDirUtil.getZippedCsvDir(context.getTask().getNeId())));
        FileUtils.forceMkdir(new File(WorkDirUtil.getUnzippedCsvDir(context.getTask().getNeId())));
        FileUtils.forceMkdir(new File(WorkDirUtil.getMergedCsvDir(context.getTask().getNeId())));
        FileUtils.forceMkdir(new File(WorkDirUtil.getSerializedCsvDir(context.getTask().getNeId())));
        FileUtils.forceMkdir(new File(WorkDirUtil.getWaveDir(context.getTask().getNeId())));
        FileUtils.forceMkdir(new File(WorkDirUtil.getFingerprintDir(context.getTask().getNeId())));
    }

    private void initTaskStatus(Context context) {
        TaskStatus taskStatus = new TaskStatus();
        taskStatus.setTimeId(System.currentTimeMillis());
        taskStatus.setNeId(context.getTask().getNeId());
        taskStatus.setStatus(TASK_STATUS_RUNNING);
        context.getTaskStatusKafkaSaver().save(taskStatus);
        LOGGER.warn("Task {} is running", context.getTask().getNeId());
    }

    private void end(Context context) {
        // On failure only the savers are closed, so the last status published for the NE stays the
        // running record from init.
        if (context.isSucceeded()) {
            updateTaskStatus(context);
        }
        context.getWaveKafkaSaver().close();
        context.getFingerPrintKafkaSaver().close();
        context.getTaskStatusKafkaSaver().close();
    }

    private void updateTaskStatus(Context context) {
        TaskStatus taskStatus = new TaskStatus();
        taskStatus.setTimeId(System.currentTimeMillis());
        taskStatus.setNeId(context.getTask().getNeId());
        taskStatus.setStatus(TASK_STATUS_SUCCESS);
        context.getTaskStatusKafkaSaver().save(taskStatus);
        LOGGER.warn("Task {} is success", context.getTask().getNeId());
    }

    private void downloadDeviceFiles(Context context) throws IOException {
        // Lists the shared 15-minute upload directory and picks the files belonging to this task's
        // NE.
        FileStatus[] deviceFiles = context.getFileSystem().listStatus(new Path(
                "/srv/bigdata/datasets/_DEFAULT/unicollector_temp_kpi_csvfile/time_15m"));
        for (FileStatus deviceFile : deviceFiles) {
            String fileName = deviceFile.getPath().getName();
            // The NE id is the file name up to the first "_", e.g. "ne1_100.zip" gives "ne1";
            // files of other NEs are only logged and left in place.
            String neId = fileName.split("_")[0];
            if (Objects.equals(neId, context.getTask().getNeId())) {
                Path deviceFilePath = deviceFile.getPath();
                Path zippedCsvStorage = new Path(WorkDirUtil.getZippedCsvDir(context.getTask().getNeId()));
                LOGGER.warn("copyToLocalFile  from {} to {}", deviceFilePath, zippedCsvStorage);

                // The local copy is made before the HDFS original is deleted, so a failed copy
                // throws before anything is removed; a successfully copied file is consumed and
                // will not be picked up by a later task.
                context.getFileSystem().copyToLocalFile(false, deviceFilePath, zippedCsvStorage);
                context.getFileSystem().delete(deviceFilePath, true);
            } else {
                LOGGER.error("Invalid file {}, which will not be processed", fileName);
            }
        }
    }

    /**
     * Unpacks every downloaded zip, merges all CSVs across the unpacked folders into one file per
     * CSV name, and deletes the zip and unzipped directories as it goes.
     */
    private void mergeDeviceFiles(Context context) {
        File zippedCsvFile = new File(WorkDirUtil.getZippedCsvDir(context.getTask().getNeId()));
        File unzippedCsvFile = new File(WorkDirUtil.getUnzippedCsvDir(context.getTask().getNeId()));
        unzip(zippedCsvFile, unzippedCsvFile);
        // The zip directory is cleaned right after unpacking, so zips that failed to unzip are
        // discarded too.
        CleanerUtil.cleanFile(WorkDirUtil.getWorkDir(), context.getTask().getNeId(), "csv_zip");

        // Folders are visited by ascending start time so that merged rows come out in
        // chronological order.
        String[] unzippedCsvFolders = sortDeviceCsvZipFile(unzippedCsvFile);
        Map<String, List<List<String>>> deviceInfo = new HashMap<>();
        for (String unzippedCsvFolder : unzippedCsvFolders) {
            File deviceUnzippedCsvFolderPath =
                    new File(Paths.get(WorkDirUtil.getUnzippedCsvDir(context.getTask().getNeId()), unzippedCsvFolder)
                            .toString());
            merge(deviceInfo, deviceUnzippedCsvFolderPath);
        }
        // deviceInfo maps a CSV file name to its header row followed by all data rows from every
        // folder.
        saveMergedCsv(deviceInfo, context);
        CleanerUtil.cleanFile(WorkDirUtil.getWorkDir(), context.getTask().getNeId(), "unzipped_csv");
    }

    private void unzip(File zippedCsvFolder, File unzippedCsvFolder) {
        File[] zippedCsv = zippedCsvFolder.listFiles();
        if (zippedCsv != null) {
            for (File file : zippedCsv) {
                try {
                    // The output folder is the zip name up to its first ".", e.g. "ne1_100.zip"
                    // becomes "ne1_100". sortDeviceCsvZipFile later parses a start time from this
                    // name. An IOException is logged and the remaining zips are still unpacked.
                    String unzipFolder = file.getName().split("\\.")[0];
                    ZipUtil.unzip(
                            Paths.get(zippedCsvFolder.getPath(), file.getName()).toString(),
                            Paths.get(unzippedCsvFolder.getPath(), unzipFolder).toString());
                    LOGGER.warn("file {} unzip success! ", file.getName());
                } catch (IOException e) {
                    LOGGER.error("unzip csv zipfile failed");
                }
            }
        }
    }

    /**
     * Returns folder names ordered by the number after the first "_", e.g. "ne1_300", "ne1_100"
     * sort as "ne1_100", "ne1_300"; a missing directory yields an empty array, while a name
     * without a numeric second part makes getStartTime throw.
     */
    private static String[] sortDeviceCsvZipFile(File deviceFile) {
        File[] deviceFiles = deviceFile.listFiles();
        if (deviceFiles == null) {
            return new String[0];
        }
        return Arrays.stream(deviceFiles)
                .map(File::getName)
                .sorted(Comparator.comparingLong(TaskProcessor::getStartTime))
                .toArray(String[]::new);
    }

    /**
     * Appends the rows of each CSV in one unzipped folder to the entry for that CSV's file name in
     * deviceInfo.
     */
    private void merge(Map<String, List<List<String>>> deviceInfo, File unzippedCsvFolder) {
        File[] unzippedCsv = unzippedCsvFolder.listFiles();
        if (unzippedCsv != null) {
            for (File unZippedCsvFile : unzippedCsv) {
                try {
                    CSVReader csvReader = new CSVReader(unZippedCsvFile);
                    // The first record is always consumed as a header; it is stored only for the
                    // first folder that contains this file name, so later folders contribute data
                    // rows only.
                    String[] header = csvReader.readNextRecord();
                    List<String> headers = new ArrayList<>(Arrays.asList(header));
                    String key = unZippedCsvFile.getName();
                    List<List<String>> infos = new ArrayList<>();
                    // The infos list created above is used only when the key is new; otherwise
                    // rows go to the list already in the map.
                    if (!deviceInfo.containsKey(key)) {
                        deviceInfo.put(key, infos);
                        deviceInfo.get(key).add(headers);
                    }
                    while (csvReader.hasNext()) {
                        List<String> oneRecord = new ArrayList<>(Arrays.asList(csvReader.readNextRecord()));
                        deviceInfo.get(key).add(oneRecord);
                    }
                } catch (IOException e) {
                    LOGGER.error("Merge csv files failed");
                }
            }
        }
    }

    /**
     * Writes each merged table to a file with the same name in the merged directory; a failed
     * write is logged and the other files are still written.
     */
    private void saveMergedCsv(Map<String, List<List<String>>> deviceInfo, Context context) {
        for (Map.Entry<String, List<List<String>>> entry : deviceInfo.entrySet()) {
            try (BufferedWriter bw = Files
                    .newBufferedWriter(Paths.get(WorkDirUtil.getMergedCsvDir(context.getTask().getNeId()), entry.getKey()),
                            StandardCharsets.UTF_8)) {
                for (List<String> infos : deviceInfo.get(entry.getKey())) {
                    // Values are joined with commas and written without quoting, so each row is
                    // rebuilt exactly as the reader split it.
                    String line = String.join(",", infos);
                    bw.write(line);
                    bw.newLine();
                }
                bw.flush();
                LOGGER.warn("Saving merged csv success!");
            } catch (IOException e) {
                LOGGER.error("Saving merged csv failed, reason: {}", e.toString());
            }
        }
    }


    /**
     * Runs the preprocessing script from the merged directory into the serialized directory.
     */
    private void processCsv(Context context) throws PyScriptException {
        try {
            LOGGER.warn("processCsv for device: {}", context.getTask().getNeId());
            String mergedCsvPath = WorkDirUtil.getMergedCsvDir(context.getTask().getNeId());
            String serializedCsvPath = WorkDirUtil.getSerializedCsvDir(context.getTask().getNeId());

            final String[] pyProcessPathParams = new String[] {mergedCsvPath, serializedCsvPath};
            String csvProcessorEntry = Paths.get(WorkDirUtil.getScriptDir(), PY_PROCESS_SCRIPT_ENTRY).toString();
            LOGGER.warn("csvProcessorEntry: {} pyProcessPathParams: {}", csvProcessorEntry, pyProcessPathParams);
            PythonExecutor.callPython(csvProcessorEntry, pyProcessPathParams);
        } finally {
            // The merged CSVs are deleted whether or not the script succeeded.
            CleanerUtil.cleanFile(WorkDirUtil.getWorkDir(), context.getTask().getNeId(), "merged_csv");
        }

    }

    /**
     * Runs the wave script on the serialized CSVs; its output directory must then contain
     * WAVE_FILE_NAME for saveWaveResult2Druid.
     */
    private void calculateWave(Context context) throws PyScriptException {
        LOGGER.warn("calculateWave for device: {}", context.getTask().getNeId());
        String csvProcessPath = WorkDirUtil.getSerializedCsvDir(context.getTask().getNeId());
        String waveOutput = WorkDirUtil.getWaveDir(context.getTask().getNeId());

        final String[] pyWavePathParams = new String[] {csvProcessPath, waveOutput};

        String waveAlgorithmEntry = Paths.get(WorkDirUtil.getScriptDir(), PY_WAVE_ALGORITHM_ENTRY).toString();
        LOGGER.warn("waveAlgorithmEntry: {}, pyWavePathParams: {}", waveAlgorithmEntry, pyWavePathParams);
        PythonExecutor.callPython(waveAlgorithmEntry, pyWavePathParams);
        LOGGER.warn("Calculating wave for device {} success", context.getTask().getNeId());
    }

    private void calculateFingerPrint(Context context) throws PyScriptException {
        LOGGER.warn("calculateFingerPrint for device: {}", context.getTask().getNeId());
        // The fingerprint script receives the NE's whole work directory rather than one stage
        // directory, and writes into the fingerprint directory.
        String rootFolder = Paths.get(WorkDirUtil.getWorkDir(), context.getTask().getNeId()).toString();
        String fingerprintOutput = WorkDirUtil.getFingerprintDir(context.getTask().getNeId());

        final String[] pyFingerprintParams = new String[] {rootFolder, fingerprintOutput};
        String fingerprintAlgorithmEntry = Paths.get(WorkDirUtil.getScriptDir(), PY_FINGERPRINT_ALGORITHM_ENTRY)
                .toString();
        LOGGER.warn("fingerprintAlgorithmEntry: {}, pyFingerprintParams: {}", fingerprintAlgorithmEntry,
                pyFingerprintParams);
        PythonExecutor.callPython(fingerprintAlgorithmEntry, pyFingerprintParams);
        LOGGER.warn("Calculating fingerprint for device {} success", context.getTask().getNeId());
        // Cleanup runs only after the script returned normally, since an exception skips this
        // line.
        CleanerUtil.cleanFile(WorkDirUtil.getWorkDir(), context.getTask().getNeId(), "processed_csv");
    }

    /**
     * Sends every wave row after the header to Kafka; the wave output is deleted only when all
     * rows were sent.
     */
    private void saveWaveResult2Druid(Context context) throws IOException {
        CSVReader csvReader = new CSVReader(
                Paths.get(WorkDirUtil.getWaveDir(context.getTask().getNeId()), WAVE_FILE_NAME).toString());
        csvReader.readNextRecord();
        while (csvReader.hasNext()) {
            String[] rowData = csvReader.readNextRecord();
            try {
                saveWaveResultRow(context, rowData);
            } catch (NumberFormatException e) {
                LOGGER.error("saveWaveResultRow failed {}", e.toString());
                // The first row with a non-numeric id stops the loop: later rows are not sent and
                // the cleanup below is skipped, though the task still counts as successful.
                return;
            }
        }
        LOGGER.warn("send wave result to druid success");
        CleanerUtil.cleanFile(WorkDirUtil.getWorkDir(), context.getTask().getNeId(), "wave_output");
    }

    /**
     * Builds one WaveResult from the KPI attributes in the row's file name plus the algorithm id
     * column; the time id is the send time, not a time from the data.
     */
    private void saveWaveResultRow(Context context, String[] record) throws NumberFormatException {
        String fileName = record[FILENAME_COLUMN];
        Map<String, String> kpiInfos = getKpiInfos(fileName);

        WaveResult waveResult = new WaveResult();
        waveResult.setTimeId(System.currentTimeMillis());
        waveResult.setNeId(context.getTask().getNeId());
        // Integer.parseInt throws NumberFormatException for a non-numeric id; the caller handles
        // only that exception.
        waveResult.setKpiId(Integer.parseInt(kpiInfos.get("kpiId")));
        waveResult.setModuleName(kpiInfos.get("moduleName"));
        waveResult.setModuleId(Integer.parseInt(kpiInfos.get("moduleId")));
        waveResult.setObjectId(kpiInfos.get("objectId"));
        waveResult.setChassis(kpiInfos.get("chassis"));
        waveResult.setSlot(kpiInfos.get("slot"));

        waveResult.setAlgorithmId(Integer.parseInt(record[ALGORITHM_ID_COLUMN]));

        LOGGER.warn("saveWaveResultRow waveResultDto:{}", waveResult);
        context.getWaveKafkaSaver().save(waveResult);
        LOGGER.warn("Save wave result to kafka success!");
    }

    /**
     * Sends every fingerprint row after the header; unlike the wave loop, a row with a bad number
     * is logged and skipped, and cleanup always runs after the loop.
     */
    private void saveFingerprintResult2Druid(Context context) throws IOException {
        CSVReader csvReader = new CSVReader(
                Paths.get(WorkDirUtil.getFingerprintDir(context.getTask().getNeId()), FINGERPRINT_FILE_NAME).toString());
        csvReader.readNextRecord();
        while (csvReader.hasNext()) {
            String[] rowData = csvReader.readNextRecord();
            try {
                saveFingerprintResultRow(context, rowData);
            } catch (NumberFormatException e) {
                LOGGER.warn("saveFingerprintResultRow failed, ignore {}", e.toString());
            }
        }
        LOGGER.warn("send fingerprint result to druid success");
        CleanerUtil.cleanFile(WorkDirUtil.getWorkDir(), context.getTask().getNeId(), "fingerprint_output");
    }

    /**
     * Fills the KPI attributes from the row's file name, then lets FingerprintResultDtoUtil copy
     * the statistic columns of the row into the same object before it is sent.
     */
    private void saveFingerprintResultRow(Context context, String[] record) {
        String fileName = record[FILENAME_COLUMN];
        Map<String, String> kpiInfos = getKpiInfos(fileName);

        FingerprintResult fingerprintResult = new FingerprintResult();
        fingerprintResult.setTimeId(System.currentTimeMillis());
        fingerprintResult.setNeId(context.getTask().getNeId());
        fingerprintResult.setKpiId(Integer.parseInt(kpiInfos.get("kpiId")));
        fingerprintResult.setObjectId(kpiInfos.get("objectId"));
        fingerprintResult.setModuleName(kpiInfos.get("moduleName"));
        fingerprintResult.setChassis(kpiInfos.get("chassis"));
        fingerprintResult.setSlot(kpiInfos.get("slot"));
        fingerprintResult.setModuleId(Integer.parseInt(kpiInfos.get("moduleId")));

        FingerprintResultDtoUtil.addNonEmptyFeatures(fingerprintResult, record);
        context.getFingerPrintKafkaSaver().save(fingerprintResult);
        LOGGER.warn("save fingerprint result to kafka success");
    }

    /**
     * Parses the KPI attributes encoded in the file name by the markers "id", "_c", "_s", "_m", "_I", "_o", "_n".
     */
    private Map<String, String> getKpiInfos(String filePath) {
        // Only the last "/" segment is parsed. Example "id12_c1_s3_mMOD_I7_oOBJ_nX.csv" gives
        // kpiId "12", chassis "1", slot "3", moduleName "MOD", moduleId "7", objectId "OBJ". A
        // missing marker throws ArrayIndexOutOfBoundsException, which the callers'
        // NumberFormatException handlers do not catch.
        Map<String, String> kpiInfos = new HashMap<>();
        String[] items = filePath.split("/");
        String fileName = items[items.length - 1];

        // Text between the first "id" and the first "_c"; the first marker match wins, so a marker
        // repeated earlier in a value shifts every later field.
        String kpiId = fileName.split("_c")[0].split("id")[1];
        kpiInfos.put("kpiId", kpiId);

        String objectId = fileName.split("_o")[1].split("_n")[0];
        kpiInfos.put("objectId", objectId);

        String moduleName = fileName.split("_m")[1].split("_I")[0];
        kpiInfos.put("moduleName", moduleName);

        String chassis = fileName.split("_c")[1].split("_s")[0];
        kpiInfos.put("chassis", chassis);

        String slot = fileName.split("_s")[1].split("_m")[0];
        kpiInfos.put("slot", slot);

        String moduleId = fileName.split("_I")[1].split("_o")[0];
        kpiInfos.put("moduleId", moduleId);
        LOGGER.warn("getKpiInfos: {}", kpiInfos);

        return kpiInfos;
    }

    /**
     * Parses the second "_"-separated part as a long, e.g. "ne1_100" gives 100.
     */
    private static long getStartTime(String fileName) {
        return Long.parseLong(fileName.split("_")[1]);
    }

    /**
     * Per-task state shared by all pipeline steps; Lombok generates the accessors the steps call.
     */
    @Data
    private static class Context {
        private FileSystem fileSystem;

        private Task task;

        private KafkaSaver waveKafkaSaver;

        private KafkaSaver fingerPrintKafkaSaver;

        private KafkaSaver taskStatusKafkaSaver;

        private HdfsStatus hdfsStatus;

        /**
         * Set at the end of processOneTask's try block and read by end to decide whether to send
         * the success status.
         */
        private boolean succeeded;
    }

    @Data
    private static class TaskStatus {
        private long timeId;
        private String neId;
        private int status;
    }

    /**
     * Shape of the task JSON read in init; only neId is read by the pipeline.
     */
    @Data
    public static class Task {
        private String neId;

        private long startTime;

        private long endTime;

        private int timeOffset;

        private String domainType;
    }

    @Data
    private static class WaveResult {
        private long timeId;
        private String neId;
        private String moduleName;
        private int moduleId;
        private int kpiId;
        private String objectId;
        private String chassis;
        private String slot;
        private int algorithmId;
    }

    /**
     * Kafka payload for one fingerprint row: the identity fields come from getKpiInfos, the
     * statistics from FingerprintResultDtoUtil; boxed types let absent features stay null.
     */
    @Data
    public static class FingerprintResult {
        private Long timeId;

        private String neId;

        private String moduleName;

        private Integer moduleId;

        private Integer kpiId;

        private String objectId;

        private String chassis;

        private String slot;

        private Long startTime;

        private Long endTime;

        private Long maxVal;

        private Long minVal;

        private Double mean;

        private Double std;

        private Double median;

        private Double maxAmp;

        private Double minAmp;

        private Double entropy;

        private Double q1;

        private Double q3;

        private Double form;

        private Double maxWeight;

        private Double minWeight;

        private Double minAbval;

        private Integer hour;

        private Integer day;

        private Integer timeSeq;
    }
}
