package com.huawei.nce.collect.input.kpicollectorserver.server;

import com.huawei.nce.collector.common.cert.CertificateConfigFactory;
import com.huawei.nce.collector.common.cert.CertificateConstant;
import com.huawei.nce.collector.common.connector.model.EnumCommuParamScene;
import com.huawei.nce.collector.common.encrypt.CipherManagerProxy;

import java.io.OutputStream;
import java.math.BigInteger;
import java.net.http.HttpClient;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

/**
 * Installs a server certificate for 127.0.0.1 as the collector's manager certificate (key store and
 * cert.properties under the certificate folder of the app root), and gives an HTTP/2 client that
 * trusts it.
 */
public final class ManagerCertificate {
    /**
     * Null until install() runs, and also serves as the once-per-JVM flag.
     */
    private static X509Certificate certificate;

    private ManagerCertificate() {
    }

    /**
     * Installs the certificate once per JVM
     *
     * @throws Exception on failure
     */
    public static synchronized void install() throws Exception {
        if (certificate != null) {
            return;
        }
        // Defaults are set only when absent, so values set by other tests stay untouched; the
        // cipher key is in place before the password is encrypted below.
        if (System.getProperty("nce.app.root") == null) {
            System.setProperty("nce.app.root", Files.createTempDirectory("collector-app").toString());
        }
        if (System.getProperty("nce.cipher.key") == null) {
            System.setProperty("nce.cipher.key", "collector-test-secret");
        }
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        // Subject and issuer are the same name, so the certificate is self-signed.
        X500Name name = new X500Name("CN=127.0.0.1");
        Date now = new Date();
        // The serial comes from the current time in milliseconds and the certificate is valid for
        // one day. The IP subject alternative name lets a client that connects by that address
        // pass host checks.
        certificate = new JcaX509CertificateConverter().getCertificate(
            new JcaX509v3CertificateBuilder(name, BigInteger.valueOf(now.getTime()), now,
                new Date(now.getTime() + TimeUnit.DAYS.toMillis(1)), name, pair.getPublic())
                .addExtension(Extension.subjectAlternativeName, false,
                    new GeneralNames(new GeneralName(GeneralName.iPAddress, "127.0.0.1")))
                .build(new JcaContentSignerBuilder("SHA256withRSA").build(pair.getPrivate())));
        char[] password = "store-pass".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        // load(null) gives an empty store to fill.
        keyStore.load(null);
        keyStore.setKeyEntry("collector", pair.getPrivate(), password, new Certificate[] {certificate});
        Path dir = Path.of(CertificateConstant.CERT_CONF_DIR_ROOT, "manager");
        Files.createDirectories(dir);
        try (OutputStream out = Files.newOutputStream(dir.resolve("server.p12"))) {
            keyStore.store(out, password);
        }
        // The store password is written only in encrypted form, next to the name and type of the
        // store just saved.
        String properties = "serverCerStore=server.p12\nstoreType=PKCS12\nserverStorePd="
            + CipherManagerProxy.encryptToString(password) + "\n";
        Files.write(dir.resolve("cert.properties"), properties.getBytes(StandardCharsets.UTF_8));
        // Reloading after both files exist makes the manager scene pick up the new key store.
        CertificateConfigFactory.getInstance().getCertificateConfig(EnumCommuParamScene.MANAGER).reload();
    }

    /**
     * An HTTP/2 client that trusts the installed certificate
     *
     * @return client
     * @throws Exception on failure
     */
    public static HttpClient client() throws Exception {
        // An in-memory trust store holding only the installed certificate, so the client accepts
        // this server's certificate.
        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null);
        trust.setCertificateEntry("collector", certificate);
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init(trust);
        SSLContext context = SSLContext.getInstance("TLS");
        // No key managers are given, so the client presents no certificate of its own.
        context.init(null, factory.getTrustManagers(), null);
        // HTTP_2 makes the client offer h2 through ALPN over TLS, and it falls back to HTTP/1.1 if
        // the server declines.
        return HttpClient.newBuilder().version(HttpClient.Version.HTTP_2).sslContext(context).build();
    }
}
