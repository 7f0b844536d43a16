// Stand-in for androidx.viewbinding, which no registry here serves: just what the binding classes call.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

public final class ViewBindings {
  private ViewBindings() {}

  /** The view with this id below rootView (not rootView itself), or null. */
  @SuppressWarnings("unchecked")
  public static <T extends View> T findChildViewById(View rootView, int id) {
    if (!(rootView instanceof ViewGroup)) {
      return null;
    }
    ViewGroup grupo = (ViewGroup) rootView;
    for (int i = 0; i < grupo.getChildCount(); i++) {
      View encontrada = grupo.getChildAt(i).findViewById(id);
      if (encontrada != null) {
        return (T) encontrada;
      }
    }
    return null;
  }
}
