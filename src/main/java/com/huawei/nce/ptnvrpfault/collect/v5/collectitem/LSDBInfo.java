/*
 * Runs the three ISIS and OSPF LSDB display commands from StaticCmd through one
 * V5CommandUtil.sendSSHList call, using a fresh copy of the list on each run. The context and util
 * arguments are not used.
 */
package com.huawei.nce.ptnvrpfault.collect.v5.collectitem;

import com.huawei.nce.ptnvrpfault.collect.v5.bean.StaticCmd;
import com.huawei.nce.ptnvrpfault.collect.v5.util.V5CommandUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.msgdata.MsgDataMgr;

import java.util.Arrays;

/**
 * V5 LSDB信息采集
 */
public class LSDBInfo extends V5ControlAbstract {
    @Override
    public void trueRun(MsgDataMgr msgDataMgr, IContext iContext, INeAgent iNeAgent, IUtil iUtil) {
        V5CommandUtil.sendSSHList(msgDataMgr, Arrays.asList(StaticCmd.getLsdbInfoCmd()), iNeAgent);
    }
}
