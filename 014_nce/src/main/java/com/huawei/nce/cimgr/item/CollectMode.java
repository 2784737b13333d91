/*
 * Lists the two collect modes, SNMP and CLI.
 */
package com.huawei.nce.cimgr.item;

public enum CollectMode
{
    SNMP, CLI
}
