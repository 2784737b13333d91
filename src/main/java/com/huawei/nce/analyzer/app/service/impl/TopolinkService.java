/*
 * Serves a topology-link listing by turning the incoming HTTP query parameters into a backend
 * query and fetching normal links from the link-discovery REST endpoint. Each link's raw device
 * and port identifiers are then replaced with display names, and each end's device IP is added.
 * getTopolinkResp drives the flow: fillTopolinkParam builds the parameters, a loop collects
 * identifiers, InvUtils and getTPByUuids resolve them, and setLinkListData rewrites the link maps
 * in place before they are wrapped in an InvResp with a row count. Failed backend calls are logged
 * and yield null or empty maps rather than exceptions.
 */
package com.huawei.nce.analyzer.app.service.impl;

import com.huawei.baize.resource.exception.BaizeResourceException;
import com.huawei.baize.resource.json.JsonParseUtils;
import com.huawei.bsp.biz.rest.RestfulBackendProxy;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.cloudsop.common.tokenhelper.util.rpc.RestAdapter;
import com.huawei.nce.analyzer.app.service.inf.ITopolinkService;
import com.huawei.nce.analyzer.app.util.InvUtils;
import com.huawei.nce.analyzer.app.util.ListUtil;
import com.huawei.nce.analyzer.app.vo.InvResp;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.util.TerminalAccessParamConverter;
import com.misara.cbb.common.util.JsonUtil;

