/*
 * Carries an NE chooser query: a text filter, paging, a specify value, a source resource id, a
 * sort field and direction, plus resource type, NE type and period. Most setters run a Validator
 * check before storing, and Jackson binds through these setters, so those checks run while the
 * JSON is parsed. resType, neType and period are stored unchecked.
 */
package com.misara.srv.monitorinstance.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.misara.cbb.monitorinstance.util.Validator;

import lombok.Getter;
import lombok.Setter;

public class NEChooserReq {
    /**
     * These bounds go to checkInputValue for the page size; the default of 10 sits at the lower
     * bound.
     */
    private static final int RANGE_BEGIN = 10;

    private static final int RANGE_END = 1000;

    private static final int NUM_PERPAGE = 10;

    private String filter;

    @Getter
    private int curPage = 1;

    /**
     * Bound from the JSON key "numPerpage" with a lower-case p; when that key is absent the value
     * stays 10.
     */
    @Getter
    @JsonProperty("numPerpage")
    private int numPerPage = NUM_PERPAGE;

    @Getter
    private String specify;

    @Getter
    private String dsrcResID;

    @Getter
    private String orderByField;

    @Getter
    private String direction;

    @Getter
    @Setter
    private String resType;

    @Getter
    @Setter
    private String neType;

    @Getter
    @Setter
    private int period;

    public void setFilter(String filter) {
        Validator.checkStringInput(filter);
        this.filter = filter;
    }

    public void setCurPage(int curPage) {
        Validator.checkCurPage(curPage);
        this.curPage = curPage;
    }

    public void setNumPerPage(int numPerPage) {
        Validator.checkInputValue(numPerPage, RANGE_BEGIN, RANGE_END);
        this.numPerPage = numPerPage;
    }

    public void setSpecify(String specify) {
        Validator.checkSpecify(specify);
        this.specify = specify;
    }

    public void setDsrcResID(String dsrcResID) {
        Validator.checkStringInput(dsrcResID);
        this.dsrcResID = dsrcResID;
    }

    public void setOrderByField(String orderByField) {
        Validator.checkStringInRange(orderByField, new String[] { "name", "ip", "description", "begin_time" });
        this.orderByField = orderByField;
    }

    public void setDirection(String direction) {
        Validator.checkStringInRange(direction, new String[] { "asc", "desc" });
        this.direction = direction;
    }

    public String getSortBy() {
        // Null unless both parts are set. For example, field name and direction asc give "name
        // asc", and after setOrderByFieldtoGauss the field part keeps its quotes.
        return (this.orderByField == null || this.direction == null) ? null : (this.orderByField + ' ' + this.direction);
    }

    public void setOrderByFieldtoGauss(String orderByField) {
        // Skips the Validator check and wraps the value in double quotes, so ip becomes "ip"; a
        // second call adds another pair.
        this.orderByField = '"' + orderByField + '"';
    }

    public String getFilter() {
        return this.filter;
    }
}
