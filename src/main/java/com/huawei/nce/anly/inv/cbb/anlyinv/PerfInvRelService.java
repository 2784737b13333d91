/*
 * Fetches relation data for one resource type from the performance inventory REST service.
 * queryInvRel validates the type and adds the optional filters as query parameters. It then issues
 * a GET, checks the response through PerfInvUtil.checkResponse, and parses the body with
 * PerfInvRelUtil.
 */
package com.huawei.nce.anly.inv.cbb.anlyinv;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulOptions;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.misara.cbb.common.resthelper.RestfulProxy;
import com.misara.cbb.common.util.JsonUtil;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * PerfInvRelService
 */
public class PerfInvRelService {

    public static final Logger logger = OssLogFactory.getLogger(PerfInvRelService.class);

    /**
     * queryInvRel
     *
     * @param resType resType
     * @param srcIDList srcIDList
     * @param dstIDList dstIDList
     * @param dstResType dstResType
     * @param dsrcIDList dsrcIDList
     * @return PerfInvRelDatas
     * @throws ServiceException ServiceException
     */
    public static PerfInvRelDatas queryInvRel(String resType, List<String> srcIDList, List<String> dstIDList,
                                              String dstResType, List<String> dsrcIDList) throws ServiceException {
        // A null or empty resType fails with ServiceException before any request is made, since it
        // forms the last path segment of the URL.
        if (StringUtils.isEmpty(resType)) {
            logger.warn("resType is empty.");
            throw new ServiceException("resType is empty.");
        }

        String url = "/rest/perfinvolapanlyservice/v1/reldata/resspec/" + resType;

        RestfulParametes restfulParametes = new RestfulParametes();
        // Each list filter is sent as a JSON array string only when it has elements; a null list
        // and an empty list both mean no filter on that field.
        if (srcIDList != null && !srcIDList.isEmpty()) {
            restfulParametes.put("srcIDList", JsonUtil.toJson(srcIDList));
        }
        if (dstIDList != null && !dstIDList.isEmpty()) {
            restfulParametes.put("dstIDList", JsonUtil.toJson(dstIDList));
        }
        if (StringUtils.isNotEmpty(dstResType)) {
            restfulParametes.put("dstResType", dstResType);
        }
        if (dsrcIDList != null && !dsrcIDList.isEmpty()) {
            restfulParametes.put("dsrcIDList", JsonUtil.toJson(dsrcIDList));
        }

        RestfulOptions options = new RestfulOptions();
        // 30 * 60 * 1000 = 1,800,000 ms, which is thirty minutes and fits in an int. The body
        // limit is raised to Integer.MAX_VALUE so the whole relation set can arrive in one
        // response.
        options.setRestTimeout(30 * 60 * 1000);
        options.setBodySize(Integer.MAX_VALUE);

        RestfulResponse response = RestfulProxy.get(url, restfulParametes, options);

        // The response is checked before parsing, so the parser only sees bodies that passed
        // PerfInvUtil's check.
        PerfInvUtil.checkResponse(response);

        PerfInvRelDatas perfInvenoryDatas = PerfInvRelUtil.parseQueryResponse(response.getResponseContent());

        // Serializes the whole result to JSON for the info log, so this cost grows with the number
        // of relations returned.
        logger.info("query inventory result :{}.", JsonUtil.toJson(perfInvenoryDatas));
        return perfInvenoryDatas;
    }

}
