/*
 * Stand-in for the history data query model Request (com.misara.cbb.dataquery.history, outside
 * code): the JSON query of the history (OLAP) data service: data type, time window (ms), period,
 * indicators and inventory properties to return, resource filter, row range, model flag.
 */
package com.misara.cbb.dataquery.history.req;

import java.util.List;

public class Request {
    private String type;

    private Long startTime;

    private Long endTime;

    private int period;

    private List<String> indicators;

    private List<String> properties;

    private Filter filter;

    private Range range;

    private boolean newModel;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public List<String> getIndicators() {
        return indicators;
    }

    public void setIndicators(List<String> indicators) {
        this.indicators = indicators;
    }

    public List<String> getProperties() {
        return properties;
    }

    public void setProperties(List<String> properties) {
        this.properties = properties;
    }

    public Filter getFilter() {
        return filter;
    }

    public void setFilter(Filter filter) {
        this.filter = filter;
    }

    public Range getRange() {
        return range;
    }

    public void setRange(Range range) {
        this.range = range;
    }

    public boolean isNewModel() {
        return newModel;
    }

    public void setNewModel(boolean newModel) {
        this.newModel = newModel;
    }
}
