/*
 * Helpers for layer-2 link discovery. One helper reads every page of an inventory REST query.
 * Others compare IP segments and MAC addresses of network elements and ports, and classify port
 * names by prefix. Still others build TopologyLink objects whose uuid is a URL-safe Base64 string
 * of both end IPs and port names. Every method is static and stateless, apart from the thread
 * interrupt flag that checkInterruptedThread clears.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.util;

import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.baize.web.base.mac.MacCheckUtils;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.puer.svc.l2linkdiscoveryservice.discovery.pojo.HasUuid;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.dao.InventoryCriteria;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.AbnormalTopologyLink;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.ArpTable;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.HasIpMaskMac;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.MacTable;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.NetworkElement;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.Port;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.RelationItem;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.TopologyLink;
import com.huawei.puer.svc.l2linkdiscoveryservice.message.QueryResp;
import com.puer.framework.base.resthelper.RESTClientKit;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public final class DiscoveryUtils {
    /**
     * Escaped because String.split takes a regex, where a bare dot would match any character.
     */
    private static final String IP_SEPARATOR = "\\.";

    /**
     * The (?i) flag makes the alternatives case-insensitive, and the trailing .* lets any suffix
     * follow, so "eth-trunk1" matches.
     */
    private static final String ETHERNET_PORT_REGEX = "^((?i)Ethernet|GigabitEthernet|XGigabitEthernet|Eth-Trunk).*";
    private static final String XPON_PORT_REGEX = "^((?i)PON|GPON|EPON).*";
    /**
     * Number of dotted octets an IPv4 address or mask must split into before it is compared.
     */
    private static final int IP_SPLIT_LEN = 4;

    private DiscoveryUtils() {
    }

    /**
     * Pages through an inventory query and collects every returned object; the caller's criteria
     * object is changed in place (page size and page number).
     */
    public static <T> List<T> queryAllResourceFromInv(String url, InventoryCriteria queryCriteria,
                                                      TypeReference<QueryResp<List<T>>> typeReference)
            throws ServiceException {
        // The page size is fixed at 1000 so that a page with fewer than 1000 objects can be read
        // as the last one.
        queryCriteria.pageSize(1000);

        // Pages are numbered from zero, so 2500 matching objects arrive as page 0 (1000), page 1
        // (1000) and page 2 (500), and the loop then stops.
        int curPageNum = 0;
        List<T> result = new ArrayList<T>(1000);

        while (true) {
            queryCriteria.pageNum(curPageNum);

            QueryResp<List<T>> restRsp = RESTClientKit.
                    <QueryResp<List<T>>>getFrom(url, queryCriteria.toMap(), typeReference, true).getRspObject();
            // A null response or an empty page ends the loop; when the total is an exact multiple
            // of 1000 it ends only on this check, after one extra request.
            if (null == restRsp || CollectionUtils.isEmpty(restRsp.getObjects())) {
                break;
            }

            result.addAll(restRsp.getObjects());

            if (restRsp.getObjects().size() < 1000) {
                break;
            }

            curPageNum++;
        }

        return result;
    }

    /**
     * Joins the four parts with "$", encodes them as UTF-8 and applies URL-safe Base64 without
     * padding, so the same ends give the same id; a null part is concatenated as the text "null".
     */
    public static String generateLinkExId(String srcMEIP, String srcPortShowname, String dstMeIP,
                                          String dstPortShowname) {
        return Base64.encodeBase64URLSafeString(
                (srcMEIP + "$" + srcPortShowname + "$" + dstMeIP + "$" + dstPortShowname)
                        .getBytes(StandardCharsets.UTF_8));
    }

    /**
     * 检查线程的中断标识，如果有中断标识，抛出InterruptedException
     * 注意：在调用此方法之后，之前的中断标识会被清除，再调用Thread.currentThread().isInterrupted()是无效的，内部已经被重置了
     * <p/>
     * 即，如果要检查中断标识，只需要调用以下方法，如果被外部设置了interrupted，马上会抛出异常
     *
     * @throws InterruptedException
     */
    public static void checkInterruptedThread() throws InterruptedException {
        // Sleeping on an interrupted thread makes TimeUnit.sleep throw InterruptedException at
        // once and clear the flag, which is how the interrupt reaches the caller.
        Thread thread = Thread.currentThread();
        if (thread.isInterrupted()) {
            TimeUnit.MILLISECONDS.sleep(1);
        }
    }

    /**
     * Both IPs are masked octet by octet and compared; obj1 must carry a four-octet mask, while
     * obj2 falls back to obj1's mask when it has none.
     */
    public static boolean inSameIpSegment(HasIpMaskMac obj1, HasIpMaskMac obj2) {
        if (obj1.getIp() == null || obj2.getIp() == null) {
            return false;
        }

        String[] obj1Ip = obj1.getIp() == null ? new String[0] : obj1.getIp().split(IP_SEPARATOR);
        String[] obj1Mask = obj1.getMask() == null ? new String[0] : obj1.getMask().split(IP_SEPARATOR);
        String[] obj2Ip = obj2.getIp() == null ? new String[0] : obj2.getIp().split(IP_SEPARATOR);
        if (obj1Ip.length != IP_SPLIT_LEN || obj1Mask.length != IP_SPLIT_LEN
                || obj2Ip.length != IP_SPLIT_LEN) {
            return false;
        }

        String obj2Mask = obj2.getMask();
        if (obj2Mask == null) {
            obj2Mask = obj1.getMask();
        }

        String[] obj2MaskSplit = obj2Mask.split(IP_SEPARATOR);

        boolean result = true;
        for (int i = 0; i < IP_SPLIT_LEN; i++) {
            int obj1IpSegment = (Integer.parseInt(obj1Ip[i]) & Integer.parseInt(obj1Mask[i]));
            int obj2IpSegment = (Integer.parseInt(obj2Ip[i]) & Integer.parseInt(obj2MaskSplit[i]));
            // With &= every octet is still parsed after a mismatch, so a bad octet throws even
            // when an earlier octet already differs.
            result &= obj1IpSegment == obj2IpSegment;
        }
        return result;
    }

    /**
     * Both IPs are masked with the one mask passed in, ignoring the masks the objects carry; a
     * null IP or mask gives false.
     */
    public static boolean inSameIpSegment(HasIpMaskMac obj1, HasIpMaskMac obj2, String obj2Mask) {
        if (obj1.getIp() == null || obj2.getIp() == null || obj2Mask == null) {
            return false;
        }

        String[] obj1Ip = obj1.getIp().split(IP_SEPARATOR);
        String[] obj1Mask = obj2Mask.split(IP_SEPARATOR);
        String[] obj2Ip = obj2.getIp().split(IP_SEPARATOR);
        if (obj1Ip.length != IP_SPLIT_LEN || obj1Mask.length != IP_SPLIT_LEN
                || obj2Ip.length != IP_SPLIT_LEN) {
            return false;
        }
        boolean result = true;
        for (int i = 0; i < IP_SPLIT_LEN; i++) {
            int obj1IpSegment = (Integer.parseInt(obj1Ip[i]) & Integer.parseInt(obj1Mask[i]));
            int obj2IpSegment = (Integer.parseInt(obj2Ip[i]) & Integer.parseInt(obj1Mask[i]));
            result &= obj1IpSegment == obj2IpSegment;
        }
        return result;
    }

    /**
     * Returns the uuids in iteration order; a null or empty input gives a new empty mutable list
     * instead of null.
     */
    public static Collection<String> collectUuids(Collection<? extends HasUuid> hasUuids) {
        if (hasUuids != null && !hasUuids.isEmpty()) {
            Collection<String> uuids = new ArrayList<>(hasUuids.size());
            for (HasUuid uid : hasUuids) {
                uuids.add(uid.getUuid());
            }
            return uuids;
        }
        return new ArrayList<>(0);
    }

    /**
     * The role name must equal one of the five codes exactly, with case counting; a null role
     * gives false.
     */
    public static boolean isLayer3Ne(NetworkElement ne) {
        return "BRAS".equals(ne.getOsRoleName()) || "SR".equals(ne.getOsRoleName())
                || "CR".equals(ne.getOsRoleName()) || "NPE".equals(ne.getOsRoleName())
                || "UPE".equals(ne.getOsRoleName());
    }

    /**
     * Chooses the MAC used to find the child, in priority order: the root's ARP route MAC on a
     * reverse link, then the child's ARP route MAC for layer-3 roles, then a non-zero master-port
     * MAC, and last the element's own MAC.
     */
    public static String getChildMac(NetworkElement root, NetworkElement child, boolean reverseLink) {
        // 1. 反向链路时取根设备ARP表中的路由MAC
        if (reverseLink && root.getArpTable() != null) {
            // Returned even if the route MAC is null; once the root has an ARP table, the later
            // fallbacks are not tried.
            return root.getArpTable().getRouteMac();
        }
        // 2. 如果有arp路由表
        RelationItem childArpTable = child.getArpTable();
        if (childArpTable != null && isLayer3Ne(child)) {
            // The child's ARP relation item is cast to ArpTable here, so it must be that type
            // whenever the child is layer 3.
            return ((ArpTable) childArpTable).getRouteMac();
        }

        // 3. 使用局端的主接口的地址
        HasIpMaskMac masterPort = child.getMasterPort();
        // An all-zero MAC counts as no address, so the element-level MAC is used instead.
        if (null != masterPort && !"00:00:00:00:00:00".equals(masterPort.getMac())) {
            return masterPort.getMac();
        }

        return child.getMac();
    }

    /**
     * Two MAC-table items are the same when both have non-blank, equal ME ids and port indexes; a
     * port item, a null item or a blank field gives false.
     */
    public static boolean isSame(RelationItem item1, RelationItem item2) {
        if (!isMacTable(item1) || !isMacTable(item2)) {
            return false;
        }

        String item1MeId = "", item1PortIndex = "";
        String item2MeId = "", item2PortIndex = "";

        if (isMacTable(item1)) {
            MacTable item1MacTable = (MacTable) item1;
            item1MeId = item1MacTable.getMeId();
            item1PortIndex = item1MacTable.getPortIndex();
        }

        if (isMacTable(item2)) {
            MacTable item2MacTable = (MacTable) item2;
            item2MeId = item2MacTable.getMeId();
            item2PortIndex = item2MacTable.getPortIndex();
        }

        if (StringUtils.isBlank(item1MeId) || StringUtils.isBlank(item2MeId)
                || StringUtils.isBlank(item1PortIndex) || StringUtils.isBlank(item2PortIndex)) {
            return false;
        }

        return item1MeId.equals(item2MeId) && item1PortIndex.equals(item2PortIndex);
    }

    /**
     * Matches the given MAC against the master port's MAC, or against the element MAC when the
     * port MAC is null or all zeros; a missing master port gives false whatever the element MAC
     * is.
     */
    public static boolean isMacInArp(NetworkElement child, String macAddress) {
        if (StringUtils.isEmpty(macAddress)) {
            return false;
        }

        HasIpMaskMac masterPort = child.getMasterPort();
        if (masterPort == null) {
            return false;
        }

        String mac = masterPort.getMac();
        if (mac == null || mac.equals("00:00:00:00:00:00")) {
            return macAddress.equals(child.getMac());
        }

        return macAddress.equals(mac);
    }

    /**
     * Checks the MAC against each port with a usable MAC and only then against the element MAC;
     * macAddress must be non-null when no port matches, or the last equals call throws.
     */
    public static boolean isInterfMacInArp(NetworkElement child, String macAddress) {
        List<Port> portList = child.getPortTable();
        if (portList == null) {
            return false;
        }
        for (Port port : portList) {
            String mac = port.getMac();
            if (mac == null || mac.equals("00:00:00:00:00:00")) {
                continue;
            }
            if (mac.equals(macAddress)) {
                return true;
            }

        }
        return macAddress.equals(child.getMac());
    }

    /**
     * Copies a VLAN id onto the element only when its master port has type "136"; in every other
     * case the element is left unchanged.
     */
    public static void setVlanId(NetworkElement el) {
        if (el.getMasterPort() == null) {
            return;
        }
        // The master port is cast to Port, so elements whose master port is another HasIpMaskMac
        // type must not reach this line.
        Port p = (Port) el.getMasterPort();
        // 不是vlanif
        if (!"136".equals(p.getType())) {
            return;
        }
        // 如果有vlanid
        if (p.getVlanId() != null) {
            el.setVlanId(p.getVlanId());
        } else { // 根据vlanif接口的名称直接获取vlanid
            if (!StringUtils.startsWith(p.getName(), "vlanif")) {
                return;
            }

            // Example: a port named "vlanif100" with no VLAN id gives "100"; the prefix check is
            // case-sensitive, so "Vlanif100" is skipped.
            el.setVlanId(StringUtils.substringAfter(p.getName(), "vlanif"));
        }
    }

    /**
     * Puts the end with the smaller port uuid on the A side, so the same two ports yield the same
     * uuid, ends and show name whichever element is passed as root; equal uuids go to the else
     * branch.
     */
    public static TopologyLink createTopologyLink(NetworkElement root, NetworkElement child, Port upPort,
                                                  Port downPort, String owner) {
        NetworkElement leftElement, rightElement;
        Port leftPort, rightPort;
        if (upPort.getUuid().compareTo(downPort.getUuid()) < 0) {
            leftElement = root;
            rightElement = child;
            leftPort = upPort;
            rightPort = downPort;
        } else {
            leftElement = child;
            rightElement = root;
            leftPort = downPort;
            rightPort = upPort;
        }

        TopologyLink link = new TopologyLink();
        link.setSource("discovery");
        link.setAend(leftPort.getUuid());
        link.setAendme(leftElement.getUuid());
        link.setZend(rightPort.getUuid());
        link.setZendme(rightElement.getUuid());
        link.setShowName(
                String.format("%s(%s)-%s(%s)", leftElement.getShowName(), leftPort.getName(),
                        rightElement.getShowName(), rightPort.getName()));

        link.setEndType(leftPort.getEndType());
        link.setLinktype("L2Link");
        // NumberUtils.toLong turns a null or non-numeric speed into 0, so one unparsable end makes
        // the link speed "0".
        link.setSpeed(String.valueOf(
                Math.min(NumberUtils.toLong(leftPort.getSpeed()), NumberUtils.toLong(rightPort.getSpeed()))));
        link.setDirection("BI_DIRECTION");
        // A blank owner falls back to "l2linkdscv".
        link.setOwner(StringUtils.isBlank(owner) ? "l2linkdscv" : owner);
        link.setUuid(generateLinkExId(leftElement.getIp(), leftPort.getName(), rightElement.getIp(), rightPort.getName()));
        // The external id is set equal to the uuid derived from both ends.
        link.setExtId(link.getUuid());

        return link;
    }

    public static TopologyLink createTopologyLink(NetworkElement root, NetworkElement child, Port upPort,
                                                  Port downPort) {
        return createTopologyLink(root, child, upPort, downPort, null);
    }

    /**
     * Expects a 14-character dotted-group form with separators at index 4 and 9, e.g.
     * "00e0-fc12-3456" becomes "00:e0:fc:12:34:56"; a shorter string throws
     * StringIndexOutOfBoundsException.
     */
    public static String formatMac(String macAddress) {
        return StringUtils.join(new String[]{macAddress.substring(0, 2), macAddress.substring(2, 4),
                macAddress.substring(5, 7), macAddress.substring(7, 9), macAddress.substring(10, 12),
                macAddress.substring(12, 14)}, ":");
    }

    /**
     * Every "GE" in the name is replaced, not only a leading one; a null name stays null.
     */
    public static String normalizePort(String portName) {
        return StringUtils.replace(portName, "GE", "GigabitEthernet");
    }

    /**
     * Any non-null relation item that is neither a single port nor a port set counts as a MAC
     * table.
     */
    public static boolean isMacTable(RelationItem item) {
        return item != null && !item.isPort() && !item.isPorts();
    }

    /**
     * Unlike createTopologyLink, the root side is always the A end, so the uuid depends on which
     * element is passed as root.
     */
    public static TopologyLink createLLDPTopologyLink(NetworkElement root, NetworkElement child, Port upPort,
                                                      Port downPort) {
        TopologyLink link = new TopologyLink();
        link.setSource("discovery");
        link.setAend(upPort.getUuid());
        link.setAendme(root.getUuid());
        link.setZend(downPort.getUuid());
        link.setZendme(child.getUuid());
        link.setShowName(String
                .format("%s(%s)-%s(%s)", root.getShowName(), upPort.getName(), child.getShowName(),
                        downPort.getName()));
        link.setEndType(upPort.getEndType());
        // Uses the two-argument segment check, so a down port without a mask is compared with the
        // up port's mask.
        link.setLinktype(inSameIpSegment(upPort, downPort) ?
                "IPLink" : "L2Link"); //不在同一网段时按L2链路处理
        link.setSpeed(String.valueOf(Math.min(NumberUtils.toLong(upPort.getSpeed()),
                NumberUtils.toLong(downPort.getSpeed()))));
        link.setDirection("UN_DIRECTION");
        link.setOwner("lldp");
        link.setUuid(generateLinkExId(root.getIp(), upPort.getName(), child.getIp(), downPort.getName()));
        return link;
    }

    /**
     * Copies the normal link field by field into a new AbnormalTopologyLink carrying the error
     * code, and sets the source to "discovery" again.
     */
    public static TopologyLink createLLDPAbnormalLink(TopologyLink normalLink, int errorcode) {
        TopologyLink abnormalLink = new AbnormalTopologyLink(errorcode);

        abnormalLink.setAend(normalLink.getAend());
        abnormalLink.setAendme(normalLink.getAendme());
        abnormalLink.setZend(normalLink.getZend());
        abnormalLink.setZendme(normalLink.getZendme());
        abnormalLink.setShowName(normalLink.getShowName());
        abnormalLink.setLinktype(normalLink.getLinktype());
        abnormalLink.setEndType(normalLink.getEndType());
        abnormalLink.setSpeed(normalLink.getSpeed());
        abnormalLink.setDirection(normalLink.getDirection());
        abnormalLink.setOwner(normalLink.getOwner());
        abnormalLink.setUuid(normalLink.getUuid());
        abnormalLink.setSource("discovery");

        return abnormalLink;
    }

    /**
     * Keys items by uuid, so a later duplicate uuid replaces the earlier item; an empty or null
     * input gives an immutable empty map.
     */
    public static <T extends HasUuid> Map<String, T> toUuidMap(Collection<T> col) {
        if (CollectionUtils.isEmpty(col)) {
            return Collections.emptyMap();
        }

        Map<String, T> uuidMap = new HashMap<String, T>(col.size());
        for (T item : col) {
            uuidMap.put(item.getUuid(), item);
        }
        return uuidMap;
    }

    /**
     * Example: five items with size 2 give [2, 2, 1]; each chunk is copied out of the subList
     * view, and a size of zero throws ArithmeticException at the capacity division.
     */
    public static <T> List<List<T>> splitList(Collection<T> col, int sublistSize) {
        List<T> all = new ArrayList<T>(col);
        int num = all.size();
        List<List<T>> subLists = new ArrayList<List<T>>(num / sublistSize + 1);
        for (int i = 0; i < num; i += sublistSize) {
            subLists.add(new ArrayList<T>(all.subList(i, Math.min(num, i + sublistSize))));
        }

        return subLists;
    }

    /**
     * Gathers both end port ids of every link into one set, so a port shared by several links
     * appears once.
     */
    public static Set<String> getPortIdsFromLinks(Collection<TopologyLink> links) {
        if (CollectionUtils.isEmpty(links)) {
            return new HashSet<String>(0);
        }

        Set<String> portIds = new HashSet<String>(links.size() * 2);
        for (TopologyLink link : links) {
            portIds.add(link.getAend());
            portIds.add(link.getZend());
        }
        return portIds;
    }

    /**
     * Sorts in place in ascending order of collection size; subtraction is safe because sizes are
     * never negative, and a null value throws.
     */
    public static <T> void sortEntriesByValueSize(List<Map.Entry<String, Collection<T>>> entries) {
        Collections.sort(entries, new Comparator<Map.Entry<String, Collection<T>>>() {
            @Override
            public int compare(Map.Entry<String, Collection<T>> o1, Map.Entry<String, Collection<T>> o2) {
                return o1.getValue().size() - o2.getValue().size();
            }
        });
    }

    /**
     * 判断是否为以太接口
     *
     * @param portName - 接口名称
     * @return true-以太接口
     */
    public static boolean isEthernetPort(String portName) {
        if (StringUtils.isBlank(portName)) {
            return false;
        }
        // The pattern is compiled again on each call; the name is trimmed first so surrounding
        // spaces do not stop the match.
        Pattern regex = Pattern.compile(ETHERNET_PORT_REGEX);
        Matcher regexMatcher = regex.matcher(portName.trim());
        return regexMatcher.matches();
    }

    /**
     * 判断是否为PON口端口
     *
     * @param portName - 接口名称
     * @return true-PON接口
     */
    public static boolean isXPonPort(String portName) {
        if (StringUtils.isBlank(portName)) {
            return false;
        }
        // Same matching as isEthernetPort but for PON-family prefixes, again case-insensitive.
        Pattern regex = Pattern.compile(XPON_PORT_REGEX);
        Matcher regexMatcher = regex.matcher(portName.trim());
        return regexMatcher.matches();
    }

    /**
     * 判断是否为合法的mac
     *
     * @param mac - mac地址
     * @return true-合法mac地址
     */
    public static boolean isValidMac(String mac) {
        return MacCheckUtils.checkMac(mac);
    }

    /**
     * Same URL-safe, unpadded Base64 over UTF-8 bytes as generateLinkExId, but for a single
     * string; a null exid throws.
     */
    public static String encodeExid(String exid) {
        return Base64.encodeBase64URLSafeString(exid.getBytes(Charset.forName("UTF-8")));
    }
}
