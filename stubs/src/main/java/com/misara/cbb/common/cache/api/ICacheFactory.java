/*
 * Stand-in for the common building block's cache API ICacheFactory: makes the named caches.
 */
package com.misara.cbb.common.cache.api;

public interface ICacheFactory {
    ICache createCache(String name);
}
