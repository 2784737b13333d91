/*
 * Servlet filter that rejects a request when any parameter name or value contains a line feed or
 * carriage return, and answers with HTTP 400 and ERRCODE instead of passing the request on.
 * doFilter reads the parameter map and checks each key, then each of that key's values, through
 * isContainPreventChars. It calls the rest of the chain only when nothing is found, and init and
 * destroy only log.
 */
package com.huawei.nce.analyzer.app.util;

import com.misara.cbb.common.util.HttpContextUtil;

import java.io.IOException;
import java.util.Map;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 通用特殊字符过滤器
 */
public class CommonSpecialCharFilter implements Filter {
    /**
     * 日志
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(CommonSpecialCharFilter.class);

    /**
     * 防止所有的请求参数名、参数值中包含有换行符和回车符（\n和\r）
     */
    private static final char[] PREVENT_CHAR = {'\n', '\r'};

    /**
     * HTTP 状态码 400 异常
     */
    private static final int HTTPCODE = 400;

    /**
     * 特殊字符判定输出异常错误码
     */
    private static final int ERRCODE = 1000006;

    /**
     * 初始化
     *
     * @param filterConfig 过滤器配置
     * @throws ServletException 异常
     */
    @Override
    public void init(FilterConfig filterConfig) throws ServletException {
        LOGGER.info("init CommonSpecialCharFilter ");
    }

    @SuppressWarnings("unchecked")
    @Override
    public void doFilter(ServletRequest req, ServletResponse rsp, FilterChain filterChain)
            throws IOException, ServletException {

        //获取所有请求参数
        Map<String, String[]> parameterMap = req.getParameterMap();
        // With no parameters there is nothing to check, so the request goes straight on.
        if (parameterMap == null || parameterMap.isEmpty()) {
            // 直接放行
            filterChain.doFilter(req, rsp);
            return;
        }

        for (Map.Entry<String, String[]> paramEntry : parameterMap.entrySet()) {
            //检查参数key值是否包含特殊字符
            if (isContainPreventChars(paramEntry.getKey()) && rsp instanceof HttpServletResponse) {
                HttpContextUtil.writeResponse((HttpServletResponse) rsp, HTTPCODE, ERRCODE, "Find LF or CR in the parameter (key or value)");
                // Returning here skips the chain, so later filters and the target never see the
                // rejected request.
                return;
            }

            String[] values = paramEntry.getValue();
            // A key with no values has only its name to check, and that check is already done.
            if (values == null || values.length <= 0) {
                continue;
            }

            //检查参数值是否包含特殊字符
            for (String v : values) {
                if (isContainPreventChars(v) && rsp instanceof HttpServletResponse) {
                    HttpContextUtil.writeResponse((HttpServletResponse) rsp, HTTPCODE, ERRCODE, "Find LF or CR in the parameter (key or value)");
                    return;
                }
            }
        }

        filterChain.doFilter(req, rsp);
    }

    @Override
    public void destroy() {
        LOGGER.warn("destroy CommonSpecialCharFilter ");
    }

    /**
     * Scans str once for each character in PREVENT_CHAR. For example, "a\rb" fails the '\n' pass
     * and returns true on the '\r' pass. A null str throws NullPointerException.
     */
    private static boolean isContainPreventChars(String str) {
        for (char s : PREVENT_CHAR) {
            if (str.indexOf(s) >= 0) {
                return true;
            }
        }

        return false;
    }
}
