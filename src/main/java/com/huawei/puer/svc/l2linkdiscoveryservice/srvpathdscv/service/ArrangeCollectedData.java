/*
 * Keeps an in-memory cache of network elements, their ports, child-to-master port links, per-port
 * VLAN sets and link peer ports, and answers service-path queries from that cache plus MAC
 * forwarding rows read through the mapper and the inventory DAO. ini must run after setMapper and
 * setDataSource so that it can obtain the mapper, and iniBuff then fills the caches; lookups that
 * read only the caches return nothing while they are empty. Gateway discovery goes from the
 * configured gateway roles to those NEs' ports, drops ports already on IP links, keeps ports that
 * have MAC rows and asks the DAO for their gateway MACs. Forwarding rows are grouped per NE and
 * per port and turned into MultiVlanPort objects, which merge VLANs and MACs per PW key and
 * replace the temporary VLAN -1 with real VLANs from rows of the same VSI. clearRepeatOltMac
 * deletes repeated MACs from every forwarding table in batches of 100.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.service;

import com.huawei.bsp.mybatis.session.MapperManager;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.dao.SrvPathMapper;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.TopologyLink;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.service.ITopoNetContextService;
import com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.dao.SrvPathInventoryDao;
import com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.model.GatewayElement;
import com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.model.L2NetworkElement;
import com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.model.MacForwardingTable;
import com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.model.MultiVlanPort;
import com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.model.OriginPort;
import com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.model.PwKey;
import com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.util.SrvPathUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.annotation.PostConstruct;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * The caches are ConcurrentHashMaps and a CopyOnWriteArrayList, so other threads can read them
 * while they are being filled, but a reader may then see a cache that is only partly filled.
 */
public class ArrangeCollectedData {
    /**
     * Table groups that hold MAC rows, one per NE role family; getTablesByNeRole picks a group,
     * and the BRAS group also reads the LSW VLAN/MAC table.
     */
    private static final List<String> BRAS_TABLES = Arrays.asList("tbl_inv_infuser", "tbl_inv_lswvlanandmac");
    private static final List<String> OLT_TABLES = Arrays.asList("tbl_inv_oltinfmac");
    private static final List<String> PTNVSI_TABLES = Arrays.asList("tbl_inv_ptnvsi");
    private static final List<String> LSW_TABLES = Arrays.asList("tbl_inv_lswvlanandmac");
    private static final Logger LOGGER = LoggerFactory.getLogger(ArrangeCollectedData.class);
    private static final int INIT_COLLECTION_SIZE = 0;
    /**
     * Key in the topology net context whose value is a comma-separated list of gateway role names.
     */
    private static final String SRV_PATH_GATEWAY_TYPE = "serviceGatewayType";

    public static final String SRV_PATH_GATEWAY_SEPRATE_SYMBOL = ",";

    @Autowired
    private SrvPathInventoryDao srvPathInventoryDao;
    @Autowired
    private ITopoNetContextService topoNetContextService;

    /**
     * NE uuid to element, filled by iniNeMap only for the roles that buildNeRole lists.
     */
    private final Map<String, L2NetworkElement> NE_MAP = new ConcurrentHashMap<>(1000);
    /**
     * Port uuid to port, covering every port that the inventory returns.
     */
    private final Map<String, OriginPort> PORT_MAP = new ConcurrentHashMap<>(100000);
    /**
     * NE id (the port's meId) to that NE's ports, in the order the query returned them.
     */
    private final Map<String, List<OriginPort>> NE2_PORT_MAP = new ConcurrentHashMap<>(100000);
    /**
     * Child port uuid to the port on the same NE whose name equals the child's name up to the
     * first dot.
     */
    private final Map<String, OriginPort> CHILD2_MASTER_PORT_MAP = new ConcurrentHashMap<>(100000);
    /**
     * Port uuid to the VLAN ids seen for that port in the OLT and LSW MAC tables; a port whose
     * only values are blank or unparsable maps to an empty set.
     */
    private final Map<String, Set<Integer>> VLAN_ID_MAP = new ConcurrentHashMap<>();
    /**
     * Filled in both directions, so each end of a DCN L2 or IP link maps to the other end.
     */
    private final Map<String, String> DCN_LINK_MAP = new ConcurrentHashMap<>(1000);
    private MapperManager mapper;
    private SrvPathMapper srvPathMapper;
    private String dataSource;
    private int maxCacheCount = 100000;

    /**
     * Filled lazily by querySrvPathGatewayRole and emptied by clearBuffer.
     */
    private final Collection<String> SRV_PATH_GATEWAY_ROLE = new CopyOnWriteArrayList<>();

    @PostConstruct
    public void ini() {
        // mapper and dataSource must already be set through their setters, otherwise calling
        // getMapper on a null mapper throws a NullPointerException.
        this.srvPathMapper = mapper.getMapper(SrvPathMapper.class, dataSource);
    }

    /**
     * Puts entries into the existing maps without clearing them first, so entries from an earlier
     * load stay unless clearBuffer ran before.
     */
    public void iniBuff() {
        iniNeMap();
        iniPortMap();
        initVlanidMap();
        initDcnLinkMap();
    }

