/*
 * Uploads local files, whole local directories (top level only) and HFS files to a remote SFTP
 * server through Apache MINA SSHD. connect must run first: it builds and starts the SshClient,
 * opens the session, authenticates by key or password and creates the SFTP channel, which the
 * upload methods then share through instance fields. Algorithm lists live in static fields shared
 * by every instance; they are set from defaults, then from sftp.properties when the class loads,
 * or later by configAlgorithm, and setCiperConfig reads them on each connect. disconnect closes
 * the channel, the session and the client, in that order.
 */
package com.huawei.nce.nbiapisdk.ftp;

import com.huawei.bsp.encrypt.cbb.CipherException;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.hfs.api.HFSFile;
import com.huawei.nce.hfs.api.HFSFileInputStream;
import com.huawei.nce.nbiapisdk.util.StringUtil;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.sshd.client.SshClient;
import org.apache.sshd.client.auth.UserAuthFactory;
import org.apache.sshd.client.auth.keyboard.UserAuthKeyboardInteractiveFactory;
import org.apache.sshd.client.auth.password.UserAuthPasswordFactory;
import org.apache.sshd.client.auth.pubkey.UserAuthPublicKeyFactory;
import org.apache.sshd.client.config.hosts.DefaultConfigFileHostEntryResolver;
import org.apache.sshd.client.config.keys.ClientIdentityLoader;
import org.apache.sshd.client.future.ConnectFuture;
import org.apache.sshd.client.kex.DHGClient;
import org.apache.sshd.client.kex.DHGEXClient;
import org.apache.sshd.client.session.ClientSession;
import org.apache.sshd.common.PropertyResolverUtils;
import org.apache.sshd.common.compression.BuiltinCompressions;
import org.apache.sshd.common.config.keys.FilePasswordProvider;
import org.apache.sshd.common.forward.DefaultForwarderFactory;
import org.apache.sshd.common.kex.BuiltinDHFactories;
import org.apache.sshd.common.kex.KeyExchangeFactory;
import org.apache.sshd.common.keyprovider.FileKeyPairProvider;
import org.apache.sshd.common.random.JceRandomFactory;
import org.apache.sshd.common.random.SingletonRandomFactory;
import org.apache.sshd.common.util.security.SecurityUtils;
import org.apache.sshd.server.forward.ForwardedTcpipFactory;
import org.apache.sshd.sftp.client.SftpClient;
import org.apache.sshd.sftp.client.SftpErrorDataHandler;
import org.apache.sshd.sftp.client.impl.DefaultSftpClient;

public class SftpClientImpl implements IfClient {

    private static final Logger LOGGER = OssLogFactory.getLogger(SftpClientImpl.class);

    /**
     * Comma-separated signature algorithm names handed to setSignatureFactoriesNameList; the
     * static block or configAlgorithm can replace this default.
     */
    private static String serverHostKey = "ssh-rsa,ssh-ed25519,rsa-sha2-256,rsa-sha2-512";

    /**
     * Cipher names handed to setCipherFactoriesNameList on each connect; shared by all instances.
     */
    private static String ciphers = "aes256-ctr,aes192-ctr,aes128-ctr";

    /**
     * MAC names handed to setMacFactoriesNameList on each connect; shared by all instances.
     */
    private static String macs = "hmac-sha2-256,hmac-sha2-512";

    /**
     * Stays null until configAlgorithm sets it; while null, setCiperConfig builds the full list
     * from getAllFactorys.
     */
    private static List<KeyExchangeFactory> keyExchangeList;

    /**
     * connect time out 5 min
     */
    private static final long TIME_OUT = 300000;

    /**
     * Port used when the caller's SFTPInfo carries port 0.
     */
    private static final int DEF_SFTP_PORT = 22;

    /**
     * Copy buffer for uploads: 1024 * 1024 = 1048576 bytes read and written per round.
     */
    private static final int MAX_BYTES_SIZE = 1024 * 1024;

    /**
     * Multiplied by itself and by 1024 to give the rekey byte limit in setCiperConfig.
     */
    private static final long STORRE_UNIT = 1024L;

