/*
 * Shares one pool of three threads; tasks beyond three wait in its queue.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The image loader's worker threads.
 */
public class ExecutorProvider {

	private static final Executor EXECUTOR = Executors.newFixedThreadPool(3);

	public static Executor getExecutor() {
		return EXECUTOR;
	}
}
