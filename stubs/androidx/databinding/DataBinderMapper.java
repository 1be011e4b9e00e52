// Stand-in for androidx.databinding:databinding-runtime (not served on Maven Central).
package androidx.databinding;

import android.view.View;

import java.util.List;

/** Turns an inflated layout into its binding class; the app's generated mapper extends it. */
public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId);

    /**
     * Gives 0 for every tag here; in the library each mapper supplies this.
     */
    public int getLayoutId(String tag) {
        return 0;
    }

    public String convertBrIdToString(int id) {
        return null;
    }

    public List<DataBinderMapper> collectDependencies() {
        return java.util.Collections.emptyList();
    }
}
