/*
 * Fluent builder that creates one DefaultPipeline when it is constructed and appends handlers to
 * its end in call order. build hands back that same instance, so any addLast calls made later
 * still change it.
 */
package com.huawei.cloudsop.anlyidn5gservice.pathinfer.pipeline;

import com.huawei.cloudsop.anlyidn5gservice.pathinfer.pipeline.handler.IHandler;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.pipeline.impl.DefaultPipeline;

public final class DefaultPipelineBuilder {

    private final IPipeline pipeline;

    public static DefaultPipelineBuilder builder() {
        return new DefaultPipelineBuilder();
    }

    private DefaultPipelineBuilder() {
        this.pipeline = new DefaultPipeline();
    }

    public DefaultPipelineBuilder addLast(String handlerName, IHandler handler) {
        pipeline.addLast(handlerName, handler);
        return this;
    }

    public IPipeline build() {
        return pipeline;
    }

}
