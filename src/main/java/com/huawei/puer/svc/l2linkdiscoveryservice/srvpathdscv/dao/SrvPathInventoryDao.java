/*
 * Reads the inventory that service-path discovery works on: network elements by role over REST,
 * all ports through the interface mapper, topology and abnormal links through TopologyDao, and the
 * MACs that may appear on gateway sub-interfaces. Links are filtered by owner, link type or end
 * point. Most reads get lists of string maps, serialize them with fastjson and parse them back
 * into model classes. The nested TypeReference subclasses carry each generic target type through
 * that round trip.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.dao;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.dao.InterfaceDao;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.dao.MacTableDao;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.dao.TopologyDao;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.AbnormalTopologyLink;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.TopologyLink;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.VRRP;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.service.InvModelMgr;
import com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.model.L2NetworkElement;
import com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.model.MultiVlanPort;
import com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.model.OriginPort;
import com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.model.VrrpAndRpf;
import com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.util.SrvPathUtil;
import com.misara.cbb.common.resthelper.RestfulProxy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 业务数据DAO
 *
 */
public class SrvPathInventoryDao {

    @Autowired
    private TopologyDao topologyDao;

    @Autowired
    private InterfaceDao interfaceDao;

    @Autowired
    private MacTableDao macTableDao;

    /**
     * Joining ids with this separator and wrapping the result in single quotes yields a quoted
     * list for the in clauses in queryLinkByPorts, e.g. p1 and p2 become 'p1','p2'.
     */
    private static final String SPLIT = "','";

    private static final Logger LOGGER = LoggerFactory.getLogger(SrvPathInventoryDao.class);

    /**
     * Topoliklist list.
     */
    static class TopoLinkCollection extends TypeReference<Collection<TopologyLink>> {
    }

    /**
     * AbnormalTopoliklist list.
     */
    static class AbnormalTopoLinkCollection extends TypeReference<Collection<AbnormalTopologyLink>> {
    }

    /**
     * VrrpAndRpf list.
     */
    static class ListVrrpAndRpf extends TypeReference<List<VrrpAndRpf>> {
    }

    /**
     * VRRPResult.
     */
    static class VRRPResult extends TypeReference<VRRP> {
    }

    /**
     * ListL2NetworkElement list.
     */
    static class ListL2NetworkElement extends TypeReference<List<L2NetworkElement>> {
    }

    /**
     * MapResult list.
     */
    static class ListMapResult extends TypeReference<List<Map<String, String>>> {
    }

    private List<String> getPortAttr() {
        // Column names passed to selectPortsByFilter; transPorts reads results back under
        // upper-case keys such as UUID and IFINDEX, so a column added here needs a matching read
        // there.
        List<String> list = new ArrayList<>();
        list.add("uuid");
        list.add("meId");
        list.add("tpType");
        list.add("showName");
        list.add("ifSpeed");
        list.add("vlanId");
        list.add("ifIndex");
        list.add("ifPhysAddress");
        return list;
    }

    /**
     * 根据roleType批量查找l2entity，每页1000条
     *
     * @param roleTypes 设备类型
     * @return me的集合
     * @throws ServiceException 组件异常
     */
    public List<L2NetworkElement> queryMEs(Collection<String> roleTypes) throws ServiceException {
        RestfulParametes restparametes = new RestfulParametes();
        Map<String, String> filter = new HashMap<>();
        // The filter is two-level JSON: filterDsc holds the expression with the named placeholder
        // :roleTypes, filterData binds it, e.g. {"roleTypes":["A","B"]}, and the whole map is
        // encoded again as the filter parameter.
        String filterDsc = "osRoleName in (:roleTypes)";
        filter.put("filterDsc", filterDsc);
        Map<String, Collection<String>> filterData = new HashMap<>();
        filterData.put("roleTypes", roleTypes);
        filter.put("filterData", JSON.toJSONString(filterData));
        restparametes.put("filter", JSON.toJSONString(filter));
        // Only page 0 with size 1000 is requested, and no later page is fetched.
        restparametes.put("pagenum", "0");
        restparametes.put("pagesize", "1000");
        List<Map<String, String>> invRsp =
                JSON.parseObject(RestfulProxy.get("/rest/resdiscoveryservice/v1/me", restparametes).getResponseContent(),
                        new ListMapResult(), new Feature[0]);
        // Re-serializes the parsed maps and parses them again as L2NetworkElement, matching fields
        // by name.
        return JSON.parseObject(JSON.toJSONString(invRsp), new ListL2NetworkElement(), new Feature[0]);
    }

