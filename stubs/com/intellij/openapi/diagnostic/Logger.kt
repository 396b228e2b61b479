// Stand-in for the IDE's logger: info lines go to standard error.
package com.intellij.openapi.diagnostic

class Logger {
  fun info(message: String) = System.err.println(message)
}

fun fileLogger() = Logger()
