// Stand-in for the cloud-game SDK's auto-login id types (an int annotation).
package com.tencent.gamematrix.gmcg.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface GmCgAutoLoginIdType {
}
