/*
 * Extracts zip archives from a file or stream into a target directory, and packs a single file
 * into a one-entry zip. Extraction walks the entries in order and checks each name against the
 * target through canonical paths. It creates directories with mkdirsIfNotExists and copies file
 * content through one shared 4096-byte buffer. The limits on entry count and on total bytes
 * written apply across the whole archive. Any breach raises IOException and leaves files already
 * written in place.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.util;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.anlydiagnoseservice.common.util.CommonChecker;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.Normalizer;
import java.util.Optional;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.FileUtils;

/**
 * Zip Util
 *
 */
public final class ZipUtil {
    private static final OssLog LOGGER = OssLogFactory.getLogger(ZipUtil.class);

    /**
     * Chunk size in bytes for each read from the zip stream during extraction.
     */
    private static final int BUFFER = 4096;

    private static final int INVALID_LENGTH = -1;

    private static final int READ_END = -1;

    /**
     * Upper limit on the number of entries in one archive, directories included.
     */
    private static final int MAX_FILE_NUM = 4096;

    /**
     * Upper limit on bytes written, summed over all file entries of one archive rather than per
     * entry.
     */
    private static final int MAX_UNZIPPED_SIZE = 1048576000;

    private ZipUtil() {
    }

    /**
     * Builds the output File for an entry name under dstPath and creates every parent directory on
     * the way, but not the file itself, which FileUtils.openOutputStream creates later. For
     * "a/b/c.txt" with separator "/", dstPath/a/b is made and dstPath/a/b/c.txt is returned. A
     * plain "c.txt" makes dstPath itself and returns dstPath/c.txt.
     */
    private static File createFile(String dstPath, String fileName) throws IOException {
        String[] dirs;
        if (fileName.contains(System.getProperty("file.separator"))) {
            dirs = fileName.split(System.getProperty("file.separator"));
        } else {
            dirs = new String[] {fileName};
        }
        // A null dstPath raises IOException here, before any directory is touched.
        File file = new File(Optional.ofNullable(dstPath).orElseThrow(() -> {
            LOGGER.error("createFile mkdirs failed, dstPath={}", dstPath);
            return new IOException("createFile mkdirs failed, dstPath=" + dstPath);
        }));
        if (dirs.length > 1) {
            for (int index = 0; index < dirs.length - 1; index++) {
                file = new File(file, dirs[index]);
            }
            mkdirsIfNotExists(file);
            file = new File(file, dirs[dirs.length - 1]);
        } else {
            mkdirsIfNotExists(file);
            file = new File(file, dirs[0]);
        }
        return file;
    }

    /**
     * Existing paths, whether directory or file, are left as they are; a failed mkdirs raises
     * IOException.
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
     * Unzip File
     *
     * @param zipFileName zipFileName
     * @param dstPath dstPath
     * @return String
     */
    public static String unzip(String zipFileName, String dstPath) throws IOException {
        // Ownership of the opened stream passes to unzipFromInputStream, whose try-with-resources
        // closes it through the ZipInputStream.
        return unzipFromInputStream(FileUtils.openInputStream(new File(zipFileName)), dstPath);
    }

