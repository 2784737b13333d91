package com.huawei.nce.tools.tncommoncbb.collect.param.reflect;

import com.huawei.nce.tools.tncommoncbb.collect.exception.StopCollectExceptiopn;
import com.huawei.nce.tools.tncommoncbb.collect.model.BoardInfo;

import java.util.List;
import java.util.Map;

/**
 * 参数反射接口
 *
 */
public interface IReflectHelper {
    /**
     * 反射
     *
     * @param boardInfo        指令对应的board
     * @param bindParamValueMap 指令信息
     * @param dependCmdMap     依赖指令
     * @return 参数反射后的表单
     */
    List<Map<String, String>> reflectParamValues(BoardInfo boardInfo, List<Map<String, String>> bindParamValueMap,
                                                 Map<String, List<String>> dependCmdMap) throws StopCollectExceptiopn;

}
