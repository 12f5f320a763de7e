package concurrent.support;

import java.util.List;

/**
 * Records suppressed throwables in a side table keyed by the
 * identity of the target throwable.
 */
final class TrackingSuppressionStrategy extends SuppressionStrategy {
  private final ThrowableTracker tracker = new ThrowableTracker();

  @Override
  public final void addSuppressed(Throwable throwable, Throwable cause) {
    // Self is checked before null, so a null throwable with a null cause throws
    // IllegalArgumentException.
    if (cause == throwable) {
      throw new IllegalArgumentException("Self suppression is not allowed.", cause);
    } else if (cause == null) {
      throw new NullPointerException("The suppressed exception cannot be null.");
    } else {
      // The list is created on first use and keyed by the identity of throwable.
      List<Throwable> suppressed = this.tracker.getOrCreateSuppressedList(throwable, true);
      suppressed.add(cause);
    }
  }
}
