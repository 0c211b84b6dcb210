/*
 * An empty interface that declares no methods; only its type exists.
 */
package app.push;

public interface EventCallback {
}
