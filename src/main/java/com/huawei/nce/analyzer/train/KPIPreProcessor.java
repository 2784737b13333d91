/*
 * Runs one KPI preprocessing task per Spark element. The task string names a device and a time
 * window, and the matching history files are copied from HDFS, unzipped, parsed into CSV, passed
 * through a Python script, zipped and uploaded back to HDFS. processOneTask drives these stages in
 * a fixed order through a per-task Context that holds the file system, device id, window bounds
 * and Kafka saver. Each stage reads the local directory filled by the stage before it, under
 * WorkDirUtil paths keyed by device id, so the order cannot change. A Kafka record marks the task
 * finished once the upload loop has run.
 */
package com.huawei.nce.analyzer.train;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.kpi.stat.dattransform.BasicEvent;
import com.huawei.nce.analyzer.train.dattransform.KpiFileParser;
import com.huawei.nce.analyzer.train.exception.ParseException;
import com.huawei.nce.analyzer.train.exception.PyScriptException;
import com.huawei.nce.analyzer.train.pyexecutor.PythonExecutor;
import com.huawei.nce.analyzer.train.util.CleanerUtil;
import com.huawei.nce.analyzer.train.util.WorkDirUtil;
import com.huawei.nce.analyzer.train.util.ZipUtil;
import com.huawei.sqm.odae.plugin.hdfs.HdfsStatus;
import com.huawei.sqm.odae.plugin.hdfs.HdfsUtils;
import com.huawei.sqm.odae.plugin.kafka.producer.KafkaSaver;

import java.io.File;
import java.io.IOException;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.zip.ZipException;

import lombok.Data;

import org.apache.commons.io.FileUtils;
import org.apache.hadoop.fs.FileStatus;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;
import org.apache.spark.api.java.function.VoidFunction;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Serializable Spark function whose instance fields are the two configuration maps and the
 * application name; every other object is built per task in init.
 */
public class KPIPreProcessor implements VoidFunction<String> {
    private static final long serialVersionUID = 8591422553692082727L;

    private static final Logger LOGGER = LoggerFactory.getLogger(KPIPreProcessor.class);

    private static final String LEGAL_ZIP_NAME = "zip";

    private static final String LEGAL_DAT_NAME = "dat";

    private static final String START_TIME = "startTime";

    private static final String PY_PREPROCESS_SCRIPT_ENTRY = "data_preprocess.pyc";

    /**
     * Number of leading characters of a file name that parseNeId takes as the device id.
     */
    private static final int NE_RES_ID_LEN = 17;

    private static final int START_TIME_INDEX = 1;

    private static final int END_TIME_INDEX = 2;

    private final Map<String, String> hadoopConf;

    private final Map<String, Object> kafkaConf;

    private final String applicationName;

    public KPIPreProcessor(Map<String, String> hadoopConf, Map<String, Object> kafkaConf,
        String applicationName) {
        this.applicationName = applicationName;
        this.hadoopConf = hadoopConf;
        this.kafkaConf = kafkaConf;
    }

    @Override
    public void call(String task) {
        LOGGER.warn("Task: {}", task);
        processOneTask(task);
    }

    /**
     * An IOException or ServiceException from any stage skips the remaining stages and is only
     * logged, so one failed task does not stop the foreach over other tasks; the ZipException from
     * unzipDeviceFiles is an IOException and ends here too.
     */
    private void processOneTask(String taskInfo) {
        try {
            Context context = init(taskInfo);
            downloadDeviceFiles(context);
            unzipDeviceFiles(context);
            parseDat(context);
            preProcessCsv(context);
            zipTempCsv(context);
            uploadZip(context);
        } catch (IOException | ServiceException e) {
            LOGGER.error("failed to process task {}, {}", taskInfo, e);
        }
    }

