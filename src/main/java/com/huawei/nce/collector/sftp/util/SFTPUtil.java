/*
 * Manages one shared SFTP client, used to download connector-produced files, and deletes temporary
 * files on HFS. createSftpClient loads the server address, port, user and encrypted password from
 * conf/sftp_param.properties under the application root and opens the client. The client is held
 * in static fields shared by writeFile and closeSftpClient, so it must be created first.
 * clearHfsFile works separately on the HFS directory tree.
 */
package com.huawei.nce.collector.sftp.util;

import com.huawei.nce.collector.common.encrypt.CipherManagerProxy;
import com.huawei.nce.collector.common.sftp.SftpClientUtil;
import com.huawei.nce.collector.common.util.EnvsUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.sftp.entity.SftpParam;
import com.huawei.nce.hfs.api.HFSFile;
import com.huawei.nce.hfs.api.HFSUtil;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;

import org.apache.commons.lang3.StringUtils;
import org.apache.sshd.sftp.client.SftpClient;
import org.springframework.core.io.FileSystemResource;
import org.springframework.core.io.support.PropertiesLoaderUtils;

public final class SFTPUtil {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(SFTPUtil.class);

    private static final int BUFFER_SIZE = 1024;

    /**
     * Position, in a slash-split HFS path, of the segment whose text before the first underscore
     * is the connection ID.
     */
    private static final int CONNECTION_ID_INDEX = 2;

    // SSH/SFTP Client
    private static SftpClient sftpClient;

    /**
     * Set by loadSftpParam and read again when the client is created and closed; it is null if
     * parsing failed.
     */
    private static SftpParam sftpParam;

    private SFTPUtil() {
    }

    private static SftpParam loadSftpParam() {
        String kpiPropsFile = EnvsUtil.getInstance().getAppRoot() + File.separator + "conf" + File.separator + "sftp_param.properties";

        Properties sftpProps = new Properties();
        // If loading fails, the empty Properties object is kept, and the port lookup below then
        // fails to parse.
        try {
            sftpProps = PropertiesLoaderUtils.loadProperties(new FileSystemResource(kpiPropsFile));
        } catch (IOException e) {
            LOGGER.error("load sftp_param.properties error");
        }

        try {
            sftpParam = new SftpParam();
            sftpParam.setFtpServerIp(sftpProps.getProperty("SFTP_SERVICE_IP"));
            // Integer.parseInt throws NumberFormatException on a missing or non-numeric port,
            // which nulls sftpParam and makes createSftpClient return false.
            sftpParam.setFtpServerPort(Integer.parseInt(sftpProps.getProperty("SFTP_SERVICE_PORT")));
            sftpParam.setFtpUserName(sftpProps.getProperty("SFTP_SERVICE_USER"));
            sftpParam.setFtpPsKey(sftpProps.getProperty("SFTP_SERVICE_PASSWD").toCharArray());
        } catch (NumberFormatException e) {
            LOGGER.error("sftp_param.properties parse error");
            sftpParam = null;
        }

        return sftpParam;
    }

    public static boolean createSftpClient() {
        boolean isCreateSuccess = true;
        try {
            if (loadSftpParam() == null) {
                LOGGER.error("Create sftpClient failed. SFTP params check error.");
                return false;
            }

            // The stored key is decrypted through CipherManagerProxy only to open the session.
            sftpClient = SftpClientUtil.getInstance()
                    .createSftpClient(sftpParam.getFtpUserName(), sftpParam.getFtpServerIp(), sftpParam.getFtpServerPort(),
                            CipherManagerProxy.decrypt(sftpParam.getFtpPsKey()));
            LOGGER.info("Create sftpClient success.");
        } catch (IllegalArgumentException | IOException e) {
            isCreateSuccess = false;
            LOGGER.error("Create sftpClient failed.", e);
        }
        return isCreateSuccess;
    }

