/*
 * Client side of a binder interface for a custom tabs service. Callers wrap the service's IBinder
 * in Stub.Proxy. Each method writes the interface token and its arguments into a pooled Parcel,
 * calls transact with a fixed code (2, 3 or 4), rethrows any remote exception through
 * readException, and turns the reply int into the boolean result, where non-zero means true.
 */
package customtabs.aidl;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface ICustomTabsService extends IInterface {
   boolean mayLaunchUrl(ICustomTabsCallback callback, Uri uri, Bundle extras, List<Bundle> bundles) throws RemoteException;

   boolean newSession(ICustomTabsCallback callback) throws RemoteException;

   boolean warmup(long value) throws RemoteException;

   public abstract static class Stub extends Binder implements ICustomTabsService {
      public static final int FLAG_NONE = 0;

      public static class Proxy implements ICustomTabsService {
         /**
          * The service's binder; every call in this proxy goes through its transact.
          */
         public IBinder remote;

         public Proxy(IBinder remote) {
            this.remote = remote;
         }

         @Override
         public IBinder asBinder() {
            return this.remote;
         }

         @Override
         public boolean mayLaunchUrl(ICustomTabsCallback callback, Uri uri, Bundle extras, List<Bundle> bundles) throws RemoteException {
            // Both parcels come from the pool and are recycled in finally, even when transact or
            // readException throws.
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
               data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
               // A non-null callback must be an ICustomTabsCallback.Stub or the cast throws
               // ClassCastException. A null callback writes a null binder.
               data.writeStrongBinder(callback != null ? (ICustomTabsCallback.Stub) callback : null);
               if (uri != null) {
                  // Presence flag: 1 followed by the Uri, or 0 alone for null. The receiving side
                  // reads the same flag-then-value layout.
                  data.writeInt(1);
                  uri.writeToParcel(data, 0);
               } else {
                  data.writeInt(0);
               }
               if (extras != null) {
                  data.writeInt(1);
                  extras.writeToParcel(data, 0);
               } else {
                  data.writeInt(0);
               }
               data.writeTypedList(bundles);
               // Code 4 selects mayLaunchUrl. Flags 0 make this a blocking two-way call that waits
               // for the reply.
               this.remote.transact(4, data, reply, 0);
               reply.readException();
               return reply.readInt() != 0;
            } finally {
               reply.recycle();
               data.recycle();
            }
         }

         @Override
         public boolean newSession(ICustomTabsCallback callback) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
               data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
               // There is no null branch here, but casting null still gives null, so only a
               // non-null callback that is not an ICustomTabsCallback.Stub fails.
               data.writeStrongBinder((ICustomTabsCallback.Stub) callback);
               this.remote.transact(3, data, reply, 0);
               reply.readException();
               return reply.readInt() != 0;
            } finally {
               reply.recycle();
               data.recycle();
            }
         }

         @Override
         public boolean warmup(long value) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
               data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
               data.writeLong(value);
               // Code 2 carries only the long argument after the token.
               this.remote.transact(2, data, reply, 0);
               reply.readException();
               return reply.readInt() != 0;
            } finally {
               reply.recycle();
               data.recycle();
            }
         }
      }
   }
}
