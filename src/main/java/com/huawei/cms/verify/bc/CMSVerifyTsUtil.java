/*
 * Static helpers for CMSVerify's timestamp checking. One binds a timestamp token to the data it
 * should cover by recomputing the message imprint; the other checks the TSA certificate's issuer
 * for the case where the TSA end certificate itself is exempt from CRL checking.
 */
package com.huawei.cms.verify.bc;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.cert.X509CRL;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.security.auth.x500.X500Principal;

import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cms.CMSException;
import org.bouncycastle.cms.CMSTypedData;
import org.bouncycastle.cms.SignerInformationVerifier;
import org.bouncycastle.jce.provider.AnnotatedException;
import org.bouncycastle.operator.DigestCalculator;
import org.bouncycastle.operator.OperatorCreationException;
import org.bouncycastle.tsp.TimeStampToken;
import org.bouncycastle.util.Arrays;
import org.bouncycastle.util.CollectionStore;

public final class CMSVerifyTsUtil {
    private CMSVerifyTsUtil() {
    }

    /**
     * Logs under CMSVerify's class name, so these warnings appear with that class's messages.
     */
    private static final Logger LOGGER = Logger.getLogger(CMSVerify.class.getName());

    /**
     * Digests content with the token's imprint hash algorithm through the verifier's digest
     * calculator and compares the result in constant time; a mismatch, a missing stream or missing
     * content throws.
     */
    public static void verifyTSPMatchCMS(SignerInformationVerifier verifier, CMSTypedData content, TimeStampToken tspToken)
        throws AnnotatedException, OperatorCreationException, CMSException {
        if (null == content) {
            throw new AnnotatedException("timestamp signature is null.");
        }
        byte[] resultDigest = null;
        DigestCalculator calc = verifier.getDigestCalculator(tspToken.getTimeStampInfo().getHashAlgorithm());
        OutputStream digOut = calc.getOutputStream();

        // Without an output stream, resultDigest stays null and the comparison below throws.
        if (null != digOut) {
            try {
                content.write(digOut);
                resultDigest = calc.getDigest();
            } catch (CMSException | IOException e) {
                // Only this message is thrown; the underlying exception is not attached as cause.
                throw new CMSException("write output stream failed.");
            } finally {
                try {
                    // A close failure is only logged, because the digest has already been read or
                    // an exception is already pending.
                    digOut.close();
                } catch (IOException e) {
                    LOGGER.log(Level.WARNING, "Close output stream failed.");
                }
            }
        }

        if (null == resultDigest || !Arrays.constantTimeAreEqual(resultDigest, tspToken.getTimeStampInfo().getMessageImprintDigest())) {
            throw new AnnotatedException("MessageImprint digest value does not match calculated value.");
        }
    }

    /**
     * Finds the certificate whose subject matches the TSA certificate's issuer, searching the
     * token certificates and certMap. It then runs checkCAUsage on that certificate and passes it,
     * with the generation time and both stores, to checkCAOfCrl.
     */
    public static void checkTimestampCertChainWithoutEndCrl(CollectionStore<X509CertificateHolder> tspCerts, Date date,
        X509Certificate tsaEndCert, Map<BigInteger, X509Certificate> certMap, Map<X500Principal, X509CRL> crlMap)
        throws GeneralSecurityException, AnnotatedException {
        X509Certificate baseCheckCert = CommonUtil.getSignCert(tspCerts, tsaEndCert.getIssuerX500Principal(), certMap);
        if (null == baseCheckCert) {
            throw new AnnotatedException("Get issuer of timestamp siganture certificate failed.");
        }
        CommonUtil.checkCAUsage(baseCheckCert);
        CMSVerifyUtil.checkCAOfCrl(baseCheckCert, tspCerts, date, certMap, crlMap);
    }

}
