// Stand-in for the Bukkit API: only what the plug-in calls; see README.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

	private final List<Thread> tasks = new ArrayList<>();

	/** Runs the task on a thread of its own after delay ticks of 50 ms. */
	public void runTaskLaterAsynchronously(JavaPlugin plugin, Runnable task, long delay) {
		Thread thread = new Thread(() -> {
			try {
				Thread.sleep(delay * 50);
				task.run();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		});
		tasks.add(thread);
		thread.start();
	}

	/** Waits until every task has run. */
	public void finish() throws InterruptedException {
		for (Thread thread : tasks) {
			thread.join();
		}
	}
}
