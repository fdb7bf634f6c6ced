// Stand-in for the Modrinth API on 127.0.0.1: each <name>.jar of the folder is the mod <name>.
package modrinth

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress

fun startModrinth(folder: File, port: Int): String {
    val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    val url = "http://127.0.0.1:${server.address.port}"
    server.createContext("/") { exchange ->
        val (_, route, name) = exchange.requestURI.path.split("/") + ""
        // Facets, which Modrinth applies as filters, are ignored; a hit is any name containing the
        // query text.
        val query = "${exchange.requestURI.query}".substringAfter("query=").substringBefore("&facets=")
        val mods = folder.list()!!.map { it.removeSuffix(".jar") }.sorted()
        val body = when (route) {
            "search" -> """{"hits":[${mods.filter { query in it }.joinToString { """{"slug":"$it","title":"$it"}""" }}]}"""
            "project" -> """[{"files":[{"url":"$url/file/$name.jar","filename":"$name.jar"}]}]"""
            else -> null
        }?.toByteArray() ?: File(folder, name).readBytes()
        exchange.sendResponseHeaders(200, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }
    server.start()
    return url
}
