/*
 * Gives typed, non-null access to the fourteen views of the activity_login layout under its
 * ScrollView root: five EditText fields (clave, confirmar, correo, motor, nombre), four
 * MaterialButtons, four TextViews and the deslizar SeekBar. An instance comes from either inflate
 * overload or from bind on an already inflated view. Every path goes through bind, which resolves
 * each child once and stops at the first one it cannot find.
 */
package gt.skynet.dailystories.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import gt.skynet.dailystories.R;

/**
 * View-binding de {@code R.layout.activity_login}.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton cambiarModo;

  @NonNull
  public final EditText clave;

  @NonNull
  public final EditText confirmar;

  @NonNull
  public final TextView confirmarEtiqueta;

  @NonNull
  public final EditText correo;

  @NonNull
  public final TextView deslizaTexto;

  @NonNull
  public final SeekBar deslizar;

  @NonNull
  public final MaterialButton entrar;

  @NonNull
  public final TextView error;

  @NonNull
  public final EditText motor;

  @NonNull
  public final EditText nombre;

  @NonNull
  public final TextView nombreEtiqueta;

  @NonNull
  public final MaterialButton servidor;

  @NonNull
  public final MaterialButton verClave;

  /**
   * Private so that instances come only from bind, which passes views already checked for null;
   * the fields then stay fixed for the binding's life.
   */
  private ActivityLoginBinding(@NonNull ScrollView rootView, @NonNull MaterialButton cambiarModo,
      @NonNull EditText clave, @NonNull EditText confirmar,
      @NonNull TextView confirmarEtiqueta, @NonNull EditText correo,
      @NonNull TextView deslizaTexto, @NonNull SeekBar deslizar, @NonNull MaterialButton entrar,
      @NonNull TextView error, @NonNull EditText motor, @NonNull EditText nombre,
      @NonNull TextView nombreEtiqueta, @NonNull MaterialButton servidor,
      @NonNull MaterialButton verClave) {
    this.rootView = rootView;
    this.cambiarModo = cambiarModo;
    this.clave = clave;
    this.confirmar = confirmar;
    this.confirmarEtiqueta = confirmarEtiqueta;
    this.correo = correo;
    this.deslizaTexto = deslizaTexto;
    this.deslizar = deslizar;
    this.entrar = entrar;
    this.error = error;
    this.motor = motor;
    this.nombre = nombre;
    this.nombreEtiqueta = nombreEtiqueta;
    this.servidor = servidor;
    this.verClave = verClave;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView that bind received, the ancestor of every field's view.
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a free-standing root: with no parent there are no container layout params and
    // no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached even when attachToParent is true; parent only supplies
    // layout params here. The addView below does the attaching, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the fixed order below, and id is updated before each one, so a break leaves
    // id on the first missing view. With cambiarModo and clave present but confirmar absent, id is
    // R.id.confirmar and the remaining eleven views are skipped.
    missingId: {
      id = R.id.cambiarModo;
      MaterialButton cambiarModo = ViewBindings.findChildViewById(rootView, id);
      if (cambiarModo == null) {
        break missingId;
      }

      id = R.id.clave;
      EditText clave = ViewBindings.findChildViewById(rootView, id);
      if (clave == null) {
        break missingId;
      }

      id = R.id.confirmar;
      EditText confirmar = ViewBindings.findChildViewById(rootView, id);
      if (confirmar == null) {
        break missingId;
      }

      id = R.id.confirmarEtiqueta;
      TextView confirmarEtiqueta = ViewBindings.findChildViewById(rootView, id);
      if (confirmarEtiqueta == null) {
        break missingId;
      }

      id = R.id.correo;
      EditText correo = ViewBindings.findChildViewById(rootView, id);
      if (correo == null) {
        break missingId;
      }

      id = R.id.deslizaTexto;
      TextView deslizaTexto = ViewBindings.findChildViewById(rootView, id);
      if (deslizaTexto == null) {
        break missingId;
      }

      id = R.id.deslizar;
      // findChildViewById is generic, so a view with this ID that is not a SeekBar throws
      // ClassCastException on this assignment instead of taking the missing-ID path.
      SeekBar deslizar = ViewBindings.findChildViewById(rootView, id);
      if (deslizar == null) {
        break missingId;
      }

      id = R.id.entrar;
      MaterialButton entrar = ViewBindings.findChildViewById(rootView, id);
      if (entrar == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.motor;
      EditText motor = ViewBindings.findChildViewById(rootView, id);
      if (motor == null) {
        break missingId;
      }

      id = R.id.nombre;
      EditText nombre = ViewBindings.findChildViewById(rootView, id);
      if (nombre == null) {
        break missingId;
      }

      id = R.id.nombreEtiqueta;
      TextView nombreEtiqueta = ViewBindings.findChildViewById(rootView, id);
      if (nombreEtiqueta == null) {
        break missingId;
      }

      id = R.id.servidor;
      MaterialButton servidor = ViewBindings.findChildViewById(rootView, id);
      if (servidor == null) {
        break missingId;
      }

      id = R.id.verClave;
      MaterialButton verClave = ViewBindings.findChildViewById(rootView, id);
      if (verClave == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root is a ScrollView; the argument
      // order must match the constructor's parameter list.
      return new ActivityLoginBinding((ScrollView) rootView, cambiarModo, clave, confirmar,
          confirmarEtiqueta, correo, deslizaTexto, deslizar, entrar, error, motor, nombre,
          nombreEtiqueta, servidor, verClave);
    }
    // Reached only through a break; the resource name, of the form package:id/confirmar, makes the
    // message readable instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
