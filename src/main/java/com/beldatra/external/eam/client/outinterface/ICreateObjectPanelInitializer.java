package com.beldatra.external.eam.client.outinterface;

import java.util.Map;

/**
 * 在ICreateObjectPanelIf实例化后,在创建界面显示前，方便外部往创建界面传递参数
 * 参数中 ICreateObjectPanelIf.class.getName() + "_objectClass" 指的是创建界面的类名
 * 如果需要修改创建界面的类，这个参数必须设置
 *
 */
public interface ICreateObjectPanelInitializer {

    /**
     * 还可以用此方法来直接修改创建界面的类。
     * @param param Map
     */
    public void initilize(Map<String, Object> param);
}
