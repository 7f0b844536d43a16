package gt.skynet.dailystories;

/**
 * Recursos de la app.
 */
public final class R {
  private R() {}

  public static final class string {
    public static int app_name = 2131689500;
    public static int hablar = 2131689537;
    public static int escuchar = 2131689532;
    public static int escuchando = 2131689531;
    public static int enviar = 2131689528;
    public static int desliza = 2131689523;
    public static int desliza_listo = 2131689524;
    public static int desliza_manten = 2131689525;
    public static int pasos = 2131689647;
    public static int toca_palabra = 2131689668;
    public static int sin_voz = 2131689664;
    public static int sin_ingles = 2131689663;
    public static int marca = 2131689559;
    public static int motor = 2131689582;
    public static int ir_registro = 2131689541;
    public static int ir_ingreso = 2131689540;
    public static int correo = 2131689521;
    public static int clave = 2131689518;
    public static int confirmar = 2131689520;
    public static int nombre = 2131689645;
    public static int entrar = 2131689527;
    public static int crear_cuenta = 2131689522;
    public static int elegir = 2131689526;
    public static int salir = 2131689654;
    public static int servidor = 2131689659;
    public static int volver = 2131689670;
    public static int respuesta = 2131689653;
    public static int ver_clave = 2131689669;
    public static int ocultar_clave = 2131689646;
    public static int solo_red_local = 2131689666;
    public static int solo_https = 2131689665;
    public static int sin_funciones = 2131689662;
    public static int funcion_nueva = 2131689536;
    private string() {}
  }

  public static final class drawable {
    public static int ic_logo = 2131165333;
    public static int ic_launcher_fg = 2131165332;
    public static int bg_card = 2131165305;
    public static int bg_chip = 2131165306;
    public static int bg_indice = 2131165308;
    public static int bg_field = 2131165307;
    private drawable() {}
  }

  public static final class mipmap {
    public static int ic_launcher = 2131558400;
    private mipmap() {}
  }

  public static final class id {
    public static int avatar = 2131230808;
    public static int progreso = 2131231102;
    public static int pregunta = 2131231100;
    public static int hablar = 2131230943;
    public static int pista = 2131231097;
    public static int escuchar = 2131230914;
    public static int palabras = 2131231085;
    public static int enviar = 2131230911;
    public static int respuesta = 2131231110;
    public static int entrar = 2131230910;
    public static int salir = 2131231118;
    public static int detalle = 2131230879;
    public static int servidor = 2131231143;
    public static int volver = 2131231248;
    public static int tarjeta = 2131231196;
    public static int avance = 2131230807;
    public static int cambiarModo = 2131230823;
    public static int clave = 2131230838;
    public static int confirmar = 2131230847;
    public static int confirmarEtiqueta = 2131230848;
    public static int correccion = 2131230856;
    public static int correo = 2131230857;
    public static int deslizaTexto = 2131230877;
    public static int deslizar = 2131230878;
    public static int error = 2131230912;
    public static int indice = 2131230960;
    public static int licencia = 2131230973;
    public static int lista = 2131230979;
    public static int lugar = 2131230980;
    public static int meta = 2131231008;
    public static int modelo = 2131231011;
    public static int motor = 2131231019;
    public static int nombre = 2131231056;
    public static int nombreEtiqueta = 2131231057;
    public static int racha = 2131231105;
    public static int saludo = 2131231119;
    public static int titulo = 2131231217;
    public static int verClave = 2131231238;
    private id() {}
  }

  public static final class color {
    public static int camisa = 2131034156;
    public static int pelo = 2131034871;
    public static int piel = 2131034872;
    public static int fondo = 2131034206;
    public static int tarjeta = 2131034893;
    public static int accent = 2131034137;
    public static int cian = 2131034161;
    public static int linea = 2131034211;
    public static int texto = 2131034894;
    public static int muted = 2131034867;
    public static int ok = 2131034870;
    public static int mal = 2131034647;
    private color() {}
  }

  public static final class layout {
    public static int activity_login = 2131427357;
    public static int activity_vocabulario = 2131427359;
    public static int activity_inicio = 2131427356;
    public static int activity_practica = 2131427358;
    public static int item_funcion = 2131427378;
    private layout() {}
  }

  public static final class xml {
    public static int data_extraction_rules = 2131886081;
    public static int backup_rules = 2131886080;
    public static int network_security_config = 2131886082;
    private xml() {}
  }

  public static final class style {
    public static int Theme_DailyStories = 2131755553;
    private style() {}
  }
}
