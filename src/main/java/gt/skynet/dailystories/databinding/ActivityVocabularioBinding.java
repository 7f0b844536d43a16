/*
 * Gives typed, non-null access to the views of the activity_vocabulario layout under its
 * ScrollView root: the detalle, error and titulo text views, the lista container and the volver
 * button. Both inflate overloads end in bind, which looks up each child once and throws on the
 * first missing one, so a built instance always has all five.
 */
package gt.skynet.dailystories.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import gt.skynet.dailystories.R;

/**
 * View-binding de {@code R.layout.activity_vocabulario}.
 */
public final class ActivityVocabularioBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView detalle;

  @NonNull
  public final TextView error;

  @NonNull
  public final LinearLayout lista;

  @NonNull
  public final TextView titulo;

  @NonNull
  public final MaterialButton volver;

  /**
   * Only bind calls this, after every view has been found, so no field can be null.
   */
  private ActivityVocabularioBinding(@NonNull ScrollView rootView, @NonNull TextView detalle,
      @NonNull TextView error, @NonNull LinearLayout lista, @NonNull TextView titulo,
      @NonNull MaterialButton volver) {
    this.rootView = rootView;
    this.detalle = detalle;
    this.error = error;
    this.lista = lista;
    this.titulo = titulo;
    this.volver = volver;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVocabularioBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVocabularioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding the view afterwards keeps parent's layout params but leaves
    // attachment here; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_vocabulario, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVocabularioBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the missing view; if detalle and error
    // are found but lista is not, id is R.id.lista and titulo and volver are skipped.
    missingId: {
      id = R.id.detalle;
      TextView detalle = ViewBindings.findChildViewById(rootView, id);
      if (detalle == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.lista;
      LinearLayout lista = ViewBindings.findChildViewById(rootView, id);
      if (lista == null) {
        break missingId;
      }

      id = R.id.titulo;
      TextView titulo = ViewBindings.findChildViewById(rootView, id);
      if (titulo == null) {
        break missingId;
      }

      id = R.id.volver;
      MaterialButton volver = ViewBindings.findChildViewById(rootView, id);
      if (volver == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root is a ScrollView.
      return new ActivityVocabularioBinding((ScrollView) rootView, detalle, error, lista, titulo,
          volver);
    }
    // Reached only through a break; the name, of the form package:id/lista, replaces the raw
    // integer in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
