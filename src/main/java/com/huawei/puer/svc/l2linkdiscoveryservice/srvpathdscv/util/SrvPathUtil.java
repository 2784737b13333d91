/*
 * Static helpers for service-path discovery. They intersect sets, key network elements by uuid,
 * classify peer, port and item strings by text markers, and build a map from each upstream port to
 * its set of downstream ports. The only shared state is a constant role set, filled once by the
 * static block at the end.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.util;

import com.huawei.puer.svc.l2linkdiscoveryservice.discovery.pojo.HasUuid;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.util.DiscoveryUtils;
import com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.model.L2NetworkElement;
import com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.model.NeRole;
import com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.model.OriginPort;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public class SrvPathUtil {
    private static final int PORT_UNIQUE_NUM = 1;
    private static final String ATTR_INVALID_VALUE = "-";
    private static final Set<NeRole> OVERSEA_NE_ROLE = new HashSet<>(3);

    private SrvPathUtil() {
    }

    /**
     * Returns an empty immutable set if either input is null or empty; otherwise it copies a into
     * a TreeSet, so elements must be mutually comparable. The result is sorted, e.g. {3,1,2} and
     * {2,3,5} give [2,3].
     */
    public static <T> Set<T> intersec(Set<T> a, Set<T> b) {
        if (CollectionUtils.isEmpty(a) || CollectionUtils.isEmpty(b)) {
            return Collections.emptySet();
        } else {
            Set<T> c = new TreeSet<>(a);
            c.retainAll(b);
            return c;
        }
    }

    public static Collection<String> collectUuids(Collection<? extends HasUuid> hasUuids) {
        return DiscoveryUtils.collectUuids(hasUuids);
    }

    /**
     * The role is true only for NPE, SPE or UPE.
     */
    public static boolean isOverseaNe(L2NetworkElement ne) {
        NeRole role = ne.getNeRole();
        return OVERSEA_NE_ROLE.contains(role);
    }

    /**
     * Null or empty input returns an immutable empty map, so callers must not add to it. If two
     * elements share a uuid, the later one in iteration order overwrites the earlier.
     */
    public static Map<String, L2NetworkElement> convertToNeMap(Collection<L2NetworkElement> nes) {
        if (CollectionUtils.isEmpty(nes)) {
            return Collections.emptyMap();
        } else {
            Map<String, L2NetworkElement> neMap = new HashMap<>(nes.size());
            Iterator<L2NetworkElement> iterator = nes.iterator();

            while(iterator.hasNext()) {
                L2NetworkElement ne = iterator.next();
                neMap.put(ne.getUuid(), ne);
            }

            return neMap;
        }
    }

    /**
     * Both values must be non-empty and not the "-" placeholder, e.g. peerIp "-" with any vcId
     * gives false.
     */
    public static boolean isPw(String peerIp, String vcId) {
        return !StringUtils.isEmpty(peerIp) && !"-".equals(peerIp) && !StringUtils.isEmpty(vcId) && !"-".equals(vcId);
    }

    /**
     * A dot marks a child port, e.g. "GE0/0/1.100" is true and "GE0/0/1" is false.
     */
    public static boolean isChildPort(String portName) {
        return StringUtils.isNotEmpty(portName) && portName.contains(".");
    }

    public static boolean isValidOriginPort(OriginPort originPort) {
        return originPort != null && StringUtils.isNotEmpty(originPort.getUuid());
    }

    /**
     * Valid only when aend is non-empty and not a virtual node item, and zend holds exactly one
     * entry. Size 1 is the only case that passes, because empty zend was rejected first.
     */
    public static boolean isValidLinkItem(String aend, List<String> zend) {
        if (!StringUtils.isEmpty(aend) && !CollectionUtils.isEmpty(zend)) {
            if (isVirtualNodeItem(aend)) {
                return false;
            } else {
                return zend.size() <= 1;
            }
        } else {
            return false;
        }
    }

    public static boolean isVirtualNodeItem(String item) {
        return !StringUtils.isEmpty(item) && item.contains("V(");
    }

    /**
     * Mutates the caller's map, creating the downstream set on first use for an upstream port.
     * Repeated pairs collapse through OriginPort's equals and hashCode.
     */
    public static void addLink(Map<OriginPort, Set<OriginPort>> links, OriginPort upOriginPort, OriginPort downOriginPort) {
        Set<OriginPort> downPorts = links.get(upOriginPort);
        if (downPorts == null) {
            downPorts = new HashSet<>(10);
            links.put(upOriginPort, downPorts);
        }

        downPorts.add(downOriginPort);
    }

    static {
        OVERSEA_NE_ROLE.add(NeRole.NPE);
        OVERSEA_NE_ROLE.add(NeRole.SPE);
        OVERSEA_NE_ROLE.add(NeRole.UPE);
    }
}
