package com.huawei.nce.tools.tncommoncbb.collect.param;

import com.huawei.nce.tools.tncommoncbb.collect.model.BoardInfo;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.CollectAtomCfg;

import java.util.List;
import java.util.Map;

/**
 * IParamBinder，参数绑定接口
 *
 */
public interface IParamBinder {
    /**
     * 参数绑定接口
     *
     * @param params 待绑定的参数名列表
     * @param cmdCfg 命令配置类对象
     * @param boardInfo 板卡参数
     * @param dependCmdMap 命令依赖关系
     * @return 参数组合列表
     */
    List<Map<String, String>> bindParams(List<String> params, CollectAtomCfg cmdCfg, BoardInfo boardInfo,
                                         Map<String, List<String>> dependCmdMap);
}
