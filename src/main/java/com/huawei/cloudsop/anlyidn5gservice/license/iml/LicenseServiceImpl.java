/*
 * Works out the IFIT LCE license level from two platform sales-object queries. It fetches the
 * senior sales entry first and returns 2 if its bbomRes list holds the senior item key. Otherwise
 * it fetches the basic entry and returns 1 if the basic item key is present, and it returns 0 when
 * neither matches. Both GET calls share one parameter object carrying a JSON Content-Type header.
 */
package com.huawei.cloudsop.anlyidn5gservice.license.iml;

import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.cloudsop.anlyidn5gservice.license.LicenseService;
import com.huawei.cloudsop.anlyidn5gservice.license.model.LicenseBbomRes;
import com.huawei.cloudsop.anlyidn5gservice.license.model.LicenseBbomVO;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.analyzer.util.restful.HttpRestClient;

import org.springframework.stereotype.Service;

/**
 * interface of ifit lce service query license
 */
@Service
public class LicenseServiceImpl implements LicenseService {
    private static final Logger LOGGER = LoggerFactory.getLogger(LicenseServiceImpl.class);

    /**
     * Sales-object path; the SBOM id is appended to it to form each request URL.
     */
    private static final String LICENSE_SALES_URL = "/rest/plat/license/v1/licenseobj/sales/";

    private static final String BASIC_SBOMID = "NCEIPCMCCA04";

    private static final String SENIOR_SBOMID = "NSSSIPMGER846";

    private static final String BASIC_BBOM = "NCEIPNWManaSys";

    private static final String SENIOR_BBOM = "NCE5GSvcAssuPer100BS";

    private static final String CONTENT_TYPE_HEADER = "Content-Type";

    private static final String MEDIA_TYPE_JSON = "application/json;charset=UTF-8";

    /**
     * Level returned for the senior package; the basic level 1 and the no-license level 0 are
     * written as literals below.
     */
    private static final Integer IFIT_LCE_SENIOR_STATUS = 2;

    @Override
    public Integer getLicenseStatus() throws AnlyServiceException {
        RestfulParametes parameter = new RestfulParametes();
        parameter.putHttpContextHeader(CONTENT_TYPE_HEADER, MEDIA_TYPE_JSON);
        LOGGER.warn("Start check the IFIT LCE status");
        String seniorUrl = LICENSE_SALES_URL + SENIOR_SBOMID;
        RestfulResponse response = HttpRestClient.get(seniorUrl, parameter);
        LicenseBbomVO seniorBbomVO =
                JsonUtils.fromJson(response.getResponseContent(), LicenseBbomVO.class);
        // A null or empty bbomRes list skips the loop and falls through to the basic query. Keys
        // are compared with exact, case-sensitive equals.
        if (seniorBbomVO.getBbomRes() != null && seniorBbomVO.getBbomRes().size() > 0) {
            // 高级包优先与基本包
            for (LicenseBbomRes licenseBbomRes : seniorBbomVO.getBbomRes()) {
                if (SENIOR_BBOM.equals(licenseBbomRes.getKey())) {
                    LOGGER.warn("End check the IFIT LCE status 2");
                    return IFIT_LCE_SENIOR_STATUS;
                }
            }
        }
        // Only reached without a senior match, so a system holding both packages reports 2.
        String baseUrl = LICENSE_SALES_URL + BASIC_SBOMID;
        RestfulResponse responseB = HttpRestClient.get(baseUrl, parameter);
        LicenseBbomVO basicBbomVO =
                JsonUtils.fromJson(responseB.getResponseContent(), LicenseBbomVO.class);
        if (basicBbomVO.getBbomRes() != null && basicBbomVO.getBbomRes().size() > 0) {
            for (LicenseBbomRes licenseBbomRes : basicBbomVO.getBbomRes()) {
                if (BASIC_BBOM.equals(licenseBbomRes.getKey())) {
                    LOGGER.warn("End check the IFIT LCE status 1");
                    return 1;
                }
            }
        }
        LOGGER.warn("End check the IFIT LCE status 0");
        return 0;
    }
}
