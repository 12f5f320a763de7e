package concurrent.support;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Tracks the association between a {@code throwable} and
 * it's {@code suppressed} causes.
 */
final class ThrowableTracker {
  private final ConcurrentHashMap<ThrowableReference, List<Throwable>> suppressedByThrowable = new ConcurrentHashMap<>(16, 0.75f, 10);
  private final ReferenceQueue<Throwable> referenceQueue = new ReferenceQueue<>();

  /**
   * Retrieves the list of suppressed reasons, associated with the object, creating the list if it does
   * not exist. Entries whose throwable was collected are dropped first.
   *
   * @param throwable The target throwable whose suppressed exceptions should be returned.
   * @param secondVisit not used.
   * @return The list of suppressed causes; this list is guaranteed to be non-null.
   */
  public final List<Throwable> getOrCreateSuppressedList(Throwable throwable, boolean secondVisit) {
    // Drop entries whose throwable was collected before looking up.
    Reference<? extends Throwable> v = referenceQueue.poll();
    while (v != null) {
      suppressedByThrowable.remove(v);
      v = referenceQueue.poll();
    }
    // Lookup key is not registered with the queue, so it is never enqueued or used to remove
    // entries.
    ThrowableReference reference = new ThrowableReference(throwable, null);
    List<Throwable> local = suppressedByThrowable.get(reference);
    if (local != null) {
      return local;
    } else {
      // Vector synchronizes each add, because several threads may append to one list.
      List<Throwable> newSuppressedList = new Vector<>(2);
      // When another thread inserted first, its list wins and ours is discarded, so every caller
      // gets the same list.
      List<Throwable> existingSuppressedList = suppressedByThrowable.putIfAbsent(new ThrowableReference(throwable, referenceQueue),
          newSuppressedList);
      return existingSuppressedList != null ? existingSuppressedList : newSuppressedList;
    }

  }
}
