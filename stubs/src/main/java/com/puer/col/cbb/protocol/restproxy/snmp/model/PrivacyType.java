/*
 * Stand-in for the collector building block's PrivacyType (outside code): SNMPv3 privacy
 * protocols, named as the inventory stores them.
 */
package com.puer.col.cbb.protocol.restproxy.snmp.model;

public enum PrivacyType {
    NA,
    NONE,
    DES3,
    AES128,
    AES192,
    AES256,
    DES56
}