    /**
     * Rekey time limit in milliseconds: 3600000 ms = 60 min.
     */
    private static final long HOUR_UNIT = 3600000L;

    /**
     * Connection settings: user, host, port, auth mode, encrypted password or key, and known-hosts
     * content.
     */
    private final SFTPInfo sftpInfo;

    /**
     * Set by connect once the connect future completes; closed and nulled by disconnect.
     */
    private ClientSession session;

    private SshClient sshClient;

    /**
     * SFTP channel over the session; every upload and directory check goes through it.
     */
    private DefaultSftpClient sftpClient;

    static {
        InputStream is = null;
        // Loaded from the classpath root; when the resource is absent, the built-in defaults above
        // stay in place.
        InputStream inputStream = SftpClientImpl.class.getClassLoader().
            getResourceAsStream("sftp.properties");
        if (inputStream != null) {
            is = inputStream;
        }
        if (is != null) {
            BufferedReader br = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
            Properties properties = new Properties();
            try {
                // A load failure is only logged, so the empty Properties object is still read
                // below.
                properties.load(br);
            } catch (IOException e) {
                LOGGER.error("load sftp properties failed.", e);
            } finally {
                try {
                    br.close();
                } catch (IOException e) {
                    LOGGER.error("close BufferedReader failed.");
                }
                try {
                    is.close();
                } catch (IOException e) {
                    LOGGER.error("close FileInputStream failed.");
                }
            }
            // These assignments happen only when the resource was found, and they run after both
            // streams are closed.
            serverHostKey = properties.getProperty("server.host.key");
            ciphers = properties.getProperty("ciphers");
            macs = properties.getProperty("macs");
        }
    }

    public SftpClientImpl(SFTPInfo sftpInfo) {
        this.sftpInfo = sftpInfo;
        // Port 0 means unset; the default is written back into the caller's SFTPInfo object, so
        // the caller sees the change too.
        if (0 == sftpInfo.getPort()) {
            sftpInfo.setPort(DEF_SFTP_PORT);
        }
    }

    @Override
    public boolean connect() throws NBISftpException {
        sshClient = new SshClient();
        // Host key checking uses only the known-hosts content from SFTPInfo;
        // SftpClientServerKeyVerifier rejects any key when that content is empty.
        sshClient.setServerKeyVerifier(new SftpClientServerKeyVerifier(sftpInfo.getKnownHosts()));
        // Both config steps must run before start, so the factories and algorithm lists are in
        // place when the client starts.
        setDefaultConfig(sshClient);
        setCiperConfig(sshClient);

        sshClient.start();
        LOGGER.info("session start!");
        char[] psd = null;
        try {
            ConnectFuture connectFuture = sshClient.connect(sftpInfo.getUserName(), sftpInfo.getHostIP(), sftpInfo.getPort());
            // await blocks with no time limit until the connect attempt ends; only the later auth
            // step is bounded by TIME_OUT.
            if (connectFuture.await()) {
                session = connectFuture.getSession();
                SFTPSafeInfo sftpSafeInfo;
                // Auth mode 1 selects key login: an SFTPSafeInfo carries the encrypted private key
                // inline, and any other SFTPInfo points to a key file. Any other mode value uses
                // the decrypted password.
                if (sftpInfo.getAuthMode() == 1) {
                    if (sftpInfo instanceof SFTPSafeInfo) {
                        sftpSafeInfo = (SFTPSafeInfo) sftpInfo;
                        setPrivateKeyIdentityMode(sftpSafeInfo, session);
                    } else {
                        setKeyPathIdentityMode(sftpInfo.getKeyPath(), session);
                    }
                } else {
                    psd = CipherUtil.decrypt(sftpInfo.getPassWord().toCharArray());
                    session.addPasswordIdentity(String.valueOf(psd));
                }
                // Waits up to TIME_OUT (300000 ms) for authentication, so a server that never
                // answers fails after 5 minutes.
                session.auth().verify(TIME_OUT);
                sftpClient = new DefaultSftpClient(session, null, SftpErrorDataHandler.EMPTY);
            }
        } catch (IOException | CipherException e) {
            LOGGER.error("connect to remote failed!", e);
            throw new NBISftpException("Connect to remote service failed!", e);
        } finally {
            // The decrypted password chars are wiped whether or not connect succeeds.
            StringUtil.clearChars(psd);
        }
        return true;
    }

