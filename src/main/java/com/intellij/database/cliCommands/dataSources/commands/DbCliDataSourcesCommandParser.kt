/*
 * The first argument picks a command by name, and the rest are parsed against its options. A
 * missing or unknown name prints general help, and --help prints command help instead of running
 * it.
 */
package com.intellij.database.cliCommands.dataSources.commands

import org.apache.commons.cli.DefaultParser

internal object DbCliDataSourcesCommandParser {
  val commands = listOf(DbCliListDataSourcesCommand, DbCliManageDataSourcesCommand)

  fun run(args: Array<String>) {
    val command = commands.find { it.name == args.firstOrNull() } ?: return DbCliDataSourcesHelpProvider.printGeneralHelp()
    val commandLine = DefaultParser().parse(command.options, args.drop(1).toTypedArray())
    if (commandLine.hasOption("help")) DbCliDataSourcesHelpProvider.printCommandHelp(command) else command.execute(commandLine)
  }
}

fun main(args: Array<String>) = DbCliDataSourcesCommandParser.run(args)
