/*
 * Fills a two-entry LruCache and reads key 1, so key 2 becomes the eldest. A third key then evicts
 * 2, while overwriting a key already held evicts nothing.
 */
package com.dalmelia.serialport.bean

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LruCacheTest {

    @Test
    fun aFullCacheEvictsTheLeastRecentlyUsed() {
        val cache = LruCache<Int, String>(2)
        cache.put(1, "a")
        cache.put(2, "b")
        cache[1]
        cache.put(3, "c") // 2 was used least recently
        assertEquals(listOf("a", null, "c"), listOf(cache[1], cache[2], cache[3]))
        cache.put(3, "C") // a key it holds is replaced, nothing evicted
        assertEquals(listOf("a", "C"), listOf(cache[1], cache[3]))
    }
}
