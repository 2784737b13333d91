/*
 * Writes files and directory trees into one zip archive. The path-array method opens the archive
 * file and passes each source to the recursive stream method. That method turns directory nesting
 * into slash-separated entry names. Each top-level source is rooted at its own file name, so two
 * sources with the same name give a duplicate entry, which ZipOutputStream rejects with a
 * ZipException.
 */
package com.huawei.nce.tools.networkdataingestionservice.util;

import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.FileUtils;

public final class ZipUtil {

    private static final Logger LOGGER = NICLogFactory.getLogger(ZipUtil.class);

    private ZipUtil() {

    }

    /**
     * Zip file
     *
     * @param zipFilePath Zip file
     * @param srcFilePaths Source file
     * @throws IOException throw exception
     */
    public static void zip(String zipFilePath, String[] srcFilePaths) throws IOException {
        // FileUtils creates missing parent directories and overwrites an existing file. Resources
        // close in reverse order, so the zip stream writes its central directory before the file
        // stream closes.
        try(OutputStream fOS = FileUtils.openOutputStream(new File(zipFilePath));
            ZipOutputStream zipOS = new ZipOutputStream(fOS)) {
            for (String srcFilePath : srcFilePaths) {
                File srcFile = new File(srcFilePath);
                zip(zipOS, srcFile, srcFile.getName());
            }
        } catch (IOException e1) {
            // Logged and rethrown, so the caller still receives the original exception.
            LOGGER.error("zip file failed.");
            throw e1;
        }
    }

    /**
     * Zip file stream
     *
     * @param zipOutputStream ZipOutputStream
     * @param sourceFile Source file
     * @param fileNameInZip File name
     * @throws IOException throw exception
     */
    public static void zip(ZipOutputStream zipOutputStream, File sourceFile, String fileNameInZip) throws IOException {
        if (sourceFile.isDirectory()) {
            File[] flist = sourceFile.listFiles();
            // listFiles returns null when the directory cannot be read, and such a directory is
            // skipped without any entry.
            if (flist == null) {
                return;
            }
            // An empty directory gets an explicit entry ending in "/", which is how zip marks
            // directories. Without it, empty folders would vanish from the archive.
            if (flist.length == 0) {
                zipOutputStream.putNextEntry(new ZipEntry(fileNameInZip + "" + "/"));
            } else {
                for (File file : flist) {
                    // Child names are appended to the parent's entry name. For example, source
                    // "logs" with child "a.txt" becomes the entry "logs/a.txt".
                    zip(zipOutputStream, file, fileNameInZip + "" + "/" + file.getName());
                }
            }
        } else {
            zipOutputStream.putNextEntry(new ZipEntry(fileNameInZip));
            // A read error is only logged, not rethrown, so zipping goes on with the next file.
            try(InputStream inputStream = Files.newInputStream(Paths.get(sourceFile.getCanonicalPath()));
                BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);) {
                // Copies one byte at a time. The next putNextEntry or the final close ends this
                // entry.
                int tag = bufferedInputStream.read();
                while (tag != -1) {
                    zipOutputStream.write(tag);
                    tag = bufferedInputStream.read();
                }
            } catch (IOException e) {
                LOGGER.error("zip IOException");
            }
        }
    }
}
