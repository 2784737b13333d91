/*
 * Stand-in for the collector building block's TelQueryType (outside code): the kinds of Telnet
 * query, sent as ordinals: TYPE_1 reads until the prompt, TYPE_2 reads until the request's repEx.
 */
package com.puer.col.cbb.protocol.restproxy.telnet.model;

public enum TelQueryType {
    TYPE_1,
    TYPE_2
}
