// Stand-in for the IDE's data source API: data sources from a CSV file, empty jars as artifacts.
package com.intellij.database.actions

import java.io.File

object DataSourceScriptApi {
  class Driver(val id: String, val name: String, val version: String)
  class ArtifactVersion(val version: String)
  class ArtifactDownloadingResult(val id: String, val artifactVersion: ArtifactVersion?, val result: ArtifactDownloadState)
  class DriverUpdateResult(val id: String, val driver: Driver?, val result: DriverUpdateState)

  sealed class ArtifactDownloadState {
    object Downloaded : ArtifactDownloadState()
    class Failed(val error: String) : ArtifactDownloadState()
  }

  sealed class DriverUpdateState {
    object Downloaded : DriverUpdateState()
    object UpToDate : DriverUpdateState()
    class Failed(val error: String) : DriverUpdateState()
  }

  val dataSources
    get() = File(System.getProperty("db.config", "stubs/dataSources.csv")).readLines().associate {
      val (name, id, driverName, version) = it.split(",")
      name to Driver(id, driverName, version)
    }

  private fun driver(id: String) = dataSources.values.find { it.id == id }

  private fun downloadIfMissing(driver: Driver) =
    File(System.getProperty("db.artifacts", "target/artifacts"), "${driver.id}-${driver.version}.jar").run { parentFile.mkdirs(); createNewFile() }

  fun downloadArtifacts(ids: List<String>) = ids.map { id ->
    val driver = driver(id) ?: return@map ArtifactDownloadingResult(id, null, ArtifactDownloadState.Failed("Unknown driver $id"))
    downloadIfMissing(driver)
    ArtifactDownloadingResult(id, ArtifactVersion(driver.version), ArtifactDownloadState.Downloaded)
  }

  fun setUpRecommendedArtifacts(ids: List<String>) = ids.map { id ->
    val driver = driver(id)
    DriverUpdateResult(id, driver, when {
      driver == null -> DriverUpdateState.Failed("Unknown driver $id")
      downloadIfMissing(driver) -> DriverUpdateState.Downloaded
      else -> DriverUpdateState.UpToDate
    })
  }
}
