package com.huawei.nce.common.database.init.upgrade;

/**Upgrading path map.
 *
 * */
public class UpgradePathMgr {

}
