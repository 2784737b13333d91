/*
 * Stand-in for the collector building block's AbstractInvMib (outside code): the common type of the
 * MIB data read from a device by a scan.
 */
package com.puer.col.cbb.protocol.snmpscan.model;

public abstract class AbstractInvMib {
}