    /**
     * An NE missing from the cache is treated as an LSW, and roles not listed (for example BRAS or
     * SR) fall to the BRAS group; an NPE node, for example, maps to the PTN VSI table.
     */
    private List<String> getTablesByNeRole(String neid) {
        L2NetworkElement ne = NE_MAP.get(neid);
        if (ne == null) {
            return LSW_TABLES;
        }
        switch (ne.getNeRole())
        {
            case ACCESS_LSW:
            case LSW:
            case AGGLSW:
                return LSW_TABLES;
            case UPE:
            case NPE:
            case SPE:
                return PTNVSI_TABLES;
            case OLT:
                return OLT_TABLES;
            default:
                return BRAS_TABLES;
        }
    }

    private void iniPortMap() {
        long startTime = System.currentTimeMillis();
        // Starts as an empty list so that the log in finally reports 0 ports if the query throws.
        List<OriginPort> ports = new ArrayList<>(0);
        // Grouping is built locally and published to NE2_PORT_MAP only after the child-to-master
        // links have been resolved.
        Map<String, List<OriginPort>> portMap = new HashMap<>(1000);
        try {
            ports = srvPathInventoryDao.queryAllPorts();
            for (OriginPort p : ports) {
                PORT_MAP.put(p.getUuid(), p);

                List<OriginPort> portList = portMap.get(p.getMeId());
                if (portList == null) {
                    portList = new ArrayList<>(1000);
                    portMap.put(p.getMeId(), portList);
                }
                portList.add(p);

            }

            for (Entry<String, List<OriginPort>> stringListEntry : portMap.entrySet()) {
                List<OriginPort> portList = stringListEntry.getValue();
                for (OriginPort p : portList) {
                    // Only ports that SrvPathUtil.isChildPort accepts get a master lookup.
                    if (!SrvPathUtil.isChildPort(p.getName())) {
                        continue;
                    }
                    //子端口
                    String masterName = StringUtils.substringBefore(p.getName(), ".");
                    // Linear scan over the same NE's ports; if several ports carry the master
                    // name, the last one wins, and if none matches the child gets no entry and
                    // queryMasterPortByChildPort later logs it.
                    for (OriginPort m : portList) {
                        if (StringUtils.equals(m.getName(), masterName)) {
                            CHILD2_MASTER_PORT_MAP.put(p.getUuid(), m);
                        }
                    }
                }
            }

            NE2_PORT_MAP.putAll(portMap);
            portMap.clear();
        } finally {
            // Runs in finally, so the count and the elapsed time are logged even when loading
            // fails; 2500 ms is logged as 2.5.
            if (LOGGER.isWarnEnabled()) {
                LOGGER.warn("initialize {} ports done, cost {}s",
                        ports.size(), (System.currentTimeMillis() - startTime) / 1000.0);
            }
        }
    }

    private void iniNeMap() {
        Collection<String> roles = buildNeRole();
        try {
            // On failure the error is logged and NE_MAP keeps whatever it held before.
            List<L2NetworkElement> nes = srvPathInventoryDao.queryMEs(roles);
            for (L2NetworkElement ne : nes) {
                NE_MAP.put(ne.getUuid(), ne);
            }
        } catch (ServiceException e) {
            LOGGER.error("queryMEs error.", e);
        }
    }

    private void initVlanidMap() {
        //查询OLT和LSW mac表中各端口的vlan
        List<String> l2NeMacTables = Arrays.asList("tbl_inv_oltinfmac", "tbl_inv_lswvlanandmac");
        // Each row is a map with keys "portid" and "vlanid".
        List<Map<String, String>> portVlanIds = this.srvPathMapper.getVlanIds(l2NeMacTables);

        for (Map<String, String> item : portVlanIds) {
            String portId = item.get("portid");
            // The set is created before the VLAN is parsed, so a port whose value is blank still
            // gets an entry.
            Set<Integer> vlanIds = VLAN_ID_MAP.get(portId);
            if (vlanIds == null) {
                vlanIds = new HashSet<>();
                VLAN_ID_MAP.put(portId, vlanIds);
            }

            // NumberFormatException is caught per row, so one bad value skips only that row.
            try {
                if (StringUtils.isNotBlank(item.get("vlanid"))) {
                    Integer vlan = Integer.valueOf(item.get("vlanid"));
                    vlanIds.add(vlan);
                }
            } catch (NumberFormatException ignore) {
                LOGGER.error("parse vlan ex", ignore);
            }
        }
    }

    private void initDcnLinkMap() {
        try {
            Collection<TopologyLink> dcnLinks = srvPathInventoryDao.queryDcnL2Links();
            // IP links are added to the DCN links so that getPeerPortId covers both kinds.
            dcnLinks.addAll(this.srvPathInventoryDao.queryIPLinks());
            for (TopologyLink link : dcnLinks) {
                // A port that appears in several links keeps the peer from the last link
                // processed.
                DCN_LINK_MAP.put(link.getAend(), link.getZend());
                DCN_LINK_MAP.put(link.getZend(), link.getAend());
            }
        } catch (ServiceException e) {
            LOGGER.error("initDcnLinkMap ex", e);
        }
    }

    /**
     * Returns null for a port that is on no cached link.
     */
    public String getPeerPortId(String portId) {
        return DCN_LINK_MAP.get(portId);
    }

