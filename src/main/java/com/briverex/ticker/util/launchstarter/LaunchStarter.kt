package com.briverex.ticker.util.launchstarter

import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors

/**
 * Runs the start tasks in the order they were added: those on the main thread at once, the others
 * on a worker pool; start returns when every main-thread task and every task that needs waiting
 * is done.
 */
class LaunchStarter private constructor() {
    private val tasks = mutableListOf<Task>()
    private val executor = Executors.newCachedThreadPool()

    fun addTask(task: Task): LaunchStarter {
        tasks.add(task)
        return this
    }

    fun start() {
        val started = tasks.toList()
        tasks.clear()
        val waiting = CountDownLatch(started.count { it.needWait() && !it.runOnMainThread() })
        for (task in started.filter { !it.runOnMainThread() }) {
            executor.execute {
                try {
                    task.run()
                } finally {
                    if (task.needWait()) waiting.countDown()
                }
            }
        }
        started.filter { it.runOnMainThread() }.forEach { it.run() }
        waiting.await()
    }

    companion object {
        private val instance = LaunchStarter()

        @JvmStatic
        fun getInstance() = instance
    }
}
