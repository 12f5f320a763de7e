/*
 * Weak map key for throwables: two references are equal only when they share an identity hash and
 * point to the same object.
 */
package concurrent.support;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/** Weak reference to a throwable, compared by the identity of its referent. */
final class ThrowableReference extends WeakReference<Throwable> {
  private final int identityHash;

  public ThrowableReference(Throwable throwable, ReferenceQueue<Throwable> referenceQueue) {
    super(throwable, referenceQueue);
    if (throwable == null) {
      throw new NullPointerException("The referent cannot be null");
    } else {
      // The identity hash is captured once, so hashCode stays stable after the referent is
      // collected and a queued reference can still find and remove its map entry.
      this.identityHash = System.identityHashCode(throwable);
    }
  }

  @Override
  public final boolean equals(Object other) {
    if (other == null) {
      return false;
    } else if (other.getClass() != ThrowableReference.class) {
      return false;
    } else if (this == other) {
      return true;
    } else {
      ThrowableReference otherRef = (ThrowableReference) other;
      if (this.identityHash != otherRef.identityHash) {
        return false;
      } else {
        // Once both referents are collected, both get() calls return null, so two cleared
        // references with equal hashes compare equal.
        return this.get() == otherRef.get();
      }
    }
  }

  @Override
  public final int hashCode() {
    return this.identityHash;
  }
}
