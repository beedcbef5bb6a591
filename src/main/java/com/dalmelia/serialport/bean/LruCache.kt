/*
 * Holds at most mSize entries: the stack orders keys from least to most recently used, and the map
 * holds the values. With size 2, the calls put 1, put 2, get 1 and put 3 evict key 2.
 */
package com.dalmelia.serialport.bean

import java.util.Stack

/**
 * @description: 下行包装，做备份用
 */
class LruCache<K, V>(private var mSize: Int) {


    private var mStack: Stack<K> = Stack()
    private var mMap: MutableMap<K, V> = HashMap(mSize)

    operator fun get(key: K): V? {
        if (!mStack.contains(key)) {
            return null
        } else {
            mStack.remove(key)
            mStack.push(key)
            return mMap[key]
        }
    }

    fun put(key: K, value: V) {

        if (mStack.contains(key)) {
            mStack.remove(key)
        } else {
            if (mStack.size == mSize) {
                val lastKey = mStack.removeAt(0)
                mMap.remove(lastKey)
            }
        }

        mStack.push(key)
        mMap[key] = value
    }
}
