/*
 * Zips files through a library call or the external zip command, appends single entries through
 * the JDK zip file system, and extracts archives behind a chain of checks. unzipFile runs the
 * checks in a fixed order (existence, header, archive path length, path pair, checkZipFileValid)
 * and only then calls unZip, which extracts through doUnzip and doUnFile and may delete the
 * source. Size, count and path-length limits come from the UnzipPackageCfg singleton, read at each
 * use. Results travel as ZipCheckResultCode values, which unzipFile turns into a RestResult
 * carrying the code name.
 */
package com.huawei.nce.tools.networkdataingestionservice.util.file;

import com.huawei.baize.base.commands.process.ProcessUtils;
import com.huawei.nce.tools.networkdataingestionservice.util.exception.ServiceException;
import com.huawei.nce.tools.networkdataingestionservice.util.file.policy.UnzipPackageCfg;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;
import com.huawei.nce.tools.networkdataingestionservice.util.result.RestResult;
import com.huawei.nce.tools.networkdataingestionservice.util.string.StringUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.URI;
import java.nio.charset.Charset;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 压缩与解压文件公共模块
 *
 */
public final class ZipUtils {

    private static final Logger LOGGER = NICLogFactory.getLogger(ZipUtils.class);
    private static final int BUFFER_BYTES = 1024;

    private ZipUtils() {
    }

    /**
     * 压缩单个文件
     *
     * @param filePath 文件地址
     * @param zipFilePath 压缩文件地址(压缩文件名称)
     * @param isDeleteFile 删除源文件
     * @return 操作结果
     */
    public static boolean zipFile(String filePath, String zipFilePath, boolean isDeleteFile) {
        try {
            com.huawei.baize.base.io.ZipUtils.zip(filePath, zipFilePath, isDeleteFile);
            return true;
        } catch (IOException e) {
            // Only the archive's file name goes to the log, not its full path.
            LOGGER.error("ZipFile IOException:{}", FileUtils.newFile(zipFilePath).getName());
            return false;
        }
    }


    /**
     * 从压缩文件中提取文件
     *
     * @param zipFilePath  文件zip文件地址
     * @param targetPath  解压后目标文件地址
     * @param ifDeleteSrc 是否删除源文件
     * @return 是否解压成功
     */
    public static RestResult<String> unzipFile(String zipFilePath, String targetPath, boolean ifDeleteSrc) {

        // 判断源文件是否存在
        if (zipFilePath == null || !Files.exists(Paths.get(zipFilePath), LinkOption.NOFOLLOW_LINKS)) {
            // Reached for a null path or one absent on disk; with NOFOLLOW_LINKS a symbolic link
            // is judged by itself, so a dangling link passes this check.
            return new RestResult<>(false, 100006, "file not found");
        }

        // 校验文件头
        if (!FileHeaderUtils.checkFilePath(zipFilePath)) {
            return new RestResult<>(false, 100001, "zip file header check fail");
        }

        // 校验文件路径是否超过最大长度限制
        if (!checkFileLength(zipFilePath)) {
            // This limit covers the archive path; each extracted entry path is checked again
            // inside doUnzip.
            return new RestResult<>(false, 100001, "zip file path too long");
        }

        // A null targetPath also ends here, since verifyFilePathAndFolder rejects nulls before
        // doUnzip would concatenate it.
        try {
            // 校验zip包路径和目标路径是否合法
            FilePathConvert.verifyFilePathAndFolder(zipFilePath, targetPath);
        } catch (IOException e) {
            LOGGER.error("unzipFile error!");
            return new RestResult<>(false, 100001, "zip file path is invalid");
        }

        // zip安全性校验
        ZipCheckResultCode zipCheckResultCode = checkZipFileValid(FileUtils.newFile(zipFilePath));
        // Nothing is written before this point, so a failed check leaves the target folder
        // untouched.
        if (zipCheckResultCode != ZipCheckResultCode.NORMAL_PACKAGE) {
            return new RestResult<>(false, zipCheckResultCode.name());
        }

        // 解压操作
        ZipCheckResultCode unzipResultCode = unZip(zipFilePath, targetPath, ifDeleteSrc);
        if (unzipResultCode != ZipCheckResultCode.NORMAL_PACKAGE) {
            // Extraction failures report only the code name, while the earlier checks also set a
            // numeric code.
            return new RestResult<>(false, unzipResultCode.name());
        }

        return new RestResult<>(true, unzipResultCode.name());
    }