    public Collection<MultiVlanPort> queryAllGatewayPort(Collection<String> roleTypes) {
        Set<String> neIds = new HashSet<>();
        // The enum role is compared by its toString against the configured strings, so it matches
        // only on exact text such as "BRAS".
        for (L2NetworkElement ne : NE_MAP.values()) {
            if (roleTypes.contains(ne.getNeRole().toString())) {
                neIds.add(ne.getUuid());
            }
        }

        if (CollectionUtils.isEmpty(neIds)) {
            LOGGER.warn("Gateway ne is empty.");
            return Collections.emptyList();
        }

        // All cached ports of the matched NEs, with no state filter applied here.
        List<OriginPort> allPorts = getUpPortsByNe(neIds);

        // 过滤掉已有IP链路的端口
        Collection<TopologyLink> links;
        try {
            links = this.srvPathInventoryDao.queryIPLinks();
        } catch (ServiceException e) {
            links = Collections.emptyList();
            LOGGER.error("queryLinks error", e);
        }
        // Because of the else-if, when both ends sit on gateway NEs only the A-end port is
        // removed.
        for (TopologyLink link : links) {
            if (neIds.contains(link.getAendme())) {
                // List.remove with a probe that carries only the uuid removes the first element
                // equal to it, so the match depends on how OriginPort defines equality.
                OriginPort probe = new OriginPort();
                probe.setUuid(link.getAend());
                allPorts.remove(probe);
            } else if (neIds.contains(link.getZendme())) {
                OriginPort probe = new OriginPort();
                probe.setUuid(link.getZend());
                allPorts.remove(probe);
            }
        }

        if (CollectionUtils.isEmpty(allPorts)) {
            return Collections.emptyList();
        }
        List<MultiVlanPort> multiVlanPorts = new ArrayList<>(allPorts.size());

        // 过滤出有mac地址的端口
        List<String> tables = Arrays.asList("tbl_inv_infuser", "tbl_inv_arp");
        Set<String> portsHasmac = new HashSet<>(10000);
        for (String t : tables) {
            portsHasmac.addAll(this.srvPathMapper.getPortsHasmac(t));
        }
        for (OriginPort port : allPorts) {
            if (portsHasmac.contains(port.getUuid())) {
                multiVlanPorts.add(new MultiVlanPort(port));
            }
        }


        return multiVlanPorts;
    }

    private List<OriginPort> getUpPortsByNe(Collection<String> neIds) {
        List<OriginPort> results = new ArrayList<>(10);
        for (String neId : neIds) {
            List<OriginPort> ports = NE2_PORT_MAP.get(neId);
            if (ports != null) {
                results.addAll(ports);
            }
        }
        return results;
    }

    public Collection<GatewayElement> queryGatewayMacByPort(Map<String, L2NetworkElement> neMap, Collection<MultiVlanPort> gatewayPorts) {
        // 1.查询所有端口上的网关Mac
        Map<MultiVlanPort, List<String>> gatewayPort2Macs = this.srvPathInventoryDao.queryGatewayMacs(gatewayPorts);
        if (MapUtils.isEmpty(gatewayPort2Macs)) {
            LOGGER.error("Query gateway mac failed, gateway port total:{}", gatewayPorts.size());
            return Collections.emptyList();
        }

        // 2.根据Mac值,合并相同的gateway网元
        Map<GatewayElement, Collection<OriginPort>> gatewayElementMap = new HashMap<>(gatewayPort2Macs.size());
        for (Entry<MultiVlanPort, List<String>> entry : gatewayPort2Macs.entrySet()) {
            // 如果是没有mac
            List<String> gatewayMacs = entry.getValue();
            // Ports with no MAC add nothing to the result.
            if (CollectionUtils.isEmpty(gatewayMacs)) {
                continue;
            }
            // The NE is looked up in the caller's neMap, not in NE_MAP.
            L2NetworkElement networkElement = neMap.get(entry.getKey().getMeId());
            if (null == networkElement) {
                LOGGER.error("Cannot found ne. meid:{}", entry.getKey().getMeId());
                continue;
            }

            GatewayElement gatewayElement;
            Collection<OriginPort> originPorts;
            for (String mac : gatewayMacs) {
                // A new key is built per MAC from NE, MAC and VSI, and it finds an existing entry
                // only when GatewayElement equality matches; for example, ports P1 and P2 that
                // report the same MAC on the same NE and VSI end up under one key with [P1, P2].
                gatewayElement = new GatewayElement();
                gatewayElement.setNe(networkElement);
                gatewayElement.setGatewayMac(mac);
                gatewayElement.setVsi(entry.getKey().getVsi());
                originPorts = gatewayElementMap.get(gatewayElement);
                if (null == originPorts) {
                    originPorts = new ArrayList<>(0);
                    gatewayElementMap.put(gatewayElement, originPorts);
                }
                // The element is still registered when the port uuid is empty, but that port is
                // not attached to it.
                if (!StringUtils.isEmpty(entry.getKey().getUuid())) {
                    originPorts.add(entry.getKey().getPort());
                }
            }
        }
        // 3.归类gateway元素
        regularGatewayElement(gatewayElementMap);
        // 4.将GatewayElement Map的键转换为Collection
        return convertGatewayMacElement(gatewayElementMap);
    }

