package androidx.lifecycle.runtime;

public final class R {
   /**
    * Generated view id constants; each value must match the packaged resource table, and the private
    * constructor blocks instantiation.
    */
   public static final class id {
      public static final int view_tree_lifecycle_owner = com.belralor.officialdevx.R.id.view_tree_lifecycle_owner;

      private id() {
      }
   }
}
