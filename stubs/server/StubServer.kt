// Stand-in replacement of the app's server, for tests and local runs: not the real server. It keeps its state in
// memory, starts from seed.json and answers the endpoints that the app's MainApiService declares.
package stubserver

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

/** A mail or one-time code that the stand-in would have sent. */
data class Mail(val to: String, val subject: String, val body: String)

/**
 * One server per class loader: Robolectric loads test classes again in its sandbox class loader, so each loader
 * gets its own server, and every start() points "wintech.server.url" at the server of the caller's loader.
 */
object StubServer {
    val gson = Gson()
    val store = Store()
    val outbox: MutableList<Mail> = java.util.Collections.synchronizedList(ArrayList())
    /** token → user id; email → one-time code. */
    val tokens = ConcurrentHashMap<String, Long>()
    val codes = ConcurrentHashMap<String, String>()
    /** The stored quotations by id, as the app sent them. */
    val quotations: Map<Long, JsonObject> get() = store.rows("quotations").associateBy { it.get("id").asLong }
    var url: String = ""
        private set
    private var server: HttpServer? = null

    @Synchronized
    fun start(port: Int = 0): String {
        if (server == null) {
            reset()
            server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
                createContext("/") { handle(it) }
                executor = Executors.newCachedThreadPool { r -> Thread(r).apply { isDaemon = port == 0 } }
                start()
                url = "http://127.0.0.1:${address.port}/"
            }
        }
        System.setProperty("wintech.server.url", url)
        return url
    }

    /** Fresh state from seed.json: tables, no tokens, no codes, empty outbox. */
    fun reset() = synchronized(store) {
        store.load(JsonParser.parseString(File("stubs/server/seed.json").readText()).asJsonObject)
        tokens.clear(); codes.clear(); outbox.clear()
    }

    private fun handle(ex: HttpExchange) {
        val reply = try {
            val req = Req(ex)
            synchronized(store) { Api.route(req) }
        } catch (e: Exception) {
            Reply(500, json(mapOf("code" to 500, "message" to (e.message ?: e.toString()))))
        }
        ex.responseHeaders.add("Content-Type", reply.type)
        ex.sendResponseHeaders(reply.status, reply.body.size.toLong())
        ex.responseBody.use { it.write(reply.body) }
    }

    fun json(o: Any): ByteArray = gson.toJson(o).toByteArray()
}

class Reply(val status: Int, val body: ByteArray, val type: String = "application/json; charset=utf-8")

/** Thrown by a handler to answer with an HTTP error and {"code":..,"message":..}. */
class HttpError(val code: Int, message: String) : Exception(message)

/** A request: method, path segments, and its parameters from the query, a form, multipart text parts or a JSON body. */
class Req(ex: HttpExchange) {
    val method: String = ex.requestMethod
    val path: List<String> = ex.requestURI.rawPath.split('/').filter { it.isNotEmpty() }.map { dec(it) }
    val params = HashMap<String, String>()
    val files = HashMap<String, String>()
    var body: JsonElement? = null
    val token: String? = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim()

    init {
        ex.requestURI.rawQuery?.let { form(it) }
        val type = ex.requestHeaders.getFirst("Content-Type") ?: ""
        val bytes = ex.requestBody.readBytes()
        val text = String(bytes, Charsets.UTF_8)
        when {
            type.startsWith("application/json") && text.isNotBlank() -> body = JsonParser.parseString(text).also { b ->
                if (b.isJsonObject) b.asJsonObject.entrySet().forEach { (k, v) -> if (v.isJsonPrimitive) params[k] = v.asString }
            }
            type.startsWith("application/x-www-form-urlencoded") -> form(text)
            type.startsWith("multipart/") -> multipart(String(bytes, Charsets.ISO_8859_1), type.substringAfter("boundary=").trim('"'))
        }
    }

    private fun dec(s: String) = URLDecoder.decode(s, "UTF-8")

    private fun form(s: String) = s.split('&').filter { it.isNotEmpty() }.forEach {
        params[dec(it.substringBefore('='))] = dec(it.substringAfter('=', ""))
    }

    /** Text parts become params; file parts are recorded by their file name. */
    private fun multipart(s: String, boundary: String) = s.split("--$boundary").forEach { part ->
        val head = part.substringBefore("\r\n\r\n", "")
        val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: return@forEach
        val value = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
        val file = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1)
        if (file != null) files[name] = file
        else params[name] = String(value.toByteArray(Charsets.ISO_8859_1), Charsets.UTF_8)
    }

    fun p(name: String): String? = params[name]
    fun s(name: String): String = params[name] ?: throw HttpError(400, "$name is required")
    fun l(name: String): Long = s(name).toLongOrNull() ?: throw HttpError(400, "$name must be a number")
}

/** Serves on port 8080, or on the port given as the first argument. */
fun main(args: Array<String>) {
    println("Stub server at " + StubServer.start(args.getOrNull(0)?.toInt() ?: 8080))
}