    /**
     * 从压缩文件中提取文件
     *
     * @param zipFilePath  文件ZIP文件所在位置路径
     * @param targetPath  解压后目标文件地址
     * @param ifDeleteSrc 是否删除源文件
     * @return 解压结果返回码
     */
    public static ZipCheckResultCode unZip(String zipFilePath, String targetPath, boolean ifDeleteSrc) {
        File zipFile = FileUtils.newFile(zipFilePath);
        // Zip解压
        ZipCheckResultCode zipCheckResultCode = doUnzip(zipFile, targetPath);
        // 删除源文件
        if (ifDeleteSrc) {
            // Deletion happens whatever code doUnzip returned, including after a partial
            // extraction.
            FileUtils.deleteFile(zipFilePath);
        }
        return zipCheckResultCode;
    }

    /**
     * 压缩多个文件
     *
     * @param pathList 文件列表地址
     * @param zipFilePath 压缩文件地址
     * @param isDeleteFile 是否删除源文件
     * @return 压缩结果
     */
    public static boolean zipFileList(List<String> pathList, String zipFilePath, boolean isDeleteFile) {
        try {
            com.huawei.baize.base.io.ZipUtils.zip(pathList, zipFilePath, isDeleteFile);
            return true;
        } catch (IOException e) {
            LOGGER.error("zipFileList IOException:{}", FileUtils.newFile(zipFilePath).getName());
            return false;
        }
    }

    /**
     *
     *  追加文件到压缩包中
     * @param appendFilePath  新增文件地址
     * @param zipFilePath  ZIP文件地址
     * @param locatePath  文件存放的位置
     */
    public static void appendZipFile(String appendFilePath, String zipFilePath, String locatePath) {
        Map<String, String> env = new HashMap<>();
        // With "create" set to "true" the zip file system creates the archive when zipFilePath
        // does not exist yet.
        env.put("create", "true");
        Path path = Paths.get(zipFilePath);
        // The jar: scheme selects the JDK zip file system provider for this file URI.
        URI uri = URI.create("jar:" + path.toUri());
        try (InputStream inputStream = org.apache.commons.io.FileUtils.openInputStream(
                org.apache.commons.io.FileUtils.getFile(new String[]{appendFilePath}));
                FileSystem fs = FileSystems.newFileSystem(uri, env);
                OutputStream os = Files.newOutputStream(fs.getPath(locatePath), StandardOpenOption.CREATE)) {
            // Resources close in reverse order, so the entry stream closes before the file system,
            // and closing the file system writes the changes into the archive.
            appendZipFile(inputStream, os);
        } catch (IOException e) {
            // Failures are only logged; callers receive no result.
            LOGGER.error("appendZipFile {} failed!", locatePath);
        }
    }

