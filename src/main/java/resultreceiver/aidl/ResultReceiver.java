package resultreceiver.aidl;

import android.os.Bundle;

/**
 * Receives the results that arrive through its IResultReceiver; its user implements onReceiveResult().
 */
public abstract class ResultReceiver {
   public abstract void onReceiveResult(int resultCode, Bundle resultData);

   /**
    * The binder side that delivers each result to its receiver.
    */
   public static class ResultBinder extends IResultReceiver.Stub {
      /**
       * Every result this binder receives goes to this one receiver, and a missing bundle arrives
       * as null.
       */
      public final ResultReceiver receiver;

      public ResultBinder(ResultReceiver receiver) {
         this.receiver = receiver;
      }
   }
}
