/*
 * Keeps three Bouncy Castle helpers given by the caller, plus a CMSVerifyBuilder made once from
 * the digest algorithm finder. build makes a content verifier provider for one certificate and
 * joins it with the stored helpers into a SignerInformationVerifier. All fields are final and set
 * in the constructor, so one instance can build verifiers for many certificates.
 */
package com.huawei.cms.verify.bc;

import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cms.CMSSignatureAlgorithmNameGenerator;
import org.bouncycastle.cms.SignerInformationVerifier;
import org.bouncycastle.operator.DigestAlgorithmIdentifierFinder;
import org.bouncycastle.operator.DigestCalculatorProvider;
import org.bouncycastle.operator.OperatorCreationException;
import org.bouncycastle.operator.SignatureAlgorithmIdentifierFinder;

/**
 * Builds the SignerInformationVerifier for a signer certificate, with the content verifiers of
 * CMSVerifyBuilder, so only the signature algorithms that builder accepts can verify.
 */
public class CMSProvider {
    /**
     * Passed unchanged into each SignerInformationVerifier.
     */
    private final CMSSignatureAlgorithmNameGenerator sigAlgNameGen;

    private final SignatureAlgorithmIdentifierFinder sigAlgIdFinder;

    private final DigestCalculatorProvider digestCalculatorProvider;

    /**
     * Made in the constructor; it supplies the per-certificate content verifier provider.
     */
    private final CMSVerifyBuilder contentVerifierProviderBuilder;

    /**
     * The digest algorithm finder is not stored. It is used only to create the CMSVerifyBuilder.
     */
    public CMSProvider(CMSSignatureAlgorithmNameGenerator sigAlgNameGen,
        SignatureAlgorithmIdentifierFinder sigAlgIdFinder, DigestAlgorithmIdentifierFinder digestAlgorithmFinder,
        DigestCalculatorProvider digestCalculatorProvider) {
        this.sigAlgNameGen = sigAlgNameGen;
        this.sigAlgIdFinder = sigAlgIdFinder;
        this.digestCalculatorProvider = digestCalculatorProvider;
        // Built once here, so every later build call uses the same digest algorithm finder.
        this.contentVerifierProviderBuilder = new CMSVerifyBuilder(digestAlgorithmFinder);
    }

    /**
     * An OperatorCreationException raised while making the certificate's content verifier provider
     * reaches the caller, and no verifier is returned.
     */
    public SignerInformationVerifier build(X509CertificateHolder certHolder) throws OperatorCreationException {
        // The Bouncy Castle constructor takes, in order, the name generator, the signature
        // algorithm finder, the content verifier provider and the digest calculator provider.
        return new SignerInformationVerifier(sigAlgNameGen, sigAlgIdFinder,
            contentVerifierProviderBuilder.build(certHolder), digestCalculatorProvider);
    }
}
