/*
 * Reads ports, network elements, IP links, abnormal links and ARP entries for link discovery, from
 * injected topology, MAC-table and interface DAOs and from a REST inventory endpoint. Raw rows
 * arrive as maps, and each query turns them into model objects. Ports are converted by hand; the
 * other results are written to JSON and parsed back through the typed references below. Link
 * queries filter with SQL-like condition strings in which single quotes in caller values are
 * doubled.
 */
package com.huawei.puer.svc.iplinkdiscoveryservice.dao;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.puer.svc.iplinkdiscoveryservice.model.AbnormalTopologyLinkEntity;
import com.huawei.puer.svc.iplinkdiscoveryservice.model.Arp;
import com.huawei.puer.svc.iplinkdiscoveryservice.model.MEModel;
import com.huawei.puer.svc.iplinkdiscoveryservice.model.PTPModel;
import com.huawei.puer.svc.iplinkdiscoveryservice.model.TopologyLinkEntity;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.dao.InterfaceDao;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.dao.MacTableDao;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.dao.TopologyDao;
import com.misara.cbb.common.resthelper.RestfulProxy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;

public class InventoryDao {

    /**
     * Injected by Spring; an instance created outside the container has null DAOs.
     */
    @Autowired
    private TopologyDao topologyDao;

    @Autowired
    private MacTableDao macTableDao;

    @Autowired
    private InterfaceDao interfaceDao;

    /**
     * TypeReference subclasses keep the generic list type at runtime, so JSON parsing yields typed
     * elements rather than plain maps.
     */
    static class ListMapResult extends TypeReference<List<Map<String, String>>> {
        public ListMapResult() {
        }
    }

    static class ListMEModelResult extends TypeReference<List<MEModel>> {
        public ListMEModelResult() {
        }
    }

    static class TopoLinkResult extends TypeReference<List<TopologyLinkEntity>> {
        public TopoLinkResult() {
        }
    }

    static class AbnormalTopoLinkResult extends TypeReference<List<AbnormalTopologyLinkEntity>> {
        public AbnormalTopoLinkResult() {
        }
    }

    static class ListArpResult extends TypeReference<List<Arp>> {
        public ListArpResult() {
        }
    }

    /**
     * Columns asked for in the port query; transPorts reads them back under upper-case keys such
     * as IPADDRESS.
     */
    private List<String> getPortAttr() {
        List<String> attr = new ArrayList<>();
        attr.add("uuid");
        attr.add("meId");
        attr.add("ipAddress");
        attr.add("subnetMask");
        attr.add("tpType");
        attr.add("showName");
        attr.add("ifSpeed");
        attr.add("vlanId");
        attr.add("ifIndex");
        attr.add("source");
        attr.add("ifPhysAddress");
        return attr;
    }

    public List<PTPModel> queryIpPortsByMeIds(Collection<String> controlUuids) throws ServiceException {
        // Null or empty input returns an empty list without querying.
        if (CollectionUtils.isEmpty(controlUuids)) {
            return new ArrayList<>(0);
        }
        // escape quotes and quote each id separately for the "in" list
        List<String> quotedIds = new ArrayList<>(controlUuids.size());
        for (String id : controlUuids) {
            quotedIds.add(StringUtils.replace(id, "'", "''"));
        }
        // Ids a and b'c give a','b''c, which the filter wraps as meid in ('a','b''c').
        String meids = StringUtils.join(quotedIds, "','");
        List<Map<String, Object>> ports =
                interfaceDao.getInterfaceMapper()
                        .selectPortsByFilter(getPortAttr(), "meid in ('" + meids + "') and ipAddress is not null");
        return transPorts(ports);
    }

