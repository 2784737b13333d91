/*
 * Wraps the HFS file API to normalize, read, copy, rewrite and delete plugin files. Normalization
 * goes through buildStandHfsFileName, which splits the path with FilePathUtils, creates the parent
 * directory when it is missing and rebuilds the name. Because of this, readAllByte,
 * isHfsFileExists and deleteHfsFile can create directories as a side effect. readAllByte backs
 * readAllString and readCsvFile and reports its I/O failures as an empty array. copyHfsFileData,
 * addFileHeaderAndTail and deleteHfsDirByTaskId use their paths as given.
 */
package com.huawei.nce.util;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.hfs.api.HFSFile;
import com.huawei.nce.hfs.api.HFSFileInputStream;
import com.huawei.nce.hfs.api.HFSFileOutputStream;
import com.huawei.nce.model.FileInfo;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Utility class for common hfs operation.
 *
 */
public final class HFSOperationUtils {

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(HFSOperationUtils.class);

    /**
     * Chunk size in bytes shared by the read loops here; it bounds each read call, not the file
     * size.
     */
    private static final int INPUT_BUFFER_SIZE = 1024;

    private HFSOperationUtils() {

    }


    /**
     * create hfs file path
     *
     * @param hfsDir hfs file path
     * @return hfs file path
     * @throws IOException exception
     */
    public static String createHFSDir(String hfsDir) throws IOException {
        LOGGER.info("createHFSDir {}", hfsDir);
        HFSFile hfsDirFile = new HFSFile(hfsDir);
        // The directory counts as present only when both the HFS entry and the local file at its
        // canonical path exist; otherwise mkdirs is attempted.
        File localFile = new File(hfsDirFile.getCanonicalPath());
        // Despite its name, mkdirSuccess is true while work remains. It stays true only when
        // mkdirs returns false, which raises the IOException below.
        boolean mkdirSuccess = !(hfsDirFile.exists() && localFile.exists());
        if (mkdirSuccess) {
            mkdirSuccess = !hfsDirFile.mkdirs();
        }
        if (mkdirSuccess) {
            LOGGER.error("{} mkdir hfsDir error, hfsDirFile exists:{}, localFile exists:{}",
                "plugin-hfs:", hfsDirFile.exists(), localFile.exists());
            throw new IOException("mkdir hfsDir error");
        }
        return hfsDir;
    }

    /**
     * check hfs file exists or not
     *
     * @param fileNamePath hfs file path
     * @return exists or not.
     * @throws IOException exception
     */
    public static boolean isHfsFileExists(String fileNamePath) throws IOException {
        String hfsFileName = buildStandHfsFileName(fileNamePath);
        return new HFSFile(hfsFileName).exists();
    }

    /**
     * build hfs file full path.
     *
     * @param fileNamePath origin file path
     * @return full file path
     * @throws IOException exception
     */
    public static String buildStandHfsFileName(String fileNamePath) throws IOException {
        // Example: "/data/t1/out.csv" splits into dir "/data/t1", name "out" and type ".csv", and
        // is rebuilt with the platform separator. A path with no "/" or no "." makes FilePathUtils
        // throw StringIndexOutOfBoundsException, which the IOException handlers in this class do
        // not catch.
        FileInfo fileInfo = FilePathUtils.buildFileInfo(fileNamePath);
        String hfsDirPath = createHFSDir(fileInfo.getDir());
        return hfsDirPath + File.separator + fileInfo.getFileName() + fileInfo.getFileType();
    }

    /**
     * read bytes data from hfs file.
     *
     * @param fileNamePath hfs file path
     * @return bytes data, empty on failure
     */
    public static byte[] readAllByte(String fileNamePath) {
        String normalizeHfsFilePath = null;
        try {
            // The path is normalized here and again inside isHfsFileExists. A missing file, a
            // failed directory creation and a read error all return an empty array, which a caller
            // cannot tell apart from an empty file.
            normalizeHfsFilePath = buildStandHfsFileName(fileNamePath);
            if (!isHfsFileExists(normalizeHfsFilePath)) {
                LOGGER.error("{} file is not exists", "plugin-hfs:");
                return new byte[0];
            }
        } catch (IOException e) {
            LOGGER.error("{} isHfsFileExists IOException {}", "plugin-hfs:", e.getMessage());
            return new byte[0];
        }
        if (StringUtils.isEmpty(normalizeHfsFilePath)) {
            LOGGER.error("{} normalizeHfsFilePath is empty", "plugin-hfs:");
            return new byte[0];
        }
        try (ByteArrayOutputStream outStream = new ByteArrayOutputStream();
                HFSFileInputStream stream = new HFSFileInputStream(normalizeHfsFilePath)) {
            // Reads 1024-byte chunks until read returns -1, collecting the whole file in memory.
            byte[] buff = new byte[INPUT_BUFFER_SIZE];
            int length;
            do {
                length = stream.read(buff);
                if (length != -1) {
                    outStream.write(buff, 0, length);
                }
            } while (length != -1);
            return outStream.toByteArray();
        } catch (IOException e) {
            LOGGER.error("{} read hfs file failed: {}", "plugin-hfs:", e.getMessage());
            return new byte[0];
        }
    }

