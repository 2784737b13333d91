/*
 * Packs files into zip archives and extracts zip archives into a target directory. Extraction
 * (unzip, unzipFromInputStream, unZipToDst) walks entries in order, checks every entry name
 * against the target directory, caps the entry count and the bytes written per entry, and creates
 * parent directories before writing. Archiving (zip) first clears any old target, streams files
 * recursively through addEntry and addDirEntry, and only then optionally deletes the source.
 * getZipFiles finds candidate archives in a directory for unZipToDst.
 */
package com.huawei.nce.analyzer.train.util;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.Normalizer;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.FileUtils;

public final class ZipUtil {
    private static final OssLog LOGGER = OssLogFactory.getLogger(ZipUtil.class);

    private static final int BUFFER_SIZE = 4096;

    /**
     * zip file suffix
     */
    private static final String LEGAL_COLLECTED_FILE_EXTENSION = "datzip";

    /**
     * dat max file size
     */
    private static final int MAX_UNZIPPED_SIZE = 200 * 1024 * 1024;

    /**
     * invalidLength
     */
    private static final int INVALID_LENGTH = -1;

    /**
     * max file number
     */
    private static final int MAX_FILE_NUM = 4 * 1024;

    private ZipUtil() {
    }

    /**
     * Resolves fileName under dstPath, creating any parent directories the name implies; a null
     * dstPath fails with IOException before anything is created.
     */
    private static File createFile(String dstPath, String fileName) throws IOException {
        String[] dirs = createDirsByFileName(fileName);

        File file = new File(Optional.ofNullable(dstPath).orElseThrow(() -> {
            LOGGER.error("createFile mkdirs failed, dstPath={}", dstPath);
            return new IOException("createFile mkdirs failed, dstPath=" + dstPath);
        }));

        file = createFileByDirLength(dirs, file);
        return file;
    }

    /**
     * Splits on the system file separator, so on a '/' system the entry name 'a/b.dat' gives ['a',
     * 'b.dat']; a name without the separator stays a single segment.
     */
    private static String[] createDirsByFileName(String fileName) {
        String[] dirs;
        if (fileName.contains(System.getProperty("file.separator"))) {
            dirs = fileName.split(System.getProperty("file.separator"));
        } else {
            dirs = new String[]{fileName};
        }
        return dirs;
    }

    /**
     * Appends every segment but the last as directories under file, creates them, then appends the
     * last segment as the file name; for ['x', 'y', 'z.dat'] under /dst it creates /dst/x/y and
     * returns /dst/x/y/z.dat. With a single segment only the base directory itself is created.
     */
    private static File createFileByDirLength(String[] dirs, File file) throws IOException {
        File newFile = file;
        if (dirs.length > 1) {
            for (int index = 0; index < dirs.length - 1; index++) {
                newFile = new File(newFile, dirs[index]);
            }
            mkdirsIfNotExists(newFile);
            newFile = new File(newFile, dirs[dirs.length - 1]);
        } else {
            mkdirsIfNotExists(newFile);
            newFile = new File(newFile, dirs[0]);
        }
        return newFile;
    }

    /**
     * An existing path returns at once, even if it is a regular file; otherwise a failed mkdirs
     * becomes an IOException.
     */
    private static void mkdirsIfNotExists(File file) throws IOException {
        if (file.exists()) {
            return;
        }
        if (!file.mkdirs()) {
            LOGGER.error("mkdirs failed");
            throw new IOException("mkdirs failed");
        }
    }

    /**
     * get the datzip files in a directory
     *
     * @param zipAbsolutePath zip directory absolute path
     * @return List<String>
     */
    public static List<String> getZipFiles(String zipAbsolutePath) {
        File zipFilePath = new File(zipAbsolutePath);
        File[] allFiles = zipFilePath.listFiles();
        // A missing or unreadable directory makes listFiles return null, which yields an empty
        // list instead of an exception.
        if (allFiles == null) {
            return Collections.emptyList();
        }
        // Matching is case-insensitive and accepts the extension anywhere in the name, so
        // 'A.DATZIP' and 'x.datzip.bak' both match; the list holds full paths.
        return Stream.of(allFiles).filter(file -> file.getName().toLowerCase(Locale.ROOT)
                    .contains(LEGAL_COLLECTED_FILE_EXTENSION)
                )
                .map(File::toString)
                .collect(Collectors.toList());
    }

    /**
     * unzip to some
     *
     * @param zipFiles        zip file absolute path
     * @param datAbsolutePath dat file absolute path
     */
    public static void unZipToDst(List<String> zipFiles, String datAbsolutePath) {
        // Each archive is extracted independently; an IOException, including a failed name, count
        // or size check, is logged and the loop moves on, and files extracted before the failure
        // stay in place.
        for (String zipFile : zipFiles) {
            try {
                unzip(zipFile, datAbsolutePath);
                LOGGER.info("successfully unzip {} to {}", zipFile, datAbsolutePath);
            } catch (IOException ignored) {
                LOGGER.error("unzip failed from {} to {}, ignore it", zipFile, datAbsolutePath);
            }
        }
        LOGGER.info("All files are successfully unzipped! ");
    }

