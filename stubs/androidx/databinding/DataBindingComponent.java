// Stand-in for androidx.databinding:databinding-runtime (not served on Maven Central).
package androidx.databinding;

/** Marker for the binding adapters a binding may be given; the app passes null. */
public interface DataBindingComponent {
}
