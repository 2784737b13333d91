package com.huawei.nce.collector.common.ssh;

import com.huawei.nce.collector.common.ssh.util.SshFingerPrintMgr;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.spec.ECGenParameterSpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.common.keyprovider.KeyPairProvider;
import org.apache.sshd.server.Environment;
import org.apache.sshd.server.ExitCallback;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.channel.ChannelSession;
import org.apache.sshd.server.command.Command;
import org.apache.sshd.server.subsystem.SubsystemFactory;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * A network element on this machine for the tests: an Apache SSHD server on a free port with password
 * login, a CLI shell (prompt &lt;HUAWEI&gt;, commands answered from a table, output paged with
 * "---- More ----" the way the devices do), the SFTP subsystem over a folder, and a NETCONF subsystem that
 * says hello and answers get RPCs from a table keyed by the filter's top element (anything else: ok).
 */
public final class SshDevicePeer implements AutoCloseable {
    public static final String USER = "admin";

    public static final String PASSWORD = "Peer@2024";

    public static final String PROMPT = "<HUAWEI>";

    private static final String MORE = "  ---- More ----";

    private static final String NETCONF_END = "]]>]]>";

    private static final KeyPair HOST_KEY = hostKey();

    private final SshServer server;

    /**
     * command -> answer lines; an answer line "MORE" pages the output there
     */
    private final Map<String, List<String>> cliAnswers = new ConcurrentHashMap<>();

    /**
     * get filter's top element local name -> content of the data element
     */
    private final Map<String, String> netconfData = new ConcurrentHashMap<>();

    /**
     * every NETCONF rpc the peer received
     */
    private final List<String> netconfRequests = new CopyOnWriteArrayList<>();

    /**
     * question asked at login before the prompt (password change), and the answer that lets the user in
     */
    private volatile String[] loginQuestion;

    private SshDevicePeer(Path sftpRoot) throws IOException {
        server = SshServer.setUpDefaultServer();
        server.setHost("0.0.0.0");
        server.setPort(0);
        server.setKeyPairProvider(KeyPairProvider.wrap(HOST_KEY));
        server.setPasswordAuthenticator((user, password, session) -> USER.equals(user) && PASSWORD.equals(password));
        server.setShellFactory(channel -> new StreamCommand(this::runShell));
        List<SubsystemFactory> subsystems = new ArrayList<>();
        subsystems.add(new SftpSubsystemFactory());
        subsystems.add(new SubsystemFactory() {
            @Override
            public String getName() {
                return "netconf";
            }

            @Override
            public Command createSubsystem(ChannelSession channel) {
                return new StreamCommand(SshDevicePeer.this::runNetconf);
            }
        });
        server.setSubsystemFactories(subsystems);
        if (sftpRoot != null) {
            server.setFileSystemFactory(new VirtualFileSystemFactory(sftpRoot));
        }
        server.start();
        // the collector pins host keys by host name; the peer is a new device each run
        SshFingerPrintMgr.getInstance().deleteFingerPrint("localhost");
        SshFingerPrintMgr.getInstance().deleteFingerPrint("127.0.0.1");
    }

    public static SshDevicePeer start(Path sftpRoot) throws IOException {
        return new SshDevicePeer(sftpRoot);
    }

    private static KeyPair hostKey() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
            generator.initialize(new ECGenParameterSpec("secp256r1"));
            return generator.generateKeyPair();
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * An IPv4 address of this machine other than loopback (the collector refuses 127.x as a device
     * address), or null when the machine has none.
     */
    public static String deviceAddress() throws IOException {
        for (java.net.NetworkInterface nic : java.util.Collections.list(java.net.NetworkInterface.getNetworkInterfaces())) {
            if (!nic.isUp() || nic.isLoopback()) {
                continue;
            }
            for (java.net.InetAddress address : java.util.Collections.list(nic.getInetAddresses())) {
                if (address instanceof java.net.Inet4Address && !address.isLoopbackAddress()) {
                    return address.getHostAddress();
                }
            }
        }
        return null;
    }

    public int getPort() {
        return server.getPort();
    }

    public void answer(String command, String... lines) {
        cliAnswers.put(command, Arrays.asList(lines));
    }

    /**
     * Asks a question at login; only the expected answer leads to the prompt
     *
     * @param question the question, e.g. "Change now? [Y/N]:"
     * @param answer the answer that lets the user in
     */
    public void loginQuestion(String question, String answer) {
        loginQuestion = new String[] {question, answer};
    }

    /**
     * Readies the running peer for the next test that shares its connection: the answers, login
     * question and NETCONF data and requests of the last test are gone, the SFTP folder is the given one
     * (if any).
     */
    public void reset(Path sftpRoot) {
        cliAnswers.clear();
        netconfData.clear();
        netconfRequests.clear();
        loginQuestion = null;
        if (sftpRoot != null) {
            server.setFileSystemFactory(new VirtualFileSystemFactory(sftpRoot));
        }
    }

    public void netconfData(String topElement, String data) {
        netconfData.put(topElement, data);
    }

    public List<String> getNetconfRequests() {
        return netconfRequests;
    }

    @Override
    public void close() throws IOException {
        server.stop(true);
    }

