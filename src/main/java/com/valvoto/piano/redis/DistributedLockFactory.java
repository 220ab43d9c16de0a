/*
 * Hands out Redisson locks by key from one shared client, so equal keys refer to the same lock
 * held in Redis.
 */
package com.valvoto.piano.redis;

import lombok.RequiredArgsConstructor;
import org.redisson.api.RLock;
import org.redisson.api.RedissonClient;

@RequiredArgsConstructor
public class DistributedLockFactory {

    private final RedissonClient redissonClient;

    public RLock getLock(String key) {
        return redissonClient.getLock(key);
    }
}