import java.text.Normalizer;
import java.text.Normalizer.Form;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class TopolinkService implements ITopolinkService {

    private static final int HTTP_CODE_400 = 400;

    private static final String ERRORCODE_PARA_ERR = "100006";

    private static final String URI_INV_TOPOLINK = "/rest/svc/l2linkdscv/v2/topolinks/normalLink";

    private static final String URI_INV_CTP = "/rest/perfinvolapanlyservice/v1/invdata/solutiontype/all/resspec/NEInterface";

    private static final String URI_INV_FTP = "/rest/perfinvolapanlyservice/v1/invdata/solutiontype/all/resspec/NETrunkInterface";

    private final static Logger LOGGER = LoggerFactory.getLogger(TopolinkService.class);

    /**
     * Chunk size handed to ListUtil.splitArrayList in getTPByUuids, so each port-name query
     * carries a bounded uuid list.
     */
    private static final int SIZE = 50;

    /**
     * Used only to presize the tpuuids list in getTopolinkResp.
     */
    private static final int PORTNUM = 2; // 每条链路有两个端口

    /**
     * These keys are lowercase because getTopolinkResp lowercases every link map's keys before
     * reading them; aendme and zendme hold device ids and aend and zend hold port ids until
     * setLinkListData overwrites them with names.
     */
    private static final String AENDME = "aendme";

    private static final String ZENDME = "zendme";

    private static final String AEND = "aend";

    private static final String ZEND = "zend";

    @Override
    public InvResp getTopolinkResp(HttpContext context) throws ServiceException
    {
        RestfulParametes restparametes = fillTopolinkParam(context);

        RestfulResponse rsp = null;
        try
        {
            // A ServiceException is logged and swallowed here, so rsp stays null and the method
            // returns null instead of propagating the error.
            rsp = new RestAdapter(RestfulBackendProxy.getRestful()).get(URI_INV_TOPOLINK, restparametes);
        }
        catch (ServiceException e)
        {
            LOGGER.error("get os error", e);
        }

        if (rsp == null)
        {
            return null;
        }

        // get link data from inv
        List<Map<String, Object>> linkList = JsonUtil.fromJson(rsp.getResponseContent(), List.class);
        // An empty JSON array from the backend also ends the request with null rather than an
        // empty InvResp.
        if (linkList.isEmpty())
        {

            return null;
        }
        // This must run before the loop below, since the AENDME/ZENDME/AEND/ZEND lookups use
        // lowercase keys.
        linkList = TerminalAccessParamConverter.transferMapKeyToLowerCase(linkList);

        // set link data
        // for a big amount data may be long, so split it

        Set<String> meuuids = new HashSet<>();
        // Port ids are kept in a list, so a port shared by several links is queried more than
        // once; device ids go into a set and are deduplicated.
        List<String> tpuuids = new ArrayList<>(PORTNUM * linkList.size());

        for (Map<String, Object> map : linkList)
        {
            if (map.get(AENDME) != null)
            {
                meuuids.add(map.get(AENDME).toString());
            }
            if (map.get(ZENDME) != null)
            {
                meuuids.add(map.get(ZENDME).toString());
            }

            if (map.get(AEND) != null)
            {
                tpuuids.add(map.get(AEND).toString());
            }
            if (map.get(ZEND) != null)
            {
                tpuuids.add(map.get(ZEND).toString());
            }
        }

        Map<String, String> mes = InvUtils.queryMeShowNameByIds(meuuids);
        // Unlike the other two lookups, this fetches the whole device-id-to-IP map rather than
        // only the collected ids.
        Map<String, String> ips = InvUtils.getAllMeId2Ip();
        Map<String, String> tps = getTPByUuids(tpuuids);

        // The maps inside linkList are mutated, so the list wrapped below already carries names
        // and IPs.
        setLinkListData(linkList, ips, tps, mes);

        InvResp<List<Map<String, Object>>> results = new InvResp<>(linkList);
        results.setRow(linkList.size());
        return results;
    }

    @Override
    public String getNameById(String url, String type) throws ServiceException
    {
        return null;
    }

    /**
     * @param context 入参
     * @return 组装好的请求参数
     */
    private RestfulParametes fillTopolinkParam(HttpContext context) throws ServiceException {

        Map<String, String[]> parameterMap = context.getHttpServletRequest().getParameterMap();
        // A request without any query parameters is rejected with code 100006 and HTTP 400.
        if (null == parameterMap || parameterMap.isEmpty())
        {
            ServiceException e = new ServiceException(ERRORCODE_PARA_ERR, "Invalid request params error.");
            e.setHttpCode(HTTP_CODE_400);
            throw e;
        }

        RestfulParametes restparametes = new RestfulParametes();

        // Only attr, sort, filter, pageNumber and pageCapacity are forwarded; every other key is
        // ignored, and each value is taken from the first array element after NFKC normalization.
        for (Map.Entry<String, String[]> entry : parameterMap.entrySet())
        {
            String key = entry.getKey();
            if ("attr".equals(key))
            {
                String attr = Normalizer.normalize(parameterMap.get(key)[0], Form.NFKC);
                if (!attr.isEmpty())
                {
                    // Example: attr "name,,aend" splits (empty tokens dropped) to [name, aend],
                    // serializes to ["name","aend"], loses its quotes to [name,aend], and the
                    // substring strips the brackets, giving "name,aend".
                    String fields = JsonUtil.toJson(StringUtils.split(Normalizer.normalize(parameterMap.get(key)[0], Form.NFKC),","))
                            .replace("\"","");
                    restparametes.put("fields", fields.substring(1, fields.length() - 1));
                }

            }
            else if ("sort".equals(key))
            {
                String sort = Normalizer.normalize(parameterMap.get(key)[0], Form.NFKC);
                // Sort is passed through even when empty.
                restparametes.put(Normalizer.normalize(key, Form.NFKC), sort);
            }
            else if ("filter".equals(key))
            {
                String filterData = Normalizer.normalize(parameterMap.get(key)[0], Form.NFKC);

                if (!filterData.isEmpty())
                {
                    try
                    {
                        // Example: {"type":"A,B"} becomes {"type":["A","B"]} before being
                        // re-serialized; a parse failure is reported as a 400 with code 100006.
                        Map<String, Object> filter = JsonParseUtils.parseMap(filterData);
                        Map<String, List<String>> filterMap = new HashMap<>();
                        filter.forEach((name,obj) ->{
                            filterMap.put(name,Arrays.asList(obj.toString().split(",")));
                        });
                        restparametes.put("filter", JsonUtil.toJson(filterMap));
                    }
                    catch (BaizeResourceException e)
                    {
                        ServiceException se = new ServiceException(ERRORCODE_PARA_ERR,
                                "Invalid request params error.");
                        se.setHttpCode(HTTP_CODE_400);
                        throw se;
                    }

                }
            }
            else if ("pageNumber".equals(key))
            {
                String pageNumber = Normalizer.normalize(parameterMap.get(key)[0], Form.NFKC);
                if (!pageNumber.isEmpty())
                {
                    // Renamed to pagenum and skipped when empty, while pageCapacity below is
                    // forwarded as pagesize even when empty.
                    restparametes.put("pagenum", Normalizer.normalize(parameterMap.get(key)[0], Form.NFKC));
                }
            }
            else if ("pageCapacity".equals(key))
            {
                restparametes.put("pagesize", Normalizer.normalize(parameterMap.get(key)[0], Form.NFKC));
            }
        }
        return restparametes;
    }




    private Map<String, String> getTPByUuids(List<String> uuids)
    {

        Map<String, String> tps = new HashMap<>();
        List<List<String>> splitArrayList = ListUtil.splitArrayList(uuids, SIZE);
        // Each batch is sent to both the NEInterface and NETrunkInterface endpoints; because the
        // second putAll runs last, a trunk-interface name replaces an interface name for the same
        // uuid.
        for (List<String> uuidlist : splitArrayList)
        {
            // query both ctp and ftp for each batch
            tps.putAll(getShowName(uuidlist, URI_INV_CTP));
            tps.putAll(getShowName(uuidlist, URI_INV_FTP));
        }
        return tps;
    }

    private Map<String, String> getShowName(List<String> uuids, String resType)
    {

        RestfulParametes restParam = generateParam(uuids);

        return getShowNameFromInv(resType, restParam);

    }

    /**
     * Asks only for showname and commonuuid, filtered to the given uuid list.
     */
    private RestfulParametes generateParam(List<String> uuids)
    {
        Map<String, List<String>> filterMap = new HashMap<>();
        filterMap.put("commonuuid", uuids);
        RestfulParametes restParam = new RestfulParametes();
        restParam.put("propertyList", "[\"showname\", \"commonuuid\"]");
        restParam.put("filterMap", JsonUtil.toJson(filterMap));

        return restParam;
    }

    private Map<String, String> getShowNameFromInv(String resUrl, RestfulParametes restParametes)
    {
        Map<String, String> nameMaps = new HashMap<>();

        RestfulResponse rsp = null;
        try
        {
            rsp = new RestAdapter(RestfulBackendProxy.getRestful()).get(resUrl, restParametes);
        }
        catch (ServiceException e)
        {
            LOGGER.error("get ne error", e);
        }

        // A failed call, null body, or missing or empty data map all produce an empty map, so
        // callers never receive null.
        if (rsp == null || rsp.getResponseContent() == null)
        {
            return nameMaps;
        }

        Map<String, Object> invRsp = JsonUtil.fromJson(rsp.getResponseContent(), Map.class);

        Map<String, Map<String, String>> data =
            invRsp == null ? null : (Map<String, Map<String, String>>) invRsp.get("data");
        if (data == null || data.isEmpty())
        {
            return nameMaps;
        }

        // The outer key of data is ignored; the result maps each entry's commonuuid to its
        // showName.
        data.forEach((uuid, obj) -> nameMaps.put(obj.get("commonuuid"), obj.get("showName")));

        return nameMaps;

    }

    /**
     * Step order matters: the IP lookups read device ids from aendme/zendme before those fields
     * are overwritten with display names. Any id missing from a lookup map leaves null in the
     * link.
     */
    private void setLinkListData(List<Map<String, Object>> linkList, Map<String, String> ips, Map<String, String> tps,
        Map<String, String> mes)
    {
        for (Map<String, Object> map : linkList)
        {

            if (map.get(AEND) != null)
            {
                // The IP is added only when the link has an A-end port, and it is looked up by the
                // A-end device id.
                map.put("aip", ips.get(map.get(AENDME)));
            }

            if (map.get(ZEND) != null)
            {
                map.put("zip", ips.get(map.get(ZENDME)));
            }

            if (map.get(AENDME) != null)
            {
                map.put(AENDME, mes.get(map.get(AENDME)));
            }

            if (map.get(ZENDME) != null)
            {
                map.put(ZENDME, mes.get(map.get(ZENDME)));
            }

            if (map.get(AEND) != null)
            {
                map.put(AEND, tps.get(map.get(AEND)));
            }

            if (map.get(ZEND) != null)
            {
                map.put(ZEND, tps.get(map.get(ZEND)));
            }

        }
    }

}