    /**
     * Decrypts the private key text and its passphrase, parses the key pairs from memory and adds
     * each one as a public-key identity on the session. Load errors are only logged, not rethrown,
     * so connect goes on to verify with whatever identities were added.
     */
    private void setPrivateKeyIdentityMode(SFTPSafeInfo sftpSafeInfo, ClientSession sess) {
        char[] pKeyArr = CipherUtil.decrypt(sftpSafeInfo.getPrivateKey());
        char[] pKeyPwArr = CipherUtil.decrypt(sftpSafeInfo.getPrivateKeyPw());
        String pKey = new String(pKeyArr);
        String pKeyPw = new String(pKeyPwArr);
        FilePasswordProvider provider = null;
        // An empty passphrase leaves provider null, which makes loadKeyPairIdentities treat the
        // key as unencrypted.
        if (StringUtils.isNotEmpty(pKeyPw)) {
            provider = FilePasswordProvider.of(pKeyPw);
        }
        try {
            Iterable<KeyPair> keyPairs = SecurityUtils.loadKeyPairIdentities(sess, null,
                new ByteArrayInputStream(pKey.getBytes(StandardCharsets.UTF_8)), provider);
            if (keyPairs == null) {
                LOGGER.error("Load sftp key file failed ! KeyPair is null !");
                return;
            }
            for (KeyPair keyPair : keyPairs) {
                sess.addPublicKeyIdentity(keyPair);
            }
        } catch (IOException | GeneralSecurityException e) {
            LOGGER.error("Load sftp key file failed ! Detail: {}", e.getMessage(), e);
        } finally {
            // All four copies of the secret are cleared in finally, so they are wiped on both the
            // success and error paths.
            StringUtil.clearChars(pKeyArr);
            StringUtil.clearChars(pKeyPwArr);
            StringUtil.clearString(pKey);
            StringUtil.clearString(pKeyPw);
        }
    }

    private void setKeyPathIdentityMode(String keyPath, ClientSession sess) {
        FileKeyPairProvider provider = new FileKeyPairProvider(Paths.get(keyPath));
        // loadKeys receives the session field rather than sess; connect has already set that field
        // to the same session it passes in here.
        for (KeyPair keyPair : provider.loadKeys(session)) {
            sess.addPublicKeyIdentity(keyPair);
        }
    }

    private void setDefaultConfig(SshClient client) {
        // Sets the channel, forwarder, host-config and identity-loader factories, plus an empty
        // file password provider.
        client.setChannelFactories(Collections.singletonList(ForwardedTcpipFactory.INSTANCE));
        client.setForwarderFactory(DefaultForwarderFactory.INSTANCE);
        client.setHostConfigEntryResolver(DefaultConfigFileHostEntryResolver.INSTANCE);
        client.setClientIdentityLoader(ClientIdentityLoader.DEFAULT);
        client.setFilePasswordProvider(FilePasswordProvider.EMPTY);
        // Offers password, public-key and keyboard-interactive login; the identities connect adds
        // decide which of them can succeed.
        client.setUserAuthFactories(
            Arrays.asList(new UserAuthFactory[] {
                UserAuthPasswordFactory.INSTANCE,
                UserAuthPublicKeyFactory.INSTANCE,
                UserAuthKeyboardInteractiveFactory.INSTANCE
            })
        );

    }