    /**
     * zip
     *
     * @param srcFilesDir  source dir or file
     * @param zipFilePath  dst file
     * @param delSource delete srcFilesDir or not
     */
    public static void zip(String srcFilesDir, String zipFilePath, boolean delSource) throws ServiceException {
        LOGGER.info("zip srcFilesDir = {}, zipFilePath = {}, delSource = {}.", srcFilesDir, zipFilePath, delSource);
        File source = new File(srcFilesDir);
        // Both checks run before the output stream is opened: a missing source fails, and an
        // existing target is deleted so the new archive replaces it.
        checkSrcFileDir(source);
        checkTargetFileDir(zipFilePath);
        try (OutputStream fos = Files.newOutputStream(Paths.get(zipFilePath));
             ZipOutputStream zos = new ZipOutputStream(new BufferedOutputStream(fos))
        ) {
            // For a directory source only its children are added with an empty base, so the
            // directory's own name does not appear in entry paths; a single file becomes one
            // top-level entry.
            if (source.isDirectory() && null != source.listFiles()) {
                File[] listFiles = source.listFiles();
                if (listFiles != null) {
                    for (File file : Objects.requireNonNull(listFiles)) {
                        addEntry("", file, zos);
                    }
                }
            } else {
                addEntry("", source, zos);
            }
        } catch (IOException e) {
            LOGGER.error("zip failed.", e);
            // The IOException is wrapped, so callers see ServiceException and the source is not
            // deleted.
            throw new ServiceException("zip files failed");
        }
        // Runs only after the archive was written and closed completely.
        if (delSource) {
            deleteSrcDirAndFiles(source);
        }
    }

    private static void checkSrcFileDir(File source) throws ServiceException {
        if (!source.exists()) {
            LOGGER.error("file is not exists, srcFilesDir = {}", source.getPath());
            throw new ServiceException("source is not exists");
        }
    }

    private static void checkTargetFileDir(String zipFilePath) throws ServiceException {
        File target = new File(zipFilePath);
        if (target.exists() && !target.delete()) {
            LOGGER.error("delete target zip file failed, zipFilePath = {}", zipFilePath);
            throw new ServiceException("Zip file exist and can't be deleted");
        }
    }

    private static void deleteSrcDirAndFiles(File directory) throws ServiceException {
        try {
            // forceDelete removes a file or a directory with all its contents; a failure here
            // becomes ServiceException although the archive is already complete.
            FileUtils.forceDelete(directory);
        } catch (IOException e) {
            LOGGER.error("source deleteDirectory failed.", e);
            throw new ServiceException("source deleteDirectory failed");
        }
    }

    /**
     * Builds entry names by prefixing base, so src/a/b.txt added from src's children becomes
     * 'a/b.txt'. A null source is logged and skipped.
     */
    private static void addEntry(String base, File source, ZipOutputStream zos) throws IOException {
        if (source == null) {
            LOGGER.error("source is null");
            return;
        }
        String entry = base + source.getName();
        // Directories get no entry of their own; only their files are written, so empty
        // directories are absent from the archive.
        if (source.isDirectory()) {
            addDirEntry(source, zos, entry);
        } else {
            byte[] buffer = new byte[BUFFER_SIZE];
            try (InputStream fis = Files.newInputStream(source.toPath());
                 BufferedInputStream bis = new BufferedInputStream(fis, buffer.length)
            ) {
                // The file is copied in BUFFER_SIZE chunks until read returns -1, and the entry is
                // closed before the next one starts.
                zos.putNextEntry(new ZipEntry(entry));
                int read = bis.read(buffer, 0, buffer.length);
                while (read != INVALID_LENGTH) {
                    zos.write(buffer, 0, read);
                    read = bis.read(buffer, 0, buffer.length);
                }
                zos.closeEntry();
            }
        }
    }

    private static void addDirEntry(File source, ZipOutputStream zos, String entry) throws IOException {
        // A null listing (unreadable directory or I/O error) is logged and the directory is
        // skipped without failing the archive.
        if (source.listFiles() == null) {
            LOGGER.error("source.listFiles() is null");
            return;
        }

        // Appending '/' gives child entries names like 'a/b.txt' whatever the platform separator
        // is.
        String base = entry + "/";
        File[] listFiles = source.listFiles();
        if (listFiles != null) {
            for (File file : Objects.requireNonNull(listFiles)) {
                addEntry(base, file, zos);
            }
        }
    }

