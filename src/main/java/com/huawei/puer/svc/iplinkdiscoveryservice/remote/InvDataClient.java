/*
 * Inventory-facing helper for IP link discovery. It reads network elements, ports, ARP entries and
 * existing links through InventoryDao, and hands new links together with the stored ones to
 * ResourceDao.save. ARP rows are held in an in-memory map keyed "meId/portName". initCache must
 * run before queryArpInfo, or lookups return empty lists, and clearCache drops the map afterwards.
 * The map is an instance field, so each InvDataClient instance keeps its own cache.
 */
package com.huawei.puer.svc.iplinkdiscoveryservice.remote;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.puer.svc.iplinkdiscoveryservice.dao.InventoryDao;
import com.huawei.puer.svc.iplinkdiscoveryservice.dao.ResourceDao;
import com.huawei.puer.svc.iplinkdiscoveryservice.model.Arp;
import com.huawei.puer.svc.iplinkdiscoveryservice.model.MEModel;
import com.huawei.puer.svc.iplinkdiscoveryservice.model.PTPModel;
import com.huawei.puer.svc.iplinkdiscoveryservice.model.TopologyLinkEntity;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 访问Inventory接口client模块
 *
 */
public class InvDataClient {
    private static final Logger LOGGER = LoggerFactory.getLogger(InvDataClient.class);

    /**
     * ARP缓存，先读取，之后下次直接读内存
     * KEY: MEID/端口名, VALUE : ARP(s)
     */
    private final Map<String, List<Arp>> ARP_CACHE = new ConcurrentHashMap<>();

    /**
     * Injected by Spring; every inventory read in this class goes through it.
     */
    @Autowired
    private InventoryDao inventoryDao;

    /**
     * Injected by Spring; used only to save links together with their database counterparts.
     */
    @Autowired
    private ResourceDao   resourceDao;

    /**
     * Builds a fresh set of seven role names on each call, so callers cannot change a shared copy.
     */
    private Collection<String> buildL3NeRole(){
        Collection<String> roles = new HashSet<>(8);
        roles.add("BRAS");
        roles.add("SR");
        roles.add("CR");
        roles.add("NPE");
        roles.add("UPE");
        roles.add("SPE");
        roles.add("PE");
        return roles;
    }

    /**
     * Returns the elements whose role is any of the seven names from buildL3NeRole.
     */
    public List<MEModel> getAllL3Ne() throws ServiceException {
        return inventoryDao.queryNeByRoles(buildL3NeRole());
    }
    
    /**
     * 初始化缓存，提高效率
     * @param mes 所有网元
     * @throws ServiceException
     */
    public void initCache(List<MEModel> mes) throws ServiceException {
        // Clearing first ensures entries from elements missing in this run are not served later.
        ARP_CACHE.clear();
        int count = 0;
        long startTime = System.currentTimeMillis();
        for(MEModel me : mes){
            String meId = me.getUuid();
            List<Arp> arps = inventoryDao.queryArpInfo(meId);
            // count totals the ARP rows over all elements and is only used in the log line.
            count += arps.size();
            
            // 按照端口名分组
            Map<String, List<Arp>> map = groupByPortName(arps);
            // Each port group becomes one cache entry. For meId "ne1" and port "GE0/0/1" the key
            // is "ne1/GE0/0/1".
            for(Map.Entry<String, List<Arp>> entry : map.entrySet()){
                ARP_CACHE.put(toKey(meId, entry.getKey()), entry.getValue());
            }
        }
        // Elapsed milliseconds over 1000.0 gives seconds with a fraction; 2500 ms logs as 2.5.
        double needCacheTime = (System.currentTimeMillis() - startTime)/1000.0;
        
        LOGGER.warn("load Cache: {} ne {} ARP, cost {}s", mes.size(), count, needCacheTime);
    }
    
    /**
     * 结束时清理缓存，释放内存
     */
    public void clearCache(){
        ARP_CACHE.clear();
    }
    
