/*
 * Carries query parameters for PM mapper calls. The PM metadata is fixed at construction, plus one
 * of three inputs: a filter with timestamp and paging, a list of entity ids, or the ids of
 * predecessor entities with the property name they are matched on. Fields that the chosen
 * constructor does not set stay null until a setter fills them.
 */
package com.huawei.nce.analyzer.common.repository.mysql.persistence;

import com.huawei.nce.analyzer.common.repository.Pageable;
import com.huawei.nce.analyzer.common.repository.pm.IPmMetaInfo;
import com.huawei.nce.analyzer.tinyf.model.processed.filter.TinyFQuerySQL;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class PmConditionContext {
    private final IPmMetaInfo pmMetaInfo;

    private Map<String, String> customProperties;

    /**
     * filter for querying
     */
    private TinyFQuerySQL filter;

    /**
     * ids for querying
     */
    private List<String> ids;

    private Pageable pageable;

    /**
     * Every constructor except the filter form leaves this null.
     */
    private Long timestamp;

    private String preEntityIdPropertyName;

    public PmConditionContext(TinyFQuerySQL filter, IPmMetaInfo pmMetaInfo, Long timestamp, Pageable pageable) {
        this.filter = filter;
        this.pmMetaInfo = pmMetaInfo;
        this.timestamp = timestamp;
        this.pageable = pageable;
    }

    public PmConditionContext(Collection<String> ids, IPmMetaInfo pmMetaInfo) {
        // The ids are copied, so later changes to the caller's collection are not seen, and a null
        // collection throws NullPointerException.
        this.ids = new ArrayList<>(ids);
        this.pmMetaInfo = pmMetaInfo;
    }

    public PmConditionContext(Collection<String> preEntityIds, String preEntityIdPropertyName,
        IPmMetaInfo pmMetaInfo) {
        // Predecessor ids go into the same ids field as plain entity ids, and this form differs
        // from the ids form only in having preEntityIdPropertyName set.
        this.ids = new ArrayList<>(preEntityIds);
        this.preEntityIdPropertyName = preEntityIdPropertyName;
        this.pmMetaInfo = pmMetaInfo;
    }

    /**
     * Metadata-only form, in which filter, ids, paging and timestamp all start null.
     */
    public PmConditionContext(IPmMetaInfo pmMetaInfo) {
        this.pmMetaInfo = pmMetaInfo;
    }

    /**
     * Copies the collection as the constructors do and replaces any ids set earlier.
     */
    public void setIds(Collection<String> ids) {
        this.ids = new ArrayList<>(ids);
    }

    public TinyFQuerySQL getFilter() {
        return filter;
    }

    public List<String> getIds() {
        return ids;
    }

    public Pageable getPageable() {
        return pageable;
    }

    public IPmMetaInfo getPmMetaInfo() {
        return pmMetaInfo;
    }

    public String getPreEntityIdPropertyName() {
        return preEntityIdPropertyName;
    }

    public Map<String, String> getCustomProperties() {
        return customProperties;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setFilter(TinyFQuerySQL filter) {
        this.filter = filter;
    }

    public void setPageable(Pageable pageable) {
        this.pageable = pageable;
    }

    public void setCustomProperties(Map<String, String> customProperties) {
        this.customProperties = customProperties;
    }
}
