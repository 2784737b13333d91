/*
 * Asks a remote ID service for uuids and writes them back onto TopologyLinkEntity objects. Links
 * are split into batches of 2000, and each batch goes out as one JSON POST keyed by the links'
 * exIds. Each returned exid/uuid pair is matched back to its link through a per-batch map. A
 * failed or empty answer only skips that batch, so callers can end up with some links still
 * lacking a uuid.
 */
package com.huawei.puer.svc.iplinkdiscoveryservice.remote;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.biz.rest.RestAdapter;
import com.huawei.bsp.biz.rest.RestfulBackendProxy;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.Restful;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.puer.svc.iplinkdiscoveryservice.model.TopologyLinkEntity;
import com.huawei.puer.svc.iplinkdiscoveryservice.util.ListUtil;
import com.misara.cbb.common.util.JsonUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IDGenClient {

    private static final Logger LOGGER = LoggerFactory.getLogger(IDGenClient.class);

    /**
     * 调用IDGen接口，申请linkUuid（每批最多2000条）
     *
     * @param topologyLinkList
     *            链路列表
     */
    public void addUuid(List<TopologyLinkEntity> topologyLinkList) throws ServiceException {
        // A null or empty list sends no request and leaves nothing changed.
        if ((topologyLinkList == null) || topologyLinkList.isEmpty()) {
            LOGGER.error("IDGenClient.addUuid() error, the topologyLinkList is null or empty.");
            return;
        }
        LOGGER.info("IDGenClient.addUuid() in, the topologyLinkList size is: {}",
                topologyLinkList.size());
        // Every sublist becomes one POST, so the 2000 limit caps the number of exids per request.
        List<List<TopologyLinkEntity>> subList =
                ListUtil.splitArrayList(topologyLinkList, 2000);

        // Both collections are reused across batches, which is why they are cleared at the top of
        // each loop.
        Map<String, TopologyLinkEntity> cacheMap = new HashMap<>();
        List<Map<String, String>> exIDList = new ArrayList<>(subList.size());

        for (List<TopologyLinkEntity> list : subList) {
            // Without this clear, uuids from one batch could be matched against links from an
            // earlier one, and exids would pile up in later requests.
            cacheMap.clear();
            exIDList.clear();

            // 按ExID缓存链路，便于后续回填uuid
            for (TopologyLinkEntity topologyLink : list) {
                // Keyed by exId, so when two links share an exId only the later one stays here and
                // receives the uuid.
                cacheMap.put(topologyLink.getExId(), topologyLink);
                // 组有多个ExID的Map列表
                Map<String, String> map = new HashMap<>();
                map.put("exid", topologyLink.getExId());
                exIDList.add(map);
            }

            try {
                RestfulParametes restParametes = new RestfulParametes();
                restParametes.putHttpContextHeader("Content-Type", "application/json;charset=UTF-8");
                Map<String, List<Map<String, String>>> exidMap = new HashMap<>();
                // The body has the form {"exids":[{"exid":"..."}, ...]}, one entry per link in the
                // batch.
                exidMap.put("exids", exIDList);
                restParametes.setRawData(new ObjectMapper().writeValueAsString(exidMap));

                Restful restful = RestfulBackendProxy.getRestful();
                RestAdapter restDispatcher = new RestAdapter(restful);
                RestfulResponse response = restDispatcher
                        .post("/rest/utrafficinvidgenservice/v3/ids", restParametes);
                // A null response skips this batch, and its links keep whatever uuid they already
                // had.
                if (response == null) {
                    continue;
                }
                String rspStr = response.getResponseContent();

                // The expected answer has the form {"ids":[{"exid":"...","uuid":"..."}, ...]}. A
                // missing "ids" key or a null list also skips the batch.
                Map<String, List<Map<String, String>>> longidMap =
                    JsonUtil.fromJson(rspStr,
                                                                               new LongIdMapReference());
                if (longidMap == null || !longidMap.containsKey("ids")) {
                    continue;
                }
                List<Map<String, String>> uuidMapList = longidMap.get("ids");
                if (uuidMapList == null) {
                    continue;
                }
                // Entries whose exid is not in this batch are ignored. Links whose exid never
                // comes back are left untouched.
                for (Map<String, String> uuidMap : uuidMapList) {
                    TopologyLinkEntity arp = cacheMap.get(uuidMap.get("exid"));
                    if (arp == null) {
                        continue;
                    }
                    arp.setUuid(uuidMap.get("uuid"));
                }
            } catch (IOException e) {
                // An IOException, for example from writeValueAsString, is only logged. The loop
                // goes on with the next batch.
                LOGGER.error("IDGenClient.addUuid() Exception");
            }
            
        }
        LOGGER.info("IDGenClient.addUuid() out.");
    }

    /**
     * Subclassing TypeReference keeps the full generic map type, so JsonUtil.fromJson can build
     * nested maps instead of raw objects.
     */
    static class LongIdMapReference extends TypeReference<Map<String, List<Map<String, String>>>> {
        public LongIdMapReference() {
        }
    }
}
