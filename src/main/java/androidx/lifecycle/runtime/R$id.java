package androidx.lifecycle.runtime;

/**
 * Generated view id constants; each value must match the packaged resource table, and the private
 * constructor blocks instantiation.
 */
public final class R$id {
   public static final int view_tree_lifecycle_owner = 2131296846;

   private R$id() {
   }
}
