package androidx.databinding.library;

/**
 * Resource ids used by the data binding library.
 */
public final class R {
    public static final class id {
        /**
         * Holds the same value as dataBinding in androidx.databinding.library.baseAdapters.R.id.
         */
        public static final int dataBinding = 2131296487;
    }
}
