// Stand-in for the PAG animation library's composition: what a PAGView plays.
package org.libpag;

public class PAGComposition {
}
