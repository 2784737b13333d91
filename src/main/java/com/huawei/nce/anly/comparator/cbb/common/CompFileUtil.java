/*
 * Provides static file helpers for the comparator: counting data rows in CSV files and zip
 * entries, reading CSV headers, validating input files, creating result files and directories with
 * restricted permissions, and closing or deleting files. The counting helpers treat the first line
 * of every file or entry as a header and subtract it. Several helpers log file-system failures and
 * rethrow them as CompException, while the path, delete, permission and close helpers only log and
 * go on.
 */
package com.huawei.nce.anly.comparator.cbb.common;

import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.misara.cbb.common.util.JsonUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.PosixFilePermission;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVParser;
import org.apache.commons.csv.CSVPrinter;
import org.apache.commons.csv.CSVRecord;

/**
 * a util class used for change compute
 *
 */
public final class CompFileUtil {
    /**
     * logger
     */
    private static final Logger LOGGER = OssLogFactory.getLogger(CompFileUtil.class);

    /**
     * constructor
     */
    private CompFileUtil() {
    }

    /**
     * read data lines from file
     *
     * @param file file
     * @return data line
     * @throws CompException
     */
    public static int countDataFromFile(File file) throws CompException {
        // Counts physical text lines, not CSV records. It reads UTF-8 through
        // Files.newBufferedReader until readLine returns null, so getLineNumber then holds the
        // total.
        try (LineNumberReader reader = new LineNumberReader(Files.newBufferedReader(file.toPath()))) {
            String lineRead = "";
            while (lineRead != null) {
                lineRead = reader.readLine();
            }
            // Subtracts the header line: a file with a header and two rows gives 3 - 1 = 2, and an
            // empty file gives 0 - 1 = -1.
            return reader.getLineNumber() - 1;
        } catch (IOException ioe) {
            LOGGER.error("read file line:{}", ioe.getMessage());
            throw new CompException("count data from file failed." + ioe.getMessage());
        }
    }

    /**
     * read line from file
     *
     * @param fileList fileList
     * @return data line
     * @throws CompException
     */
    public static int countDataFromCsvFile(List<File> fileList) throws CompException {
        // Sums the per-file counts, each already minus its header; an empty list gives 0.
        int dataLine = 0;
        for (File file : fileList) {
            dataLine += countDataFromFile(file);
        }
        return dataLine;
    }

    /**
     * read data lines from zip file
     *
     * @param filePath filePath
     * @return dataLine
     */
    public static int countDataFromZipFile(String filePath) throws CompException {
        int dataLine = 0;
        try (ZipFile zip = new ZipFile(filePath)) {
            Enumeration entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                // Each entry gets its own reader, so line numbering restarts at 0 and the header
                // of every entry is subtracted separately.
                try (LineNumberReader reader = new LineNumberReader(
                    new InputStreamReader(zip.getInputStream(entry), StandardCharsets.UTF_8))) {
                    String lineRead = "";
                    while (lineRead != null) {
                        lineRead = reader.readLine();
                    }

                    dataLine += reader.getLineNumber() - 1;
                }
            }
        } catch (IOException ioe) {
            LOGGER.error("read file line:{}", ioe.getMessage());
            // The cause's message is only logged; the thrown exception carries a fixed text.
            throw new CompException("read file failed.");
        }