    /**
     * Unzip File From InputStream
     *
     * @param inputStream  inputStream
     * @param dstPath dstPath
     * @return String
     */
    public static String unzipFromInputStream(InputStream inputStream, String dstPath) throws IOException {
        // Returns the name of the last entry read, or an empty string for an archive with no
        // entries.
        String fileName = "";
        try (ZipInputStream zipInputStream = new ZipInputStream(inputStream)) {
            byte[] buffers = new byte[BUFFER];
            // Shared across all entries, so the size cap bounds the whole extraction.
            int total = 0;
            int entries = 0;
            while (true) {
                ZipEntry zipEntry = zipInputStream.getNextEntry();
                if (zipEntry == null) {
                    break;
                }
                fileName = zipEntry.getName();
                if (CommonChecker.isFilePathValid(fileName, true)) {
                    LOGGER.error("The entryName is illegal, and the entryName is {}", fileName);
                    throw new IOException("The entryName is illegal");
                }
                // The entry name is resolved against dstPath and rejected if it escapes it, before
                // anything is written.
                checkFileName(fileName, dstPath);
                // Counted after the name checks, so the 4097th entry throws even when it is a
                // directory.
                if (++entries > MAX_FILE_NUM) {
                    LOGGER.error("Too many files to unzip");
                    throw new IOException("Too many files to unzip");
                }
                if (zipEntry.isDirectory()) {
                    unzipDirectoryEntry(dstPath, zipEntry);
                } else {
                    File file = createFile(dstPath, fileName);
                    try (OutputStream outputStream = FileUtils.openOutputStream(file)) {
                        int readLength;
                        // The cap is tested before each read, so writing can exceed
                        // MAX_UNZIPPED_SIZE by up to one buffer before the loop stops; the check
                        // below then fails the whole call. Example: a total of 1048575999 still
                        // allows one more 4096-byte read, which lands above the limit.
                        while (total <= MAX_UNZIPPED_SIZE) {
                            readLength = zipInputStream.read(buffers, 0, BUFFER);
                            if (readLength == ZipUtil.READ_END) {
                                break;
                            }
                            outputStream.write(buffers, 0, readLength);
                            total += readLength;
                        }
                    }
                    if (total > MAX_UNZIPPED_SIZE) {
                        LOGGER.error("File being unzipped is too big");
                        throw new IOException("File being unzipped is too big");
                    }

                }
            }
        } catch (IOException ioe) {
            // Logs, then rethrows the same exception so callers still see the original cause.
            LOGGER.error("unzip failed, IOException occur");
            throw ioe;
        }
        return fileName;
    }

    /**
     * Creates the directory for a directory entry. Both the joined path and the check inputs are
     * NFKC-normalized, so compatibility characters such as full-width forms become their plain
     * equivalents before the containment check.
     */
    private static void unzipDirectoryEntry(String dstPath, ZipEntry zipEntry) throws IOException {
        String ditPath = Normalizer.normalize(dstPath + File.separator + zipEntry.getName(), Normalizer.Form.NFKC);
        checkFileName(Normalizer.normalize(zipEntry.getName(), Normalizer.Form.NFKC),
                Normalizer.normalize(dstPath, Normalizer.Form.NFKC));
        File dir = new File(ditPath);
        mkdirsIfNotExists(dir);
    }

    /**
     * Zip File
     *
     * @param filePath filePath
     * @param zipPath zipPath
     */
    public static void zipFile(String filePath, String zipPath) throws IOException {
        // Writes one entry named after the file's base name, copying one byte per read call until
        // read returns -1; an existing file at zipPath is overwritten.
        File file = new File(filePath);
        File zipFile = new File(zipPath);
        try (InputStream input = FileUtils.openInputStream(file)) {
            // The inner resource closes first, so the zip is finished before the input is closed.
            try (ZipOutputStream zipOut = new ZipOutputStream(FileUtils.openOutputStream(zipFile))) {
                zipOut.putNextEntry(new ZipEntry(file.getName()));
                int temp = input.read();
                while (temp != INVALID_LENGTH) {
                    zipOut.write(temp);
                    temp = input.read();
                }
            }
        }
    }

    /**
     * Throws IOException when entryName, resolved under intendedDir, lands outside it.
     */
    private static void checkFileName(String entryName, String intendedDir) throws IOException {
        File file = new File(intendedDir, entryName);
        // getCanonicalPath resolves "." and ".." segments and symbolic links, so "x/../../etc"
        // under /data/out becomes /data/etc and fails the check.
        String canonicalPath = file.getCanonicalPath();
        File intendedDirFile = new File(intendedDir);
        String dirFileCanonicalPath = intendedDirFile.getCanonicalPath();
        // the entry must be the target directory itself or lie below it, not in a sibling sharing its prefix
        if (!canonicalPath.equals(dirFileCanonicalPath)
                && !canonicalPath.startsWith(dirFileCanonicalPath + File.separator)) {
            throw new IOException("File is outside extraction target directory.");
        }
    }
}
