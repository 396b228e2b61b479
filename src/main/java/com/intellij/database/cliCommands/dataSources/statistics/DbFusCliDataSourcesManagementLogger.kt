/*
 * Logs a help request through the file logger, printing null when no command is given.
 */
package com.intellij.database.cliCommands.dataSources.statistics

import com.intellij.openapi.diagnostic.fileLogger

private val LOG = fileLogger()

internal object DbFusCliDataSourcesManagementLogger {
  enum class CliCommandName { LIST, MANAGE }

  fun logHelpRequested(command: CliCommandName?) = LOG.info("Help requested: $command")
}
