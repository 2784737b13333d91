/*
 * Uploads local task result files to an SFTP server through JSch, logging in by password and
 * accepting the server only when its host key fingerprint equals the configured one. connect must
 * succeed before upload, because both use the session and channel fields that connect sets.
 * disconnect closes those fields, clears them and deletes the known_hosts file. upload creates the
 * remote directory level by level, enters it and puts each local file there.
 */
package com.huawei.nce.tools.networkdataingestionservice.task.ftp;

import com.huawei.baize.resource.properties.PropertiesUtils;
import com.huawei.nce.tools.networkdataingestionservice.model.SFTPConfigInfo;
import com.huawei.nce.tools.networkdataingestionservice.upload.uploadutil.FileOperation;
import com.huawei.nce.tools.networkdataingestionservice.util.FileUpDownLoader;
import com.huawei.nce.tools.networkdataingestionservice.util.collection.CollectionUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.encrypt.EncryptUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.file.FileUtils;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;
import com.jcraft.jsch.Channel;
import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.SftpATTRS;
import com.jcraft.jsch.SftpException;
import com.jcraft.jsch.UIKeyboardInteractive;
import com.jcraft.jsch.UserInfo;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.lang3.StringUtils;

/**
 * SFTP 服务器对接
 */
public class SFTPProtocol implements IFTPProtocol {
    private static final Logger LOGGER = NICLogFactory.getLogger(SFTPProtocol.class);

    private static final String KNOWN_HOSTS_PATH = "./.ssh";

    private static final String KNOWN_HOSTS_FILE = KNOWN_HOSTS_PATH + File.separator + "known_hosts";

    /**
     * Read by getSftpProperties on each connect for the key exchange, cipher and MAC algorithm
     * lists.
     */
    private static final String SFTP_PROPERTIES = FileOperation.getUserDir() + File.separator + "etc"
        + File.separator + "JschConfig.properties";

    private final SFTPConfigInfo sftpConfigInfo;

    /**
     * Loaded from the classpath when the object is built; null when the file cannot be read or
     * lacks the key.
     */
    private final String serverHostKey = loadProps("service-configure.properties", "sftp.serverHostKey");

    /**
     * Set by connect and reset to null by disconnect; upload refuses to run while sftp is null.
     */
    private Session sftpSession;

    private ChannelSftp sftp;

    public SFTPProtocol(SFTPConfigInfo sftpConfigInfo) {
        this.sftpConfigInfo = sftpConfigInfo;
    }

    @Override
    public boolean connect() {
        try {
            if (!makeKnowHostsFile()) {
                LOGGER.error("Create know hosts failed!");
                return false;
            }

            // 连接前置条件配置
            JSch jsch = new JSch();
            // This is a static JSch setting, so the host key algorithm list applies to every JSch
            // session in the process, not just this one.
            JSch.setConfig("server_host_key", serverHostKey);
            // The file must exist first, which makeKnowHostsFile ensured above.
            jsch.setKnownHosts(KNOWN_HOSTS_FILE);
            sftpSession = jsch.getSession(sftpConfigInfo.getFtpUser(), sftpConfigInfo.getFtpIp(),
                sftpConfigInfo.getPort());
            // The stored key is decrypted to chars and handed to JSch as UTF-8 bytes via getBytes.
            sftpSession.setPassword(getBytes(EncryptUtil.decrypt(sftpConfigInfo.getEncryptFtpKey())));

            // 配置相关设置
            Properties sshConfig = getSftpProperties();
            if (sshConfig == null) {
                return false;
            }

            // 免交互
            MyUserInfo userinfo = new MyUserInfo(sftpSession, sftpConfigInfo);
            // User info and config must be set before sftpSession.connect, since the host key
            // prompt and algorithm choice happen during that handshake.
            sftpSession.setUserInfo(userinfo);
            sftpSession.setConfig(sshConfig);
            // 连接
            sftpSession.connect();
            Channel channel = sftpSession.openChannel("sftp");
            if (!(channel instanceof ChannelSftp)) {
                return false;
            }
            sftp = (ChannelSftp) channel;
            sftp.connect();
            if (sftp.isConnected()) {
                return true;
            } else {
                LOGGER.error("sftp connect fail.");
                return false;
            }
        } catch (JSchException e) {
            // Closes whatever part of the session or channel was opened and deletes known_hosts
            // before returning false.
            disconnect();
            LOGGER.error("sftp connect exception. errorMsg : {}", e.getMessage());
        }
        return false;
    }

