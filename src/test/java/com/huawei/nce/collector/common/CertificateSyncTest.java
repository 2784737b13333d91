/*
 * Syncs the collector's certificates from a local HTTP server that stands in for the certificate
 * service, then checks the files and settings the sync leaves behind and that they can
 * authenticate TLS. setUp starts the server on a free port, publishes its address through the
 * nce.rest.* properties, writes cert.properties for the COMMON scene and reloads that config. The
 * handler returns whatever ANSWER and STATUS hold when a request arrives. Both are static and
 * shared by all tests, so each test sets both before it calls syncCert. Each test also passes the
 * label it last held and checks the label the result reports.
 */
package com.huawei.nce.collector.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.nce.collector.common.authen.SslContextBuilderFactory;
import com.huawei.nce.collector.common.cert.CertificateConfig;
import com.huawei.nce.collector.common.cert.CertificateConfigFactory;
import com.huawei.nce.collector.common.cert.CertificateConstant;
import com.huawei.nce.collector.common.cert.CertificateHelper;
import com.huawei.nce.collector.common.cert.model.SyncCertResult;
import com.huawei.nce.collector.common.connector.model.EnumCommuParamScene;
import com.huawei.nce.collector.common.encrypt.CipherManagerProxy;
import com.huawei.nce.collector.common.util.udp.AuthenType;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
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
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.X509v2CRLBuilder;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Syncs the collector's certificates from the certificate service (a local HTTP server at the
 * nce.rest.port setting), then authenticates a TLS connection with the stores it wrote.
 */
class CertificateSyncTest {
    /**
     * Serialises the maps built in certsAnswer and in the broken-key test into the JSON bodies the
     * service returns.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper();

    /**
     * Body the handler returns for the next request; it must be set before a sync reaches the
     * server, because the handler reads it with no default.
     */
    private static final AtomicReference<String> ANSWER = new AtomicReference<>();

    /**
     * HTTP status the handler replies with; it starts at 200, but a test that sets 503 leaves it
     * there, so every test sets it first.
     */
    private static final AtomicInteger STATUS = new AtomicInteger(200);

    private static HttpServer server;

    private static Path commonDir;

