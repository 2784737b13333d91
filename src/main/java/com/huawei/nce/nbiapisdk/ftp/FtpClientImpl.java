/*
 * Implements IfClient over Apache Commons Net's FTPClient. connect logs in with a password
 * decrypted by CipherUtil, and the upload methods store files into a destination directory that
 * checkDirExist enters or creates first. One FTPClient and the caller's FTPInfo are held for the
 * object's life, and the working directory is shared state: checkDirExist moves it to the
 * destination, storeFile writes a bare file name there, and upload resets it between directory
 * entries. connect must succeed before any upload, and it always drops any earlier connection
 * first. upload and uploadFile throw NBISftpException on failure, while uploadHFSFile returns
 * false.
 */
package com.huawei.nce.nbiapisdk.ftp;

import com.huawei.bsp.encrypt.cbb.CipherException;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.hfs.api.HFSFile;
import com.huawei.nce.hfs.api.HFSFileInputStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketException;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

/**
 * FTP client that logs in to a server and uploads files.
 */
public class FtpClientImpl implements IfClient {
    private static final Logger LOGGER = OssLogFactory.getLogger(FtpClientImpl.class);
    /**
     * Used when the given FTPInfo has port 0.
     */
    private static final int DEF_FTP_PORT = 21;
    /**
     * Milliseconds to pause before checkDirExist retries.
     */
    private static final int SLEEP_TIME = 5000;
    private FTPInfo ftpInfo;
    private FTPClient client;

    public FtpClientImpl(FTPInfo ftpInfo) {
        this.ftpInfo = ftpInfo;
        // Writes the default port back into the caller's FTPInfo object, so the caller sees port
        // 21 afterwards.
        if (0 == ftpInfo.getPort()) {
            ftpInfo.setPort(DEF_FTP_PORT);
        }
        this.client = new FTPClient();
    }

    /**
     * connect
     *
     * @return boolean
     * @throws NBISftpException NBISftpException
     */
    @Override
    public boolean connect() throws NBISftpException {
        /*
         * Before try to login server, close current connection if exists.
         */
        this.disconnect();
        LOGGER.debug("FTP request login success, userName = {}", ftpInfo.getUserName());
        try {
            client.connect(ftpInfo.getHostIP(), ftpInfo.getPort());
        } catch (SocketException e) {
            LOGGER.error("ftp connect failed, SocketException, ftpInfo is {}, exception is {}", ftpInfo.toString(), e);
            throw new NBISftpException("FTP connect failed", e);
        } catch (IOException e) {
            LOGGER.error("ftp connect failed, IOException is ", e);
            throw new NBISftpException("FTP connect failed", e);
        }
        // Reply codes from 200 to 299 count as a positive completion; anything else, such as a 421
        // greeting, aborts before login.
        int reply = client.getReplyCode();
        if (!FTPReply.isPositiveCompletion(reply)) {
            LOGGER.error("isPositiveCompletion failed, reply is: {}", reply);
            throw new NBISftpException("isPositiveCompletion failed, reply is:" + reply);
        }

        try {
            // Without a stored password no login is attempted and connect returns false.
            if (StringUtils.isNotEmpty(ftpInfo.getPassWord())) {
                // The stored password is ciphertext. It is decrypted with CipherUtil's shared key
                // into a String used only for this login.
                String pwd = String.valueOf(CipherUtil.decrypt(ftpInfo.getPassWord().toCharArray()));
                if (client.login(ftpInfo.getUserName(), pwd)) {
                    // Passive mode is set after login, so the data connections for later storeFile
                    // calls are opened by the client to a port the server chooses.
                    client.enterLocalPassiveMode();
                    pwd = null;
                    return true;
                } else {
                    pwd = null;
                    LOGGER.error("Ftp login failed, perhaps the username or password is not correct. ftpInfo={}",
                            ftpInfo.toString());
                    throw new NBISftpException("Login remote ftp server failed, perhaps the username or password is " +
                            "not correct. Reply is " + reply);
                }
            } else {
                return false;
            }
        } catch (CipherException | IOException e) {
            throw new NBISftpException("Login remote server failed!", e);
        }
    }