    public Collection<MultiVlanPort> queryRelatedUpPortAndVlan(GatewayElement gatewayElement) {
        Map<String, List<MacForwardingTable>> meid2macTable = new HashMap<>(100);
        List<MacForwardingTable> macList = new ArrayList<>(10000);
        // Rows holding the gateway MAC are read from all three table groups; rows for the same NE
        // from different groups are merged below.
        macList.addAll(this.srvPathMapper.getMacByMac(OLT_TABLES, gatewayElement.getGatewayMac()));
        macList.addAll(this.srvPathMapper.getMacByMac(LSW_TABLES, gatewayElement.getGatewayMac()));
        macList.addAll(this.srvPathMapper.getMacByMac(PTNVSI_TABLES, gatewayElement.getGatewayMac()));

        for (MacForwardingTable mac : macList) {
            //分类
            String meId = mac.getMeId();
            List<MacForwardingTable> list = meid2macTable.get(meId);
            if (list == null) {
                list = new ArrayList<>(100);
                meid2macTable.put(meId, list);
            }
            list.add(mac);
        }

        //根据mac表格数据生成端口
        Collection<MultiVlanPort> multiVlanPorts = new ArrayList<>();
        for (Entry<String, List<MacForwardingTable>> entry : meid2macTable.entrySet()) {
            multiVlanPorts.addAll(collectMultiVlanPorts(entry.getKey(), entry.getValue()));
        }
        return multiVlanPorts;
    }

    private Collection<MultiVlanPort> collectMultiVlanPorts(String neId, Collection<MacForwardingTable> macTables) {
        // Empty or null input returns at once, with no lookups.
        if (CollectionUtils.isEmpty(macTables)) {
            return new ArrayList<>(0);
        }

        //1.整理mac table使得它以PortId进行map
        Map<String, List<MacForwardingTable>> portIds2macTable = convertMacTablesToMap(macTables);
        //2.根据PortId查询OriginPort表中的数据
        Collection<OriginPort> ports = queryPortsByIds(portIds2macTable.keySet());
        //3.生成MultiVlanPort表格
        return genMultiVlanPorts(neId, ports, portIds2macTable);
    }

    /**
     * Builds a port from one row, with a single VLAN and a single MAC; the PW flag comes from the
     * peer IP and VC id.
     */
    private MultiVlanPort createMultiVlanPort(OriginPort port, MacForwardingTable macTable) {
        MultiVlanPort multiVlanPort = new MultiVlanPort(port);
        //处理一些附加的数据
        multiVlanPort.setVsi(macTable.getVsi());
        multiVlanPort.setLsp(macTable.getLsp());
        multiVlanPort.setPeerIp(macTable.getPeerIp());
        multiVlanPort.setVcId(macTable.getVcId());
        multiVlanPort.setMacLearn(macTable.getMacLearn());
        multiVlanPort.setPw(SrvPathUtil.isPw(multiVlanPort.getPeerIp(), multiVlanPort.getVcId()));
        int vlan = macTable.getValidVlan();
        // A TreeSet keeps the VLANs sorted, and later merges add to this same set.
        Set<Integer> vlanIds = new TreeSet<>();
        Set<String> macs = new HashSet<>();
        vlanIds.add(vlan);
        macs.add(macTable.getMac());
        multiVlanPort.setVlanIds(vlanIds);
        multiVlanPort.setMacs(macs);
        return multiVlanPort;
    }

    /**
     * Builds one MultiVlanPort per distinct PW key; rows (A,10,m1), (A,20,m2) and (B,10,m1) give A
     * with {10,20} and {m1,m2} plus B with {10} and {m1}. The first row for each key supplies VSI,
     * LSP, peer IP and VC id.
     */
    public Collection<MultiVlanPort> createMultiVlanPort(OriginPort port, List<MacForwardingTable> macTables) {
        Map<String, MultiVlanPort> exid2port = new HashMap<>(1);
        //生成对应的MultiVlanPort
        for (MacForwardingTable macTable : macTables) {
            String exid = macTable.getPwExId();
            // HashMap accepts a null key, so all rows without a PW key share one port.
            if (exid2port.containsKey(exid)) {
                // merge the vlan and mac
                int vlan = macTable.getValidVlan();
                exid2port.get(exid).getVlanIds().add(vlan);
                Collection<String> macs = exid2port.get(exid).getMacs();
                String mac = macTable.getMac();
                if (!macs.contains(mac)) {
                    macs.add(mac);
                }
                continue;
            }
            MultiVlanPort multiVlanPort = createMultiVlanPort(port, macTable);
            exid2port.put(exid, multiVlanPort);
        }
        return exid2port.values();
    }