    /**
     * 查询所有接口
     *
     * @return List<Port> 端口
     */
    public List<OriginPort> queryAllPorts() {
        List<Map<String, Object>> ports = interfaceDao.getInterfaceMapper().selectPortsByFilter(getPortAttr(), null);
        return transPorts(ports);
    }

    private List<OriginPort> transPorts(List<Map<String, Object>> ports) {
        final List<OriginPort> list = new ArrayList<>(ports.size());
        for (Map<String, Object> port : ports) {
            OriginPort p = new OriginPort();
            // Objects.toString with an empty default turns absent or null columns into empty
            // strings, so the fields set here are never null.
            p.setName(Objects.toString(port.get("SHOWNAME"), ""));
            p.setUuid(Objects.toString(port.get("UUID"), ""));
            p.setIndex(Objects.toString(port.get("IFINDEX"), ""));
            p.setSpeed(Objects.toString(port.get("IFSPEED"), ""));
            p.setMac(Objects.toString(port.get("IFPHYSADDRESS"), ""));
            p.setType(Objects.toString(port.get("TPTYPE"), ""));
            p.setMeId(Objects.toString(port.get("MEID"), ""));
            list.add(p);
        }
        return list;
    }

    /**
     * 数据中心内部链路查询
     *
     * @return collection l2Links
     * @throws ServiceException 组件异常
     */
    public Collection<TopologyLink> queryDcnL2Links() throws ServiceException {
        // Links owned by l2linkdscv or l2linkdscv-lsw; the other link queries use the same
        // fetch-then-round-trip pattern and differ only in filter and table name.
        String filter = "owner in ('l2linkdscv','l2linkdscv-lsw')";
        List<Map<String, String>> list =
                topologyDao.getTopoListByFilter("topologylink", null, filter, null, 0, 1000);
        return JSON.parseObject(JSON.toJSONString(list), new TopoLinkCollection(), new Feature[0]);
    }

    /**
     * 核心交换机与边缘交换机维护的DCN链路
     *
     * @return collection srPathLinks
     * @throws ServiceException 组件异常
     */
    public Collection<TopologyLink> querySrvPathLinks() throws ServiceException {
        // This owner value is the one L2LinkSrvPathIncDao passes to filterDeleteLinks, so the
        // links read here are the set that DAO maintains.
        String filter = "owner in ('l2linkdscv-srvpath')";
        List<Map<String, String>> list =
                topologyDao.getTopoListByFilter("topologylink", null, filter, null, 0, 1000);
        return JSON.parseObject(JSON.toJSONString(list), new TopoLinkCollection(), new Feature[0]);
    }

    /**
     * 查询IP链路
     *
     * @return collection ipLinks
     * @throws ServiceException 组件异常
     */
    public Collection<TopologyLink> queryIPLinks() throws ServiceException {
        // Selects by link type rather than owner, so IP links of every owner are returned.
        String filter = "linktype in ('IPLink')";
        List<Map<String, String>> list =
                topologyDao.getTopoListByFilter("topologylink", null, filter, null, 0, 1000);
        return JSON.parseObject(JSON.toJSONString(list), new TopoLinkCollection(), new Feature[0]);
    }

