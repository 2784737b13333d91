/*
 * Checks CMSVerify against detached CMS signatures that each test produces itself. Before each
 * test a fresh self-signed root signs a code-signing certificate and a time-stamping certificate,
 * and the root certificate, an empty CRL from the root and the content file are written to a
 * temporary directory. signPackage signs the file with the code-signing key and can add a time
 * stamp token over the signature value as an unsigned attribute. Each test then changes one input,
 * such as the content, the time stamp, the signature type or the CRL, and expects verify to pass
 * or to throw an exception of a given type whose messages name the cause.
 */
package com.huawei.cms.verify.bc;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.Date;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.cms.Attribute;
import org.bouncycastle.asn1.cms.AttributeTable;
import org.bouncycastle.asn1.oiw.OIWObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.CRLNumber;
import org.bouncycastle.asn1.x509.CRLReason;
import org.bouncycastle.asn1.x509.ExtendedKeyUsage;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.KeyPurposeId;
import org.bouncycastle.asn1.x509.KeyUsage;
import org.bouncycastle.cert.X509v2CRLBuilder;
import org.bouncycastle.cert.X509v3CertificateBuilder;
import org.bouncycastle.cert.jcajce.JcaCertStore;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.cms.CMSException;
import org.bouncycastle.cms.CMSProcessableFile;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.CMSSignedDataGenerator;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.SignerInformationStore;
import org.bouncycastle.cms.jcajce.JcaSignerInfoGeneratorBuilder;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoGeneratorBuilder;
import org.bouncycastle.jce.provider.AnnotatedException;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;
import org.bouncycastle.tsp.TSPAlgorithms;
import org.bouncycastle.tsp.TimeStampRequest;
import org.bouncycastle.tsp.TimeStampRequestGenerator;
import org.bouncycastle.tsp.TimeStampToken;
import org.bouncycastle.tsp.TimeStampTokenGenerator;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A file signed in the test (detached CMS signature with a signature time stamp, made with Bouncy
 * Castle under a test root CA whose CRL is handed in) as CMSVerify checks it.
 */
class CMSVerifyTest {
    /**
     * One day in milliseconds, 86,400,000; the 24L keeps the product long, and 365 * DAY =
     * 31,536,000,000 would not fit in an int.
     */
    private static final long DAY = 24L * 3600 * 1000;

    /**
     * JUnit gives each test its own directory, so files written by one test never reach another.
     */
    @TempDir
    Path dir;

    /**
     * Read once per test instance, so every certificate and CRL date in a test counts from the
     * same instant.
     */
    private final long now = System.currentTimeMillis();

    private KeyPair rootKeys;

    private X509Certificate root;

    private X509Certificate signer;

    private KeyPair signerKeys;

    private X509Certificate tsa;

    private KeyPair tsaKeys;

    private Path src;

    private Path sig;

    private Path rootFile;

    private Path crl;

    /**
     * The root is self-signed (issuer equals subject) and marked as a CA that signs certificates
     * and CRLs. The signer (serial 2) gets the code-signing usage, not critical. The TSA (serial
     * 3) gets the time-stamping usage, critical.
     */
    @BeforeEach
    void makeCertificates() throws Exception {
        rootKeys = keys();
        X500Name rootName = new X500Name("CN=Test Root CA");
        X509v3CertificateBuilder rootBuilder = new JcaX509v3CertificateBuilder(rootName, BigInteger.valueOf(1),
            new Date(now - DAY), new Date(now + 365 * DAY), rootName, rootKeys.getPublic());
        rootBuilder.addExtension(Extension.basicConstraints, true, new BasicConstraints(true));
        rootBuilder.addExtension(Extension.keyUsage, true, new KeyUsage(KeyUsage.keyCertSign | KeyUsage.cRLSign));
        root = sign(rootBuilder, rootKeys.getPrivate());
        signerKeys = keys();
        signer = issue(2, "CN=Test Code Signer", signerKeys.getPublic(), KeyPurposeId.id_kp_codeSigning, false);
        tsaKeys = keys();
        tsa = issue(3, "CN=Test Time Stamping", tsaKeys.getPublic(), KeyPurposeId.id_kp_timeStamping, true);

        src = dir.resolve("package.zip");
        Files.write(src, "the package content".getBytes(StandardCharsets.UTF_8));
        sig = dir.resolve("package.zip.cms");
        rootFile = dir.resolve("root.cer");
        Files.write(rootFile, root.getEncoded());
        crl = dir.resolve("root.crl");
        // A CRL listing no certificate, so revocation checks pass unless a test rewrites the file.
        Files.write(crl, crl(null));
    }

