package account;

import h8.n0_2;

/**
 * Declares no members. It only gives n0_2 a distinct type.
 */
public final class DefaultPageState extends n0_2 {
}
