/*
 * Keeps two in-memory caches, network elements fetched over REST and up ports from InventoryDao,
 * and answers role, port and master-port queries by scanning them, while MAC, ARP and inf_user
 * lookups go to a MyBatis mapper. setMapper and setDataSource must be called before iniBuff, and
 * iniBuff must run before any query, because it fills both maps and obtains dcnMapper. The query
 * methods return the cached NetworkElement objects themselves and set their port table or master
 * port in place, so later callers see those changes.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.huawei.bsp.mybatis.session.MapperManager;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.dao.InventoryDao;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.Arp;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.InfUser;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.LswVlanAndMac;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.MacTable;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.NetworkElement;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.OltInfMac;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.Port;
import com.misara.cbb.common.resthelper.RestfulProxy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 访问DCN平台
 */
@SuppressWarnings("restriction")
public class DCNDao {

    /**
     * logger
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(DCNDao.class);

    /**
     * network element 缓存
     */
    private final Map<String, NetworkElement> NE_MAP = new ConcurrentHashMap<>(1000);

    /**
     * network port缓存
     */
    private final Map<String, Port> PORT_MAP = new ConcurrentHashMap<>(100000);

    /**
     * Read only in iniBuff to obtain dcnMapper.
     */
    private MapperManager mapper;


    /**
     * Null until iniBuff finishes, so calling any mapper-backed method before then throws
     * NullPointerException.
     */
    private DCNMapper dcnMapper;

    @Autowired
    private InventoryDao dao;

    /**
     * Data source name passed to MapperManager.getMapper; it must be set before iniBuff.
     */
    private String dataSource;

    /**
     * 初始化缓存信息
     *
     */
    public void iniBuff() {
        // iniNe catches ServiceException, so iniPort still runs after a failed REST call; an
        // exception from iniPort propagates and dcnMapper is then never obtained. The maps are not
        // cleared first, so stale entries remain unless clearBuff is called before.
        this.iniNe();
        this.iniPort();
        dcnMapper = mapper.getMapper(DCNMapper.class, dataSource);
    }

    /**
     * 清除缓存
     *
     */
    public void clearBuff() {
        // dcnMapper is kept, so mapper queries still work while cache queries return empty lists
        // or null until iniBuff runs again.
        this.NE_MAP.clear();
        this.PORT_MAP.clear();
    }

    /**
     * 初始化设备缓存
     *
     */
    private void iniNe() {
        try {
            RestfulParametes restparametes = new RestfulParametes();
            // FIXME 分页请求
            restparametes.put("pagenum", "0");
            // A single request is sent with page 0 and size 1000.
            restparametes.put("pagesize", "1000");

            // The body is parsed first into generic string maps and then re-serialised at the next
            // step so that fastjson can bind it to NetworkElement.
            List<Map<String, String>> maps = JSON.parseObject(
                    RestfulProxy.get("/rest/resdiscoveryservice/v1/me", restparametes).getResponseContent(),
                    new ListMapCollection());

            List<NetworkElement> nes = JSON.parseObject(JSON.toJSONString(maps), new ListNetworkCollection());
            for (NetworkElement ne : nes) {
                // Keyed by uuid, so a later element with the same uuid replaces the earlier one; a
                // null uuid makes ConcurrentHashMap throw.
                this.NE_MAP.put(ne.getUuid(), ne);
            }
        } catch (ServiceException e) {
            // Only ServiceException is handled; other runtime errors leave iniBuff.
            if (LOGGER.isErrorEnabled()) {
                LOGGER.error("ini ne error", e);
            }
        }

    }

