package ads.identifier.proxy;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base proxy implementation of {@link IInterface} that sends
 * transactions to a remote {@link IBinder} and returns the reply.
 */
public class TransactProxy implements IInterface {
   private final IBinder binder;
   private final String descriptor;

   protected TransactProxy(IBinder binder, String descriptor) {
      this.binder = binder;
      this.descriptor = descriptor;
   }

   /**
    * Sends a transaction over the already bound service.
    *
    * @param transaction code signifying the request to send over the service.
    * @param request parcel holding the request; it is recycled here.
    * @return the reply parcel; the caller has to recycle it.
    * @throws RemoteException if can't initiate communication with the service.
    */
   protected final Parcel transact(int transaction, Parcel request) throws RemoteException {
      // The reply is obtained here and handed back to the caller, who must recycle it.
      Parcel response = Parcel.obtain();
      try {
         // Flags 0 make this a blocking two-way call.
         binder.transact(transaction, request, response, 0);
         // Rethrows an exception written by the remote side; the reply is then recycled before
         // rethrowing.
         response.readException();
      } catch (RuntimeException | RemoteException e) {
         response.recycle();
         throw e;
      } finally {
         // The request is always recycled, so callers must not touch it after this call.
         request.recycle();
      }
      return response;
   }

   @Override public IBinder asBinder() {
      return binder;
   }

   /**
    * Factory method to create a parcel that will be used
    * to send the generated data over IPC.
    *
    * @return parcel instance with the mandatory interface
    *       header written.
    */
   protected final Parcel createRequestParcel() {
      Parcel request = Parcel.obtain();
      // The token must come first; the remote side checks it before reading arguments.
      request.writeInterfaceToken(descriptor);
      return request;
   }
}
