/*
 * Binds one queue-status list item to three sources: an AnimQueueItem that supplies the queue and
 * success animations, the status text and its color, and the background; a GameQueueComponent that
 * supplies the game icon and a countdown; and a UserAuthManager whose god-user flag picks the
 * badge, frame and decor drawables. Setters and observable-change callbacks only set bits in
 * mDirtyFlags and ask for a rebind. executeBindings later takes those bits, clears them under the
 * lock, and refreshes only the views whose bits are set. Each of the nine observed fields is
 * registered under a fixed local id, and onFieldChange maps that id back to its bit.
 */
package app.ui.binding;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableLong;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.auth.UserAuthManager;
import app.binding.BindingAdapters;
import app.binding.ImageViewBindingAdapter2;
import app.binding.TextViewBindingAdapter2;
import app.binding2.StartAnimViewBindingAdapter;
import app.game.queue.GameQueueComponent;
import app.viewitem.AnimQueueItem;

import com.tencent.start.BR;
import com.tencent.start.R;
import com.tencent.start.base.common.view.CircularImageView;
import com.tencent.start.common.view.StartAnimView;

/**
 * The views animQueue, animSuccess, ivGameIcon, ivUserBadge, tvCountDown and tvQueueState, and the
 * fields mItem, mQueueComponent and mUserAuthManager, are inherited from ProgressOverlayBinding;
 * this class only fills and reads them.
 */
public class AnimQueueItemBinding extends ProgressOverlayBinding {
    // Bits 0-8: observed fields, 9-11: variables, 12: invalidate all, 13-18: user style branches.
    public long mDirtyFlags = -1L;

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final ImageView ivUserFrame;

    @NonNull
    public final ImageView ivUserDecor;

    @NonNull
    public final ImageView ivBg;

    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    public AnimQueueItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the 10 bound views of the inflated layout into an array; the other constructor
        // picks each view out by its index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public AnimQueueItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 9 as the number of observable slots, matching local ids 0-8 in onFieldChange; the
        // array indexes used here and below decide which view plays which role.
        super(bindingComponent, root, 9, (StartAnimView)bindings[6], (StartAnimView)bindings[7], (CircularImageView)bindings[3], (ImageView)bindings[8], (TextView)bindings[5], (TextView)bindings[9]);
        // Clears the tag that the binding layout put on each bound view once the view has been
        // mapped.
        this.animQueue.setTag((Object)null);
        this.animSuccess.setTag((Object)null);
        this.ivGameIcon.setTag((Object)null);
        this.ivUserBadge.setTag((Object)null);
        this.rootLayout = (RelativeLayout)bindings[0];
        this.rootLayout.setTag((Object)null);
        this.ivUserFrame = (ImageView)bindings[1];
        this.ivUserFrame.setTag((Object)null);
        this.ivUserDecor = (ImageView)bindings[2];
        this.ivUserDecor.setTag((Object)null);
        this.ivBg = (ImageView)bindings[4];
        this.ivBg.setTag((Object)null);
        this.tvCountDown.setTag((Object)null);
        this.tvQueueState.setTag((Object)null);
        this.setRootTag(root);
        // Sets bit 12 so that the first executeBindings refreshes every view and registers every
        // observable.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit not yet consumed by executeBindings means a rebind is still owed.
            if (this.mDirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning bit 12 alone is enough, because every branch mask in executeBindings
            // includes 4096.
            this.mDirtyFlags = 4096L;
        }

