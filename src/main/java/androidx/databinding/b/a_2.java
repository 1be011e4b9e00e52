package androidx.databinding.b;

/**
 * Resource ids used by the data binding library.
 */
public final class a_2 {
    public static final class a_3 {
        /**
         * Holds the same value as dataBinding in androidx.databinding.b.a.b_2.a_2.
         */
        public static final int dataBinding = 2131296487;
    }
}
