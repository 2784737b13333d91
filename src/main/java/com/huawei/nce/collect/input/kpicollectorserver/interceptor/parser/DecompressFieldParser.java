/*
 * Reads the "iscompress" attribute of the element and stores it as the decompress flag on the
 * record's DecompressManager.
 */
package com.huawei.nce.collect.input.kpicollectorserver.interceptor.parser;

import com.huawei.nce.collect.input.kpicollectorserver.interceptor.ElementParser;
import com.huawei.nce.collect.input.kpicollectorserver.interceptor.manager.DecompressManager;
import com.huawei.nce.collect.input.kpicollectorserver.interceptor.manager.InterceptorManager;

import org.dom4j.Element;

/**
 * 功能描述：
 *    解析解压缩标志
 *
 */
public class DecompressFieldParser implements ElementParser {
    @Override
    public void parseElementAttribute(Element element, InterceptorManager interceptorManager) {
        DecompressManager decompressManager = interceptorManager.getDecompressManager();
        String judgeCompress = element.attributeValue("iscompress");
        // Boolean.valueOf gives true only for "true" in any letter case; a missing attribute or
        // any other text gives false.
        decompressManager.setNeedDecompress(Boolean.valueOf(judgeCompress));
    }
}
