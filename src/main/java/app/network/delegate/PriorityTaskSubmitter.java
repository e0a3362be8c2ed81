/*
 * When run, hands the wrapped NetworkTask to ThreadPoolExecutorFactory as a high-priority task and
 * does no other work itself.
 */
package app.network.delegate;

import anet.channel.thread.ThreadPoolExecutorFactory;

public class PriorityTaskSubmitter implements Runnable {
    public PriorityTaskSubmitter(NetworkTask task){
        this.task = task;
    }

    public final NetworkTask task;
    @Override
    public void run() {
        ThreadPoolExecutorFactory.submitPriorityTask(task, ThreadPoolExecutorFactory.Priority.HIGH);
    }
}