    /**
     * A new 2048-bit RSA pair on each call, so no key is shared between the root, the signer and
     * the TSA.
     */
    private static KeyPair keys() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        return generator.generateKeyPair();
    }

    private static X509Certificate sign(X509v3CertificateBuilder builder, PrivateKey key) throws Exception {
        return new JcaX509CertificateConverter()
            .getCertificate(builder.build(new JcaContentSignerBuilder("SHA256withRSA").build(key)));
    }

    /**
     * The issuer name must equal the root's subject for the chain to build; these certificates are
     * valid 30 days and limited to digital signatures.
     */
    private X509Certificate issue(long serial, String subject, PublicKey key, KeyPurposeId purpose, boolean critical)
        throws Exception {
        X509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(new X500Name("CN=Test Root CA"),
            BigInteger.valueOf(serial), new Date(now - DAY), new Date(now + 30 * DAY), new X500Name(subject), key);
        builder.addExtension(Extension.keyUsage, true, new KeyUsage(KeyUsage.digitalSignature));
        builder.addExtension(Extension.extendedKeyUsage, critical, new ExtendedKeyUsage(purpose));
        return sign(builder, rootKeys.getPrivate());
    }

    /**
     * Valid from an hour ago to a day ahead and signed with the root key; when a certificate is
     * given, its serial is listed as revoked for key compromise half an hour ago.
     */
    private byte[] crl(X509Certificate revoked) throws Exception {
        X509v2CRLBuilder builder = new X509v2CRLBuilder(new X500Name("CN=Test Root CA"), new Date(now - 3600 * 1000));
        builder.setNextUpdate(new Date(now + DAY));
        builder.addExtension(Extension.cRLNumber, false, new CRLNumber(BigInteger.ONE));
        if (revoked != null) {
            builder.addCRLEntry(revoked.getSerialNumber(), new Date(now - 1800 * 1000), CRLReason.keyCompromise);
        }
        return builder.build(new JcaContentSignerBuilder("SHA256withRSA").build(rootKeys.getPrivate())).getEncoded();
    }

    /**
     * Signs src (detached) as the code signer and, unless told otherwise, adds the time stamp that
     * the TSA gives over the signature value.
     */
    private void signPackage(boolean withTimeStamp) throws Exception {
        CMSSignedDataGenerator generator = new CMSSignedDataGenerator();
        generator.addSignerInfoGenerator(new JcaSignerInfoGeneratorBuilder(new JcaDigestCalculatorProviderBuilder()
            .build()).build(new JcaContentSignerBuilder("SHA256withRSA").build(signerKeys.getPrivate()), signer));
        generator.addCertificates(new JcaCertStore(Collections.singletonList(signer)));
        // false leaves the content out of the signature, so the verifier must read it from src.
        CMSSignedData signed = generator.generate(new CMSProcessableFile(src.toFile()), false);
        if (withTimeStamp) {
            SignerInformation info = signed.getSignerInfos().getSigners().iterator().next();
            TimeStampRequestGenerator requests = new TimeStampRequestGenerator();
            // Asks the TSA to put its certificate in the token, so the verifier can check it
            // against the root.
            requests.setCertReq(true);
            // The token covers the SHA-256 digest of the signature value, not of the content.
            TimeStampRequest request = requests.generate(TSPAlgorithms.SHA256,
                MessageDigest.getInstance("SHA-256").digest(info.getSignature()));
            // The SHA-1 calculator hashes the TSA certificate into the token's signed attributes;
            // the OID is the policy the token names.
            TimeStampTokenGenerator tokens = new TimeStampTokenGenerator(
                new JcaSimpleSignerInfoGeneratorBuilder().build("SHA256withRSA", tsaKeys.getPrivate(), tsa),
                new JcaDigestCalculatorProviderBuilder().build().get(new AlgorithmIdentifier(OIWObjectIdentifiers.idSHA1)),
                new ASN1ObjectIdentifier("1.2.3.4.1"));
            tokens.addCertificates(new JcaCertStore(Collections.singletonList(tsa)));
            TimeStampToken token = tokens.generate(request, BigInteger.ONE, new Date());
            ASN1EncodableVector attributes = new ASN1EncodableVector();
            attributes.add(new Attribute(PKCSObjectIdentifiers.id_aa_signatureTimeStampToken,
                new DERSet(ASN1Primitive.fromByteArray(token.getEncoded()))));
            // A SignerInformation is not modified in place; the stamped copy replaces the original
            // through a new CMSSignedData.
            SignerInformation stamped = SignerInformation.replaceUnsignedAttributes(info, new AttributeTable(attributes));
            signed = CMSSignedData.replaceSigners(signed, new SignerInformationStore(stamped));
        }
        Files.write(sig, signed.getEncoded());
    }

    /**
     * Joins the message of the exception and of each cause, one per line, because the text a test
     * looks for may only be on a nested cause.
     */
    private static String causes(Throwable e) {
        StringBuilder text = new StringBuilder();
        for (Throwable t = e; t != null; t = t.getCause()) {
            text.append(t.getMessage()).append('\n');
        }
        return text.toString();
    }

    /**
     * One trusted root and one CRL, passed as file paths.
     */
    private CMSVerify verifier() {
        return new CMSVerify(sig.toString(), src.toString(), new String[] {rootFile.toString()},
            new String[] {crl.toString()});
    }

    @Test
    void aSignedAndTimeStampedFileVerifies() throws Exception {
        signPackage(true);

        assertTrue(verifier().verify());
    }

    @Test
    void aFileChangedAfterSigningFails() throws Exception {
        signPackage(true);
        // The content changes after signing, so its digest no longer matches the signed one.
        Files.write(src, "another package content".getBytes(StandardCharsets.UTF_8));

        assertThrows(CMSException.class, () -> verifier().verify());
    }

    @Test
    void aSignatureWithoutTimeStampIsRefused() throws Exception {
        signPackage(false);

        AnnotatedException e = assertThrows(AnnotatedException.class, () -> verifier().verify());
        assertTrue(e.getMessage().contains("time stamp"), e.getMessage());
    }

    @Test
    void aReleaseSignatureNeedsTheReleaseSigningUsage() throws Exception {
        signPackage(true);
        CMSVerify verify = verifier();
        // The signer carries only the code-signing usage, which a release signature does not
        // accept.
        verify.setSignatureType(SignatureType.RELEASE_SIGNATURE);

        GeneralSecurityException e = assertThrows(GeneralSecurityException.class, verify::verify);
        assertTrue(causes(e).contains("doesn't have ExtendedKeyUsage"), causes(e));
    }

    @Test
    void aSignerRevokedByTheRootIsRefused() throws Exception {
        signPackage(true);
        // The CRL now lists the signer's serial 2 and replaces the empty one the test began with.
        Files.write(crl, crl(signer));

        GeneralSecurityException e = assertThrows(GeneralSecurityException.class, () -> verifier().verify());
        assertTrue(causes(e).contains("revocation"), causes(e));
    }
}
