/*
 * Mutable holder for six optional Kotlin function callbacks, named cancel, dismiss, item click,
 * share click, pre-share and share success. Each field starts null and is replaced through its
 * setter or by direct assignment, since the fields are public. Callers must null-check a getter's
 * result before invoking it.
 */
package share;

import com.tencent.start.common.share.model.ShareEntity;

import org.jetbrains.annotations.Nullable;

import app.shareresult.ShareItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * 分享回调
 */
public final class ShareCallbacks {

    @Nullable
    public Function0<Unit> onCancel;

    @Nullable
    public Function0<Unit> onDismiss;

    /**
     * Accepts any function taking a ShareItem or a supertype of it, which is why the getter needs
     * a cast.
     */
    @Nullable
    public Function1<? super ShareItem, Unit> onItemClick;

    /**
     * Takes an Integer and a ShareEntity, and its getter casts in the same way as the one for
     * onItemClick.
     */
    @Nullable
    public Function2<? super Integer, ? super ShareEntity, Unit> onShareClick;

    @Nullable
    public Function0<Unit> onPreShare;

    @Nullable
    public Function0<Unit> onShareSuccess;

    public final void setOnCancel(@Nullable Function0<Unit> onCancel) {
        this.onCancel = onCancel;
    }

    public final void setOnDismiss(@Nullable Function0<Unit> onDismiss) {
        this.onDismiss = onDismiss;
    }

    public final void setOnItemClick(@Nullable Function1<? super ShareItem, Unit> onItemClick) {
        this.onItemClick = onItemClick;
    }

    public final void setOnShareClick(@Nullable Function2<? super Integer, ? super ShareEntity, Unit> onShareClick) {
        this.onShareClick = onShareClick;
    }

    public final void setOnPreShare(@Nullable Function0<Unit> onPreShare) {
        this.onPreShare = onPreShare;
    }

    public final void setOnShareSuccess(@Nullable Function0<Unit> onShareSuccess) {
        this.onShareSuccess = onShareSuccess;
    }

    @Nullable
    public final Function0<Unit> getOnCancel() {
        return this.onCancel;
    }

    @Nullable
    public final Function0<Unit> getOnDismiss() {
        return this.onDismiss;
    }

    /**
     * The unchecked cast narrows the wildcard so callers can invoke the function with a ShareItem,
     * which the stored function accepts because its parameter is ShareItem or a supertype.
     */
    @Nullable
    public final Function1<ShareItem, Unit> getOnItemClick() {
        return (Function1<ShareItem, Unit>) this.onItemClick;
    }

    @Nullable
    public final Function2<Integer, ShareEntity, Unit> getOnShareClick() {
        return (Function2<Integer, ShareEntity, Unit>) this.onShareClick;
    }

    @Nullable
    public final Function0<Unit> getOnPreShare() {
        return this.onPreShare;
    }

    @Nullable
    public final Function0<Unit> getOnShareSuccess() {
        return this.onShareSuccess;
    }
}