    /**
     * 初始化端口信息
     *
     */
    private void iniPort() {
        long startTime = System.currentTimeMillis();

        // Starts as an empty list so the finally block can log a size of 0 when the query throws.
        List<Port> ports = new ArrayList<Port>(0);
        try {
            ports = dao.queryAllUpPorts();
            for (Port port : ports) {
                this.PORT_MAP.put(port.getUuid(), port);
            }
        }
        finally {
            if (LOGGER.isWarnEnabled()) {
                // Elapsed time is logged in seconds, for example 2500 ms is logged as 2.5.
                LOGGER.warn("initialize {} ports done, cost {}s", ports.size(),
                        (System.currentTimeMillis() - startTime) / 1000.0);
            }
        }
    }

    /**
     * Anonymous-style TypeReference subclass keeps the generic list type at runtime so fastjson
     * can deserialize into it.
     */
    static class ListMapCollection extends TypeReference<List<Map<String, String>>> {
        public ListMapCollection() {}
    }

    static class ListNetworkCollection extends TypeReference<List<NetworkElement>> {
        public ListNetworkCollection() {}
    }

    /**
     * 查询LSW及其VLANIF端口
     *
     * @return lsw列表
     */
    public List<NetworkElement> queryLSWWithVlanif() {
        return queryMeWithVlanif("LSW");
    }

    /**
     * 查询OLT及其VLANIF端口
     *
     * @return OLT列表
     */
    public Collection<? extends NetworkElement> queryOLTWithVlanif() {
        return queryMeWithVlanif("OLT");
    }

    /**
     * 根据角色查询设备及其VLANIF端口
     *
     * @param roleName 设备角色
     * @return 设备列表
     */
    private List<NetworkElement> queryMeWithVlanif(String roleName) {
        List<NetworkElement> nes = queryMEs(roleName);
        for (NetworkElement lsw : nes) {
            // Replaces the port table of the cached element on every call, scanning the whole port
            // cache once per device.
            lsw.setPortTable(queryVlanifPorts(lsw.getUuid()));
        }
        return nes;
    }

    /**
     * 根据设备查询VLANIF
     *
     * @param meId 设备ID
     * @return 端口列表
     */
    private List<Port> queryVlanifPorts(String meId) {
        List<Port> ports = new ArrayList<>(100);
        for (Port port : this.PORT_MAP.values()) {
            if (!StringUtils.equals(port.getMeId(), meId)) {
                continue;
            }

            // Only ports whose type is exactly the string "136" are kept; a null type never
            // matches.
            if (!StringUtils.equals(port.getType(), "136")) {
                continue;// vlanif
            }
            ports.add(port);
        }
        return ports;
    }

    /**
     * 根据role查询设备
     *
     * @param roleTypes 设备类型
     * @return 设备列表
     */
    private List<NetworkElement> queryMEs(String... roleTypes) {
        // Roles match by exact string, and result order follows ConcurrentHashMap iteration, which
        // is unspecified.
        List<String> roles = Arrays.asList(roleTypes);
        List<NetworkElement> nes = new ArrayList<>(100);
        for (NetworkElement ne : this.NE_MAP.values()) {
            if (roles.contains(ne.getOsRoleName())) {
                nes.add(ne);
            }
        }
        return nes;
    }

    /**
     * 查询OLT列表
     *
     * @return OLT列表
     */
    public List<NetworkElement> queryOLTs() {
        return queryMEWithMasterPort("OLT");
    }

    /**
     * 查询路由器列表
     *
     * @return 路由器列表
     */
    public List<NetworkElement> queryRouters() {
        return queryMEWithMasterPort("BRAS", "SR", "NPE", "UPE");
    }

    /**
     * 根据role查询设备，并设置与设备IP相同的端口为主端口
     *
     * @param roleTypes 设备类型
     * @return 设备列表
     */
    public List<NetworkElement> queryMEWithMasterPort(String... roleTypes) {
        List<NetworkElement> mes = queryMEs(roleTypes);
        for (NetworkElement me : mes) {
            for (Port port : this.PORT_MAP.values()) {
                if (!StringUtils.equals(port.getMeId(), me.getUuid())) {
                    continue;
                }

                // StringUtils.equals treats two nulls as equal, so a device without an IP can take
                // a port without an IP as its master.
                if (!StringUtils.equals(port.getIp(), me.getIp())) {
                    continue;
                }

                // The first matching port in iteration order wins; when none matches, the element
                // keeps whatever master port it had before.
                me.setMasterPort(port);
                break;
            }
        }
        return mes;
    }