    private Collection<MultiVlanPort> genMultiVlanPorts(String neId,
                                                        Collection<OriginPort> originports,
                                                        Map<String, List<MacForwardingTable>> portIds2macTable) {
        Collection<MultiVlanPort> multiVlanPorts = new ArrayList<>(originports.size());
        //生成对应的MultiVlanPort
        for (OriginPort port : originports) {
            // Ports with no rows in the map are skipped.
            if (portIds2macTable.containsKey(port.getUuid())) {
                multiVlanPorts.addAll(createMultiVlanPort(port, portIds2macTable.get(port.getUuid())));
            }
        }
        // VSI端口的vlan-id为临时值时,需要使用网元mac表中同一VSI的vlan补齐
        Map<String, Set<Integer>> vsi2vlan = new HashMap<>(1);
        List<MacForwardingTable> macs = new ArrayList<>(0);
        // Only NEs whose table group includes the PTN VSI table (UPE, NPE and SPE roles) have all
        // their rows read; for other NEs macs stays empty, so a -1 is only removed, never
        // replaced.
        List<String> tables = getTablesByNeRole(neId);
        if (tables.containsAll(PTNVSI_TABLES)) {
            macs = this.srvPathMapper.getMacByNe(getTablesByNeRole(neId), neId);
        }
        for (MacForwardingTable table : macs) {
            Integer vlan = table.getValidVlan();
            // Rows that carry the temporary VLAN do not contribute.
            if (vlan.equals(TEMP_VLAN)) {
                continue;
            }
            if (vsi2vlan.containsKey(table.getVsi())) {
                vsi2vlan.get(table.getVsi()).add(vlan);
            } else {
                Set<Integer> vlans = new HashSet<>(1);
                vlans.add(vlan);
                vsi2vlan.put(table.getVsi(), vlans);
            }
        }

        //替换处理
        for (MultiVlanPort port : multiVlanPorts) {
            Set<Integer> vlanIds = port.getVlanIds();
            if (vlanIds.contains(TEMP_VLAN)) {
                Set<Integer> vlans = vsi2vlan.get(port.getVsi());
                if (!CollectionUtils.isEmpty(vlans)) {
                    vlanIds.addAll(vlans);
                }
                vlanIds.remove(TEMP_VLAN);
            }
        }
        return multiVlanPorts;
    }

    public OriginPort queryPortsById(String id) {
        return PORT_MAP.get(id);
    }

    public List<OriginPort> queryPortsByIds(Collection<String> ids) {
        // Null or empty ids give an empty list; unknown ids are skipped silently.
        if (CollectionUtils.isEmpty(ids)) {
            return new ArrayList<>(0);
        }
        List<OriginPort> allData = new ArrayList<>(ids.size());
        OriginPort port;
        for (String id : ids) {
            port = PORT_MAP.get(id);
            if (port != null) {
                allData.add(port);
            }
        }

        return allData;
    }

    private Map<String, List<MacForwardingTable>> convertMacTablesToMap(Collection<MacForwardingTable> macTables) {
        // Groups rows by port id and keeps their input order within each port.
        Map<String, List<MacForwardingTable>> portIds2macTable = new HashMap<>(macTables.size());
        String portId;
        for (MacForwardingTable macTable : macTables) {
            portId = macTable.getPortId();
            if (portIds2macTable.containsKey(portId)) {
                portIds2macTable.get(portId).add(macTable);
                continue;
            }
            List<MacForwardingTable> tables = new ArrayList<>(1);
            tables.add(macTable);
            portIds2macTable.put(portId, tables);
        }
        return portIds2macTable;
    }

    public Collection<String> queryAllGatewayMacAddr() {
        // 1.查询出网关网元类型
        Collection<String> roleTypes = querySrvPathGatewayRole();
        if (CollectionUtils.isEmpty(roleTypes)) {
            LOGGER.warn("Srv path gateway role is empty.");
            return Collections.emptySet();
        }

        LOGGER.warn("Srv path gateway role is {}", roleTypes);
        // 2.根据网关网元类型查询所有的上行端口
        Collection<MultiVlanPort> gatewayPorts = queryAllGatewayPort(roleTypes);

        // 3.查询上行端口上的网关mac
        Map<MultiVlanPort, List<String>> port2macs = this.srvPathInventoryDao.queryGatewayMacs(gatewayPorts);

        // Union of the MACs of all ports, so a MAC seen on several ports appears once.
        Set<String> macs = new HashSet<>(port2macs.size());
        for (Entry<MultiVlanPort, List<String>> entry : port2macs.entrySet()) {
            macs.addAll(entry.getValue());
        }

        return macs;
    }

    public List<MacForwardingTable> queryMacAddrItemByPort(OriginPort port) {
        // The tables are chosen from the role of the NE that owns the port.
        return this.srvPathMapper.getMacByPort(getTablesByNeRole(port.getMeId()), port.getUuid());
    }

    /**
     * Keeps rows whose valid VLAN is in vlans, in their original order.
     */
    public Collection<MacForwardingTable> filterMacByVlan(Collection<Integer> vlans,
                                                          Collection<MacForwardingTable> macs) {
        Collection<MacForwardingTable> result = new ArrayList<>(macs.size());
        for (MacForwardingTable m : macs) {
            int vlan = m.getValidVlan();
            if (vlans.contains(vlan)) {
                result.add(m);
            }
        }
        return result;
    }

    public Collection<MacForwardingTable> queryMacAddrItemByVsiAndPw(String meid, PwKey pw) {
        // Without both a peer IP and a VC id, no query is made.
        if (StringUtils.isEmpty(pw.getPeerIp()) || StringUtils.isEmpty(pw.getVcId())) {
            return Collections.emptyList();
        }
        return this.srvPathMapper.getMacByNeAndPW(meid, pw);
    }


