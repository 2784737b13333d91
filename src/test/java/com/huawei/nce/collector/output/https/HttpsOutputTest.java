/*
 * Starts an HTTPS receiver on the loopback address with a newly generated self-signed RSA
 * certificate, writes that certificate as PEM to a temporary folder, and points the nce.rest.*
 * system properties at the receiver and the PEM file. One test puts an event into a
 * CustomMemoryChannel drained by a CollectSink under a SinkRunner, then reads the request that the
 * receiver's handler queued. The other test calls HttpsOutput directly against a path that answers
 * 503. startReceiver must run before either test, because the port is only known once the server
 * has bound. stopAll restores every property it overwrote.
 */
package com.huawei.nce.collector.output.https;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.nce.collector.BasicEvent;
import com.huawei.nce.collector.flume.channel.CustomMemoryChannel;
import com.huawei.nce.collector.sink.CollectSink;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.apache.flume.Context;
import org.apache.flume.SinkRunner;
import org.apache.flume.Transaction;
import org.apache.flume.conf.Configurables;
import org.apache.flume.sink.DefaultSinkProcessor;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.openssl.jcajce.JcaPEMWriter;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * HttpsOutput as CollectSink loads it (plugin = its class name, HTTPS_OUTPUT_PATH = the receiver's
 * URL). The receiver is an HTTPS server on this machine with a self-signed certificate; the
 * platform REST client reaches it through the settings nce.rest.scheme/host/port and trusts its
 * certificate through nce.rest.trust.cert.
 */
class HttpsOutputTest {
    /**
     * The four system properties the test overwrites; stopAll walks the same array, so a setting
     * added in startReceiver but not listed here would stay set for later tests.
     */
    private static final String[] SETTINGS = {"nce.rest.scheme", "nce.rest.host", "nce.rest.port", "nce.rest.trust.cert"};

    /**
     * Holds each property's value from before the test, with null for an unset one, so that
     * stopAll can clear it instead of setting it.
     */
    private final Map<String, String> oldSettings = new HashMap<>();

    /**
     * The receiver's handler thread fills this queue and the test thread drains it with a timed
     * poll; each entry holds the method, the URI, the xx-local-forward header and the body, in
     * that order.
     */
    private final BlockingQueue<String[]> received = new LinkedBlockingQueue<>();

    @TempDir
    Path certDir;

    private HttpsServer receiver;

    private SinkRunner runner;

    private CustomMemoryChannel channel;

    @BeforeEach
    void startReceiver() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair keyPair = generator.generateKeyPair();
        long now = System.currentTimeMillis();
        // Issuer and subject are the same name, so the certificate is self-signed; it is valid
        // from one minute before now until one hour after, and its serial is the current time in
        // milliseconds.
        JcaX509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(new X500Name("CN=127.0.0.1"),
            BigInteger.valueOf(now), new Date(now - 60000L), new Date(now + 3600000L), new X500Name("CN=127.0.0.1"),
            keyPair.getPublic());
        builder.addExtension(Extension.subjectAlternativeName, false,
            new GeneralNames(new GeneralName(GeneralName.iPAddress, "127.0.0.1")));
        X509Certificate cert = new JcaX509CertificateConverter().getCertificate(
            builder.build(new JcaContentSignerBuilder("SHA256withRSA").build(keyPair.getPrivate())));
        // This PEM copy is the file handed to the client through nce.rest.trust.cert.
        Path certFile = certDir.resolve("receiver.pem");
        try (JcaPEMWriter pem = new JcaPEMWriter(new OutputStreamWriter(Files.newOutputStream(certFile),
            StandardCharsets.US_ASCII))) {
            pem.writeObject(cert);
        }
        // Loading with null creates an empty in-memory PKCS12 store; the password "pw" must be the
        // same in setKeyEntry and keys.init, or the key cannot be recovered.
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        keyStore.load(null, null);
        keyStore.setKeyEntry("receiver", keyPair.getPrivate(), "pw".toCharArray(), new Certificate[] {cert});
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, "pw".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        // Only key managers are supplied, which is what the server side needs in order to present
        // its own key and certificate.
        ssl.init(keys.getKeyManagers(), null, null);