        return dataLine;
    }

    /**
     * Returns an empty string instead of throwing when the canonical path cannot be resolved; the
     * failure is only logged.
     */
    static String getCanonicalPath(File file) {
        String path = "";
        try {
            path = file.getCanonicalPath();
        } catch (IOException e) {
            LOGGER.error("faled to get Canonical Path");
        }
        return path;
    }

    /**
     * get csv file headers
     *
     * @param file file
     * @return headers
     * @throws CompException CompException
     */
    public static String[] getFileHeadersForCsvFile(File file) throws CompException {
        // Only the first record is read; a file with no rows yields an empty array.
        try (InputStream input = Files.newInputStream(Paths.get(getCanonicalPath(file)))) {
            CSVParser reader = CSVParser.parse(input, StandardCharsets.UTF_8, CSVFormat.DEFAULT);
            Iterator<CSVRecord> recordIterator = reader.iterator();
            List<String> list = new ArrayList<>();
            if (recordIterator.hasNext()) {
                CSVRecord headers = recordIterator.next();
                for (String header : headers) {
                    list.add(header);
                }
            }
            return list.toArray(new String[0]);
        } catch (IOException ioe) {
            LOGGER.error("read file failed! file name:%s", CompFileUtil.getCanonicalPath(file));
            throw new CompException("read file failed.");
        }
    }

    /**
     * check file validity
     *
     * @param fileList fileList
     * @return check file validity
     * @throws CompException CompException
     */
    public static boolean checkFileInvalid(List<File> fileList) throws CompException {
        // Returns true when every file passes and false for a null or empty list. It throws on the
        // first file that is missing or has another suffix.
        if (CollectionUtil.isEmpty(fileList)) {
            LOGGER.warn("file is empty");

            return false;
        }

        for (File file : fileList) {
            if (!file.exists()) {
                LOGGER.error("file is not exist,file path{}", file.getName());

                throw new CompException("file is not exist, file name: " + file.getName());
            }

            // Lower-cased so that upper-case suffixes pass; for example, DATA.CSV becomes
            // data.csv. The check uses endsWith without a dot.
            String fileName = file.getName().toLowerCase(Locale.ENGLISH);
            if (!fileName.endsWith(CompConstants.FILE_CSV_SUFFIX)
                && !fileName.endsWith(CompConstants.FILE_ZIP_SUFFIX)) {
                LOGGER.error("file suffix is error,file name{}", file.getName());

                throw new CompException("file type is error, file name:" + fileName);
            }
        }

        return true;
    }

    /**
     * write data into json file
     *
     * @param file     file
     * @param dataList dataList
     * @throws CompException CompException
     */
    public static void writeJsonFile(File file, List<Map<String, String>> dataList) throws CompException {
        try {
            // Any IOException from JsonUtil is logged and replaced by a CompException without the
            // cause.
            JsonUtil.toJsonFile(file, dataList);
        } catch (IOException ioe) {
            LOGGER.error("write json file failed. file name {}", file.getName());

            throw new CompException("write json file failed");
        }
    }

    /**
     * create file
     *
     * @param dir   dir
     * @param index fileName
     * @return File
     * @throws CompException CompException
     */
    public static File createJsonFile(String dir, int index) throws CompException {
        // Makes sure the directory exists first. For example, dir /tmp/r and index 3 give
        // /tmp/r/3.json under the directory's canonical path.
        File parentPath = createDir(dir);
        String path = CompFileUtil.getCanonicalPath(parentPath) + File.separator + index + ".json";
        return createFile(path);
    }

    /**
     * create file
     *
     * @param filePathStr filePath
     * @return File
     * @throws CompException CompException
     */
    public static File createFile(String filePathStr) throws CompException {
        File filePath = new File(filePathStr);
        try {
            // Parent directories are created first. An existing file is returned as is, since
            // createNewFile is skipped for it.
            createDir(filePath.getParent());
            if (!filePath.exists() && !filePath.createNewFile()) {
                throw new CompException("create file failed,file name is " + filePath.getCanonicalPath());
            }
            return filePath;
        } catch (IOException ioe) {
            LOGGER.error("create file failed,file name is {}", filePath.getName());
            throw new CompException("create file failed,file name is " + filePath.getName());
        }
    }


    /**
     * create dir
     *
     * @param dir dir
     * @return File
     * @throws CompException CompException
     */
    public static File createDir(String dir) throws CompException {
        File filePath = new File(dir);
        if (!filePath.exists()) {
            // mkdirs also creates any missing ancestors; false here means the directory could not
            // be made.
            if (!filePath.mkdirs()) {
                throw new CompException("create path failed,path name is " + CompFileUtil.getCanonicalPath(filePath));
            }
            // Permissions are applied to the parent of dir, and only when dir was newly created.
            setPosixDirPermissions(filePath.getParentFile().toPath());
        }
        return filePath;
    }

    /**
     * batch delete file
     *
     * @param fileList file list
     */
    public static void deleteBatchFiles(List<File> fileList) {
        for (File file : fileList) {
            // A failed delete is logged and the loop goes on, so one failure does not stop the
            // remaining deletions.
            if (!file.delete()) {
                LOGGER.error("delete file failed, file name is {}", file.getName());
            }
        }
    }

    /**
     * storage space used by files.
     *
     * @param fileList file list
     */
    public static long getFileSize(List<File> fileList) {
        long size = 0L;
        for (File file : fileList) {
            // File.length gives 0 for a file that does not exist, so missing files add nothing.
            size += file.length();
        }
        return size;
    }

    /**
     * remove specified dir files
     *
     * @param file specified remove file
     */
    public static boolean removeFilesForDir(File file) {
        if (file == null || !file.exists()) {
            return true;
        }

        File[] fileArray = file.listFiles();
        if (fileArray == null) {
            return true;
        }

        boolean result = true;
        // Only regular files are deleted; subdirectories are emptied recursively but stay in
        // place.
        for (File f : fileArray) {
            if (f.isFile()) {
                if (!f.delete()) {
                    LOGGER.error("delete failed, file name is {}", getCanonicalPath(f));
                    result = false;
                }
            } else {
                // The recursive call's result is not used, so the return value reflects only
                // failures among files directly in this directory.
                removeFilesForDir(f);
            }
        }
        return result;
    }

    /**
     * close csv writer
     *
     * @param writer the csv writer
     */
    public static void closeCsvWriter(CSVPrinter writer) {
        // A null writer is ignored and a close failure is logged, so callers can call this
        // unconditionally during cleanup.
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException e) {
                LOGGER.error("close csvWriter failed", e);
            }
        }
    }

    /**
     * setPosixDirPermissions
     *
     * @param path path
     */
    public static void setPosixDirPermissions(Path path) {
        try {
            // The owner gets read, write and execute, the group gets read and execute, and others
            // get nothing.
            Set<PosixFilePermission> perms = PosixFilePermissions.fromString("rwxr-x---");
            Files.setPosixFilePermissions(path, perms);
        } catch (IOException ioe) {
            LOGGER.error("PosixFilePermissions path is {}", path);
        } catch (UnsupportedOperationException ex) {
            // Thrown on file systems without POSIX attributes; the path keeps its existing
            // permissions.
            LOGGER.error("UnsupportedOperationException path is {}", path);
        }
    }

    /**
     * close BacthCsvWriter
     *
     * @param writer BacthCsvWriter
     */
    public static void closeBacthCsvWriter(BatchCsvWriter writer) {
        // Closes only when a result file has been opened since the last close, as tracked by
        // isInitialized.
        if (writer != null && writer.isInitialized()) {
            writer.close();
        }
    }
}
