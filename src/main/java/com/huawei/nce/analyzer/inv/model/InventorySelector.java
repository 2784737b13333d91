/*
 * Parameters for an inventory query, extending Selectors with a solution type, the selected
 * properties, the ordering, a named filter, related property lists, a range and data-source
 * settings. InvQueryMapper takes the same instance for getInventory, getInventoryByFile and
 * getInvCount, so the counts and the rows follow one set of conditions.
 */
package com.huawei.nce.analyzer.inv.model;

import java.util.List;

public class InventorySelector extends Selectors {
    private String solutionTypeID;
    private List<String> propertyList;// select的结果 若传个dn 或者 defaultValue 也可以
    /**
     * The sort columns are a list, but the direction is the single order string below, so it
     * applies to all of these columns.
     */
    private List<String> orderByProps;
    private String order;
    private String filterMapper;

    // 关联关系
    private List<PropertyList> propertyLists;
    private Range range;
    /**
     * Defaults to false, so no condition is generated from this flag unless a caller sets it.
     */
    private boolean isdsrcresid; //是否根据dsrc_res_id 自动生成查询条件
    
    /**
     * A boxed Long, so it is null when unset, unlike the primitive fields.
     */
    private Long dsrcidlst;

    public String getSolutionTypeID() {
        return solutionTypeID;
    }

    public List<String> getPropertyList() {
        return propertyList;
    }

    public List<String> getOrderByProps() {
        return orderByProps;
    }

    public String getOrder() {
        return order;
    }

    public String getFilterMapper() {
        return filterMapper;
    }

    public List<PropertyList> getPropertyLists() {
        return propertyLists;
    }

    public Range getRange() {
        return range;
    }

    /**
     * The double "is" comes from the field name starting with "is"; bean tools derive the property
     * name isdsrcresid from this getter.
     */
    public boolean isIsdsrcresid() {
        return isdsrcresid;
    }

    public Long getDsrcidlst() {
        return dsrcidlst;
    }

    public void setSolutionTypeID(final String solutionTypeID) {
        this.solutionTypeID = solutionTypeID;
    }

    public void setPropertyList(final List<String> propertyList) {
        this.propertyList = propertyList;
    }

    public void setOrderByProps(final List<String> orderByProps) {
        this.orderByProps = orderByProps;
    }

    public void setOrder(final String order) {
        this.order = order;
    }

    public void setFilterMapper(final String filterMapper) {
        this.filterMapper = filterMapper;
    }

    public void setPropertyLists(final List<PropertyList> propertyLists) {
        this.propertyLists = propertyLists;
    }

    public void setRange(final Range range) {
        this.range = range;
    }

    public void setIsdsrcresid(final boolean isdsrcresid) {
        this.isdsrcresid = isdsrcresid;
    }

    /**
     * Null is accepted and puts the field back to its unset state.
     */
    public void setDsrcidlst(final Long dsrcidlst) {
        this.dsrcidlst = dsrcidlst;
    }
}
