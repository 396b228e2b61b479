/*
 * Prints console help for the dataSources CLI and records every help request with the usage logger
 * before printing. General help lists each registered command with its description. Per-command
 * help builds a header and lets commons-cli render the usage line and option table.
 */
package com.intellij.database.cliCommands.dataSources.commands

import com.intellij.database.cliCommands.dataSources.statistics.DbFusCliDataSourcesManagementLogger

import org.apache.commons.cli.help.HelpFormatter

internal object DbCliDataSourcesHelpProvider {
  private const val CLI_PREFIX = "dataSources"

  fun printGeneralHelp() {
    // A null command marks the request as general help, not help for one command.
    DbFusCliDataSourcesManagementLogger.logHelpRequested(command = null)
    println("Command-line tool for managing data sources.")
    println("usage: $CLI_PREFIX <command> [options]")
    println()
    println("Available commands:")
    for (command in DbCliDataSourcesCommandParser.commands) {
      // `%-16s` left-aligns the name in a 16-character column, so "list" gets 12 trailing spaces.
      // Longer names are not cut and push the description right.
      println(String.format("  %-16s %s", command.name, command.description))
    }
    println()
    println("Use '$CLI_PREFIX <command> --help' for command-specific options.")
  }

  fun printCommandHelp(command: DbCliDataSourceCommand) {
    DbFusCliDataSourcesManagementLogger.logHelpRequested(command.toFusEnum())

    val cmdSyntax = "$CLI_PREFIX ${command.name}"
    // The header is the description, then the optional helpInfo, each ending in a newline.
    val header = buildString {
      append(command.description).append('\n')
      command.helpInfo?.let {
        append(it).append('\n')
      }
    }

    val helpFormatter = HelpFormatter.builder().get()

    // With `autoUsage` true, the formatter builds the usage line from the command's options.
    helpFormatter.printHelp(
      /* cmdSyntax = */ cmdSyntax,
      /* header = */ header,
      /* options = */ command.options,
      /* footer = */ null,
      /* autoUsage = */ true
    )
  }

  /**
   * The `when` has no else branch, so each command type needs its own logger enum entry.
   */
  private fun DbCliDataSourceCommand.toFusEnum(): DbFusCliDataSourcesManagementLogger.CliCommandName {
    return when (this) {
      is DbCliListDataSourcesCommand -> DbFusCliDataSourcesManagementLogger.CliCommandName.LIST
      is DbCliManageDataSourcesCommand -> DbFusCliDataSourcesManagementLogger.CliCommandName.MANAGE
    }
  }
}