    /**
     * Returns a new list on each call, with two group-exchange and seven fixed-group
     * Diffie-Hellman factories; used only when configAlgorithm has not supplied a list.
     */
    private List<KeyExchangeFactory> getAllFactorys() {
        List<KeyExchangeFactory> keyExchangeFactory = new ArrayList<>();
        keyExchangeFactory.add(DHGEXClient.newFactory(BuiltinDHFactories.dhgex256));
        keyExchangeFactory.add(DHGEXClient.newFactory(BuiltinDHFactories.dhgex));
        keyExchangeFactory.add(DHGClient.newFactory(BuiltinDHFactories.dhg1));
        keyExchangeFactory.add(DHGClient.newFactory(BuiltinDHFactories.dhg14));
        keyExchangeFactory.add(DHGClient.newFactory(BuiltinDHFactories.dhg14_256));
        keyExchangeFactory.add(DHGClient.newFactory(BuiltinDHFactories.dhg15_512));
        keyExchangeFactory.add(DHGClient.newFactory(BuiltinDHFactories.dhg16_512));
        keyExchangeFactory.add(DHGClient.newFactory(BuiltinDHFactories.dhg17_512));
        keyExchangeFactory.add(DHGClient.newFactory(BuiltinDHFactories.dhg18_512));
        return keyExchangeFactory;
    }

    /**
     * Applies the shared static algorithm lists to the client. Values changed by configAlgorithm
     * take effect at the next connect, not on sessions already open.
     */
    public void setCiperConfig(SshClient client) {
        client.setSignatureFactoriesNameList(serverHostKey);
        client.setKeyExchangeFactories(keyExchangeList == null ?
            getAllFactorys() : keyExchangeList);
        // One JCE random source is shared by everything the client creates.
        client.setRandomFactory(new SingletonRandomFactory(JceRandomFactory.INSTANCE));
        client.setCipherFactoriesNameList(ciphers);
        client.setMacFactoriesNameList(macs);
        client.setCompressionFactories(Collections.singletonList(BuiltinCompressions.none));
        // rekey after 1GB & 1 hour
        PropertyResolverUtils.updateProperty(client, "rekey-bytes-limit", 1024L * STORRE_UNIT * STORRE_UNIT);
        PropertyResolverUtils.updateProperty(client, "rekey-time-limit", HOUR_UNIT);
    }

    @Override
    public void disconnect() {
        // Closes in reverse order of creation: SFTP channel, then session, then client. Each
        // failure is logged so the later steps still run.
        if (sftpClient != null && sftpClient.isOpen()) {
            try {
                LOGGER.info("close sftpClient");
                sftpClient.close();
            } catch (IOException e) {
                LOGGER.error("close sftpClient failed! {}", e);
            }
        }
        if (session != null) {
            try {
                LOGGER.info("close session");
                session.close();
            } catch (IOException e) {
                LOGGER.error("close session failed! {}", e);
            }
            // session and sshClient are nulled, but sftpClient keeps its closed instance until the
            // next connect replaces it.
            session = null;
        }
        if (sshClient != null) {
            try {
                LOGGER.info("close sshClient");
                // stop shuts the client down before close releases it; both share one catch block.
                sshClient.stop();
                sshClient.close();
            } catch (IOException e) {
                LOGGER.error("close sftpClient failed! {}", e.getMessage(), e);
            }
            sshClient = null;
        }
    }

    @Override
    public void upload(String srcPath, String destPath) throws NBISftpException {
        if (StringUtils.isEmpty(srcPath)) {
            LOGGER.error("Srouce path or file is null or empty!");
            throw new NBISftpException("Srouce path or file is null or empty!");
        }
        if (StringUtils.isEmpty(destPath)) {
            LOGGER.error("Dest path is null or empty!");
            throw new NBISftpException("Dest path is null or empty!");
        }
        File file = new File(srcPath);
        if (!file.exists()) {
            LOGGER.error("Srouce path or file is not exists, srcPath = {}", srcPath);
            throw new NBISftpException("Srouce path or file is not exists!");
        }
        // Paths that exist but are neither a directory nor a regular file fall through to the
        // exception below.
        if (file.isDirectory()) {
            File[] fileItems = file.listFiles();
            if (null != fileItems) {
                for (File fileItem : fileItems) {
                    uploadFile(fileItem, destPath);
                }
            }
        } else {
            if (file.isFile()) {
                uploadFile(new File(srcPath), destPath);
            } else {
                throw new NBISftpException("source file is invalid!");
            }
        }
        LOGGER.info("upload file to {} finished!", destPath);
    }

