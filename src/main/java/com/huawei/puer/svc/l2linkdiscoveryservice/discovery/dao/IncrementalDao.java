/*
 * Reconciles a set of uuid-keyed links against the rows that the subclass's queryData returns.
 * save removes duplicate uuids from both sides and pairs entries whose uuid appears on both. It
 * then deletes stored rows missing from the new set, inserts new rows not yet stored, and passes
 * the matched ones to update. The mapper is looked up by resourceName on each delete and add, so a
 * subclass must set resourceName before save runs. The adds collection is changed in place, so it
 * must support iterator removal.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.discovery.dao;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.puer.svc.l2linkdiscoveryservice.discovery.pojo.HasUuid;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.dao.TopologyDao;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.dao.mapper.TopologyMapper;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.AbnormalTopologyLink;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.TopologyLink;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 数据库管理器
 */
public abstract class IncrementalDao<T extends HasUuid> {

    private static final Logger LOGGER = LoggerFactory.getLogger(IncrementalDao.class);

    /**
     * Injected by Spring; delete and add resolve their mapper through it using resourceName.
     */
    @Autowired
    TopologyDao topologyDao;

    /**
     * 资源类型名称
     */
    protected String resourceName = "L2link";

    protected String resourceUri;

    /**
     * Returns the rows currently stored; save treats null as empty and removes entries from the
     * result, so a non-null result must be mutable.
     */
    protected abstract Collection<T> queryData() throws ServiceException;

    public void save(final Collection<T> adds) throws ServiceException {
        // 1.新增数据去重
        Set<String> uuidSet = new HashSet<>();
        // Keeps the first entry for each uuid and removes later ones from the caller's collection;
        // e.g. uuids a, b, a leave a, b.
        for (Iterator<T> itAdd = adds.iterator(); itAdd.hasNext();) {
            T t = itAdd.next();
            if (uuidSet.contains(t.getUuid())) {
                itAdd.remove();
                continue;
            }
            uuidSet.add(t.getUuid());
        }

        // 2、删除原始的数据、要删除的数据
        Collection<T> deletes = queryData();
        if (deletes == null) {
            deletes = new ArrayList<T>(0);
        }

        // 去重
        uuidSet = new HashSet<>();
        // The same first-wins deduplication, applied to the stored rows so that each uuid can
        // match at most once below.
        for (Iterator<T> itDel = deletes.iterator(); itDel.hasNext();) {
            T t = itDel.next();
            if (uuidSet.contains(t.getUuid())) {
                itDel.remove();
                continue;
            }
            uuidSet.add(t.getUuid());
        }

        // Nested scan costs deletes times adds comparisons; break is enough because both sides
        // hold unique uuids. Afterwards deletes holds only stored-only rows, adds only new-only
        // rows, and updates the new-side copy of each match; e.g. stored {a,b} and new {b,c} give
        // delete a, add c, update b.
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

        // The three sets have disjoint uuids, so the order only matters when a later step throws,
        // since the earlier writes have already been issued.
        delete(deletes);
        add(adds);
        update(updates);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void delete(final Collection<T> deletes) throws ServiceException {
        // An empty list returns before the mapper lookup, so no database call is made.
        if (deletes.isEmpty()) {
            return;
        }

        TopologyMapper<? extends TopologyLink> mapper = topologyDao.getTopoMapper(resourceName);
        List<String> ids = new ArrayList<>(deletes.size());
        for (T p : deletes) {
            ids.add(p.getUuid());
        }

        mapper.delete(ids);
    }

    /**
     * This base version writes nothing for matched entries; it only logs a warning when there are
     * none and does nothing otherwise.
     */
    protected void update(final Collection<T> updates) throws ServiceException {
        if (updates.isEmpty()) {
            LOGGER.warn("update data is null");
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void add(final Collection<T> adds) throws ServiceException {
        if (adds.isEmpty()) {
            return;
        }

        TopologyMapper<? extends TopologyLink> mapper = topologyDao.getTopoMapper(resourceName);

        // Elements are converted to the mapper's model by a JSON round trip, so only properties
        // with matching names carry over. "abnormaltopologylink" in any case selects
        // AbnormalTopologyLink; every other name, including the default, selects TopologyLink.
        if (resourceName.equalsIgnoreCase("abnormaltopologylink")) {
            List<AbnormalTopologyLink> list = JSON.parseObject(JSON.toJSONString(adds),
                    new TypeReference<List<AbnormalTopologyLink>>() {},
                    new Feature[0]);
            ((TopologyMapper<AbnormalTopologyLink>) mapper).insert(list);
        } else {
            List<TopologyLink> list = JSON.parseObject(JSON.toJSONString(adds),
                    new TypeReference<List<TopologyLink>>() {},
                    new Feature[0]);
            ((TopologyMapper<TopologyLink>) mapper).insert(list);
        }
    }

}
