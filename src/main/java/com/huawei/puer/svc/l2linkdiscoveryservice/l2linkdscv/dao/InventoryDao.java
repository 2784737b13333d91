/*
 * Reads network inventory for link discovery and turns raw rows into model beans: ports come from
 * the interface mapper, topology links from the topology DAO, network elements from the resource
 * discovery REST service, and ARP, VSI and BRAS tables from the MAC table DAO. Port queries all
 * select the column list from getPortAttr and pass the rows through transPorts, which reads them
 * back under upper-case keys. Topology, element and table results are converted by serializing the
 * raw maps with fastjson and parsing them again through the nested TypeReference holders, so raw
 * keys must match the bean property names. No state is kept between calls apart from the injected
 * DAOs.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.dao;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.Arp;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.BrasRpf;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.BrasSubInfRpf;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.IpPool;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.NetworkElement;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.Port;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.TopologyLink;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.VsiName;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.service.InvModelMgr;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.util.DiscoveryUtils;
import com.puer.framework.base.resthelper.RESTClientKit;
import com.misara.cbb.common.resthelper.RestfulProxy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

public class InventoryDao {

    /**
     * Source of topology link rows for both the normal and the abnormal link tables.
     */
    @Autowired
    private TopologyDao topologyDao;

    /**
     * Source of the VSI name, BRAS RPF, BRAS sub-interface RPF and ARP rows that the last four
     * methods convert.
     */
    @Autowired
    private MacTableDao macTableDao;

    /**
     * Its interface mapper serves every port query, either with a raw filter string or with
     * #{values[n]} bound values.
     */
    @Autowired
    private InterfaceDao interfaceDao;

    private static final Logger LOGGER = LoggerFactory.getLogger(InventoryDao.class);

    /**
     * Each holder subclass keeps its generic type at runtime so fastjson can parse into a typed
     * collection; MapResult alone extends the Jackson TypeReference because it is handed to
     * RESTClientKit.
     */
    static class TopoLinkCollection extends TypeReference<Collection<TopologyLink>> {
    }

    static class MapResult extends com.fasterxml.jackson.core.type.TypeReference<Map<String, Object>> {
    }

    static class NetworkElementCollection extends TypeReference<Collection<NetworkElement>> {
    }

    static class ListMapCollection extends TypeReference<List<Map<String, String>>> {
    }

    static class ListVsiName extends TypeReference<List<VsiName>> {
    }

    /**
     * 将exid转换为uuid,每批查询2000条
     *
     * @param ids
     * @return
     */
    public Map<String, String> queryUuid(Collection<String> ids) throws ServiceException {
        // 先对exid去重，再分批查询
        final Collection<String> exids = new HashSet<>(ids);
        // Sized to the deduplicated count, since each distinct exid maps to at most one uuid.
        final Map<String, String> uuidMaps = new HashMap<>(exids.size());
        // Each chunk from splitList, sized 2000, becomes one POST, so a large input costs several
        // round trips.
        for (final List<String> list : DiscoveryUtils.splitList(exids, 2000)) {
            // 组装body
            List<Map<String, String>> exIDMapList = new ArrayList<>(list.size());
            // Body shape is {"exids":[{"exid":"a"},{"exid":"b"}]}, one single-entry map per exid.
            for (String exid : list) {
                Map<String, String> exidMap = new HashMap<>(1);
                exidMap.put("exid", exid);
                exIDMapList.add(exidMap);
            }
            Map<String, List<Map<String, String>>> exidMap = new HashMap<>();
            exidMap.put("exids", exIDMapList);
            // The response is read as raw maps; "ids" is expected to hold maps with "exid" and
            // "uuid" entries.
            Map<String, List<Map<String, String>>> longidMap = (Map<String, List<Map<String, String>>>) RESTClientKit
                    .postTo("/rest/utrafficinvidgenservice/v3/ids", exidMap, null, Map.class, true).getRspObject();
            // A failed or empty batch is logged and skipped rather than thrown, so its exids are
            // simply absent from the returned map and callers must handle missing keys.
            if (longidMap == null || !longidMap.containsKey("ids") || longidMap.get("ids").isEmpty()) {
                LOGGER.error(String.format("longidMap is error, %s", longidMap),
                    new ServiceException("longidMap do not have ids"));
                continue;
            }
            List<Map<String, String>> uuidMapList = longidMap.get("ids");
            for (final Map<String, String> uuidMap : uuidMapList) {
                // If the same exid comes back twice, the later uuid overwrites the earlier one.
                uuidMaps.put(uuidMap.get("exid"), uuidMap.get("uuid"));
            }
        }
        return uuidMaps;
    }

    /**
     * A new mutable list on each call, so getTrunkPort can append trunkifIndex without changing
     * the columns other queries select.
     */
    private List<String> getPortAttr() {
        List<String> list = new ArrayList<>();
        list.add("uuid");
        list.add("meId");
        list.add("ipAddress");
        list.add("subnetMask");
        list.add("tpType");
        list.add("showName");
        list.add("ifSpeed");
        list.add("vlanId");
        list.add("ifIndex");
        list.add("source");
        list.add("operStatus");
        list.add("ifPhysAddress");
        return list;
    }

    /**
     * Returns the port unchanged unless its name contains a dot; a sub-port such as "GE0/0/1.100"
     * is looked up on the same element by the text before the first dot, "GE0/0/1". A null port is
     * returned as null.
     */
    public Port queryMainPort(final Port port) {
        if (!isChildPort(port)) {
            return port;
        } else {
            List<Map<String, Object>> ports = interfaceDao.getInterfaceMapper().selectPortsByValues(getPortAttr(),
                    "meid=#{values[0]} and showname=#{values[1]}",
                    Arrays.asList(port.getMeId(), StringUtils.substringBefore(port.getName(), ".")));
            return transPorts(ports).get(0);
        }
    }

    /**
     * Two lookups: first the port's own trunkmemifIndex by uuid, then the port whose trunkifIndex
     * equals that value. Returns null when either lookup finds no row; when several trunk rows
     * match, the first is used.
     */
    public Port getTrunkPort(Port port) {
        Port p = null;
        String portUuid = port.getUuid();
        List<String> attrs = new ArrayList<>();
        attrs.add("uuid");
        attrs.add("trunkmemifIndex");
        List<Map<String, Object>> ports = interfaceDao.getInterfaceMapper().selectPortsByFilter(attrs,
                "uuid='" + portUuid + "'");
        if (ports.isEmpty()) {
            return p;
        }
        List<String> portAttr = getPortAttr();
        portAttr.add("trunkifIndex");
        List<Map<String, Object>> trunkPort = interfaceDao.getInterfaceMapper().selectPortsByFilter(portAttr,
                "trunkifIndex='" + ports.get(0).get("TRUNKMEMIFINDEX") + "'");
        if (!trunkPort.isEmpty()) {
            p = transPorts(trunkPort).get(0);
        }
        return p;
    }

    private boolean isChildPort(final Port port) {
        return port != null && port.getName() != null && port.getName().contains(".");
    }

    /**
     * Only ports whose operStatus is '1' or '6' are treated as up, here limited to one element by
     * its uuid.
     */
    public List<Port> queryUpPorts(final NetworkElement ne) {
        List<Map<String, Object>> ports = interfaceDao.getInterfaceMapper().selectPortsByFilter(getPortAttr(),
                "meid='" + ne.getUuid() + "' and operStatus in ('1', '6')");
        return transPorts(ports);
    }

    /**
     * Same up-status rule as queryUpPorts but across every element.
     */
    public List<Port> queryAllUpPorts() {
        List<Map<String, Object>> ports = interfaceDao.getInterfaceMapper().selectPortsByFilter(getPortAttr(),
                "operStatus in ('1', '6')");
        return transPorts(ports);
    }

    /**
     * Every column missing or null in a row becomes an empty string, never null. Columns outside
     * the getPortAttr set, such as trunkifIndex, are not copied onto the Port.
     */
    private List<Port> transPorts(List<Map<String, Object>> ports) {
        List<Port> list = new ArrayList<Port>(ports.size());
        for (Map<String, Object> port : ports) {
            Port p = new Port();
            p.setName(Objects.toString(port.get("SHOWNAME"), StringUtils.EMPTY));
            p.setSource(Objects.toString(port.get("SOURCE"), StringUtils.EMPTY));
            p.setUuid(Objects.toString(port.get("UUID"), StringUtils.EMPTY));
            p.setIndex(Objects.toString(port.get("IFINDEX"), StringUtils.EMPTY));
            p.setIp(Objects.toString(port.get("IPADDRESS"), StringUtils.EMPTY));
            p.setOperStatus(Objects.toString(port.get("OPERSTATUS"), StringUtils.EMPTY));
            p.setVlanId(Objects.toString(port.get("VLANID"), StringUtils.EMPTY));
            p.setSpeed(Objects.toString(port.get("IFSPEED"), StringUtils.EMPTY));
            p.setMac(Objects.toString(port.get("IFPHYSADDRESS"), StringUtils.EMPTY));
            p.setMask(Objects.toString(port.get("SUBNETMASK"), StringUtils.EMPTY));
            p.setType(Objects.toString(port.get("TPTYPE"), StringUtils.EMPTY));
            p.setMeId(Objects.toString(port.get("MEID"), StringUtils.EMPTY));
            list.add(p);
        }
        return list;
    }

    /**
     * Returns links owned by l2linkdscv or l2linkdscv-lsw where either end device is one of the
     * ids. Ids are quoted and comma-joined, e.g. [a, b] gives 'a','b' inside both in-lists. A
     * single page of up to 1000 rows is requested.
     */
    public Collection<TopologyLink> queryTopologyLinks(final Collection<String> fromIds) throws ServiceException {
        if (CollectionUtils.isEmpty(fromIds)) {
            return new ArrayList<>(0);
        } else {
            final String temp = "'" + StringUtils.join(fromIds, "','") + "'";
            final String filter = "owner in ('l2linkdscv','l2linkdscv-lsw') "
                    + "and (aendme in (" + temp + ") or zendme in (" + temp + "))";
            final List<Map<String, String>> list = topologyDao.getTopoListByFilter("topologylink", null, filter, null,
                    0, 1000);

            return JSON.parseObject(JSON.toJSONString(list), new TopoLinkCollection());
        }
    }

    /**
     * Same end-device match as queryTopologyLinks, with l2linkdscv-srvpath added to the accepted
     * owners.
     */
    public Collection<TopologyLink> queryTopologyLinksByMeIds(final Collection<String> meIds) throws ServiceException {
        if (CollectionUtils.isEmpty(meIds)) {
            return new ArrayList<>(0);
        } else {
            final String temp = "'" + StringUtils.join(meIds, "','") + "'";
            final String filter = "owner in ('l2linkdscv','l2linkdscv-lsw','l2linkdscv-srvpath') "
                    + "and (aendme in (" + temp + ") or zendme in (" + temp + "))";
            final List<Map<String, String>> list = topologyDao.getTopoListByFilter("topologylink", null, filter, null,
                    0, 1000);

            return JSON.parseObject(JSON.toJSONString(list), new TopoLinkCollection());
        }
    }

    /**
     * Restricts links to one given owner; an empty id collection or a blank owner returns an empty
     * list without querying.
     */
    public Collection<TopologyLink> queryTopologyLinks(final Collection<String> fromIds, final String owner)
            throws ServiceException {
        if (CollectionUtils.isEmpty(fromIds) || StringUtils.isBlank(owner)) {
            return new ArrayList<>(0);
        } else {
            final String temp = "'" + StringUtils.join(fromIds, "','") + "'";
            final String filter = "owner in ('" + owner + "') " + "and (aendme in (" + temp + ") or zendme in (" + temp
                    + "))";
            final List<Map<String, String>> list = topologyDao.getTopoListByFilter("topologylink", null, filter, null,
                    0, 1000);

            return JSON.parseObject(JSON.toJSONString(list), new TopoLinkCollection());
        }
    }

    /**
     * 查询LLDP拓扑中拓扑来源为discovery的拓扑
     * 
     * @param fromIds
     * @return
     * @throws ServiceException
     */
    public Collection<TopologyLink> queryLldpTopoLinksByMeIds(final Collection<String> fromIds)
            throws ServiceException {
        // Limited to links owned by lldp whose source is discovery, matched on either end device;
        // one page of 1000 rows.
        if (CollectionUtils.isEmpty(fromIds)) {
            return new ArrayList<>(0);
        } else {
            final String temp = "'" + StringUtils.join(fromIds, "','") + "'";
            final String filter = "owner in ('lldp') " + "and source in ('discovery') and (aendme in (" + temp
                    + ") or zendme in (" + temp + "))";
            final List<Map<String, String>> list = topologyDao.getTopoListByFilter("topologylink", null, filter, null,
                    0, 1000);

            return JSON.parseObject(JSON.toJSONString(list), new TopoLinkCollection());
        }
    }

    /**
     * 获取用户所有拓扑
     * 
     * @return
     * @throws ServiceException
     */
    public Collection<TopologyLink> queryAllUserTopoLinks() throws ServiceException {
        // No owner or device restriction: every link with source user, first page of 1000 rows.
        final String filter = "source in ('user')";
        final List<Map<String, String>> list = topologyDao.getTopoListByFilter("topologylink", null, filter, null, 0,
                1000);
        return JSON.parseObject(JSON.toJSONString(list), new TopoLinkCollection());
    }

    /**
     * 获取用户二层链接
     * 
     * @return
     * @throws ServiceException
     */
    public Collection<TopologyLink> queryAllUserL2TopoLinks() throws ServiceException {
        // Narrows the user links to those with linktype L2Link.
        final String filter = "source in ('user') and linktype in ('L2Link')";
        final List<Map<String, String>> list = topologyDao.getTopoListByFilter("topologylink", null, filter, null, 0,
                1000);
        return JSON.parseObject(JSON.toJSONString(list), new TopoLinkCollection());
    }

    /**
     * Reads the abnormaltopologylink table instead of topologylink. Only null or empty ids
     * short-circuit; the owner is inserted as given.
     */
    public Collection<TopologyLink> queryAbnormalTopologyLinks(final Collection<String> fromIds, final String owner)
            throws ServiceException {
        if (fromIds == null || fromIds.isEmpty()) {
            return new ArrayList<>(0);
        }
        final String temp = "'" + StringUtils.join(fromIds, "','") + "'";
        final String filter = "owner in ('" + owner + "') " + "and (aendme in (" + temp + ") or zendme in (" + temp
                + "))";
        final List<Map<String, String>> list = topologyDao.getTopoListByFilter("abnormaltopologylink", null, filter,
                null, 0, 1000);
        return JSON.parseObject(JSON.toJSONString(list), new TopoLinkCollection());
    }

    /**
     * Every abnormal link of one owner, first page of 1000 rows.
     */
    public Collection<TopologyLink> queryAbnormalTopologyLinks(final String owner) throws ServiceException {
        final String filter = "owner in ('" + owner + "')";
        final List<Map<String, String>> list = topologyDao.getTopoListByFilter("abnormaltopologylink", null, filter,
                null, 0, 1000);
        return JSON.parseObject(JSON.toJSONString(list), new TopoLinkCollection());
    }

    /**
     * Fetches the net-context configuration as a raw map through RESTClientKit, typed by the
     * Jackson MapResult holder.
     */
    public Map<String, Object> queryDiscoveryConfig() throws ServiceException {
        return RESTClientKit
                .getFrom("/rest/svc/l2linkdscv/v2/configs/netcontext", null, new MapResult(), true)
                .getRspObject();
    }

    /**
     * Looks up a port on the same element as child by its show name; returns the first match or
     * null.
     */
    public Port queryPortByName(final Port child, final String name) {
        final List<Map<String, Object>> ports = interfaceDao.getInterfaceMapper().selectPortsByValues(getPortAttr(),
                "meid=#{values[0]} and showname=#{values[1]}", Arrays.asList(child.getMeId(), name));
        return transPorts(ports).isEmpty() ? null : transPorts(ports).get(0);
    }

    /**
     * Ids are quoted and joined into one uuid in-list; an empty result gives an empty list.
     */
    public Collection<Port> queryPortByIds(final Collection<String> ids) {
        final String uuids = "'" + StringUtils.join(ids, "','") + "'";
        List<Map<String, Object>> ports = interfaceDao.getInterfaceMapper().selectPortsByFilter(getPortAttr(),
                "uuid in (" + uuids + ")");
        return transPorts(ports);
    }

    /**
     * 根据设备ID和端口名查询端口
     *
     * @param meID     设备ID
     * @param portName 端口名
     * @return
     */
    public Port queryPortByMeIDAndPortName(String meID, String portName) {
        // Tries the show name first and falls back to ifname only when no show name matches;
        // returns the first row or null.
        List<Map<String, Object>> ports = interfaceDao.getInterfaceMapper().selectPortsByValues(getPortAttr(),
                "meId=#{values[0]} and showname=#{values[1]}", Arrays.asList(meID, portName));
        if (transPorts(ports).isEmpty()) {
            ports = interfaceDao.getInterfaceMapper().selectPortsByValues(getPortAttr(),
                    "meId=#{values[0]} and ifname=#{values[1]}", Arrays.asList(meID, portName));
        }
        return transPorts(ports).isEmpty() ? null : transPorts(ports).get(0);
    }

    /**
     * 根据设备ID和NativeShowName查询端口
     *
     * @param meID     设备ID
     * @param portName 端口名
     * @return
     */
    public Port queryPortByMeIDAndNativeShowName(String meID, String portName) {
        // Matches nativeShowName exactly on the given element; first row or null.
        List<Map<String, Object>> ports = interfaceDao.getInterfaceMapper().selectPortsByValues(getPortAttr(),
                "meId=#{values[0]} and nativeShowName=#{values[1]}", Arrays.asList(meID, portName));
        return transPorts(ports).isEmpty() ? null : transPorts(ports).get(0);
    }

    /**
     * Matches by interface index on the element; first row or null.
     */
    public Port queryPortByMeIdAndIfIndex(String meId, String ifIndex) {
        List<Map<String, Object>> ports = interfaceDao.getInterfaceMapper().selectPortsByValues(getPortAttr(),
                "meid=#{values[0]} and ifIndex=#{values[1]}", Arrays.asList(meId, ifIndex));
        return transPorts(ports).isEmpty() ? null : transPorts(ports).get(0);
    }

    /**
     * Matches ifPhysAddress on the element, so the mac must be in the stored format; first row or
     * null.
     */
    public Port queryPortByMeIdAndMac(String meId, String mac) {
        List<Map<String, Object>> ports = interfaceDao.getInterfaceMapper().selectPortsByValues(getPortAttr(),
                "meid=#{values[0]} and ifPhysAddress=#{values[1]}", Arrays.asList(meId, mac));
        return transPorts(ports).isEmpty() ? null : transPorts(ports).get(0);
    }

    /**
     * Prefix match through like concat(name, '%'): for "GE0/0/1" it returns GE0/0/1 itself,
     * GE0/0/1.100 and any other show name starting with those characters.
     */
    public List<Port> querySubPortsByMeIDAndPortName(String meID, String portName) {
        List<Map<String, Object>> ports = interfaceDao.getInterfaceMapper().selectPortsByValues(getPortAttr(),
                "meid=#{values[0]} and showname like concat(#{values[1]}, '%')", Arrays.asList(meID, portName));
        return transPorts(ports);
    }

    static class NetworkElementResult extends TypeReference<NetworkElement> {
    }

    /**
     * 根据网元UUID查询网元
     *
     * @param id 网元UUID
     * @return
     */
    public NetworkElement queryMeById(String id) throws ServiceException {
        // The filter parameter is JSON with filterDsc holding the condition and its :uuid
        // placeholder, and filterData holding a JSON string that maps each placeholder name to a
        // value list. Page 0 with size 1000 is requested.
        RestfulParametes restparametes = new RestfulParametes();

        Map<String, String> filter = new HashMap<>();
        filter.put("filterDsc", "resId =':uuid'");

        Map<String, List<String>> filterData = new HashMap<>();
        List<String> uuids = new ArrayList<>();
        uuids.add(id);
        filterData.put("uuid", uuids);

        filter.put("filterData", JSON.toJSONString(filterData));
        restparametes.put("filter", JSON.toJSONString(filter));
        restparametes.put("pagenum", "0");
        restparametes.put("pagesize", "1000");

        String invRspStr = RestfulProxy.get("/rest/resdiscoveryservice/v1/me", restparametes).getResponseContent();
        // The response is parsed as a list of string maps; null or empty yields null and otherwise
        // only the first element is converted.
        List<Map<String, String>> invRsp = JSON.parseObject(invRspStr, new ListMapCollection());

        if (invRsp == null || invRsp.isEmpty()) {
            return null;
        }

        return JSON.parseObject(JSON.toJSONString(invRsp.get(0)), new NetworkElementResult());
    }

    /**
     * 根据网元来源查询所有网元
     *
     * @param sources 网元来源 source in (:source)
     * @return
     */
    public Collection<NetworkElement> queryMesBySources(Collection<String> sources) throws ServiceException {
        // The sources fill the :source placeholder. Unlike the single lookups, the whole result
        // list is converted with no empty check.
        RestfulParametes restparametes = new RestfulParametes();

        Map<String, String> filter = new HashMap<>();
        filter.put("filterDsc", "source in (:source)");

        Map<String, List<String>> filterData = new HashMap<>();
        filterData.put("source", (List<String>) sources);

        filter.put("filterData", JSON.toJSONString(filterData));
        restparametes.put("filter", JSON.toJSONString(filter));
        restparametes.put("pagenum", "0");
        restparametes.put("pagesize", "1000");

        String invRspStr = RestfulProxy.get("/rest/resdiscoveryservice/v1/me", restparametes).getResponseContent();
        List<Map<String, String>> invRsp = JSON.parseObject(invRspStr, new ListMapCollection());

        return JSON.parseObject(JSON.toJSONString(invRsp), new NetworkElementCollection());
    }

    /**
     * 根据网元UUID和来源查询
     *
     * @param ids     网元UUID
     * @param sources 网元来源
     * @return
     * @throws ServiceException
     */
    public Collection<NetworkElement> queryMesByIdsAndSources(Collection<String> ids, Collection<String> sources)
            throws ServiceException {
        // Either collection empty returns an immutable empty list without calling the service.
        if (CollectionUtils.isEmpty(ids) || CollectionUtils.isEmpty(sources)) {
            return Collections.emptyList();
        }

        RestfulParametes restparametes = new RestfulParametes();

        Map<String, String> filter = new HashMap<>();
        filter.put("filterDsc", "resId in (:uuid) and source in (:source)");

        Map<String, List<String>> filterData = new HashMap<>();
        // Ids are copied into a list because filterData values are lists.
        final List<String> uuids = new ArrayList<>(ids);
        filterData.put("uuid", uuids);
        filterData.put("source", (List<String>) sources);

        filter.put("filterData", JSON.toJSONString(filterData));
        restparametes.put("filter", JSON.toJSONString(filter));
        restparametes.put("pagenum", "0");
        restparametes.put("pagesize", "1000");

        String invRspStr = RestfulProxy.get("/rest/resdiscoveryservice/v1/me", restparametes).getResponseContent();
        List<Map<String, String>> invRsp = JSON.parseObject(invRspStr, new ListMapCollection());

        return JSON.parseObject(JSON.toJSONString(invRsp), new NetworkElementCollection());
    }

    /**
     * 根据网络设备基础信息中的桥MAC查询网元
     *
     * @param bridgeMacAddress 基础信息中的桥MAC
     * @return 符合条件的网络设备
     * @throws ServiceException
     */
    public NetworkElement queryMeByBridgeMac(String bridgeMacAddress) throws ServiceException {
        // A blank mac is rejected with a ServiceException before any request is made.
        if (StringUtils.isBlank(bridgeMacAddress)) {
            throw new ServiceException(String.format("Illegal input bridge mac %s", bridgeMacAddress));
        }
        RestfulParametes restparametes = new RestfulParametes();

        Map<String, String> filter = new HashMap<>();
        // The bridge mac fills :macaddress and the element must come from discovery or user; the
        // first match or null is returned.
        filter.put("filterDsc", "macAddress=:macaddress and source in (:source)");

        Map<String, List<String>> filterData = new HashMap<>();
        // 桥MAC列表。支持批量查询。
        List<String> macAddressList = new ArrayList<>();
        macAddressList.add(bridgeMacAddress);
        filterData.put("macaddress", macAddressList);
        // 来源列表。支持多个来源。
        filterData.put("source", Arrays.asList("discovery",
                "user"));

        filter.put("filterData", JSON.toJSONString(filterData));
        restparametes.put("filter", JSON.toJSONString(filter));
        restparametes.put("pagenum", "0");
        restparametes.put("pagesize", "1000");

        String invRspStr = RestfulProxy.get("/rest/resdiscoveryservice/v1/me", restparametes).getResponseContent();
        List<Map<String, String>> invRsp = JSON.parseObject(invRspStr, new ListMapCollection());

        if (invRsp == null || invRsp.isEmpty()) {
            return null;
        }

        return JSON.parseObject(JSON.toJSONString(invRsp.get(0)), new NetworkElementResult());
    }

    /**
     * 根据网络设备名称查询网络设备
     *
     * @param sysName 设备名称
     * @return 符合条件的网络设备
     * @throws ServiceException
     */
    public NetworkElement queryNeBySysName(String sysName) throws ServiceException {
        // Same rules as queryMeByBridgeMac, matching showName against the given name.
        if (StringUtils.isBlank(sysName)) {
            throw new ServiceException(String.format("Illegal input system name %s", sysName));
        }
        RestfulParametes restparametes = new RestfulParametes();

        Map<String, String> filter = new HashMap<>();
        filter.put("filterDsc", "showName in (:showname) and source in (:source)");

        Map<String, List<String>> filterData = new HashMap<>();
        // 设备名称显示名列表。支持批量查询。
        List<String> shownameList = new ArrayList<>();
        shownameList.add(sysName);
        filterData.put("showname", shownameList);
        // 来源列表。支持多个来源。
        filterData.put("source", Arrays.asList("discovery",
                "user"));

        filter.put("filterData", JSON.toJSONString(filterData));
        restparametes.put("filter", JSON.toJSONString(filter));
        restparametes.put("pagenum", "0");
        restparametes.put("pagesize", "1000");

        String invRspStr = RestfulProxy.get("/rest/resdiscoveryservice/v1/me", restparametes).getResponseContent();
        List<Map<String, String>> invRsp = JSON.parseObject(invRspStr, new ListMapCollection());

        if (invRsp == null || invRsp.isEmpty()) {
            return null;
        }

        return JSON.parseObject(JSON.toJSONString(invRsp.get(0)), new NetworkElementResult());
    }

    /**
     * 根据IP地址查询端口
     */
    public Port queryPortByIp(String ip) {
        // Filters on the ip_addr column with the ip placed directly in the filter string; first
        // port or null.
        List<Map<String, Object>> ports = interfaceDao.getInterfaceMapper().selectPortsByFilter(getPortAttr(),
                "ip_addr='" + ip + "'");
        return transPorts(ports).isEmpty() ? null : transPorts(ports).get(0);
    }

    static class IpPoolResult extends TypeReference<IpPool> {
    }

    /**
     * Scans the in-memory InvModelMgr.IP_POOL rows and keeps those whose meid column, located
     * through IP_POOL_HEADER, equals the element uuid ignoring case. Each kept String[] row is
     * serialized to a JSON array and parsed into an IpPool.
     */
    public Collection<IpPool> queryIpPool(NetworkElement root) {
        Collection<IpPool> list = new ArrayList<>();
        for (String[] s : InvModelMgr.IP_POOL) {
            if (s[InvModelMgr.IP_POOL_HEADER.get("meid")].equalsIgnoreCase(root.getUuid())) {
                list.add(JSON.parseObject(JSON.toJSONString(s), new IpPoolResult()));
            }
        }
        return list;
    }


    /**
     * 根据网元id列表查网元
     * 
     * @param ids 网元id
     * @return 符合条件的网络设备
     * @throws ServiceException
     */
    public Collection<NetworkElement> queryMeListByIds(Collection<String> ids) throws ServiceException {
        // Every id fills the :uuid placeholder in one request of up to 1000 rows.
        RestfulParametes restparametes = new RestfulParametes();

        Map<String, String> filter = new HashMap<>();
        filter.put("filterDsc", "resId in (:uuid)");

        Map<String, List<String>> filterData = new HashMap<>();
        // 网元id列表。支持批量查询。
        List<String> uuids = new ArrayList<>();
        uuids.addAll(ids);
        filterData.put("uuid", uuids);

        filter.put("filterData", JSON.toJSONString(filterData));
        restparametes.put("filter", JSON.toJSONString(filter));
        restparametes.put("pagenum", "0");
        restparametes.put("pagesize", "1000");

        String invRspStr = RestfulProxy.get("/rest/resdiscoveryservice/v1/me", restparametes).getResponseContent();
        List<Map<String, String>> invRsp = JSON.parseObject(invRspStr, new ListMapCollection());

        // An empty or missing response gives null here, not an empty collection, so callers must
        // check for null.
        if (invRsp == null || invRsp.isEmpty()) {
            return null;
        }

        return JSON.parseObject(JSON.toJSONString(invRsp), new NetworkElementCollection());
    }

    /**
     * 查vsi name
     * 
     * @param ids
     * @return
     */
    public List<VsiName> queryVsiNames(Collection<String> ids) throws ServiceException {
        // The MAC table DAO's rows are re-read as VsiName beans through a JSON round trip.
        return JSON.parseObject(JSON.toJSONString(macTableDao.queryVsiNames(ids)), new ListVsiName());
    }

    static class ListBrasRpf extends TypeReference<List<BrasRpf>> {
    }

    static class ListBrasSubInfRpf extends TypeReference<List<BrasSubInfRpf>> {
    }

    static class ListArp extends TypeReference<List<Arp>> {
    }

    /**
     * 获取Bras防伪表数据
     * 
     * @param ids
     * @return
     * @throws ServiceException
     */
    public List<BrasRpf> queryBrasRpfs(Collection<String> ids) throws ServiceException {
        // BRAS RPF rows converted the same way, via the ListBrasRpf holder.
        return JSON.parseObject(JSON.toJSONString(macTableDao.queryBrasRpfs(ids)), new ListBrasRpf());
    }

    /**
     * 获取Bras防伪子插接表数据
     * 
     * @param ids
     * @return
     * @throws ServiceException
     */
    public List<BrasSubInfRpf> queryBrasSubInfRpfs(Collection<String> ids) throws ServiceException {
        // BRAS sub-interface RPF rows converted via the ListBrasSubInfRpf holder.
        return JSON.parseObject(JSON.toJSONString(macTableDao.queryBrasSubInfRpfs(ids)), new ListBrasSubInfRpf());
    }

    /**
     * 获取ARP表数据
     * 
     * @param ids 端口id
     * @return
     */
    public List<Arp> queryArps(Collection<String> ids) throws ServiceException {
        // The ids are port ids passed to the ARP lookup; rows become Arp beans through the ListArp
        // holder.
        return JSON.parseObject(JSON.toJSONString(macTableDao.queryArpsByPortIds(ids)), new ListArp());
    }
}
