// Stand-in for the media-select library's media type (obfuscated name, as the feedback send screen calls it).
package e.n.e.b.b.h;

public enum a {
    IMAGE,
    VIDEO,
    ALL
}
