/*
 * Pushes inventory changes to the traffic inventory collector REST service in pages of
 * INV_PAGE_SIZE entries. addInventory, updateInventory and deleteInventory each tag every page of
 * one call with a single random operaSign, and each marks only the last page with endFlag=true, so
 * the receiver can group the pages and tell when the batch is complete. getUrl builds the shared
 * query string. The three operations differ in HTTP verb (POST, PUT, DELETE) and in whether the
 * data travels as a body or as a URL parameter.
 */
package com.huawei.nce.analyzer.collectoradapter.service;

import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.analyzer.util.restful.HttpRestClient;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

/**
 * 流量清单接口调用服务
 */
@Component
public class TrafficInvInterfaceService {

    private static final Logger LOGGER = LoggerFactory.getLogger(TrafficInvInterfaceService.class);

    /**
     * Maximum number of entries per request; with 450 entries the pages are [0,200), [200,400) and
     * [400,450).
     */
    private static final int INV_PAGE_SIZE = 200;

    private static final String INVENTORY_URL = "/rest/trafficinvcollectorservice/v1/domain/inventory/";

    /**
     * 分批添加资源清单
     *
     * @param resName 资源名称
     * @param data    请求参数
     * @throws AnlyServiceException 异常信息
     */
    public void addInventory(String resName, List<Map<String, Object>> data) throws AnlyServiceException {
        // One operation id is shared by every page of this call; a new call gets a new id.
        String operaSign = UUID.randomUUID().toString();
        boolean endFlag = false;
        if (!CollectionUtils.isEmpty(data)) {
            // List.remove(Object) drops the first null element, if any, from the caller's list
            // before paging begins.
            data.remove(null);
            for (int i = 0; i < data.size(); i = i + INV_PAGE_SIZE) {
                int toIndex = Math.min(i + INV_PAGE_SIZE, data.size());
                // subList is a view of data, and it is serialized before the next page is taken.
                List<Map<String, Object>> subData = data.subList(i, toIndex);
                // This is true only for the page ending at data.size(); in the 450-entry example
                // only the third request sends endFlag=true.
                if (toIndex >= data.size()) {
                    endFlag = true;
                }

                String url = getUrl(resName, operaSign, endFlag);
                LOGGER.info("addInventory url:{},subData:{}", url, JsonUtils.toJson(subData));
                String result = HttpRestClient.postParamWithBody(url, JsonUtils.toJson(subData), String.class);
                LOGGER.info("addInventory success ,operaSign:{},endFlag:{},result:{}", operaSign, endFlag, result);
            }
        }
    }

    /**
     * 分批更新资源清单
     *
     * @param resName 资源名称
     * @param data    请求参数
     * @throws AnlyServiceException 异常信息
     */
    public void updateInventory(String resName, List<Map<String, Object>> data) throws AnlyServiceException {
        String operaSign = UUID.randomUUID().toString();
        boolean endFlag = false;
        if (!CollectionUtils.isEmpty(data)) {
            data.remove(null);
            for (int i = 0; i < data.size(); i = i + INV_PAGE_SIZE) {
                int toIndex = Math.min(i + INV_PAGE_SIZE, data.size());
                List<Map<String, Object>> subData = data.subList(i, toIndex);
                if (toIndex >= data.size()) {
                    endFlag = true;
                }
                String url = getUrl(resName, operaSign, endFlag);
                LOGGER.info("updateInventory subData:{}", JsonUtils.toJson(subData));
                // Paging matches addInventory, but each page is sent with PUT and only the
                // response content is logged.
                RestfulResponse response = HttpRestClient.put(url, JsonUtils.toJson(subData));
                LOGGER.info("updateInventory success ,operaSign:{},endFlag:{},result:{}",
                        operaSign, endFlag, response.getResponseContent());
            }
        }
    }

    /**
     * The resource name is lowercased with the English locale so the path does not depend on the
     * default locale; for example, "NE" gives
     * .../inventory/ne?endFlag=false&operaSign=<uuid>&timeOut=30000.
     */
    private String getUrl(String resName, String operaSign, boolean endFlag) {
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(INVENTORY_URL)
                .append(resName.toLowerCase(Locale.ENGLISH))
                .append("?endFlag=").append(endFlag)
                .append("&operaSign=").append(operaSign)
                .append("&timeOut=30000");
        return urlBuilder.toString();
    }

    /**
     * 分批删除资源清单
     *
     * @param resName   资源名称
     * @param residList 资源ID列表
     * @throws AnlyServiceException 异常信息
     */
    public void deleteInventory(String resName, List<String> residList) throws AnlyServiceException {
        String operaSign = UUID.randomUUID().toString();
        boolean endFlag = false;
        if (!CollectionUtils.isEmpty(residList)) {
            residList.remove(null);
            for (int i = 0; i < residList.size(); i = i + INV_PAGE_SIZE) {
                int toIndex = Math.min(i + INV_PAGE_SIZE, residList.size());
                List<String> subData = residList.subList(i, toIndex);
                if (toIndex >= residList.size()) {
                    endFlag = true;
                }

                String url = getUrl(resName.toLowerCase(Locale.ENGLISH), operaSign, endFlag);

                // Unlike add and update, the ids go in the query string: the page is JSON-encoded
                // and then URL-encoded, so ["a","b"] becomes %5B%22a%22%2C%22b%22%5D.
                url += "&residList=";
                try {
                    url += URLEncoder.encode(JsonUtils.toJson(subData), StandardCharsets.UTF_8.name());
                } catch (UnsupportedEncodingException e) {
                    LOGGER.error("deleteInventory url encode error.url:{},ids{}", url, subData.toString(), e);
                    continue;
                }

                // The delete status is logged but not checked, and a failed page does not stop
                // later pages.
                RestfulResponse delete = HttpRestClient.delete(url);
                LOGGER.info("deleteInventory status:{},operaSign:{},endFlag:{},result:{}",
                        delete.getStatus(), operaSign, endFlag, delete.getResponseContent());
            }
        }
    }
}
