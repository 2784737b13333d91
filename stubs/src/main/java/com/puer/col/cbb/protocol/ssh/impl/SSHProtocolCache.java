/*
 * Stand-in for the collector building block's SSHProtocolCache (outside code): keeps the open SSH
 * sessions to devices under random keys and runs commands on them, over Apache SSHD, against the
 * host in the caller's SSHParam. Before the password is sent, the device's host key fingerprint
 * (SHA256:...) must equal the one the caller confirmed (userSshKey, else neSshKey); a session
 * whose parameters carry neither is refused. Each command runs in its own exec channel and
 * answers its output (stdout then stderr). Settings: nce.col.ssh.timeout (milliseconds, default
 * 30000), nce.col.session.idle.seconds (idle sessions are closed, default 600).
 */
package com.puer.col.cbb.protocol.ssh.impl;

import com.huawei.bsp.deploy.util.SystemUtil;
import com.puer.col.cbb.protocol.CredentialUtil;
import com.puer.col.cbb.protocol.exception.CommException;
import com.puer.col.cbb.protocol.restproxy.ssh.model.SSHParam;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.PublicKey;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.sshd.client.SshClient;
import org.apache.sshd.client.channel.ChannelExec;
import org.apache.sshd.client.channel.ClientChannelEvent;
import org.apache.sshd.client.session.ClientSession;
import org.apache.sshd.common.config.keys.KeyUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class SSHProtocolCache {
    private static final Logger LOGGER = LoggerFactory.getLogger(SSHProtocolCache.class);

    private static final Map<String, Entry> SESSIONS = new ConcurrentHashMap<>();

    private static volatile SshClient client;

    private SSHProtocolCache() {
    }

    private static final class Entry {
        final ClientSession session;

        final String host;

        volatile long lastUsed = System.currentTimeMillis();

        Entry(ClientSession session, String host) {
            this.session = session;
            this.host = host;
        }
    }

    static long timeout() {
        return Long.parseLong(SystemUtil.getSetting("nce.col.ssh.timeout", "NCE_COL_SSH_TIMEOUT", "30000"));
    }

    /**
     * The one SSH client of this process. Host keys are checked by the callers before any
     * credential is sent, not by the client.
     */
    static SshClient client() {
        if (client == null) {
            synchronized (SSHProtocolCache.class) {
                if (client == null) {
                    SshClient c = SshClient.setUpDefaultClient();
                    // The key is checked against the confirmed fingerprint after the key exchange.
                    c.setServerKeyVerifier((session, address, key) -> true);
                    c.start();
                    client = c;
                }
            }
        }
        return client;
    }

    /**
     * Connects to the device and runs the key exchange only; the session then waits for
     * authentication.
     */
    static ClientSession connect(String user, String host, int port) throws CommException {
        try {
            ClientSession session = client().connect(user, host, port).verify(timeout()).getSession();
            Set<ClientSession.ClientSessionEvent> state = session.waitFor(
                EnumSet.of(ClientSession.ClientSessionEvent.WAIT_AUTH, ClientSession.ClientSessionEvent.CLOSED),
                timeout());
            if (!state.contains(ClientSession.ClientSessionEvent.WAIT_AUTH) || session.getServerKey() == null) {
                session.close(true);
                throw new CommException(CommException.CONNECT_FAILED, "ssh key exchange with " + host + " failed");
            }
            return session;
        } catch (IOException e) {
            throw new CommException(CommException.CONNECT_FAILED,
                "ssh connection to " + host + ":" + port + " failed: " + e.getMessage(), e);
        }
    }

    static String fingerPrint(PublicKey key) {
        return KeyUtils.getFingerPrint(key);
    }

    public static String addProtocol(SSHParam param) throws CommException {
        if (param == null || param.getHostIp() == null || param.getHostIp().isEmpty() || param.getPort() <= 0
            || param.getPort() > 65535 || param.getUserName() == null || param.getUserName().isEmpty()) {
            throw new CommException(CommException.SSH_PARAM_ERROR, "ssh host, port or user is missing");
        }
        String expected = param.getUserSshKey() != null && !param.getUserSshKey().isEmpty() ? param.getUserSshKey()
            : param.getNeSshKey();
        if (expected == null || expected.isEmpty()) {
            throw new CommException(CommException.SSH_PARAM_ERROR,
                "no confirmed host key fingerprint for " + param.getHostIp());
        }
        sweep();
        ClientSession session = connect(param.getUserName(), param.getHostIp(), param.getPort());
        try {
            String actual = fingerPrint(session.getServerKey());
            if (!expected.equals(actual)) {
                throw new CommException(CommException.SSH_PARAM_ERROR,
                    "host key fingerprint of " + param.getHostIp() + " does not match the confirmed one");
            }
            session.addPasswordIdentity(param.getPassword() == null ? "" : CredentialUtil.plain(param.getPassword()));
            if (!session.auth().verify(timeout()).isSuccess()) {
                throw new CommException(CommException.SSH_PARAM_ERROR, "ssh login to " + param.getHostIp() + " refused");
            }
        } catch (IOException e) {
            closeQuietly(session);
            throw new CommException(CommException.SSH_PARAM_ERROR,
                "ssh login to " + param.getHostIp() + " failed: " + e.getMessage(), e);
        } catch (CommException e) {
            closeQuietly(session);
            throw e;
        }
        String key = UUID.randomUUID().toString();
        SESSIONS.put(key, new Entry(session, param.getHostIp()));
        return key;
    }

    public static String send(String sshKey, String cmd) throws CommException {
        Entry entry = sshKey == null ? null : SESSIONS.get(sshKey);
        if (entry == null) {
            throw new CommException(CommException.SESSION_NOT_FOUND, "no ssh session for key " + sshKey);
        }
        entry.lastUsed = System.currentTimeMillis();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        try (ChannelExec channel = entry.session.createExecChannel(cmd)) {
            channel.setOut(out);
            channel.setErr(err);
            channel.open().verify(timeout());
            Set<ClientChannelEvent> events = channel.waitFor(EnumSet.of(ClientChannelEvent.CLOSED), timeout());
            if (events.contains(ClientChannelEvent.TIMEOUT)) {
                throw new CommException(CommException.TIMEOUT, "ssh command on " + entry.host + " timed out");
            }
        } catch (IOException e) {
            throw new CommException(CommException.REQUEST_FAILED,
                "ssh command on " + entry.host + " failed: " + e.getMessage(), e);
        }
        return out.toString(StandardCharsets.UTF_8) + err.toString(StandardCharsets.UTF_8);
    }

    /**
     * Closes and forgets the session; an unknown key is ignored.
     */
    public static void removeProtocol(String sshKey) {
        Entry entry = sshKey == null ? null : SESSIONS.remove(sshKey);
        if (entry != null) {
            closeQuietly(entry.session);
        }
    }

    private static void closeQuietly(ClientSession session) {
        try {
            session.close();
        } catch (IOException e) {
            LOGGER.warn("closing ssh session failed: {}", e.getMessage());
        }
    }

    private static void sweep() {
        long idle = Long.parseLong(SystemUtil.getSetting("nce.col.session.idle.seconds",
            "NCE_COL_SESSION_IDLE_SECONDS", "600")) * 1000L;
        long now = System.currentTimeMillis();
        Iterator<Map.Entry<String, Entry>> it = SESSIONS.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Entry> e = it.next();
            if (now - e.getValue().lastUsed > idle || !e.getValue().session.isOpen()) {
                it.remove();
                closeQuietly(e.getValue().session);
            }
        }
    }

    /**
     * The SHA256 fingerprint of the host key that the device at host:port shows; no credential is
     * sent.
     */
    public static String readHostKeyFingerPrint(String user, String host, int port) throws CommException {
        ClientSession session = connect(user == null || user.isEmpty() ? "anonymous" : user, host, port);
        try {
            return fingerPrint(session.getServerKey());
        } finally {
            closeQuietly(session);
        }
    }
}
