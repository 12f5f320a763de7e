package concurrent.support;

/**
 * Base class of strategies that record suppressed throwables.
 */
abstract class SuppressionStrategy {
  /**
   * Being empty, this shared array can be handed out without copying.
   */
  private static final Throwable[] EMPTY_THROWABLES = new Throwable[0];

  /**
   * Records an exception that was suppressed in favor of the root task exception.
   *
   * @param throwable The target throwable.
   * @param cause The cause to be recorded.
   */
  public abstract void addSuppressed(Throwable throwable, Throwable cause);
}