    /**
     * 将每个网关元素对应的端口去重后归入该网关元素.
     *
     * @param gatewayElementMap gatewayElements
     */
    private void regularGatewayElement(Map<GatewayElement, Collection<OriginPort>> gatewayElementMap) {
        // Ports are de-duplicated by uuid, so the first occurrence of a port is kept and order is
        // preserved.
        for (Entry<GatewayElement, Collection<OriginPort>> entry : gatewayElementMap.entrySet()) {
            GatewayElement gatewayElement = entry.getKey();
            Collection<OriginPort> originPorts = entry.getValue();
            for (OriginPort originPort : originPorts) {
                if (gatewayElement.getPortUuids().contains(originPort.getUuid())) {
                    continue;
                }
                gatewayElement.getPortUuids().add(originPort.getUuid());
                gatewayElement.getOriginPorts().add(originPort);
            }
        }
    }

    /**
     * Returns only the keys, since regularGatewayElement has already copied each port list into
     * its element.
     */
    private Collection<GatewayElement> convertGatewayMacElement(Map<GatewayElement, Collection<OriginPort>> gatewayElementMap) {
        Collection<GatewayElement> gatewayElements = new ArrayList<>(gatewayElementMap.size());
        for (Entry<GatewayElement, Collection<OriginPort>> entry : gatewayElementMap.entrySet()) {
            gatewayElements.add(entry.getKey());
        }
        return gatewayElements;
    }

    //重要，从数据库中查询mac地址表,根据vlan筛选以及寻找对应端口信息
    public Collection<MultiVlanPort> queryPortsByVlan(L2NetworkElement ne, Collection<Integer> vlanIds) {
        // The port id list is flushed when it exceeds 1000, so batches hold 1001 ids; 2500 ports
        // give batches of 1001, 1001 and 498.
        Collection<OriginPort> ports = getUpPortsByNe(Arrays.asList(ne.getUuid()));

        List<String> portIds = new ArrayList<>(ports.size());
        Collection<MacForwardingTable> macForwardingTables = new ArrayList<>(10000);

        for (OriginPort port : ports) {
            portIds.add(port.getUuid());
            if (portIds.size() > 1000) {
                macForwardingTables.addAll(this.srvPathMapper.getMacByPorts(getTablesByNeRole(ne.getUuid()), portIds));
                // Cleared after each query so the next batch starts empty.
                portIds.clear();
            }
        }
        if (!portIds.isEmpty()) {
            macForwardingTables.addAll(this.srvPathMapper.getMacByPorts(getTablesByNeRole(ne.getUuid()), portIds));
        }

        // The VLAN filter is applied once, after all batches have been read.
        macForwardingTables = filterMacByVlan(vlanIds, macForwardingTables);
        return collectMultiVlanPorts(ne.getUuid(), macForwardingTables);
    }

    /**
     * Uses the cached VLAN_ID_MAP instead of MAC rows, so the ports it returns carry only the
     * intersected VLANs and no MACs.
     */
    public Collection<MultiVlanPort> queryPortsByVlanNoMac(L2NetworkElement ne, Set<Integer> vlanIds) {
        Collection<OriginPort> ports = getUpPortsByNe(Arrays.asList(ne.getUuid()));

        // 筛选出与给定vlan有交集的端口
        Collection<MultiVlanPort> results = new ArrayList<>();
        for (OriginPort port : ports) {
            Set<Integer> interSecVlanIds = SrvPathUtil.intersec(vlanIds, VLAN_ID_MAP.get(port.getUuid()));
            if (!interSecVlanIds.isEmpty()) {
                MultiVlanPort multiVlanPort = new MultiVlanPort(port);
                multiVlanPort.setVlanIds(interSecVlanIds);
                results.add(multiVlanPort);
            }
        }
        return results;
    }

    //根据 meid 和 vsi 查找 vlanid 在vlan集合内的端口
    public Collection<MultiVlanPort> queryPortsByVsiAndVlan(L2NetworkElement ne, String vsi, Collection<Integer> vlanIds)
            throws ServiceException {
        //1.数据库中查询ptnvsi
        List<MacForwardingTable> macs =this.srvPathMapper.getMacByNeAndVsi(ne.getUuid(), vsi);
        //2.补充一些vlan id
        Collection<Integer> temp = new ArrayList<>(vlanIds);
        // -1 equals TEMP_VLAN, so rows with a temporary VLAN pass the filter, and
        // genMultiVlanPorts then fills them from the same VSI.
        temp.add(-1);
        //3.在vlanids筛选
        Collection<MacForwardingTable> macForwardingTable = filterMacByVlan(temp, macs);
        //4.根据得到端口
        return collectMultiVlanPorts(ne.getUuid(), macForwardingTable);
    }

