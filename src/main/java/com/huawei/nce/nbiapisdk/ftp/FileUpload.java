/*
 * Copies files from HFS storage or the local disk either to a local directory or to a remote FTP
 * or SFTP server. Each remote method checks its arguments, builds a new FtpClientImpl or
 * SftpClientImpl for the call, and runs connect, then upload, then disconnect on that client. The
 * HFSFile methods report failure by returning false. The File overloads throw NBISftpException for
 * bad arguments and let connection and upload exceptions propagate. copyHFSFileToLocal is reached
 * only through uploadFile2LocalFTP, which rejects a null file and an empty path first.
 */
package com.huawei.nce.nbiapisdk.ftp;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.hfs.api.HFSFile;
import com.huawei.nce.hfs.api.HFSFileInputStream;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.commons.lang3.StringUtils;

/**
 * FileUpload: This utility class can be used to upload files.
 */
public final class FileUpload {
    private static final Logger LOGGER = OssLogFactory.getLogger(FileUpload.class);
    /**
     * Copy buffer of 1 MiB (1024 * 1024 = 1,048,576 bytes).
     */
    private static final int MAX_BYTES_SIZE = 1024 * 1024;
    /**
     * Pause in milliseconds before the single retry of mkdirs.
     */
    private static final long WAIT_TIME_5 = 5000;

    private FileUpload() {
    }

    /**
     * hfs copy to local
     *
     * @param hfsFile   HFSFile
     * @param localPath String
     * @return boolean
     */
    private static boolean copyHFSFileToLocal(HFSFile hfsFile, String localPath) {
        LOGGER.info("upload file start.");
        HFSFileInputStream in = null;
        OutputStream out = null;
        try {
            // localPath is treated as a directory, and the target file is localPath + name with no
            // separator added, so localPath must end with one: "/tmp/out/" + "a.csv" gives
            // "/tmp/out/a.csv".
            File file = new File(localPath);
            if (!file.exists()) {
                // If mkdirs fails, the code waits WAIT_TIME_5 ms and calls mkdirs once more, and a
                // second false aborts the copy.
                boolean result = file.mkdirs();
                if (!result) {
                    // The lock object is local and never notified, so wait just pauses for up to 5
                    // seconds; an interrupt is only logged, and the retry still runs.
                    Object lockObject = new Object();
                    try {
                        synchronized (lockObject) {
                            lockObject.wait(WAIT_TIME_5);
                        }
                    } catch (InterruptedException e) {
                        LOGGER.warn("make dir Interrupted!");
                    }
                    boolean retryResult = file.mkdirs();
                    if (!retryResult) {
                        LOGGER.error("make dirs failed");
                        return false;
                    }
                }

            }
            in = new HFSFileInputStream(hfsFile);
            out = new FileOutputStream(localPath + hfsFile.getName());
            byte[] buff = new byte[MAX_BYTES_SIZE];
            int len = 0;
            // len starts at 0, so the loop runs at least once. read returns -1 at end of stream,
            // which ends the loop without a write, and any non-negative count, including 0, is
            // written as is.
            while (len >= 0) {
                len = in.read(buff);
                // write bytes from the buffer into output stream.
                if (-1 != len) {
                    out.write(buff, 0, len);
                }
            }
            out.flush();
            LOGGER.warn("upload end!");
        } catch (FileNotFoundException e) {
            LOGGER.error("file is not Found.");
            return false;
        } catch (IOException e) {
            LOGGER.error("IO Exception.", e.getMessage());
            return false;
        } finally {
            // Each stream is closed in its own try, so a failure closing the input still lets the
            // output close.
            try {
                if (null != in) {
                    in.close();
                }
            } catch (IOException e) {
                LOGGER.error("HFSFileInputStream close failed.", e.getMessage());
            }
            try {
                if (null != out) {
                    out.close();
                }
            } catch (IOException e) {
                LOGGER.error("OutputStream close failed.", e.getMessage());
            }
        }
        LOGGER.info("upload file end.");
        // Reached only when the whole stream was copied and flushed, because every failure returns
        // false earlier.
        return true;
    }

