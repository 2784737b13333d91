package com.huawei.nce.anly.inv.cbb.handler;

import com.huawei.nce.anly.inv.cbb.InvRelationModel;
import com.huawei.nce.anly.inv.cbb.InvRelationType;
import com.huawei.nce.anly.inv.cbb.InvResType;

import java.util.List;
import java.util.Map;

/**
 * 分析资源变更处理
 *
 */
public interface IResChgHandler {

    /**
     * 类信息，{@link Object#toString()}无法调用时使用
     *
     * @return 类信息
     */
    default String toStringEx() {
        // Uses only the class name and getResType(), so it works where calling toString() on the
        // handler is not possible.
        return "className = " + getClass().getName() + ", resType = " + getResType();
    }

    /**
     * 获取处理的资源类型
     *
     * @return 返回资源类型
     */
    InvResType getResType();

    /**
     * 资源更新处理
     *
     * @param resType
     * @param datas
     * @return 资源更新结果
     */
    ResChgResult handleResUpdate(InvResType resType, List<Map<String, Object>> datas);

    /**
     * 资源增加处理
     *
     * @param resType
     * @param datas
     * @return 资源更新结果
     */
    ResChgResult handleResAdd(InvResType resType, List<Map<String, Object>> datas);

    /**
     * 资源删除处理
     *
     * @param resType
     * @param datas
     * @return 资源更新结果
     */
    ResChgResult handleResDelete(InvResType resType, List<Map<String, Object>> datas);

    /**
     * 关系增加处理
     *
     * @param relType
     * @param relations
     * @return 关系更新结果
     */
    ResChgResult handleRelationAdd(InvRelationType relType, List<InvRelationModel> relations);

    /**
     * 关系删除处理
     *
     * @param relType
     * @param relations
     * @return 关系更新结果
     */
    ResChgResult handleRelationDelete(InvRelationType relType, List<InvRelationModel> relations);

    /**
     * 关系更新处理
     *
     * @param relType
     * @param relations
     * @return 关系更新结果
     */
    ResChgResult handleRelationUpdate(InvRelationType relType, List<InvRelationModel> relations);
}
