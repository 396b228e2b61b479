/*
 * Downloads artifacts for the given driver ids and prints one line per result. run hands all ids
 * to DataSourceScriptApi.downloadArtifacts in one call and maps each result through
 * toArtifactInfo, which takes its state string from the two constants below.
 */
package com.intellij.database.cliCommands.dataSources.actions

import com.intellij.database.actions.DataSourceScriptApi
import com.intellij.openapi.diagnostic.fileLogger

private val LOG = fileLogger()

private const val FAILED_STATE = "Failed"
private const val DOWNLOADED_STATE = "Downloaded"

/**
 * Maps a download result to CLI output: state is "Downloaded" or "Failed", and error is set only
 * for a failed result, null otherwise.
 */
internal fun DataSourceScriptApi.ArtifactDownloadingResult.toArtifactInfo(): DbCliDownloadArtifactsAction.ArtifactInfo {
  return DbCliDownloadArtifactsAction.ArtifactInfo(
    driverId = this.id,
    driverVersion = this.artifactVersion?.version?.toString(),
    state = when (this.result) {
      is DataSourceScriptApi.ArtifactDownloadState.Downloaded -> DOWNLOADED_STATE
      is DataSourceScriptApi.ArtifactDownloadState.Failed -> FAILED_STATE
    },
    error = (this.result as? DataSourceScriptApi.ArtifactDownloadState.Failed)?.error
  )
}

internal object DbCliDownloadArtifactsAction {
  /**
   * Printed through its generated toString, so renaming or reordering these fields changes the CLI
   * output and breaks the tests' regexes.
   */
  data class ArtifactInfo(val driverId: String, val driverVersion: String?, val state: String, val error: String?)

  fun run(driverIds: List<String>) = DataSourceScriptApi.downloadArtifacts(driverIds).forEach { println(it.toArtifactInfo()) }
}
