package com.huawei.nce.analyzer.inv.handler.pulgin.processor.property;

import com.huawei.nce.analyzer.inv.modelmgr.util.MisaRaException;
import com.huawei.nce.anly.inv.cbb.InvResType;

import java.util.Map;

/**
 * Interface of method define.
 *
 */
public interface IMethod {
    /**
     * Invoke method.
     *
     * @return value of the property got
     */

    Object invoke(InvResType resType, Map<String, Object> data) throws MisaRaException;
}