    /**
     * Treats the path as present when it can be canonicalized and opened as a directory. On any
     * IOException it tries to create the path one level at a time, and returns false only if that
     * also fails.
     */
    private boolean checkDirExist(String path) {
        try {
            String pathStr = sftpClient.canonicalPath(path);
            sftpClient.openDir(pathStr);
            return true;
        } catch (IOException e) {
            LOGGER.error("sftp server path is not exist.", e);
            if (checkInnerDirExist(path)) {
                return true;
            }
            LOGGER.error("sftp server path is not exist and create path failed.", e);
            return false;
        }
    }

    /**
     * Builds an absolute path one component at a time and creates each missing level. Example:
     * "data\\out//x" becomes "data/out/x", is split into data, out and x, and each of /data,
     * /data/out and /data/out/x is checked with stat. A relative path is therefore created under
     * the server root.
     */
    private boolean checkInnerDirExist(String pathStr) {
        try {
            String path = replaceSeparator(pathStr);
            if (path.startsWith("/")) {
                path = path.substring(1);
            }
            String[] dirs = path.split("/");
            StringBuilder dirsBuilder = new StringBuilder();
            for (int i = 0; i < dirs.length; i++) {
                if (i == 0) {
                    dirsBuilder.append('/');
                }
                dirsBuilder.append(dirs[i]);
                String dirPath = dirsBuilder.toString();
                SftpClient.Attributes stat = null;
                try {
                    // A stat failure is logged and treated as missing, so mkdir runs next; a mkdir
                    // failure ends the method with false.
                    stat = sftpClient.stat(dirPath);
                } catch (IOException e) {
                    LOGGER.error("get remote filepath stat fail, {}", e.getMessage(), e);
                }
                if (stat == null) {
                    LOGGER.info("sftp file path is not exist, create dir ={}", dirPath);
                    sftpClient.mkdir(dirPath);
                }
                dirsBuilder.append(File.separator);
            }
            return true;
        } catch (IOException e) {
            LOGGER.error("create path failed! {}", e.getMessage(), e);
            return false;
        }
    }

    /**
     * First collapses each run of slashes or backslashes into one File.separator, then turns any
     * backslash into "/". The result uses only "/" on either platform, for example "a\\\\b//c"
     * becomes "a/b/c".
     */
    private static String replaceSeparator(String path) {
        String tmpPath = path;
        tmpPath = tmpPath.replaceAll("[/\\\\]+", Matcher.quoteReplacement(File.separator));
        tmpPath = tmpPath.replaceAll("\\\\", "/");
        return tmpPath;
    }

    @Override
    public boolean uploadHFSFile(HFSFile hfsFile, String destPathStr) throws NBISftpException {
        String destPath = destPathStr;
        // checkParams returns true when the input is invalid, not when it is valid.
        if (checkParams(hfsFile, destPath)) {
            LOGGER.error("hfsFile is null or not exist, destPath is illegal!");
            throw new NBISftpException("Source file or dest dir is invalid!");
        }
        if (!checkDirExist(destPath)) {
            LOGGER.error("hfs file uploads to sftp server failed! dest path not exist!");
            throw new NBISftpException("dest dir create failed!");
        }
        // Adds one "/" only when needed: "/in" plus a.txt gives "/in/a.txt", and "/in/" gives the
        // same.
        if (destPath.endsWith("/")) {
            destPath += hfsFile.getName();
        } else {
            destPath += ("/" + hfsFile.getName());
        }
        OutputStream out = null;
        HFSFileInputStream in = null;
        try {
            out = sftpClient.write(destPath);
            in = new HFSFileInputStream(hfsFile);
            byte[] data = new byte[MAX_BYTES_SIZE];
            int bufsize = in.read(data, 0, data.length);
            // read returns -1 at end of stream; each chunk is written with the count actually
            // read, so a short last read writes no stale bytes.
            while (bufsize != -1) {
                out.write(data, 0, bufsize);
                bufsize = in.read(data, 0, data.length);
            }
            out.flush();
        } catch (IOException e) {
            LOGGER.error("Failed to upload hfsFile, caused by FileNotFoundException!", e);
            throw new NBISftpException("Trans file to remote service failed!", e);
        } finally {
            // Runs on both success and failure, so both streams are released even when the copy
            // throws.
            closeStream(out, in);
        }
        return true;
    }

