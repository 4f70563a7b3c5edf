/*
 * Integer ids for bindable names in com.tencent.start.base, numbered from 0 to 54 in alphabetical
 * order. Every name and value matches com.tencent.start.BR, so an id from either class stands for
 * the same name.
 */
package com.tencent.start.base;

public class BR {
  /**
   * Id 0 is _all, the one entry that BrIdNames in this package's DataBinderMapperImpl maps back to
   * a string.
   */
  public static final int _all = 0;

  public static final int authInfoObservable = 1;

  public static final int baseViewModel = 2;

  public static final int buttonHeight = 3;

  public static final int buttonPosition = 4;

  public static final int buttonViewState = 5;

  public static final int buttonVisibility = 6;

  public static final int buttonWidth = 7;

  public static final int component = 8;

  public static final int controlId = 9;

  public static final int controlType = 10;

  public static final int coronaVisibility = 11;

  public static final int couponManager = 12;

  public static final int currentSignal = 13;

  public static final int customizedTouchDelegate = 14;

  public static final int dataComponent = 15;

  public static final int deleteZoneViewModel = 16;

  public static final int floatManager = 17;

  public static final int game = 18;

  public static final int gameItem = 19;

  public static final int hangComponent = 20;

  /**
   * height at 21 and width at 53 are the plain names, apart from the prefixed buttonHeight,
   * stickHeight and toggleHeight.
   */
  public static final int height = 21;

  public static final int homeBizPendantManager = 22;

  public static final int item = 23;

  public static final int mainImage = 24;

  public static final int mainText = 25;

  public static final int mainViewModel = 26;

  public static final int menu = 27;

  public static final int notificationViewModel = 28;

  public static final int pluginComponent = 29;

  public static final int position = 30;

  public static final int queueAdItem = 31;

  public static final int queueComponent = 32;

  public static final int queueConfigItem = 33;

  public static final int queueFlipperData = 34;

  public static final int queueGameItem = 35;

  /**
   * stickHeight, stickPosition and stickWidth take 36 to 38, and tipPosition at 39 sits between
   * the stick and toggle groups.
   */
  public static final int stickHeight = 36;

  public static final int stickPosition = 37;

  public static final int stickWidth = 38;

  public static final int tipPosition = 39;

  public static final int toggleHeight = 40;

  public static final int togglePosition = 41;

  public static final int toggleViewState = 42;

  /**
   * toggleVisibility at 43 shares its suffix with buttonVisibility at 6, since both groups use the
   * same five suffixes.
   */
  public static final int toggleVisibility = 43;

  public static final int toggleWidth = 44;

  public static final int touchListener = 45;

  public static final int userAuthManager = 46;

  public static final int userVipTimeManager = 47;

  public static final int viewLifeCycle = 48;

  public static final int viewModel = 49;

  public static final int viewState = 50;

  public static final int vmProductInfo = 51;

  public static final int webComponent = 52;

  public static final int width = 53;

  /**
   * z holds 54, the highest value, which gives 55 contiguous ids.
   */
  public static final int z = 54;
}
