/*
 * Declares three whole-table deletes whose int results the reset service logs after running them
 * in the order echo, KVP, task.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.reset;

public interface ClearDataMapper {
    /**
     * 清除表pm_l2_topo_links_echo
     *
     * @return
     */
    int deleteEchoAll();

    /**
     * 清除表pm_l2_link_discovery_kvps
     *
     * @return
     */
    int deleteKvpAll();

    /**
     * 清除表pm_l2_link_discovery_tasks
     *
     * @return
     */
    int deleteTaskAll();
}
