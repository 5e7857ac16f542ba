// Stand-in for Minecraft 1.20.1 (host program, not served here): ThreadExecutor, the task queue of the server and of the client.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

public class ThreadExecutor {
    private final Deque<Runnable> tasks = new ArrayDeque<>();

    public void execute(Runnable task) {
        tasks.add(task);
    }

    /**
     * Runs the queued tasks, and those they queue; false when there were none.
     */
    public boolean runTasks() {
        boolean ran = !tasks.isEmpty();
        while (!tasks.isEmpty()) {
            tasks.poll().run();
        }
        return ran;
    }
}