    /**
     * Once filled, the live shared collection is returned, so callers see a later clearBuffer.
     */
    public Collection<String> querySrvPathGatewayRole() {
        if (!SRV_PATH_GATEWAY_ROLE.isEmpty()) {
            return SRV_PATH_GATEWAY_ROLE;
        }

        // The class-level lock serialises loading of the roles.
        synchronized (ArrangeCollectedData.class) {
            Map<String, String> netContexts;
            try {
                netContexts = topoNetContextService.getTopoNetContext();
            } catch (ServiceException e) {
                LOGGER.error("Query srv path gateway role exception.", e);
                // On an error or a missing key the collection stays empty, so the next call tries
                // again.
                return SRV_PATH_GATEWAY_ROLE;
            }
            if (MapUtils.isNotEmpty(netContexts)) {
                String object = netContexts.get(SRV_PATH_GATEWAY_TYPE);
                if (null == object) {
                    return SRV_PATH_GATEWAY_ROLE;
                }

                // "BRAS,SR" becomes "BRAS" and "SR".
                String[] arrayStr = object.split(SRV_PATH_GATEWAY_SEPRATE_SYMBOL);
                SRV_PATH_GATEWAY_ROLE.addAll(Arrays.asList(arrayStr));
            }
            return SRV_PATH_GATEWAY_ROLE;
        }
    }

    /**
     * Live view of the cache, not a copy.
     */
    public Collection<L2NetworkElement> queryMes() {
        return NE_MAP.values();
    }

    public L2NetworkElement queryMeById(String id) {
        return NE_MAP.get(id);
    }

    /**
     * NEs with roles outside this set never enter NE_MAP, so role lookups for them fall back to
     * the LSW tables.
     */
    private Collection<String> buildNeRole() {
        Collection<String> roles = new HashSet<>(0);
        //BRAS SR LSW NPE UPE SPE OLT
        roles.add("BRAS");
        roles.add("SR");
        roles.add("LSW");
        roles.add("NPE");
        roles.add("UPE");
        roles.add("SPE");
        roles.add("OLT");
        return roles;
    }

    /**
     * Returns true when any unlinked port that has MAC rows has learned no gateway MAC. Ports with no MAC
     * rows never make it true, and a query error gives false.
     */
    public boolean hasUnLinkedDownLinkPorts(L2NetworkElement ne) {
        Collection<OriginPort> allports = getUpPortsByNe(Arrays.asList(ne.getUuid()));

        try {
            Collection<TopologyLink> links = this.srvPathInventoryDao.queryLinkByPorts(allports);
            // Holds both ends of every link touching the NE's ports.
            Set<String> linkPortsIds = new HashSet<>(links.size() * 2);
            for (TopologyLink link : links) {
                linkPortsIds.add(link.getAend());
                linkPortsIds.add(link.getZend());
            }

            // Copied into a LinkedList so that removal through the iterator is cheap.
            List<OriginPort> unLinkedPorts = new LinkedList<>(allports);
            Iterator<OriginPort> it = unLinkedPorts.iterator();
            while (it.hasNext()) {
                OriginPort port = it.next();
                if (linkPortsIds.contains(port.getUuid())) {
                    it.remove();
                }
            }

            // 查询每个端口上的Mac地址表
            Collection<MacForwardingTable> macTables = new ArrayList<>(allports.size());
            for (OriginPort port : unLinkedPorts) {
                // Each port's rows come from the tables chosen by its NE's role.
                macTables.addAll(queryMacAddrItemByPort(port));
            }

            Collection<MultiVlanPort> potrs = collectMultiVlanPorts(ne.getUuid(), macTables);
            // Rebuilt on every call, which re-reads the gateway roles, gateway ports and gateway
            // MACs.
            Collection<String> macs = queryAllGatewayMacAddr();
            // 存在未学到网关mac的端口
            for (MultiVlanPort port : potrs) {
                // A port whose MACs share nothing with the gateway MACs makes the result true.
                if (CollectionUtils.intersection(macs, port.getMacs()).isEmpty()) {
                    return true;
                }
            }
            return false;
        } catch (ServiceException e) {
            LOGGER.error("do hasUnLinkedDownLinkPorts ex: ", e);
        }

        return false;
    }

    /**
     * An unknown id gives null, a port that is not a child returns itself, and a child with no
     * master is logged and also returns itself.
     */
    public OriginPort queryMasterPortByChildPort(String portId) {
        OriginPort masterPort = CHILD2_MASTER_PORT_MAP.get(portId);
        if (masterPort == null) {
            OriginPort originPort = PORT_MAP.get(portId);
            if (originPort != null && SrvPathUtil.isChildPort(originPort.getName())) {
                LOGGER.error("can not find masterPort for {}", getPortDetail(portId));
            }
            //非子端口直接返回自身即可
            return originPort;
        }
        return masterPort;
    }

    /**
     * One entry per input id, whose value may be null; duplicate ids collapse into one entry.
     */
    public Map<String, OriginPort> queryMasterPortByChildPort(Collection<String> portIds) {
        Map<String, OriginPort> portRelMap = new HashMap<>();
        for (String id : portIds) {
            OriginPort masterPort = queryMasterPortByChildPort(id);
            portRelMap.put(id, masterPort);
        }
        return portRelMap;
    }

    /**
     * After this, lookups that read the caches return nothing until iniBuff runs again.
     */
    public void clearBuffer() {
        NE_MAP.clear();
        PORT_MAP.clear();
        CHILD2_MASTER_PORT_MAP.clear();
        SRV_PATH_GATEWAY_ROLE.clear();
        VLAN_ID_MAP.clear();
        DCN_LINK_MAP.clear();
    }

