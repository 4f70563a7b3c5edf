package org.libpag;

/**
 * Stand-in for the PAG animation library's text layer data.
 */
public class PAGText {
    public String text = "";
}
