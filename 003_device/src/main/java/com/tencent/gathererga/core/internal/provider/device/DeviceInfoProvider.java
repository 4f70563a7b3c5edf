/*
 * Serves device identity and display queries: telephony identifiers, Build fields, screen metrics,
 * a secure setting, a vendor system property and a reflected OS brand check. Each public method
 * returns a ProviderResult that pairs a status code with the value. Status 0 marks success, and
 * exceptions the code catches become negative codes instead of being thrown. Telephony reads check
 * the SDK level first and return -102 with null from API 29 on. The per-slot variants delegate to
 * readImei, readMeid and readDeviceId. Most methods dereference the context from setContext, so it
 * must be set before querying.
 */
package com.tencent.gathererga.core.internal.provider.device;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Display;
import android.view.WindowManager;

import com.tencent.gathererga.core.DeviceInfo;
import com.tencent.gathererga.core.InfoRequest;
import com.tencent.gathererga.core.InfoResult;
import com.tencent.gathererga.core.R;
import com.tencent.gathererga.core.internal.provider.InfoID;
import com.tencent.gathererga.core.internal.provider.ProviderResult;
import com.tencent.gathererga.core.internal.util.PermissionUtil;
import com.tencent.gathererga.core.internal.util.ScreenWidthBucket;
import com.tencent.gathererga.core.internal.util.SdkVersion;

import java.lang.reflect.Method;

