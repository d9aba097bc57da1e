package com.nornelix.daqiandy

import java.net.Socket

/**
 * The backend stand-in (stubs/server) on the port the app's server.properties names. Started once per
 * test JVM unless something (the README's command, .ci/run) already listens there; stopped at exit.
 */
object TestServer {
    const val PORT = 8765
    const val URL = "http://127.0.0.1:$PORT/"

    private fun listening() = runCatching { Socket("127.0.0.1", PORT).close() }.isSuccess

    @Synchronized
    fun ensure() {
        freshBus() // a test's first call: see DeviceLoop.kt
        if (listening()) return
        val process = ProcessBuilder("python3", "stubs/server/server.py", "--port", "$PORT").inheritIO().start()
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        val deadline = System.currentTimeMillis() + 15_000
        while (!listening()) {
            check(process.isAlive && System.currentTimeMillis() < deadline) { "server did not start" }
            Thread.sleep(100)
        }
    }
}
