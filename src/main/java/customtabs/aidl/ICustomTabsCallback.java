package customtabs.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * The callback a custom-tabs session hands to the service; it travels as a binder.
 */
public interface ICustomTabsCallback extends IInterface {
   public abstract static class Stub extends Binder implements ICustomTabsCallback {
      @Override
      public IBinder asBinder() {
         // The stub is its own binder, so a local callback reaches the service as the same object.
         return this;
      }
   }
}
