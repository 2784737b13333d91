package com.huawei.nce.ptnuspfault.collect.util;

/**
 * USP system error code.
 */
public enum UspErrorCode {
    /**
     * patch package does not exist
     */
    NSERR_PATCHPKG_PKGNOTEXIST
}
