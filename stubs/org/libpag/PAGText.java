// Stand-in for the PAG animation library's text layer data.
package org.libpag;

public class PAGText {
    public String text = "";
}
