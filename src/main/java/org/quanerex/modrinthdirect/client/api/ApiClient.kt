/*
 * Searches a Modrinth-style HTTP API for Fabric mods and installs a mod by downloading one file
 * into a mods folder. The API base comes from the modrinth.api system property and defaults to the
 * public v2 endpoint. Each install records its progress by mod title in a shared state flow, first
 * Loading and then OK or Error. Callers read that flow through getDownloadState and drop entries
 * with removeDownloadState. Every request blocks the calling thread.
 */
package org.quanerex.modrinthdirect.client.api

import com.google.gson.Gson
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import org.quanerex.modrinthdirect.client.api.models.*
import java.io.File
import java.net.URL
import java.net.URLEncoder

object ApiClient {
    private val downloadState = MutableStateFlow(mapOf<String, DownloadState>())

    /**
     * Reads the whole body and parses it with a new Gson into the given type; the property is read
     * on each call, so a later change takes effect.
     */
    private fun <T> get(path: String, type: Class<T>) =
        Gson().fromJson(URL(System.getProperty("modrinth.api", "https://api.modrinth.com/v2") + path).readText(), type)

    private fun encode(text: String) = URLEncoder.encode(text, "UTF-8")

    fun search(query: String) =
        get("/search?query=${encode(query)}&facets=${encode("[[\"categories:fabric\"],[\"project_type:mod\"]]")}", SearchResponse::class.java).hits

    fun install(mod: SearchHit) {
        setDownloadState(mod.title, DownloadState.Loading)
        setDownloadState(mod.title, try {
            // Takes the first version returned and its first file; an empty array or file list
            // throws, and the catch turns that into Error.
            val file = get("/project/${mod.slug}/version?loaders=${encode("[\"fabric\"]")}", Array<Version>::class.java)[0].files[0]
            // Creates the relative mods folder if needed and overwrites any file with the same
            // name.
            File("mods").apply { mkdirs() }.resolve(file.filename).writeBytes(URL(file.url).readBytes())
            DownloadState.OK
        } catch (e: Exception) {
            DownloadState.Error
        })
    }

    fun getDownloadState() = downloadState

    fun removeDownloadState(title: String) = downloadState.update { it - title }

    /**
     * update retries if another thread changed the map meanwhile, so concurrent installs keep each
     * other's entries; two mods with one title share an entry.
     */
    private fun setDownloadState(title: String, state: DownloadState) = downloadState.update { it + (title to state) }
}
