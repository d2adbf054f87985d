package unnamed;

/** Marks a class that is kept as it is. */
@interface KeepMarker {
}
