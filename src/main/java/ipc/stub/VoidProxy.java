package ipc.stub;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base proxy implementation of {@link IInterface} that sends
 * transactions to a remote {@link IBinder} without returning a reply.
 */
public class VoidProxy implements IInterface {
  private final IBinder binder;

  private final String descriptor;

  protected VoidProxy(IBinder binder, String descriptor) {
    this.binder = binder;
    this.descriptor = descriptor;
  }

  /**
   * Sends a transaction over the already bound service.
   *
   * @param transaction code signifying the request to send over the service.
   * @param request instance of a parcel bearing data
   * @throws RemoteException if can't initiate communication with the service.
   */
  protected final void transactVoid(int transaction, Parcel request) throws RemoteException {
    // The reply is only used to carry a remote exception and is never returned.
    Parcel response = Parcel.obtain();
    try {
      binder.transact(transaction, request, response, 0);
      // Rethrows any exception the remote side reported, after which finally recycles both
      // parcels.
      response.readException();
    } finally {
      // Both parcels are always recycled, so the caller must not reuse the request.
      request.recycle();
      response.recycle();
    }
  }

  @Override public IBinder asBinder() {
    return binder;
  }

  /**
   * Factory method to create a parcel that will be used
   * to send the generated data over IPC.
   *
   * @return parcel instance with the mandatory interface
   *         header written.
   */
  protected final Parcel createRequestParcel() {
    Parcel request = Parcel.obtain();
    // Written first so the remote enforceInterface check matches.
    request.writeInterfaceToken(descriptor);
    return request;
  }
}
