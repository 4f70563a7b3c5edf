/*
 * Answers OS build queries, each tagged with an InfoID, by wrapping a value from android.os.Build,
 * a JVM system property or BuildInfoReader in a ProviderResult whose status is always 0. Only
 * getBuildInfo reads the context, which setContext must supply first. The other methods read
 * static fields and hold no state.
 */
package com.tencent.gathererga.core.internal.provider.device;

import android.content.Context;
import android.os.Build;

import com.tencent.gathererga.core.InfoOptions;
import com.tencent.gathererga.core.InfoRequest;
import com.tencent.gathererga.core.InfoResult;
import com.tencent.gathererga.core.OsInfo;
import com.tencent.gathererga.core.internal.provider.InfoID;
import com.tencent.gathererga.core.internal.provider.ProviderResult;
import com.tencent.gathererga.core.internal.util.BuildInfoReader;
import com.tencent.gathererga.core.internal.util.SdkVersion;

public class BuildInfoProvider implements OsInfo
{
  private Context context = null;

  @Override
  @InfoID(id=408)
  public InfoResult getBuildInfo(InfoRequest request, InfoOptions options)
  {
    // The stored context is passed as is, so it is still null if setContext has not run yet.
    return new ProviderResult(0L, BuildInfoReader.query(this.context, options));
  }

  @Override
  @InfoID(id=410)
  public InfoResult getBuildId(InfoRequest request)
  {
    return new ProviderResult(0L, Build.ID);
  }

  @Override
  @InfoID(id=409)
  public InfoResult getCodename(InfoRequest request)
  {
    return new ProviderResult(0L, Build.VERSION.CODENAME);
  }

  @Override
  @InfoID(id=403)
  public InfoResult getRelease(InfoRequest request)
  {
    return new ProviderResult(0L, Build.VERSION.RELEASE);
  }

  @Override
  @InfoID(id=412)
  public InfoResult getIncremental(InfoRequest request) {
    return new ProviderResult(0L, Build.VERSION.INCREMENTAL);
  }

  @Override
  @InfoID(id=411)
  public InfoResult getReleaseOrCodename(InfoRequest request) {
    // Starts from RELEASE so devices below API 30, which lack RELEASE_OR_CODENAME, still get a
    // value. Any exception from the SDK check keeps this fallback.
    String str = Build.VERSION.RELEASE;
    try {
      if (SdkVersion.getSdkInt() >= 30)
        str = Build.VERSION.RELEASE_OR_CODENAME;
    }
    catch (Exception e) {
    }
    return new ProviderResult(0L, str);
  }

  @Override
  @InfoID(id=413)
  public InfoResult getVmVersion(InfoRequest request) {
    String str = "";
    try
    {
      // System.getProperty returns null for an unset key, so the result can be null rather than
      // the empty default. A thrown exception keeps the empty string.
      str = System.getProperty("java.vm.version");
    }
    catch (Exception e) {
    }
    return new ProviderResult(0L, str);
  }

  @Override
  public void setContext(Context context) {
    this.context = context;
  }
}
