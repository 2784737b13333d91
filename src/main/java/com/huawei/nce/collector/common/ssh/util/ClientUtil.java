/*
 * Lazily builds, configures and starts one shared Apache MINA SSHD client, and stops and discards
 * it on request. On first use, getSshClient creates the client under LOCK. It limits user
 * authentication to passwords and limits signatures to RSA, plus the NIST elliptic-curve ones when
 * the runtime supports them. setCustomAlgorithm then lets a properties file replace the key
 * exchange, signature, cipher and MAC lists before start is called. hasStarted is the lock-free
 * fast path; closeClient clears it before stopping, so later callers go back through the lock and
 * build a fresh client.
 */
package com.huawei.nce.collector.common.ssh.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.apache.sshd.client.ClientBuilder;
import org.apache.sshd.client.SshClient;
import org.apache.sshd.client.auth.UserAuthFactory;
import org.apache.sshd.client.auth.password.UserAuthPasswordFactory;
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
import org.apache.sshd.common.signature.BuiltinSignatures;
import org.apache.sshd.common.signature.Signature;
import org.apache.sshd.common.signature.SignatureFactory;
import org.apache.sshd.common.util.security.SecurityUtils;
import org.springframework.util.CollectionUtils;

/**
 * ClientUtil
 */
public final class ClientUtil
{
    // 私有构造方法
    private ClientUtil()
    {
    }

    /**
     * Guards creation and teardown of client so only one thread builds or stops it at a time.
     */
    private static final Object LOCK = new Object();

    private static SshClient client;

    /**
     * Set only after start returns; volatile so a thread that reads true skips the lock and gets
     * the already started client.
     */
    private static volatile boolean hasStarted = false;

    public static SshClient getSshClient()
    {
        // 双检这是为了实现懒加载SshClient单例对象
        if (hasStarted)
        {
            return client;
        }
        // Second check: a thread that waited for the lock while another built the client finds it
        // non-null and returns it without starting a second one.
        synchronized (LOCK)
        {
            if (client == null)
            {
                client = SshClient.setUpDefaultClient();

                List<UserAuthFactory> list = new ArrayList<>();
                list.add(UserAuthPasswordFactory.INSTANCE);
                client.setUserAuthFactories(list);

                List<NamedFactory<Signature>> listSignature = new ArrayList<>();
                listSignature.add(BuiltinSignatures.rsa);
                // Elliptic-curve signatures are offered only when a provider for them is
                // available; otherwise the list holds RSA alone.
                if (SecurityUtils.isBouncyCastleRegistered() || SecurityUtils.isECCSupported())
                {
                    listSignature.add(BuiltinSignatures.nistp256);
                    listSignature.add(BuiltinSignatures.nistp384);
                    listSignature.add(BuiltinSignatures.nistp521);
                }
                client.setSignatureFactories(listSignature);
                // Runs after the defaults above, so a signature list from the properties file
                // replaces them, and before start, so the client starts with the final algorithm
                // lists.
                setCustomAlgorithm(client);
                client.start();
                hasStarted = true;
            }
            return client;
        }
    
    }

    public static void closeClient()
    {
        synchronized (LOCK)
        {
            if (client != null)
            {
                // Cleared before stopping so the fast path in getSshClient no longer hands out
                // this client; nulling client makes the next call build a new one.
                hasStarted = false;
                client.stop();
                client = null;
            }
        }
    }

    private static void setCustomAlgorithm(SshClient sshClient)
    {
        CustomAlgorithmConfig customAlg = new CustomAlgorithmConfig();
        Properties props = customAlg.getProperties();
        // getProperties returns null for a missing or unreadable file, and isEmpty treats that
        // like an empty file, leaving every default in place.
        if (!CollectionUtils.isEmpty(props))
        {
            // Each of the four categories below is replaced only when parsing yields a non-empty
            // list, so a file naming only ciphers leaves key exchange, signatures and MACs as they
            // were.
            PropertyResolver propRes = PropertyResolverUtils.toPropertyResolver(props);
            @SuppressWarnings("unchecked")
            List<DHFactory> keyExFacs = SshConfigFileReader.getKexFactories(propRes).getParsedFactories();
            if (!CollectionUtils.isEmpty(keyExFacs))
            {
                // The DH factories are turned into key-exchange factories through DH2KEX; the true
                // argument drops entries the runtime does not support instead of failing.
                List<KeyExchangeFactory> keyexFactories = NamedFactory.setUpTransformedFactories(true, keyExFacs,
                ClientBuilder.DH2KEX);
                sshClient.setKeyExchangeFactories(keyexFactories);
            }
            List<SignatureFactory> sigFacs = SshConfigFileReader.getSignatures(propRes).getParsedFactories();
            if (!CollectionUtils.isEmpty(sigFacs))
            {
                // Same ignore-unsupported rule as for key exchange; the result replaces the
                // signature list set in getSshClient.
                List<NamedFactory<Signature>> signFactories =
                                BuiltinFactory.setUpFactories(true, sigFacs);
                sshClient.setSignatureFactories(signFactories);
            }
            List<CipherFactory> cipherFacs = SshConfigFileReader.getCiphers(propRes).getParsedFactories();
            if (!CollectionUtils.isEmpty(cipherFacs))
            {
                List<NamedFactory<Cipher>> ciperFactories =
                                BuiltinFactory.setUpFactories(true, cipherFacs);
                sshClient.setCipherFactories(ciperFactories);
            }
            List<MacFactory> macFacs = SshConfigFileReader.getMacs(propRes).getParsedFactories();
            if (!CollectionUtils.isEmpty(macFacs))
            {
                List<NamedFactory<Mac>> macFactories =
                                BuiltinFactory.setUpFactories(true, macFacs);
                sshClient.setMacFactories(macFactories);
            }
        }
    }
}
