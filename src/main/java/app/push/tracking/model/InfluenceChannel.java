/*
 * An empty class with no fields or methods; only its type exists.
 */
package app.push.tracking.model;

public class InfluenceChannel {
}
