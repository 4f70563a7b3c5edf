/*
 * Builds a resource's file path by joining dir with a value derived from savePath and "/".
 */
package app.remoteconfig

import app.galderel.ResourceInfo

public class FileNameBuilder : SwitchPanelBindingBase() {
    override fun ResourceInfo.buildFilePath(
        dir: String,
        fileExtension: String
    ): String {
        return joinPath(
            dir,
            iu.v_2.v5(savePath, "/", null, 2, null)
        )
    }
}
