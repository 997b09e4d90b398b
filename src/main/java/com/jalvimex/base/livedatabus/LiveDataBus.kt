/*
 * Process-wide map of named LiveData channels, each created on its first request; the type
 * argument only drives an unchecked cast.
 */
package com.jalvimex.base.livedatabus

import android.arch.lifecycle.MutableLiveData

object LiveDataBus {
    private val bus = HashMap<String, MutableLiveData<Any>>()

    fun get() = this

    @Synchronized
    fun <T> with(key: String, type: Class<T>) = bus.getOrPut(key) { MutableLiveData() } as MutableLiveData<T>
}
