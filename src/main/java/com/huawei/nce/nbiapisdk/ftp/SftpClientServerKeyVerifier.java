package com.huawei.nce.nbiapisdk.ftp;

import java.io.IOException;
import java.io.StringReader;
import java.net.SocketAddress;
import java.security.GeneralSecurityException;
import java.security.PublicKey;

import org.apache.commons.lang3.StringUtils;
import org.apache.sshd.client.config.hosts.KnownHostEntry;
import org.apache.sshd.client.keyverifier.ServerKeyVerifier;
import org.apache.sshd.client.session.ClientSession;
import org.apache.sshd.common.config.keys.KeyUtils;
import org.apache.sshd.common.config.keys.PublicKeyEntryResolver;
import org.apache.sshd.common.util.net.SshdSocketAddress;

/**
 * Accepts a server key only when the known-hosts content (SFTPInfo knownHosts) lists it for the host and port
 * connected to.
 */
public class SftpClientServerKeyVerifier implements ServerKeyVerifier {

    /**
     * Knows no host, so it accepts no server key.
     */
    public static final SftpClientServerKeyVerifier INSTANCE = new SftpClientServerKeyVerifier(null);

    private final String knownHosts; // content of knownHosts

    public SftpClientServerKeyVerifier(String knownHosts) {
        this.knownHosts = knownHosts;
    }

    @Override
    public boolean verifyServerKey(ClientSession sshClientSession, SocketAddress remoteAddress, PublicKey serverKey) {
        if (StringUtils.isEmpty(knownHosts)) {
            return false;
        }
        SshdSocketAddress host = SshdSocketAddress.toSshdSocketAddress(sshClientSession.getConnectAddress());
        try {
            for (KnownHostEntry entry : KnownHostEntry.readKnownHostEntries(new StringReader(knownHosts), true)) {
                // marked lines (@revoked, @cert-authority) accept no key
                if (entry.getMarker() == null && entry.isHostMatch(host.getHostName(), host.getPort())
                    && KeyUtils.compareKeys(serverKey,
                    entry.getKeyEntry().resolvePublicKey(sshClientSession, PublicKeyEntryResolver.IGNORING))) {
                    return true;
                }
            }
        } catch (IOException | GeneralSecurityException e) {
            return false;
        }
        return false;
    }
}