    /**
     * Encodes chars as UTF-8; the encoder's backing array can be longer than its output, so only
     * position to limit is copied, e.g. 3 ASCII chars in a larger array yield a 3-byte password.
     */
    private byte[] getBytes(char[] chars) {
        Charset cs = Charset.forName("UTF-8");
        CharBuffer cb = CharBuffer.allocate(chars.length);
        cb.put(chars);
        cb.flip();
        ByteBuffer bb = cs.encode(cb);
        return Arrays.copyOfRange(bb.array(), bb.position(), bb.limit());
    }

    /**
     * 通过主机指纹校验实现免交互的用户信息
     */
    public static class MyUserInfo implements UserInfo, UIKeyboardInteractive {
        private final Session sftpSession;

        private final SFTPConfigInfo sftpConfigInfo;

        public MyUserInfo(Session sftpSession, SFTPConfigInfo sftpConfigInfo) {
            this.sftpSession = sftpSession;
            this.sftpConfigInfo = sftpConfigInfo;
        }

        @Override
        public String getPassword() {
            LOGGER.warn("getPassword(): No implementation is required.");
            return "";
        }

        /**
         * With StrictHostKeyChecking set to ask, JSch calls this to decide on an unknown host key,
         * and true accepts it. With no fingerprint configured, every such key is refused.
         */
        @Override
        public boolean promptYesNo(String message) {
            // 指纹匹配
            if (StringUtils.isEmpty(sftpConfigInfo.getFingerprint())) {
                return false;
            }
            if (sftpSession != null && sftpSession.getHostKey() != null) {
                String finger = sftpSession.getHostKey().getFingerPrint(new JSch());
                // JSch gives the fingerprint as colon-separated hex, e.g. "ab:cd:12" becomes
                // "abcd12", which is then compared case-insensitively with the configured value.
                String devFinger = finger.replaceAll(":", "");
                return devFinger.equalsIgnoreCase(sftpConfigInfo.getFingerprint());
            } else {
                return false;
            }
        }

        @Override
        public String getPassphrase() {
            LOGGER.warn("getPassphrase(): No implementation is required.");
            return "";
        }

        @Override
        public boolean promptPassphrase(String message) {
            LOGGER.warn("promptPassphrase(): No implementation is required.");
            return false;
        }

        @Override
        public boolean promptPassword(String message) {
            LOGGER.warn("promptPassword(): No implementation is required.");
            return false;
        }

        @Override
        public void showMessage(String message) {
            LOGGER.warn("showMessage(): No implementation is required.");
        }

        @Override
        public String[] promptKeyboardInteractive(String destination, String name, String instruction, String[] prompt,
            boolean[] echo) {
            return new String[0];
        }
    }

    /**
     * Each field is null-checked, so this also works after a failed or never-run connect, as
     * SFTPUploadThread relies on.
     */
    @Override
    public void disconnect() {
        if (sftp != null) {
            sftp.exit();
        }
        if (sftpSession != null && sftpSession.isConnected()) {
            sftpSession.disconnect();
        }
        sftp = null;
        sftpSession = null;
        // Removing known_hosts means the next connect starts from a freshly created empty file.
        FileUtils.deleteFile(KNOWN_HOSTS_FILE);
    }

    @Override
    public boolean upload(String localFilePath, String remoteFilePath) {
        // The local path is expanded into the list of result files to send; an empty list or blank
        // remote path fails without touching the server.
        List<String> localFilePathList = FileUpDownLoader.getLocalHfsTaskResultPath(localFilePath);
        if (CollectionUtil.isEmpty(localFilePathList) || StringUtils.isEmpty(remoteFilePath)) {
            return false;
        }
        if (sftp == null) {
            LOGGER.warn("SFTPProtocol sftp channel is null.");
            return false;
        }
        // 如果文件路径不存在，先创建文件路径
        if (!createDir(remoteFilePath)) {
            return false;
        }
        try {
            // Canonicalized with java.io.File by the local file system's rules, resolving "." and
            // ".." segments; createDir has already made and entered the raw path.
            String remoteCanonicalPath = new File(remoteFilePath).getCanonicalPath();
            for (String localFilePathItem : localFilePathList) {
                // RESUME continues a partial remote file of the same name instead of overwriting
                // it; each file lands under its own name in the remote directory.
                sftp.put(localFilePathItem, remoteCanonicalPath, ChannelSftp.RESUME);
            }
            return true;
        } catch (SftpException | IOException e) {
            LOGGER.error("SFTPProtocol upload exception. errorMsg: {}", e.getMessage());
            sftp.quit();
            return false;
        }
    }

