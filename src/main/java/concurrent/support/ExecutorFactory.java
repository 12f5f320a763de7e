package concurrent.support;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

/** Contract for creating scheduled executors. */
public interface ExecutorFactory {

  /**
   * Creates an instance of {@link ScheduledExecutorService}.
   *
   * @param factory {@link ThreadFactory} used for the executor's threads.
   * @return {@link ScheduledExecutorService} instance.
   */
  ScheduledExecutorService createScheduledExecutor(int size, ThreadFactory factory, int platformSdkLevel);
}
