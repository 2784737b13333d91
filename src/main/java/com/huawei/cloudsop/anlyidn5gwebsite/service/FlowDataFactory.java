/*
 * Picks a FlowDataAdaptor subclass from a flow type name and returns a new instance on each call.
 */
package com.huawei.cloudsop.anlyidn5gwebsite.service;

/**
 * 数据转换工厂
 *
 */
public final class FlowDataFactory {
    private FlowDataFactory() {
    }

    /**
     * Both PTN flow types share one adaptor class. Unknown names and null return null, since each
     * check calls equals on the literal. The flow type is not stored on the returned adaptor.
     */
    public static FlowDataAdaptor getFlowDataAdaptor(String flowType) {
        FlowDataAdaptor flowDataAdaptor = null;
        if ("nodeb".equals(flowType)) {
            flowDataAdaptor = new NodebFlowDataAdaptor();
        } else if ("flow_sctp".equals(flowType)) {
            flowDataAdaptor = new SctpNodebFlowDataAdaptor();
        } else if ("flow_gtp".equals(flowType)) {
            flowDataAdaptor = new GtpNodebFlowDataAdaptor();
        } else if ("flow_gtp_ptn".equals(flowType) || "flow_sctp_ptn".equals(flowType)) {
            flowDataAdaptor = new PtnGtpSctpNodebFlowDataAdaptor();
        } else if ("nodeb_ptn".equals(flowType)) {
            flowDataAdaptor = new PtnNodebFlowDataAdaptor();
        }
        return flowDataAdaptor;
    }

}
