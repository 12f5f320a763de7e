package ipc.stub;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base {@link Binder} stub that checks the interface token of incoming
 * calls and hands them to {@link #handleTransact}.
 */
public class RemoteStub extends Binder implements IInterface {

  /**
   * Creates the Binder and attaches this interface under the given descriptor.
   */
  protected RemoteStub(String desc) {
    this.attachInterface(this, desc);
  }

  @Override public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    boolean handled = false;
    // Codes above LAST_CALL_TRANSACTION are handled by Binder itself.
    if (code > IBinder.LAST_CALL_TRANSACTION) {
      handled = super.onTransact(code, data, reply, flags);
    } else {
      // Throws when the caller's interface token differs from the attached descriptor.
      data.enforceInterface(this.getInterfaceDescriptor());
    }
    // Short-circuit: handleTransact runs only when Binder did not handle the code.
    return handled || handleTransact(code, data, reply, flags);
  }

  /**
   * Subclasses must override this; the default throws NullPointerException.
   */
  protected boolean handleTransact(int code, Parcel data, Parcel reply, int flags) {
    throw null;
  }

  @Override public IBinder asBinder() {
    return this;
  }
}
