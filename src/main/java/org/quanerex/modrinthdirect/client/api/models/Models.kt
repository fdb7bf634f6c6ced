/*
 * Gson fills these classes from API JSON by field name, and DownloadState marks one install's
 * progress.
 */
package org.quanerex.modrinthdirect.client.api.models

sealed interface DownloadState {
    object Loading : DownloadState
    object OK : DownloadState
    object Error : DownloadState
}

class SearchResponse(val hits: List<SearchHit>)

class SearchHit(val slug: String, val title: String)

class Version(val files: List<VersionFile>)

class VersionFile(val url: String, val filename: String)