    /**
     * read string data from hfs data
     *
     * @param fileNamePath hfs full path
     * @return file content as UTF-8 text
     */
    public static String readAllString(String fileNamePath) {
        // Read failures become an empty string; malformed UTF-8 is replaced rather than rejected
        // by this String constructor.
        return new String(readAllByte(fileNamePath), StandardCharsets.UTF_8);
    }

    /**
     * read csv format hfs file.
     *
     * @param fileName hfs file
     * @return data
     * @throws IOException exception
     */
    public static List<String[]> readCsvFile(String fileName) throws IOException {
        // A missing or unreadable file gives an empty list, since readAllByte returns no bytes
        // instead of throwing.
        InputStream inputStream = new ByteArrayInputStream(readAllByte(fileName));
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
        List<String[]> res = new ArrayList<>();
        while (reader.ready()) {
            String line = reader.readLine();
            if (line != null) {
                // This is a plain comma split with no quote handling. "a,\"b,c\"" gives three
                // cells, trailing empty cells are dropped ("a,b,," gives a and b), and an empty
                // line gives one empty cell.
                String[] cells = line.split(",");
                res.add(cells);
            }
        }
        reader.close();
        inputStream.close();
        LOGGER.info("{} readCsvFile data size {}", "plugin-hfs:", res.size());
        return res;
    }

    /**
     * delete hfs file.
     *
     * @param fileName file path
     * @return is success or not.
     */
    public static boolean deleteHfsFile(String fileName) {
        String normalizeHfsFilePath = null;
        try {
            // Normalizing may create the parent directory even though the goal is deletion; if it
            // throws, false is returned before any delete is attempted.
            normalizeHfsFilePath = buildStandHfsFileName(fileName);
        } catch (IOException e) {
            LOGGER.error("buildStandHfsFileName failed {}", e.getMessage());
            return false;
        }
        HFSFile hfsFile = new HFSFile(normalizeHfsFilePath);
        boolean ret = hfsFile.delete();
        if (!ret) {
            LOGGER.error("{} HFS delete failed.", "plugin-hfs:");
        }
        return ret;
    }

    /**
     * delete task id result directory in hfs file.
     *
     * @param taskId delete task id.
     */
    public static void deleteHfsDirByTaskId(String taskId) {
        // Builds "/unicollect/insight/result/<taskId>" with the platform separator.
        // StringUtils.join treats a null taskId as empty, so a null or empty taskId gives a path
        // ending at the result directory itself.
        String hfsDir = StringUtils
            .join(new String[] {"/unicollect/insight/result", File.separator, taskId});
        HFSFile hfsTaskDirFile = new HFSFile(hfsDir);
        if (hfsTaskDirFile.exists()) {
            // delTree removes the whole HFS subtree; its result is only logged.
            boolean delete = hfsTaskDirFile.delTree();
            if (delete) {
                LOGGER.info("{} Task id is : {}, Remove hfs result success.", "plugin-hfs:", taskId);
            } else {
                LOGGER.error("{} Task id is : {}, Remove hfs result failed.", "plugin-hfs:", taskId);
            }
        }
        //delete local hfs file directory
        String localDir = StringUtils
            .join(new String[] {"/opt/backup/hfs/unicollect/insight/result", File.separator, taskId});
        // The local tree under /opt/backup/hfs is handled even when the HFS directory was absent,
        // and the result of deleteDir is ignored.
        File localDirFile = FileUtils.getFile(localDir);
        if (localDirFile != null && localDirFile.exists()) {
            deleteDir(localDirFile);
        } else {
            LOGGER.info("{} Task id is : {}, local file not exists.", "plugin-hfs:", taskId);
        }
    }

    private static boolean deleteDir(File dir) {
        // Deletion is depth-first: children go before their directory, and the first failure stops
        // the walk, leaving the remaining entries in place. A null listing of an existing
        // directory means listing failed. A plain file goes straight to delete.
        if (dir.isDirectory()) {
            String[] children = dir.list();
            if (children == null) {
                LOGGER.error("{} dir is empty", "plugin-hfs:");
                return false;
            } else {
                for (String filePath : children) {
                    boolean success = deleteDir(new File(dir, filePath));
                    if (!success) {
                        LOGGER.error("{} delete file is failed", "plugin-hfs:");
                        return false;
                    }
                }
            }
        }

        return dir.delete();
    }

    private static boolean deleteEmptyDir(File dir) {
        // Returns true only for a directory with zero entries that delete removes; a non-empty
        // directory or a non-directory is left alone and gives false.
        if (dir.isDirectory()) {
            String[] children = dir.list();
            if (children == null) {
                LOGGER.error("{} dir is empty", "plugin-hfs:");
                return false;
            } else if (children.length == 0) {
                return dir.delete();
            } else {
                return false;
            }
        }

        return false;
    }

