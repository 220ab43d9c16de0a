/*
 * Connection limits copied into Redisson's pool size and minimum idle size.
 */
package com.valvoto.piano.redis.config;

import lombok.Data;

@Data
public class Pool {
    private int maxPoolSize;
    private int minIdleSize;
}
