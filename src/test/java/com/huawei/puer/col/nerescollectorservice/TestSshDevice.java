/*
 * Runs an SSH server from Apache SSHD on the loopback address for tests. Only the password login
 * admin/secret is let in. Each exec request gets its own Answer, which writes one ran: line and
 * reports exit status 0. start returns the port the server actually bound, and stop ends the
 * server at once.
 */
package com.huawei.puer.col.nerescollectorservice;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import org.apache.sshd.server.Environment;
import org.apache.sshd.server.ExitCallback;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.channel.ChannelSession;
import org.apache.sshd.server.command.Command;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;

/**
 * The device on this machine for the SSH tests: an Apache SSHD server on 127.0.0.1 (free port) that
 * lets user admin with password secret in and answers every command with "ran: " and the command.
 */
final class TestSshDevice {
    private final SshServer server = SshServer.setUpDefaultServer();

    TestSshDevice(Path dir) {
        server.setHost("127.0.0.1");
        // Port 0 lets the system choose a free port; start reads the bound port back after
        // starting.
        server.setPort(0);
        // The host key is generated into hostkey.ser under dir and loaded from there if the file
        // already exists.
        server.setKeyPairProvider(new SimpleGeneratorHostKeyProvider(dir.resolve("hostkey.ser")));
        // Any other user name or password is refused.
        server.setPasswordAuthenticator((user, password, session) -> "admin".equals(user) && "secret".equals(password));
        // The factory builds a new Answer for each command request, holding that command's text.
        server.setCommandFactory((channel, command) -> new Answer(command));
    }

    int start() throws IOException {
        server.start();
        return server.getPort();
    }

    void stop() throws IOException {
        // true stops the server immediately instead of waiting for open sessions to end.
        server.stop(true);
    }

    private static final class Answer implements Command {
        private final String command;

        private OutputStream out;

        private ExitCallback exit;

        Answer(String command) {
            this.command = command;
        }

        @Override
        public void setInputStream(java.io.InputStream in) {
        }

        @Override
        public void setOutputStream(OutputStream out) {
            this.out = out;
        }

        @Override
        public void setErrorStream(OutputStream err) {
        }

        @Override
        public void setExitCallback(ExitCallback callback) {
            this.exit = callback;
        }

        @Override
        public void start(ChannelSession channel, Environment env) throws IOException {
            // Relies on SSHD calling setOutputStream and setExitCallback before start; the exit
            // status 0 is sent only after the reply is flushed.
            out.write(("ran: " + command + "\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
            exit.onExit(0);
        }

        @Override
        public void destroy(ChannelSession channel) {
        }
    }
}
