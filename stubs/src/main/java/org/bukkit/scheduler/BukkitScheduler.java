// Stand-in for Bukkit's scheduler: repeating tasks on the server's clock in ticks. The host moves
// the clock on, and each task that falls due runs then.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

    private long clock;
    private final List<Task> tasks = new ArrayList<Task>();

    private static class Task {
        final Runnable runnable;
        final long period;
        long due;

        Task(Runnable runnable, long due, long period) {
            this.runnable = runnable;
            this.due = due;
            this.period = period;
        }
    }

    /** Runs the task delay ticks from now, then every period ticks; returns the task's id. */
    public int scheduleAsyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        tasks.add(new Task(task, clock + delay, period));
        return tasks.size();
    }

    public void tick(long ticks) {
        for (long i = 0; i < ticks; i++) {
            clock++;
            for (Task task : tasks) {
                if (task.due == clock) {
                    task.runnable.run();
                    task.due += task.period;
                }
            }
        }
    }
}
