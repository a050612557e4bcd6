package androidx.h.a.a;

/**
 * Base of the vector drawable's path nodes.
 */
abstract class r {
}
