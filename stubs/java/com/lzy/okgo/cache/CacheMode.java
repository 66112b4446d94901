// Stand-in for OkGo's com.lzy.okgo.cache.CacheMode. With REQUEST_FAILED_READ_CACHE a failed request hands the
// last good answer for the same address and parameters (kept in memory) to onSuccess instead of calling onError.
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE,
    REQUEST_FAILED_READ_CACHE
}
