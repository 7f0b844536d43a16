/*
 * Gives typed, non-null access to the eighteen views of the activity_practica layout under its
 * ScrollView root. These are eleven TextViews, four MaterialButtons (enviar, escuchar, hablar,
 * salir), the respuesta EditText, the avance ProgressBar and an AvatarView from this app's
 * package. Both inflate overloads delegate to bind, which finds each child once in a fixed order.
 * If any child is missing, bind throws instead of returning a partial binding, so holders can use
 * every field without null checks.
 */
package gt.skynet.dailystories.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import gt.skynet.dailystories.AvatarView;
import gt.skynet.dailystories.R;

/**
 * View-binding de {@code R.layout.activity_practica}.
 */
public final class ActivityPracticaBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ProgressBar avance;

  /**
   * Only this field is typed with a class from the app's own package, so the layout's avatar
   * element must be an AvatarView or a subclass of it.
   */
  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final TextView correccion;

  @NonNull
  public final MaterialButton enviar;

  @NonNull
  public final MaterialButton escuchar;

  @NonNull
  public final MaterialButton hablar;

  @NonNull
  public final TextView licencia;

  @NonNull
  public final TextView lugar;

  @NonNull
  public final TextView modelo;

  @NonNull
  public final TextView palabras;

  @NonNull
  public final TextView pista;

  @NonNull
  public final TextView pregunta;

  @NonNull
  public final TextView progreso;

  @NonNull
  public final TextView racha;

  @NonNull
  public final EditText respuesta;

  @NonNull
  public final MaterialButton salir;

  @NonNull
  public final TextView saludo;

  @NonNull
  public final TextView titulo;

  /**
   * Private so that only bind builds instances, after all eighteen lookups have succeeded; each
   * field is assigned once here.
   */
  private ActivityPracticaBinding(@NonNull ScrollView rootView, @NonNull ProgressBar avance,
      @NonNull AvatarView avatar, @NonNull TextView correccion, @NonNull MaterialButton enviar,
      @NonNull MaterialButton escuchar, @NonNull MaterialButton hablar,
      @NonNull TextView licencia, @NonNull TextView lugar, @NonNull TextView modelo,
      @NonNull TextView palabras, @NonNull TextView pista, @NonNull TextView pregunta,
      @NonNull TextView progreso, @NonNull TextView racha, @NonNull EditText respuesta,
      @NonNull MaterialButton salir, @NonNull TextView saludo, @NonNull TextView titulo) {
    this.rootView = rootView;
    this.avance = avance;
    this.avatar = avatar;
    this.correccion = correccion;
    this.enviar = enviar;
    this.escuchar = escuchar;
    this.hablar = hablar;
    this.licencia = licencia;
    this.lugar = lugar;
    this.modelo = modelo;
    this.palabras = palabras;
    this.pista = pista;
    this.pregunta = pregunta;
    this.progreso = progreso;
    this.racha = racha;
    this.respuesta = respuesta;
    this.salir = salir;
    this.saludo = saludo;
    this.titulo = titulo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPracticaBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a free-standing root: no parent, so no container layout params and no
    // attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPracticaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent contributes only layout params; the addView below attaches it
    // when asked, and with attachToParent true a null parent would fail there.
    View root = inflater.inflate(R.layout.activity_practica, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPracticaBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so when a view is missing the break leaves id naming it.
    // For example, if the first ten views are found and pista is not, id is R.id.pista, and
    // pregunta through titulo (seven views) are never searched.
    missingId: {
      id = R.id.avance;
      ProgressBar avance = ViewBindings.findChildViewById(rootView, id);
      if (avance == null) {
        break missingId;
      }

      id = R.id.avatar;
      // The generic lookup casts unchecked, so a view with this ID that is not an AvatarView
      // throws ClassCastException here rather than reaching the missing-ID message.
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.correccion;
      TextView correccion = ViewBindings.findChildViewById(rootView, id);
      if (correccion == null) {
        break missingId;
      }

      id = R.id.enviar;
      MaterialButton enviar = ViewBindings.findChildViewById(rootView, id);
      if (enviar == null) {
        break missingId;
      }

      id = R.id.escuchar;
      MaterialButton escuchar = ViewBindings.findChildViewById(rootView, id);
      if (escuchar == null) {
        break missingId;
      }

      id = R.id.hablar;
      MaterialButton hablar = ViewBindings.findChildViewById(rootView, id);
      if (hablar == null) {
        break missingId;
      }

      id = R.id.licencia;
      TextView licencia = ViewBindings.findChildViewById(rootView, id);
      if (licencia == null) {
        break missingId;
      }

      id = R.id.lugar;
      TextView lugar = ViewBindings.findChildViewById(rootView, id);
      if (lugar == null) {
        break missingId;
      }

      id = R.id.modelo;
      TextView modelo = ViewBindings.findChildViewById(rootView, id);
      if (modelo == null) {
        break missingId;
      }

      id = R.id.palabras;
      TextView palabras = ViewBindings.findChildViewById(rootView, id);
      if (palabras == null) {
        break missingId;
      }

      id = R.id.pista;
      TextView pista = ViewBindings.findChildViewById(rootView, id);
      if (pista == null) {
        break missingId;
      }

      id = R.id.pregunta;
      TextView pregunta = ViewBindings.findChildViewById(rootView, id);
      if (pregunta == null) {
        break missingId;
      }

      id = R.id.progreso;
      TextView progreso = ViewBindings.findChildViewById(rootView, id);
      if (progreso == null) {
        break missingId;
      }

      id = R.id.racha;
      TextView racha = ViewBindings.findChildViewById(rootView, id);
      if (racha == null) {
        break missingId;
      }

      id = R.id.respuesta;
      EditText respuesta = ViewBindings.findChildViewById(rootView, id);
      if (respuesta == null) {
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

      id = R.id.titulo;
      TextView titulo = ViewBindings.findChildViewById(rootView, id);
      if (titulo == null) {
        break missingId;
      }

      // The ScrollView cast requires the layout's root to be one, and the arguments must follow
      // the constructor's parameter order exactly.
      return new ActivityPracticaBinding((ScrollView) rootView, avance, avatar, correccion, enviar,
          escuchar, hablar, licencia, lugar, modelo, palabras, pista, pregunta, progreso, racha,
          respuesta, salir, saludo, titulo);
    }
    // Only reached through a break; getResourceName turns the failing integer ID into a name of
    // the form package:id/pista for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
