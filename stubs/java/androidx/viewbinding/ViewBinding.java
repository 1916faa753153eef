// Stand-in for androidx.viewbinding.ViewBinding (the view binding runtime, not served by the
// registries): the one method that generated bindings implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
