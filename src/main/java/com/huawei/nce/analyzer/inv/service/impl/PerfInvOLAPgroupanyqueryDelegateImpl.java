/*
 * Spring component that answers two tree-object queries for a resource, a total count and a page
 * of rows, and returns each as a JSON string. Each query builds a parameter map from the non-empty
 * arguments, decoding HTML entities in the search key, and passes it to the inventory query mapper
 * taken from the injected MySQL proxy. When searchKey or searchFormula equals the literal
 * "searchInfo", the map goes unused. A TreeObjectQueryModel carrying the structured search rules
 * goes to a separate mapper query instead. The HttpContext argument is never read.
 */
package com.huawei.nce.analyzer.inv.service.impl;

import com.alibaba.fastjson.JSON;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.inv.dao.MysqlMapperProxy;
import com.huawei.nce.analyzer.inv.model.TreeObjectQueryModel;
import com.huawei.nce.analyzer.inv.service.delegate.PerfInvOLAPgroupanyqueryDelegate;
import com.huawei.nce.analyzer.inv.service.model.SearchRule;
import com.misara.cbb.common.util.JsonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class PerfInvOLAPgroupanyqueryDelegateImpl implements PerfInvOLAPgroupanyqueryDelegate {
    /**
     * Keys under which the arguments are stored in the parameter map handed to the mapper.
     */
    private static final String RESOURCEID = "resourceID";

    private static final String SEARCHKEY = "searchKey";

    private static final String SEARCHFORMULA = "searchFormula";

    private static final String CONDITION = "condition";

    /**
     * Unlike the other constants, this is not used as a map key. It is the marker value of
     * searchKey or searchFormula that switches to the rule-based query.
     */
    private static final String SEARCHINFO = "searchInfo";

    /**
     * Field injection; the field stays null if the class is constructed outside Spring.
     */
    @Autowired
    private MysqlMapperProxy mysqlProxy;

    private static final Logger LOGGER = OssLogFactory.getLog(PerfInvOLAPgroupanyqueryDelegateImpl.class);
    
    @Override
    public String getTotalTreeObject(HttpContext context, String resourceID, String searchKey, String searchFormula,
            String condition, List<SearchRule> searchInfo) throws ServiceException {
        // Every request is logged at warn level, including the search rules serialised with
        // fastjson.
        LOGGER.warn("resourceID:{} searchKey:{} searchFormula:{} condition:{} searchInfo:{}",
                resourceID, searchKey, searchFormula, condition, JSON.toJSONString(searchInfo));
        
        Map<String, Object> map = new HashMap<String, Object>();
        map.put(RESOURCEID, resourceID);
        if (searchKey != null && !searchKey.isEmpty()) {
            String searchKeyTmp = searchKey;
            // Entities are decoded one level only, and &amp; is handled after &lt; and &gt;. So
            // "&amp;lt;" has no "&lt;" substring at first and ends up as "&lt;", not "<".
            searchKeyTmp = searchKeyTmp.replace("&lt;", "<").replace("&gt;", ">");
            searchKeyTmp = searchKeyTmp.replace("&amp;", "&").replace("&quot;", "\"");
            searchKeyTmp = searchKeyTmp.replace("&#39;", "'").replace("&#x2F;", "/");
            searchKeyTmp = searchKeyTmp.replace("&#40;", "(").replace("&#41;", ")");
            map.put(SEARCHKEY, searchKeyTmp);
        }
        if (condition != null && !condition.isEmpty()) {
            map.put(CONDITION, condition);
        }
       
        if (searchFormula != null && !searchFormula.isEmpty()) {
            map.put(SEARCHFORMULA, searchFormula);
        }
        // Tested against the raw, undecoded searchKey. The map built above is discarded in this
        // branch, so searchKey and searchFormula themselves are not passed on.
        if ((searchKey != null && searchKey.equals(SEARCHINFO))
                || (searchFormula != null && searchFormula.equals(SEARCHINFO))) {
            return getTotalTreeObjectWithSearchInfo(resourceID, condition, searchInfo);
        }
        // The count is serialised as a bare JSON number, e.g. 42 becomes "42".
        int in = mysqlProxy.getInvQueryMapper().getTotalTreeObject(map);
        LOGGER.warn("size is{}", in);
        return JsonUtil.toJson(in);
    }
    
    @Override
    public String getTreeObjectList(HttpContext context, String resourceID, String searchKey, String searchFormula,
            String begin, String pageSize, String condition, List<SearchRule> searchInfo) throws ServiceException {
        LOGGER.warn("resourceID:{} searchKey:{} searchFormula:{} condition:{} searchInfo:{}",
                resourceID, searchKey, searchFormula, condition, JSON.toJSONString(searchInfo));
        Map<String, Object> map = new HashMap<String, Object>();
        map.put(RESOURCEID, resourceID);
        if (searchKey != null && !searchKey.isEmpty()) {
            String searchKeyTmp = searchKey;
            searchKeyTmp = searchKeyTmp.replace("&lt;", "<").replace("&gt;", ">");
            searchKeyTmp = searchKeyTmp.replace("&amp;", "&").replace("&quot;", "\"");
            searchKeyTmp = searchKeyTmp.replace("&#39;", "'").replace("&#x2F;", "/");
            searchKeyTmp = searchKeyTmp.replace("&#40;", "(").replace("&#41;", ")");
            map.put(SEARCHKEY, searchKeyTmp);
        }
        if (searchFormula != null && !searchFormula.isEmpty()) {
            map.put(SEARCHFORMULA, searchFormula);
        }
        if (begin != null && !begin.isEmpty()) {
            // Integer.parseInt throws NumberFormatException on non-numeric text, and that
            // exception propagates to the caller. Because parsing happens before the searchInfo
            // check, bad input fails even on the rule-based path.
            int numbeg = Integer.parseInt(begin);
            map.put("begin", numbeg);
        }
        if (pageSize != null && !pageSize.isEmpty()) {
            int numpage = Integer.parseInt(pageSize);
            map.put("pageSize", numpage);
        }
        if (condition != null && !condition.isEmpty()) {
            map.put(CONDITION, condition);
        }
        if ((searchKey != null && searchKey.equals(SEARCHINFO))
                || (searchFormula != null && searchFormula.equals(SEARCHINFO))) {
            // begin and pageSize are passed on as the original strings, not the parsed ints.
            return getTreeObjectListWithSearchInfo(resourceID, begin, pageSize, condition, searchInfo);
        }
        // Each row is a map from column name to value, and the list is serialised as a JSON array.
        List<Map<String, Object>> result = mysqlProxy.getInvQueryMapper().getTreeObjectList(map);
        return JsonUtil.toJson(result);
    }

    /**
     * The count is filtered only by resource, condition and the search-rule list.
     */
    private String getTotalTreeObjectWithSearchInfo(String resourceID, String condition,
            List<SearchRule> searchInfo) {
        TreeObjectQueryModel param = new TreeObjectQueryModel();
        param.setResourceID(resourceID);
        param.setCondition(condition);
        param.setSearchRuleList(searchInfo);
        LOGGER.warn("param for getTotalTreeObjectWithSearchInfo: {}", JSON.toJSONString(param));
        int total = mysqlProxy.getInvQueryMapper().getTotalTreeObjectWithSearchInfo(param);
        LOGGER.warn("getTotalTreeObjectWithSearchInfo result: {}", JsonUtil.toJson(total));
        return JsonUtil.toJson(total);
    }

    private String getTreeObjectListWithSearchInfo(String resourceID, String begin, String pageSize, String condition,
            List<SearchRule> searchInfo) {
        TreeObjectQueryModel param = new TreeObjectQueryModel();
        param.setResourceID(resourceID);
        param.setCondition(condition);
        param.setSearchRuleList(searchInfo);
        // Paging values are stored unparsed as strings on the model.
        param.setBegin(begin);
        param.setPageSize(pageSize);
        LOGGER.warn("param for getTreeObjectListWithSearchInfo: {}", JSON.toJSONString(param));
        List<Map<String, Object>> result = mysqlProxy.getInvQueryMapper().getTreeObjectListWithSearchInfo(param);
        return JsonUtil.toJson(result);
    }
}
