package androidx.lifecycle.viewmodel.savedstate;

public final class R {
    private R() {}

    public static final class id {
        public static @androidx.annotation.IdRes int view_tree_saved_state_registry_owner=2131231269;
        public static @androidx.annotation.IdRes int view_tree_view_model_store_owner=2131231270;

        private id() {}
    }
}
