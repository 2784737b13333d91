/*
 * Holds the state of one instance query while it is rebuilt into inventory query terms.
 * initFilterQuery stores the incoming InstanceFilter and clears the accumulated where-filters, and
 * callers then add filter bodies, select fields, resource types, response rows and a record count.
 * Readers take single values from the request's key/value filter list (first match by key), from
 * its page settings, or by merging stored ids with request ids. Every reader that dereferences the
 * filter needs initFilterQuery to have run first, and initFilterQuery resets only the filter and
 * whereFilters.
 */
package com.huawei.cloudsop.basicprotocol;

import com.huawei.baize.base.string.StringConvertUtils;
import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.cloudsop.performancemonitorservice.model.InsFilterInfo;
import com.huawei.cloudsop.performancemonitorservice.model.InstanceFilter;
import com.huawei.cloudsop.performancemonitorservice.model.InstanceFilterPage;
import com.huawei.nce.anly.inv.cbb.anlyinv.perfinvquery.PerfInvFilterBody;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * 原始查询条件重构处理
 */
@Component
public class FilterQueryManager {
    private static final Logger LOGGER = OssLogFactory.getLogger(FilterQueryManager.class);

    private static final String FILTER_KEY_RESTYPE = "resTypeId";

    private static final String FILTER_KEY_RESTTYPENAME = "resTypeName";

    private static final String FILTER_KEY_RESID = "resId";

    private static final String FILTER_KEY_RESFDN = "resFdn";

    private static final String FILTER_KEY_RESNAME = "resName";

    private static final String FILTER_KEY_DEVNAME = "devNames";

    private static final String FILTER_KEY_DEFOUT_RESNAME = "resNameDefault";

    /**
     * Position of the first where-filter, whose criterion opens the condition string with no " and
     * " before it.
     */
    private static final int FILTER_COUNT_FIRST = 0;

    /**
     * Cleared by initFilterQuery, then each setQueryFilter call adds to what earlier calls added.
     */
    private final List<PerfInvFilterBody> whereFilters = new ArrayList<PerfInvFilterBody>();

    /**
     * Inventory rows, each a map of field name to value; stays null until setQueryResponse, and
     * getQueryResponse reads null as an empty map.
     */
    private Map<String, Map<String, Object>> queryReponse;

    private InstanceFilter filter;

    private String selectFields;

    private String selectResType;

    private List<String> selectDevNameFields;

    /**
     * Override set during the rebuild phase; while it is null, getQueryResType falls back to the
     * request's resTypeId filter.
     */
    private String queryResTypes;

    /**
     * Not cleared by initFilterQuery, so ids added for one query stay in the list for the next.
     */
    private final List<String> resIds = new ArrayList<String>();

    private final List<String> resFdns = new ArrayList<String>();

    private int totalRecords;

    public List<PerfInvFilterBody> getQueryFilter() {
        return whereFilters;
    }

    public void setQueryFilter(List<PerfInvFilterBody> filters) {
        whereFilters.addAll(filters);
    }

    /**
     * Joins criteria flags in list order: the first flag always leads, even if it mentions domain.
     * Later flags containing "domain" in any case are set aside, and all others are chained with "
     * and ". For example, flags a, domainX, b, domainY give "a and b and (domainX or domainY)". An
     * empty list gives "".
     */
    public String getFilterRelaStr() {
        StringBuilder stringBuilder = new StringBuilder();
        int count = 0;
        List<String> domainCriterias = new ArrayList<String>();
        for (PerfInvFilterBody whereFilter : whereFilters) {
            if (count == FILTER_COUNT_FIRST) {
                stringBuilder.append(whereFilter.getCriteriaFlag());
            } else if (whereFilter.getCriteriaFlag().toLowerCase(Locale.ROOT).contains("domain")) {
                domainCriterias.add(whereFilter.getCriteriaFlag());
            } else {
                stringBuilder.append(" and ").append(whereFilter.getCriteriaFlag());
            }
            count++;
        }
        // The parentheses keep the OR group of domain criteria as a single term of the AND chain.
        if (!CollectionUtil.isEmpty(domainCriterias)) {
            return stringBuilder.toString() + " and " + "(" + StringConvertUtils.listToString(domainCriterias, " or ")
                    + ")";
        } else {
            return stringBuilder.toString();
        }
    }

    public void setResIds(List<String> ids) {
        resIds.addAll(ids);
    }

    public String getDefaultResName() {
        return getFieldStrValue(FILTER_KEY_DEFOUT_RESNAME);
    }

    public String getQueryResName() {
        return getFieldStrValue(FILTER_KEY_RESNAME);
    }

    public String getDevName() {
        return getFieldStrValue(FILTER_KEY_DEVNAME);
    }

    /**
     * Returns the value of the first filter whose key, compared as a string, equals the given key,
     * or "" when none matches. Needs initFilterQuery with a request whose filter list is non-null.
     * A matching filter with a null value yields "null", not "".
     */
    private String getFieldStrValue(String filterKeyDevname) {
        List<InsFilterInfo> filterInfos = filter.getFilters();
        LOGGER.info("get default field string value from filters");
        String valueStr = "";
        for (InsFilterInfo filterInfo : filterInfos) {
            if (filterKeyDevname.equals(String.valueOf(filterInfo.getFilterKey()))) {
                valueStr = String.valueOf(filterInfo.getFilterValue());
                break;
            }
        }
        return valueStr;
    }

    /**
     * Same effect as setResIds: appends to the shared resIds list.
     */
    public void set(List<String> ids) {
        resIds.addAll(ids);
    }

    public void setResFdns(List<String> fdns) {
        resFdns.addAll(fdns);
    }

