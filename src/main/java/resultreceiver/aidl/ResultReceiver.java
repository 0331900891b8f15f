package resultreceiver.aidl;

import android.os.Bundle;

/**
 * Receives the results that arrive through its IResultReceiver; its user implements a().
 */
public abstract class ResultReceiver {
   public abstract void a(int resultCode, Bundle resultData);

   /**
    * The binder side that delivers each result to this$0.
    */
   public static class b extends IResultReceiver.Stub {
      public final ResultReceiver this$0;

      public b(ResultReceiver receiver) {
         this.this$0 = receiver;
      }
   }
}
