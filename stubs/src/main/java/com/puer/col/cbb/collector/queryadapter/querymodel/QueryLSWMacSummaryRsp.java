/*
 * Stand-in for the collector query adapter's QueryLSWMacSummaryRsp (outside code): a LAN switch's MAC summary.
 */
package com.puer.col.cbb.collector.queryadapter.querymodel;

public class QueryLSWMacSummaryRsp extends com.puer.col.cbb.collector.queryadapter.model.ErrCodeBo {
}
