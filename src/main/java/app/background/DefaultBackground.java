/*
 * Adds nothing to Background and behaves exactly like it.
 */
package app.background;

public class DefaultBackground extends Background {
}
