package org.libpag;

/**
 * Stand-in for the PAG animation library's composition: what a PAGView plays.
 */
public class PAGComposition {
}
