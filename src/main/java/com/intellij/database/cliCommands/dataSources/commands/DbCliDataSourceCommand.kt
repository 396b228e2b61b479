/*
 * Defines the CLI's subcommands, each with its own Apache Commons CLI Options that always include
 * -h/--help. list prints each data source name followed by its driver id. When manage runs, it
 * goes through its actions map in order and calls each action whose long option is present,
 * passing that option's driver ids. An absent option gives null from getOptionValues, so its
 * action is skipped.
 */
package com.intellij.database.cliCommands.dataSources.commands

import com.intellij.database.actions.DataSourceScriptApi
import com.intellij.database.cliCommands.dataSources.actions.DbCliDownloadArtifactsAction
import com.intellij.database.cliCommands.dataSources.actions.DbCliSetUpRecommendedArtifactsAction
import org.apache.commons.cli.CommandLine
import org.apache.commons.cli.Option
import org.apache.commons.cli.Options

internal sealed class DbCliDataSourceCommand(val name: String, val description: String, val helpInfo: String? = null) {
  val options = Options().addOption("h", "help", false, "Print this help")

  abstract fun execute(commandLine: CommandLine)
}

internal object DbCliListDataSourcesCommand : DbCliDataSourceCommand("list", "List data sources") {
  override fun execute(commandLine: CommandLine) {
    for ((name, driver) in DataSourceScriptApi.dataSources) println("$name ${driver.id}")
  }
}

internal object DbCliManageDataSourcesCommand : DbCliDataSourceCommand("manage", "Manage drivers", "Each option takes driver ids.") {
  private val actions = mapOf(
    "download-artifacts" to DbCliDownloadArtifactsAction::run,
    "set-up-recommended-artifacts" to DbCliSetUpRecommendedArtifactsAction::run
  )

  init {
    // hasArgs lets one option take several values, so "--download-artifacts postgresql nope"
    // passes both ids to the same action.
    for (name in actions.keys) options.addOption(Option.builder().longOpt(name).hasArgs().argName("driverId").get())
  }

  override fun execute(commandLine: CommandLine) {
    for ((name, action) in actions) commandLine.getOptionValues(name)?.let { action(it.toList()) }
  }
}
