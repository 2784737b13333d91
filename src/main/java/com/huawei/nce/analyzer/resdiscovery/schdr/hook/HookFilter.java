/*
 * Tracks how many servlet requests are in flight. Before the chain runs, each request raises the
 * shared counter in HookListener, and afterwards it lowers it, so the shutdown hook there can wait
 * for the count to reach zero.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.hook;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HookFilter implements Filter {

    private static final Logger LOGGER = LoggerFactory.getLogger(HookFilter.class);

    public void init(FilterConfig filterConfig) throws ServletException {
    }

    public void destroy() {
    }

    public void doFilter(ServletRequest request, ServletResponse response, FilterChain filterChain) throws IOException, ServletException {
        LOGGER.info("begin hook filter!");
        HookListener.addTaskNum();

        try {
            filterChain.doFilter(request, response);
        } finally {
            // Sits in finally so the count still drops when the chain throws; without it, shutdown
            // would wait out the full polling period.
            HookListener.delTaskNum();
        }

        LOGGER.info("end hook filter!");
    }

}
