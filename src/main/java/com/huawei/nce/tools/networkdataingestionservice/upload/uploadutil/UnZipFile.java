/*
 * Extracts a ZIP archive into a target directory under limits looked up by file ID in
 * CfgResourceUtil: allowed suffixes, entry count, name depth, and per-file and total byte sizes.
 * unzip walks entries in stream order. For each entry it drops traversal names, resolves the
 * target under the canonical target directory and skips directories. It then runs zipCheckStep for
 * suffix, count and depth, and zipExecStep for path containment and the size-capped copy. Results
 * are {code, message} arrays, where 0 means success, 2 a bad parameter and -2 a failed validation.
 * Files written before a failure stay on disk.
 */
package com.huawei.nce.tools.networkdataingestionservice.upload.uploadutil;

import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.text.Normalizer;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Description: 解压缩文件
 */
public final class UnZipFile {
    private static final Logger LOGGER = NICLogFactory.getLogger(UnZipFile.class);
    private static final String RESULT_KEY_IS_ERROR = "isError";
    private static final String RESULT_KEY_ERROR_MESSAGE = "errorMessage";
    /**
     * Created lazily by getInstance; the class keeps no state per call, so one instance is shared.
     */
    private static UnZipFile oUnZipFile;

    private static final int BUFFER = 2048;
    /**
     * Returned for blank, missing or uncreatable paths.
     */
    private static final int UNZIP_ERRORCODE = 2;
    private static final int UNZIP_VALIDATE_ERROR = -2;
    /**
     * The largest number of '/' characters allowed in an entry name.
     */
    private static final int MAX_DEPTH = 5;
    private static final int BYTE_SIZE = 1024;
    /**
     * Allows only letters, digits, '-', '_', '.' and '/', so canonical paths containing spaces,
     * backslashes or non-ASCII characters do not match.
     */
    private static final String STRICT_FINENAME = "^[A-Za-z0-9-_./]+$";

    private UnZipFile() {

    }

    /**
     * Synchronized so that concurrent first calls cannot create two instances.
     */
    public static synchronized UnZipFile getInstance() {
        if (oUnZipFile == null) {
            oUnZipFile = new UnZipFile();
            return oUnZipFile;
        } else {
            return oUnZipFile;
        }
    }

