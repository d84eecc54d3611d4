/*
 * Runs a collect-then-upload job on one background thread at a fixed rate, with a lazily created
 * singleton guarded by a static lock. start schedules the job once, using the configured interval
 * as both the first delay and the period. Each run takes the same lock, so a run never overlaps
 * with getInstance or start. Exceptions go to the crash handler instead of escaping, because an
 * escaping exception would stop scheduleAtFixedRate from running the job again.
 */
package com.testin.agent.core.schedule;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

import com.testin.agent.report.CrashHandler;

public final class Scheduler implements Runnable
{
    /**
     * Set once when scheduling happens; no path here resets it, so the job is scheduled at most
     * once.
     */
    private AtomicBoolean started = new AtomicBoolean(false);
    private ScheduledExecutorService executor;
    private static Scheduler instance = null;
    private static ReentrantLock lock = new ReentrantLock();
    private ScheduledFuture future;

    private Scheduler()
    {
        this.executor = Executors.newSingleThreadScheduledExecutor();
    }

    public static Scheduler getInstance()
    {
        lock.lock();
        try
        {
            if(Scheduler.instance == null)
            {
                Scheduler.instance = new Scheduler();
            }
        }
        finally
        {
            lock.unlock();
        }
        return Scheduler.instance;
    }

    /**
     * Callers hold the lock, so checking and then setting the flag cannot interleave between two
     * start calls.
     */
    private void scheduleTask()
    {
        if(this.started.get())
        {
            return;
        }
        this.started.set(true);
        this.future = this.executor.scheduleAtFixedRate(this, ScheduleConfig.interval, ScheduleConfig.interval, TimeUnit.MILLISECONDS);
    }

    public void start()
    {
        // start does nothing until getInstance has created the instance.
        if(Scheduler.instance == null)
        {
            return;
        }
        lock.lock();
        try
        {
            Scheduler.instance.scheduleTask();
        }
        finally
        {
            lock.unlock();
        }
    }

    @Override
    public void run()
    {
        // The flag is read before taking the lock.
        if(!Scheduler.instance.started.get())
        {
            return;
        }
        lock.lock();
        try
        {
            UploadTask.getInstance().collect();
            UploadTask.getInstance().upload(null);
        }
        catch(Exception exception)
        {
            CrashHandler.reportException(exception);
        }
        finally
        {
            lock.unlock();
        }
    }
}
