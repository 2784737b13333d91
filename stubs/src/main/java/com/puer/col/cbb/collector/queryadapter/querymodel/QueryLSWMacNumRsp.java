/*
 * Stand-in for the collector query adapter's QueryLSWMacNumRsp (outside code): the number of MACs learned.
 */
package com.puer.col.cbb.collector.queryadapter.querymodel;

public class QueryLSWMacNumRsp extends com.puer.col.cbb.collector.queryadapter.model.ErrCodeBo {
    private int num;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
