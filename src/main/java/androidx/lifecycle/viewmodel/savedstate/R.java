package androidx.lifecycle.viewmodel.savedstate;

public final class R {
   /**
    * Generated view tag ids for tree owners; values must match the packaged resource table.
    */
   public static final class id {
      public static final int view_tree_saved_state_registry_owner = com.belralor.officialdevx.R.id.view_tree_saved_state_registry_owner;
      public static final int view_tree_view_model_store_owner = com.belralor.officialdevx.R.id.view_tree_view_model_store_owner;

      private id() {
      }
   }
}
