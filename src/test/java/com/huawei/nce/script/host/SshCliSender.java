/*
 * Drives one interactive device shell over SSH. The constructor connects, authenticates by
 * password, opens a shell without a pseudo-terminal and reads the login output up to the first
 * prompt, so every later read starts just after a prompt. syncSendCommand writes the command plus
 * a newline and returns all text read until it again ends with the prompt, answering pager markers
 * along the way. It is synchronized because all commands share the one pair of streams. close ends
 * channel, session and client in that order.
 */
package com.huawei.nce.script.host;

import com.huawei.nce.collector.common.model.EnumProtocol;
import com.huawei.nce.collector.pipeline.api.builtin.CmdResponse;
import com.huawei.nce.collector.pipeline.api.builtin.IngestionCommandConfig;
import com.huawei.nce.collector.pipeline.api.builtin.IngestionCommandSender;
import com.huawei.nce.collector.pipeline.api.builtin.SendCommandCallback;
import com.huawei.nce.collector.pipeline.exception.IngestConnectionException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.sshd.client.SshClient;
import org.apache.sshd.client.channel.ChannelShell;
import org.apache.sshd.client.keyverifier.AcceptAllServerKeyVerifier;
import org.apache.sshd.client.session.ClientSession;

/**
 * The collector host's SSH sender handed to the plugins: one CLI shell on the device over Apache
 * SSHD; a command's echo runs up to the next prompt, pages ("---- More ----") are turned with a
 * space. Every command sent is kept for the tests.
 */
public final class SshCliSender implements IngestionCommandSender, AutoCloseable {
    /**
     * Checked against the end of the text read so far after every byte, so the space goes out as
     * soon as the marker has arrived.
     */
    private static final String MORE = "---- More ----";

    private final SshClient client;

    private final ClientSession session;

    private final ChannelShell shell;

    private final InputStream in;

    private final OutputStream out;

    /**
     * Must be the exact text the device prints last when ready for input; a read stops as soon as
     * the text ends with it.
     */
    private final String prompt;

    /**
     * getSent returns this list itself, so callers see later additions.
     */
    private final List<String> sent = new ArrayList<>();

    public SshCliSender(String host, int port, String user, String password, String prompt) throws IOException {
        this.prompt = prompt;
        client = SshClient.setUpDefaultClient();
        // Any server host key is accepted without checking.
        client.setServerKeyVerifier(AcceptAllServerKeyVerifier.INSTANCE);
        client.start();
        // Connect, authentication and channel opening each wait at most 10 s, and each throws if
        // its step does not finish in time.
        session = client.connect(user, host, port).verify(10, TimeUnit.SECONDS).getSession();
        session.addPasswordIdentity(password);
        session.auth().verify(10, TimeUnit.SECONDS);
        shell = session.createShellChannel();
        shell.setUsePty(false);
        shell.open().verify(10, TimeUnit.SECONDS);
        in = shell.getInvertedOut();
        // In reads what the shell outputs, and out writes to the shell's input.
        out = shell.getInvertedIn();
        // Consumes the login output up to the first prompt so that the first command's response
        // does not begin with it.
        readToPrompt();
    }

    public List<String> getSent() {
        return sent;
    }

    @Override
    public EnumProtocol getProtocolType() {
        return EnumProtocol.SSH;
    }

    @Override
    public synchronized CmdResponse syncSendCommand(String input) {
        // Recorded before the write, so a command whose send fails still appears in sent.
        sent.add(input);
        try {
            // The response is everything the device sends back after this command, up to and
            // including the trailing prompt.
            out.write((input + "\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
            return new CmdResponse(readToPrompt(), null, System.currentTimeMillis());
        } catch (IOException e) {
            // Any IO failure, including the shell closing before a prompt, becomes an
            // IngestConnectionException carrying code "1" and the IO message.
            throw new IngestConnectionException("1", e.getMessage());
        }
    }

    @Override
    public CmdResponse syncSendCommand(String input, IngestionCommandConfig config) {
        return syncSendCommand(input);
    }

    @Override
    public void asyncSendCommand(String input, SendCommandCallback callback) {
        throw new UnsupportedOperationException("the scripts send synchronously");
    }

    @Override
    public void asyncSendCommand(String input, IngestionCommandConfig config, SendCommandCallback callback) {
        throw new UnsupportedOperationException("the scripts send synchronously");
    }

    @Override
    public void asyncSendCommand(List<String> input, IngestionCommandConfig config, SendCommandCallback callback) {
        throw new UnsupportedOperationException("the scripts send synchronously");
    }

    private String readToPrompt() throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1) {
            buffer.write(b);
            // The whole buffer is decoded after every byte, so the checks below always see the
            // complete text read so far.
            String text = buffer.toString(StandardCharsets.UTF_8.name());
            if (text.endsWith(MORE)) {
                // The space turns the page; the marker stays in the returned text and the next
                // page is appended after it.
                out.write(' ');
                out.flush();
            } else if (text.endsWith(prompt)) {
                return text;
            }
        }
        // The stream ended before a prompt, which means the shell was closed.
        throw new IOException("device closed the shell");
    }

    @Override
    public void close() throws IOException {
        shell.close();
        session.close();
        client.stop();
    }
}
