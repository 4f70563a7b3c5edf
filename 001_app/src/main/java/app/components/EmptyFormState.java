package app.components;

import h8.n0_2;

/**
 * Declares no members. It only gives n0_2 a distinct type.
 */
public final class EmptyFormState extends n0_2 {
}
