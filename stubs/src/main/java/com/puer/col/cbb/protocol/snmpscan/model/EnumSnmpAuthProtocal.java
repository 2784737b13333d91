/*
 * Stand-in for the collector building block's EnumSnmpAuthProtocal (outside code): SNMPv3 authentication protocols, named as
 * the inventory and the REST models store them.
 */
package com.puer.col.cbb.protocol.snmpscan.model;

public enum EnumSnmpAuthProtocal {
    NA,
    NONE,
    HMAC_MD5,
    HMAC_SHA,
    SHA2_224,
    SHA2_256,
    SHA2_384,
    SHA2_512
}
