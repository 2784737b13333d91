/*
 * Prepares directories and copies files through the HFS API. buildStandHfsFileName splits a path
 * with FilePathUtils, makes sure its lowercased directory exists through createHFSDir, and
 * rebuilds the full name on that directory. copyHfsFileData copies the bytes of one HFS file into
 * another through a 1024-byte buffer and logs failures instead of throwing.
 */
package com.huawei.nce.tncollect.output.utils;

import com.huawei.nce.hfs.api.HFSFile;
import com.huawei.nce.hfs.api.HFSFileInputStream;
import com.huawei.nce.hfs.api.HFSFileOutputStream;
import com.huawei.nce.model.FileInfo;
import com.huawei.nce.tncollect.util.Logger;
import com.huawei.nce.tncollect.util.NICLogFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Locale;

/**
 * 危险操作说明：本工具类本质上是使用操作系统的写文件操作接口，因此使用时需要注意操作的路径是否安全
 */
public final class HFSOperationUtils {
    private static final Logger LOGGER = NICLogFactory.getLogger(HFSOperationUtils.class);

    private static final int INPUT_BUFFER_SIZE = 1024;

    private HFSOperationUtils() {
    }

    public static String createHFSDir(String hfsDir) throws IOException {
        // The returned path is the lowercased form, so callers must use it rather than their
        // input; /A/Dir becomes /a/dir.
        String lowerCasePath = hfsDir.toLowerCase(Locale.ENGLISH);
        HFSFile hfsDirFile = new HFSFile(lowerCasePath);
        File localFile = new File(hfsDirFile.getCanonicalPath());
        // Succeeds when the directory exists both through HFS and at its canonical local path, or
        // when mkdirs creates it; otherwise the state is logged and an IOException is thrown.
        if ((hfsDirFile.exists() && localFile.exists()) || hfsDirFile.mkdirs()) {
            return lowerCasePath;
        } else {
            LOGGER.error("{} mkdir hfsDir error, hfsDirFile exists:{}, localFile exists:{}",
                    "plugin-hfs:", hfsDirFile.exists(), localFile.exists());
            throw new IOException("mkdir hfsDir error");
        }
    }

    public static String buildStandHfsFileName(String fileNamePath) throws IOException {
        FileInfo fileInfo = FilePathUtils.buildFileInfo(fileNamePath);
        String hfsDirPath = createHFSDir(fileInfo.getDir());
        // Only the directory part is lowercased, so /A/B/X.csv gives /a/b, then the separator,
        // then X.csv.
        return hfsDirPath + File.separator + fileInfo.getFileName() + fileInfo.getFileType();
    }

    public static void copyHfsFileData(String srcFilePath, String dstFilePath) {
        HFSFile srcFile = new HFSFile(srcFilePath);
        if (!srcFile.exists()) {
            LOGGER.info("{} file not exists.", "plugin-hfs:");
            return;
        }
        HFSFile dstFile = new HFSFile(dstFilePath);
        try {
            // A failed createNewFile is only logged, and the copy still goes ahead.
            if (!dstFile.exists() && !dstFile.createNewFile()) {
                LOGGER.info("{} create new file failed.", "plugin-hfs:");
            }
            try (HFSFileInputStream inputStream = new HFSFileInputStream(new HFSFile(srcFile.getCanonicalPath()));
                 HFSFileOutputStream outputStream = new HFSFileOutputStream(dstFile, true)) {
                byte[] temp = new byte[INPUT_BUFFER_SIZE];
                int length = 0;
                // The first pass writes zero bytes because length starts at 0; each later pass
                // writes what the previous read returned, and the loop ends when read returns -1.
                while (length != -1) {
                    outputStream.write(temp, 0, length);
                    length = inputStream.read(temp);
                }
            }
        } catch (FileNotFoundException exception) {
            LOGGER.info("{} create new file failed.", "plugin-hfs:");
        } catch (IOException exception) {
            LOGGER.info("{} copyHfsFileData failed: {}.", "plugin-hfs:", exception.getMessage());
        }
    }
}