    /**
     * Copies the remote file to dstPath/fileName and then deletes the remote file. If the download
     * fails, null is returned and the remote file is kept.
     */
    public static String writeFile(String sftpFilePath, String fileName, String dstPath) {
        byte[] buffer;
        String filePathName = dstPath + File.separator + fileName;
        try (SftpClient.CloseableHandle handle = sftpClient.open(sftpFilePath, SftpClient.OpenMode.Read);
             OutputStream writer = Files.newOutputStream(Paths.get(filePathName))
        ) {
            int readBytes;
            byte[] readBuffer = new byte[BUFFER_SIZE];
            long offsetLong = 0L;
            // Reads 1024-byte chunks at a growing offset until read returns -1. A 2500-byte file,
            // for example, gives reads of 1024, 1024 and 452 bytes, then -1.
            do {
                readBytes = sftpClient.read(handle, offsetLong, readBuffer);
                if (readBytes != -1) {
                    offsetLong += readBytes;
                    if (readBytes < BUFFER_SIZE) {
                        // 最后一块并非每次写的大小整数倍，需要去除多余数据
                        buffer = new byte[readBytes];
                        System.arraycopy(readBuffer, 0, buffer, 0, readBytes);
                    } else {
                        buffer = readBuffer;
                    }
                    writer.write(buffer);
                } else {
                    // -1 acts as the end marker that stops the loop.
                    offsetLong = -1L;
                }
            } while (offsetLong != -1L);
        } catch (IOException e) {
            LOGGER.error("Download file {} from sftp failed.", fileName, e);
            // A null path both signals failure to the caller and stops the remote delete in the
            // finally block.
            filePathName = null;
        } finally {
            try {
                // Only a completed download removes the remote copy.
                if (filePathName != null) {
                    sftpClient.remove(sftpFilePath);
                }
            } catch (IOException e) {
                LOGGER.error("Delete sftp file [{}] failed.", sftpFilePath, e);
            }
        }

        return filePathName;
    }

    public static void closeSftpClient() {
        if (sftpClient != null) {
            // The stored key is decrypted again so the session's password identity can be removed
            // before closing; both password strings are then cleared.
            String encryptedPwd = new String(CipherManagerProxy.decrypt(sftpParam.getFtpPsKey()));
            String removedPwd = sftpClient.getSession().removePasswordIdentity(encryptedPwd);
            try {
                sftpClient.close();
            } catch (IOException e) {
                LOGGER.error("Close sftpClient failed.", e);
            }
            CipherManagerProxy.forceClearString(encryptedPwd);
            CipherManagerProxy.forceClearString(removedPwd);
        }
    }

    /**
     * The first two slash-separated segments of filePath name the HFS directory, and the third
     * segment, up to its first underscore, is the connection ID. Every entry in that directory
     * whose name starts with the ID is deleted as a tree. The path needs at least three segments.
     */
    public static void clearHfsFile(String filePath) {
        String[] pathSplit = filePath.split("/");
        File tempFileDir = new File(HFSUtil.getAbsolutePath(pathSplit[0] + File.separator + pathSplit[1]));
        File[] tempFiles = tempFileDir.listFiles();
        if (tempFiles == null) {
            return;
        }
        String connectionId = pathSplit[CONNECTION_ID_INDEX].split("_")[0];
        for (File tempFile : tempFiles) {
            try {
                String fileName = tempFile.getName();
                if (StringUtils.startsWith(fileName, connectionId)) {
                    LOGGER.info("Clear hfs direct,file is :{}", fileName);
                    // Removing the HFS root from the canonical path turns it back into the
                    // root-relative path that HFSFile expects.
                    HFSFile tempHfsFile = new HFSFile(tempFile.getCanonicalPath().replace(HFSUtil.getHFSRoot(), ""));
                    if (!tempHfsFile.delTree()) {
                        LOGGER.warn("Delete hfs dir failed,dir is {}!", tempHfsFile.getName());
                    }
                }
            } catch (IOException e) {
                // A failure on one entry is logged, and the loop continues with the rest.
                LOGGER.error("Delete hfs file failed");
            }
        }
    }

    public static SftpParam getSftpParam() {
        return sftpParam;
    }
}