        // Port 0 lets the system pick a free port, and backlog 0 asks for the default queue
        // length.
        receiver = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        receiver.setHttpsConfigurator(new HttpsConfigurator(ssl));
        // This catch-all context records each request and answers 200 with the JSON body "{}".
        receiver.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            received.add(new String[] {exchange.getRequestMethod(), exchange.getRequestURI().toString(),
                exchange.getRequestHeaders().getFirst("xx-local-forward"), body});
            byte[] answer = "{}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        // Requests under /unavailable match this longer context instead of "/"; the body is
        // drained before the 503 is sent, and -1 means the response has no body.
        receiver.createContext("/unavailable", exchange -> {
            exchange.getRequestBody().readAllBytes();
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        receiver.start();

        for (String name : SETTINGS) {
            oldSettings.put(name, System.getProperty(name));
        }
        System.setProperty("nce.rest.scheme", "https");
        System.setProperty("nce.rest.host", "127.0.0.1");
        // Read back from the bound address, because port 0 only turns into a real port when the
        // server binds.
        System.setProperty("nce.rest.port", String.valueOf(receiver.getAddress().getPort()));
        System.setProperty("nce.rest.trust.cert", certFile.toString());
    }

    @AfterEach
    void stopAll() {
        // runner and channel stay null in the test that calls HttpsOutput directly. The runner is
        // stopped first so that the sink stops taking from the channel before the channel itself
        // stops.
        if (runner != null) {
            runner.stop();
        }
        if (channel != null) {
            channel.stop();
        }
        receiver.stop(0);
        for (String name : SETTINGS) {
            // Clearing is needed for properties that were unset before; setting them to an empty
            // value would not be the same.
            if (oldSettings.get(name) == null) {
                System.clearProperty(name);
            } else {
                System.setProperty(name, oldSettings.get(name));
            }
        }
    }

    @Test
    void eventIsPostedToTheReceiverWithItsResourceId() throws Exception {
        int port = receiver.getAddress().getPort();
        Map<String, String> conf = new HashMap<>();
        conf.put("plugin", HttpsOutput.class.getName());
        // The path and query must reach the receiver unchanged; request[1] is compared with
        // exactly this text.
        conf.put("HTTPS_OUTPUT_PATH", "https://127.0.0.1:" + port + "/rest/kpireceiver/v1/Data?Tenant=t1");
        channel = new CustomMemoryChannel();
        channel.setName("ch");
        CollectSink sink = new CollectSink();
        sink.setName("out");
        sink.setChannel(channel);
        // The configure call passes the map to the sink, which loads the output by the class name
        // under "plugin".
        Configurables.configure(sink, new Context(conf));
        DefaultSinkProcessor processor = new DefaultSinkProcessor();
        processor.setSinks(Collections.singletonList(sink));
        // The channel is started before the runner, so the sink's first take finds it running.
        channel.start();
        runner = new SinkRunner(processor);
        runner.start();

        BasicEvent<byte[]> event = new BasicEvent<>();
        event.setSourceIP("10.1.1.7");
        event.setSensorPath("huawei-devm:devm/cpuInfos/cpuInfo");
        event.setHeaders(new HashMap<>());
        // The res_id extend data is expected to come out as resId in the posted JSON.
        event.addExtendData("res_id", "ne-1/cpu-0");
        event.setBody("{\"cpuUsage\":\"42\"}".getBytes(StandardCharsets.UTF_8));
        // The put is made inside a transaction; the sink only sees the event after commit.
        Transaction tx = channel.getTransaction();
        tx.begin();
        channel.put(event);
        tx.commit();
        tx.close();

        // The sink posts from the runner's thread, so the test waits up to 20 s; a null result
        // means no request arrived.
        String[] request = received.poll(20, TimeUnit.SECONDS);
        assertNotNull(request, "the receiver got no request");
        assertEquals("POST", request[0]);
        assertEquals("/rest/kpireceiver/v1/Data?Tenant=t1", request[1]);
        assertEquals("true", request[2]);
        Map<?, ?> body = new ObjectMapper().readValue(request[3], Map.class);
        assertEquals("ne-1/cpu-0", body.get("resId"));
        // metricValue carries the event body as a JSON string rather than a nested object, so it
        // is compared with the raw text.
        assertEquals("{\"cpuUsage\":\"42\"}", body.get("metricValue"));
    }

    @Test
    void eventTheReceiverRejectsIsReportedAsFailed() throws Exception {
        // This test uses no channel or runner; initialize takes the same key that the sink
        // configuration uses.
        HttpsOutput output = new HttpsOutput();
        output.initialize(Collections.singletonMap("HTTPS_OUTPUT_PATH",
            "https://127.0.0.1:" + receiver.getAddress().getPort() + "/unavailable"));
        BasicEvent<byte[]> event = new BasicEvent<>();
        event.setHeaders(new HashMap<>());
        event.addExtendData("res_id", "ne-1/cpu-0");
        event.setBody("{\"cpuUsage\":\"42\"}".getBytes(StandardCharsets.UTF_8));

        // The receiver answers 503 here, and the test expects process to return 2 for that.
        assertEquals(2, output.process(event));
    }
}
