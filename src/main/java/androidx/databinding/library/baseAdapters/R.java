package androidx.databinding.library.baseAdapters;

/**
 * Resource ids used by the data binding adapters.
 */
public final class R {
    public static final class id {
        /**
         * Holds the same value as dataBinding in androidx.databinding.library.R.id.
         */
        public static final int dataBinding = 2131296487;
        public static final int onAttachStateChangeListener = 2131296807;
        public static final int onDateChanged = 2131296808;
        public static final int textWatcher = 2131297074;
    }
}