    /**
     * Groups ARP rows by port name in input order. A HashMap accepts a null port name, and toKey
     * later renders it as "meId/null".
     */
    private Map<String, List<Arp>> groupByPortName(List<Arp> arps){
        Map<String, List<Arp>> map = new HashMap<>();
        for(Arp arp : arps){
            String portName = arp.getPortName();
            List<Arp> portArps = map.get(portName);
            if(portArps == null){
                portArps = new ArrayList<>();
            }
            portArps.add(arp);
            map.put(portName, portArps);
        }
        return map;
    }
    
    /**
     * key: meid/portName
     * @param meid
     * @param portName
     * @return key： meid/portName
     */
    private String toKey(String meid, String portName){
        // The format must match between initCache and queryArpInfo, or lookups miss.
        return meid + "/" + portName;
    }
    
    /**
     * 与数据库比较，增加或更新增量链路
     * @param topologyLinkList
     * @throws ServiceException
     * @throws LLCException
     */
    public void addIncrementData(List<TopologyLinkEntity> topologyLinkList) 
            throws ServiceException, LLCException{
        // The full set of stored IP links is read on every call, even when topologyLinkList is
        // empty, and both lists go to save.
        List<TopologyLinkEntity> dbLinks = inventoryDao.queryAllIpLinks();
        resourceDao.save(topologyLinkList, dbLinks);
    }


    public Collection<PTPModel> getL3Ports(String meid) {
        try{
            // Asks for the ports of the single element meid.
            Collection<PTPModel> ports = inventoryDao.queryIpPortsByMeIds(Arrays.asList(meid));
            
            Iterator<PTPModel> i = ports.iterator();
            while(i.hasNext()){
                PTPModel port = i.next();
                // remove ip is blank || ip == '127.0.0.1' || type == '24'
                if(StringUtils.isBlank(port.getIpAddr())
                        || StringUtils.equals(port.getIpAddr(), "127.0.0.1")
                        || StringUtils.equals(port.getType(), "24")){
                    i.remove();
                }
            }
            return ports;
        }catch (ServiceException e) {
            LOGGER.error("{} get ports ex:", meid, e);
            // On a ServiceException the error is logged and an empty, immutable list is returned,
            // so callers see "no ports" rather than an exception.
            return Collections.emptyList();
        }
    }
    
    public List<Arp> queryArpInfo(String meId, String portName) {
        // Reads only the cache and never the database. A miss, including one before initCache,
        // gives an empty immutable list.
        List<Arp> arps = ARP_CACHE.get(toKey(meId, portName));
        return arps != null ? arps : Collections.<Arp>emptyList();
    }
    
    public void addAbnormalLinks(List<TopologyLinkEntity> topologyLinkList)
            throws ServiceException{
        // Unlike addIncrementData, a null or empty list returns before any database query.
        if(CollectionUtils.isEmpty(topologyLinkList)){
            return;
        }
        
        // Abnormal links are compared only against stored abnormal links, not against all IP
        // links.
        List<TopologyLinkEntity> dbLinks =
                inventoryDao.queryAllAbnormalIpLinks();
        
        resourceDao.save(topologyLinkList, dbLinks);
    }


    /**
     * 用于查询用户导入的IP链路信息
     * @return
     */
    public Set<String> getAllUserImportedPorts() {
        Set<String> userPortIds;
        
        try{
            List<TopologyLinkEntity> userLinks = inventoryDao.queryLinksByOwnerAndSource(
                    "IPLinkDscv", "user");
            
            // Adds both ends of each link with owner "IPLinkDscv" and source "user". The set drops
            // a port shared by several links, and the capacity of twice the link count fits one
            // entry per end.
            userPortIds = new HashSet<>(userLinks.size()*2);
            for(TopologyLinkEntity link : userLinks){
                userPortIds.add(link.getAend());
                userPortIds.add(link.getZend());
            }
            return userPortIds;
        } catch(ServiceException e){
            LOGGER.error("query user imported IP links ex: ",e);
        }
        
        // Reached only after a ServiceException. It returns an immutable empty set, while the
        // success path returns a mutable HashSet.
        return Collections.emptySet();
    }

}
