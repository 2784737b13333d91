/*
 * Applies an incremental sync of low-level resource rows through MyBatis mappers chosen by
 * resource name. save takes new and old lists, deduplicates each, and pairs entries with equal
 * uuid. It then deletes old-only rows, inserts new-only rows, and refreshes updateTime for the
 * matched ones. Each helper picks the mapper from its list's first element, so a list is expected
 * to hold a single resource type. dataSource and mapper must be set through the setters before
 * save is called.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.discovery.dao;

import com.huawei.bsp.mybatis.session.MapperManager;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.cloudsop.l2linkdiscoveryservice.util.DataTimeUtil;
import com.huawei.puer.svc.l2linkdiscoveryservice.discovery.pojo.DbResource;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.dao.mapper.ArpMapper;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.dao.mapper.BrasRpfMapper;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.dao.mapper.BrasSubInfRpfMapper;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.dao.mapper.MacMapper;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.dao.mapper.VsiNameMapper;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.UpdatePojo;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.util.DiscoveryUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 底层资源（如Arp）的数据库操作类
 */
public class ResourceDao {
    private static final Logger LOGGER = LoggerFactory.getLogger(ResourceDao.class);

    /**
     * Data source name passed to every getMapper call.
     */
    private String dataSource;

    private MapperManager mapper;

    /**
     * The name is matched ignoring case, and each mapper is cast to MacMapper. Any other name
     * throws ServiceException, which is why the helpers return early for "ME" before calling this.
     */
    private MacMapper<?> getModelMapper(String resourceName) throws ServiceException {
        if (resourceName.equalsIgnoreCase("Arp")) {
            return (MacMapper<?>) mapper.getMapper(ArpMapper.class, dataSource);
        } else if (resourceName.equalsIgnoreCase("BrasRpf")) {
            return (MacMapper<?>) mapper.getMapper(BrasRpfMapper.class, dataSource);
        } else if (resourceName.equalsIgnoreCase("BrasSubInfRpf")) {
            return (MacMapper<?>) mapper.getMapper(BrasSubInfRpfMapper.class, dataSource);
        } else if (resourceName.equalsIgnoreCase("VsiName")) {
            return (MacMapper<?>) mapper.getMapper(VsiNameMapper.class, dataSource);
        } else {
            throw new ServiceException("error resource name is {}", resourceName);
        }
    }

    /**
     * 对比新旧数据，增量更新数据库
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T extends DbResource> void save(List<T> newData, List<T> oldData) throws ServiceException {
        // Fails fast, with both values in the message; empty lists are accepted and lead to no
        // writes.
        if (newData == null || oldData == null) {
            throw new ServiceException(String.format("invalid inputs, newData=%s, oldData=%s",
                newData,
                oldData));
        }

        // Copying through a HashSet deduplicates by DbResource equals and hashCode, not by uuid,
        // and drops order. The copies leave the caller's lists unchanged.
        List<T> adds = new ArrayList<>(new HashSet<>(newData));

        List<T> deletes = new ArrayList<>(new HashSet<>(oldData));

        // Pairs old and new entries by uuid, taking the first new match for each old entry; e.g.
        // old {a,b} and new {b,c} give delete a, add c, update b.
        List<T> updates = new ArrayList<>(adds.size());
        for (Iterator<T> itDel = deletes.iterator(); itDel.hasNext();) {
            T origin = itDel.next();

            for (Iterator<T> itAdd = adds.iterator(); itAdd.hasNext();) {
                T next = itAdd.next();

                if (origin.getUuid().equals(next.getUuid())) {
                    updates.add(next);
                    itAdd.remove();
                    itDel.remove();
                    break;
                }
            }
        }

        // Each call is a no-op on an empty list, so any subset of the three steps may write.
        delete(deletes);
        add(adds);
        update(updates);

    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void add(List<? extends DbResource> adds) throws ServiceException {
        // The first element's resource name decides the mapper for the whole list, and "ME" in any
        // case skips the insert.
        if (!adds.isEmpty()) {
            String resourceName = adds.get(0).getResourceName();
            if (resourceName.equalsIgnoreCase("ME")) {
                // ME时不写入任何数据
                return;
            }
            LOGGER.warn("Add {} size {}.", resourceName, adds.size());
            getModelMapper(resourceName).insert((List) adds);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void update(List<? extends DbResource> updates) throws ServiceException {
        if (!updates.isEmpty()) {
            // Uuids are collected before the "ME" check, so for that type the work is simply
            // discarded.
            List<String> updatesUuids = new ArrayList<>(DiscoveryUtils.collectUuids(updates));
            String resourceName = (updates.get(0)).getResourceName();
            if (resourceName.equalsIgnoreCase("ME")) {
                // ME时不更新任何数据
                return;
            }

            // 分次更新updateTime
            List<List<String>> partition = DiscoveryUtils.splitList(updatesUuids, 200);
            for (List<String> subList : partition) {
                // 更新资源的updateTime
                UpdatePojo updateData = new UpdatePojo();
                updateData.setIds(subList);
                updateData.setUpdateTime(DataTimeUtil.getCurTime());
                getModelMapper(resourceName).update(updateData);
            }
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void delete(List<? extends DbResource> deletes) throws ServiceException {
        // delete
        if (!deletes.isEmpty()) {
            String resourceName = (deletes.get(0)).getResourceName();
            if (resourceName.equalsIgnoreCase("ME")) {
                // ME时不删除任何数据
                return;
            }
            // Logs every deleted entry, so the log grows with the size of the list.
            LOGGER.warn("Delete {} size {}, delete data {}", resourceName, deletes.size(), deletes);
            List<String> ids = new ArrayList<>();
            for (DbResource db : deletes) {
                ids.add(db.getUuid());
            }
            // Rows are removed by uuid only, in a single mapper call with no chunking.
            getModelMapper(resourceName).delete(ids);
        }
    }

    public String getDataSource() {
        return dataSource;
    }

    public MapperManager getMapper() {
        return mapper;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public void setMapper(MapperManager mapper) {
        this.mapper = mapper;
    }
}
