/*
 * Fetches the EMS flag over REST and caches it in the singleton's field; getEmsFlag triggers a
 * load whenever the cached value is empty and returns it prefixed with "EM=". The flag is cut out
 * of the raw response text by character positions rather than by JSON parsing. A failed request
 * only logs an error and leaves the cached value unchanged, so the next call tries again and
 * meanwhile the returned header is just "EM=".
 */
package com.huawei.nce.anly.inv.cbb.rssinv;

import com.huawei.bsp.biz.rest.RestfulBackendProxy;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.cloudsop.common.tokenhelper.util.rpc.RestAdapter;
import com.misara.cbb.sdk.util.CommonUtil;

import org.apache.commons.lang3.StringUtils;

public enum EmsFlagProxy {
    /**
     * 单例: 从ems获取emsflag
     *
     */
    INSTANCE;

    private static final Logger LOGGER = OssLogFactory.getLogger(EmsFlagProxy.class);
    private static final String EMS_FDN_FLAG_URL = "/rest/svc/is/v2/cdc/unitedmgr/emsflag/nm";

    private static final int EMS_INDEX_TWO = 2;
    private static final int EMS_INDEX_ONE = 1;

    /**
     * Empty means not yet loaded; the value is shared by every caller through INSTANCE.
     */
    private String emsFlag = "";

    public String getEmsFlag() {
        if (StringUtils.isEmpty(emsFlag)) {
            LOGGER.warn("[getEmsFlag] emsFlag is empty. It will loadEmsFlagFromUrl.");
            loadEmsFlagFromUrl();
        }
        return "EM=" + emsFlag;
    }

    /**
     * 功能描述：从远端获取emsFlag
     *
     */
    public void loadEmsFlagFromUrl() {

        RestfulParametes restfulParametes = new RestfulParametes();
        restfulParametes.putHttpContextHeader("Content-Type", "application/json;charset=UTF-8");
        try {
            RestfulResponse rsp = new RestAdapter(RestfulBackendProxy.getRestful()).get(EMS_FDN_FLAG_URL, restfulParametes);
            if (CommonUtil.isResponseOK(rsp)) {
                String result = rsp.getResponseContent();
                LOGGER.warn("[loadEmsFlagFromUrl] Response content : {}", rsp.getResponseContent());
                // For content {"k":"abc","m":1}, the slice runs from two past the first ':'
                // (skipping the colon and opening quote) to one before the first ',' (dropping the
                // closing quote), giving abc; a comma inside the value would cut it short.
                if (-1 != result.indexOf(',')) {
                    emsFlag = result.substring(result.indexOf(':') + EMS_INDEX_TWO, result.indexOf(',') - EMS_INDEX_ONE);
                } else {
                    // For content {"k":"abc"}, ending two before the length drops the closing
                    // quote and brace, giving abc.
                    emsFlag = result.substring(result.indexOf(':') + EMS_INDEX_TWO, result.length() - EMS_INDEX_TWO);
                }
            } else {
                LOGGER.error("[loadEmsFlagFromUrl] Failed to get ems flag from url : {}", EMS_FDN_FLAG_URL);
            }
        } catch (ServiceException e) {
            LOGGER.error("[loadEmsFlagFromUrl] Failed to get ems flag from url : {}", EMS_FDN_FLAG_URL);
        }
    }

}
