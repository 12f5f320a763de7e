/*
 * Creates scheduled executors backed by a thread pool of the requested core size that uses the
 * given thread factory.
 */
package concurrent.support;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

final class DefaultExecutorFactory implements ExecutorFactory {

  @Override
  public final ScheduledExecutorService createScheduledExecutor(int size, ThreadFactory factory, int sdkPlatform) {
    // The unconfigurable wrapper hides the pool's setters, so callers cannot cast it back and
    // resize it.
    return Executors.unconfigurableScheduledExecutorService(
        Executors.newScheduledThreadPool(size, factory));
  }
}
