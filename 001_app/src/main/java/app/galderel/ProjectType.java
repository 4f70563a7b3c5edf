/*
 * Two target kinds; ordinals follow declaration order, AndroidApp 0 and ProjectCommon 1.
 */
package app.galderel;

public enum ProjectType {
    AndroidApp,
    ProjectCommon;

    ProjectType() {
    }
}
