// Stand-in for the weather service the app asks for the weather of a place (OpenWeatherMap's
// current-weather call and its icons), which cannot be reached from here. It runs on this machine,
// on a free port, and answers from the query alone: the place is the name asked for, the weather a
// mix of that name's letters, the icon a square of the icon code's colour. The store's weather
// server setting points the app at it.
package weather

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URLDecoder
import java.util.zip.CRC32
import java.util.zip.Deflater
import kotlin.concurrent.thread

class WeatherServer {
    private val socket = ServerSocket(0, 8, InetAddress.getLoopbackAddress())

    /** The address to put in the weather server setting. */
    val address: String = "http://127.0.0.1:" + socket.localPort

    init {
        thread(isDaemon = true) {
            while (!socket.isClosed) {
                val client = try { socket.accept() } catch (e: Exception) { break }
                thread(isDaemon = true) { client.use { answer(it) } }
            }
        }
    }

    fun stop() = socket.close()

    private fun answer(client: Socket) {
        val requestLine = client.getInputStream().bufferedReader().readLine() ?: return
        val target = requestLine.split(" ").getOrElse(1) { "/" }
        val path = target.substringBefore('?')
        val query = target.substringAfter('?', "").split('&').filter { '=' in it }
            .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val (status, type, body) = when {
            path == "/data/2.5/weather" -> weather(query["q"].orEmpty(), query["lang"] ?: "en")
            path.startsWith("/img/w/") && path.endsWith(".png") -> Triple(200, "image/png", icon(path.removePrefix("/img/w/").removeSuffix(".png")))
            else -> Triple(404, "application/json", """{"cod":"404","message":"not found"}""".toByteArray())
        }
        val out = client.getOutputStream()
        out.write(("HTTP/1.1 $status OK\r\nContent-Type: $type\r\nContent-Length: ${body.size}\r\nConnection: close\r\n\r\n").toByteArray())
        out.write(body)
        out.flush()
    }

    /** "city" or "city,country": the place with that name, weather drawn from its letters. */
    private fun weather(q: String, lang: String): Triple<Int, String, ByteArray> {
        val name = q.substringBefore(',').trim()
        if (name.isEmpty()) return Triple(400, "application/json", """{"cod":"400","message":"Nothing to geocode"}""".toByteArray())
        // Any non-empty name is found here, whereas the real service answers 404 for a place it
        // does not know.
        val place = name.split(' ').joinToString(" ") { part -> part.lowercase().replaceFirstChar { it.uppercase() } }
        val country = q.substringAfter(',', "").trim().uppercase().ifEmpty { place.take(2).uppercase() }
        val seed = name.lowercase().sumOf { it.code }
        val kelvin = 263.15 + seed % 35
        val condition = conditions[seed % conditions.size]
        // The real service translates the description for lang. This only tags the English text
        // with the code.
        val description = if (lang == "en") condition.second else condition.second + " (" + lang + ")"
        val json = """{"name":"$place","sys":{"country":"$country"},"main":{"temp":$kelvin},""" +
            """"weather":[{"icon":"${condition.first}","description":"$description"}]}"""
        return Triple(200, "application/json", json.toByteArray())
    }

    private val conditions = listOf(
        "01d" to "clear sky", "02d" to "few clouds", "03d" to "scattered clouds", "04d" to "broken clouds",
        "09d" to "shower rain", "10d" to "rain", "11d" to "thunderstorm", "13d" to "snow", "50d" to "mist",
    )

    /** A 16x16 PNG in a colour drawn from the icon code. */
    private fun icon(code: String): ByteArray {
        val rgb = code.hashCode() and 0xFFFFFF
        val row = ByteArray(1 + 16 * 3) { i -> if (i == 0) 0 else (rgb shr (16 - 8 * ((i - 1) % 3)) and 0xFF).toByte() }
        val pixels = ByteArrayOutputStream().apply { repeat(16) { write(row) } }.toByteArray()
        val deflater = Deflater().apply { setInput(pixels); finish() }
        val compressed = ByteArrayOutputStream().apply {
            val buffer = ByteArray(1024)
            while (!deflater.finished()) write(buffer, 0, deflater.deflate(buffer))
        }.toByteArray()
        val png = ByteArrayOutputStream()
        val data = DataOutputStream(png)
        data.write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10))
        fun chunk(type: String, content: ByteArray) {
            data.writeInt(content.size)
            val typed = type.toByteArray() + content
            data.write(typed)
            data.writeInt(CRC32().apply { update(typed) }.value.toInt())
        }
        chunk("IHDR", ByteArrayOutputStream().apply {
            DataOutputStream(this).apply { writeInt(16); writeInt(16); write(byteArrayOf(8, 2, 0, 0, 0)) }
        }.toByteArray())
        chunk("IDAT", compressed)
        chunk("IEND", ByteArray(0))
        return png.toByteArray()
    }
}
