package com.misara.app.monitorinstance.importing.fileparser;

import com.misara.cbb.monitorinstance.model.K4MonitorInstanceResource;

import java.util.Map;

/**文件解析接口,用以指定设计规范, 文件解析的具体实现交给子类去实现<br/>
 * 
 */
public interface IFileParser {
    /**
     * 解析指定文件.
     * @return 解析结果
     */
    Map<Integer, K4MonitorInstanceResource> parse();
}
