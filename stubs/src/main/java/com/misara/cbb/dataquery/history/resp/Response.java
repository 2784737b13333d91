/*
 * Stand-in for the history data query model Response (outside code): the answer of a history data
 * query: its result sets.
 */
package com.misara.cbb.dataquery.history.resp;

import java.util.List;

public class Response {
    private List<Result> resultSet;

    public List<Result> getResultSet() {
        return resultSet;
    }

    public void setResultSet(List<Result> resultSet) {
        this.resultSet = resultSet;
    }
}