    @BeforeAll
    static void setUp() throws Exception {
        // Only fills nce.app.root when it is absent, so a value given from outside the test wins
        // over a fresh temporary folder.
        if (System.getProperty("nce.app.root") == null) {
            System.setProperty("nce.app.root", Files.createTempDirectory("collector-app").toString());
        }
        System.setProperty("nce.cipher.key", "collector-test-secret");
        // Port 0 lets the system pick a free port, and a backlog of 0 takes the system default;
        // the port that was picked is read back at 89.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/rest/snbcertmgmt/v1/certs", exchange -> {
            // Reads the request body to its end before replying, so the client's whole request is
            // consumed before the response goes out.
            exchange.getRequestBody().readAllBytes();
            byte[] body = ANSWER.get().getBytes(StandardCharsets.UTF_8);
            // Passing the body length makes the response a fixed-length one, which matches the
            // single write that follows.
            exchange.sendResponseHeaders(STATUS.get(), body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("nce.rest.host", "127.0.0.1");
        System.setProperty("nce.rest.port", String.valueOf(server.getAddress().getPort()));

        commonDir = Path.of(CertificateConstant.CERT_CONF_DIR_ROOT, "common");
        Files.createDirectories(commonDir);
        // serviceId must match the "collector" id sent in the answers, and the trust store and CRL
        // names are the file names the tests look for in commonDir.
        Files.write(commonDir.resolve("cert.properties"),
            "serviceId=collector\ntrustCerStore=trust.jks\nnetwork.crl=network.crl\n".getBytes(StandardCharsets.UTF_8));
        // The config is reloaded after the file is written; otherwise the scene would keep
        // whatever it held before cert.properties existed.
        CertificateConfigFactory.getInstance().getCertificateConfig(EnumCommuParamScene.COMMON).reload();
    }

    @AfterAll
    static void stop() {
        server.stop(0);
    }

    /**
     * Builds an answer without a revocation list.
     */
    private static String certsAnswer(String label) throws Exception {
        return certsAnswer(label, false);
    }

    /**
     * Builds a successful service answer with returnCode 0, the given lastLabel, a KEY entry and a
     * TRUST entry, and a CRL entry when withCrl is true. The KEY entry is a PKCS12 store whose
     * password is encrypted, and the TRUST entry is the certificate from that store. A fresh RSA
     * 2048 key pair and certificate are generated on every call.
     */
    private static String certsAnswer(String label, boolean withCrl) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        X500Name name = new X500Name("CN=collector");
        Date now = new Date();
        // Self-signed: issuer and subject are both CN=collector and the certificate is signed with
        // its own private key, so the same certificate can serve as its own trust anchor. It is
        // valid for one day from now, and its serial is the current time in milliseconds.
        X509Certificate cert = new JcaX509CertificateConverter().getCertificate(
            new JcaX509v3CertificateBuilder(name, BigInteger.valueOf(now.getTime()), now,
                new Date(now.getTime() + TimeUnit.DAYS.toMillis(1)), name, pair.getPublic())
                .build(new JcaContentSignerBuilder("SHA256withRSA").build(pair.getPrivate())));
        char[] password = "store-pass".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        // Loading with a null stream creates an empty store that can take the key entry.
        keyStore.load(null);
        keyStore.setKeyEntry("collector", pair.getPrivate(), password, new Certificate[] {cert});
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        keyStore.store(out, password);

        // The password travels encrypted; the first test decrypts the stored server password back
        // to "store-pass".
        String encryptedPass = CipherManagerProxy.encryptToString("store-pass".toCharArray());
        Map<String, Object> key = Map.of("certType", "KEY", "fileFormat", "PKCS12", "storePass", encryptedPass,
            "content", Base64.getEncoder().encodeToString(out.toByteArray()));
        Map<String, Object> trust = Map.of("certType", "TRUST", "certId", "collector-ca",
            "content", Base64.getEncoder().encodeToString(cert.getEncoded()));
        List<Map<String, Object>> certs = List.of(key, trust);
        if (withCrl) {
            // The CRL is signed by the same key with no revoked entries, and its next update is 60
            // 000 ms (one minute) ahead.
            byte[] crl = new X509v2CRLBuilder(name, now).setNextUpdate(new Date(now.getTime() + 60000))
                .build(new JcaContentSignerBuilder("SHA256withRSA").build(pair.getPrivate())).getEncoded();
            // List.of is immutable, so the list is rebuilt with the CRL entry as a third element.
            certs = List.of(key, trust, Map.of("certType", "CRL", "content", Base64.getEncoder().encodeToString(crl)));
        }
        return MAPPER.writeValueAsString(Map.of("returnCode", 0,
            "data", Map.of("serviceId", "collector", "lastLabel", label, "certs", certs)));
    }

