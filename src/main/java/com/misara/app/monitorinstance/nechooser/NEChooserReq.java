/*
 * Carries the paging, filtering and sorting options of an NE chooser query. Every setter except
 * setResType passes its value to a Validator check before storing it. Two getters reshape values
 * for querying: the filter is wrapped in percent signs, and the sort field and direction are
 * joined into one clause. Jackson maps the JSON key numPerpage onto the page size through the
 * annotated setter, so deserialized input runs through the same check as a direct call.
 */
package com.misara.app.monitorinstance.nechooser;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.misara.cbb.monitorinstance.util.Validator;

public class NEChooserReq {

    private static final int NUM_PERPAGE = 10;

    private static final int NUM_PERPAGE_END = 1000;

    private String filter;

    /**
     * These defaults apply when the matching setter is never called: page 1 and 10 rows per page.
     */
    private int curPage = 1;

    @JsonProperty("numPerpage")
    private int numPerPage = NUM_PERPAGE;

    private String specify;

    private String dsrcResID;

    private String orderByField;

    private String direction;

    private String resType;

    public String getFilter() {
        // Null passes through unchanged; otherwise the text is wrapped in percent signs, e.g. abc
        // becomes %abc%.
        return null == filter ? filter : "%" + filter + "%";
    }

    public void setFilter(String _filter) {
        Validator.checkStringInput(_filter);
        this.filter = _filter;
    }

    public void setCurPage(int _curPage) {
        Validator.checkCurPage(_curPage);
        this.curPage = _curPage;
    }

    @JsonProperty("numPerpage")
    public void setNumPerPage(int _numPerPage) {
        // The requested page size is checked against the bounds 10 and 1000, where 10 is also the
        // default page size.
        Validator.checkInputValue(_numPerPage, NUM_PERPAGE, NUM_PERPAGE_END);
        this.numPerPage = _numPerPage;
    }

    public void setSpecify(String _specify) {
        Validator.checkSpecify(_specify);
        this.specify = _specify;
    }

    public void setDsrcResID(String _dsrcResID) {
        Validator.checkStringInput(_dsrcResID);
        this.dsrcResID = _dsrcResID;
    }

    public void setOrderByField(String _orderbyField) {
        // The range check is given the four allowed column names: name, ip, description and
        // begin_time.
        Validator.checkStringInRange(_orderbyField, new String[] {"name", "ip", "description", "begin_time"});
        this.orderByField = _orderbyField;
    }

    public void setDirection(String order) {
        Validator.checkStringInRange(order, new String[] {"asc", "desc"});
        this.direction = order;
    }

    public String getSortBy() {
        // A clause is built only when both parts are set, e.g. name and desc give name desc; if
        // either part is missing the result is null.
        return null == orderByField || null == direction ? null : orderByField + " " + direction;
    }

    public int getCurPage() {
        return curPage;
    }

    public int getNumPerPage() {
        return numPerPage;
    }

    public String getSpecify() {
        return specify;
    }

    public String getDsrcResID() {
        return dsrcResID;
    }

    public String getOrderByField() {
        return orderByField;
    }

    public String getDirection() {
        return direction;
    }

    public String getResType() {
        return resType;
    }

    public void setResType(String resType) {
        this.resType = resType;
    }
}