    /**
     * delete file and dir
     *
     * @param fileName hfs file name
     * @return is success or not.
     */
    public static boolean deleteFileAndDir(String fileName) {
        // Existence is checked on the path as given, while deleteHfsFile below normalizes it
        // first.
        HFSFile srcFile = new HFSFile(fileName);
        if (!srcFile.exists()) {
            LOGGER.info("{} file not exists.", "plugin-hfs:");
            return false;
        }
        // The delete result is ignored, so true is returned whenever the file existed at the
        // start, even if removal failed.
        deleteHfsFile(fileName);
        // Only the immediate parent is considered, and it is removed only when empty; higher
        // directories stay.
        HFSFile parentFile = new HFSFile(srcFile.getHFSParent());
        //check dir is empty
        if (parentFile.exists() && parentFile.isDirectory()) {
            deleteEmptyDir(parentFile);
        }

        return true;
    }

    /**
     * 循环方式写一个Hfs文件，效率低，如有效率要，请拷贝文件
     *
     * @param srcFilePath    src hfs file
     * @param dstFilePath    dst hfs file
     */
    public static void copyHfsFileData(String srcFilePath, String dstFilePath) {
        HFSFile srcFile = new HFSFile(srcFilePath);
        if (!srcFile.exists()) {
            LOGGER.info("{} file not exists.", "plugin-hfs:");
            return;
        }

        HFSFile dstFile = new HFSFile(dstFilePath);
        // The output stream is opened in append mode, so copying onto an existing destination adds
        // the source bytes after its current content instead of replacing it.
        try (HFSFileInputStream inputStream = new HFSFileInputStream(srcFile);
            HFSFileOutputStream outputStream = new HFSFileOutputStream(dstFile, true)) {
            //onCreateFile
            if (!dstFile.exists() && !dstFile.createNewFile()) {
                LOGGER.info("{} create new file failed.", "plugin-hfs:");
            }

            int length;
            byte[] temp = new byte[INPUT_BUFFER_SIZE];
            // available() is only an estimate used in the log message; the loop copies until end
            // of stream regardless.
            int size = inputStream.available();
            while ((length = inputStream.read(temp)) != -1) {
                outputStream.write(temp, 0, length);
            }
            LOGGER.info("{} copy new file {} success, and size is {}.",
                "plugin-hfs:", dstFilePath, size);
        } catch (FileNotFoundException exception) {
            LOGGER.info("{} create new file failed.", "plugin-hfs:");
        } catch (IOException exception) {
            LOGGER.info("{} copyHfsFileData failed: {}.", "plugin-hfs:", exception.getMessage());
        }
    }

    /**
     * add file header and tail.
     *
     * @param filePath  src hfs file path
     * @param header    header
     * @param tail      tail
     */
    public static void addFileHeaderAndTail(String filePath, String header, String tail) {
        HFSFile srcFile = new HFSFile(filePath);
        if (!srcFile.exists()) {
            LOGGER.error("{} file not exists.", "plugin-hfs:");
            return;
        }
        // Example: "/d/data.csv" gets the temporary sibling "/d/tmpdata.csv".
        String tmpPath = srcFile.getHFSParent() + File.separator
            + "tmp" + srcFile.getName();
        HFSFile tmpFile = new HFSFile(tmpPath);
        // The temporary file is opened in append mode too, so a tmp file left by an earlier run
        // would precede the new header.
        try (HFSFileInputStream inputStream = new HFSFileInputStream(srcFile);
            HFSFileOutputStream outputStream = new HFSFileOutputStream(tmpFile, true)) {
            //onCreateFile
            if (!tmpFile.exists() && !tmpFile.createNewFile()) {
                LOGGER.warn("{} create new file failed.", "plugin-hfs:");
            }
            //add file header
            if (StringUtils.isNotEmpty(header)) {
                // A null or empty header or tail is skipped; both are written as UTF-8 bytes
                // around the copied body.
                outputStream.write(header.getBytes(StandardCharsets.UTF_8));
            }
            int length;
            byte[] temp = new byte[INPUT_BUFFER_SIZE];
            int size = inputStream.available();
            while ((length = inputStream.read(temp)) != -1) {
                outputStream.write(temp, 0, length);
            }
            //add file tail
            if (StringUtils.isNotEmpty(tail)) {
                outputStream.write(tail.getBytes(StandardCharsets.UTF_8));
            }
            LOGGER.info("{} copy new file {} success, and size is {}.",
                "plugin-hfs:", tmpPath, size);
        } catch (IOException e) {
            LOGGER.error("{} addFileHeaderAndTail failed: {}.", "plugin-hfs:", e.getMessage());
            // The partial temporary file goes, so the next call does not append onto it.
            tmpFile.delete();
            return;
        }
        // This runs after both streams are closed, only when the copy succeeded. The source is deleted
        // first, then the temporary file is renamed onto its name.
        if (!srcFile.delete() || !tmpFile.renameTo(srcFile)) {
            // Because of ||, a failed delete skips the rename, leaving the original in place with
            // the tmp file beside it. If only the rename fails, the original name is gone and the
            // content exists only under the tmp name.
            LOGGER.error("{} addFileHeaderAndTail delete file failed.", "plugin-hfs:");
        }
    }
}