        this.requestRebind();
    }

    public final boolean onItemAnimSuccessVisibleChanged(ObservableField<Boolean> animSuccessVisible, int fieldId) {
        // Only a whole-object change notification (BR._all) marks the bit; a notification for a
        // named property id returns false, so no rebind follows.
        if (fieldId != BR._all) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
    }

    public final boolean onItemAnimQueueFileChanged(ObservableField<String> animQueueFile, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        }
    }

    public final boolean onItemTvQueueColorChanged(ObservableField<Integer> tvQueueColor, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 4L;
                return true;
            }
        }
    }

    public final boolean onItemTvQueueStateChanged(ObservableField<SpannableString> tvQueueState, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 8L;
                return true;
            }
        }
    }

    public final boolean onItemAnimQueueVisibleChanged(ObservableBoolean animQueueVisible, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 16L;
                return true;
            }
        }
    }

    /**
     * Registered as local id 8 but uses bit 256, because bits 32-128 already belong to the queue
     * component's fields and the user flag.
     */
    public final boolean onItemBgResIdChanged(ObservableField<Integer> bgResId, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 256L;
                return true;
            }
        }
    }

    /**
     * Slot 5 holds the game icon URL field of the queue component.
     */
    private boolean onQueueGameIconChanged(ObservableField<String> gameIcon, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 32L;
                return true;
            }
        }
    }

    public final boolean onQueueCountDownChanged(ObservableLong successCountDownData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 64L;
                return true;
            }
        }
    }

    /**
     * Slot 7 holds the UserAuthManager flag; its bit 128 makes the next pass choose the god or
     * normal drawables again.
     */
    private boolean onUserGodChanged(ObservableBoolean isGodUser, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 128L;
                return true;
            }
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number that executeBindings passed to updateRegistration, so
        // each cast here must match the type registered in that slot.
        switch(localFieldId) {
        case 0:
            return this.onItemAnimSuccessVisibleChanged((ObservableField<Boolean>)object, fieldId);
        case 1:
            return this.onItemAnimQueueFileChanged((ObservableField<String>)object, fieldId);
        case 2:
            return this.onItemTvQueueColorChanged((ObservableField<Integer>)object, fieldId);
        case 3:
            return this.onItemTvQueueStateChanged((ObservableField<SpannableString>)object, fieldId);
        case 4:
            return this.onItemAnimQueueVisibleChanged((ObservableBoolean)object, fieldId);
        case 5:
            return this.onQueueGameIconChanged((ObservableField<String>)object, fieldId);
        case 6:
            return this.onQueueCountDownChanged((ObservableLong)object, fieldId);
        case 7:
            return this.onUserGodChanged((ObservableBoolean)object, fieldId);
        case 8:
            return this.onItemBgResIdChanged((ObservableField<Integer>)object, fieldId);
        default:
            return false;
        }
    }

    @Override
    public void setItem(@Nullable AnimQueueItem item) {
        // Bit 9 makes every item-derived field fetch and registration run again on the next pass.
        this.mItem = item;
        synchronized(this) {
            this.mDirtyFlags |= 512L;
        }

        // notifyPropertyChanged informs observers of this binding object itself; requestRebind
        // then schedules executeBindings.
        this.notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void setQueueComponent(@Nullable GameQueueComponent queueComponent) {
        // Bit 10 refreshes the game icon and the countdown on the next pass.
        this.mQueueComponent = queueComponent;
        synchronized(this) {
            this.mDirtyFlags |= 1024L;
        }

        this.notifyPropertyChanged(BR.queueComponent);
        super.requestRebind();
    }

    @Override
    public void setUserAuthManager(@Nullable UserAuthManager userAuthManager) {
        // Bit 11 makes the next pass read the god-user flag and choose the user style drawables
        // again.
        this.mUserAuthManager = userAuthManager;
        synchronized(this) {
            this.mDirtyFlags |= 2048L;
        }

        this.notifyPropertyChanged(BR.userAuthManager);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for an unknown variable id, so callers can tell that this layout has no
        // such variable.
        if (BR.item == variableId) {
            this.setItem((AnimQueueItem)variable);
        } else if (BR.queueComponent == variableId) {
            this.setQueueComponent((GameQueueComponent)variable);
        } else {
            if (BR.userAuthManager != variableId) {
                return false;
            }

            this.setUserAuthManager((UserAuthManager)variable);
        }

        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags under the lock means a change that arrives while views are
        // being updated sets fresh bits and causes another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        AnimQueueItem item = this.mItem;
        GameQueueComponent queueComponent = this.mQueueComponent;
        UserAuthManager userAuthManager = this.mUserAuthManager;
        Boolean animSuccessVisible;
        String animQueueFile;
        boolean animQueueVisible;
        int queueColor;
        Integer bgResId;
        SpannableString queueState;
        // 4895 covers bits 0-4, 8, 9 and 12: any item-sourced field, the item itself, or
        // invalidate-all.
        if ((dirtyFlags & 4895L) != 0L) {
            if ((dirtyFlags & 4609L) != 0L) {
                ObservableField<Boolean> animSuccessVisibleField;
                if (item != null) {
                    animSuccessVisibleField = item.getIsAnimSuccessVisible();
                } else {
                    animSuccessVisibleField = null;
                }

                // Registering on every pass moves the listener to the field of the current item; a
                // null field removes the slot's earlier registration.
                this.updateRegistration(0, animSuccessVisibleField);
                if (animSuccessVisibleField != null) {
                    animSuccessVisible = animSuccessVisibleField.get();
                } else {
                    animSuccessVisible = null;
                }
            } else {
                animSuccessVisible = null;
            }

            // 4626 covers bits 1, 4, 9 and 12; the file and its visibility are fetched together
            // because setAnimFile takes both.
            if ((dirtyFlags & 4626L) != 0L) {
                ObservableField<String> animQueueFileField;
                ObservableBoolean animQueueVisibleField;
                if (item != null) {
                    animQueueFileField = item.getAnimQueueFile();
                    animQueueVisibleField = item.getIsAnimQueueVisible();
                } else {
                    animQueueVisibleField = null;
                    animQueueFileField = null;
                }

                this.updateRegistration(1, animQueueFileField);
                this.updateRegistration(4, animQueueVisibleField);
                animQueueFile = animQueueFileField != null ? animQueueFileField.get() : null;
                if (animQueueVisibleField != null) {
                    animQueueVisible = animQueueVisibleField.get();
                } else {
                    animQueueVisible = false;
                }
            } else {
                animQueueFile = null;
                animQueueVisible = false;
            }

            if ((dirtyFlags & 4612L) != 0L) {
                ObservableField<Integer> queueColorField;
                if (item != null) {
                    queueColorField = item.getTvQueueColor();
                } else {
                    queueColorField = null;
                }

                this.updateRegistration(2, queueColorField);
                // safeUnbox turns a missing or null color into 0.
                queueColor = ViewDataBinding.safeUnbox(queueColorField != null ? queueColorField.get() : null);
            } else {
                queueColor = 0;
            }

            if ((dirtyFlags & 4616L) != 0L) {
                ObservableField<SpannableString> queueStateField;
                if (item != null) {
                    queueStateField = item.getTvQueueState();
                } else {
                    queueStateField = null;
                }

                this.updateRegistration(3, queueStateField);
                if (queueStateField != null) {
                    queueState = queueStateField.get();
                } else {
                    queueState = null;
                }
            } else {
                queueState = null;
            }

            // 4864 is 256 + 512 + 4096: the background field, the item, or invalidate-all.
            if ((dirtyFlags & 4864L) != 0L) {
                ObservableField<Integer> bgResIdField;
                if (item != null) {
                    bgResIdField = item.getBgResId();
                } else {
                    bgResIdField = null;
                }

                this.updateRegistration(8, bgResIdField);
                if (bgResIdField != null) {
                    bgResId = bgResIdField.get();
                } else {
                    bgResId = null;
                }
            } else {
                bgResId = null;
            }
        } else {
            bgResId = null;
            animSuccessVisible = null;
            animQueueFile = null;
            queueState = null;
            animQueueVisible = false;
            queueColor = 0;
        }

        String gameIcon;
        boolean countDownVisible;
        String countDownText;
        // 5216 covers bits 5, 6, 10 and 12. For example, setQueueComponent sets 1024, which passes
        // both 5152 (icon) and 5184 (countdown), while the item and user blocks are skipped.
        if ((dirtyFlags & 5216L) != 0L) {
            if ((dirtyFlags & 5152L) != 0L) {
                ObservableField<String> gameIconField;
                if (queueComponent != null) {
                    gameIconField = queueComponent.getGameIcon();
                } else {
                    gameIconField = null;
                }

                this.updateRegistration(5, gameIconField);
                if (gameIconField != null) {
                    gameIcon = gameIconField.get();
                } else {
                    gameIcon = null;
                }
            } else {
                gameIcon = null;
            }

            if ((dirtyFlags & 5184L) != 0L) {
                ObservableLong countDownField;
                if (queueComponent != null) {
                    countDownField = queueComponent.getCountDown();
                } else {
                    countDownField = null;
                }

                this.updateRegistration(6, countDownField);
                long countDown;
                if (countDownField != null) {
                    countDown = countDownField.get();
                } else {
                    countDown = 0L;
                }

                // With no component or field the count is 0, so the countdown view is hidden, but
                // its text is still formatted from the string resource with 0.
                countDownVisible = countDown > 0L;
                countDownText = this.tvCountDown.getResources().getString(R.string.queue_success_count_down, countDown);
            } else {
                countDownText = null;
                countDownVisible = false;
            }
        } else {
            countDownText = null;
            gameIcon = null;
            countDownVisible = false;
        }

        // The placeholder id is only needed when the icon block below runs, so it stays 0
        // otherwise.
        int gameIconPlaceholder = (dirtyFlags & 5152L) != 0L ? R.drawable.game_icon_placeholder : 0;
        // 6272 covers bits 7, 11 and 12: the flag itself, the manager, or invalidate-all.
        long userDirtyFlags = dirtyFlags & 6272L;
        boolean isGodUser;
        if (userDirtyFlags != 0L) {
            ObservableBoolean isGodUserField = userAuthManager != null ? userAuthManager.isGodUser() : null;
            this.updateRegistration(7, isGodUserField);
            if (isGodUserField != null) {
                isGodUser = isGodUserField.get();
            } else {
                isGodUser = false;
            }

            // Mark which user style drawables are needed below
            if (userDirtyFlags != 0L) {
                // 344064 sets bits 14, 16 and 18 (god frame, decor, badge); 172032 sets bits 13,
                // 15 and 17 (the normal set).
                dirtyFlags |= isGodUser ? 344064L : 172032L;
            }
        } else {
            isGodUser = false;
        }

        // Each id is non-zero only when its branch bit was set above. For a god user, badgeGod is
        // queue_badge_god and badgeNormal stays 0; the ternaries below then pick badgeGod, so the
        // zero ids are never used.
        int badgeGod = (dirtyFlags & 262144L) != 0L ? R.drawable.queue_badge_god : 0;
        int decorNormal = (dirtyFlags & 32768L) != 0L ? R.drawable.queue_decor_normal : 0;
        int decorGod = (dirtyFlags & 65536L) != 0L ? R.drawable.queue_decor_god : 0;
        int frameGod = (dirtyFlags & 16384L) != 0L ? R.drawable.queue_frame_god : 0;
        int badgeNormal = (dirtyFlags & 131072L) != 0L ? R.drawable.queue_badge_normal : 0;
        int frameNormal = (dirtyFlags & 8192L) != 0L ? R.drawable.queue_frame_normal : 0;
        long userStyleFlags = dirtyFlags & 6272L;
        int decorResId;
        int badgeResId;
        int frameResId;
        if (userStyleFlags != 0L) {
            // A missing manager or flag counts as a normal user, so the normal frame, decor and
            // badge are shown.
            decorResId = !isGodUser ? decorNormal : decorGod;
            badgeResId = isGodUser ? badgeGod : badgeNormal;
            frameResId = isGodUser ? frameGod : frameNormal;
        } else {
            badgeResId = 0;
            frameResId = 0;
            decorResId = 0;
        }

        // Each view update runs only under the same mask that computed its value, so views whose
        // sources did not change keep their current state.
        if ((dirtyFlags & 4626L) != 0L) {
            StartAnimViewBindingAdapter.setAnimFile(this.animQueue, animQueueFile, animQueueVisible);
        }

        if ((dirtyFlags & 4609L) != 0L) {
            BindingAdapters.setVisibleOrGone(this.animSuccess, animSuccessVisible);
        }

        if ((dirtyFlags & 5152L) != 0L) {
            ImageViewBindingAdapter2.bindGlobalUrl(this.ivGameIcon, gameIcon, gameIconPlaceholder);
        }

        // The badge, frame and decor always refresh together, because all three come from the same
        // flag.
        if (userStyleFlags != 0L) {
            ImageViewBindingAdapter2.bindResId(this.ivUserBadge, badgeResId);
            ImageViewBindingAdapter2.bindResId(this.ivUserFrame, frameResId);
            ImageViewBindingAdapter2.bindResId(this.ivUserDecor, decorResId);
        }

        if ((dirtyFlags & 4864L) != 0L) {
            ImageViewBindingAdapter2.bindBgResId(this.ivBg, bgResId);
        }

        if ((dirtyFlags & 5184L) != 0L) {
            // The text and the visibility are set together, so the view is never visible with
            // stale text from an earlier count.
            TextViewBindingAdapter.setText(this.tvCountDown, countDownText);
            BindingAdapters.setVisibleOrGone(this.tvCountDown, countDownVisible);
        }

        if ((dirtyFlags & 4612L) != 0L) {
            // setTextColor receives the raw int, so a missing color value becomes 0.
            this.tvQueueState.setTextColor(queueColor);
        }

        if ((dirtyFlags & 4616L) != 0L) {
            // The status text stays a SpannableString, so any styling spans applied by the item
            // are kept.
            TextViewBindingAdapter2.bindSpannableString(this.tvQueueState, queueState);
        }
    }
}
