package androidx.databinding.b.a;

/**
 * Resource ids used by the data binding adapters.
 */
public final class b_2 {
    public static final class a_2 {
        /**
         * Holds the same value as dataBinding in androidx.databinding.b.a_2.a_3.
         */
        public static final int dataBinding = 2131296487;
        public static final int onAttachStateChangeListener = 2131296807;
        public static final int onDateChanged = 2131296808;
        public static final int textWatcher = 2131297074;
    }
}
