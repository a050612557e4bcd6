package androidx.vectordrawable.graphics.drawable;

/**
 * Base of the vector drawable's path nodes.
 */
abstract class VObject {
}
