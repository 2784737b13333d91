/*
 * Stand-in for the collector query adapter's BrasInfUserInfoRsp (outside code): the answer to a BRAS interface
 * user query.
 */
package com.puer.col.cbb.collector.queryadapter.model;

public class BrasInfUserInfoRsp extends ErrCodeBo {
}
