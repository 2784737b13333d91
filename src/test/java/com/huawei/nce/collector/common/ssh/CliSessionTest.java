/*
 * Drives a CliSession over SSH against a local device peer that has no SFTP folder. Before each
 * test the peer is told how to answer "display version", with colour escapes and a "MORE" page
 * break. The session is closed after each test that opened one, and the peer is then stopped. The
 * tests check the filtered echo of a command, login failure, a login question, masking of secrets,
 * and the error for an unknown command.
 */
package com.huawei.nce.collector.common.ssh;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.huawei.nce.collector.common.ssh.model.CommunicateArg;
import com.huawei.nce.collector.common.ssh.session.CliSession;

import org.apache.sshd.common.SshException;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * An SSH command session against the device peer: login, prompt learning, a paged command whose
 * echo goes through the message filter (paging prompt erased, colours dropped, echo line removed).
 */
class CliSessionTest {
    private SshDevicePeer peer;

    private CliSession session;

    @BeforeEach
    void startPeer() throws Exception {
        peer = SshDevicePeer.start(null);
        // At the "MORE" line the peer writes its paging prompt and continues only if it reads a
        // space; any other key makes it print the prompt and skip the rest. The lines after MORE
        // in the expected echo therefore show that the session answered with a space.
        peer.answer("display version",
            "Huawei Versatile Routing Platform Software",
            "VRP (R) software, \u001b[1;32mVersion 8.180\u001b[0m",
            "MORE",
            "HUAWEI NE40E uptime is 10 days",
            "BKP 0 version information:");
    }

    @AfterEach
    void stop() throws Exception {
        if (session != null) {
            session.closeSession();
        }
        peer.close();
    }

    private CommunicateArg arg(String password) {
        return new CommunicateArg("127.0.0.1", peer.getPort(), SshDevicePeer.USER, password.toCharArray(), 10);
    }

    @Test
    void commandEchoIsFilteredIntoPlainLines() throws Exception {
        session = new CliSession(arg(SshDevicePeer.PASSWORD));
        session.doCliConnect();

        String echo = session.synSend("display version");

        // Lines are joined with "\n" and the colour escapes removed. The echoed command, the
        // paging prompt and its erase sequence do not appear, and the text ends with the prompt.
        assertEquals("Huawei Versatile Routing Platform Software\n"
            + "VRP (R) software, Version 8.180\n"
            + "HUAWEI NE40E uptime is 10 days\n"
            + "BKP 0 version information:\n"
            + SshDevicePeer.PROMPT, echo);
    }

    @Test
    void wrongPasswordFailsTheConnect() {
        session = new CliSession(arg("wrong"));
        // The peer refuses any password but its own, so connecting fails with an SshException.
        assertThrows(SshException.class, session::doCliConnect);
    }

    @Test
    void passwordChangeQuestionAtLoginIsDeclined() throws Exception {
        // The peer asks this question before the first prompt and reaches the prompt only for "n".
        // A successful command afterwards therefore means the session answered "n".
        peer.loginQuestion("Warning: The password will expire. Change now? [Y/N]:", "n");
        session = new CliSession(arg(SshDevicePeer.PASSWORD));
        session.doCliConnect();

        assertTrue(session.synSend("display version").startsWith("Huawei Versatile Routing Platform Software"));
    }

    @Test
    void secretsInTheConfigurationAreMasked() throws Exception {
        peer.answer("display current-configuration",
            "local-user admin password irreversible-cipher $1c$Qk2w$9x",
            "snmp-agent community read cipher %^%#abc%^%#",
            "sysname HUAWEI");
        session = new CliSession(arg(SshDevicePeer.PASSWORD));
        session.doCliConnect();

        String echo = session.synSend("display current-configuration");

        // The text after "irreversible-cipher" and after "cipher" is replaced by ten asterisks,
        // and lines with no secret are left as they are.
        assertEquals("local-user admin password irreversible-cipher **********\n"
            + "snmp-agent community read cipher **********\n"
            + "sysname HUAWEI\n" + SshDevicePeer.PROMPT, echo);
    }

    @Test
    void unknownCommandKeepsTheDeviceError() throws Exception {
        session = new CliSession(arg(SshDevicePeer.PASSWORD));
        session.doCliConnect();

        String echo = session.synSend("display nothing");

        // A command the peer does not know gets the device's error line, which is kept in the
        // echo.
        assertTrue(echo.startsWith("Error: Unrecognized command"), echo);
        // The echoed command line is removed here too.
        assertFalse(echo.contains("display nothing"), echo);
    }
}