    /**
     * 解压指定的ZIP文件
     *
     * @param filePath zip文件全路径
     * @param targetPath 要解压的路径
     * @param fileID archId
     * @return 0/2/-2(成功/参数失败/校验失败)
     * @throws IOException 文件读写操作产生的异常
     * @throws IllegalArgumentException 参数非法异常
     */
    public Object[] unzip(String filePath, String targetPath, String fileID)
            throws IOException, IllegalArgumentException {
        // 参数校验
        if (checkFilePath(filePath, targetPath)) {
            LOGGER.info("[file-upload]unzip failed, details: filePath or targetPath is empty");
            return new Object[]{UNZIP_ERRORCODE, ""};
        }

        // 读取参数
        File source = FileUtils.getFile(filePath);
        File targetFileDir = new File(targetPath);
        // Stops when the archive file is missing, or when the target directory is absent and
        // cannot be created.
        if (unZipParamCheck(source, targetFileDir)) {
            return new Object[]{UNZIP_ERRORCODE, ""};
        }

        // Both size caps come from the same lookup for this file ID; zipExecStep scales each by
        // 1024.
        int maxSize = CfgResourceUtil.getMaxSize(fileID);
        int fileMaxSize = CfgResourceUtil.getMaxSize(fileID);
        int maxCount = CfgResourceUtil.getFileMaxCount(fileID);
        String[] suffixArray = CfgResourceUtil.getFileSuffix(fileID);
        int totalSize = 0;
        // Starts at 1 and rises only after an entry passes its checks, so it is the number of the
        // entry being checked; with maxCount 3 the fourth file fails.
        int totalCount = 1;
        try (ZipInputStream zis = new ZipInputStream(FileUtils.openInputStream(source))) {
            ZipEntry entry = null;
            while ((entry = zis.getNextEntry()) != null) {
                String zipFileFullName = entry.getName();
                // A traversal name skips only this entry and does not fail the archive.
                if (checkEntryName(zipFileFullName)) {
                    continue;
                }

                // zipExecStep later checks that the canonical form of this path still lies under
                // targetPath.
                File target = FileUtils.getFile(targetFileDir.getCanonicalPath(), zipFileFullName);
                // Directory entries, and entries whose parent directory cannot be made, are
                // skipped and do not count toward maxCount.
                if (checkEntryDir(target, entry)) {
                    continue;
                }

                // 校验阶段
                Object[] checkStepResult = zipCheckStep(zipFileFullName, suffixArray, zis, totalCount, maxCount);
                // An empty array means every check passed. Otherwise it already holds -2 and a
                // message, and zipCheckStep has closed the stream, so no further entry can be
                // read.
                if (ArrayUtils.isNotEmpty(checkStepResult)) {
                    return checkStepResult;
                }
                totalCount++;

                // 执行阶段
                int[] sizeConfig = new int[]{maxSize, fileMaxSize, totalSize};
                Map<String, String> execResult = zipExecStep(sizeConfig, target, zis, targetPath);
                totalSize = Integer.parseInt(execResult.get("totalSize"));
                if ("1".equals(execResult.get(RESULT_KEY_IS_ERROR))) {
                    return new Object[]{UNZIP_VALIDATE_ERROR, execResult.get(RESULT_KEY_ERROR_MESSAGE)};
                }
            }
            zis.closeEntry();
        }
        return new Object[]{0, ""};
    }

    /**
     * unZip Explicit point of file path
     *
     * @param filePath filePath
     * @param targetPath targetPath
     * @return is need stop unZip flag
     */
    private boolean checkFilePath(String filePath, String targetPath) {
        return StringUtils.isBlank(filePath) || StringUtils.isBlank(targetPath);
    }

    /**
     * unZip Explicit point of entry name
     *
     * @param name name
     * @return boolean
     */
    private boolean checkEntryName(String name) {
        // A raw substring test: for example, dir/../x.txt and dir\..\x.txt are both flagged.
        return name.contains("../") || name.contains("\\..");
    }

    /**
     * unZip Explicit point of entry dir
     *
     * @param target target
     * @param entry entry
     * @return is need stop unZip flag
     */
    private boolean checkEntryDir(File target, ZipEntry entry) throws IOException {
        // 如果父目录创建失败 或者 是目录则进行下一次
        return makeTargetParentDir(target) || entry.isDirectory();
    }

    /**
     * 创建父级文件路径
     *
     * @param target target
     * @return is need stop unZip flag
     */
    private boolean makeTargetParentDir(File target) throws IOException {
        // NFKC folds compatibility characters, such as full-width letters, to their plain forms
        // before the pattern is tried.
        String filePath = Normalizer.normalize(target.getCanonicalPath(), Normalizer.Form.NFKC);
        if (!filePath.matches(STRICT_FINENAME)) {
            LOGGER.error("[file-upload]file name {} is invalid", target.getName());
            return false;
        }
        // 将压缩文件写入对应的文件夹
        if (!target.getParentFile().exists()) {
            // Returning true makes checkEntryDir skip this entry; a parent that already exists
            // needs no mkdirs.
            if (!target.getParentFile().mkdirs()) {
                LOGGER.error("[file-upload]unzip mkdirs failure:  {}", target.getParentFile().getName());
                return true;
            }
            LOGGER.info("[file-upload]unzip  mkdir success:  {}", target.getParentFile().getName());
        }
        return false;
    }

