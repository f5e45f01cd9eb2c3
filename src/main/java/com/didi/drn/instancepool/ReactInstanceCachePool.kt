/*
 * Caches React instances in a FixedSizeCacheMap bounded by maxSize and keyed by DRNInstanceInfo.
 */
package com.didi.drn.instancepool

import com.didi.drn.datamodel.BundleKey
import com.didi.drn.datamodel.DRNInstanceInfo
import com.didi.drn.util.FixedSizeCacheMap
import com.facebook.react.ReactInstanceManager

class ReactInstanceCachePool(private val maxSize: Int) :
    FixedSizeCacheMap<DRNInstanceInfo, Any>(maxSize) {

    /**
     * 缓存一个容器
     */
    fun cacheReactInstance(instance: DRNInstanceInfo){
        // Each call creates a new instance from the shared factory, even when the key is already
        // cached.
        val item = ReactInstanceFactory.instance.create();
        put(instance, item);
    }

    /**
     *  获取一个可用的RN实例
     */
    fun acquireReactInstance(key: BundleKey): ReactInstanceManager?{
        return null
    }
}
