/*
 * Decides whether an APK file on disk is signed like the running app. verifySignature reads the
 * installed host package and the archive at pluginPkgPath through getPackageSignature. That
 * function reduces the first signature to an md5Bytes string. The check passes only when both
 * strings are non-empty and equal, and any lookup failure yields an empty string and thus false.
 */
package app.download2

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.text.TextUtils
import app.errormsg.md5Bytes
import app.util2.Logger2

/**
 * 校验签名Descri：获取包的签名信息
 *
 */
object SignatureCheck {
    private val TAG = "SignatureCheck"

    /**
     * 验证插件签名是否与主包签名一致
     */
    fun verifySignature(context: Context?, pluginPkgPath: String?): Boolean {
        if (context == null || pluginPkgPath == null || pluginPkgPath.isEmpty()) {
            return false
        }
        Logger2.info("$TAG veritySignature start...")
        var isSignatureRight = false
        val hostPkgName = context.packageName
        // The empty argument picks the lookup inside getPackageSignature: a non-empty package name
        // queries the installed package, while an empty one parses the archive at pathName.
        val hostSignInfo = getPackageSignature(context, hostPkgName, "")
        val pluginSignInfo = getPackageSignature(context, "", pluginPkgPath)

        Logger2.info("$TAG veritySignature hostSignInfo: $hostSignInfo")
        Logger2.info("$TAG veritySignature pluginSignInfo: $pluginSignInfo")
        // Two failed lookups would compare equal, so both strings must be non-empty before they
        // are compared.
        if (!TextUtils.isEmpty(hostSignInfo) && !TextUtils.isEmpty(pluginSignInfo)) {
            if (hostSignInfo == pluginSignInfo) {
                isSignatureRight = true
            }
        }

        return isSignatureRight
    }

    /**
     * 得到包的签名信息
     *
     */
    private fun getPackageSignature(
        context: Context,
        packageName: String,
        pathName: String
    ): String {
        try {
            var packageInfo: PackageInfo? = null
            if (TextUtils.isEmpty(packageName)) {
                packageInfo = context.packageManager.getPackageArchiveInfo(
                    pathName, PackageManager.GET_SIGNATURES
                )
            } else {
                packageInfo = context.packageManager.getPackageInfo(
                    packageName,
                    PackageManager.GET_SIGNATURES
                )
            }
            if (packageInfo != null) {
                val signatures = packageInfo.signatures
                if (signatures != null && signatures.isNotEmpty()) {
                    // Only the first signature is compared; further signers of a package are
                    // ignored.
                    return signatures[0].toByteArray().md5Bytes()
                }
            }
        } catch (e: Exception) {
            Logger2.e("$TAG getPackageSignature error", e)
        }
        return ""
    }


}
