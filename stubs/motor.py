#!/usr/bin/env python3
# Stand-in for the app's server (the "motor"), which can't be had here: Python 3 standard library only,
# data in memory. Usage: python3 stubs/motor.py [port]  (listens on 127.0.0.1, port 8095 unless given).
# It grants no licence: "activa" is always false.
import datetime, json, re, secrets, sys, threading, time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

MIN_SLIDE_MS, MIN_PAGINA_MS = 400, 800

CATALOGO = [
    {"id": 1, "tipo": "vocabulario", "tipo_texto": "Vocabulario", "titulo": "En el café",
     "detalle": "Palabras para pedir algo de tomar",
     "palabras": [{"en": "coffee", "es": "café"}, {"en": "milk", "es": "leche"},
                  {"en": "sugar", "es": "azúcar"}, {"en": "the bill", "es": "la cuenta"}]},
    {"id": 2, "tipo": "practica", "tipo_texto": "Práctica", "titulo": "Pedir en el café",
     "detalle": "Responde al mesero", "lugar": "Un café en Antigua",
     "pasos": [
         {"pregunta": "Hi! What would you like to drink?", "pista": "Pide un café con leche",
          "palabras": ["coffee", "milk"], "modelo": "I would like a coffee with milk, please."},
         {"pregunta": "Would you like something to eat?", "pista": "Pide un pan dulce",
          "palabras": ["sweet", "bread"], "modelo": "Yes, a sweet bread, please."},
         {"pregunta": "Anything else?", "pista": "Pide la cuenta",
          "palabras": ["bill"], "modelo": "No, thank you. Can I have the bill, please?"}]},
    {"id": 3, "tipo": "conversacion", "tipo_texto": "Conversación", "titulo": "En el aeropuerto",
     "detalle": "Habla con el agente de migración", "lugar": "El aeropuerto de Houston",
     "pasos": [
         {"pregunta": "Good morning. What is the purpose of your visit?", "pista": "Di que vienes de vacaciones",
          "palabras": ["vacation"], "modelo": "I am here on vacation."},
         {"pregunta": "How long will you stay?", "pista": "Di que te quedas dos semanas",
          "palabras": ["two", "weeks"], "modelo": "I will stay for two weeks."}]},
    {"id": 4, "tipo": "lectura", "tipo_texto": "Lectura", "titulo": "Historias cortas",
     "detalle": "Lee una historia cada día"},
]
LICENCIA = {"plan": "Básico", "activa": False, "hasta": ""}

candado = threading.Lock()
retos = {}       # reto -> momento en que se dio (time.monotonic)
usuarios = {}    # correo -> {"nombre", "clave"}
sesiones = {}    # token de sesión -> correo
pasos = {}       # (correo, id de la función) -> índice del paso actual
aciertos = {}    # correo -> días con una respuesta correcta


def funcion(fid):
    return next((f for f in CATALOGO if f["id"] == fid), None)


def racha(correo):
    dias, dia = aciertos.get(correo, set()), datetime.date.today()
    n = 0
    while dia in dias:
        n, dia = n + 1, dia - datetime.timedelta(days=1)
    return n


def paso_de(correo, f, cuerpo):
    i = pasos.get((correo, f["id"]), 0)
    p = f["pasos"][i]
    cuerpo.update(titulo=f["titulo"], lugar=f["lugar"], racha=racha(correo), paso=i + 1,
                  pasos=len(f["pasos"]), pregunta=p["pregunta"], pista=p["pista"],
                  palabras=p["palabras"], licencia={"plan": LICENCIA["plan"], "activa": LICENCIA["activa"]})
    return cuerpo


