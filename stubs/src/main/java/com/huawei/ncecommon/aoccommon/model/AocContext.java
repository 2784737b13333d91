// Stand-in for the device-driver framework's call context (outside platform code): handed to each
// driver hook; the drivers here read nothing from it.
package com.huawei.ncecommon.aoccommon.model;

public class AocContext {
}
