package com.huawei.nce.common.database.init.upgrade;

/** Upgrading path related information.
 *
 * */
public class UpgradePath {


}