    /**
     * disconnect
     */
    @Override
    public void disconnect() {

        // logout sends QUIT only while connected, and the socket is closed in a separate try so a
        // failed logout still reaches disconnect.
        try {
            if (null != client && client.isConnected()) {
                client.logout();
            }
        } catch (IOException e) {
            LOGGER.error("logout failed.", e);
        }
        try {
            if (null != client) {
                client.disconnect();
            }
        } catch (IOException e) {
            LOGGER.error("disconnect failed.", e);
        }
    }

    /**
     * upload
     *
     * @param srcPath  String
     * @param destPath String
     * @throws NBISftpException NBISftpException
     */
    @Override
    public void upload(String srcPath, String destPath) throws NBISftpException {
        if (StringUtils.isEmpty(srcPath)) {
            LOGGER.error("Source file is null or empty.");
            throw new NBISftpException("Source file is null or empty.");
        }
        if (StringUtils.isEmpty(destPath)) {
            LOGGER.error("Dest dir is null or empty.");
            throw new NBISftpException("Dest dir is null or empty.");
        }
        File file = new File(srcPath);
        if (!file.exists()) {
            LOGGER.error("source file is not exists, source file is {}", srcPath);
            throw new NBISftpException("source file not exists!");
        }
        // A directory uploads only its direct entries, each through uploadFile into the same
        // destPath, while a plain file goes straight to uploadFile.
        if (file.isDirectory()) {
            File[] fileItems = file.listFiles();
            // listFiles returns null on an I/O error, and then nothing is uploaded.
            if (null != fileItems) {
                try {
                    // Each entry starts from the same working directory so a relative destPath resolves alike.
                    String baseDir = client.printWorkingDirectory();
                    for (File fileItem : fileItems) {
                        if (null != baseDir) {
                            // Needed because uploadFile's checkDirExist leaves the client inside
                            // destPath after each entry.
                            client.changeWorkingDirectory(baseDir);
                        }
                        uploadFile(fileItem, destPath);
                    }
                } catch (IOException e) {
                    LOGGER.error("upload file is failed", e);
                    throw new NBISftpException("trans file failed!", e);
                }
            }
        } else if (file.isFile()) {
            uploadFile(file, destPath);
        } else {
            throw new NBISftpException("source file is invalid!");
        }
        LOGGER.info("upload file to " + destPath + " finished!");
    }

    /**
     * Enters path and creates it when the first cd fails. One retry after SLEEP_TIME ms repeats cd
     * and then mkdir. Returns false when both attempts fail or an IOException occurs; otherwise it
     * ends with a cd into path and returns true.
     */
    private boolean checkDirExist(String path) {
        try {
            if (!client.changeWorkingDirectory(path)) {
                if ((!client.makeDirectory(path))) {
                    // The lock is local and never notified, so wait only pauses; an interrupt is
                    // logged and the retry still runs.
                    Object lockObject = new Object();
                    try {
                        synchronized (lockObject) {
                            lockObject.wait(SLEEP_TIME);
                        }
                    } catch (InterruptedException e) {
                        LOGGER.warn("make dir Interrupted!", e);
                        // ignore
                    }
                    // The retry tries cd first, so a directory that appeared during the pause
                    // counts as success.
                    if (!client.changeWorkingDirectory(path)) {
                        if (!client.makeDirectory(path)) {
                            LOGGER.error("ftp server make dir failed!");
                            return false;
                        }
                    }
                }
                client.changeWorkingDirectory(path);
            }
            // Set on every successful path, so each later storeFile in this session transfers
            // bytes unchanged in binary mode.
            client.setControlEncoding("UTF-8");
            client.setFileType(FTPClient.BINARY_FILE_TYPE);
        } catch (IOException e) {
            LOGGER.error("ftp server make dir failed, throws IOException!", e);
            return false;
        }
        return true;
    }