class Motor(BaseHTTPRequestHandler):
    def responder(self, codigo, cuerpo):
        datos = json.dumps(cuerpo, ensure_ascii=False).encode()
        self.send_response(codigo)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(datos)))
        self.end_headers()
        self.wfile.write(datos)

    def usuario(self):
        token = self.headers.get("Authorization", "").removeprefix("Bearer ")
        return sesiones.get(token)

    def do_GET(self):
        with candado:
            self.atender_get()

    def do_POST(self):
        largo = int(self.headers.get("Content-Length") or 0)
        try:
            cuerpo = json.loads(self.rfile.read(largo) or b"{}")
        except ValueError:
            return self.responder(400, {"error": "Pedido no válido"})
        with candado:
            self.atender_post(cuerpo)

    def atender_get(self):
        if self.path == "/api/acceso":
            reto = secrets.token_urlsafe(16)
            retos[reto] = time.monotonic()
            return self.responder(200, {"token": reto, "min_slide_ms": MIN_SLIDE_MS, "min_pagina_ms": MIN_PAGINA_MS})
        correo = self.usuario()
        if correo is None:
            return self.responder(401, {"error": "Tu sesión venció; entra de nuevo"})
        if self.path == "/api/funciones":
            lista = []
            for f in CATALOGO:
                i = pasos.get((correo, f["id"]))
                avance = "" if i is None else f"{i + 1} de {len(f['pasos'])}"
                lista.append({k: f[k] for k in ("id", "tipo", "titulo", "detalle", "tipo_texto")} | {"avance": avance})
            return self.responder(200, {"nombre": usuarios[correo]["nombre"], "licencia": LICENCIA, "funciones": lista})
        m = re.fullmatch(r"/api/funciones/(\d+)", self.path)
        f = funcion(int(m.group(1))) if m else None
        if f is None:
            return self.responder(404, {"error": "No existe esa función"})
        self.responder(200, {"titulo": f["titulo"], "detalle": f["detalle"], "palabras": f.get("palabras", [])})

    def atender_post(self, cuerpo):
        if self.path in ("/api/entrar", "/api/registrar"):
            return self.ingresar(cuerpo)
        if self.path != "/api/practica":
            return self.responder(404, {"error": "No existe"})
        correo = self.usuario()
        if correo is None:
            return self.responder(401, {"error": "Tu sesión venció; entra de nuevo"})
        f = funcion(int(cuerpo.get("funcion_id") or 0))
        if f is None or "pasos" not in f:
            return self.responder(404, {"error": "No existe esa práctica"})
        respuesta = cuerpo.get("respuesta")
        if respuesta is None:
            return self.responder(200, paso_de(correo, f, {}))
        i = pasos.get((correo, f["id"]), 0)
        p = f["pasos"][i]
        dichas = set(re.findall(r"[a-z']+", respuesta.lower()))
        faltan = [w for w in p["palabras"] if w.lower() not in dichas]
        if faltan:
            pasos[(correo, f["id"])] = i
            correccion = "Te faltó: " + ", ".join(faltan)
        else:
            pasos[(correo, f["id"])] = (i + 1) % len(f["pasos"])
            aciertos.setdefault(correo, set()).add(datetime.date.today())
            correccion = "¡Correcto!"
        self.responder(200, paso_de(correo, f, {"correcta": not faltan, "correccion": correccion, "modelo": p["modelo"]}))

    def ingresar(self, cuerpo):
        dado = retos.pop(cuerpo.get("reto"), None)
        if dado is None:
            return self.responder(400, {"error": "El reto no vale; desliza de nuevo"})
        if (time.monotonic() - dado) * 1000 < MIN_PAGINA_MS or int(cuerpo.get("slide_ms") or 0) < MIN_SLIDE_MS:
            return self.responder(400, {"error": "Demasiado rápido; desliza de nuevo"})
        correo, clave = str(cuerpo.get("correo", "")).strip().lower(), cuerpo.get("clave", "")
        if self.path == "/api/registrar":
            if correo in usuarios:
                return self.responder(409, {"error": "Ese correo ya tiene cuenta"})
            if clave != cuerpo.get("confirmar"):
                return self.responder(400, {"error": "Las dos claves no coinciden"})
            usuarios[correo] = {"nombre": str(cuerpo.get("nombre", "")).strip(), "clave": clave}
        elif usuarios.get(correo, {}).get("clave") != clave:
            return self.responder(401, {"error": "Correo o clave incorrectos"})
        token = secrets.token_urlsafe(24)
        sesiones[token] = correo
        self.responder(200, {"token": token, "nombre": usuarios[correo]["nombre"]})


if __name__ == "__main__":
    puerto = int(sys.argv[1]) if len(sys.argv) > 1 else 8095
    print(f"motor en http://127.0.0.1:{puerto}", flush=True)
    ThreadingHTTPServer(("127.0.0.1", puerto), Motor).serve_forever()
