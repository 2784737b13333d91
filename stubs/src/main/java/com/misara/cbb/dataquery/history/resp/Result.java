/*
 * Stand-in for the history data query model Result (outside code): the rows of one time point (ms).
 */
package com.misara.cbb.dataquery.history.resp;

import java.util.List;

public class Result {
    private long time;

    private List<Row> rows;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public List<Row> getRows() {
        return rows;
    }

    public void setRows(List<Row> rows) {
        this.rows = rows;
    }
}
