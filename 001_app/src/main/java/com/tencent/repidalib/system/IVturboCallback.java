/*
 * Callback that receives an integer code and a Bundle of data.
 */
package com.tencent.repidalib.system;

import android.os.Bundle;

public interface IVturboCallback {
    void onCallBack(int what, Bundle bundle);
}
