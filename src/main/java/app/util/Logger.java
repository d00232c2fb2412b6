/*
 * Logging hook whose log method discards every message.
 */
package app.util;

@SuppressWarnings({"WeakerAccess", "unused"})
public class Logger {
    public static void log(String msg) {
    }
}
