/*
 * Resolves which data source each inventory resource belongs to. getDsrcList builds the list of
 * data source ids from the system-configuration REST service, merged with a fixed built-in list.
 * It falls back to the fixed list alone when the call throws or yields no content list.
 * getUuidDsrcMap then queries inventory once per data source and collects uuid-to-dsrcResID pairs
 * until a requested count is reached. generateFilterMap turns a result page's uuids into a filter
 * map keyed by "uuid" for later queries.
 */
package com.huawei.nce.anly.inv.cbb.anlyinv;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.misara.cbb.common.resthelper.RestfulProxy;
import com.misara.cbb.common.util.JsonUtil;
import com.misara.cbb.common.util.RestRspUtil;
import com.misara.cbb.pubbean.ems.ServiceItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * PerfInventoryDsrcService
 */
public class PerfInvDsrcService {

    public static final Logger logger = OssLogFactory.getLogger(PerfInvDsrcService.class);

    private static final int SIZEPAGE = 3000;

    private static final String UUID = "uuid";

    private static final String DSRCRESID = "dsrcResID";

    private static final List<String> DSRCLIST = Arrays.asList("PUBLIC", "4K", "NEScan", "SDN", "SQM", "IPFPM", "127" +
            ".0.0.1", "U2000Custom");

    /**
     * getUuidDsrcMap
     *
     * @param resType resType
     * @param filtMap filtMap
     * @param count count
     * @return Map
     * @throws ServiceException ServiceException
     */
    public static Map<String, String> getUuidDsrcMap(String resType, Map<String, Object> filtMap, int count)
            throws ServiceException {
        List<String> dsrcList = getDsrcList();
        int sizePerPage = SIZEPAGE;
        int pageNumber = 1;
        Map<String, String> dsrcMap = new HashMap<>();
        for (String dsrc : dsrcList) {
            // Each source is queried for page 1 only, with up to SIZEPAGE rows, asking just for
            // the uuid and dsrcResID columns.
            PerfInvDatas result = PerfInvService.queryInventory(resType, sizePerPage, pageNumber, filtMap,
                    Arrays.asList(UUID, DSRCRESID), null, null, Arrays.asList(dsrc), null);
            for (String uuid : result.getDatas().keySet()) {
                Map<String, Object> obj = result.getDatas().get(uuid);
                // Entries whose dsrcResID is absent or null are skipped. A uuid already stored
                // under an earlier source is overwritten without growing the map.
                if (obj.containsKey(DSRCRESID) && obj.get(DSRCRESID) != null) {
                    dsrcMap.put(uuid, obj.get(DSRCRESID).toString());
                    // The equality check means a count of 0 or less never returns early and every
                    // source is scanned. With count 2, the map returns as soon as the second
                    // distinct uuid is stored.
                    if (dsrcMap.size() == count) {
                        return dsrcMap;
                    }
                }
            }
        }
        return dsrcMap;
    }

    /**
     * generateFilterMap
     *
     * @param perfInvDatas perfInvDatas
     * @return Map
     */
    public static Map<String, Object> generateFilterMap(PerfInvDatas perfInvDatas) {
        // Null input yields null rather than an empty filter, so callers must check the result
        // before using it.
        if (perfInvDatas == null) {
            logger.error("[NULL]: perfInvDatas is null.");
            return null;
        }
        // Copies the uuid keys into a new list, so the filter does not share the result map's key
        // view.
        List<String> uuids = new ArrayList<>(perfInvDatas.getDatas().keySet());
        Map<String, Object> filterMap = new HashMap<>(1);
        filterMap.put(UUID, uuids);
        logger.warn("[CommonInfo]: filterMap {}", JsonUtil.toJson(filterMap));
        return filterMap;
    }

    private static List<String> getDsrcList() {
        try {
            RestfulParametes restfulParametes = new RestfulParametes();
            RestfulResponse response = RestfulProxy
                    .get("/rest/misara/svc-sysconfig/v1/ems/alldetail", restfulParametes);
            List<ServiceItem> emsinfo = RestRspUtil.getContentList(response, ServiceItem.class);
            if (emsinfo != null) {
                // A set drops duplicates, so an EMS id equal to a built-in entry appears once. The
                // order of the returned list is not fixed.
                Set<String> dsrcIdList = new HashSet<>(DSRCLIST.size() + emsinfo.size());
                for (ServiceItem emsin : emsinfo) {
                    dsrcIdList.add(String.valueOf(emsin.getEmsID()));
                }
                dsrcIdList.addAll(DSRCLIST);
                logger.warn("dsrcIdList {}", JsonUtil.toJson(dsrcIdList));
                return new ArrayList<>(dsrcIdList);
            }
        } catch (ServiceException e) {
            logger.error("[ServiceException]: rest failed");
        }

        // Reached when the REST call throws ServiceException or the content list is null.
        // Arrays.asList gives a fixed-size list, so callers cannot add to it.
        return DSRCLIST;
    }
}
