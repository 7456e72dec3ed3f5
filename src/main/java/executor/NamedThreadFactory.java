/*
 * ThreadFactory that wraps each task in a PriorityRunnable at background priority and gets the
 * thread from a PlainThreadFactory. It then names the thread using a running counter shared by all
 * threads from this factory.
 */
package executor;

import android.os.Process;

import tasks.PriorityRunnable;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {

    public final PlainThreadFactory factory;
    public final String namePrefix;
    public final ThreadFactoryPolicy group;
    public final boolean daemon;
    /**
     * Atomic, so threads created at the same moment still get distinct numbers. It starts at 0.
     */
    public final AtomicInteger threadCounter = new AtomicInteger();


    public NamedThreadFactory(PlainThreadFactory factory, String namePrefix, boolean daemon) {
        this.factory = factory;
        this.namePrefix = namePrefix;
        this.group = ThreadFactoryPolicy.DEFAULT;
        this.daemon = daemon;
    }

    @Override
    public Thread newThread(Runnable toWrap) {
        // Wrapping happens before the thread exists, so the new thread runs the wrapper rather
        // than the caller's task directly.
        Runnable wrapped = new PriorityRunnable(Process.THREAD_PRIORITY_BACKGROUND, this, toWrap);

        Thread result = factory.newThread(wrapped);
        // With prefix "disk", the first thread is named glide-disk-thread-0 and the next
        // glide-disk-thread-1.
        result.setName("glide-" + namePrefix + "-thread-" + threadCounter.getAndIncrement());
        return result;
    }
}