    /**
     * 查找LSW的偏好的端口
     *
     * @param neId 设备ID
     * @param mac 地址
     * @param vlanId vlan ID
     * @return mac表信息
     */
    public MacTable queryLSWPortByMacAndVlan(String neId, String mac, String vlanId) {
        // Rows whose port is not in the cache are skipped; the first cached one gives the result,
        // with the MAC taken from the row, and null is returned when none match.
        List<LswVlanAndMac> lswVlanAndMacList = dcnMapper.getLSWMacTable(neId, mac, vlanId);
        for (LswVlanAndMac lswVlanAndMac : lswVlanAndMacList) {
            Port port = this.PORT_MAP.get(lswVlanAndMac.getPortId());
            if (null != port) {
                MacTable mt = new MacTable();
                mt.setMeId(neId);
                mt.setMac(lswVlanAndMac.getMacAddress());
                mt.setPortIndex(port.getIndex());
                mt.setPort(port);
                return mt;
            }
        }
        return null;
    }

    /**
     * 查找OLT偏好端口
     *
     * @param neId 设备ID
     * @param mac 地址
     * @return mac表信息
     */
    public MacTable queryOLTPortByMacAndVlan(String neId, String mac) {
        // Same first-cached-port rule as the LSW lookup, without a VLAN filter.
        List<OltInfMac> oltInfMacList = dcnMapper.getOLTMacTable(neId, mac);
        for (OltInfMac oltInfMac : oltInfMacList) {
            Port port = this.PORT_MAP.get(oltInfMac.getPortId());
            if (null != port) {
                MacTable mt = new MacTable();
                mt.setMeId(neId);
                mt.setMac(oltInfMac.getMacAddress());
                mt.setPortIndex(port.getIndex());
                mt.setPort(port);
                return mt;
            }
        }
        return null;
    }

    /**
     * 查询设备的三层端口
     *
     * @param ne 设备
     * @return 三层端口列表
     * @throws ServiceException .
     */
    public List<Port> queryL3Ports(NetworkElement ne) throws ServiceException {
        List<Port> ports = new ArrayList<>(100);
        for (Port p : this.PORT_MAP.values()) {
            if (!StringUtils.equals(p.getMeId(), ne.getUuid())) {
                continue;
            }

            // Loopback-addressed ports are dropped; ports with a null IP are still kept.
            if (StringUtils.equals(p.getIp(), "127.0.0.1")) {
                continue;
            }

            // Ports whose type is the string "24" are excluded, as is the loopback address above.
            if (StringUtils.equals(p.getType(), "24")) {
                continue;
            }
            ports.add(p);
        }

        return ports;
    }

    /**
     * 获取Arp信息
     *
     * @param portId 端口ID
     * @return arp信息列表
     */
    public List<Arp> getArp(String portId) {
        // Direct mapper query; requires iniBuff to have run.
        return dcnMapper.getArp(portId);
    }

    /**
     * @param neId 设备ID
     * @param ip ip
     * @return inf_user
     */
    public List<InfUser> getInfuser(String neId, String ip) {
        return dcnMapper.getInfuser(neId, ip);
    }

    /**
     * @param portId 端口ID
     * @return 缓存中的端口
     */
    public Port getPortById(String portId) {
        // Returns null for IDs not loaded by iniPort or after clearBuff.
        return this.PORT_MAP.get(portId);
    }

    /**
     * @param mapper 数据库映射
     */
    public void setMapper(MapperManager mapper) {
        this.mapper = mapper;
    }

    /**
     * @param dataSource 数据源
     */
    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

}