    /**
     * Any missing column becomes an empty string, so every field set here gets an empty string
     * rather than null.
     */
    private List<PTPModel> transPorts(List<Map<String, Object>> ports) {
        List<PTPModel> list = new ArrayList<>(ports.size());
        for (Map<String, Object> port : ports) {
            PTPModel ptpModel = new PTPModel();
            ptpModel.setPtpShowName(Objects.toString(port.get("SHOWNAME"), ""));
            // The check is case-sensitive: a show name such as Eth-Trunk1 makes the end type FTP,
            // and anything else, including an empty name, makes it CTP.
            if (ptpModel.getPtpShowName().contains("Trunk")) {
                ptpModel.setPtpEndType("FTP");
            } else {
                ptpModel.setPtpEndType("CTP");
            }
            ptpModel.setIpAddr(Objects.toString(port.get("IPADDRESS"), ""));
            ptpModel.setSource(Objects.toString(port.get("SOURCE"), ""));
            ptpModel.setUuid(Objects.toString(port.get("UUID"), ""));
            ptpModel.setVlanId(Objects.toString(port.get("VLANID"), ""));
            ptpModel.setSpeed(Objects.toString(port.get("IFSPEED"), ""));
            ptpModel.setMacAddress(Objects.toString(port.get("IFPHYSADDRESS"), ""));
            ptpModel.setIpMask(Objects.toString(port.get("SUBNETMASK"), ""));
            ptpModel.setType(Objects.toString(port.get("TPTYPE"), ""));
            ptpModel.setPtpMeId(Objects.toString(port.get("MEID"), ""));
            list.add(ptpModel);
        }
        return list;
    }

    public List<MEModel> queryNeByRoles(Collection<String> centralControlRoles) throws ServiceException {
        // Builds the filter as JSON holding the condition with a :roleTypes placeholder and, as a
        // nested JSON string, the role list bound to it.
        RestfulParametes restparametes = new RestfulParametes();
        Map<String, String> filter = new HashMap<>();
        filter.put("filterDsc", "osRoleName in (:roleTypes)");
        Map<String, List<String>> filterData = new HashMap<>();
        List<String> roleTypeList = new ArrayList<>(centralControlRoles);
        filterData.put("roleTypes", roleTypeList);
        filter.put("filterData", JSON.toJSONString(filterData));
        restparametes.put("filter", JSON.toJSONString(filter));
        // Only one request is made, for page 0 with page size 1000; no further pages are fetched.
        restparametes.put("pagenum", "0");
        restparametes.put("pagesize", "1000");
        List<Map<String, String>> invRsp =
                JSON.parseObject(RestfulProxy.get("/rest/resdiscoveryservice/v1/me", restparametes).getResponseContent(),
                        new ListMapResult());
        // A null parse result is passed on as null, not as an empty list.
        if (invRsp == null) {
            return null;
        }
        // Serializing the maps and parsing them again maps each key onto the matching MEModel
        // property.
        return JSON.parseObject(JSON.toJSONString(invRsp), new ListMEModelResult());
    }

    public List<TopologyLinkEntity> queryAllIpLinks() throws ServiceException {
        String filter = "linktype in ('IPLink')";
        // Filters only by linktype, so links of every owner and source come back, unlike
        // queryLinksByOwnerAndSource.
        List<Map<String, String>> ipLinks = topologyDao.getTopoListByFilter("TopologyLink", null, filter, null, 0, 1000);
        return JSON.parseObject(JSON.toJSONString(ipLinks), new TopoLinkResult());
    }

    public List<Arp> queryArpInfo(String meId) throws ServiceException {
        // ARP rows for one NE are converted to Arp objects by a JSON round trip.
        return JSON.parseObject(JSON.toJSONString(macTableDao.queryArpInfo(meId)), new ListArpResult());
    }

    public List<TopologyLinkEntity> queryLinksByOwnerAndSource(String owner, String source) throws ServiceException {
        // Owner IPLinkDscv and source a'b give owner in ('IPLinkDscv')and source in ('a''b').
        String filter = "owner in ('" + StringUtils.replace(owner, "'", "''") + "')and source in ('"
                + StringUtils.replace(source, "'", "''") + "')";
        List<Map<String, String>> ownerLinks =
                topologyDao.getTopoListByFilter("TopologyLink", null, filter, null, 0, 1000);
        return JSON.parseObject(JSON.toJSONString(ownerLinks), new TopoLinkResult());
    }

    /**
     * Elements are AbnormalTopologyLinkEntity objects; copying them into a new ArrayList lets the
     * list be returned under the wider TopologyLinkEntity element type.
     */
    public List<TopologyLinkEntity> queryAllAbnormalIpLinks() throws ServiceException {
        String filter = "owner in ('IPLinkDscv')";
        // Reads the AbnormalTopologyLink resource, limited to links owned by IPLinkDscv.
        List<Map<String, String>> abnormalIPLinks =
                topologyDao.getTopoListByFilter("AbnormalTopologyLink", null, filter, null, 0, 1000);
        // Read back as abnormal links, so that stale ones are deleted from the abnormal links.
        return new ArrayList<>(JSON.parseObject(JSON.toJSONString(abnormalIPLinks), new AbnormalTopoLinkResult()));
    }
}
