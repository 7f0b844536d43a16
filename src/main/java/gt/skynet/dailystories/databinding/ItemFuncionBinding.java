/*
 * Connects the views of the item_funcion layout to typed fields so callers can reach them without
 * repeated lookups. Either inflate the layout or pass an already inflated view to bind, which
 * finds each required child by ID and fails fast if any is absent.
 */
package gt.skynet.dailystories.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gt.skynet.dailystories.R;

/** Generated view binding for item_funcion.xml. */
public final class ItemFuncionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView detalle;

  @NonNull
  public final TextView indice;

  @NonNull
  public final TextView meta;

  /**
   * Always the same object as rootView, since bind passes the root for both.
   */
  @NonNull
  public final LinearLayout tarjeta;

  @NonNull
  public final TextView titulo;

  private ItemFuncionBinding(@NonNull LinearLayout rootView, @NonNull TextView detalle,
      @NonNull TextView indice, @NonNull TextView meta, @NonNull LinearLayout tarjeta,
      @NonNull TextView titulo) {
    this.rootView = rootView;
    this.detalle = detalle;
    this.indice = indice;
    this.meta = meta;
    this.tarjeta = tarjeta;
    this.titulo = titulo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFuncionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFuncionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This always inflates with attach set to false and then adds the view by hand. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_funcion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFuncionBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID that was
    // not found. The error below therefore names the first missing view, in the order detalle,
    // indice, meta, titulo.
    missingId: {
      id = R.id.detalle;
      TextView detalle = ViewBindings.findChildViewById(rootView, id);
      if (detalle == null) {
        break missingId;
      }

      id = R.id.indice;
      TextView indice = ViewBindings.findChildViewById(rootView, id);
      if (indice == null) {
        break missingId;
      }

      id = R.id.meta;
      TextView meta = ViewBindings.findChildViewById(rootView, id);
      if (meta == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      LinearLayout tarjeta = (LinearLayout) rootView;

      id = R.id.titulo;
      TextView titulo = ViewBindings.findChildViewById(rootView, id);
      if (titulo == null) {
        break missingId;
      }

      return new ItemFuncionBinding((LinearLayout) rootView, detalle, indice, meta, tarjeta, titulo);
    }
    // Turns the numeric ID back into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