    /**
     * 追加文件到压缩包中
     *
     * @param workDirPath 工作路径
     * @param appendFilePath 新增文件地址
     * @param zipFilePath 压缩包地址
     * @param isDeleteFile 是否删除源文件
     */
    public static void appendZipFile(String workDirPath, String appendFilePath, String zipFilePath,
        boolean isDeleteFile) {
        // Only the last path segment is kept, because the process runs in workDirPath and both
        // names are resolved there; "/w/a.txt" gives "a.txt", and a name with no separator is kept
        // whole.
        String appendFileName = handleFileName(appendFilePath.substring(appendFilePath.lastIndexOf(File.separator) + 1));
        String zipFileName = handleFileName(zipFilePath.substring(zipFilePath.lastIndexOf(File.separator) + 1));
        List<String> zipCommend = new ArrayList<>();
        zipCommend.add("zip");
        zipCommend.add("-r");
        if (isDeleteFile) {
            zipCommend.add("-m");
        }
        zipCommend.add(zipFileName);
        zipCommend.add(appendFileName);
        InputStream is = null;
        try {
            LOGGER.info("exec appendZip command start.");
            ProcessBuilder pb = ProcessUtils.build(zipCommend.toArray(new String[0]));
            pb = pb.directory(new File(workDirPath));
            // Merging stderr into stdout lets one read loop drain all process output.
            pb = pb.redirectErrorStream(true);
            Process process = pb.start();
            is = process.getInputStream();
            StringBuilder sb = new StringBuilder();
            // Output is drained before waitFor, so the process cannot stall on a full pipe buffer.
            while (true) {
                int c = is.read();
                if (c == -1) {
                    break;
                }
                sb.append((char) c);
            }
            LOGGER.info("command response: {}", sb.toString());
            // Exit code 0 counts as success; any other code is only logged.
            if (process.waitFor() == 0) {
                LOGGER.info("appendZipFile: {} success!", appendFilePath);
            } else {
                LOGGER.error("appendZipFile: {} failed!", appendFilePath);
            }
            LOGGER.debug("exec appendZip command finished.");
        } catch (InterruptedException | IOException e) {
            LOGGER.error("appendZipFile occurred Exception:{}", e.getMessage());
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    LOGGER.error("close InputStream failed.");
                }
            }
        }
    }

    /**
     * Copies in BUFFER_BYTES chunks until read returns -1, flushing after each write; neither
     * stream is closed here.
     */
    private static void appendZipFile(InputStream fileInputStream, OutputStream os) throws IOException {
        byte[] buffer = new byte[BUFFER_BYTES];
        int len = 0;
        boolean isSuccess = true;
        while (isSuccess) {
            len = fileInputStream.read(buffer);
            if (len == -1) {
                isSuccess = false;
                break;
            }
            os.write(buffer, 0, len);
            os.flush();
        }
    }

    private static String handleFileName(String fileName) {
        if (!StringUtil.isBlank(fileName)) {
            // zip would read a leading '-' as an option, so such names get "./" in front: "-x.zip"
            // becomes "./-x.zip". Blank names become "".
            return fileName.startsWith("-") ? "./" + fileName : fileName;
        }
        return "";
    }

    /**
     * Extracts every entry under targetPath and threads one running size total through doUnFile,
     * so the size limit covers the whole archive rather than each entry. The first failing entry
     * stops extraction and returns its code; files already written stay on disk.
     */
    private static ZipCheckResultCode doUnzip(File zipFile, String targetPath) {
        long fileSizeSum = 0L;
        // Entry names are decoded as GBK, as in checkZipFileValid, so both passes see the same
        // names.
        try (ZipFile zipper = new ZipFile(zipFile, Charset.forName("GBK"))) {
            Enumeration<?> entries = zipper.entries();
            while (entries.hasMoreElements()) {
                Object zipEntry = entries.nextElement();
                if (zipEntry instanceof ZipEntry) {
                    ZipEntry entry = (ZipEntry) zipEntry;
                    // Entry names are appended after "/", and the canonical form, with ".." and
                    // symbolic links resolved, is what gets length-checked and written.
                    File file = FileUtils.newFile(targetPath + "/" + entry.getName());
                    String entryPath = file.getCanonicalPath();
                    // 路径校验
                    if (!checkFileLength(entryPath)) {
                        LOGGER.error("Path verification failed. entryPath：{}", entryPath);
                        return ZipCheckResultCode.ZIP_OVERLONG_PATH;
                    }

                    try (InputStream in = zipper.getInputStream(entry)) {
                        // Parents are created before writing; a directory entry is created here
                        // and then skipped, as is any entry whose path already exists as a
                        // directory.
                        requireParent(entry, file);
                        if (file.isDirectory()) {
                            continue;
                        }
                        fileSizeSum = doUnFile(in, entryPath, fileSizeSum);
                    } catch (ServiceException e) {
                        LOGGER.error("doUnzip, zip bomb attack !!!");
                        return ZipCheckResultCode.ZIP_BOMB_PACKAGE;
                    } catch (IOException | UncheckedIOException e) {
                        LOGGER.error("doUnzip zip entries error !!!");
                        return ZipCheckResultCode.ZIP_READ_FAILED;
                    }
                }
            }
        } catch (IOException e) {
            // Opening the archive or listing its entries failed.
            LOGGER.error("doUnzip zip entries error: ", e);
            return ZipCheckResultCode.ZIP_READ_FAILED;
        }
        return ZipCheckResultCode.NORMAL_PACKAGE;
    }

    /**
     * Writes one entry to filePath, creating or truncating the file, and returns the new running
     * total, throwing ServiceException once that total passes getMaxUncompressSize.
     */
    private static long doUnFile(InputStream in, String filePath, long fileSizeSum) throws ServiceException {
        long updatedSizeSum = fileSizeSum;
        try (OutputStream os = Files.newOutputStream(Paths.get(filePath))) {
            byte[] buffer = new byte[BUFFER_BYTES];
            int len = in.read(buffer);
            while (len > 0) {
                os.write(buffer, 0, len);
                updatedSizeSum += BUFFER_BYTES;
                if (updatedSizeSum > UnzipPackageCfg.getInstance().getMaxUncompressSize()) {
                    throw new ServiceException(100301, "The size of the decompressed file exceeds 4 GB.", null);
                }
                len = in.read(buffer);
            }
        } catch (IOException e) {
            LOGGER.error("OutputStream error, filePath: {}", filePath);
            // Wrapped unchecked so the method keeps its ServiceException-only signature; doUnzip
            // maps it to ZIP_READ_FAILED.
            throw new UncheckedIOException(e);
        }
        return updatedSizeSum;
    }

    /**
     * Creates a missing directory entry itself, or a missing parent for a file entry; returns the
     * mkdirs result, or true when nothing had to be created.
     */
    private static boolean requireParent(ZipEntry entry, File file) {
        if (!file.exists()) {
            if (entry.isDirectory()) {
                return file.mkdirs();
            } else {
                File parentFile = file.getParentFile();
                if (parentFile != null && !parentFile.exists()) {
                    return parentFile.mkdirs();
                }
            }
        }
        return true;
    }

    private static boolean checkFileLength(String path) {
        // Counts characters, not bytes, against the configured maximum.
        return path.length() <= UnzipPackageCfg.getInstance().getMaxFilePathLength();
    }

    /**
     * Inspects the archive without extracting it: its own length first, then each entry's name and
     * sizes, then the totals; the first violation returns at once.
     */
    private static ZipCheckResultCode checkZipFileValid(File srcFile) {
        int maxCompressSize = UnzipPackageCfg.getInstance().getMaxCompressSize();
        // The archive's on-disk length is compared with the same int limit later applied to each
        // entry.
        if (srcFile.length() > maxCompressSize) {
            return ZipCheckResultCode.ZIP_TOOBIG;
        }

        Charset gbk = Charset.forName("GBK");
        // 获取压缩文件
        try (ZipFile zip = new ZipFile(srcFile, gbk)) {

            int totalFiles = 0;
            long totalSize = 0;

            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry ze = entries.nextElement();
                String name = ze.getName();
                // 跨路径校验
                if (name.contains("../") || name.contains("\\..")) {
                    return ZipCheckResultCode.ZIP_ACROSS_PATH;
                }

                // Directory entries are neither counted nor added to the size total.
                if (ze.isDirectory()) {
                    continue;
                }
                totalFiles++;
                long compressedSize = ze.getCompressedSize();
                long size = ze.getSize();
                totalSize += size;
                // 单个文件超过限制，返回失败
                if (checkIsTooBig(size,
                        compressedSize > UnzipPackageCfg.getInstance().getMaxCompressSize(), maxCompressSize)) {
                    return ZipCheckResultCode.ZIP_TOOBIG;
                }
            }

            // 总量超过限制，返回失败
            if (checkIsTooBig(totalSize, totalFiles > UnzipPackageCfg.getInstance().getMaxCompressFileNum(),
                    UnzipPackageCfg.getInstance().getMaxUncompressSize())) {
                return ZipCheckResultCode.ZIP_TOOBIG;
            }

        } catch (IOException e) {
            LOGGER.error("read zip file error: ", e);
            // An archive that cannot be opened or listed is reported with ZIP_TOOBIG.
            return ZipCheckResultCode.ZIP_TOOBIG;
        }
        return ZipCheckResultCode.NORMAL_PACKAGE;
    }

    private static boolean checkIsTooBig(long totalSize, boolean big, long maxUncompressSize) {
        // A true flag decides the result without the size comparison.
        return big || totalSize > maxUncompressSize;
    }
}
