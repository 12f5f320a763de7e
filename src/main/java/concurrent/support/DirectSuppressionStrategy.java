/*
 * Records suppressed throwables directly on the target throwable through the platform's built-in
 * support.
 */
package concurrent.support;

/**
 * Delegates to {@link Throwable#addSuppressed(Throwable)}.
 */
final class DirectSuppressionStrategy
    extends SuppressionStrategy {
  @Override
  public final void addSuppressed(Throwable throwable, Throwable cause) {
    throwable.addSuppressed(cause);
  }
}
