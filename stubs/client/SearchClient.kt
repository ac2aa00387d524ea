// Stand-in for the hosted search client (Algolia) that the works-council offers are searched with,
// which no registry here serves: the members that the app calls (a client for a host, its cached
// indexes, a query's parameters, the asynchronous search and its completion handler). A search is
// POSTed to {host}/1/indexes/{index}/query with the query's parameters, on a thread of its own;
// the handler gets the answer's JSON, or the failure, on the main thread.
package client

import android.os.Handler
import android.os.Looper
import org.json.JSONObject
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import kotlin.concurrent.thread

/** Answers a search: the response, or the error. */
fun interface CompletionHandler {
    fun onCompleted(content: JSONObject?, error: ClientException?)
}

class ClientException(message: String?, cause: Throwable? = null) : Exception(message, cause)

/** A client of the search service at the first of its hosts; [indexes] caches its indexes by name. */
class Client(val hosts: Array<String>) {
    val indexes = HashMap<String, WeakReference<Index>>()
}

/** The search parameters, sent URL-encoded. */
class Query {
    private val parameters = LinkedHashMap<String, Any>()

    fun set(name: String, value: Any): Query = apply { parameters[name] = value }

    fun build(): String = parameters.entries.joinToString("&") { (name, value) ->
        name + "=" + URLEncoder.encode(value.toString(), "UTF-8")
    }
}

class Index(val client: Client, val name: String) {

    fun search(query: Query, handler: CompletionHandler) {
        val main = Handler(Looper.getMainLooper())
        thread {
            val answer = try {
                val url = URL(client.hosts[0].substringBefore('#').trimEnd('/') + "/1/indexes/" +
                        URLEncoder.encode(name, "UTF-8") + "/query")
                val connection = url.openConnection() as HttpURLConnection
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json")
                connection.outputStream.use { it.write(JSONObject().put("params", query.build()).toString().toByteArray()) }
                if (connection.responseCode / 100 != 2) throw ClientException("search failed: HTTP ${connection.responseCode}")
                JSONObject(connection.inputStream.use { it.readBytes().toString(Charsets.UTF_8) })
            } catch (e: Exception) {
                main.post { handler.onCompleted(null, e as? ClientException ?: ClientException(e.message, e)) }
                return@thread
            }
            main.post { handler.onCompleted(answer, null) }
        }
    }
}