    private void runShell(InputStream in, OutputStream out) throws IOException {
        write(out, "Info: The max number of VTY users is 10.\r\n");
        StringBuilder line = new StringBuilder();
        int b;
        String[] question = loginQuestion;
        if (question != null) {
            write(out, question[0]);
            while ((b = in.read()) != -1 && b != '\n' && b != '\r') {
                line.append((char) b);
            }
            if (!question[1].equals(line.toString().trim())) {
                write(out, "\r\nError: Invalid answer.\r\n");
                return;
            }
            line.setLength(0);
            write(out, line + "\r\n");
        }
        write(out, PROMPT);
        while ((b = in.read()) != -1) {
            if (b != '\n' && b != '\r') {
                line.append((char) b);
                continue;
            }
            String command = line.toString().trim();
            line.setLength(0);
            write(out, command + "\r\n");
            List<String> answer = cliAnswers.get(command);
            if (answer != null) {
                for (String answerLine : answer) {
                    if ("MORE".equals(answerLine)) {
                        write(out, MORE);
                        int key = in.read();
                        if (key != ' ') {
                            write(out, "\r\n" + PROMPT);
                            break;
                        }
                        // erase the paging prompt as the devices do: back, blank, back
                        write(out, "\u001b[16D                \u001b[16D");
                        continue;
                    }
                    write(out, answerLine + "\r\n");
                }
            } else if (!command.isEmpty()) {
                write(out, "Error: Unrecognized command found at '^' position.\r\n");
            }
            write(out, PROMPT);
        }
    }

    private void runNetconf(InputStream in, OutputStream out) throws IOException {
        write(out, "<?xml version=\"1.0\" encoding=\"UTF-8\"?><hello xmlns=\"urn:ietf:params:xml:ns:netconf:base:1.0\">"
            + "<capabilities><capability>urn:ietf:params:netconf:base:1.0</capability>"
            + "<capability>urn:ietf:params:netconf:capability:candidate:1.0</capability></capabilities>"
            + "<session-id>7</session-id></hello>" + NETCONF_END);
        ByteArrayOutputStream message = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1) {
            message.write(b);
            String text = message.toString(StandardCharsets.UTF_8.name());
            if (!text.endsWith(NETCONF_END)) {
                continue;
            }
            message.reset();
            String xml = text.substring(0, text.length() - NETCONF_END.length()).trim();
            if (xml.contains("<hello")) {
                continue;
            }
            netconfRequests.add(xml);
            write(out, reply(xml) + NETCONF_END);
        }
    }

    private String reply(String rpcXml) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Document doc = factory.newDocumentBuilder().parse(new InputSource(new StringReader(rpcXml)));
            Element rpc = doc.getDocumentElement();
            String messageId = rpc.getAttribute("message-id");
            Element operation = firstChild(rpc);
            String head = "<rpc-reply message-id=\"" + messageId + "\" xmlns=\"urn:ietf:params:xml:ns:netconf:base:1.0\">";
            if (operation != null && "get".equals(operation.getLocalName())) {
                Element filter = firstChild(operation);
                Element top = filter == null ? null : firstChild(filter);
                String data = top == null ? null : netconfData.get(top.getLocalName());
                if (data == null) {
                    return head + "<rpc-error><error-type>application</error-type><error-tag>invalid-value</error-tag>"
                        + "<error-severity>error</error-severity><error-message>no such data</error-message>"
                        + "</rpc-error></rpc-reply>";
                }
                return head + "<data>" + data + "</data></rpc-reply>";
            }
            return head + "<ok/></rpc-reply>";
        } catch (Exception e) {
            return "<rpc-reply xmlns=\"urn:ietf:params:xml:ns:netconf:base:1.0\"><rpc-error>"
                + "<error-type>rpc</error-type><error-tag>malformed-message</error-tag></rpc-error></rpc-reply>";
        }
    }

    private static Element firstChild(Element parent) {
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element) {
                return (Element) node;
            }
        }
        return null;
    }

    private static void write(OutputStream out, String text) throws IOException {
        out.write(text.getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    /**
     * Runs a byte-stream dialogue on its own thread and ends the channel when the dialogue ends.
     */
    private interface Dialogue {
        void run(InputStream in, OutputStream out) throws IOException;
    }

    private static final class StreamCommand implements Command {
        private final Dialogue dialogue;

        private InputStream in;

        private OutputStream out;

        private ExitCallback exit;

        private Thread thread;

        StreamCommand(Dialogue dialogue) {
            this.dialogue = dialogue;
        }

        @Override
        public void setInputStream(InputStream in) {
            this.in = in;
        }

        @Override
        public void setOutputStream(OutputStream out) {
            this.out = out;
        }

        @Override
        public void setErrorStream(OutputStream err) {
            // nothing is written to stderr
        }

        @Override
        public void setExitCallback(ExitCallback callback) {
            this.exit = callback;
        }

        @Override
        public void start(ChannelSession channel, Environment env) {
            thread = new Thread(() -> {
                try {
                    dialogue.run(in, out);
                } catch (IOException e) {
                    // channel closed by the client
                } finally {
                    exit.onExit(0);
                }
            }, "peer-" + channel.getChannelId());
            thread.setDaemon(true);
            thread.start();
        }

        @Override
        public void destroy(ChannelSession channel) {
            if (thread != null) {
                thread.interrupt();
            }
        }
    }
}
