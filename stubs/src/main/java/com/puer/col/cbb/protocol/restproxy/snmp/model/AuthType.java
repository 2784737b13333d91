/*
 * Stand-in for the collector building block's AuthType (outside code): SNMPv3 authentication
 * protocols, named as the inventory stores them.
 */
package com.puer.col.cbb.protocol.restproxy.snmp.model;

public enum AuthType {
    NA,
    NONE,
    HMAC_MD5,
    HMAC_SHA,
    SHA2_224,
    SHA2_256,
    SHA2_384,
    SHA2_512
}
