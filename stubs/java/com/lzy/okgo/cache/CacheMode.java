/** Stand-in for OkGo's cache modes; the stand-in never caches, every mode goes to the network. */
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE,
    REQUEST_FAILED_READ_CACHE
}