    /**
     * unzip zip file to a specify path
     *
     * @param zipFileName zip file abs file path
     * @param dstPath     unzip dst path
     * @return name of the last entry
     */
    public static String unzip(String zipFileName, String dstPath) throws IOException {
        // The opened stream is handed on and closed by the try-with-resources in
        // unzipFromInputStream.
        return unzipFromInputStream(FileUtils.openInputStream(new File(zipFileName)), dstPath);
    }

    /**
     * unzipFromInputStream
     *
     * @param inputStream inputStream
     * @param dstPath  dst path
     * @return end file name
     */
    public static String unzipFromInputStream(InputStream inputStream, String dstPath) throws IOException {
        // Stays empty when the archive has no entries, so the method then returns an empty string;
        // otherwise it ends as the last entry's name.
        String fileName = "";
        try (ZipInputStream zipInputStream = new ZipInputStream(inputStream);
        ) {
            int entries = 0;
            while (true) {
                ZipEntry zipEntry = zipInputStream.getNextEntry();
                if (zipEntry == null) {
                    break;
                }
                entries++;
                fileName = zipEntry.getName();

                // Both checks run before anything is written for this entry, so an escaping name
                // or an excess entry aborts the whole extraction with IOException while files from
                // earlier entries remain.
                checkFileName(fileName, dstPath);
                checkFileNum(entries);
                if (zipEntry.isDirectory()) {
                    unzipDirectoryEntry(dstPath, zipEntry);
                } else {
                    // createFile builds parent directories itself, so file entries need no
                    // preceding directory entry.
                    File file = ZipUtil.createFile(dstPath, fileName);
                    write(file, zipInputStream);
                }
            }
        } catch (IOException ioe) {
            LOGGER.error("unzip failed, IOException occur");
            // Rethrown after logging so unZipToDst or another caller decides whether to skip this
            // archive.
            throw ioe;
        }

        return fileName;
    }

    private static void unzipDirectoryEntry(String dstPath, ZipEntry zipEntry) throws IOException {
        // The target and the entry name are NFKC-normalized, and the normalized pair is checked
        // again before the directory path is built from them.
        String normalizedDst = Normalizer.normalize(dstPath, Normalizer.Form.NFKC);
        String entryName = Normalizer.normalize(zipEntry.getName(), Normalizer.Form.NFKC);
        checkFileName(entryName, normalizedDst);
        String ditPath = normalizedDst + File.separator + entryName;
        File dir = new File(ditPath);
        mkdirsIfNotExists(dir);
    }

    /**
     * checkFileName
     *
     * @param entryName entry Name
     * @param intendedDir  unzip path
     * @throws IOException IOException
     */
    private static void checkFileName(String entryName, String intendedDir) throws IOException {
        // Canonical paths resolve '.' and '..' segments and symbolic links, so with target
        // /data/out an entry '../etc/x' resolves to /data/etc/x and is rejected; an entry
        // resolving to the target itself is allowed.
        File file = new File(intendedDir, entryName);
        String canonicalPath = file.getCanonicalPath();

        File intendedDirFile = new File(intendedDir);
        String dirFileCanonicalPath = intendedDirFile.getCanonicalPath();

        // compare with a trailing separator so that sibling dirs sharing the prefix are rejected
        if (!canonicalPath.equals(dirFileCanonicalPath)
                && !canonicalPath.startsWith(dirFileCanonicalPath + File.separator)) {
            throw new IOException("File is outside extraction target directory.");
        }
    }

    /**
     * Called after the counter is incremented, so 4096 entries pass and the 4097th throws.
     */
    private static void checkFileNum(int entries) throws IOException {
        if (entries > MAX_FILE_NUM) {
            LOGGER.error("Too many files to unzip");
            throw new IOException("Too many files to unzip");
        }
    }

    private static void checkFileSize(int total) throws IOException {
        if (total > MAX_UNZIPPED_SIZE) {
            LOGGER.error("File being unzipped is too big");
            throw new IOException("File being unzipped is too big");
        }
    }

    /**
     * Copies the current entry's remaining bytes into file, replacing its old contents;
     * FileUtils.openOutputStream also creates missing parent directories.
     */
    private static void write(File file, ZipInputStream zipInputStream) throws IOException {
        byte[] buffers = new byte[BUFFER_SIZE];
        int readLength;
        int total = 0;
        try (OutputStream outputStream = FileUtils.openOutputStream(file);) {
            // Reading stops once total exceeds MAX_UNZIPPED_SIZE (209,715,200 bytes); since one
            // read adds at most 4096 bytes, at most 209,719,296 bytes are written before the loop
            // ends.
            while (total <= MAX_UNZIPPED_SIZE) {
                readLength = zipInputStream.read(buffers, 0, BUFFER_SIZE);
                if (readLength == INVALID_LENGTH) {
                    break;
                }
                outputStream.write(buffers, 0, readLength);
                total += readLength;
            }
        }
        // Runs after the stream closes: an overrun throws IOException, ending the extraction,
        // while the bytes already written remain in file.
        checkFileSize(total);
    }
}
