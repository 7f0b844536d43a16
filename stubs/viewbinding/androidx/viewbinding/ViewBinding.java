// Stand-in for androidx.viewbinding, which no registry here serves: just what the binding classes call.
package androidx.viewbinding;

import android.view.View;

/** A binding of a layout's views; its root is the layout's top view. */
public interface ViewBinding {
  View getRoot();
}