    /**
     * The input stream is closed before the output. Each close has its own catch, so a failed
     * input close does not skip the output close. Passing HFSFileInputStream here means it is a
     * FileInputStream subclass.
     */
    private void closeStream(OutputStream out, FileInputStream in) {
        if (null != in) {
            try {
                in.close();
                LOGGER.info("close in");
            } catch (IOException e) {
                LOGGER.error("close HFSFileInputStream failed!", e);
            }
        }

        if (null != out) {
            try {
                LOGGER.info("close out");
                out.close();
            } catch (IOException e) {
                LOGGER.error("close OutputStream failed!", e);
            }
        }
    }

    @Override
    public void uploadFile(File file, String destPathStr) throws NBISftpException {
        String destPath = destPathStr;
        if (checkParams(file, destPath)) {
            LOGGER.error("hfsFile is null or not exist, destPath is illegal!");
            throw new NBISftpException("source file or dest dir is invalid!");
        }

        if (!checkDirExist(destPath)) {
            LOGGER.error("hfs file uploads to sftp server failed! filepath not exist!");
            throw new NBISftpException("dest dir create failed!");
        }

        // Normalizing only after the directory check means checkDirExist sees the caller's
        // original separators.
        destPath = SftpClientImpl.replaceSeparator(destPath);
        if (destPath.endsWith("/")) {
            destPath += file.getName();
        } else {
            destPath = destPath + "/" + file.getName();
        }

        OutputStream out = null;
        FileInputStream in = null;
        try {
            out = sftpClient.write(destPath);
            in = FileUtils.openInputStream(file);
            byte[] data = new byte[MAX_BYTES_SIZE];
            int bufsize = in.read(data, 0, data.length);
            while (bufsize != -1) {
                out.write(data, 0, bufsize);
                bufsize = in.read(data, 0, data.length);
            }
            out.flush();
        } catch (IOException e) {
            // The IOException is logged as text here but also chained into the thrown
            // NBISftpException.
            LOGGER.error("Failed to upload hfsFile, caused by FileNotFoundException!" + e.toString());
            throw new NBISftpException("trans file to remote service failed!", e);
        } finally {
            closeStream(out, in);
        }
    }

    /**
     * Returns true (invalid) for a null or missing HFS file, a non-regular file or an empty
     * destination.
     */
    private boolean checkParams(HFSFile hfsFile, String destPath) {
        return null == hfsFile || !hfsFile.exists() || !hfsFile.isFile() || StringUtils.isEmpty(destPath);
    }

    /**
     * Same rule for a local File: true means upload must refuse it, and directories count as
     * invalid.
     */
    private boolean checkParams(File file, String destPath) {
        return null == file || !file.exists() || !file.isFile() || StringUtils.isEmpty(destPath);
    }

    /**
     * set sftp encrypt algorithm
     *
     * @param configServerHostKey  host key
     * @param configCiphers        cipher list
     * @param configMacs           mac list
     * @param configKeyExchangeList key exchange factory list
     */
    public static void configAlgorithm(String configServerHostKey, String configCiphers, String configMacs,
        List<KeyExchangeFactory> configKeyExchangeList) {
        // Overwrites the static lists for every instance, including values loaded from
        // sftp.properties. A null key exchange list makes setCiperConfig fall back to
        // getAllFactorys.
        serverHostKey = configServerHostKey;
        ciphers = configCiphers;
        macs = configMacs;
        keyExchangeList = configKeyExchangeList;
    }
}
