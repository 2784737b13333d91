/*
 * Holds one started Apache SSHD client, set up once with any custom algorithms and the host-key
 * check, and uses it to open password-authenticated SFTP sessions and copy a remote file into a
 * BucketWriter. The singleton's constructor configures the client before starting it. Callers get
 * an SftpClient from createSftpClient, then pass it with a writer and a remote path to
 * syncFile2Hfs; neither method closes that SftpClient.
 */
package com.huawei.nce.collector.common.sftp;

import com.huawei.nce.collector.common.hfs.BucketWriter;
import com.huawei.nce.collector.common.ssh.util.CustomAlgorithmConfig;
import com.huawei.nce.collector.common.ssh.util.SshSessionUtil;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import org.apache.sshd.client.ClientBuilder;
import org.apache.sshd.client.SshClient;
import org.apache.sshd.client.future.ConnectFuture;
import org.apache.sshd.client.session.ClientSession;
import org.apache.sshd.common.BuiltinFactory;
import org.apache.sshd.common.NamedFactory;
import org.apache.sshd.common.PropertyResolver;
import org.apache.sshd.common.PropertyResolverUtils;
import org.apache.sshd.common.cipher.Cipher;
import org.apache.sshd.common.cipher.CipherFactory;
import org.apache.sshd.common.config.SshConfigFileReader;
import org.apache.sshd.common.kex.DHFactory;
import org.apache.sshd.common.kex.KeyExchangeFactory;
import org.apache.sshd.common.mac.Mac;
import org.apache.sshd.common.mac.MacFactory;
import org.apache.sshd.common.signature.Signature;
import org.apache.sshd.common.signature.SignatureFactory;
import org.apache.sshd.sftp.client.SftpClient;
import org.apache.sshd.sftp.client.SftpClientFactory;
import org.springframework.util.CollectionUtils;

/**
 * 构建sftp连接，数据同步
 */
public final class SftpClientUtil {
    /**
     * Bytes asked for per SFTP read; a full chunk goes to the writer as this same array, a shorter
     * one as a trimmed copy.
     */
    private static final int BUFFER_SIZE = 1024;

    /**
     * Seconds allowed for connecting in createSftpClient; WATING_5L is the limit for password
     * authentication.
     */
    private static final long WAITING_7L = 7L;

    private static final long WATING_5L = 5L;

    /**
     * Shared by every session this singleton opens, so the algorithm settings and host-key
     * verifier apply to all of them.
     */
    private final SshClient sshClient = SshClient.setUpDefaultClient();

    /**
     * 获取SftpClientUtil的实例对象
     *
     * @return SftpClientUtil
     */
    public static SftpClientUtil getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * INSTANCE is built when getInstance first loads this class, and JVM class initialization runs
     * that only once, even under concurrent calls.
     */
    private static class SingletonHolder {
        private static final SftpClientUtil INSTANCE = new SftpClientUtil();
    }

    private SftpClientUtil() {
        // 客户端自定义算法设置
        setCustomAlgorithm(sshClient);
        // 与SSH会话相同，按主机名核对记下的主机指纹（首次连接时记下）
        SshSessionUtil.getIns().initServerKeyVerifier(sshClient);
        sshClient.start();
    }

    /**
     * 根据入參创建sftp client对象
     *
     * @param userName 用户名
     * @param ip 被连接server的ip
     * @param port 被连接ssh的端口
     * @param psKey 连接密码
     * @return sftp 操作客户端对象
     * @throws IOException 异常
     */
    public SftpClient createSftpClient(String userName, String ip, int port, char[] psKey) throws IOException {
        // A failed or late connect throws here, before a session exists, so nothing needs closing
        // on that path.
        ConnectFuture connectFuture = sshClient.connect(userName, ip, port);
        ClientSession session = connectFuture.verify(WAITING_7L, TimeUnit.SECONDS).getSession();
        try {
            // The caller's char array is zeroed right after this copy, so it cannot be reused for
            // another attempt.
            String encryptedPwd = String.valueOf(psKey);
            // clear the password
            Arrays.fill(psKey, '\0');
            session.addPasswordIdentity(encryptedPwd);
            session.auth().verify(WATING_5L, TimeUnit.SECONDS);
            return SftpClientFactory.instance().createSftpClient(session);
        } catch (IOException | RuntimeException e) {
            // Closed at once (true), so a session left without an SFTP client is not kept open;
            // the original exception is then rethrown.
            session.close(true);
            throw e;
        }
    }

