// Stand-in for the ELRETRA backend, which is not in this repository: a small HTTP server on this
// machine (JDK com.sun.net.httpserver) that answers the paths the app's clients call, doing the
// work over its own data file, stubs/backend-data.json. Started in-process by the tests and the
// start example on a free port.
package com.ralrilor.stub

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import org.json.JSONObject

class StubRequest(val exchange: HttpExchange, val params: Map<String, String>, val body: String) {
    val method: String get() = exchange.requestMethod
    val path: String get() = exchange.requestURI.path
    fun header(name: String): String? = exchange.requestHeaders.getFirst(name)
    fun json(): JSONObject = if (body.isBlank()) JSONObject() else JSONObject(body)
}

class BackendStub(dataFile: File = File("stubs/backend-data.json")) {
    val data = JSONObject(dataFile.readText())
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}"

    /** Every request the stub has answered, as "METHOD /path?query", for tests to inspect while it serves. */
    val requests: MutableList<String> = java.util.concurrent.CopyOnWriteArrayList()

    /** Serves the handler under this path prefix; the handler writes the whole response. */
    fun route(prefix: String, handler: (StubRequest) -> Unit) {
        server.createContext(prefix) { exchange ->
            try {
                val query = exchange.requestURI.rawQuery.orEmpty()
                requests += "${exchange.requestMethod} ${exchange.requestURI.path}" + if (query.isEmpty()) "" else "?$query"
                val params = query.split('&').filter { it.contains('=') }.associate {
                    val (k, v) = it.split('=', limit = 2)
                    URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
                }
                handler(StubRequest(exchange, params, exchange.requestBody.bufferedReader().readText()))
            } catch (e: Exception) {
                runCatching { sendJson(exchange, 500, JSONObject().put("error", e.toString())) }
            } finally {
                exchange.close()
            }
        }
    }

    fun start(): BackendStub {
        registerMusic()
        registerAccounts()
        registerSupport()
        server.executor = java.util.concurrent.Executors.newCachedThreadPool()
        server.start()
        return this
    }

    fun stop() = server.stop(0)
}

fun sendJson(exchange: HttpExchange, code: Int, body: JSONObject) {
    val bytes = body.toString().toByteArray()
    exchange.responseHeaders.set("Content-Type", "application/json")
    exchange.sendResponseHeaders(code, bytes.size.toLong())
    exchange.responseBody.use { it.write(bytes) }
}
