/*
 * Writes each message as one line to standard output, with no level or prefix.
 */
package kg.harry.trolleynode.util;

public class Logger {

    public static void log(String message) {
        System.out.println(message);
    }

}
