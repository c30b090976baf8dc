// Stands in for the WeChat SDK's small string cache that its StringResolver keeps results in:
// a map that drops its least recently used entry beyond 100 entries.
package com.tencent.mm.sdk.cache;

import java.util.LinkedHashMap;
import java.util.Map;

public class StringCache<K, V> {
    private static final int MAX_ENTRIES = 100;

    private final Map<K, V> map = new LinkedHashMap<K, V>(16, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
            return size() > MAX_ENTRIES;
        }
    };

    public synchronized boolean contains(K key) {
        return map.containsKey(key);
    }

    public synchronized V get(K key) {
        return map.get(key);
    }

    public synchronized void put(K key, V value) {
        map.put(key, value);
    }
}
