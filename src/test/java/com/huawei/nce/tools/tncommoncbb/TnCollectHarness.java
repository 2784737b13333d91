package com.huawei.nce.tools.tncommoncbb;

import com.huawei.nce.collector.common.model.EnumProtocol;
import com.huawei.nce.collector.common.ssh.SshDevicePeer;
import com.huawei.nce.collector.common.ssh.model.CommunicateArg;
import com.huawei.nce.collector.common.ssh.session.CliSession;
import com.huawei.nce.collector.pipeline.api.ICollectionPlugin;
import com.huawei.nce.collector.pipeline.api.builtin.CmdResponse;
import com.huawei.nce.collector.pipeline.api.builtin.CommandSender;
import com.huawei.nce.collector.pipeline.api.builtin.IngestionCommandConfig;
import com.huawei.nce.collector.pipeline.api.builtin.IngestionCommandSender;
import com.huawei.nce.collector.pipeline.api.builtin.SendCommandCallback;
import com.huawei.nce.collector.pipeline.exception.IngestConnectionException;
import com.huawei.nce.collector.pipeline.model.PipelineNeInfo;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.nce.collector.pipeline.model.service.ICacheService;
import com.huawei.nce.collector.pipeline.util.PluginLoader;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import com.huawei.nce.collector.common.hfs.BucketWriter;
import com.huawei.nce.collector.common.sftp.SftpClientUtil;

import org.apache.sshd.common.SshException;
import org.apache.sshd.sftp.client.SftpClient;

/**
 * What the collector's pipeline hands a transport network collection plugin, for the tests: the
 * plugin installed as a jar in &lt;app root&gt;/extendedlib/&lt;plugin&gt;/ (its services entry and the
 * plugin folder's files from 010's resources, e.g. collect_script_items/), the NE of the task as a
 * plugin context with the pipeline's key-value cache, and the command channels to the NE: MML
 * (and EQX) commands over an SSH session to the device peer on localhost.
 */
public final class TnCollectHarness {
    private TnCollectHarness() {
    }

    /**
     * Installs the plugin where PluginLoader finds it and points the app root setting
     * (nce.app.root) at the folder above that extendedlib, where the plugin's own managers read
     * the jar.
     *
     * @return the previous nce.app.root, to be restored
     */
    public static String installPlugin(String pluginName, Class<? extends ICollectionPlugin> impl)
        throws IOException, URISyntaxException {
        String oldRoot = System.getProperty("nce.app.root");
        if (oldRoot == null) {
            System.setProperty("nce.app.root", Files.createTempDirectory("tn-app").toString());
        }
        Path pluginDir = Paths.get(PluginLoader.getInstance().getSnmpConfigFilePath(pluginName)).getParent();
        Files.createDirectories(pluginDir);
        System.setProperty("nce.app.root", pluginDir.getParent().getParent().toString());
        URL folder = TnCollectHarness.class.getClassLoader().getResource("extendedlib/" + pluginName);
        List<Path> files = new ArrayList<>();
        Path base = null;
        if (folder != null) {
            base = Paths.get(folder.toURI());
            try (Stream<Path> walk = Files.walk(base)) {
                files = walk.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
            }
        }
        try (OutputStream out = Files.newOutputStream(pluginDir.resolve(pluginName + "-1.0.jar"));
            JarOutputStream jar = new JarOutputStream(out)) {
            jar.putNextEntry(new JarEntry("META-INF/services/" + ICollectionPlugin.class.getName()));
            jar.write(impl.getName().getBytes(StandardCharsets.UTF_8));
            jar.closeEntry();
            for (Path file : files) {
                jar.putNextEntry(new JarEntry(base.relativize(file).toString().replace('\\', '/')));
                Files.copy(file, jar);
                jar.closeEntry();
            }
        }
        return oldRoot;
    }

    public static void restore(String key, String oldValue) {
        if (oldValue == null) {
            System.clearProperty(key);
        } else {
            System.setProperty(key, oldValue);
        }
    }

    /**
     * The NE under collection: an OptiX OSN 8800 reached at the device peer.
     */
    public static PipelineNeInfo ne(String productType) {
        PipelineNeInfo neInfo = new PipelineNeInfo();
        neInfo.setUuid("ne-uuid-9");
        neInfo.setIp("127.0.0.1");
        neInfo.setPhyNeId("9");
        neInfo.setSysname("NE9");
        neInfo.setVendor("HUAWEI");
        neInfo.setProductType(productType);
        neInfo.setProductVersion("V100R019C10");
        return neInfo;
    }

    /**
     * The pipeline's plugin context for one collect item of a task.
     */
    public static PipelinePluginContext context(PipelineNeInfo neInfo, String collectItem, String contextJson,
        ICacheService cache) {
        Map<String, String> runtime = new HashMap<>();
        runtime.put("context", contextJson);
        runtime.put("neIp", neInfo.getIp());
        runtime.put("sysName", neInfo.getSysname());
        runtime.put("neUuid", neInfo.getUuid());
        return new PipelinePluginContext() {
            @Override
            public PipelineNeInfo getNeInfo() {
                return neInfo;
            }

            @Override
            public String getNeVendor() {
                return neInfo.getVendor();
            }

            @Override
            public String getNeType() {
                return neInfo.getProductType();
            }

            @Override
            public String getNeVersion() {
                return neInfo.getProductVersion();
            }

            @Override
            public String getCollectionObjetType() {
                return "NE";
            }

            @Override
            public String getCollectionMetricGroup() {
                return collectItem;
            }

            @Override
            public Map<String, String> getRuntimeParams() {
                return runtime;
            }

            @Override
            public ICacheService getCacheService() {
                return cache;
            }
        };
    }

