package com.huawei.cloudsop.anlyidn5gservice.license;

import com.huawei.nce.analyzer.util.AnlyServiceException;

/**
 * ifit lce service query license
 */
public interface LicenseService {
    /**
     * check IFIT LCE license status
     *
     * @return IFIT LCE license status
     */
    Integer getLicenseStatus() throws AnlyServiceException;
}
