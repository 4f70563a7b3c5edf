/*
 * Abstract page base that takes its root view builder from each subclass through
 * createRootBuilder, which the P3 override returns unchanged. Each page owns its own
 * NativeEventBridge, a ReportManager bound to this page, and a BackPressHandler. The Q3 override
 * sets up PagerScope for this page and copies the client environment from the common module into
 * HostConstant. z1 sets up PagerScope again, and C disposes the event bridge before running the
 * superclass step.
 */
package app.components;

import com.tencent.kuikly.core.log.KLog;

import org.jetbrains.annotations.NotNull;

import com.tencent.kuikly.core.base.ViewContainer;

import app.hostapi.HostConstant;
import app.hostapi.ClientEnv;

import app.jalderel.base.PagerScopeKt;

import app.home.PagerScope;

import app.report2.NativeEventBridge;
import app.report2.ReportManager;
import app.base.BackPressHandler;

import start.module.StartModuleHost;

import kotlin.Unit;

/**
 * 页面基类
 */
public abstract class BaseJalderelPager extends StartModuleHost {
    @NotNull
    public final NativeEventBridge pageState = new NativeEventBridge();
    @NotNull
    public final ReportManager eventHub = new ReportManager(this);

    @NotNull
    public abstract kotlin.jvm.functions.Function1<ViewContainer<?, ?>, Unit> createRootBuilder();

    @NotNull
    private final BackPressHandler backPressHandler = new BackPressHandler();

    @NotNull
    public final BackPressHandler backPressHandler() {
        return this.backPressHandler;
    }

    @NotNull
    public final NativeEventBridge getPageState() {
        return this.pageState;
    }

    @NotNull
    public final ReportManager getEventHub() {
        return this.eventHub;
    }

    @Override
    public void Q3(){
        super.Q3();
        PagerScope.initScope(this);
        ClientEnv nativeEnv = PagerScopeKt.getCommonModule(this).getClientEnv();
        KLog.INSTANCE.i("StartBasePager", "createJalderelPage nativeEnv=" + nativeEnv.name());
        // HostConstant is a single shared object, so each page that runs Q3 overwrites the
        // environment set by the page before it.
        HostConstant.INSTANCE.setEnvType(nativeEnv);
    }

    @Override
    public void C() {
        // The bridge is disposed before super.C() runs, not after it.
        this.pageState.dispose(this);
        super.C();
    }

    @Override
    public void z1(){
        super.z1();
        PagerScope.initScope(this);
    }

    public final float getDesignScale() {
        // Values above 500 scale linearly against 375, so 750 gives 2.0. Any value at or below
        // 500, such as 414, gives exactly 1.0, with no scaling in that range.
        return T3().l() > 500.0F ? T3().l() / 375.0F : 1.0F;
    }

    public final float scaleToDesign(float f) {
        return f * getDesignScale();
    }

    @Override
    @NotNull
    public kotlin.jvm.functions.Function1<ViewContainer<?, ?>, Unit> P3() {
        return createRootBuilder();
    }

}
