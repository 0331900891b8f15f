/*
 * Binder interface whose Stub handles transaction code 1 by reading a result code and an optional
 * Bundle and passing them to the receiver held by ResultReceiver.ResultBinder.
 * INTERFACE_TRANSACTION is answered with the descriptor string, and other codes fall through to
 * Binder's default handling. Proxy only wraps a remote IBinder.
 */
package resultreceiver.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IResultReceiver extends IInterface {
   public abstract static class Stub extends Binder implements IResultReceiver {
      public static final int FLAG_NONE = 0;

      public Stub() {
         // Registers this object under the descriptor, so queryLocalInterface with that descriptor
         // returns it directly within the same process.
         this.attachInterface(this, "android.support.v4.os.IResultReceiver");
      }

      @Override
      public IBinder asBinder() {
         return this;
      }

      @Override
      public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         if (code != 1) {
            if (code != IBinder.INTERFACE_TRANSACTION) {
               return super.onTransact(code, data, reply, flags);
            }
            reply.writeString("android.support.v4.os.IResultReceiver");
            return true;
         }
         data.enforceInterface("android.support.v4.os.IResultReceiver");
         int resultCode = data.readInt();
         // A flag int of 1 means a Bundle follows. A flag of 0 gives null result data.
         Bundle resultData = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
         // Throws ClassCastException unless this Stub is a ResultReceiver.ResultBinder.
         ResultReceiver.ResultBinder binder = (ResultReceiver.ResultBinder) this;
         binder.receiver.onReceiveResult(resultCode, resultData);
         return true;
      }

      public static class Proxy implements IResultReceiver {
         public IBinder remote;

         public Proxy(IBinder remote) {
            this.remote = remote;
         }

         @Override
         public IBinder asBinder() {
            return this.remote;
         }
      }
   }
}
