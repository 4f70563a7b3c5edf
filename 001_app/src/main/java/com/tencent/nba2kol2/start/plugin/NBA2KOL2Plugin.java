/*
 * Declares an empty public class with no fields or methods.
 */
package com.tencent.nba2kol2.start.plugin;

public class NBA2KOL2Plugin {

}