public class DeviceInfoProvider
  implements DeviceInfo
{
  private Context context = null;

  @Override
  @InfoID(id=104, permissions={"android.permission.READ_PHONE_STATE"})
  public InfoResult getSubscriberId(InfoRequest request) {
    // This check runs before the context is touched, so from API 29 the method returns -102 even
    // when no context has been set.
    if (SdkVersion.getSdkInt() >= 29) {
      return new ProviderResult(-102L, null);
    }
    TelephonyManager telephonyManager = (TelephonyManager)this.context.getSystemService("phone");
    if (telephonyManager == null) {
      return new ProviderResult(-101L, null);
    }
    String str = telephonyManager.getSubscriberId();
    // A null identifier becomes an empty string, so a status of 0 here never carries null. The
    // same mapping repeats in the other telephony readers.
    return new ProviderResult(0L, str == null ? "" : str);
  }

  @Override
  @InfoID(id=124)
  public InfoResult getPlatformVersion(InfoRequest request)
  {
    String str = getSystemProperty("hw_sc.build.platform.version");
    // Status -100 marks an empty property. A failed reflective read also lands here, because
    // getSystemProperty then returns its empty default.
    return new ProviderResult(TextUtils.isEmpty(str) ? -100L : 0L, str);
  }

  @Override
  @InfoID(id=111, permissions={"android.permission.READ_PHONE_STATE"})
  public InfoResult getDeviceIdSlot0(InfoRequest request)
  {
    return readDeviceId(0);
  }

  @Override
  @InfoID(id=112, permissions={"android.permission.READ_PHONE_STATE"})
  public InfoResult getDeviceIdSlot1(InfoRequest request)
  {
    return readDeviceId(1);
  }

  @Override
  @InfoID(id=103, permissions={"android.permission.READ_PHONE_STATE"})
  public InfoResult getImeiSlot1(InfoRequest request)
  {
    return readImei(1);
  }

  @Override
  @InfoID(id=108, permissions={"android.permission.READ_PHONE_STATE"})
  public InfoResult getMeidSlot0(InfoRequest request)
  {
    return readMeid(0);
  }

  @Override
  @InfoID(id=109, permissions={"android.permission.READ_PHONE_STATE"})
  public InfoResult getMeidSlot1(InfoRequest request)
  {
    return readMeid(1);
  }

  @Override
  @InfoID(id=110, permissions={"android.permission.READ_PHONE_STATE"})
  public InfoResult getDeviceId2(InfoRequest request)
  {
    if (SdkVersion.getSdkInt() >= 29) {
      return new ProviderResult(-102L, null);
    }
    TelephonyManager telephonyManager = (TelephonyManager)this.context.getSystemService("phone");
    String str = telephonyManager.getDeviceId();
    return new ProviderResult(0L, str == null ? "" : str);
  }

  @Override
  @InfoID(id=116)
  public InfoResult getManufacturer(InfoRequest request)
  {
    return new ProviderResult(0L, Build.MANUFACTURER);
  }

  @Override
  @InfoID(id=117)
  public InfoResult getModel(InfoRequest request)
  {
    return new ProviderResult(0L, Build.MODEL);
  }

  @Override
  @InfoID(id=118)
  public InfoResult getBrand(InfoRequest request) {
    return new ProviderResult(0L, Build.BRAND);
  }

  // Result is a (height, width) pair in pixels.
  @Override
  @InfoID(id=119)
  public InfoResult getScreenSize(InfoRequest request) {
    // From API 17, getRealMetrics includes system decoration areas such as the navigation bar. On
    // older devices getMetrics reports only the app-usable area.
    Display display = ((WindowManager)this.context.getSystemService("window")).getDefaultDisplay();
    DisplayMetrics displayMetrics = new DisplayMetrics();
    if (SdkVersion.getSdkInt() >= 17)
      display.getRealMetrics(displayMetrics);
    else {
      display.getMetrics(displayMetrics);
    }
    // The values follow the current rotation, so a 1080x2340 panel gives (2340, 1080) in portrait
    // and (1080, 2340) in landscape.
    return new ProviderResult(0L, new Pair(Integer.valueOf(displayMetrics.heightPixels), Integer.valueOf(displayMetrics.widthPixels)));
  }

  @Override
  @InfoID(id=128)
  public InfoResult getMinScreenWidthBucket(InfoRequest request)
  {
    int i = ScreenWidthBucket.getCached();

    // Fall back to the resource value when no bucket has been determined yet.
    if (i == -1) {
      // The value 1 remains if the resource lookup throws, for example when the context is null or
      // the resource is missing.
      i = 1;
      try {
        i = this.context.getResources().getInteger(R.integer.min_screen_width_bucket);
      } catch (Exception e) {
      }
    }
    return new ProviderResult(0L, Integer.valueOf(i));
  }

  @Override
  @InfoID(id=125)
  public InfoResult getPureModeState(InfoRequest request)
  {
    int i = -1;
    try {
      // A value of -1 appears both when the setting is absent, with status 0, and when the read
      // throws, with status -100. Only the status tells the two cases apart.
      i = Settings.Secure.getInt(this.context.getContentResolver(), "pure_mode_state", -1);
      return new ProviderResult(0L, Integer.valueOf(i));
    } catch (Throwable e) {
    }
    return new ProviderResult(-100L, Integer.valueOf(i));
  }

  @Override
  @InfoID(id=126)
  public InfoResult isHarmonyOs(InfoRequest request)
  {
    try
    {
      // The class object is passed as receiver, which invoke ignores if getOsBrand is static. A
      // missing class or method, or a failed invoke, falls to the catch and reports false with
      // -100.
      boolean bool = "harmony".equals(Class.forName("com.huawei.system.BuildEx").getMethod("getOsBrand").invoke(Class.forName("com.huawei.system.BuildEx")));
      return new ProviderResult(0L, Boolean.valueOf(bool));
    } catch (Throwable e) {
    }
    return new ProviderResult(-100L, Boolean.valueOf(false));
  }

  @Override
  @InfoID(id=107, permissions={"android.permission.READ_PHONE_STATE"})
  public InfoResult getMeid(InfoRequest request)
  {
    TelephonyManager telephonyManager = (TelephonyManager)this.context.getSystemService("phone");
    // getMeid exists only from API 26, so lower levels also get -102. The manager is fetched
    // before this gate.
    if ((SdkVersion.getSdkInt() < 26) || (SdkVersion.getSdkInt() >= 29))
      return new ProviderResult(-102L, null);
    String str = telephonyManager.getMeid();
    return new ProviderResult(0L, str == null ? "" : str);
  }

  @Override
  @InfoID(id=102, permissions={"android.permission.READ_PHONE_STATE"})
  public InfoResult getImeiSlot0(InfoRequest request)
  {
    return readImei(0);
  }

  @Override
  @InfoID(id=101, permissions={"android.permission.READ_PHONE_STATE"})
  public InfoResult getImei(InfoRequest request)
  {
    return readImei(-1);
  }

  @Override
  @InfoID(id=115)
  public InfoResult getAndroidId(InfoRequest request)
  {
    // str stays null only when the read throws, which gives status -100 with null. A missing id
    // gives status 0 with an empty string.
    String str = null;
    int i = 0;
    try {
      str = Settings.Secure.getString(this.context.getContentResolver(), "android_id");
      if (str == null)
        str = "";
    }
    catch (Throwable e) {
      i = -100;
    }
    return new ProviderResult(i, str);
  }

  /**
   * Checks the context, the runtime permission, the application context and the service type in
   * turn. It returns null on any failure, which readImei reports as -101 instead of throwing.
   */
  private static TelephonyManager getTelephonyManager(Context context) {
    if (context == null) {
      return null;
    }
    if (!PermissionUtil.hasPermission(context, "android.permission.READ_PHONE_STATE")) {
      return null;
    }
    Context applicationContext = context.getApplicationContext();
    if (applicationContext == null) {
      return null;
    }
    try {
      Object systemService = applicationContext.getSystemService("phone");
      if (!(systemService instanceof TelephonyManager))
        return null;
      return TelephonyManager.class.cast(systemService);
    } catch (Throwable e) {
    }
    return null;
  }

  private InfoResult readMeid(int slot)
  {
    TelephonyManager telephonyManager = (TelephonyManager)this.context.getSystemService("phone");
    if ((SdkVersion.getSdkInt() < 26) || (SdkVersion.getSdkInt() >= 29))
      return new ProviderResult(-102L, null);
    String str = telephonyManager.getMeid(slot);
    return new ProviderResult(0L, str == null ? "" : str);
  }

  // Below API 23 the slot overload is not public and is called via reflection.
  private InfoResult readDeviceId(int slot) {
    TelephonyManager telephonyManager = (TelephonyManager)this.context.getSystemService("phone");
    // The slot overload is used only from API 21 up to API 28. Outside that range the status is
    // -102.
    if ((SdkVersion.getSdkInt() < 21) || (SdkVersion.getSdkInt() >= 29))
      return new ProviderResult(-102L, null);
    if (SdkVersion.getSdkInt() >= 23) {
      String str = telephonyManager.getDeviceId(slot);
      return new ProviderResult(0L, str == null ? "" : str);
    }
    return invokeIntMethod("getDeviceId", slot);
  }

  // A slot of -1 reads the default IMEI.
  private InfoResult readImei(int slot) {
    if (SdkVersion.getSdkInt() >= 29)
      return new ProviderResult(-102L, null);
    if (SdkVersion.getSdkInt() >= 26) {
      TelephonyManager telephonyManager = getTelephonyManager(this.context);
      if (telephonyManager == null)
        return new ProviderResult(-101L, null);
      // getImei() and getImei(int) exist only from API 26, which the enclosing branch guarantees.
      String str = slot == -1 ? telephonyManager.getImei() : telephonyManager.getImei(slot);
      if (str == null)
        str = "";
      return new ProviderResult(0L, str);
    }

    // Below API 26 no IMEI read is attempted.
    return new ProviderResult(-102L, null);
  }

  private InfoResult invokeIntMethod(String methodName, int arg)
  {
    TelephonyManager telephonyManager = (TelephonyManager)this.context.getSystemService("phone");
    // getDeclaredMethod looks only at the manager's runtime class. setAccessible lets the int
    // overload be called where it is not public.
    Class managerClass = telephonyManager.getClass();
    try
    {
      Method method = managerClass.getDeclaredMethod(methodName, new Class[] { Integer.TYPE });
      method.setAccessible(true);
      Object result = method.invoke(telephonyManager, new Object[] { Integer.valueOf(arg) });
      // A result that is not a String throws ClassCastException, which the catch turns into status
      // -100 with null.
      return new ProviderResult(0L, result == null ? "" : (String)result);
    } catch (Exception e) {
    }
    return new ProviderResult(-100L, null);
  }

  private static String getSystemProperty(String key)
  {
    String str = "";
    // A null or empty key skips the lookup and returns the empty string.
    if (!TextUtils.isEmpty(key))
      try {
        Class propertiesClass = Class.forName("android.os.SystemProperties");
        Method getMethod = propertiesClass.getDeclaredMethod("get", new Class[] { String.class });
        Object[] args = new Object[1];
        args[0] = key;
        // SystemProperties.get is static, so the class object passed as receiver is ignored.
        str = (String)getMethod.invoke(propertiesClass, args);
      }
      catch (Throwable e) {
      }
    return str;
  }

  @Override
  public void setContext(Context context)
  {
    this.context = context;
  }
}