    /**
     * Expects taskInfo as neId_start_end split on underscores, e.g. "X_1000_2000" gives device X,
     * window start 1000 and window end 2000; fewer than three parts throws
     * ArrayIndexOutOfBoundsException and a non-numeric time throws NumberFormatException.
     */
    private Context init(String taskInfo) throws IOException {
        Context context = new Context();
        context.setFileSystem(FileSystem.get(HdfsUtils.getConf(hadoopConf)));
        context.setHdfsStatus(HdfsStatus.getInstance(applicationName, hadoopConf));
        context.setNeId(taskInfo.split("_")[0]);
        context.setPreProcessStartTime(Long.parseLong(taskInfo.split("_")[1]));
        context.setPreProcessEndTime(Long.parseLong(taskInfo.split("_")[2]));
        context.setPreprocessedTaskResult(
            new KafkaSaver(kafkaConf, "ODAEDATASET._DEFAULT.topic_kpitrain_preprocess_task_result._DEFAULT", null));
        // The work directories must exist and be empty before downloading starts.
        mkdir(context);
        return context;
    }

    private void mkdir(Context context) throws IOException {
        prepareEmptyDir(new File(WorkDirUtil.getZipDir(context.getNeId())));
        prepareEmptyDir(new File(WorkDirUtil.getDatDir(context.getNeId())));
        prepareEmptyDir(new File(WorkDirUtil.getCsvDir(context.getNeId())));
        prepareEmptyDir(new File(WorkDirUtil.getPreprocessedCsvDir(context.getNeId())));
        prepareEmptyDir(new File(WorkDirUtil.getZippedCsvDir(context.getNeId())));
    }

    private void prepareEmptyDir(File dir) throws IOException {
        // Files left by an earlier task of the same device must not be processed again.
        FileUtils.forceMkdir(dir);
        FileUtils.cleanDirectory(dir);
    }

    /**
     * Walks partition folders and the files inside them newest first by modification time, copying
     * each zip or dat file of this device that lies in the window into the local zip or dat
     * directory.
     */
    private void downloadDeviceFiles(Context context) throws IOException {
        FileStatus[] partitionFolders = context.getFileSystem().listStatus(
            new Path("/srv/bigdata/datasets/_DEFAULT/unicollector_topic_kpi_historykpifile/time_15m"));
        // Sorting newest first lets the inner loop stop at the first file older than the window.
        sortByTimeDesc(partitionFolders);
        for (FileStatus partitionFolder : partitionFolders) {
            // Folder names begin with a start time, and a folder starting after the window end
            // holds no wanted data; if the name does not parse, getTime returns -1, so the folder
            // is kept.
            if (isFileBeyondEndTime(partitionFolder, context)) {
                continue;
            }
            FileStatus[] deviceFiles = context.getFileSystem().listStatus(partitionFolder.getPath());
            sortByTimeDesc(deviceFiles);
            for (FileStatus deviceFile : deviceFiles) {
                String fileName = deviceFile.getPath().getName();
                // Files are sorted newest first, so once one was modified before the window start
                // every later one is older too and this folder is done.
                if (isInValidFile(deviceFile, context)) {
                    break;
                }
                // Only the part before the first dot counts: AAAAAAAAAAAAAAAAA_k_zip.bin becomes
                // AAAAAAAAAAAAAAAAA_k_zip, which gives device id AAAAAAAAAAAAAAAAA and suffix zip.
                String realFileName = fileName.split("\\.")[0];
                String neId = parseNeId(realFileName);
                String fileRealSuffix = parseFileSuffix(realFileName);
                // parseFileSuffix yields zip, dat or an empty string, and the empty one fails
                // isValidFileName; a name shorter than 17 characters yields an empty id, which
                // never matches.
                if (!Objects.equals(neId, context.getNeId()) || !isValidFileName(fileRealSuffix)) {
                    LOGGER.warn("Invalid file {}, which will not be processed", fileName);
                    continue;
                }
                Path deviceFilePath = deviceFile.getPath();
                Path zipDirPath = new Path(WorkDirUtil.getZipDir(context.getNeId()));
                Path datDirPath = new Path(WorkDirUtil.getDatDir(context.getNeId()));
                if (Objects.equals(fileRealSuffix, LEGAL_ZIP_NAME)) {
                    LOGGER.warn("copyToLocalFile  from {} to {}", deviceFilePath, zipDirPath);
                    // The false flag keeps the source file in HDFS.
                    context.getFileSystem().copyToLocalFile(false, deviceFilePath, zipDirPath);
                } else {
                    LOGGER.warn("copyToLocalFile  from {} to {}", deviceFilePath, datDirPath);
                    context.getFileSystem().copyToLocalFile(false, deviceFilePath, datDirPath);
                }
            }
        }
    }

