/*
 * Adds nothing to CycleParseScript and inherits its full SNMP parse and save behaviour.
 */
package com.huawei.nce.script.java;

public class AbstractSnmpConfigScript extends CycleParseScript {
}
