package ads.identifier.proxy;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side proxy of the remote advertising id service.
 */
public final class AdIdServiceProxy extends TransactProxy implements AdIdService {
   /**
    * Package-private, so instances are only created inside this package.
    */
   AdIdServiceProxy(IBinder origin) {
      // Interface descriptor the remote service checks on every transaction.
      super(origin, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
   }

   /**
    * Retrieves the advertisement identifier.
    *
    * @return {@link String} representation of the device advertisement id.
    * @throws RemoteException if can't trigger communication with IPC client.
    */
   @Override public final String getId() throws RemoteException {
      Parcel data = createRequestParcel();
      // transact recycles the request; the variable now holds the reply.
      data = transact(1, data);
      // The reply header was consumed by readException, so the string is read next and may be
      // null.
      String id = data.readString();
      // Reply recycled here as the transact contract requires.
      data.recycle();
      return id;
   }

   /**
    * Sends transaction 6 and reads a boolean from the reply.
    *
    * @return the boolean returned by the service.
    * @throws RemoteException if can't trigger communication with IPC client.
    */
   @Override public final boolean isLimitAdTrackingEnabled() throws RemoteException {
      Parcel request = createRequestParcel();
      request = transact(6, request);
      boolean result = ParcelCodec.readBoolean(request);
      // The reply is recycled after its boolean has been read.
      request.recycle();
      return result;
   }

   // The argument is not sent; the request always carries true.
   @Override public final boolean setLimitAdTracking(boolean flag) throws RemoteException {
      Parcel request = createRequestParcel();
      ParcelCodec.writeBoolean(request, true);
      // A separate variable for the reply, since the request has already been recycled.
      Parcel response = transact(2, request);
      boolean result = ParcelCodec.readBoolean(response);
      response.recycle();
      return result;
   }
}