    /**
     * Throws ZipException when the zip directory holds no zip files, so a device with only dat
     * files stops here; archives are extracted into the dat directory so that parseDat sees
     * downloaded and unzipped dat files together.
     */
    private void unzipDeviceFiles(Context context) throws ZipException {
        String zipAbsolutePath = WorkDirUtil.getZipDir(context.getNeId());
        List<String> zipFiles = ZipUtil.getZipFiles(zipAbsolutePath);
        if (zipFiles.isEmpty()) {
            LOGGER.error("Cannot fetch zip files of device {}", context.getNeId());
            throw new ZipException("Cannot fetch zip files");
        }
        String datAbsolutePath = WorkDirUtil.getDatDir(context.getNeId());
        ZipUtil.unZipToDst(zipFiles, datAbsolutePath);
        LOGGER.warn("zip files of device {} are successfully unzipped", context.getNeId());
        CleanerUtil.cleanFile(WorkDirUtil.getWorkDir(), context.getNeId(), LEGAL_ZIP_NAME);
    }

    /**
     * Turns each dat file into a BasicEvent and hands those with headers to KpiFileParser under
     * the shared work directory for this device; an event with null or empty headers is skipped,
     * and a ParseException on one event is logged so the remaining files are still parsed.
     */
    private void parseDat(Context context) throws IOException {
        String datAbsolutePath = WorkDirUtil.getDatDir(context.getNeId());
        String[] datFiles = KpiFileParser.getDatFiles(datAbsolutePath);
        KpiFileParser kpiFileParser = new KpiFileParser();
        for (String datFile : datFiles) {
            BasicEvent basicEvent =
                KpiFileParser.datToByteArray(datFile, datAbsolutePath, context.getNeId());
            if (null != basicEvent.getHeaders() && !basicEvent.getHeaders().isEmpty()) {
                try {
                    kpiFileParser.doParse(basicEvent, WorkDirUtil.getWorkDir(), context.getNeId());
                } catch (ParseException e) {
                    LOGGER.error("failed to parse one basicEvent:{} for ne:{}, ignore it",
                        basicEvent.getHeaders(), context.getNeId());
                }
            }
        }
        CleanerUtil.cleanFile(WorkDirUtil.getWorkDir(), context.getNeId(), LEGAL_DAT_NAME);
    }

    /**
     * Runs the compiled Python entry from the script directory with the raw CSV directory and the
     * preprocessed CSV directory as its two arguments.
     */
    private void preProcessCsv(Context context) throws PyScriptException {
        LOGGER.warn("processCsv for device: {}", context.getNeId());
        String csvPath = WorkDirUtil.getCsvDir(context.getNeId());
        String preProcessedCsvPath = WorkDirUtil.getPreprocessedCsvDir(context.getNeId());
        String[] pyProcessPathParams = new String[] {csvPath, preProcessedCsvPath};
        String csvProcessorEntry =
            Paths.get(WorkDirUtil.getScriptDir(), PY_PREPROCESS_SCRIPT_ENTRY).toString();
        LOGGER.warn("csvProcessorEntry: {} pyProcessPathParams: {}", csvProcessorEntry,
            pyProcessPathParams);
        PythonExecutor.callPython(csvProcessorEntry, pyProcessPathParams);
        CleanerUtil.cleanFile(WorkDirUtil.getWorkDir(), context.getNeId(), "csv");
    }


    /**
     * Names the archive neId_start_end.zip from the task window, e.g. X_1000_2000.zip, and writes
     * it into the zipped CSV directory.
     */
    private void zipTempCsv(Context context) throws ServiceException {
        LOGGER.warn("start zipping csv files...");
        String csvPreProcessPath = WorkDirUtil.getPreprocessedCsvDir(context.getNeId());
        String csvZipPath = WorkDirUtil.getZippedCsvDir(context.getNeId());
        String zipFileName =
            context.getNeId() + "_" + context.getPreProcessStartTime() + "_" + context
                .getPreProcessEndTime() + ".zip";
        ZipUtil.zip(csvPreProcessPath, Paths.get(csvZipPath, zipFileName).toString(), true);
    }

