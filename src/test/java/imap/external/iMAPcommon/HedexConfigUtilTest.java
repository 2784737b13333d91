package imap.external.iMAPcommon;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The Hedex address the client publishes: with imap.useAllIP the login address replaces the
 * configured one when the Hedex port answers there, and SSL selects the SSL port.
 */
class HedexConfigUtilTest {
    /**
     * Clears every property the tests set or read, so one test's settings do not carry over to the
     * next.
     */
    @AfterEach
    void clear() {
        for (String p : new String[] {"imap.useAllIP", "imap.enableSSL", "imap.tryToConnectTimes", "hedexWebIP",
            "hedexWebPort", "hedexWebProtocol"}) {
            System.clearProperty(p);
        }
    }

    @Test
    void theLoginAddressIsPublishedWhenTheSslPortAnswersThere() throws Exception {
        System.setProperty("imap.useAllIP", "true");
        System.setProperty("imap.enableSSL", "true");
        // Port 0 lets the system pick a free port; the backlog is 1.
        try (ServerSocket hedex = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            String sslPort = String.valueOf(hedex.getLocalPort());

            // With SSL on, the third array entry is the port that must answer; the plain port "1"
            // plays no part here.
            HedexConfigUtil.getInstance().setHedexIpAndPort("127.0.0.1", new String[] {"10.0.0.9", "1", sslPort});

            assertEquals("127.0.0.1", System.getProperty("hedexWebIP"));
            assertEquals(sslPort, System.getProperty("hedexWebPort"));
            assertEquals("https", System.getProperty("hedexWebProtocol"));
        }
    }

    @Test
    void theConfiguredAddressStaysWhenTheLoginAddressDoesNotAnswer() throws Exception {
        System.setProperty("imap.useAllIP", "true");
        System.setProperty("imap.tryToConnectTimes", "1");
        int closedPort;
        // The socket closes on leaving the try block, so closedPort is a free port that is likely
        // to refuse connections.
        try (ServerSocket probe = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            closedPort = probe.getLocalPort();
        }

        HedexConfigUtil.getInstance().setHedexIpAndPort("127.0.0.1",
            new String[] {"10.0.0.9", String.valueOf(closedPort), "1"});

        // The login address does not answer, so the configured IP is kept; with SSL off the
        // protocol is http.
        assertEquals("10.0.0.9", System.getProperty("hedexWebIP"));
        assertEquals("http", System.getProperty("hedexWebProtocol"));
    }
}
