/*
 * ThreadFactory that gives each runnable a new PriorityThread, with no naming or other setup.
 */
package executor;

import threads.PriorityThread;

import java.util.concurrent.ThreadFactory;

public final class PlainThreadFactory implements ThreadFactory {

    public PlainThreadFactory() {}

    @Override
    public Thread newThread(Runnable r) {
        return new PriorityThread(r);
    }
}
