/*
 * Contract for a chain of named handlers: add one at the front or the end, then run a data carrier
 * through them, with each call returning the pipeline for chaining.
 */
package com.huawei.cloudsop.anlyidn5gservice.pathinfer.pipeline;

import com.huawei.cloudsop.anlyidn5gservice.pathinfer.pipeline.handler.IHandler;

public interface IPipeline {

    IPipeline addFirst(String name, IHandler handler);

    IPipeline fireProcess(DataProcessedCarrier dataCarrier);

    IPipeline addLast(String name, IHandler handler);

}
