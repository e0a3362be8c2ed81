package app.network.delegate;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import anetwork.channel.Response;

/**
 * Future handle over a UnifiedRequestTask whose only working operation is cancel; result retrieval
 * and completion checks throw RuntimeException.
 */
public class NetworkFuture implements Future {
    public UnifiedRequestTask task;
    public boolean cancelled;
    public NetworkFuture(UnifiedRequestTask task){
        this.task = task;
    }

    public Response getResult() throws InterruptedException,ExecutionException {
        throw new RuntimeException("NOT SUPPORT!");
    }

    public Response getResultWithTimeout() throws InterruptedException,ExecutionException,TimeoutException{
        throw new RuntimeException("NOT SUPPORT!");
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // Aborts the task at most once; repeat calls skip the abort but still report success.
        if(!cancelled){
            task.abort();
            this.cancelled = true;
        }
        return true;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public boolean isDone() {
        throw new RuntimeException("NOT SUPPORT!");
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        // getResult always throws, so the throw below is never reached.
        getResult();
        throw null;
   }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        getResultWithTimeout();
        throw null;
    }
}
