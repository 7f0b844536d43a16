package gt.skynet.dailystories

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.sun.net.httpserver.HttpServer
import gt.skynet.dailystories.anfitrion.AlmacenLlaves
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Base de las pruebas: el almacén de llaves del teléfono y un motor de prueba en 127.0.0.1
 * que da a cada ruta la respuesta que la prueba le fija y guarda los pedidos que recibe.
 */
abstract class PruebaConMotor {
    /** "MÉTODO ruta cuerpo" de cada pedido, en orden de llegada. */
    val pedidos = CopyOnWriteArrayList<String>()
    val autorizaciones = CopyOnWriteArrayList<String>()
    private val respuestas = ConcurrentHashMap<String, Pair<Int, String>>()
    private val servidor = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex ->
            val ruta = ex.requestURI.path
            pedidos += "${ex.requestMethod} $ruta ${ex.requestBody.readBytes().decodeToString()}".trim()
            autorizaciones += ex.requestHeaders.getFirst("Authorization").orEmpty()
            val (codigo, cuerpo) = respuestas[ruta] ?: (404 to "{}")
            val datos = cuerpo.toByteArray()
            ex.sendResponseHeaders(codigo, datos.size.toLong())
            ex.responseBody.use { it.write(datos) }
        }
        start()
    }
    val direccion = "http://127.0.0.1:${servidor.address.port}"
    val app = RuntimeEnvironment.getApplication()
    lateinit var sesion: Sesion

    @Before
    fun prepararMotor() {
        AlmacenLlaves.instalar()
        sesion = Sesion(app)
        sesion.motor = direccion
        responder("/api/acceso", """{"token":"r1","min_slide_ms":400,"min_pagina_ms":800}""")
    }

    @After
    fun cerrarMotor() = servidor.stop(0)

    fun responder(ruta: String, cuerpo: String, codigo: Int = 200) {
        respuestas[ruta] = codigo to cuerpo
    }

    fun pedidosA(ruta: String) = pedidos.filter { it.split(" ")[1] == ruta }

    /** Deja correr el hilo principal hasta que se cumpla la condición (las respuestas llegan por otro hilo). */
    fun esperar(condicion: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condicion()) return
            Thread.sleep(20)
        }
        fail("no se cumplió a tiempo")
    }

    fun <T : View> Activity.vista(id: Int): T = findViewById<T>(id)!!

    fun Activity.texto(id: Int) = vista<TextView>(id).text.toString()
}
