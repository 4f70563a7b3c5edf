// Stand-in for the QQ SDK's web sign-in dialog: only named as the dialog of an AuthHolderCache holder.
package com.tencent.connect.auth;

public class AuthDialog {
}
