/*
 * Runs the CLI in-process and checks its captured standard output against expected text. run swaps
 * System.out for a buffer and restores it in finally, so a command that throws still leaves the
 * real stream in place.
 */
package com.intellij.database.cliCommands.dataSources.commands

import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.nio.file.Files
import kotlin.test.Test
import kotlin.test.assertContains

class DbCliDataSourcesCommandParserTest {
  init {
    // Points db.artifacts at a new temporary directory, so artifact files left by other runs do
    // not change what gets reported.
    System.setProperty("db.artifacts", Files.createTempDirectory("artifacts").toString())
  }

  private fun run(vararg args: String): String {
    val stdout = System.out
    val out = ByteArrayOutputStream().also { System.setOut(PrintStream(it)) }
    try { DbCliDataSourcesCommandParser.run(arrayOf(*args)) } finally { System.setOut(stdout) }
    return out.toString()
  }

  @Test
  fun unknownCommandPrintsGeneralHelp() = assertContains(run("lst"), Regex("list .*\n  manage "))

  @Test
  fun commandHelp() = assertContains(run("manage", "--help"), Regex("(?s)driver ids.*--set-up-recommended"))

  @Test
  fun list() = assertContains(run("list"), "Orders postgresql\nReports mysql\n")

  @Test
  fun downloadArtifacts() = assertContains(
    run("manage", "--download-artifacts", "postgresql", "nope"),
    Regex("42.7.4, state=Downloaded, error=null.*\n.*nope, driverVersion=null, state=Failed, error=Unknown")
  )

  @Test
  fun setUpRecommendedArtifacts() {
    // The first call creates the mysql artifact, so the second call reports UpToDate rather than
    // Downloaded.
    run("manage", "--set-up-recommended-artifacts", "mysql")
    assertContains(
      run("manage", "--set-up-recommended-artifacts", "mysql", "nope"),
      Regex("MySQL, state=UpToDate.*\n.*nope, driverName=null, state=Failed")
    )
  }
}
