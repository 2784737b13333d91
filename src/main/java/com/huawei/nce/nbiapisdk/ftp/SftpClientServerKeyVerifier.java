package com.huawei.nce.nbiapisdk.ftp;

import java.net.SocketAddress;
import java.security.PublicKey;

import org.apache.sshd.client.keyverifier.ServerKeyVerifier;
import org.apache.sshd.client.session.ClientSession;

public class SftpClientServerKeyVerifier implements ServerKeyVerifier {

    public static final SftpClientServerKeyVerifier INSTANCE = new SftpClientServerKeyVerifier();


    @Override
    public boolean verifyServerKey(ClientSession sshClientSession, SocketAddress remoteAddress, PublicKey serverKey) {
        return true;
    }
}