    /**
     * Returns a new list of resIds followed by the request's resId values. Values added through
     * setResIds or set stay in front.
     */
    public List<String> getResIds() {
        // Without a request or filter list, the stored list itself is returned rather than a copy,
        // so changes the caller makes reach resIds.
        if (filter == null || filter.getFilters() == null) {
            return resIds;
        }
        List<InsFilterInfo> filterInfos = filter.getFilters();
        List<String> ids = new ArrayList<String>(resIds);
        filterInfos.forEach(filterInfo -> {
            if (FILTER_KEY_RESID.equals(filterInfo.getFilterKey())) {
                ids.add(String.valueOf(filterInfo.getFilterValue()));
            }
        });
        return ids;
    }

    /**
     * Like getResIds, returns a new list of resFdns followed by the request's resFdn values.
     */
    public List<String> getResFdn() {
        // Unlike getResIds there is no null guard here, so initFilterQuery must have stored a
        // request with a non-null filter list.
        List<InsFilterInfo> filterInfos = filter.getFilters();
        List<String> fdns = new ArrayList<String>(resFdns);
        filterInfos.forEach(filterInfo -> {
            if (FILTER_KEY_RESFDN.equals(String.valueOf(filterInfo.getFilterKey()))) {
                fdns.add(String.valueOf(filterInfo.getFilterValue()));
            }
        });
        return fdns;
    }

    /**
     * 初始化原始查询条件
     *
     * @param req 原始查询条件
     * @return 原始查询条件重构对象
     */
    public FilterQueryManager initFilterQuery(InstanceFilter req) {
        this.filter = req;
        // Clearing stops criteria from the previous query leaking into getFilterRelaStr. Select
        // fields, queryResTypes, resIds and resFdns keep their earlier values.
        whereFilters.clear();
        return this;
    }

    public String getResTypes() {
        String fieldStr = getFieldStrValue(FILTER_KEY_RESTYPE);
        // An empty result means the request has no resTypeId filter; the literal " NE ", with its
        // spaces, is returned in that case.
        if ("".equals(fieldStr)) {
            return " NE ";
        } else {
            return fieldStr;
        }
    }

    /**
     * Builds one entry per row per select field, in field order. For example, 2 rows with
     * selectFields "a,b" give 4 entries: row1.a, row1.b, row2.a, row2.b. Row order follows the
     * map's iteration order, and a field missing from a row adds "null".
     */
    public List<String> getQueryResUUIds() {
        Map<String, Map<String, Object>> invDatas = getQueryResponse();
        List<String> resUUIDs = new ArrayList<String>();
        invDatas.forEach((key, invDataMap) -> {
            List<String> selectFieldList = getSelectFieldList();
            selectFieldList.forEach(selectField -> {
                resUUIDs.add(String.valueOf(invDataMap.get(selectField)));
            });
        });
        return resUUIDs;
    }

    public String getQueryResType() {
        if (queryResTypes != null) {
            return queryResTypes;
        }
        return getResTypes();
    }

    /**
     * 重构查询阶段重新设置资源类型域要查询的资源类型
     *
     * @param resTypes 查询的资源类型
     */
    public void setQueryResType(String resTypes) {
        queryResTypes = resTypes;
    }

    public String getOrderBy() {
        InstanceFilterPage page = filter.getPage();
        StringBuilder orderByStr = new StringBuilder();
        // A sort on resName is mapped to the showName column, and any other sortBy is used
        // verbatim. For example, resName with direction asc gives "showName asc".
        if (FILTER_KEY_RESNAME.equals(page.getSortBy())) {
            orderByStr.append("showName ");
            orderByStr.append(page.getDirection());
        } else {
            orderByStr.append(page.getSortBy()).append(' ').append(page.getDirection());
        }
        return orderByStr.toString();
    }

    public String getResTypeName() {
        return getFieldStrValue(FILTER_KEY_RESTTYPENAME);
    }

    public int getCurPageNum() {
        // Converts the request's 1-based page to a 0-based index, so curPage 1 gives 0.
        return filter.getPage().getCurPage().intValue() - 1;
    }

    public int getNumPerPage() {
        InstanceFilterPage page = filter.getPage();
        return page.getNumPerPage();
    }

    public String getSelectFieldStr() {
        return this.selectFields;
    }

    /**
     * Splits selectFields on commas. That string is written both by setSelectFieldList (joined
     * from a list) and by setSelectField (raw), so the last of these calls wins.
     */
    public List<String> getSelectFieldList() {
        return StringConvertUtils.stringToList(this.selectFields, ",");
    }

    /**
     * 设置查询的field集合
     *
     * @param fieldsLis field集合
     */
    public void setSelectFieldList(List<String> fieldsLis) {
        this.selectFields = StringConvertUtils.listToString(fieldsLis, ",");
    }

    public void setSelectResType(String reType) {
        this.selectResType = reType;
    }

    public String getSelectResType() {
        return selectResType;
    }

    /**
     * 获取采集对象资源名称
     */
    public List<String> getSelectDevNameField() {
        return selectDevNameFields;
    }

    public void setSelectDevNameField(List<String> devNameFields) {
        this.selectDevNameFields = devNameFields;
    }

    /**
     * 设置查询选择的Field
     * 
     * @param fields field
     */
    public void setSelectField(String fields) {
        this.selectFields = fields;
    }

    public Map<String, Map<String, Object>> getQueryResponse() {
        return queryReponse == null ? new HashMap<>() : queryReponse;
    }

    public void setQueryResponse(Map<String, Map<String, Object>> invdata) {
        this.queryReponse = invdata;
    }

    public int getTotalRecords() {
        return totalRecords;
    }

    public void setTotalRecords(int totalRecords1) {
        this.totalRecords = totalRecords1;
    }
}