    public void clearRepeatOltMac() {
        // Repeated MACs as reported by the mapper; nothing is deleted if there are none.
        List<String> macs = this.srvPathMapper.getRepeatMac();
        if (CollectionUtils.isEmpty(macs)) {
            return;
        }
        LOGGER.warn("find repeatOltMac , {}", macs);


        //先移除网元和端口上的mac
        Set<String> neAndPortMacs = getNeAndPortMacs();
        // MACs that belong to a cached NE or port are kept, not deleted.
        macs.removeAll(neAndPortMacs);
        //移除vrrp mac
        macs = removeVirtualMac(macs);
        LOGGER.warn("repeatOltMac will delete,{}",macs);

        //真实需要删除的mac
        //删除对应记录
        List<String> tables = new ArrayList<>(10);


        tables.addAll(BRAS_TABLES);
        tables.addAll(LSW_TABLES);
        tables.addAll(OLT_TABLES);
        tables.addAll(PTNVSI_TABLES);

        // Works in slices of 100; 250 MACs give slices 0–99, 100–199 and 200–249, and each slice
        // is deleted from every listed table.
        final int len = macs.size();
        for (int i = 0; i<len; i+=100 ){

            List<String> temp = macs.subList(i,Math.min(i+100,len));
            for (String t:tables){
                this.srvPathMapper.deleteRepeatMac(t,temp);
            }
        }
    }

    private Set<String> getNeAndPortMacs(){
        Set<String> neAndPortMacs = new HashSet<>();
        for (L2NetworkElement ne:NE_MAP.values()){
            String neMac = ne.getMacAddress();
            if (StringUtils.isNotBlank(neMac)){
                neAndPortMacs.add(neMac);
            }
        }
        for (OriginPort port:PORT_MAP.values()){
            String portMac = port.getMac();
            if (StringUtils.isNotBlank(portMac)){
                neAndPortMacs.add(portMac);
            }
        }
        return neAndPortMacs;
    }

    private List<String> removeVirtualMac(List<String> macs){
        List<String> validMacs = new ArrayList<>(macs.size());
        for (String mac:macs){
            if (!isVirtualMac(mac))
                validMacs.add(mac);
        }
        return validMacs;
    }

    private boolean isVirtualMac(String mac){
        // Case-sensitive prefix test, so only the lowercase colon form matches.
        return  mac.startsWith("00:00:5e:00:02");
    }

    public String getPortDetail(OriginPort port) {
        L2NetworkElement ne = queryMeById(port.getMeId());
        if (ne == null) {
            return port.getName();
        }
        // Formats as "showName(portName)(uuid)"; for an unknown NE only the port name is returned.
        return String.format("%s(%s)(%s)", ne.getShowName(), port.getName(), port.getUuid());
    }

    public String getPortDetail(String portId) {
        OriginPort port = queryPortsById(portId);
        if (port == null) {
            // An unknown id is returned unchanged.
            return portId;
        }
        return getPortDetail(port);
    }

    public String getPortsDetail(Collection<String> portIds) {
        List<String> details = new ArrayList<>(portIds.size());

        for (String id : portIds) {
            details.add(getPortDetail(id));
        }
        // Produces text such as "[d1, d2]".
        return details.toString();
    }

    /**
     * Groups port id lists by their table list, using the list's contents as the map key. The
     * first NE's list in each group is stored as it is and later lists are appended to it. Each
     * group is then queried in slices of 1000, so 2500 ids give 1000, 1000 and 500, and the result
     * maps each port id to its rows.
     */
    public Map<String, List<MacForwardingTable>> iniMacCahce(Map<String, List<String>> neAndPortIds) {
        Map<List<String>, List<String>> tableNameAndPortIds = new HashMap<>(10);

        for (Entry<String, List<String>> entry : neAndPortIds.entrySet()) {
            final List<String> tableName = getTablesByNeRole(entry.getKey());
            List<String> portList = tableNameAndPortIds.get(tableName);
            if (portList == null) {
                tableNameAndPortIds.put(tableName, entry.getValue());
            } else {
                portList.addAll(entry.getValue());
            }
        }

        Map<String, List<MacForwardingTable>> macMap = new HashMap<>(1000);
        for (Entry<List<String>, List<String>> entry : tableNameAndPortIds.entrySet()) {
            List<String> portList = entry.getValue();
            final int len = portList.size();
            for (int i = 0; i < len; i += 1000) {
                List<MacForwardingTable> macList = this.srvPathMapper
                        .getMacByPorts(entry.getKey(), portList.subList(i, Math.min(len, i + 1000)));
                for (MacForwardingTable mac : macList) {
                    String portId = mac.getPortId();
                    List<MacForwardingTable> list = macMap.get(portId);
                    if (list == null) {
                        list = new ArrayList<>(1000);
                        macMap.put(portId, list);
                    }
                    list.add(mac);
                }
            }
        }
        return macMap;
    }

    /**
     * Marker for a temporary VLAN that genMultiVlanPorts replaces with real VLANs from the same
     * VSI.
     */
    private static final Integer TEMP_VLAN = -1;

    /**
     * Must be called before ini, which reads this field.
     */
    public void setMapper(MapperManager mapper) {
        this.mapper = mapper;
    }

    /**
     * Data source name passed to getMapper in ini, so it must be set before ini runs.
     */
    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public void setMaxCacheCount(int maxCacheCount) {
        this.maxCacheCount = maxCacheCount;
    }
}
