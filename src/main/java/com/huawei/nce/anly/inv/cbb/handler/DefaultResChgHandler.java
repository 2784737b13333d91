/*
 * Pass-through change handler: each handle method wraps the given list, unchanged and by
 * reference, in a new ResChgResult under the matching slot. The other slots stay empty and the
 * error stays at success. The type argument of each call is ignored; getResType reports only the
 * type fixed in the constructor.
 */
package com.huawei.nce.anly.inv.cbb.handler;

import com.huawei.nce.anly.inv.cbb.InvRelationModel;
import com.huawei.nce.anly.inv.cbb.InvRelationType;
import com.huawei.nce.anly.inv.cbb.InvResType;

import java.util.List;
import java.util.Map;

/**
 * 默认资源变更处理，将输入数据原样放入处理结果
 */
public class DefaultResChgHandler implements IResChgHandler {
    /**
     * Set once by the constructor and reported by getResType and by toStringEx.
     */
    private InvResType resType;

    @Override
    public InvResType getResType() {
        return resType;
    }

    @Override
    public ResChgResult handleResUpdate(InvResType resType, List<Map<String, Object>> datas) {
        ResChgResult result = new ResChgResult();
        // The same list object is stored, so later changes the caller makes to it show in the
        // result.
        result.setUpdateDatas(datas);
        return result;
    }

    @Override
    public ResChgResult handleResAdd(InvResType resType, List<Map<String, Object>> datas) {
        ResChgResult result = new ResChgResult();
        result.setAddDatas(datas);
        return result;
    }

    @Override
    public ResChgResult handleResDelete(InvResType resType, List<Map<String, Object>> datas) {
        ResChgResult result = new ResChgResult();
        result.setDelDatas(datas);
        return result;
    }

    @Override
    public ResChgResult handleRelationAdd(InvRelationType relType, List<InvRelationModel> relations) {
        ResChgResult result = new ResChgResult();
        result.setAddRelDatas(relations);
        return result;
    }

    @Override
    public ResChgResult handleRelationDelete(InvRelationType relType, List<InvRelationModel> relations) {
        ResChgResult result = new ResChgResult();
        result.setDelRelDatas(relations);
        return result;
    }

    @Override
    public ResChgResult handleRelationUpdate(InvRelationType relType, List<InvRelationModel> relations) {
        ResChgResult result = new ResChgResult();
        result.setUpdateRelDatas(relations);
        return result;
    }

    public DefaultResChgHandler(InvResType resType) {
        this.resType = resType;
    }
}