    /**
     * 查询二层链路
     *
     * @return collection l2Links
     * @throws ServiceException 组件异常
     */
    public Collection<TopologyLink> queryL2Links() throws ServiceException {
        String filter = "linktype in ('L2Link')";
        List<Map<String, String>> list =
                topologyDao.getTopoListByFilter("topologylink", null, filter, null, 0, 1000);
        return JSON.parseObject(JSON.toJSONString(list), new TopoLinkCollection(), new Feature[0]);
    }

    /**
     * 查询异常链路
     *
     * @return collection abnormalLinks
     * @throws ServiceException 组件异常
     */
    public Collection<AbnormalTopologyLink> queryAbnormalTopologyLinks() throws ServiceException {
        // Same L2Link type filter as queryL2Links, but read from abnormaltopologylink and parsed
        // as AbnormalTopologyLink.
        String filter = "linktype in ('L2Link')";
        List<Map<String, String>> list =
                topologyDao.getTopoListByFilter("abnormaltopologylink", null, filter,
                        null, 0, 1000);
        return JSON.parseObject(JSON.toJSONString(list), new AbnormalTopoLinkCollection(), new Feature[0]);
    }

    /**
     * 查询所有bras子接口上可能存在的mac
     * 包括该接口的审核报文的源MAC以及RPF下对应的IPv6地址的MAC
     * 另，该接口可以是bras的主备路由器上的子接口
     * 如果该接口是一个IP接口且被用于了VRRP的虚拟mac，也算进去
     *
     * @param ports 端口list
     * @return result 包含mac的map
     */
    public Map<MultiVlanPort, List<String>> queryGatewayMacs(Collection<MultiVlanPort> ports) {
        // Every port gets its own list before any query, so a port with no MAC found still maps to
        // an empty list; meIds collects each network element once for the queries.
        final Map<MultiVlanPort, List<String>> port2macs = new HashMap<>(ports.size());
        final Set<String> meIds = new HashSet<>(ports.size());
        for (MultiVlanPort port : ports) {
            meIds.add(port.getMeId());
            List<String> macs = new ArrayList<>(1);
            port2macs.put(port, macs);
        }
        Collection<VRRP> vrrps = new ArrayList<>(0);
        Collection<VrrpAndRpf> rpfs = new ArrayList<>(0);
        // 查询当前网元下所有VRRP
        try {
            // Only the RPF query declares ServiceException. When it fails, rpfs stays the empty
            // list and the result falls back to VRRP and port MACs, while unchecked exceptions
            // from either query propagate.
            queryVrrps(vrrps, meIds);
            rpfs = queryVrrpAndRpfByMeids(meIds);
        } catch (ServiceException e) {
            LOGGER.error("query vrrp ex. meIds: {}", meIds, e);
        }
        // 通过VRRP.ifIndex和子接口ifIndex匹配，获取VRRP的虚拟mac
        Map<MultiVlanPort, String> vrrpMacs = getVrrpMac(vrrps, ports);
        // 获取port->[Mac...]
        Map<MultiVlanPort, List<String>> rpfMacs = getRpfMacs(rpfs, ports);
        // 拼装port->[Mac...]
        for (Map.Entry<MultiVlanPort, List<String>> entry : port2macs.entrySet()) {
            MultiVlanPort port = entry.getKey();
            List<String> macs = entry.getValue();
            // Each list is filled with the VRRP virtual MAC first, then RPF MACs, then the port's
            // own MAC: a port with VRRP MAC v, RPF MACs r1 and r2 and MAC m ends as [v, r1, r2,
            // m]; duplicates are kept.
            if (vrrpMacs.containsKey(port)) {
                macs.add(vrrpMacs.get(port));
            }
            if (rpfMacs.containsKey(port)) {
                macs.addAll(rpfMacs.get(port));
            }
            if (null != port.getMac()) {
                macs.add(port.getMac());
            }
        }
        return port2macs;
    }