    @Test
    void syncedCertificatesAuthenticateBothPeers() throws Exception {
        STATUS.set(200);
        ANSWER.set(certsAnswer("7"));

        // Starts from label "0"; the service answers with label "7", which the result should carry
        // on success.
        SyncCertResult result = CertificateHelper.getInstance().syncCert(EnumCommuParamScene.COMMON, "collector", "0");

        assertEquals("success", result.getStatus());
        assertEquals("7", result.getLastLabel());
        assertTrue(new File(commonDir.toFile(), "server.p12").isFile());
        assertTrue(new File(commonDir.toFile(), "trust.jks").isFile());
        CertificateConfig config = CertificateConfigFactory.getInstance().getCertificateConfig(EnumCommuParamScene.COMMON);
        assertEquals("server.p12", config.getCertPresProp("serverCerStore"));
        assertEquals("PKCS12", config.getCertPresProp("storeType"));
        // The stored server password is the encrypted form, which decrypts back to the store
        // password sent in the answer.
        assertEquals("store-pass", new String(CipherManagerProxy.decryptFromStr(config.getServerStorePd())));

        assertNotNull(SslContextBuilderFactory.createSSLContext(AuthenType.TWO_WAY_AUTHEN, EnumCommuParamScene.COMMON));
        // One JDK context serves both ends, so the handshake has to succeed with the synced key
        // store as identity and the synced trust store accepting the same self-signed certificate.
        SSLContext context = SslContextBuilderFactory.createJdkSSLContext(EnumCommuParamScene.COMMON);
        try (SSLServerSocket listener = (SSLServerSocket) context.getServerSocketFactory()
            .createServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // Requiring client authentication makes the client present its certificate too, so
            // both directions are checked.
            listener.setNeedClientAuth(true);
            // Accepts on another thread so that the client below can connect; it returns the first
            // byte read, or -1 if the stream ends first.
            CompletableFuture<Integer> served = CompletableFuture.supplyAsync(() -> {
                try (SSLSocket peer = (SSLSocket) listener.accept(); InputStream in = peer.getInputStream()) {
                    return in.read();
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            });
            try (SSLSocket client = (SSLSocket) context.getSocketFactory()
                .createSocket(InetAddress.getLoopbackAddress(), listener.getLocalPort());
                OutputStream out = client.getOutputStream()) {
                // An explicit handshake makes a trust or key failure surface here rather than on
                // the write.
                client.startHandshake();
                out.write(42);
                out.flush();
                // The byte 42 comes back only after a full mutual handshake and a read; the
                // 10-second wait keeps a stuck handshake from hanging the test.
                assertEquals(42, served.get(10, TimeUnit.SECONDS));
            }
        }
    }

    @Test
    void revocationListIsRemovedWhenTheServiceNoLongerSendsOne() throws Exception {
        STATUS.set(200);
        ANSWER.set(certsAnswer("10", true));
        // First sync, label 10, with a CRL: the file named by network.crl must be written.
        assertEquals("success", CertificateHelper.getInstance()
            .syncCert(EnumCommuParamScene.COMMON, "collector", "0").getStatus());
        assertTrue(Files.isRegularFile(commonDir.resolve("network.crl")));

        // Second answer, label 11, has no CRL entry; the sync passes "10" as the label it now
        // holds.
        ANSWER.set(certsAnswer("11"));
        assertEquals("success", CertificateHelper.getInstance()
            .syncCert(EnumCommuParamScene.COMMON, "collector", "10").getStatus());
        // A sync whose answer carries no CRL entry must delete the file left by the earlier sync.
        assertFalse(Files.exists(commonDir.resolve("network.crl")));
    }

    @Test
    void unreachableServiceKeepsTheLabel() {
        // A 503 with an empty JSON object makes the sync fail, and the result keeps the label
        // passed in ("7").
        STATUS.set(503);
        ANSWER.set("{}");
        SyncCertResult result = CertificateHelper.getInstance().syncCert(EnumCommuParamScene.COMMON, "collector", "7");
        assertEquals("failed", result.getStatus());
        assertEquals("7", result.getLastLabel());
    }

    @Test
    void keyCertificateThatCannotBeOpenedFailsTheSync() throws Exception {
        STATUS.set(200);
        // The content decodes to plain text rather than a PKCS12 store, so the key store cannot be
        // opened even with the right password.
        Map<String, Object> key = Map.of("certType", "KEY", "fileFormat", "PKCS12",
            "storePass", CipherManagerProxy.encryptToString("store-pass".toCharArray()),
            "content", Base64.getEncoder().encodeToString("not a key store".getBytes(StandardCharsets.UTF_8)));
        ANSWER.set(MAPPER.writeValueAsString(Map.of("returnCode", 0,
            "data", Map.of("serviceId", "collector", "lastLabel", "9", "certs", List.of(key)))));
        SyncCertResult result = CertificateHelper.getInstance().syncCert(EnumCommuParamScene.COMMON, "collector", "8");
        // The whole sync fails and the label stays at "8" instead of taking the "9" sent by the
        // service.
        assertEquals("failed", result.getStatus());
        assertEquals("8", result.getLastLabel());
    }
}
