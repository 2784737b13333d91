/*
 * Stand-in for the service platform's REST client interface (outside platform code): synchronous
 * and asynchronous GET, POST, PUT, DELETE and PATCH to a REST path.
 */
package com.huawei.bsp.roa.util.restclient;

import com.huawei.bsp.remoteservice.exception.ServiceException;

public interface Restful {
    RestfulResponse get(String url, RestfulParametes restParametes) throws ServiceException;

    RestfulResponse get(String url, RestfulParametes restParametes, RestfulOptions options) throws ServiceException;

    RestfulResponse post(String url, RestfulParametes restParametes) throws ServiceException;

    RestfulResponse post(String url, RestfulParametes restParametes, RestfulOptions options) throws ServiceException;

    RestfulResponse put(String url, RestfulParametes restParametes) throws ServiceException;

    RestfulResponse put(String url, RestfulParametes restParametes, RestfulOptions options) throws ServiceException;

    RestfulResponse delete(String url, RestfulParametes restParametes) throws ServiceException;

    RestfulResponse delete(String url, RestfulParametes restParametes, RestfulOptions options)
        throws ServiceException;

    RestfulResponse patch(String url, RestfulParametes restParametes) throws ServiceException;

    RestfulResponse patch(String url, RestfulParametes restParametes, RestfulOptions options) throws ServiceException;

    void asyncGet(String url, RestfulParametes restParametes, RestfulAsyncCallback callback) throws ServiceException;

    void asyncGet(String url, RestfulParametes restParametes, RestfulOptions options, RestfulAsyncCallback callback)
        throws ServiceException;

    void asyncPost(String url, RestfulParametes restParametes, RestfulAsyncCallback callback) throws ServiceException;

    void asyncPost(String url, RestfulParametes restParametes, RestfulOptions options, RestfulAsyncCallback callback)
        throws ServiceException;

    void asyncPut(String url, RestfulParametes restParametes, RestfulAsyncCallback callback) throws ServiceException;

    void asyncPut(String url, RestfulParametes restParametes, RestfulOptions options, RestfulAsyncCallback callback)
        throws ServiceException;

    void asyncDelete(String url, RestfulParametes restParametes, RestfulAsyncCallback callback)
        throws ServiceException;

    void asyncDelete(String url, RestfulParametes restParametes, RestfulOptions options,
        RestfulAsyncCallback callback) throws ServiceException;
}
