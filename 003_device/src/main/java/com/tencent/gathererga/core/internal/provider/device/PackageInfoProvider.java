/*
 * Answers app identity queries for the host package through the context from setContext.
 * getPackageName reads the name directly, and getVersionName looks up the PackageInfo for that
 * same name. A failed version lookup is caught and reported as status -500 with null.
 */
package com.tencent.gathererga.core.internal.provider.device;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.tencent.gathererga.core.AppInfo;
import com.tencent.gathererga.core.InfoRequest;
import com.tencent.gathererga.core.InfoResult;
import com.tencent.gathererga.core.internal.provider.InfoID;
import com.tencent.gathererga.core.internal.provider.ProviderResult;

public class PackageInfoProvider
  implements AppInfo
{
  private Context context;

  @Override
  @InfoID(id=501)
  public InfoResult getPackageName(InfoRequest request)
  {
    return new ProviderResult(0L, this.context.getPackageName());
  }

  @Override
  @InfoID(id=502)
  public InfoResult getVersionName(InfoRequest request)
  {
    try
    {
      // Flags of 0 request only the basic fields, which include versionName. That field is null
      // when the manifest declares no version name, and it is still returned with status 0.
      PackageInfo packageInfo = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0);
      return new ProviderResult(0L, packageInfo.versionName);
    }
    catch (Throwable e) {
    }
    return new ProviderResult(-500L, null);
  }

  @Override
  public void setContext(Context context)
  {
    this.context = context;
  }
}
