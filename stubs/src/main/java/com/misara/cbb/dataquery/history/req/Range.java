/*
 * Stand-in for the history data query model Range (outside code): which rows of the answer to
 * return, from start to end.
 */
package com.misara.cbb.dataquery.history.req;

public class Range {
    private int start;

    private int end;

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }
}
