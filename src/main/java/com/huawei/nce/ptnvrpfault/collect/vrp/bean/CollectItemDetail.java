/*
 * Pairs a collect function, typed over context, agent, command list and script response, with a
 * list of commands for one collect item. Both fields are mutable and can be replaced through
 * setters after construction.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.bean;

import com.huawei.nce.ptnvrpfault.collect.vrp.service.CollectFunction;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;

import java.util.Collections;
import java.util.List;

/**
 * Description:采集项对应的采集方法或指令
 *
 */
public class CollectItemDetail {
    private CollectFunction<IContext, INeAgent, List<CmdVo>, ScriptResponse> collectFunction;

    /**
     * Defaults to Collections.emptyList(), which is immutable, so adding through getCmdVoList
     * throws until setCmdVoList supplies a modifiable list.
     */
    private List<CmdVo> cmdVoList = Collections.emptyList();

    /**
     * Leaves the function null until setCollectFunction is called; the command list keeps its
     * empty default.
     */
    public CollectItemDetail() {
        this(null);
    }

    public CollectItemDetail(CollectFunction<IContext, INeAgent, List<CmdVo>, ScriptResponse> collectFunction) {
        this.collectFunction = collectFunction;
    }

    public CollectFunction<IContext, INeAgent, List<CmdVo>, ScriptResponse> getCollectFunction() {
        return collectFunction;
    }

    public List<CmdVo> getCmdVoList() {
        return cmdVoList;
    }

    public void setCollectFunction(CollectFunction<IContext, INeAgent,
            List<CmdVo>, ScriptResponse> collectFunction) {
        this.collectFunction = collectFunction;
    }

    public void setCmdVoList(List<CmdVo> cmdVoList) {
        this.cmdVoList = cmdVoList;
    }
}
