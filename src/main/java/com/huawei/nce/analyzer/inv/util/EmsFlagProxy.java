/*
 * Fetches a flag string from a fixed REST path and caches it in a static field behind the single
 * enum instance. getEmsFlag returns the cached value, loading it on first use and retrying while
 * it stays empty, and throws IllegalStateException if it never arrives. loadEmsFlagFromUrl makes
 * one request and overwrites the cache only on a 200 or 202 response.
 */
package com.huawei.nce.analyzer.inv.util;

import com.huawei.bsp.biz.rest.RestfulBackendProxy;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.cloudsop.common.tokenhelper.util.rpc.RestAdapter;

import org.apache.commons.lang3.StringUtils;

/**
 * 获取emsFlag的唯一入口
 *
 */

public enum EmsFlagProxy {
    /**
     * 单例
     */
    INSTANCE;

    private static final Logger LOGGER = OssLogFactory.getLogger(EmsFlagProxy.class);

    private static final String EMS_FDN_FLAG_URL = "/rest/svc/is/v2/cdc/unitedmgr/emsflag/nm";

    /**
     * Empty means not loaded; once set it is reused for the life of the class, and only another
     * successful loadEmsFlagFromUrl call changes it.
     */
    private static String emsFlag = "";

    private static final int EMS_INDEX_TWO = 2;

    private static final int EMS_INDEX_ONE = 1;

    private static final int RETRY_NUM = 3;

    private static final int SLEEP_TIME = 5000;

    public String getEmsFlag() {
        if (StringUtils.isEmpty(emsFlag)) {
            LOGGER.warn("[getEmsFlag] emsFlag is empty. It will loadEmsFlagFromUrl.");
            loadEmsFlagFromUrl();
        }
        int count = 1;
        // After the first load, up to three more tries follow, each after a 5000 ms sleep, so a
        // failing lookup waits about 15 seconds before throwing; an interrupted sleep is logged
        // and the loop goes on.
        while (StringUtils.isEmpty(emsFlag) && count <= RETRY_NUM) {
            try {
                Thread.sleep(SLEEP_TIME);
                LOGGER.warn("[getEmsFlag] sleep for {}ms", SLEEP_TIME);
            } catch (InterruptedException e) {
                LOGGER.error("InterruptedException", e.getMessage());
            }
            loadEmsFlagFromUrl();
            LOGGER.warn("[getEmsFlag] It will loadEmsFlagFromUrl, count={}.", count++);
        }

        if (StringUtils.isEmpty(emsFlag)) {
            throw new IllegalStateException(
                    "[getEmsFlag] Cannot get emsFlag from NM. please check!");
        }

        return EmsFlagProxy.emsFlag;
    }

    public void loadEmsFlagFromUrl() {

        RestfulParametes restfulParametes = new RestfulParametes();
        restfulParametes
                .putHttpContextHeader("Content-Type", "application/json;charset=UTF-8");
        try {
            RestfulResponse rsp =
                    new RestAdapter(RestfulBackendProxy.getRestful()).get(EMS_FDN_FLAG_URL,
                            restfulParametes);
            if (CommonUtil.isResponseOK(rsp)) {
                String result = rsp.getResponseContent();
                LOGGER.warn("[loadEmsFlagFromUrl] Response content : {}",
                        rsp.getResponseContent());
                // For a body shaped like {"k":"v","x":1}, ':' is at 4 and ',' at 8, so
                // substring(6, 7) gives "v": +2 skips the colon and opening quote, -1 drops the
                // closing quote.
                if (-1 != result.indexOf(',')) {
                    emsFlag = result.substring(result.indexOf(':') + EMS_INDEX_TWO,
                            result.indexOf(',') - EMS_INDEX_ONE);
                } else {
                    // With no comma, {"k":"v"} has length 9, so substring(6, 7) gives "v", the -2
                    // dropping the closing quote and brace.
                    emsFlag = result.substring(result.indexOf(':') + EMS_INDEX_TWO,
                            result.length() - EMS_INDEX_TWO);
                }
            } else {
                LOGGER.error("[loadEmsFlagFromUrl] Failed to get ems flag from url : {}",
                        EMS_FDN_FLAG_URL);
            }
        } catch (ServiceException e) {
            // A failed call leaves the cached value unchanged, so getEmsFlag keeps retrying.
            LOGGER.error("[loadEmsFlagFromUrl] Failed to get ems flag from url : {}",
                    EMS_FDN_FLAG_URL);
        }
    }



}
