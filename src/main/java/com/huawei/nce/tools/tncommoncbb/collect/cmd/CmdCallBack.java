/*
 * Declares an empty public class with no fields or methods.
 */
package com.huawei.nce.tools.tncommoncbb.collect.cmd;

public class CmdCallBack {
}
