/*
 * Runtime-kept marker for methods or types that names a lock key, with a wait of 0 and a lease of
 * 30 by default, both measured in unit.
 */
package com.valvoto.boot.redis.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.concurrent.TimeUnit;

@Target({ElementType.METHOD, ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface TryLock {
    String value();
    long waitTime() default 0L;
    long leaseTime() default 30;
    TimeUnit unit() default TimeUnit.SECONDS;
}
