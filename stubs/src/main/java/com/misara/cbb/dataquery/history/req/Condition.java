/*
 * Stand-in for the history data query model Condition (outside code): expressions and the criteria
 * that combines them by id (e.g. "c1 and c2").
 */
package com.misara.cbb.dataquery.history.req;

import java.util.List;

public class Condition {
    private String criteria;

    private List<Expression> condList;

    public String getCriteria() {
        return criteria;
    }

    public void setCriteria(String criteria) {
        this.criteria = criteria;
    }

    public List<Expression> getCondList() {
        return condList;
    }

    public void setCondList(List<Expression> condList) {
        this.condList = condList;
    }
}
