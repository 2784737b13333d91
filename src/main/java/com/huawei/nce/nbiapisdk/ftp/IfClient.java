package com.huawei.nce.nbiapisdk.ftp;

import com.huawei.nce.hfs.api.HFSFile;

import java.io.File;

/**
 * IfClient
 */
public interface IfClient {
    /**
     * Path separator; FtpClientImpl.uploadHFSFile rejects any destPath that does not end with it.
     */
    String PATH_FLAG = "/";

    /**
     * connect
     *
     * @return boolean
     * @throws NBISftpException NBISftpException
     */
    boolean connect() throws NBISftpException;

    /**
     * disconnect
     */
    void disconnect();

    /**
     * upload
     *
     * @param srcPath  String
     * @param destPath String
     * @throws NBISftpException NBISftpException
     */
    void upload(String srcPath, String destPath) throws NBISftpException;

    /**
     * uploadFile
     *
     * @param localFile File
     * @param destPath  String
     * @throws NBISftpException NBISftpException
     */
    void uploadFile(File localFile, String destPath) throws NBISftpException;

    /**
     * upload hfs file
     *
     * @param localHFSFile HFSFile
     * @param destPath     String
     * @return boolean
     * @throws NBISftpException NBISftpException
     */
    boolean uploadHFSFile(HFSFile localHFSFile, String destPath) throws NBISftpException;
}
