/*
 * Turns each driver update result from DataSourceScriptApi into a flat DriverInfo record and
 * prints it. `run` passes the requested driver ids to `setUpRecommendedArtifacts`, converts every
 * returned result with `toDriverInfo`, and prints it.
 */
package com.intellij.database.cliCommands.dataSources.actions

import com.intellij.database.actions.DataSourceScriptApi
import com.intellij.openapi.diagnostic.fileLogger

private val LOG = fileLogger()

private const val DOWNLOADED_STATE = "Downloaded"
private const val UP_TO_DATE_STATE = "UpToDate"
private const val FAILED_STATE = "Failed"

/**
 * The `when` has no else branch, so it must match each update state. `error` is filled only for
 * Failed results and is null otherwise.
 */
internal fun DataSourceScriptApi.DriverUpdateResult.toDriverInfo(): DbCliSetUpRecommendedArtifactsAction.DriverInfo {
  return DbCliSetUpRecommendedArtifactsAction.DriverInfo(
    driverId = this.id,
    driverName = this.driver?.name,
    state = when (this.result) {
      is DataSourceScriptApi.DriverUpdateState.Downloaded -> DOWNLOADED_STATE
      is DataSourceScriptApi.DriverUpdateState.UpToDate -> UP_TO_DATE_STATE
      is DataSourceScriptApi.DriverUpdateState.Failed -> FAILED_STATE
    },
    error = (this.result as? DataSourceScriptApi.DriverUpdateState.Failed)?.error
  )
}

internal object DbCliSetUpRecommendedArtifactsAction {
  data class DriverInfo(val driverId: String, val driverName: String?, val state: String, val error: String?)

  /**
   * `println` prints the data-class `toString`, for example `DriverInfo(driverId=...,
   * driverName=..., state=Failed, error=...)`.
   */
  fun run(driverIds: List<String>) = DataSourceScriptApi.setUpRecommendedArtifacts(driverIds).forEach { println(it.toDriverInfo()) }
}
