package androidx.lifecycle.viewmodel.savedstate;

/**
 * Generated view tag ids for tree owners; values must match the packaged resource table.
 */
public final class R$id {
   public static final int view_tree_saved_state_registry_owner = 2131296847;
   public static final int view_tree_view_model_store_owner = 2131296848;

   private R$id() {
   }
}
