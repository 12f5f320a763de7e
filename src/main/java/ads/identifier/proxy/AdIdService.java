package ads.identifier.proxy;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Interface of the remote advertising id service.
 */
public interface AdIdService extends IInterface {
   /**
    * Each method is sent as its own transaction code by AdIdServiceProxy.
    */
   String getId() throws RemoteException;

   boolean isLimitAdTrackingEnabled() throws RemoteException;

   boolean setLimitAdTracking(boolean flag) throws RemoteException;
}
