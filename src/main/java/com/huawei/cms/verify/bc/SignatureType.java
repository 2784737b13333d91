package com.huawei.cms.verify.bc;

/**
 * The kind of signature CMSVerify checks: an integrity signature requires the code-signing
 * extended key usage in the signer's certificate, a release signature the release-signing one.
 */
public enum SignatureType {
    INTEGRITY_SIGNATURE,
    RELEASE_SIGNATURE
}
