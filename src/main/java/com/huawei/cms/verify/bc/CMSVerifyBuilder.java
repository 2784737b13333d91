/*
 * Supplies the BouncyCastle lightweight signers used for signature checking, limited to a fixed
 * set of algorithms. createSigner maps the signature algorithm identifier to RSA PKCS#1 v1.5,
 * ECDSA or RSASSA-PSS, each with SHA-256, SHA-384 or SHA-512, and throws OperatorCreationException
 * for anything else. Digests come from the injected DigestAlgorithmIdentifierFinder and the base
 * class's digestProvider, and public keys are parsed with PublicKeyFactory.
 */
package com.huawei.cms.verify.bc;

import java.io.IOException;
import java.security.spec.MGF1ParameterSpec;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DLSequence;
import org.bouncycastle.asn1.nist.NISTObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.RSASSAPSSparams;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x9.X9ObjectIdentifiers;
import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.Signer;
import org.bouncycastle.crypto.engines.RSABlindedEngine;
import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
import org.bouncycastle.crypto.signers.DSADigestSigner;
import org.bouncycastle.crypto.signers.ECDSASigner;
import org.bouncycastle.crypto.signers.PSSSigner;
import org.bouncycastle.crypto.signers.RSADigestSigner;
import org.bouncycastle.crypto.util.PublicKeyFactory;
import org.bouncycastle.jcajce.provider.util.DigestFactory;
import org.bouncycastle.operator.DigestAlgorithmIdentifierFinder;
import org.bouncycastle.operator.OperatorCreationException;
import org.bouncycastle.operator.bc.BcContentVerifierProviderBuilder;

public class CMSVerifyBuilder extends BcContentVerifierProviderBuilder {
    private final DigestAlgorithmIdentifierFinder digestAlgorithmFinder;

    /**
     * The finder maps a signature algorithm identifier to its digest identifier for the RSA and
     * ECDSA cases; PSS reads its digests from the algorithm parameters instead.
     */
    public CMSVerifyBuilder(DigestAlgorithmIdentifierFinder digestAlgorithmFinder) {
        this.digestAlgorithmFinder = digestAlgorithmFinder;
    }

    /**
     * Called by the base builder for each signature algorithm identifier; any OID outside the
     * three groups, such as a SHA-1 based one, is refused.
     */
    protected Signer createSigner(AlgorithmIdentifier sigAlgId) throws OperatorCreationException {
        ASN1ObjectIdentifier oid = sigAlgId.getAlgorithm();
        if (oid.equals(PKCSObjectIdentifiers.sha256WithRSAEncryption)
            || oid.equals(PKCSObjectIdentifiers.sha384WithRSAEncryption)
            || oid.equals(PKCSObjectIdentifiers.sha512WithRSAEncryption)) {
            return getRSASigner(sigAlgId);
        }
        if (oid.equals(X9ObjectIdentifiers.ecdsa_with_SHA256)
            || oid.equals(X9ObjectIdentifiers.ecdsa_with_SHA384)
            || oid.equals(X9ObjectIdentifiers.ecdsa_with_SHA512)) {
            return getECSigner(sigAlgId);
        }
        if (oid.equals(PKCSObjectIdentifiers.id_RSASSA_PSS)) {
            Signer pssSigner = getRsapssSigner(sigAlgId);
            // A null PSS signer means the mask generation settings were not accepted.
            if (pssSigner == null) {
                throw new OperatorCreationException("sigAlgId is not support!");
            }
            return pssSigner;
        }
        throw new OperatorCreationException("sigAlgId is not support!");
    }

    private Signer getRSASigner(AlgorithmIdentifier sigAlgId) throws OperatorCreationException {
        AlgorithmIdentifier digAlg = digestAlgorithmFinder.find(sigAlgId);
        // digestProvider is inherited from the base builder and turns the digest identifier into a
        // Digest instance.
        Digest dig = digestProvider.get(digAlg);
        // RSADigestSigner wraps the hash in a DigestInfo before the PKCS#1 v1.5 check.
        return new RSADigestSigner(dig);
    }

    private Signer getECSigner(AlgorithmIdentifier sigAlgId) throws OperatorCreationException {
        AlgorithmIdentifier digAlg = digestAlgorithmFinder.find(sigAlgId);
        Digest dig = digestProvider.get(digAlg);
        // DSADigestSigner hashes the data itself and expects the ECDSA signature as DER-encoded r
        // and s.
        return new DSADigestSigner(new ECDSASigner(), dig);
    }

    /**
     * Accepts only MGF1 whose parameters are a DLSequence with SHA-256, SHA-384 or SHA-512 as the
     * first element, and returns null otherwise. The message hash is read from the parameters as
     * given.
     */
    private Signer getRsapssSigner(AlgorithmIdentifier sigAlgId) {
        ASN1Encodable algParam = sigAlgId.getParameters();
        RSASSAPSSparams rsaPssParams = RSASSAPSSparams.getInstance(algParam);
        MGF1ParameterSpec mgfParams = null;
        if (rsaPssParams.getMaskGenAlgorithm().getAlgorithm().equals(PKCSObjectIdentifiers.id_mgf1)
            && (rsaPssParams.getMaskGenAlgorithm().getParameters() instanceof DLSequence)) {
            DLSequence seq = (DLSequence) rsaPssParams.getMaskGenAlgorithm().getParameters();
            ASN1Encodable algId = seq.getObjectAt(0);
            // The three checks are separate ifs, but the OIDs differ, so at most one of them
            // matches.
            if (algId.toASN1Primitive().equals(NISTObjectIdentifiers.id_sha256.toASN1Primitive())) {
                mgfParams = new MGF1ParameterSpec("SHA256");
            }
            if (algId.toASN1Primitive().equals(NISTObjectIdentifiers.id_sha384.toASN1Primitive())) {
                mgfParams = new MGF1ParameterSpec("SHA384");
            }
            if (algId.toASN1Primitive().equals(NISTObjectIdentifiers.id_sha512.toASN1Primitive())) {
                mgfParams = new MGF1ParameterSpec("SHA512");
            }
        }
        if (null == mgfParams) {
            return null;
        }

        Digest hashAlg = DigestFactory.getDigest(rsaPssParams.getHashAlgorithm().getAlgorithm().getId());
        // Salt length comes from the parameters; for example, a value of 32 there makes PSSSigner
        // expect a 32-byte salt.
        int saltLength = rsaPssParams.getSaltLength().intValue();
        Digest newDigest = DigestFactory.getDigest(mgfParams.getDigestAlgorithm());
        // The MGF1 digest is created from its name and the message digest from its OID, so the two
        // hashes may differ.
        return new PSSSigner(new RSABlindedEngine(), hashAlg, newDigest, saltLength);
    }

    /**
     * Turns the certificate's SubjectPublicKeyInfo into the lightweight key parameters the signers
     * above take.
     */
    protected AsymmetricKeyParameter extractKeyParameters(SubjectPublicKeyInfo publicKeyInfo) throws IOException {
        return PublicKeyFactory.createKey(publicKeyInfo);
    }
}