    /**
     * hfs copy to local
     *
     * @param hfsFile   HFSFile
     * @param localPath String
     * @return boolean
     */
    public static boolean uploadFile2LocalFTP(HFSFile hfsFile, String localPath) {
        if (hfsFile == null || StringUtils.isEmpty(localPath)) {
            LOGGER.error("input param is null,please check.");
            return false;
        }
        return copyHFSFileToLocal(hfsFile, localPath);
    }

    /**
     * hfs trans to remote ftp
     *
     * @param hfsFile        HFSFile
     * @param ftpInfo        FTPInfo
     * @param fileUploadPath String
     * @return boolean
     */
    public static boolean uploadFile2RemoteFTP(HFSFile hfsFile, FTPInfo ftpInfo, String fileUploadPath) {
        if (hfsFile == null || ftpInfo == null || StringUtils.isEmpty(fileUploadPath)) {
            LOGGER.error("input param is null,please check.");
            return false;
        }
        boolean isSuccess = false;
        // A new client is built per call, so no connection is shared between uploads.
        IfClient ftpClient = new FtpClientImpl(ftpInfo);
        try {
            // connect to ftp server.login ftp
            if (!ftpClient.connect()) {
                // connect returns false, for instance, when no password is configured, and then
                // nothing is uploaded; a thrown NBISftpException is caught below and also yields
                // false.
                return isSuccess;
            }
            // upload
            isSuccess = ftpClient.uploadHFSFile(hfsFile, fileUploadPath);
            // logout
            ftpClient.disconnect();
        } catch (NBISftpException e) {
            LOGGER.error("trans file failed! {}", e);
        }

        return isSuccess;
    }

    /**
     * SFTP counterpart of the HFS upload, with the same argument check and result rules; upload
     * and disconnect run only inside the successful-connect branch.
     */
    public static boolean uploadFile2RemoteSFTP(HFSFile hfsFile, SFTPInfo sftpInfo, String fileUploadPath) {
        if (hfsFile == null || sftpInfo == null || StringUtils.isEmpty(fileUploadPath)) {
            LOGGER.error("input param is null,please check.");
            return false;
        }
        boolean isSuccess = false;
        IfClient sftpClient = new SftpClientImpl(sftpInfo);
        try {
            if (sftpClient.connect()) {
                isSuccess = sftpClient.uploadHFSFile(hfsFile, fileUploadPath);
                sftpClient.disconnect();
            }
        } catch (NBISftpException e) {
            LOGGER.error("trans file failed! {}", e);
        }

        return isSuccess;
    }

    /**
     * local file trans to remote sftp
     *
     * @param localFile      File
     * @param sftpInfo       SFTPInfo
     * @param fileUploadPath String
     */
    public static void uploadFile2RemoteSFTP(File localFile, SFTPInfo sftpInfo, String fileUploadPath)
        throws NBISftpException {
        // Unlike the HFS variants, bad arguments throw instead of returning false.
        if (localFile == null || sftpInfo == null || StringUtils.isEmpty(fileUploadPath)) {
            LOGGER.error("input param is null,please check.");
            throw new NBISftpException("input param is null,please check.");
        }
        IfClient nbiSftpClient = new SftpClientImpl(sftpInfo);
        // If connect returns false, the method returns normally with nothing uploaded; exceptions
        // from connect or uploadFile reach the caller.
        if (nbiSftpClient.connect()) {
            nbiSftpClient.uploadFile(localFile, fileUploadPath);
            nbiSftpClient.disconnect();
        }
    }

    /**
     * local file trans to remote ftp
     */
    public static void uploadFile2RemoteFTP(File localFile, FTPInfo ftpInfo, String fileUploadPath)
        throws NBISftpException {
        if (localFile == null || ftpInfo == null || StringUtils.isEmpty(fileUploadPath)) {
            LOGGER.error("input param is null,please check.");
            throw new NBISftpException("input param is null,please check.");
        }
        IfClient ftpClient = new FtpClientImpl(ftpInfo);
        if (ftpClient.connect()) {
            ftpClient.uploadFile(localFile, fileUploadPath);
            ftpClient.disconnect();
        }
    }
}
