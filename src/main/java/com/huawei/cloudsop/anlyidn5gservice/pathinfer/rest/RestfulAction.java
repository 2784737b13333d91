/*
 * Spring bean registered as "irest" that carries out the POST calls of IRest. The Object overload
 * builds a JSON body and hands it to the RestfulParametes overload, which sends the request and
 * converts the reply.
 */
package com.huawei.cloudsop.anlyidn5gservice.pathinfer.rest;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.Restful;
import com.huawei.bsp.roa.util.restclient.RestfulFactory;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;

import org.springframework.stereotype.Component;

@Component("irest")
public class RestfulAction implements IRest {

    private static final Logger LOGGER = OssLogFactory.getLog(RestfulAction.class);


    @Override
    public <T> T postRestCall(String url, Object parametesObj, Class<T> clazz) {
        RestfulParametes parameters = constructBobyParam(parametesObj);
        return postRestCall(url, parameters, clazz);
    }

    @Override
    public <T> T postRestCall(String url, RestfulParametes parametes, Class<T> clazz) {
        Restful rest = RestfulFactory.getRestInstance();
        RestfulResponse response;
        T t = null;
        try {
            // A failed send and a non-2xx reply both arrive here as ServiceException. They are
            // logged and null is returned, so a null result marks any failure.
            response = rest.post(url, parametes);
            t = response2JavaBean(response, clazz);
        } catch (ServiceException e) {
            LOGGER.error("==>Failed To Call Rest Service: url:{}", url);
        }
        return t;
    }
}