    /**
     * sftp方式同步文件到hfs
     *
     * @param sftpClient sftpClient
     * @param writer hfs写入器
     * @param file 被采集到服务器上的文件路径
     * @throws IOException io
     */
    public void syncFile2Hfs(SftpClient sftpClient, BucketWriter writer, String file) throws IOException {
        try (SftpClient.CloseableHandle handle = sftpClient.open(file, SftpClient.OpenMode.Read)) {
            long offset = 0;
            byte[] buffer = new byte[BUFFER_SIZE];
            do {
                // sftpClient.read: 返回本次实际读取的字节总数
                // -1 : 文件理已经读取完成 ,或者异常停止
                int read = sftpClient.read(handle, offset, buffer);
                // offset also ends the loop: it grows by each read count and becomes -1 at end of
                // file. A 2500-byte file reads 1024, 1024, 452, then -1.
                offset = (read != -1 ? offset + read : -1L);
                // After a short read the buffer tail holds stale bytes, so only the bytes just
                // read are copied out; the 452-byte read gives a 452-byte temp.
                if (read < BUFFER_SIZE && read != -1) {
                    byte[] temp = new byte[read];
                    System.arraycopy(buffer, 0, temp, 0, read);
                    writer.write(temp);
                } else if (read != -1) {
                    writer.write(buffer);
                }
            } while (offset != -1);
        }
    }

    /**
     * Each of key exchange, signature, cipher and MAC is replaced only when its parsed list is
     * non-empty; otherwise, or when there are no properties at all, the client keeps its built-in
     * defaults.
     */
    private void setCustomAlgorithm(SshClient client) {
        CustomAlgorithmConfig customAlg = new CustomAlgorithmConfig();
        Properties props = customAlg.getProperties();
        if (!CollectionUtils.isEmpty(props)) {
            PropertyResolver propRes = PropertyResolverUtils.toPropertyResolver(props);

            // setKeyExchangeFactories
            List<DHFactory> keyExFacs = SshConfigFileReader.getKexFactories(propRes).getParsedFactories();
            if (!CollectionUtils.isEmpty(keyExFacs)) {
                // DH2KEX turns the parsed factories into client-side key exchange factories; true
                // skips entries this runtime does not support.
                List<KeyExchangeFactory> keyexFactories =
                    NamedFactory.setUpTransformedFactories(true, keyExFacs, ClientBuilder.DH2KEX);
                client.setKeyExchangeFactories(keyexFactories);
            }

            // setSignatureFactories
            List<SignatureFactory> sigFacs = SshConfigFileReader.getSignatures(propRes).getParsedFactories();
            if (!CollectionUtils.isEmpty(sigFacs)) {
                List<NamedFactory<Signature>> signFactories = BuiltinFactory.setUpFactories(true, sigFacs);
                client.setSignatureFactories(signFactories);
            }

            // setCipherFactories
            List<CipherFactory> cipherFacs = SshConfigFileReader.getCiphers(propRes).getParsedFactories();
            if (!CollectionUtils.isEmpty(cipherFacs)) {
                List<NamedFactory<Cipher>> ciperFactories = BuiltinFactory.setUpFactories(true, cipherFacs);
                client.setCipherFactories(ciperFactories);
            }

            // setMacFactories
            List<MacFactory> macFacs = SshConfigFileReader.getMacs(propRes).getParsedFactories();
            if (!CollectionUtils.isEmpty(macFacs)) {
                List<NamedFactory<Mac>> macFactories = BuiltinFactory.setUpFactories(true, macFacs);
                client.setMacFactories(macFactories);
            }
        }
    }
}