    /**
     * The pipeline's task cache: string values by key.
     */
    public static final class MemoryCache implements ICacheService {
        private final Map<String, String> values = new ConcurrentHashMap<>();

        @Override
        public void createCache(String key, String value) {
            values.put(key, value);
        }

        @Override
        public void deleteCache(String key) {
            values.remove(key);
        }

        @Override
        public void updateCache(String key, String value) {
            values.put(key, value);
        }

        @Override
        public String queryCache(String key) {
            return values.get(key);
        }

        @Override
        public String query(String key) {
            return values.get(key);
        }

        @Override
        public void expire(String key, int time) {
        }
    }

    /**
     * Command channels of one NE: each protocol's commands are sent over one SSH session to the
     * peer, its echo is the command's result.
     */
    public static Map<EnumProtocol, CommandSender> senders(SshDevicePeer peer, EnumProtocol... protocols)
        throws SshException {
        return senders(peer, connect(peer), protocols);
    }

    /**
     * A CLI session logged in to the peer. A login waits a second for the device's last words, so the
     * tests of a class may share one session (closed with {@link CliSession#closeSession()}).
     */
    public static CliSession connect(SshDevicePeer peer) throws SshException {
        CliSession session = new CliSession(new CommunicateArg("127.0.0.1", peer.getPort(), SshDevicePeer.USER,
            SshDevicePeer.PASSWORD.toCharArray(), 10));
        session.doCliConnect();
        return session;
    }

    /**
     * Command channels of one NE over a session already logged in to the peer.
     */
    public static Map<EnumProtocol, CommandSender> senders(SshDevicePeer peer, CliSession session,
        EnumProtocol... protocols) {
        Map<EnumProtocol, CommandSender> senders = new EnumMap<>(EnumProtocol.class);
        for (EnumProtocol protocol : protocols) {
            senders.put(protocol, protocol == EnumProtocol.HFCP
                ? new SftpFileSender(peer, session) : new SshCommandSender(protocol, session));
        }
        return senders;
    }

    public static void close(Map<EnumProtocol, CommandSender> senders) {
        senders.values().stream().findFirst().ifPresent(sender -> ((SshCommandSender) sender).session.closeSession());
    }

    /**
     * A command sender of the pipeline over a CLI session.
     */
    public static class SshCommandSender implements IngestionCommandSender {
        private final EnumProtocol protocol;

        private final CliSession session;

        private final List<String> sent = Collections.synchronizedList(new ArrayList<>());

        protected SshCommandSender(EnumProtocol protocol, CliSession session) {
            this.protocol = protocol;
            this.session = session;
        }

        public List<String> getSent() {
            return sent;
        }

        @Override
        public EnumProtocol getProtocolType() {
            return protocol;
        }

        @Override
        public CmdResponse syncSendCommand(String input) {
            sent.add(input);
            synchronized (session) {
                try {
                    return new CmdResponse(session.synSend(input), null, System.currentTimeMillis());
                } catch (SshException e) {
                    throw new IngestConnectionException("103", e.getMessage());
                }
            }
        }

        @Override
        public CmdResponse syncSendCommand(String input, IngestionCommandConfig config) {
            return syncSendCommand(input);
        }

        @Override
        public void asyncSendCommand(String input, SendCommandCallback callback) {
            asyncSendCommand(Collections.singletonList(input), null, callback);
        }

        @Override
        public void asyncSendCommand(String input, IngestionCommandConfig config, SendCommandCallback callback) {
            asyncSendCommand(Collections.singletonList(input), config, callback);
        }

        @Override
        public void asyncSendCommand(List<String> input, IngestionCommandConfig config, SendCommandCallback callback) {
            List<String> commands = new ArrayList<>(input);
            Thread worker = new Thread(() -> {
                for (String command : commands) {
                    try {
                        callback.onSuccess(command, syncSendCommand(command));
                    } catch (IngestConnectionException e) {
                        callback.onFailed(command, null, e.getErrorCode(), e.getMessage());
                    }
                }
            }, "tn-async-sender");
            worker.setDaemon(true);
            worker.start();
        }
    }

    /**
     * The pipeline's file channel (HFCP): the command is a file path on the NE; the file is copied
     * over SFTP into the HFS folder (/hfcp/&lt;n&gt;/&lt;name&gt;), whose HFS path the response carries.
     */
    public static final class SftpFileSender extends SshCommandSender {
        private final SshDevicePeer peer;

        private int count;

        SftpFileSender(SshDevicePeer peer, CliSession session) {
            super(EnumProtocol.HFCP, session);
            this.peer = peer;
        }

        @Override
        public synchronized CmdResponse syncSendCommand(String input) {
            getSent().add(input);
            String name = input.substring(input.lastIndexOf('/') + 1);
            String hfsPath = "/hfcp/" + (++count) + "/" + name;
            try (SftpClient client = SftpClientUtil.getInstance().createSftpClient(SshDevicePeer.USER, "127.0.0.1",
                peer.getPort(), SshDevicePeer.PASSWORD.toCharArray())) {
                BucketWriter writer = new BucketWriter(hfsPath, false);
                try {
                    SftpClientUtil.getInstance().syncFile2Hfs(client, writer, input);
                } finally {
                    writer.close();
                }
                return new CmdResponse("", hfsPath, System.currentTimeMillis());
            } catch (IOException e) {
                throw new IngestConnectionException("106", e.getMessage());
            }
        }
    }

    public static String read(Path file) throws IOException {
        try (InputStream in = Files.newInputStream(file)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    public static String sent(Map<EnumProtocol, CommandSender> senders, EnumProtocol protocol) {
        return ((SshCommandSender) senders.get(protocol)).getSent().toString();
    }
}
