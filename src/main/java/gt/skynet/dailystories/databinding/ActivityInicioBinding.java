/*
 * Gives typed, non-null access to the views of the activity_inicio layout under its ScrollView
 * root: the error, licencia and saludo text views, the lista container and the salir button. Both
 * inflate overloads end in bind, which looks up each required child once and throws if any is
 * absent, so every built instance holds all five views.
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
 * View-binding de {@code R.layout.activity_inicio}.
 */
public final class ActivityInicioBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView error;

  @NonNull
  public final TextView licencia;

  @NonNull
  public final LinearLayout lista;

  @NonNull
  public final MaterialButton salir;

  @NonNull
  public final TextView saludo;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each final field is set
   * once and never null.
   */
  private ActivityInicioBinding(@NonNull ScrollView rootView, @NonNull TextView error,
      @NonNull TextView licencia, @NonNull LinearLayout lista, @NonNull MaterialButton salir,
      @NonNull TextView saludo) {
    this.rootView = rootView;
    this.error = error;
    this.licencia = licencia;
    this.lista = lista;
    this.salir = salir;
    this.saludo = saludo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInicioBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInicioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and calling addView below lets parent supply layout params while this
    // method controls attachment; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_inicio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInicioBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the first missing view; if error is
    // found but licencia is not, id is R.id.licencia and the last three views are never searched.
    missingId: {
      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.licencia;
      TextView licencia = ViewBindings.findChildViewById(rootView, id);
      if (licencia == null) {
        break missingId;
      }

      id = R.id.lista;
      LinearLayout lista = ViewBindings.findChildViewById(rootView, id);
      if (lista == null) {
        break missingId;
      }

      id = R.id.salir;
      MaterialButton salir = ViewBindings.findChildViewById(rootView, id);
      if (salir == null) {
        break missingId;
      }

      id = R.id.saludo;
      TextView saludo = ViewBindings.findChildViewById(rootView, id);
      if (saludo == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root is a ScrollView.
      return new ActivityInicioBinding((ScrollView) rootView, error, licencia, lista, salir,
          saludo);
    }
    // Reached only through a break; the name, of the form package:id/licencia, makes the message
    // readable instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
