/*
 * Reads, inserts and deletes topology links in one of two tables, chosen by a case-insensitive
 * resource name. Mapper results are serialized to JSON and parsed back, either into link objects
 * of the same runtime class or into lists of string maps. The mapper manager and data source must
 * be set first.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.dao;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;
import com.huawei.bsp.mybatis.session.MapperManager;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.dao.mapper.AbnormalTopologyLinkMapper;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.dao.mapper.TopologyLinkMapper;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.dao.mapper.TopologyMapper;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.TopologyLink;
import com.misara.cbb.common.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("rawtypes")
public class TopologyDao {
    private static final Logger LOGGER = LoggerFactory.getLogger(TopologyDao.class);

    private String dataSource;

    private MapperManager mapper;

    /**
     * Subclassing fastjson's TypeReference keeps the generic type List<Map<String,String>> at
     * runtime so parseObject can build that shape.
     */
    static class ListMapCollection extends TypeReference<List<Map<String, String>>> {
        public ListMapCollection() {
        }
    }

    /**
     * Accepts "topologylink" or "abnormaltopologylink" in any case. Any other name throws
     * ServiceException, and a null name throws NullPointerException.
     */
    public TopologyMapper<? extends TopologyLink> getTopoMapper(String resourceName) throws ServiceException {
        if (resourceName.equalsIgnoreCase("topologylink")) {
            return (TopologyMapper<? extends TopologyLink>)this.mapper.getMapper(TopologyLinkMapper.class,
                    this.dataSource);
        }
        if (resourceName.equalsIgnoreCase("abnormaltopologylink")) {
            return (TopologyMapper<? extends TopologyLink>)this.mapper.getMapper(AbnormalTopologyLinkMapper.class,
                    this.dataSource);
        }

        throw new ServiceException("error");
    }

    @SuppressWarnings("unchecked")
    public <T extends TopologyLink> List<T> getTopoList(String resource) throws ServiceException {
        Object object = getTopoMapper(resource).selectALL();
        // A null result from selectALL is returned as an empty list.
        if (object == null) {
            return new ArrayList<T>();
        }
        List<?> rows = (List<?>)object;
        // The element class comes from the first row, so an abnormal-link mapper's rows are
        // rebuilt as the same subclass. An empty list, or a null first row, falls back to
        // TopologyLink. Rows of other classes are all parsed as the first row's class.
        Class<?> linkType = rows.isEmpty() || rows.get(0) == null ? TopologyLink.class : rows.get(0).getClass();
        // The JSON round trip returns new objects, not the instances the mapper returned.
        return (List<T>)JSON.parseArray(JsonUtil.toJson(object), linkType);
    }

    public List<Map<String, String>> getTopoListByFilter(String resource, List<String> attrs, String filter,
            String sortAttr, int pageStart, int pageSize) throws ServiceException {
        List<?> object = getTopoMapper(resource).selectLinksByFilter(attrs, filter, sortAttr, pageStart, pageSize);
        if (object == null) {
            return new ArrayList<Map<String, String>>();
        }

        // Each row becomes a map with String values, following ListMapCollection. An empty Feature
        // array means fastjson applies no extra parse options.
        return JSON.parseObject(JsonUtil.toJson(object), new ListMapCollection(),
                new Feature[0]);
    }

    public <T extends TopologyLink> void insertTopoLink(String resource, List<? extends TopologyLink> topologys)
            throws ServiceException {
        if (topologys == null) {
            LOGGER.error("insert data is null");
        }
        getTopoMapper(resource).insert(topologys);
    }

    public void delete(String resource, List<String> ids) throws ServiceException {
        // The ids go to the mapper as given. No batching is done here.
        getTopoMapper(resource).delete(ids);
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public void setMapper(MapperManager mapper) {
        this.mapper = mapper;
    }

    public MapperManager getMapper() {
        return mapper;
    }
}
