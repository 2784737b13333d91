package imap.iMAPcommon;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Client-side common helpers: whether every address the user logged in with may be used for the
 * client's web links (system property imap.useAllIP), and a TCP reachability probe whose timeout
 * and number of tries come from the system properties imap.connectTimeout (milliseconds, default
 * 3000) and imap.tryToConnectTimes (default 3).
 */
public final class CommonTool {
    private static final int DEFAULT_TIMEOUT = 3000;

    private static final int DEFAULT_TIMES = 3;

    private CommonTool() {
    }

    public static boolean isUseAllIP() {
        return Boolean.parseBoolean(System.getProperty("imap.useAllIP"));
    }

    public static int getTimeOutTime() {
        return Integer.getInteger("imap.connectTimeout", DEFAULT_TIMEOUT);
    }

    public static int getTryToConnectTimes() {
        return Integer.getInteger("imap.tryToConnectTimes", DEFAULT_TIMES);
    }

    /**
     * Opens a TCP connection to ip:port up to times times, each waiting at most timeout
     * milliseconds, and reports whether one of them succeeded.
     */
    public static boolean tryToConnect(String ip, int port, int timeout, int times) {
        for (int i = 0; i < times; i++) {
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(ip, port), timeout);
                return true;
            } catch (IOException | IllegalArgumentException e) {
                // try again until the tries are used up
            }
        }
        return false;
    }
}
