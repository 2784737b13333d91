/*
 * Keeps an in-memory copy of point-to-point links and a neighbor index derived from it.
 * updateLinkCache reloads layer-2 links from the repository and IP links through IpLinkQueryUtil,
 * replaces the cached list, and rebuilds a device-to-interface-to-neighbor map with an entry for
 * both ends of each link. The query methods read only these two structures, so they return empty
 * or null results until updateLinkCache has run at least once.
 */
package com.huawei.nce.anlydiagnoseservice.common;

import com.google.common.collect.Maps;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.huawei.nce.anlydiagnoseservice.common.dependency.entityapp.L2LinkRepository;
import com.huawei.nce.anlydiagnoseservice.common.dependency.nequery.IpLinkQueryUtil;
import com.huawei.nce.anlydiagnoseservice.common.model.PointToPointLink;
import com.huawei.nce.anlydiagnoseservice.common.util.CommonStringUtils;
import com.huawei.nce.anlydiagnoseservice.knowledge.management.util.ClusterRecorder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class LinkQueryService {
    // 链路信息缓存
    private volatile CopyOnWriteArrayList<PointToPointLink> linkCache = new CopyOnWriteArrayList<>();
    // 设备端口邻居关系map
    private volatile Map<String, Map<String, String>> devIntLinkMap = new ConcurrentHashMap<>();

    @Autowired
    private L2LinkRepository l2LinkRepository;

    /**
     * synchronized keeps two refreshes from interleaving their clear and refill steps; the query
     * methods take no lock and read the concurrent collections directly.
     */
    public synchronized void updateLinkCache() throws ServiceException {
        List<PointToPointLink> l2links = l2LinkRepository.queryAllL2Link();
        List<PointToPointLink> l2linksFromIpLinks = IpLinkQueryUtil.queryAllIpLink();
        // IP links are appended to the list returned by the repository, so that list must be
        // modifiable.
        l2links.addAll(l2linksFromIpLinks);

        linkCache.clear();
        linkCache.addAll(l2links);
        devIntLinkMap.clear();

        // Each link is indexed from both ends, with interface names first normalized by
        // parseIntNameFromDescForTopo: for A=d1/if1 and Z=d2/if2, d1 maps if1 to d2 and d2 maps
        // if2 to d1. A later link on the same device and normalized interface overwrites the
        // earlier neighbor.
        for (PointToPointLink link : linkCache) {
            devIntLinkMap.computeIfAbsent(link.getAEndDeviceId(), k -> new HashMap<>())
                    .put(CommonStringUtils.parseIntNameFromDescForTopo(link.getAEndInterfaceName()),
                            link.getZEndDeviceId());
            devIntLinkMap.computeIfAbsent(link.getZEndDeviceId(), k -> new HashMap<>())
                    .put(CommonStringUtils.parseIntNameFromDescForTopo(link.getZEndInterfaceName()),
                            link.getAEndDeviceId());
        }
        ClusterRecorder.debug("all link infos size is {}", Collections.singletonList(linkCache.size()));
        ClusterRecorder.debug("link info is {}.", Collections.singletonList(JsonUtils.toJson(linkCache)));
    }

    /**
     * Returns null when the device or interface is unknown; the interface name must match the
     * normalized form stored by updateLinkCache.
     */
    public String queryNeighborDevId(String aDeviceId, String aInterfaceName) {
        return devIntLinkMap.getOrDefault(aDeviceId, new HashMap<>()).getOrDefault(aInterfaceName, null);
    }

    public List<PointToPointLink> queryLinksByDeviceIdFromCache(String deviceId) {
        // Results are keyed by far-end device and interface, so duplicate links toward the same
        // far-end port collapse to the last one seen.
        Map<String, PointToPointLink> linkInfosMap = Maps.newHashMap();
        for (PointToPointLink linkInfo : linkCache) {
            if (StringUtils.equals(linkInfo.getAEndDeviceId(), deviceId)) {
                linkInfosMap.put(StringUtils.joinWith("_", linkInfo.getZEndDeviceId(), linkInfo.getZEndInterfaceName()), linkInfo);
            }
            // Links that have the queried device at their Z end are reversed, so every returned
            // link has it at the A end. Example: for A=d1/if1, Z=d2/if2 and deviceId d2, the
            // result is A=d2/if2, Z=d1/if1 under key d1_if1.
            if (StringUtils.equals(linkInfo.getZEndDeviceId(), deviceId)) {
                linkInfosMap.put(StringUtils.joinWith("_", linkInfo.getAEndDeviceId(), linkInfo.getAEndInterfaceName()), reverseLink(linkInfo));
            }
        }
        return new ArrayList<>(linkInfosMap.values());
    }

    /**
     * Swaps the interface IDs and the A and Z device IDs, names and interface names; only these
     * fields are set on the new link.
     */
    private PointToPointLink reverseLink(PointToPointLink linkInfo) {
        return PointToPointLink.builder().srcIfcId(linkInfo.getDstIfcId()).dstIfcId(linkInfo.getSrcIfcId())
                .aEndDeviceId(linkInfo.getZEndDeviceId()).aEndDeviceName(linkInfo.getZEndDeviceName())
                .aEndInterfaceName(linkInfo.getZEndInterfaceName()).zEndDeviceId(linkInfo.getAEndDeviceId())
                .zEndDeviceName(linkInfo.getAEndDeviceName()).zEndInterfaceName(linkInfo.getAEndInterfaceName()).build();
    }

    /**
     * Returns the live cached list rather than a copy, so changes made through it affect later
     * queries.
     */
    public CopyOnWriteArrayList<PointToPointLink> getLinkCache() {
        return linkCache;
    }
}
