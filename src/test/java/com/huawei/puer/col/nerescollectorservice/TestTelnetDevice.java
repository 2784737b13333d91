/*
 * Serves a telnet-style command line for tests on the loopback address. The constructor binds a
 * free port and starts a daemon accept thread, which hands each connection to its own daemon
 * session thread. serve asks for a user name and a password, then answers each non-empty line with
 * ran: and the command, followed by the <device> prompt. readLine drops telnet IAC sequences, NUL
 * bytes and line ends. close closes the server socket, which ends the accept loop; a session ends
 * when its client disconnects.
 */
package com.huawei.puer.col.nerescollectorservice;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * A device's telnet CLI on this machine: asks for user name and password (admin / secret), then
 * answers each command line with "ran: <command>" and its prompt, one thread a session. Telnet
 * option requests of the client are skipped.
 */
final class TestTelnetDevice implements AutoCloseable {
    /**
     * Telnet's Interpret As Command byte; the bytes after it are a command, not text.
     */
    private static final int IAC = 255;

    private final ServerSocket server;

    TestTelnetDevice() throws IOException {
        // Port 0 picks a free port, with a backlog of 5, bound to the loopback address only.
        server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(this::accept, "test-telnet-device");
        // Daemon threads do not keep the test JVM alive after the tests end.
        accept.setDaemon(true);
        accept.start();
    }

    int port() {
        return server.getLocalPort();
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                Thread session = new Thread(() -> session(socket), "test-telnet-session");
                session.setDaemon(true);
                session.start();
            } catch (IOException e) {
                // closed: stop accepting
            }
        }
    }

    private static void session(Socket socket) {
        // try-with-resources closes the socket whether serve returns or throws.
        try (Socket s = socket) {
            serve(s.getInputStream(), s.getOutputStream());
        } catch (IOException e) {
            // the client went away
        }
    }

    private static void serve(InputStream in, OutputStream out) throws IOException {
        send(out, "Username:");
        String user = readLine(in);
        send(out, "Password:");
        String password = readLine(in);
        if (!"admin".equals(user) || !"secret".equals(password)) {
            // After wrong credentials the device prints the error and a new Username: prompt,
            // reads one more line and returns, which closes the connection.
            send(out, "\r\nError: authentication failed\r\nUsername:");
            readLine(in);
            return;
        }
        send(out, "\r\n<device>");
        // The loop ends only when readLine throws because the client closed the stream.
        while (true) {
            String cmd = readLine(in);
            if (!cmd.isEmpty()) {
                send(out, "\r\nran: " + cmd + "\r\n<device>");
            }
        }
    }

    private static void send(OutputStream out, String text) throws IOException {
        out.write(text.getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        while (true) {
            int b = in.read();
            if (b < 0) {
                // End of stream is turned into an IOException, so the caller's catch ends the
                // session.
                throw new IOException("closed");
            }
            if (b == IAC) {
                int verb = in.read();
                // Verbs 251 to 254 (WILL, WONT, DO, DONT) carry one option byte, which is read and
                // dropped too; any other verb is dropped together with its IAC.
                if (verb >= 251 && verb <= 254) {
                    in.read();
                }
                continue;
            }
            // CR and LF both end a line and empty lines are skipped, so CRLF or CR NUL from a
            // client yields one line, not an extra empty one.
            if (b == '\n' || b == '\r') {
                if (line.size() > 0) {
                    // The line is decoded as UTF-8 and trimmed, so leading or trailing spaces
                    // never reach the credential check or the echo.
                    return line.toString(StandardCharsets.UTF_8).trim();
                }
                continue;
            }
            if (b != 0) {
                line.write(b);
            }
        }
    }

    @Override
    public void close() throws IOException {
        server.close();
    }
}
