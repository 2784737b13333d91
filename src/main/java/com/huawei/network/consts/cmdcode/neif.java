/*
 * Holds one int command code for deleting NE resources.
 */
package com.huawei.network.consts.cmdcode;

public interface neif {

    /**
     * 删除NE接口的命令码
     */

    int EML_IF_CMD_DEL_RES = 0x810367;
}
