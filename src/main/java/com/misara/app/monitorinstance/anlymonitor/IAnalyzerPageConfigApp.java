package com.misara.app.monitorinstance.anlymonitor;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;

/**
 * Serves page and button configuration as strings; pageId names a JSON file under the
 * application's pub/pageconfig directory.
 */
public interface IAnalyzerPageConfigApp {

    /**
     * 根据pageId查询详细的页面配置.
     * @param context http context
     * @param pageId 页面代号
     * @return 页面配置内容
     * @throws ServiceException 服务内部异常
     */
    String queryPageConfig(HttpContext context, String pageId) throws ServiceException;

    /**
     * 根据需要展示的按钮，查询按钮配置.
     * @param context http context
     * @return 按钮配置内容数组
     * @throws ServiceException 服务内部异常
     */
    String queryButtonConfig(HttpContext context) throws ServiceException;

}
