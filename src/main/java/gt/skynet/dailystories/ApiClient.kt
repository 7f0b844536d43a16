package gt.skynet.dailystories

import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

/**
 * Habla con el motor en sesion.motor, con el token de la sesión si lo hay.
 * Cada llamada corre en su propio hilo y entrega cb(datos, error) en ese
 * hilo: quien llama pasa el resultado a la UI. Sin respuesta del motor,
 * cb(null, null).
 */
class ApiClient(private val sesion: Sesion) {

    fun acceso(cb: (JSONObject?, String?) -> Unit) = pedir("GET", "/api/acceso", null, cb)

    fun entrar(correo: String, clave: String, reto: String, slideMs: Int,
               cb: (JSONObject?, String?) -> Unit) =
        pedir("POST", "/api/entrar", JSONObject().put("correo", correo).put("clave", clave)
            .put("reto", reto).put("slide_ms", slideMs), cb)

    fun registrar(nombre: String, correo: String, clave: String, confirmar: String, reto: String,
                  slideMs: Int, cb: (JSONObject?, String?) -> Unit) =
        pedir("POST", "/api/registrar", JSONObject().put("nombre", nombre).put("correo", correo)
            .put("clave", clave).put("confirmar", confirmar).put("reto", reto)
            .put("slide_ms", slideMs), cb)

    fun funciones(cb: (JSONObject?, String?) -> Unit) = pedir("GET", "/api/funciones", null, cb)

    fun abrirFuncion(id: Int, cb: (JSONObject?, String?) -> Unit) =
        pedir("GET", "/api/funciones/$id", null, cb)

    /** Sin respuesta se pide el paso actual de la función. */
    fun practicar(funcionId: Int, respuesta: String?, cb: (JSONObject?, String?) -> Unit) =
        pedir("POST", "/api/practica",
            JSONObject().put("funcion_id", funcionId).put("respuesta", respuesta), cb)

    private fun pedir(metodo: String, ruta: String, cuerpo: JSONObject?,
                      cb: (JSONObject?, String?) -> Unit) {
        val url = sesion.motor + ruta
        val token = sesion.token
        Thread {
            var datos: JSONObject? = null
            var error: String? = null
            try {
                val con = URL(url).openConnection() as HttpURLConnection
                try {
                    con.requestMethod = metodo
                    con.connectTimeout = 10_000
                    con.readTimeout = 15_000
                    if (!token.isNullOrBlank()) con.setRequestProperty("Authorization", "Bearer $token")
                    if (cuerpo != null) {
                        con.doOutput = true
                        con.setRequestProperty("Content-Type", "application/json; charset=utf-8")
                        con.outputStream.use { it.write(cuerpo.toString().toByteArray()) }
                    }
                    val codigo = con.responseCode
                    val texto = (if (codigo < 400) con.inputStream else con.errorStream)
                        ?.bufferedReader()?.use { it.readText() }.orEmpty()
                    if (codigo in 200..299) {
                        datos = JSONObject(texto)
                    } else {
                        error = runCatching { JSONObject(texto).optString("error") }.getOrNull()
                            ?.ifBlank { null }
                            ?: if (codigo == 401) "Entra de nuevo" else "El motor respondió $codigo"
                    }
                } finally {
                    con.disconnect()
                }
            } catch (e: Exception) {
                // Sin conexión o una respuesta que no se entiende: cb(null, null).
            }
            cb(datos, error)
        }.start()
    }
}
