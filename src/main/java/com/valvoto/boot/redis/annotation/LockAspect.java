/*
 * Wraps every method annotated with Lock or TryLock so the call runs while holding the distributed
 * lock named by the annotation's value, taken from DistributedLockFactory. Lock blocks until the
 * lock is free, while TryLock gives up after the wait time. The release in finally happens whether
 * the method returns or throws.
 */
package com.valvoto.boot.redis.annotation;

import com.valvoto.piano.redis.DistributedLockFactory;

import lombok.RequiredArgsConstructor;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.redisson.api.RLock;
import org.springframework.stereotype.Component;

@Aspect
@Component
@RequiredArgsConstructor
public class LockAspect {

    private final DistributedLockFactory distributedLockFactory;

    @Around("@annotation(lock)")
    public Object lock(ProceedingJoinPoint point, Lock lock) throws Throwable {
        RLock rLock = distributedLockFactory.getLock(lock.value());
        // Blocks the calling thread until the lock is acquired.
        rLock.lock(lock.leaseTime(), lock.unit());
        try {
            return point.proceed();
        } finally {
            rLock.unlock();
        }
    }

    @Around("@annotation(tryLock)")
    public Object tryLock(ProceedingJoinPoint point, TryLock tryLock) throws Throwable {
        RLock rLock = distributedLockFactory.getLock(tryLock.value());
        if (!rLock.tryLock(tryLock.waitTime(), tryLock.leaseTime(), tryLock.unit())) {
            // The lock key becomes the exception message, which is what LockTest asserts on.
            throw new IllegalStateException(tryLock.value());
        }
        // The try starts only after acquisition, so unlock never runs for a lock this thread
        // failed to take.
        try {
            return point.proceed();
        } finally {
            rLock.unlock();
        }
    }
}