    /**
     * unZip param check
     *
     * @param source source
     * @param targetFileDir targetFileDir
     * @return is need to stop unZip flag
     */
    private boolean unZipParamCheck(File source, File targetFileDir) {
        if (!source.exists()) {
            LOGGER.info("[file-upload]unzip failed, details: filePath not exist ");
            return Boolean.TRUE;
        }

        if (!targetFileDir.exists() && !targetFileDir.mkdirs()) {
            LOGGER.info("[file-upload]unzip failed, details: targetFileDir not exist ");
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }

    /**
     * Unzip check steps
     *
     * @param zipFileFullName zipFileFullName
     * @param suffixArray suffixArray
     * @param zis zip input stream
     * @param totalCount totalCount
     * @param maxCount maxCount
     * @return check info
     */
    private Object[] zipCheckStep(String zipFileFullName, String[] suffixArray, ZipInputStream zis, int totalCount,
                                  int maxCount) throws IOException {
        // Checks run in the order suffix, count, depth. The first failure closes the shared zip
        // stream and returns -2 with a message key.
        if (!validateZipSuffix(zipFileFullName, suffixArray)) {
            LOGGER.error("[file-upload]unzip: Check zip suffix error! zipFileFullName = {}", zipFileFullName);
            String errorMessage = "ufad.filetransfer.errormsg.Upload.file.suffix.error";
            zis.close();
            return new Object[]{UNZIP_VALIDATE_ERROR, errorMessage};
        }

        if (totalCount > maxCount) {
            LOGGER.error("[file-upload]unzip: Check file count failed! ");
            String errorMessage = "dc.app.neupgradefrm.java.unzip.maxCountError";
            zis.close();
            return new Object[]{UNZIP_VALIDATE_ERROR, errorMessage};
        }

        // Depth is the number of '/' in the name: a/b/c/d/e/f.txt has five and passes,
        // a/b/c/d/e/f/g.txt has six and fails.
        if (StringUtils.countMatches(zipFileFullName, "/") > MAX_DEPTH) {
            zis.close();
            return new Object[]{UNZIP_VALIDATE_ERROR, "ufad.filetransfer.errormsg.Upload.file.maxDepth"};
        }

        return new Object[0];
    }

    /**
     * Unzip exec steps
     *
     * @param sizeConfig int[] {maxSize, fileMaxSize, totalSize}
     * @param target target
     * @param zis zip input stream
     * @param targetPath targetPath
     * @return check info
     */
    private Map<String, String> zipExecStep(int[] sizeConfig, File target, ZipInputStream zis, String targetPath)
            throws IOException {
        Map<String, String> result = new HashMap<>();

        // The incoming total is written to the result first, so early returns still report it.
        int totalSize = sizeConfig[sizeConfig.length - 1];
        result.put("totalSize", String.valueOf(totalSize));
        result.put(RESULT_KEY_IS_ERROR, String.valueOf(0));
        // On a failed containment check the stream is closed and isError becomes 1 before anything
        // is written.
        if (!validateFilename(target.getCanonicalPath(), targetPath)) {
            LOGGER.error("[file-upload]unzip: Check file path failed! ");
            String errorMessage = "ufad.filetransfer.errormsg.unzip.failed";
            zis.close();
            result.put(RESULT_KEY_IS_ERROR, String.valueOf(1));
            result.put(RESULT_KEY_ERROR_MESSAGE, errorMessage);
            return result;
        }

        int maxSize = sizeConfig[0];
        int fileMaxSize = sizeConfig[1];
        // The caps are scaled as longs, so a configured 10 means 10240 bytes and large settings
        // cannot overflow int.
        long totalMaxSize = maxSize * 1024L;
        long singleMaxSize = fileMaxSize * 1024L;
        try (BufferedOutputStream bos = new BufferedOutputStream(FileUtils.openOutputStream(target))) {
            int fileSize = 0;
            int count;
            byte[] buffer = new byte[BUFFER];
            count = zis.read(buffer, 0, BUFFER);
            // Bytes are written before the caps are compared, so up to one 2048-byte buffer past a
            // cap reaches disk. With singleMaxSize 1024 and a first read of 2048 bytes, all 2048
            // are written, the loop exits, and the single-size error below is returned.
            while (totalSize <= totalMaxSize && fileSize <= singleMaxSize && count != -1) {
                bos.write(buffer, 0, count);
                fileSize += count;
                totalSize += count;
                count = zis.read(buffer, 0, BUFFER);
            }
            result.put("totalSize", String.valueOf(totalSize));

            // In this branch the entry fit its own cap, so only the total can have overflowed. On
            // every path the try-with-resources closes bos, which flushes what was written, so a
            // rejected entry's partial data stays in its file.
            if (0 <= fileSize && fileSize <= singleMaxSize) {
                if (totalSize > totalMaxSize) {
                    LOGGER.error(
                            "[file-upload]unzip: Check zip all size failed! curAllEntrySize = {}", totalSize);
                    String errorMessage = "ufad.filetransfer.errormsg.unzip.failed";
                    result.put(RESULT_KEY_IS_ERROR, String.valueOf(1));
                    result.put(RESULT_KEY_ERROR_MESSAGE, errorMessage);
                    return result;
                }
                bos.flush();
            } else {
                LOGGER.error("[file-upload]unzip: Check zip single size failed! entrySize = {}",
                        fileSize);
                zis.close();
                String errorMessage = "dc.app.neupgradefrm.java.unzip.maxSizeError";
                result.put(RESULT_KEY_IS_ERROR, String.valueOf(1));
                result.put(RESULT_KEY_ERROR_MESSAGE, errorMessage);
                return result;
            }
        }

        return result;
    }

    /**
     * validateZipSuffix
     *
     * @param zipFileFullName zipFileFullName
     * @param suffixArray suffixArray
     * @return validateZipSuffix
     */
    private Boolean validateZipSuffix(String zipFileFullName, String[] suffixArray) {
        // The suffix is the text after the last dot, matched case-insensitively against the
        // configured list: data.TAR.GZ yields GZ. A name with no dot is rejected.
        if (null != zipFileFullName && !zipFileFullName.isEmpty()) {
            int lastIndex = zipFileFullName.lastIndexOf('.');
            if (0 <= lastIndex) {
                String zipFilesuffix = zipFileFullName.substring(lastIndex + 1);
                for (String suffix : suffixArray) {
                    if (suffix.equalsIgnoreCase(zipFilesuffix)) {
                        return Boolean.TRUE;
                    }
                }
            }
            return Boolean.FALSE;
        }
        return Boolean.FALSE;
    }


    /**
     * closeQuietly
     *
     * @param closeable closeable
     */
    public void closeQuietly(Closeable closeable) {
        // Close failures are logged rather than thrown, and a null argument is ignored.
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
            LOGGER.error("[file-upload]closeQuietly failed, details: {}", e.getMessage());
        }
    }

    /**
     * 校验文件名称（文件必须位于目的路径之下）
     *
     * @param filename 文件名称
     * @param intendedDir 目的路径
     * @return Boolean
     */
    public Boolean validateFilename(String filename, String intendedDir) {
        File file = FileUtils.getFile(filename);
        File intendedDirFile = FileUtils.getFile(intendedDir);
        String canonicalFilePath = null;
        String canonicalTargetPath = null;
        try {
            canonicalFilePath = file.getCanonicalPath();
            canonicalTargetPath = intendedDirFile.getCanonicalPath();
        } catch (IOException e) {
            LOGGER.error("[file-upload]validateFilename: Get canonicalPath failed! ");
        }
        // A separator is appended to the target before the prefix test, so /data/up2/x is not
        // accepted for target /data/up. The target directory itself also fails, and so does any
        // path whose canonical form could not be computed.
        return null != canonicalFilePath && null != canonicalTargetPath
                && canonicalFilePath.startsWith(canonicalTargetPath.endsWith(File.separator)
                ? canonicalTargetPath : canonicalTargetPath + File.separator);
    }
}
