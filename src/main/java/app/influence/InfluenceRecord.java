/*
 * An empty class with no fields or methods; only its type exists.
 */
package app.influence;

public class InfluenceRecord {
}
