package app.components;

import h8.m0_2;

/**
 * Declares no members. It only gives m0_2 a distinct type.
 */
public final class EmptyCardModel extends m0_2 {
}