    /**
     * 在sftp服务器上逐级创建目录并进入该目录
     *
     * @param createPath 要创建的目录路径
     * @return 是否创建成功
     */
    private boolean createDir(String createPath) {
        // An existing full path is entered at once. Otherwise "/out/a/b" splits into "", "out",
        // "a", "b"; the empty part is skipped and, with "/" as separator, "/out/", "/out/a/" and
        // "/out/a/b/" are each made if missing and entered. Ending in createPath leaves it current
        // for put.
        try {
            if (isDirExist(createPath)) {
                sftp.cd(createPath);
                return true;
            }
            String[] pathArry = createPath.split("/");
            StringBuffer filePath = new StringBuffer(File.separator);
            for (String path : pathArry) {
                if ("".equals(path)) {
                    continue;
                }
                filePath.append(path);
                filePath.append(File.separator);
                if (isDirExist(filePath.toString())) {
                    sftp.cd(filePath.toString());
                } else {
                    // 建立目录
                    sftp.mkdir(filePath.toString());
                    // 进入并设置为当前目录
                    sftp.cd(filePath.toString());
                }
            }
            sftp.cd(createPath);
            return true;
        } catch (SftpException e) {
            LOGGER.error("SFTPProtocol create dir fail. createPathName: {}, {}", new File(createPath).getName(), e);
            return false;
        }
    }

    /**
     * Any SftpException yields false; the message check only decides whether a missing directory
     * is logged.
     */
    private boolean isDirExist(String directory) {
        boolean isDirExistFlag = false;
        try {
            SftpATTRS sftpATTRS = sftp.lstat(directory);
            return sftpATTRS.isDir();
        } catch (SftpException e) {
            if (StringUtils.equals(e.getMessage().toLowerCase(Locale.ENGLISH), "no such file")) {
                LOGGER.error("[SFTPProtocol] no such file. Directory is not exist. directoryName: {}", new File(
                    directory).getName());
                isDirExistFlag = false;
            }
            return isDirExistFlag;
        }
    }

    /**
     * Creates ./.ssh and an empty known_hosts in it when missing, keeping an existing file as is;
     * fails only when the directory or file cannot be created.
     */
    private boolean makeKnowHostsFile() {
        File dir = new File(KNOWN_HOSTS_PATH);
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                return false;
            }
        }

        File file = new File(KNOWN_HOSTS_FILE);
        if (!file.exists()) {
            try {
                return file.createNewFile();
            } catch (IOException e) {
                LOGGER.error("Create know hosts error!");
                return false;
            }
        }
        return true;
    }

    private String loadProps(String fileName, String key) {
        try {
            Map<String, String> propsMap = PropertiesUtils.loadToMapFromClasspath(fileName);
            return propsMap.get(key);
        } catch (URISyntaxException | IOException e) {
            LOGGER.error("load properties file failure {}", e.getMessage());
            return null;
        }
    }

    private Properties getSftpProperties() {
        Properties sshConfig = new Properties();
        // ask makes JSch consult MyUserInfo.promptYesNo for any host key not found in known_hosts,
        // so the fingerprint check decides the host. The other five settings come from
        // JschConfig.properties and override JSch's defaults for this session.
        sshConfig.put("StrictHostKeyChecking", "ask");
        LOGGER.info("The know_hosts file does not contain the fingerprint.");
        Properties filePro = FileOperation.getPropertiesAndEncoding(SFTP_PROPERTIES);
        sshConfig.put("kex", filePro.getProperty("kex"));
        sshConfig.put("cipher.s2c", filePro.getProperty("cipher.s2c"));
        sshConfig.put("cipher.c2s", filePro.getProperty("cipher.c2s"));
        sshConfig.put("mac.s2c", filePro.getProperty("mac.s2c"));
        sshConfig.put("mac.c2s", filePro.getProperty("mac.c2s"));
        return sshConfig;
    }
}
