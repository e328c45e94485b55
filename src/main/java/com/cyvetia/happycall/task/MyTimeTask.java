package com.cyvetia.happycall.task;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Runs a task at once and then every period milliseconds until stopped.
 */
public class MyTimeTask {
    private Timer timer;
    private TimerTask task;
    private long time;

    public MyTimeTask(long time, TimerTask task) {
        this.task = task;
        this.time = time;
    }

    public void start() {
        timer = new Timer();
        timer.schedule(task, 0, time);
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        task.cancel();
    }
}