    /**
     * Uploads every file in the zipped CSV directory to the HDFS CSV dataset path and then records
     * completion; File.listFiles returns null when the path is not a readable directory, in which
     * case no result is sent, while an empty directory still sends one.
     */
    private void uploadZip(Context context) throws IOException {
        LOGGER.warn("start uploading zip file...");
        String csvZipPath = WorkDirUtil.getZippedCsvDir(context.getNeId());
        File[] csvZipFiles = new File(csvZipPath).listFiles();
        if (csvZipFiles != null) {
            for (File zipFile : csvZipFiles) {
                context.getFileSystem().copyFromLocalFile(
                    new Path(Paths.get(csvZipPath, zipFile.getName()).toString()),
                    new Path("/srv/bigdata/datasets/_DEFAULT/unicollector_temp_kpi_csvfile/time_15m"));
                LOGGER.warn("file {} is uploaded!", zipFile.getName());
            }
            saveFinishedPreprocessedTask(context);
        } else {
            LOGGER.error("There is no zip file!");
        }
        CleanerUtil.cleanFile(WorkDirUtil.getWorkDir(), context.getNeId(), "csv_zip");
    }

    /**
     * timeId and finishedTime come from two separate clock reads, so they can differ by a few
     * milliseconds.
     */
    private void saveFinishedPreprocessedTask(Context context) {
        PreprocessedTaskResult preprocessedTaskResult = new PreprocessedTaskResult();
        preprocessedTaskResult.setTimeId(System.currentTimeMillis());
        preprocessedTaskResult.setDeviceId(context.getNeId());
        preprocessedTaskResult.setFinishedTime(System.currentTimeMillis());
        context.getPreprocessedTaskResult().save(preprocessedTaskResult);
        LOGGER.warn("task result send to druid!");
    }

    /**
     * Sorts in place with the newest modification time first; the early exits in
     * downloadDeviceFiles depend on this order.
     */
    private void sortByTimeDesc(FileStatus[] folders) {
        Arrays.sort(folders,
            Comparator.comparingLong(FileStatus::getModificationTime).reversed());
    }

    private boolean isFileBeyondEndTime(FileStatus partitionFolder, Context context) {
        return StatUtils.getTime(partitionFolder.getPath().getName(), START_TIME)
            > context.getPreProcessEndTime();
    }

    private boolean isInValidFile(FileStatus fileStatus, Context context) {
        return fileStatus.getModificationTime() < context.getPreProcessStartTime();
    }

    private boolean isValidFileName(String fileName) {
        return fileName.endsWith(LEGAL_DAT_NAME) || fileName.endsWith(LEGAL_ZIP_NAME);
    }

    private String parseNeId(String realFileName) {
        if (realFileName.length() < NE_RES_ID_LEN) {
            return "";
        }
        return realFileName.substring(0, NE_RES_ID_LEN);
    }

    /**
     * Matches by containment rather than by ending, ignoring case, and checks zip before dat, so a
     * name holding both words counts as zip.
     */
    private String parseFileSuffix(String realFileName) {
        if (realFileName.toLowerCase(Locale.ENGLISH).contains(LEGAL_ZIP_NAME)) {
            return LEGAL_ZIP_NAME;
        } else if (realFileName.toLowerCase(Locale.ENGLISH).contains(LEGAL_DAT_NAME)) {
            return LEGAL_DAT_NAME;
        } else {
            return "";
        }
    }

    @Data
    private static class Context {
        private FileSystem fileSystem;

        private String neId;

        private long preProcessStartTime;

        private long preProcessEndTime;

        private HdfsStatus hdfsStatus;

        private KafkaSaver preprocessedTaskResult;
    }

    /**
     * Payload sent to Kafka once a task's upload loop has run.
     */
    @Data
    private static class PreprocessedTaskResult {
        private long timeId;

        private String deviceId;

        private long finishedTime;
    }
}
