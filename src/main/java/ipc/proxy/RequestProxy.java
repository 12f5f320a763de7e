package ipc.proxy;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base proxy implementation of {@link IInterface} that sends
 * transactions to a remote {@link IBinder} and returns the reply.
 */
public class RequestProxy implements IInterface {
  private final String descriptor;
  private final IBinder binder;

  protected RequestProxy(IBinder binder, String descriptor) {
    this.binder = binder;
    this.descriptor = descriptor;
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
    // The token goes first; the remote stub checks it before anything else.
    request.writeInterfaceToken(descriptor);
    return request;
  }

  @Override public IBinder asBinder() {
    return binder;
  }

  /**
   * Sends a transaction over the already bound service.
   *
   * @param transaction code signifying the request to send over the service.
   * @param request instance of a parcel bearing data
   * @return response parcel instance with the result.
   * @throws RemoteException if can't initiate communication with the service.
   */
  protected final Parcel transact(int transaction, Parcel request) throws RemoteException {
    // Returned to the caller, who owns it and must recycle it.
    Parcel response = Parcel.obtain();
    try {
      binder.transact(transaction, request, response, 0);
      // Turns an exception written by the remote side into a thrown one.
      response.readException();
    } catch (RuntimeException | RemoteException throwable) {
      // Recycled only on failure, since otherwise the reply is returned.
      response.recycle();
      throw throwable;
    } finally {
      // The request is recycled in every case and must not be reused.
      request.recycle();
    }
    return response;
  }
}
