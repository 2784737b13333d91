/*
 * Contract for classes that CollectEntrance loads by name and runs with the element's info and
 * command service.
 */
package com.huawei.nce.ptnuspfault.collect.collectscript;

import com.huawei.nce.ptnuspfault.collect.bean.NeInfoBean;
import com.huawei.nce.ptnuspfault.collect.service.SendCmdSrv;

public interface PersonaliseCollect {
    void run(NeInfoBean neInfoBean, SendCmdSrv sendCmdSrv);
}
