/* Stand-in for the game's native engine, libOpenIt.so: empty, so that GameActivity's
 * System.loadLibrary("OpenIt") finds a library on this machine's architecture. */