    /**
     * uploadFile
     *
     * @param localFile File
     * @param destPath  String
     * @throws NBISftpException NBISftpException
     */
    @Override
    public void uploadFile(File localFile, String destPath) throws NBISftpException {
        if (null == localFile) {
            LOGGER.error("Source file is null or empty!");
            throw new NBISftpException("Source file is null or empty!");
        }
        if (StringUtils.isEmpty(destPath)) {
            LOGGER.error("Dest dir is null or empty!");
            throw new NBISftpException("Dest dir is null or empty!");
        }
        if (!localFile.exists()) {
            LOGGER.error("LocalFile dir is invalid! ");
            throw new NBISftpException("Source file is not exist!");
        }
        // Must run before storeFile, because it moves the working directory to destPath and
        // storeFile below receives only the file name.
        if (!checkDirExist(destPath)) {
            LOGGER.error("Dest dir is invalid!");
            throw new NBISftpException("Dest dir is invalid!");
        }
        FileInputStream fis = null;
        String destFileName = "";
        try {
            // Maps each UTF-8 byte of the name to one char: an ASCII name is unchanged, and a
            // character that takes two UTF-8 bytes becomes two chars.
            destFileName = new String(localFile.getName().getBytes("UTF-8"), "ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            LOGGER.warn("fileName contains illegal chars and thows " + "UnsupportedEncodingException");
            throw new NBISftpException("fileName contains illegal chars", e);
        }
        try {
            fis = new FileInputStream(localFile);
            // An IOException or a refused store is treated as failure here.
            if (!client.storeFile(destFileName, fis)) {
                LOGGER.error("upload file is failed, reply is {}", client.getReplyCode());
                throw new NBISftpException("trans file failed!");
            }
            LOGGER.info("upload file to {} succeed!", destFileName);
        } catch (FileNotFoundException e) {
            LOGGER.error("upload file not found");
            throw new NBISftpException("upload file not found!");
        } catch (IOException e) {
            LOGGER.error("upload file is failed", e);
            throw new NBISftpException("trans file failed!", e);
        } finally {
            // This close covers success and every exception, and a close failure is only logged.
            try {
                if (fis != null) {
                    fis.close();
                    fis = null;
                }
            } catch (IOException e) {
                LOGGER.error("close FileInputStream failed", e);
            }
        }
    }

    /**
     * upload hfs file
     *
     * @param hfsFile  HFSFile
     * @param destPath String
     * @return boolean
     * @throws NBISftpException NBISftpException
     */
    @Override
    public boolean uploadHFSFile(HFSFile hfsFile, String destPath) throws NBISftpException {
        // Unlike uploadFile, every failure here returns false instead of throwing, including a
        // destPath that does not end with PATH_FLAG "/": "/data/out" is rejected, while
        // "/data/out/" is accepted.
        if (null == hfsFile || (!hfsFile.exists()) || (!hfsFile.isFile())
                || StringUtils.isEmpty(destPath) || (!destPath.endsWith(PATH_FLAG))) {
            LOGGER.error("hfsFile is null or not exist, destPath is illegal!");
            return false;
        }
        String fileName = hfsFile.getName();
        // As in uploadFile, the directory is entered before storeFile writes the bare name into
        // it.
        if (!checkDirExist(destPath)) {
            LOGGER.error("hfs file uploads to ftp server failed, {} is not exist!", destPath);
            return false;
        }
        HFSFileInputStream fis = null;
        try {
            // Same byte-to-char mapping as in uploadFile, where an ASCII name stays unchanged.
            fileName = new String(fileName.getBytes("UTF-8"), "ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            LOGGER.error("hfsFileName contains illegal chars and thows UnsupportedEncodingException", e);
            return false;
        }
        try {
            fis = new HFSFileInputStream(hfsFile);
            if (!client.storeFile(fileName, fis)) {
                LOGGER.error("upload hfsfile is failed, reply is {}", client.getReplyCode());
                return false;
            }
            LOGGER.info("upload hfsfile to " + destPath + " succeed! fileName=" + fileName);
        } catch (FileNotFoundException e) {
            LOGGER.error("upload hfsfile not found");
            return false;
        } catch (IOException e) {
            LOGGER.error("upload hfsfile is failed", e);
            return false;
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                    fis = null;
                }
            } catch (IOException e) {
                LOGGER.error("close HFSFileInputStream failed");
            }
        }
        return true;
    }
}
