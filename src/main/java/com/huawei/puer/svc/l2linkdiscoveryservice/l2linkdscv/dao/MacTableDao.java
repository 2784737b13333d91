/*
 * Stores discovered per-element and per-port resource rows, such as MAC, ARP, RPF and VSI-name
 * tables, and reads some of them back. A resource name picks a mapper bound to the configured data
 * source. A save loads the stored rows and splits old and new into adds, updates and deletes by
 * UUID. It then applies deletes, inserts and timestamp updates in that order, in batches of 200. A
 * semaphore shared by all saves on one instance lets at most three run at once. setMapper and
 * setDataSource must be called before anything else, because every method goes through getMapper.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.dao;

import com.huawei.bsp.mybatis.session.MapperManager;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.cloudsop.l2linkdiscoveryservice.util.DataTimeUtil;
import com.huawei.puer.svc.l2linkdiscoveryservice.discovery.pojo.DbResource;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.dao.mapper.ArpMapper;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.dao.mapper.BrasRpfMapper;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.dao.mapper.BrasSubInfRpfMapper;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.dao.mapper.InfUserMapper;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.dao.mapper.LswMacMapper;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.dao.mapper.MacMapper;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.dao.mapper.OltMacMapper;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.dao.mapper.PeMacMapper;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.dao.mapper.VsiNameMapper;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.NetworkElement;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.Port;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.UpdatePojo;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.util.DiscoveryUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Semaphore;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MacTableDao {
    private static final Logger LOGGER = LoggerFactory.getLogger(MacTableDao.class);

    private static final int SPLIT_SIZE = 5;

    /**
     * This is an instance field, so the limit of three concurrent saves applies to each
     * MacTableDao object. Permits are released in finally, so a save that fails still frees its
     * slot.
     */
    private final Semaphore SEMAPHORE = new Semaphore(3);

    private MapperManager mapper;

    private String dataSource;

    /**
     * Resource names are matched exactly and case-sensitively. A null or unrecognised name throws
     * ServiceException. The query methods depend on this table: queryPTNVSI casts the "PTNVSI"
     * result to PeMacMapper, and the query methods cast rows to string maps.
     */
    private MacMapper<?> getMapper(String resourceName) throws ServiceException {
        if (StringUtils.equals(resourceName, "OltInfMac")) {
            return (MacMapper<?>)this.mapper.getMapper(OltMacMapper.class, this.dataSource);
        }
        if (StringUtils.equals(resourceName, "LSWVlanAndMac")) {
            return (MacMapper<?>)this.mapper.getMapper(LswMacMapper.class, this.dataSource);
        }
        if (StringUtils.equals(resourceName, "PTNVSI")) {
            return (MacMapper<?>)this.mapper.getMapper(PeMacMapper.class, this.dataSource);
        }
        if (StringUtils.equals(resourceName, "InfUser")) {
            return (MacMapper<?>)this.mapper.getMapper(InfUserMapper.class, this.dataSource);
        }
        if (StringUtils.equals(resourceName, "Arp")) {
            return (MacMapper<?>)this.mapper.getMapper(ArpMapper.class, this.dataSource);
        }
        if (StringUtils.equals(resourceName, "BrasRpf")) {
            return (MacMapper<?>)this.mapper.getMapper(BrasRpfMapper.class, this.dataSource);
        }
        if (StringUtils.equals(resourceName, "BrasSubInfRpf")) {
            return (MacMapper<?>)this.mapper.getMapper(BrasSubInfRpfMapper.class, this.dataSource);
        }
        if (StringUtils.equals(resourceName, "VsiName")) {
            return (MacMapper<?>)this.mapper.getMapper(VsiNameMapper.class, this.dataSource);
        }
        throw new ServiceException("Unsupported resource type:" + resourceName);
    }

    /**
     * The mapper is resolved before a permit is taken, so an unsupported name fails without
     * waiting. An interrupt while waiting for a permit is rethrown as ServiceException.
     */
    public <T extends DbResource> void saveByNe(NetworkElement ne, List<T> newData, String resourceName) throws ServiceException {
        MacMapper<?> macMapper = getMapper(resourceName);
        try {
            execSaveByNe(ne, newData, resourceName, macMapper);
        } catch (InterruptedException e) {
            throw new ServiceException(e);
        }
    }

    private <T extends DbResource> void execSaveByNe(NetworkElement ne, List<T> newData, String resourceName, MacMapper macMapper) throws ServiceException, InterruptedException {
        this.SEMAPHORE.acquire();
        try {
            // An empty list means the element now has no rows. Everything stored under its UUID is
            // removed and no diff is computed. A null list fails here and is rethrown by the catch
            // below as a save exception.
            if (newData.isEmpty()) {
                macMapper.deleteByNe(ne.getUuid());
                return;
            }
            List<T> oldData = macMapper.selectByNe(ne.getUuid());
            // Going through HashSet drops duplicates, as judged by the rows' equals and hashCode,
            // and it discards order. The port variant copies without deduplicating.
            List<T> adds = new ArrayList<T>(new HashSet<T>(newData));
            List<T> deletes = new ArrayList<T>(new HashSet<T>(oldData));
            List<T> updates = new ArrayList<T>(adds.size());
            // Example: stored UUIDs {u1,u2} and new UUIDs {u2,u3} leave adds=[u3], updates=[the
            // new u2 row] and deletes=[u1].
            compare(adds, deletes, updates);
            LOGGER.warn("Ne {}({}) save {} [a:{} u:{} d:{}]", new Object[] { ne.getShowName(), ne.getIp(), resourceName, Integer.valueOf(adds.size()), Integer.valueOf(updates.size()), Integer.valueOf(deletes.size()) });
            // Deletes run first, then inserts, then updates. Each step sends at most 200 items per
            // mapper call.
            delete(deletes, macMapper);
            add(adds, macMapper);
            update(updates, macMapper);
        } catch (Exception e) {
            throw new ServiceException(resourceName + " save exception", e);
        } finally {
            this.SEMAPHORE.release();
        }
    }

    public <T extends DbResource> void saveByPort(Port port, List<T> newData, String resourceName) throws ServiceException {
        MacMapper macMapper = getMapper(resourceName);
        try {
            execSaveByPort(port, newData, resourceName, macMapper);
        } catch (InterruptedException e) {
            throw new ServiceException(e);
        }
    }

    /**
     * This follows the same flow as execSaveByNe but is keyed by port UUID. The lists are copied
     * as they are, so a duplicate entry in newData stays in adds unless a stored row matches it.
     */
    private <T extends DbResource> void execSaveByPort(Port port, List<T> newData, String resourceName, MacMapper macMapper) throws ServiceException, InterruptedException {
        this.SEMAPHORE.acquire();
        try {
            if (newData.isEmpty()) {
                LOGGER.warn("delete by port, portid={}", port.getUuid());
                macMapper.deleteByPort(port.getUuid());
                return;
            }
            List<T> oldData = macMapper.selectByPort(port.getUuid());
            List<T> adds = new ArrayList<T>(newData);
            List<T> deletes = new ArrayList<T>(oldData);
            List<T> updates = new ArrayList<T>(adds.size());
            compare(adds, deletes, updates);
            LOGGER.warn("Port {}({}) save {} [a:{} u:{} d:{}]", new Object[] { port.getName(), port.getUuid(), resourceName, Integer.valueOf(adds.size()), Integer.valueOf(updates.size()), Integer.valueOf(deletes.size()) });
            delete(deletes, macMapper);
            add(adds, macMapper);
            update(updates, macMapper);
        } catch (Exception e) {
            throw new ServiceException(resourceName + " save exception", e);
        } finally {
            this.SEMAPHORE.release();
        }
    }

    /**
     * For each stored row, the first new row with an equal UUID moves into updates, and both rows
     * are removed from their lists. The break keeps each stored row to at most one match. This is
     * a nested scan costing stored × new comparisons. A stored row with a null UUID throws here.
     */
    private <T extends DbResource> void compare(List<T> adds, List<T> deletes, List<T> updates) {
        Iterator<T> itDel = deletes.iterator();
        while (itDel.hasNext()) {
            DbResource dbResource = (DbResource)itDel.next();
            Iterator<T> itAdd = adds.iterator();
            while (itAdd.hasNext()) {
                DbResource dbReso = (DbResource)itAdd.next();
                if (dbResource.getUuid().equals(dbReso.getUuid())) {
                    // The new row is kept rather than the stored one. Only its UUID is used later,
                    // by update.
                    updates.add((T)dbReso);
                    itAdd.remove();
                    itDel.remove();
                    break;
                }
            }
        }
    }

    private <T extends DbResource> void delete(List<T> deletes, MacMapper macMapper) {
        if (!deletes.isEmpty()) {
            // The UUIDs are copied into an ArrayList so they can be split. For example, 450
            // deletes become three delete calls of 200, 200 and 50 ids.
            List<String> deleteUuids = new ArrayList<String>(DiscoveryUtils.collectUuids(deletes));
            for (List<String> subList : DiscoveryUtils.splitList(deleteUuids, 200))
                macMapper.delete(subList);
        }
    }

    /**
     * Whole rows are inserted, at most 200 per insert call.
     */
    private <T extends DbResource> void add(List<T> adds, MacMapper macMapper) {
        if (!adds.isEmpty())
            for (List<? extends DbResource> subList : DiscoveryUtils.splitList(adds, 200))
                macMapper.insert(subList);
    }

    /**
     * The UpdatePojo carries only the ids and the current time, so no other field of a matched new
     * row reaches the mapper. Each 200-id batch reads its own timestamp.
     */
    private <T extends DbResource> void update(List<T> updates, MacMapper macMapper) {
        if (!updates.isEmpty()) {
            List<String> updatesUuids = new ArrayList<String>(DiscoveryUtils.collectUuids(updates));
            for (List<String> subList : DiscoveryUtils.splitList(updatesUuids, 200)) {
                UpdatePojo updateData = new UpdatePojo();
                updateData.setIds(subList);
                updateData.setUpdateTime(DataTimeUtil.getCurTime());
                macMapper.update(updateData);
            }
        }
    }

    public List<Map<String, String>> queryArpInfo(String meId) throws ServiceException {
        // This reuses the ARP mapper's per-element select and casts its rows to string maps.
        return (List<Map<String, String>>)getMapper("Arp").selectByNe(meId);
    }

    /**
     * Runs one selectByPort query per port id and concatenates the results in iteration order. An
     * empty collection returns an empty list without querying.
     */
    public List<Map<String, String>> queryArpsByPortIds(Collection<String> ids) throws ServiceException {
        List<Map<String, String>> allList = new ArrayList<Map<String, String>>();
        MacMapper dao = getMapper("Arp");
        for (String portid : ids)
            allList.addAll((Collection<? extends Map<String, String>>) dao.selectByPort(portid));
        return allList;
    }

    /**
     * Runs one query per element id through the BrasRpf mapper and concatenates the results.
     */
    public List<Map<String, String>> queryBrasRpfs(Collection<String> ids) throws ServiceException {
        List<Map<String, String>> allList = new ArrayList<Map<String, String>>();
        MacMapper dao = getMapper("BrasRpf");
        for (String meId : ids)
            allList.addAll((Collection<? extends Map<String, String>>) dao.selectByNe(meId));
        return allList;
    }

    public List<Map<String, String>> queryBrasSubInfRpfs(Collection<String> ids) throws ServiceException {
        List<Map<String, String>> allList = new ArrayList<Map<String, String>>();
        MacMapper dao = getMapper("BrasSubInfRpf");
        for (String meId : ids)
            allList.addAll((Collection<? extends Map<String, String>>) dao.selectByNe(meId));
        return allList;
    }

    /**
     * Keeps only rows whose STATE equals "Master", ignoring case. A row with no STATE key gives
     * null and is dropped.
     */
    public List<Map<String, String>> queryBrasMasterSubInfRpfs(Collection<String> ids) throws ServiceException {
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        List<Map<String, String>> allList = queryBrasSubInfRpfs(ids);
        for (Map<String, String> map : allList) {
            if ("Master".equalsIgnoreCase(map.get("STATE")))
                list.add(map);
        }
        return list;
    }

    /**
     * Runs one query per element id through the VsiName mapper. Rows keep their original order
     * within each element.
     */
    public List<Map<String, String>> queryVsiNames(Collection<String> ids) throws ServiceException {
        List<Map<String, String>> allList = new ArrayList<Map<String, String>>();
        MacMapper dao = getMapper("VsiName");
        for (String meId : ids)
            allList.addAll((Collection<? extends Map<String, String>>) dao.selectByNe(meId));
        return allList;
    }

    public List<Map<String, Object>> queryPTNVSI(String filter) throws ServiceException {
        List<Map<String, Object>> pTNVSIList = new ArrayList<Map<String, Object>>();
        // The cast holds only while getMapper maps "PTNVSI" to PeMacMapper. The filter string goes
        // to the mapper unchanged.
        PeMacMapper dao = (PeMacMapper)getMapper("PTNVSI");
        pTNVSIList.addAll(dao.selectByFilter(filter));
        return pTNVSIList;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public void setMapper(MapperManager mapper) {
        this.mapper = mapper;
    }
}
