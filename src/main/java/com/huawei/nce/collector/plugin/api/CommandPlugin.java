package com.huawei.nce.collector.plugin.api;

/**
 * Command pull and push plugin to prepare command to send to a device, and parse reponse as result.
 *
 */
public interface CommandPlugin extends BasePlugin {

    /**
     * Prepare collection context including vendor, network element type, resource type, metric group and initial
     * parameters.
     *
     * @param context the context of this collection
     */
    void enterContext(CollectionContext context);

    /**
     * Exit from the context of collection. Do cleanup work.
     */
    void exitContext();

    /**
     * Prepare the command model to send to the device.
     *
     * @return the command model prepared
     */
    CommandModel prepareSendingCommand();

}