    private Map<MultiVlanPort, String> getVrrpMac(Collection<VRRP> vrrps,
                                                  Collection<MultiVlanPort> ports) {
        // Compares every VRRP with every port on meId and ifIndex; when several VRRPs match one
        // port, put keeps the last one's virtual MAC.
        Map<MultiVlanPort, String> vrrpMap = new HashMap<>(vrrps.size());
        for (VRRP vrrp : vrrps) {
            for (MultiVlanPort port : ports) {
                if (vrrp.getMeId().equals(port.getMeId())
                        && vrrp.getIfIndex().equals(port.getPort().getIndex())) {
                    vrrpMap.put(port, vrrp.getVirtualMacAddr());
                }
            }
        }
        return vrrpMap;
    }

    private Map<MultiVlanPort, List<String>> getRpfMacs(Collection<VrrpAndRpf> rpfs,
                                                        Collection<MultiVlanPort> ports) {
        // Matches an RPF entry to a port when the port uuid equals its portId, skipping null or
        // empty MACs; every port gets a list, possibly empty.
        Map<MultiVlanPort, List<String>> port2macs = new HashMap<>(ports.size());
        for (MultiVlanPort port : ports) {
            List<String> macs = new ArrayList<>(1);
            for (VrrpAndRpf rpf : rpfs) {
                String mac = rpf.getMac();
                if (port.getUuid().equals(rpf.getPortId()) && !StringUtils.isEmpty(mac)) {
                    macs.add(mac);
                }
            }
            port2macs.put(port, macs);
        }
        return port2macs;
    }

    private void queryVrrps(Collection<VRRP> vrrps, Collection<String> ids) {
        // Scans the VRRP rows held in InvModelMgr, finding columns through VRRP_HEADER; a row is
        // kept only when its meid is among ids and its operState equals the string 3.
        for (String[] raw : InvModelMgr.VRRP) {
            // 过滤网元上所有状态正常的VRRP
            if (ids.contains(raw[InvModelMgr.VRRP_HEADER.get("meid")]) && raw[InvModelMgr.VRRP_HEADER
                    .get("operState")].equals("3")) {
                // Matches are appended to the caller's collection; each row array goes through a
                // JSON round trip to become a VRRP.
                vrrps.add(JSON.parseObject(JSON.toJSONString(raw), new VRRPResult(), new Feature[0]));
            }
        }
    }

    private Collection<VrrpAndRpf> queryVrrpAndRpfByMeids(Collection<String> ids)
            throws ServiceException {
        // Converts the BRAS master sub-interface RPF records to VrrpAndRpf through a JSON round
        // trip.
        return JSON.parseObject(JSON.toJSONString(macTableDao.queryBrasMasterSubInfRpfs(ids)),
                new ListVrrpAndRpf(), new Feature[0]);
    }

    /**
     * 根据端口标识查询拓扑链路
     *
     * @param ports 端口
     * @return collection
     * @throws ServiceException 组件异常
     */
    public Collection<TopologyLink> queryLinkByPorts(Collection<OriginPort> ports)
            throws ServiceException {
        if (CollectionUtils.isEmpty(ports)) {
            // Null or empty input returns an immutable empty list without a query, so callers must
            // not add to it.
            return Collections.emptyList();
        }
        final Collection<String> ids = SrvPathUtil.collectUuids(ports);
        String temp = "'" + StringUtils.join(ids, SPLIT) + "'";
        // A link matches when either end is in the id list: ids p1 and p2 give owner in (...) and
        // (aendme in ('p1','p2') or zendme in ('p1','p2')).
        String filter = "owner in ('IPLinkDscv','l2linkdscv','l2linkdscv-lsw') and " + "(aendme in (" + temp
                + ") or zendme in (" + temp + "))";
        List<Map<String, String>> list =
                topologyDao.getTopoListByFilter("topologylink", null, filter, null, 0, 1000);
        // Only links of the three listed owners come back, which leaves out l2linkdscv-srvpath
        // links.
        return JSON.parseObject(JSON.toJSONString(list), new TopoLinkCollection(), new Feature[0]);
    }

}
